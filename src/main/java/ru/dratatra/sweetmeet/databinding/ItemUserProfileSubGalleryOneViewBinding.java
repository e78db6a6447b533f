/*
 * Binds a gallery cell: a RelativeLayout root holding an overlay view and a photo ImageView.
 * inflate creates the tree from the layout and bind collects the two children into final fields. A
 * missing child stops bind with an exception naming it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemUserProfileSubGalleryOneViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted without
   * a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView userProfilePhotoView;

  private ItemUserProfileSubGalleryOneViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View overlay, @NonNull ImageView userProfilePhotoView) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.userProfilePhotoView = userProfilePhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileSubGalleryOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileSubGalleryOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the root take the parent's layout params;
    // addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_user_profile_sub_gallery_one_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileSubGalleryOneViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Checked after overlay, so if both are absent the error names overlay.
      id = R.id.user_profile_photo_view;
      ImageView userProfilePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoView == null) {
        break missingId;
      }

      return new ItemUserProfileSubGalleryOneViewBinding((RelativeLayout) rootView, overlay,
          userProfilePhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
