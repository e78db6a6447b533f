/*
 * Binds the list_item_chat_attachment_my row, a FrameLayout that holds a download ProgressBar, a
 * RoundedImageView for the image, a RelativeLayout photoProgress and a LinearLayout overlay. It
 * shares three ids with ListItemChatAttachmentBinding, but it types the image as RoundedImageView
 * and adds photo_progress, so the two holders are not interchangeable. inflate forwards to bind,
 * which requires all four children and throws when any one is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatAttachmentMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar chatAttachmentDownloadProgressView;

  /**
   * A RoundedImageView here, whereas the other attachment row uses SimpleDraweeView under the same
   * id, so code that fills the image has to know which binding it holds.
   */
  @NonNull
  public final RoundedImageView chatAttachmentImageView;

  /**
   * The fourth required child; bind fails on a layout without photo_progress.
   */
  @NonNull
  public final RelativeLayout photoProgress;

  @NonNull
  public final LinearLayout unpleasentContentOverlay;

  private ListItemChatAttachmentMyBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar chatAttachmentDownloadProgressView,
      @NonNull RoundedImageView chatAttachmentImageView, @NonNull RelativeLayout photoProgress,
      @NonNull LinearLayout unpleasentContentOverlay) {
    this.rootView = rootView;
    this.chatAttachmentDownloadProgressView = chatAttachmentDownloadProgressView;
    this.chatAttachmentImageView = chatAttachmentImageView;
    this.photoProgress = photoProgress;
    this.unpleasentContentOverlay = unpleasentContentOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatAttachmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatAttachmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the row itself; a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_chat_attachment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatAttachmentMyBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing one in id; with only
    // photo_progress missing, three lookups pass and the message names photo_progress.
    missingId: {
      id = R.id.chat_attachment_download_progress_view;
      ProgressBar chatAttachmentDownloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.chat_attachment_image_view;
      RoundedImageView chatAttachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachmentImageView == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      RelativeLayout photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.unpleasent_content_overlay;
      LinearLayout unpleasentContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unpleasentContentOverlay == null) {
        break missingId;
      }

      // Reached only when all four views were found; the FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new ListItemChatAttachmentMyBinding((FrameLayout) rootView,
          chatAttachmentDownloadProgressView, chatAttachmentImageView, photoProgress,
          unpleasentContentOverlay);
    }
    // Only a break reaches this point, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
