/*
 * Binds the gallery item layout: a RelativeLayout root with a main photo ImageView, photo count
 * and unlock TextViews, a RecyclerView for further photos, an upload Button and two nested
 * RelativeLayout containers. inflate builds the tree and passes it to bind, which finds all seven
 * children by ID. bind either returns the holder or throws naming the first ID that was not found.
 * The holder only exposes views and sets no adapter, layout manager or listener, so callers must
 * configure the RecyclerView and Button themselves.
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

public final class ViewPersonalAttistantUserProfileGalerryItemBinding implements ViewBinding {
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

  /**
   * Private so each instance is built by bind, after all seven views were found.
   */
  private ViewPersonalAttistantUserProfileGalerryItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewPersonalAttistantUserProfileGalerryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller adds getRoot wherever the item
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAttistantUserProfileGalerryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it while still
    // returning the item's own root. Attaching happens in the addView below, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_attistant_user_profile_galerry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAttistantUserProfileGalerryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup runs under rootView and the first null breaks out, leaving id on the view that
    // failed. A layout lacking the sub photo RecyclerView, for example, reports
    // R.id.user_profile_gallery_sub_photo_rv, and the button and both containers are never
    // searched for.
    missingId: {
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

      // The two containers are RelativeLayouts nested under the root, looked up by ID like the
      // rest; only the root itself is taken by the cast below.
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

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ViewPersonalAttistantUserProfileGalerryItemBinding((RelativeLayout) rootView,
          userProfileGalleryMainPhotoView, userProfileGalleryPhotoCountText,
          userProfileGalleryPhotoUnlockText, userProfileGallerySubPhotoRv,
          userProfileGalleryUploadBtn, userProfileGalleyLockContainer,
          userProfileGalleySublockContainer);
    }
    // Only reached via break; the full resource name makes the missing view easy to find in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
