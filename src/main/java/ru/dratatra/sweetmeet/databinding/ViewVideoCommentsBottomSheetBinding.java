/*
 * Binds the video comments bottom sheet: a RelativeLayout root with a header and close button, a
 * RecyclerView of comments, two divider views, and a footer with an avatar, a message field, a
 * send button and a text counter. bind treats the root itself as the sheet container and finds the
 * ten children by id in a fixed order before building the holder. Any miss aborts with an
 * exception naming that id. Both inflate overloads funnel into bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewVideoCommentsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout commentsBottomSheet;

  @NonNull
  public final ImageView commentsCloseBtn;

  @NonNull
  public final RelativeLayout commentsFooterContainer;

  /**
   * Typed as plain View, so the layout may declare any view class for this divider without
   * breaking the lookup.
   */
  @NonNull
  public final View commentsFooterDivider;

  @NonNull
  public final FrameLayout commentsHeader;

  @NonNull
  public final View commentsHeaderDivider;

  @NonNull
  public final EditText commentsMessageField;

  @NonNull
  public final RoundedImageView commentsMyAvatar;

  @NonNull
  public final RecyclerView commentsRv;

  @NonNull
  public final ImageView commentsSendBtn;

  @NonNull
  public final TextView commentsTextCount;

  private ViewVideoCommentsBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentsBottomSheet, @NonNull ImageView commentsCloseBtn,
      @NonNull RelativeLayout commentsFooterContainer, @NonNull View commentsFooterDivider,
      @NonNull FrameLayout commentsHeader, @NonNull View commentsHeaderDivider,
      @NonNull EditText commentsMessageField, @NonNull RoundedImageView commentsMyAvatar,
      @NonNull RecyclerView commentsRv, @NonNull ImageView commentsSendBtn,
      @NonNull TextView commentsTextCount) {
    this.rootView = rootView;
    this.commentsBottomSheet = commentsBottomSheet;
    this.commentsCloseBtn = commentsCloseBtn;
    this.commentsFooterContainer = commentsFooterContainer;
    this.commentsFooterDivider = commentsFooterDivider;
    this.commentsHeader = commentsHeader;
    this.commentsHeaderDivider = commentsHeaderDivider;
    this.commentsMessageField = commentsMessageField;
    this.commentsMyAvatar = commentsMyAvatar;
    this.commentsRv = commentsRv;
    this.commentsSendBtn = commentsSendBtn;
    this.commentsTextCount = commentsTextCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's XML layout attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_comments_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // When it is false, adding the root is up to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCommentsBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // at once, before any child is checked. No id is recorded for this step.
      RelativeLayout commentsBottomSheet = (RelativeLayout) rootView;

      id = R.id.comments_close_btn;
      ImageView commentsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsCloseBtn == null) {
        break missingId;
      }

      id = R.id.comments_footer_container;
      RelativeLayout commentsFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsFooterContainer == null) {
        break missingId;
      }

      id = R.id.comments_footer_divider;
      View commentsFooterDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsFooterDivider == null) {
        break missingId;
      }

      id = R.id.comments_header;
      FrameLayout commentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeader == null) {
        break missingId;
      }

      id = R.id.comments_header_divider;
      View commentsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.comments_message_field;
      EditText commentsMessageField = ViewBindings.findChildViewById(rootView, id);
      if (commentsMessageField == null) {
        break missingId;
      }

      id = R.id.comments_my_avatar;
      RoundedImageView commentsMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentsMyAvatar == null) {
        break missingId;
      }

      id = R.id.comments_rv;
      // The lookup only finds the RecyclerView; nothing here sets an adapter or layout manager on
      // it.
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }

      id = R.id.comments_send_btn;
      ImageView commentsSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsSendBtn == null) {
        break missingId;
      }

      id = R.id.comments_text_count;
      TextView commentsTextCount = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextCount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as commentsBottomSheet.
      return new ViewVideoCommentsBottomSheetBinding((RelativeLayout) rootView, commentsBottomSheet,
          commentsCloseBtn, commentsFooterContainer, commentsFooterDivider, commentsHeader,
          commentsHeaderDivider, commentsMessageField, commentsMyAvatar, commentsRv, commentsSendBtn,
          commentsTextCount);
    }
    // Reached on the first missing child, and id then names that child. For example, with every
    // view up to the message field present and comments_my_avatar absent, the message reports
    // comments_my_avatar and the last three children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
