/*
 * Binds the gallery profile item layout: a FrameLayout root holding one PhotoView, from the
 * PhotoView library, with a single required id. inflate builds the tree and calls bind. bind finds
 * the image view among the root's descendants, or throws with its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import ru.dratatra.sweetmeet.R;

public final class GalleryProfileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single bound child; the binding does not load any image into it.
   */
  @NonNull
  public final PhotoView galleryProfileItemImageView;

  private GalleryProfileItemBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView galleryProfileItemImageView) {
    this.rootView = rootView;
    this.galleryProfileItemImageView = galleryProfileItemImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that bind receives the FrameLayout itself. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.gallery_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryProfileItemBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gallery_profile_item_image_view;
      PhotoView galleryProfileItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfileItemImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new GalleryProfileItemBinding((FrameLayout) rootView, galleryProfileItemImageView);
    }
    // Reached only when the image view is missing, so the message always names
    // gallery_profile_item_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
