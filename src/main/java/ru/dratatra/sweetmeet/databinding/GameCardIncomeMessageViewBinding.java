/*
 * Gives typed access to the game_card_income_message_view layout, a CardView with sixteen required
 * child views, including a second, nested CardView, input fields and header views. inflate builds
 * the tree and passes its root to bind. bind resolves each id in field order and either wraps all
 * sixteen views in a new holder or throws a NullPointerException naming the first id it could not
 * find. References are set once in the private constructor and never changed.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class GameCardIncomeMessageViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button autoReplyBtn;

  @NonNull
  public final ProgressBar autoReplyBtnProgress;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final RelativeLayout backHeaderContainer;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final RelativeLayout bottomInputContainer;

  @NonNull
  public final EditText chatEntryFieldEditText;

  @NonNull
  public final ImageView chatEntryFieldSendView;

  /**
   * A CardView distinct from rootView. It is found by id among the descendants, while the root
   * reaches the holder through a cast in bind.
   */
  @NonNull
  public final CardView inputContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RoundedImageView senderAvatar;

  @NonNull
  public final TextView senderUsername;

  @NonNull
  public final ImageView senderVipView;

  @NonNull
  public final RelativeLayout userContainer;

  @NonNull
  public final LinearLayout userInfoContainer;

  /**
   * Parameter order mirrors field order; bind, the only caller, must pass the views in exactly
   * this sequence, because several share a type and a swap would not be caught at compile time.
   */
  private GameCardIncomeMessageViewBinding(@NonNull CardView rootView, @NonNull Button autoReplyBtn,
      @NonNull ProgressBar autoReplyBtnProgress, @NonNull RelativeLayout back,
      @NonNull RelativeLayout backHeaderContainer, @NonNull TextView backTitle,
      @NonNull RelativeLayout bottomInputContainer, @NonNull EditText chatEntryFieldEditText,
      @NonNull ImageView chatEntryFieldSendView, @NonNull CardView inputContainer,
      @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull RoundedImageView senderAvatar, @NonNull TextView senderUsername,
      @NonNull ImageView senderVipView, @NonNull RelativeLayout userContainer,
      @NonNull LinearLayout userInfoContainer) {
    this.rootView = rootView;
    this.autoReplyBtn = autoReplyBtn;
    this.autoReplyBtnProgress = autoReplyBtnProgress;
    this.back = back;
    this.backHeaderContainer = backHeaderContainer;
    this.backTitle = backTitle;
    this.bottomInputContainer = bottomInputContainer;
    this.chatEntryFieldEditText = chatEntryFieldEditText;
    this.chatEntryFieldSendView = chatEntryFieldSendView;
    this.inputContainer = inputContainer;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.senderAvatar = senderAvatar;
    this.senderUsername = senderUsername;
    this.senderVipView = senderVipView;
    this.userContainer = userContainer;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardIncomeMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card; the root keeps no LayoutParams from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardIncomeMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view. A non-null parent only supplies
    // LayoutParams at this point.
    View root = inflater.inflate(R.layout.game_card_income_message_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardIncomeMessageViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported.
    int id;
    // Any failed lookup jumps to the end of this block with id still set to the missing resource.
    // Nothing in the block runs after that, so at most one missing view is reported per call.
    missingId: {
      id = R.id.auto_reply_btn;
      // findChildViewById returns null when no descendant of rootView carries the id. A match of
      // another class throws ClassCastException on this line instead.
      Button autoReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyBtn == null) {
        break missingId;
      }

      id = R.id.auto_reply_btn_progress;
      ProgressBar autoReplyBtnProgress = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyBtnProgress == null) {
        break missingId;
      }

      // back, back_header_container and back_title are three separate ids, each checked on its
      // own; missing any one of them stops the whole bind.
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_header_container;
      RelativeLayout backHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (backHeaderContainer == null) {
        break missingId;
      }

      id = R.id.back_title;
      TextView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.bottom_input_container;
      RelativeLayout bottomInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputContainer == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_edit_text;
      EditText chatEntryFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldEditText == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_send_view;
      ImageView chatEntryFieldSendView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendView == null) {
        break missingId;
      }

      // Looked up like any other child even though it is itself a CardView; if the root card and
      // this one shared an id, only descendants of rootView are searched.
      id = R.id.input_container;
      CardView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.sender_avatar;
      RoundedImageView senderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (senderAvatar == null) {
        break missingId;
      }

      id = R.id.sender_username;
      TextView senderUsername = ViewBindings.findChildViewById(rootView, id);
      if (senderUsername == null) {
        break missingId;
      }

      id = R.id.sender_vip_view;
      ImageView senderVipView = ViewBindings.findChildViewById(rootView, id);
      if (senderVipView == null) {
        break missingId;
      }

      id = R.id.user_container;
      RelativeLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // Built only after all sixteen lookups succeeded. The cast on rootView throws
      // ClassCastException if the layout root is not a CardView.
      return new GameCardIncomeMessageViewBinding((CardView) rootView, autoReplyBtn,
          autoReplyBtnProgress, back, backHeaderContainer, backTitle, bottomInputContainer,
          chatEntryFieldEditText, chatEntryFieldSendView, inputContainer, messageText, messageTime,
          senderAvatar, senderUsername, senderVipView, userContainer, userInfoContainer);
    }
    // getResourceName yields the package:type/entry form of id. For example, a layout without
    // message_time produces a message ending in that entry name, provided every id before it in
    // the block was found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to signal a layout that does not match the binding, not a
    // null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
