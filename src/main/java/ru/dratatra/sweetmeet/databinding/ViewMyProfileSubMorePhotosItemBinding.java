/*
 * Binds the view_my_profile_sub_more_photos_item layout, a LinearLayout root with a
 * RoundedImageView photo and a photo-count TextView, to typed fields. Both inflate overloads route
 * the inflated root into bind. bind checks imgPhoto, then tvPhotoCount, and throws
 * NullPointerException naming the first one missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileSubMorePhotosItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgPhoto;

  @NonNull
  public final TextView tvPhotoCount;

  private ViewMyProfileSubMorePhotosItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgPhoto, @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileSubMorePhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileSubMorePhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_profile_sub_more_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileSubMorePhotosItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // RoundedImageView; a missing view yields null and takes the break below.
      RoundedImageView imgPhoto = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root cast requires the layout's root to be a
      // LinearLayout.
      return new ViewMyProfileSubMorePhotosItemBinding((LinearLayout) rootView, imgPhoto,
          tvPhotoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
