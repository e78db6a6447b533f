/*
 * Wraps the list_item_social_gallery_album layout in one object: a FrameLayout root with a count
 * and a title TextView, a SquareImageView cover and a ProgressBar. inflate creates the view tree
 * and passes it to bind. bind finds the four children in a fixed order and returns a populated
 * binding, or throws naming the first id it could not find. The views are fixed once built, since
 * each field is final and set only in the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SquareImageView;

public final class ListItemSocialGalleryAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView socialGalleryAlbumCount;

  @NonNull
  public final SquareImageView socialGalleryAlbumCover;

  @NonNull
  public final ProgressBar socialGalleryAlbumCoverPreloader;

  @NonNull
  public final TextView socialGalleryAlbumTitle;

  private ListItemSocialGalleryAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull TextView socialGalleryAlbumCount, @NonNull SquareImageView socialGalleryAlbumCover,
      @NonNull ProgressBar socialGalleryAlbumCoverPreloader,
      @NonNull TextView socialGalleryAlbumTitle) {
    this.rootView = rootView;
    this.socialGalleryAlbumCount = socialGalleryAlbumCount;
    this.socialGalleryAlbumCover = socialGalleryAlbumCover;
    this.socialGalleryAlbumCoverPreloader = socialGalleryAlbumCoverPreloader;
    this.socialGalleryAlbumTitle = socialGalleryAlbumTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSocialGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSocialGalleryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root rather than parent,
    // and bind receives that root. Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.list_item_social_gallery_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSocialGalleryAlbumBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The four lookups run count, cover, preloader, then title. With only the title absent, the
    // first three succeed, id ends as R.id.social_gallery_album_title, and the exception names
    // that id.
    missingId: {
      id = R.id.social_gallery_album_count;
      TextView socialGalleryAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryAlbumCount == null) {
        break missingId;
      }

      id = R.id.social_gallery_album_cover;
      SquareImageView socialGalleryAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryAlbumCover == null) {
        break missingId;
      }

      id = R.id.social_gallery_album_cover_preloader;
      // The preloader must exist for bind to succeed, even though nothing in this file reads it.
      ProgressBar socialGalleryAlbumCoverPreloader = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryAlbumCoverPreloader == null) {
        break missingId;
      }

      id = R.id.social_gallery_album_title;
      TextView socialGalleryAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryAlbumTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new ListItemSocialGalleryAlbumBinding((FrameLayout) rootView,
          socialGalleryAlbumCount, socialGalleryAlbumCover, socialGalleryAlbumCoverPreloader,
          socialGalleryAlbumTitle);
    }
    // getResourceName turns the stored int id into its full resource name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
