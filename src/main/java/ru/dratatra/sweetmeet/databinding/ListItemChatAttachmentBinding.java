/*
 * Binds a FrameLayout chat-attachment row to typed fields: a download ProgressBar, a Fresco
 * SimpleDraweeView for the image and a LinearLayout overlay. inflate loads
 * list_item_chat_attachment and forwards the root to bind. bind resolves the three ids in turn and
 * throws on the first missing one. Unlike the LinearLayout-rooted rows, getRoot is typed as
 * FrameLayout, so callers can use FrameLayout methods on it without a cast.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar chatAttachmentDownloadProgressView;

  @NonNull
  public final SimpleDraweeView chatAttachmentImageView;

  @NonNull
  public final LinearLayout unpleasentContentOverlay;

  private ListItemChatAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar chatAttachmentDownloadProgressView,
      @NonNull SimpleDraweeView chatAttachmentImageView,
      @NonNull LinearLayout unpleasentContentOverlay) {
    this.rootView = rootView;
    this.chatAttachmentDownloadProgressView = chatAttachmentDownloadProgressView;
    this.chatAttachmentImageView = chatAttachmentImageView;
    this.unpleasentContentOverlay = unpleasentContentOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and its root layout_ attributes have nothing
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, is passed to bind; attaching is
    // done by addView only on request.
    View root = inflater.inflate(R.layout.list_item_chat_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order progress bar, image view, overlay, and the first null jumps to the
    // throw below with id still set to that view's id.
    missingId: {
      id = R.id.chat_attachment_download_progress_view;
      ProgressBar chatAttachmentDownloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.chat_attachment_image_view;
      SimpleDraweeView chatAttachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentImageView == null) {
        break missingId;
      }

      id = R.id.unpleasent_content_overlay;
      LinearLayout unpleasentContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unpleasentContentOverlay == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, the type getRoot promises; a root of another class throws
      // ClassCastException.
      return new ListItemChatAttachmentBinding((FrameLayout) rootView,
          chatAttachmentDownloadProgressView, chatAttachmentImageView, unpleasentContentOverlay);
    }
    // Turns the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
