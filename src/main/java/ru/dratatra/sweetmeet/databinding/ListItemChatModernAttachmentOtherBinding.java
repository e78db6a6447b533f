/*
 * Holds typed references to the views of the list_item_chat_modern_attachment_other layout, whose
 * root is a FrameLayout. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each of the eleven child views by id and only then builds the instance through the
 * private constructor. Callers that already hold the root view can call bind directly. A missing
 * child stops construction with an exception naming the first absent id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.TimerTextViewNew;

/**
 * The class is final and its constructor private, so instances come only from bind, which has
 * checked every view first.
 */
public final class ListItemChatModernAttachmentOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgPlayAds;

  @NonNull
  public final ProgressBar chatAttachmentDownloadProgressView;

  @NonNull
  public final RoundedImageView chatAttachmentImageView;

  @NonNull
  public final ConstraintLayout clNudesClosed;

  @NonNull
  public final ConstraintLayout clNudesOpened;

  @NonNull
  public final View ivPlayAds;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final RelativeLayout photoProgress;

  @NonNull
  public final TimerTextViewNew tvNudesTimer;

  @NonNull
  public final TextView tvPlayAds;

  @NonNull
  public final LinearLayout unpleasentContentOverlay;

  /**
   * Stores the views found by bind without checking them again, so the non-null guarantee on the
   * fields rests on bind having tested each one.
   */
  private ListItemChatModernAttachmentOtherBinding(@NonNull FrameLayout rootView,
      @NonNull View bgPlayAds, @NonNull ProgressBar chatAttachmentDownloadProgressView,
      @NonNull RoundedImageView chatAttachmentImageView, @NonNull ConstraintLayout clNudesClosed,
      @NonNull ConstraintLayout clNudesOpened, @NonNull View ivPlayAds, @NonNull ImageView ivTimer,
      @NonNull RelativeLayout photoProgress, @NonNull TimerTextViewNew tvNudesTimer,
      @NonNull TextView tvPlayAds, @NonNull LinearLayout unpleasentContentOverlay) {
    this.rootView = rootView;
    this.bgPlayAds = bgPlayAds;
    this.chatAttachmentDownloadProgressView = chatAttachmentDownloadProgressView;
    this.chatAttachmentImageView = chatAttachmentImageView;
    this.clNudesClosed = clNudesClosed;
    this.clNudesOpened = clNudesOpened;
    this.ivPlayAds = ivPlayAds;
    this.ivTimer = ivTimer;
    this.photoProgress = photoProgress;
    this.tvNudesTimer = tvNudesTimer;
    this.tvPlayAds = tvPlayAds;
    this.unpleasentContentOverlay = unpleasentContentOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatModernAttachmentOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatModernAttachmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, but passing parent still lets it build layout
    // parameters suited to that parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_chat_modern_attachment_other, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatModernAttachmentOtherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id tried is then reported.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if bgPlayAds is found
    // but the progress view is not, id still holds R.id.chat_attachment_download_progress_view at
    // the break, and that id is reported.
    missingId: {
      id = R.id.bgPlayAds;
      View bgPlayAds = ViewBindings.findChildViewById(rootView, id);
      if (bgPlayAds == null) {
        break missingId;
      }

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

      id = R.id.clNudesClosed;
      ConstraintLayout clNudesClosed = ViewBindings.findChildViewById(rootView, id);
      if (clNudesClosed == null) {
        break missingId;
      }

      id = R.id.clNudesOpened;
      ConstraintLayout clNudesOpened = ViewBindings.findChildViewById(rootView, id);
      if (clNudesOpened == null) {
        break missingId;
      }

      id = R.id.ivPlayAds;
      View ivPlayAds = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAds == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.photo_progress;
      RelativeLayout photoProgress = ViewBindings.findChildViewById(rootView, id);
      if (photoProgress == null) {
        break missingId;
      }

      id = R.id.tvNudesTimer;
      TimerTextViewNew tvNudesTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvNudesTimer == null) {
        break missingId;
      }

      id = R.id.tvPlayAds;
      TextView tvPlayAds = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAds == null) {
        break missingId;
      }

      id = R.id.unpleasent_content_overlay;
      LinearLayout unpleasentContentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (unpleasentContentOverlay == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout root is a
      // FrameLayout; another root type would throw ClassCastException here.
      return new ListItemChatModernAttachmentOtherBinding((FrameLayout) rootView, bgPlayAds,
          chatAttachmentDownloadProgressView, chatAttachmentImageView, clNudesClosed, clNudesOpened,
          ivPlayAds, ivTimer, photoProgress, tvNudesTimer, tvPlayAds, unpleasentContentOverlay);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the layout entry rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
