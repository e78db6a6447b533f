/*
 * Binds the single-photo item layout, whose root must be a LinearLayout holding a RoundedImageView
 * with id imgPhoto. inflate builds the tree and passes its root to bind. bind checks for that one
 * child and wraps both in a new binding, or throws naming the id.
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

public final class ViewPersonalAssistantMyProfileSubPhotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgPhoto;

  private ViewPersonalAssistantMyProfileSubPhotoItemBinding(@NonNull LinearLayout rootView,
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
  public static ViewPersonalAssistantMyProfileSubPhotoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubPhotoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personal_assistant_my_profile_sub_photo_item, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubPhotoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      RoundedImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding some other view type throws
      // ClassCastException here instead of the missing-view error.
      return new ViewPersonalAssistantMyProfileSubPhotoItemBinding((LinearLayout) rootView,
          imgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
