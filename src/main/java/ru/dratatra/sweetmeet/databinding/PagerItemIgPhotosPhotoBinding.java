/*
 * Wraps the layout for one photo page so callers get typed references to its square image, its
 * "more" container and its progress bar without repeated lookups. Both inflate overloads build the
 * view tree and hand it to bind. bind finds each child by id, and the constructor only stores the
 * results. The root stays private and is reached through getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SquareImageView;

public final class PagerItemIgPhotosPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView igPagePhoto;

  @NonNull
  public final LinearLayout igPagePhotoMore;

  @NonNull
  public final ProgressBar igPagePhotoPreloader;

  private PagerItemIgPhotosPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull SquareImageView igPagePhoto, @NonNull LinearLayout igPagePhotoMore,
      @NonNull ProgressBar igPagePhotoPreloader) {
    this.rootView = rootView;
    this.igPagePhoto = igPagePhoto;
    this.igPagePhotoMore = igPagePhotoMore;
    this.igPagePhotoPreloader = igPagePhotoPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemIgPhotosPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemIgPhotosPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens below, so passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pager_item_ig_photos_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemIgPhotosPhotoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ig_page_photo;
      SquareImageView igPagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhoto == null) {
        break missingId;
      }

      id = R.id.ig_page_photo_more;
      LinearLayout igPagePhotoMore = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhotoMore == null) {
        break missingId;
      }

      id = R.id.ig_page_photo_preloader;
      ProgressBar igPagePhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (igPagePhotoPreloader == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new PagerItemIgPhotosPhotoBinding((FrameLayout) rootView, igPagePhoto, igPagePhotoMore,
          igPagePhotoPreloader);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if both
    // the photo and the preloader were absent, the message names only ig_page_photo, because that
    // one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
