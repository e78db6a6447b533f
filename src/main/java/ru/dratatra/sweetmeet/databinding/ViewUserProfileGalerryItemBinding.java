/*
 * Collects the seven child views of the user-profile gallery item layout under one RelativeLayout
 * root: a main photo ImageView, two TextViews, a RecyclerView, an upload Button and two
 * RelativeLayout containers. Inflation routes the new tree to bind, which resolves each child by
 * ID in a fixed sequence and stops at the first one it cannot find. An instance is created only
 * when every lookup succeeds, and its references cannot be reassigned afterwards because all
 * fields are final.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileGalerryItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers receive the root already typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userProfileGalleryMainPhotoView;

  @NonNull
  public final TextView userProfileGalleryPhotoCountText;

  @NonNull
  public final TextView userProfileGalleryPhotoUnlockText;

  @NonNull
  public final RecyclerView userProfileGallerySubPhotoRv;

  @NonNull
  public final Button userProfileGalleryUploadBtn;

  @NonNull
  public final RelativeLayout userProfileGalleyLockContainer;

  @NonNull
  public final RelativeLayout userProfileGalleySublockContainer;

  private ViewUserProfileGalerryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userProfileGalleryMainPhotoView,
      @NonNull TextView userProfileGalleryPhotoCountText,
      @NonNull TextView userProfileGalleryPhotoUnlockText,
      @NonNull RecyclerView userProfileGallerySubPhotoRv,
      @NonNull Button userProfileGalleryUploadBtn,
      @NonNull RelativeLayout userProfileGalleyLockContainer,
      @NonNull RelativeLayout userProfileGalleySublockContainer) {
    this.rootView = rootView;
    this.userProfileGalleryMainPhotoView = userProfileGalleryMainPhotoView;
    this.userProfileGalleryPhotoCountText = userProfileGalleryPhotoCountText;
    this.userProfileGalleryPhotoUnlockText = userProfileGalleryPhotoUnlockText;
    this.userProfileGallerySubPhotoRv = userProfileGallerySubPhotoRv;
    this.userProfileGalleryUploadBtn = userProfileGalleryUploadBtn;
    this.userProfileGalleyLockContainer = userProfileGalleyLockContainer;
    this.userProfileGalleySublockContainer = userProfileGalleySublockContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileGalerryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileGalerryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the item's own root, which bind needs; the optional
    // parent, when given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.view_user_profile_galerry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileGalerryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and each failed one breaks out of the block; if the upload button
    // is absent, the first four views resolve, id is left at user_profile_gallery_upload_btn, and
    // the two containers are never searched.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants rather than the root itself
      // and returns null when nothing matches.
      id = R.id.user_profile_gallery_main_photo_view;
      ImageView userProfileGalleryMainPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGalleryMainPhotoView == null) {
        break missingId;
      }

      id = R.id.user_profile_gallery_photo_count_text;
      TextView userProfileGalleryPhotoCountText = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGalleryPhotoCountText == null) {
        break missingId;
      }

      id = R.id.user_profile_gallery_photo_unlock_text;
      TextView userProfileGalleryPhotoUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGalleryPhotoUnlockText == null) {
        break missingId;
      }

      id = R.id.user_profile_gallery_sub_photo_rv;
      // The lookup's generic result is cast to RecyclerView at this assignment, so a view of
      // another class under this ID throws ClassCastException rather than returning null.
      RecyclerView userProfileGallerySubPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGallerySubPhotoRv == null) {
        break missingId;
      }

      id = R.id.user_profile_gallery_upload_btn;
      Button userProfileGalleryUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGalleryUploadBtn == null) {
        break missingId;
      }

      id = R.id.user_profile_galley_lock_container;
      RelativeLayout userProfileGalleyLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGalleyLockContainer == null) {
        break missingId;
      }

      id = R.id.user_profile_galley_sublock_container;
      RelativeLayout userProfileGalleySublockContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGalleySublockContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new ViewUserProfileGalerryItemBinding((RelativeLayout) rootView,
          userProfileGalleryMainPhotoView, userProfileGalleryPhotoCountText,
          userProfileGalleryPhotoUnlockText, userProfileGallerySubPhotoRv,
          userProfileGalleryUploadBtn, userProfileGalleyLockContainer,
          userProfileGalleySublockContainer);
    }
    // Only reached after a break: id names the first view that was not found, and its full
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
