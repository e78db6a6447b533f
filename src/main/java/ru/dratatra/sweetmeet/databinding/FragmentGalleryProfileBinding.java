/*
 * Provides typed access to the fragment_gallery_profile layout, whose RelativeLayout root contains
 * three FrameLayouts (adsInline, galleryContent and a top container) and one HackyViewPager.
 * Inflation goes through inflate, which always finishes by calling bind on the new root. bind
 * resolves all four children by id in a set order. Only when every lookup succeeds does it return
 * the immutable holder; the first missing id raises a NullPointerException.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyViewPager;

public final class FragmentGalleryProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsInline;

  @NonNull
  public final FrameLayout galleryContent;

  @NonNull
  public final HackyViewPager galleryProfilePhotoViewPager;

  @NonNull
  public final FrameLayout galleryProfileTopViewContainer;

  /**
   * Private, so instances come only from bind after all four views have been found non-null.
   */
  private FragmentGalleryProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsInline, @NonNull FrameLayout galleryContent,
      @NonNull HackyViewPager galleryProfilePhotoViewPager,
      @NonNull FrameLayout galleryProfileTopViewContainer) {
    this.rootView = rootView;
    this.adsInline = adsInline;
    this.galleryContent = galleryContent;
    this.galleryProfilePhotoViewPager = galleryProfilePhotoViewPager;
    this.galleryProfileTopViewContainer = galleryProfileTopViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, leaving layout params unset and the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; a parent, if present, contributes only layout
    // params.
    View root = inflater.inflate(R.layout.fragment_gallery_profile, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryProfileBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so leaving the block early pins it to the
    // failing id. If ads_inline is missing, the error names ads_inline even when the later three
    // views are also absent.
    missingId: {
      id = R.id.ads_inline;
      FrameLayout adsInline = ViewBindings.findChildViewById(rootView, id);
      if (adsInline == null) {
        break missingId;
      }

      id = R.id.gallery_content;
      FrameLayout galleryContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryContent == null) {
        break missingId;
      }

      id = R.id.gallery_profile_photo_view_pager;
      HackyViewPager galleryProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfilePhotoViewPager == null) {
        break missingId;
      }

      id = R.id.gallery_profile_top_view_container;
      FrameLayout galleryProfileTopViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfileTopViewContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new FragmentGalleryProfileBinding((RelativeLayout) rootView, adsInline, galleryContent,
          galleryProfilePhotoViewPager, galleryProfileTopViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception is a NullPointerException whose message ends with the full resource
    // name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
