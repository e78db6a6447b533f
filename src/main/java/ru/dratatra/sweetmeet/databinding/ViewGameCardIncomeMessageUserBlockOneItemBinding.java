/*
 * Gives typed access to four views of one message user block: bubble text, bubble username,
 * rounded avatar and reply button, under a RelativeLayout root. Both inflate overloads inflate the
 * same layout and pass the root to bind. bind resolves the children in a fixed order and either
 * builds the binding or throws an error naming the first id it could not find. The fields are
 * final and set once by the private constructor, so a binding keeps pointing at the tree it was
 * bound to.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewGameCardIncomeMessageUserBlockOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final TextView bubbleUsername;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final Button userBtnReply;

  private ViewGameCardIncomeMessageUserBlockOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bubbleText, @NonNull TextView bubbleUsername,
      @NonNull RoundedImageView userAvatar, @NonNull Button userBtnReply) {
    this.rootView = rootView;
    this.bubbleText = bubbleText;
    this.bubbleUsername = bubbleUsername;
    this.userAvatar = userAvatar;
    this.userBtnReply = userBtnReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameCardIncomeMessageUserBlockOneItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from the inflater. It stays detached
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameCardIncomeMessageUserBlockOneItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params. Attaching is done by hand
    // below, which is why parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_card_income_message_user_block_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameCardIncomeMessageUserBlockOneItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The order is bubble_text, bubble_username, user_avatar, user_btn_reply. If the first two
    // exist and user_avatar is missing, id is left at user_avatar and the message names it.
    missingId: {
      id = R.id.bubble_text;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.bubble_username;
      TextView bubbleUsername = ViewBindings.findChildViewById(rootView, id);
      if (bubbleUsername == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      // findChildViewById is generic, so the RoundedImageView type is checked only at run time by
      // the assignment. A view with this id but another class throws ClassCastException rather
      // than being reported as missing.
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_btn_reply;
      Button userBtnReply = ViewBindings.findChildViewById(rootView, id);
      if (userBtnReply == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewGameCardIncomeMessageUserBlockOneItemBinding((RelativeLayout) rootView,
          bubbleText, bubbleUsername, userAvatar, userBtnReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
