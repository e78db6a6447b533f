/*
 * Binds one comment row layout: a RelativeLayout root with a rounded avatar, username, text, time,
 * a like icon and a count. inflate hands the row's root to bind, which searches the six children
 * in a fixed order. bind either returns a holder whose fields are all non-null or throws, naming
 * the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewVideoCommentOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView commentAvatar;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView commentLikeIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView commentUsername;

  private ViewVideoCommentOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView commentAvatar, @NonNull TextView commentCount,
      @NonNull ImageView commentLikeIcon, @NonNull TextView commentText,
      @NonNull TextView commentTime, @NonNull TextView commentUsername) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentCount = commentCount;
    this.commentLikeIcon = commentLikeIcon;
    this.commentText = commentText;
    this.commentTime = commentTime;
    this.commentUsername = commentUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCommentOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that add the row themselves. The root gets no LayoutParams from a parent at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCommentOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the row's own root rather than the parent,
    // and that root is what bind must receive. Attaching, when asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.view_video_comment_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCommentOneItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.comment_avatar;
      // findChildViewById's generic result is cast on assignment. A view with this id but a
      // different class therefore throws ClassCastException here instead of reaching the null
      // check.
      RoundedImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_like_icon;
      ImageView commentLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeIcon == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.comment_username;
      TextView commentUsername = ViewBindings.findChildViewById(rootView, id);
      if (commentUsername == null) {
        break missingId;
      }

      return new ViewVideoCommentOneItemBinding((RelativeLayout) rootView, commentAvatar,
          commentCount, commentLikeIcon, commentText, commentTime, commentUsername);
    }
    // id names the first failed lookup. For example, with avatar, count and like icon present but
    // comment_text absent, the message reports comment_text and the last two children are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
