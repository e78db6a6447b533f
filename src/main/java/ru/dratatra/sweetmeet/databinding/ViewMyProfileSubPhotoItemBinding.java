/*
 * Binds the view_my_profile_sub_photo_item layout, a LinearLayout root with a single
 * RoundedImageView, to the imgPhoto field. Inflating delegates to bind, which builds the binding
 * only when imgPhoto is found and otherwise throws NullPointerException with the resource name of
 * the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileSubPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgPhoto;

  private ViewMyProfileSubPhotoItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgPhoto) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileSubPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileSubPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params but defers attaching to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_profile_sub_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileSubPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // With one required view, the labeled block has a single early exit: the break to the throw
    // when imgPhoto is null.
    missingId: {
      id = R.id.imgPhoto;
      RoundedImageView imgPhoto = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      return new ViewMyProfileSubPhotoItemBinding((LinearLayout) rootView, imgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with a null field: a layout lacking imgPhoto fails here at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
