/*
 * Binds the gallery item layout to typed references for its seven named children: the main photo,
 * photo-count and unlock texts, the sub-photo RecyclerView, the upload button and two
 * RelativeLayout containers. inflate builds the view tree under a RelativeLayout root and hands it
 * to bind, which resolves the children one at a time in a fixed order. All seven must be present.
 * The first lookup that returns null ends the search, and the shared tail throws a
 * NullPointerException naming that id. A layout missing several views therefore reports only the
 * earliest one in this order.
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

public final class ViewPersonalAssistantUserProfileGalerryItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; each public field below is a descendant of this
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userProfileGalleryMainPhotoView;

  @NonNull
  public final TextView userProfileGalleryPhotoCountText;

  @NonNull
  public final TextView userProfileGalleryPhotoUnlockText;

  /**
   * bind does not configure this RecyclerView; it is returned as found.
   */
  @NonNull
  public final RecyclerView userProfileGallerySubPhotoRv;

  @NonNull
  public final Button userProfileGalleryUploadBtn;

  @NonNull
  public final RelativeLayout userProfileGalleyLockContainer;

  @NonNull
  public final RelativeLayout userProfileGalleySublockContainer;

  private ViewPersonalAssistantUserProfileGalerryItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewPersonalAssistantUserProfileGalerryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileGalerryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. The optional addView below then attaches, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_galerry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileGalerryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order of these seven lookups decides which id the error names. Example: the main photo
      // view and both texts exist, but the sub-photo RecyclerView does not. The break then happens
      // with id = R.id.user_profile_gallery_sub_photo_rv, even if the lock containers are also
      // missing.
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ViewPersonalAssistantUserProfileGalerryItemBinding((RelativeLayout) rootView,
          userProfileGalleryMainPhotoView, userProfileGalleryPhotoCountText,
          userProfileGalleryPhotoUnlockText, userProfileGallerySubPhotoRv,
          userProfileGalleryUploadBtn, userProfileGalleyLockContainer,
          userProfileGalleySublockContainer);
    }
    // Only the break path gets here; getResourceName converts the int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
