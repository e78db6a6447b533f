/*
 * Binds the views of the view_modern_conversations_one_item_promote layout, whose root is a
 * SwipeLayout, in the same way as the plain conversation item binding. inflate builds the tree and
 * passes it to bind, which looks up each required id. bind throws at the first absent one;
 * otherwise it hands every view to the private constructor. Compared with that binding, it adds
 * ivNext and has no fields for chatRecoverContainer, chatRecoverTimeCounter, compatibilityTest,
 * mutualIcn, typing or unreadCounter, yet keeps unreadCounterContainer. The rootView and
 * swipeLayout fields refer to one object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ViewModernConversationsOneItemPromoteBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and set by casting the view passed to bind.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout badgeContainer;

  @NonNull
  public final TextView blockBtn;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView deleteUserIcon;

  @NonNull
  public final ImageView giftIcn;

  /**
   * The one view in this binding that the plain conversation item binding does not have; bind
   * requires it like every other id.
   */
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView myLastMessage;

  @NonNull
  public final View online;

  @NonNull
  public final RelativeLayout root;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView tagIcn;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final RelativeLayout unreadCounterContainer;

  @NonNull
  public final RelativeLayout uploadPhotoRv;

  @NonNull
  public final TextView username;

  @NonNull
  public final View viewActiveDialog;

  @NonNull
  public final ImageView vip;

  private ViewModernConversationsOneItemPromoteBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout badgeContainer,
      @NonNull TextView blockBtn, @NonNull ImageView deleteBtn, @NonNull ImageView deleteUserIcon,
      @NonNull ImageView giftIcn, @NonNull ImageView ivNext, @NonNull ImageView ivVerify,
      @NonNull LinearLayout mainContentContainer, @NonNull TextView message,
      @NonNull ImageView myLastMessage, @NonNull View online, @NonNull RelativeLayout root,
      @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout tagContainer,
      @NonNull ImageView tagIcn, @NonNull TextView tagText,
      @NonNull RelativeLayout unreadCounterContainer, @NonNull RelativeLayout uploadPhotoRv,
      @NonNull TextView username, @NonNull View viewActiveDialog, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeContainer = badgeContainer;
    this.blockBtn = blockBtn;
    this.deleteBtn = deleteBtn;
    this.deleteUserIcon = deleteUserIcon;
    this.giftIcn = giftIcn;
    this.ivNext = ivNext;
    this.ivVerify = ivVerify;
    this.mainContentContainer = mainContentContainer;
    this.message = message;
    this.myLastMessage = myLastMessage;
    this.online = online;
    this.root = root;
    this.swipeLayout = swipeLayout;
    this.tagContainer = tagContainer;
    this.tagIcn = tagIcn;
    this.tagText = tagText;
    this.unreadCounterContainer = unreadCounterContainer;
    this.uploadPhotoRv = uploadPhotoRv;
    this.username = username;
    this.viewActiveDialog = viewActiveDialog;
    this.vip = vip;
  }

  /**
   * Returns the SwipeLayout given to bind, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root without container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ViewModernConversationsOneItemPromoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ViewModernConversationsOneItemPromoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater still uses parent to make fitting layout params, but returns
    // the layout's own root instead of parent. bind needs that root.
    View root = inflater.inflate(R.layout.view_modern_conversations_one_item_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. Ids are checked in a fixed order and the first
   * absent one is reported.
   */
  @NonNull
  public static ViewModernConversationsOneItemPromoteBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // The block always either returns a binding or breaks to the throw after it.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView and returns null for an absent id. A view of the
      // wrong class under the id throws ClassCastException instead.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge_container;
      RelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.blockBtn;
      TextView blockBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_user_icon;
      ImageView deleteUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserIcon == null) {
        break missingId;
      }

      id = R.id.giftIcn;
      ImageView giftIcn = ViewBindings.findChildViewById(rootView, id);
      if (giftIcn == null) {
        break missingId;
      }

      // For example, if giftIcn is found but ivNext is absent, id holds R.id.ivNext at the break,
      // so the message names ivNext.
      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivVerify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.main_content_container;
      LinearLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_last_message;
      ImageView myLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (myLastMessage == null) {
        break missingId;
      }

      id = R.id.online;
      View online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A non-SwipeLayout root throws ClassCastException
      // here, after the preceding lookups succeeded.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_icn;
      ImageView tagIcn = ViewBindings.findChildViewById(rootView, id);
      if (tagIcn == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.unread_counter_container;
      RelativeLayout unreadCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (unreadCounterContainer == null) {
        break missingId;
      }

      id = R.id.upload_photo_rv;
      RelativeLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.viewActiveDialog;
      View viewActiveDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveDialog == null) {
        break missingId;
      }

      // Final lookup; passing it means all required views were found.
      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Casting rootView again makes the rootView and swipeLayout fields the same object.
      return new ViewModernConversationsOneItemPromoteBinding((SwipeLayout) rootView, avatar,
          badgeContainer, blockBtn, deleteBtn, deleteUserIcon, giftIcn, ivNext, ivVerify,
          mainContentContainer, message, myLastMessage, online, root, swipeLayout, tagContainer,
          tagIcn, tagText, unreadCounterContainer, uploadPhotoRv, username, viewActiveDialog, vip);
    }
    // Converts the failing id back to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as a NullPointerException naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
