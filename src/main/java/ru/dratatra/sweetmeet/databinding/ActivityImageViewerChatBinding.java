/*
 * Binds R.layout.activity_image_viewer_chat, a screen rooted in a FrameLayout, to typed final
 * fields: a close button, a zoomable PhotoView, an inner content frame and a progress bar. inflate
 * builds the tree and calls bind. bind looks up close_btn, imageView,
 * image_viewer_chat_main_content and image_viewer_preloader in that order and throws a
 * NullPointerException naming the first one missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import ru.dratatra.sweetmeet.R;

public final class ActivityImageViewerChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final PhotoView imageView;

  /**
   * A descendant frame found by id, separate from the private root that getRoot returns.
   */
  @NonNull
  public final FrameLayout imageViewerChatMainContent;

  @NonNull
  public final ProgressBar imageViewerPreloader;

  private ActivityImageViewerChatBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull PhotoView imageView,
      @NonNull FrameLayout imageViewerChatMainContent, @NonNull ProgressBar imageViewerPreloader) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.imageView = imageView;
    this.imageViewerChatMainContent = imageViewerChatMainContent;
    this.imageViewerPreloader = imageViewerPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so parent only shapes the root's layout params;
    // attachToParent then adds the root by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_image_viewer_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The generic lookup casts to PhotoView, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_viewer_chat_main_content;
      FrameLayout imageViewerChatMainContent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerChatMainContent == null) {
        break missingId;
      }

      id = R.id.image_viewer_preloader;
      ProgressBar imageViewerPreloader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerPreloader == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ActivityImageViewerChatBinding((FrameLayout) rootView, closeBtn, imageView,
          imageViewerChatMainContent, imageViewerPreloader);
    }
    // id still names the lookup that broke out of the block, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
