/*
 * Wraps the list_item_social_gallery_photo layout, a FrameLayout root with a SquareImageView and a
 * ProgressBar, in one object with typed fields. Either inflate overload creates the tree and hands
 * its root to bind. bind finds the image first and then the preloader, and builds the binding only
 * if both are present. Otherwise it throws with the name of the first view it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SquareImageView;

public final class ListItemSocialGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView socialGalleryPhotoImage;

  @NonNull
  public final ProgressBar socialGalleryPhotoPreloader;

  private ListItemSocialGalleryPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView socialGalleryPhotoImage,
      @NonNull ProgressBar socialGalleryPhotoPreloader) {
    this.rootView = rootView;
    this.socialGalleryPhotoImage = socialGalleryPhotoImage;
    this.socialGalleryPhotoPreloader = socialGalleryPhotoPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSocialGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSocialGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the result is this layout's root. parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.list_item_social_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSocialGalleryPhotoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The image is looked up before the preloader. If the image is absent, the preloader lookup is
    // skipped and the message names social_gallery_photo_image even if the preloader is missing
    // too.
    missingId: {
      id = R.id.social_gallery_photo_image;
      SquareImageView socialGalleryPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryPhotoImage == null) {
        break missingId;
      }

      id = R.id.social_gallery_photo_preloader;
      ProgressBar socialGalleryPhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryPhotoPreloader == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new ListItemSocialGalleryPhotoBinding((FrameLayout) rootView, socialGalleryPhotoImage,
          socialGalleryPhotoPreloader);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
