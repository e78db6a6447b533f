/*
 * Holds a direct reference to each id'd view of the view_modern_conversations_one_item layout,
 * whose root is a SwipeLayout, so callers reach child views without their own lookups. Both
 * inflate overloads build the view tree from that layout and hand it to bind. bind looks up each
 * required id below the root and throws at the first absent one. When all are found, it passes
 * them to the private constructor. An instance therefore exists only when every field refers to a
 * real view, and rootView and swipeLayout hold the same SwipeLayout object.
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
import ru.dratatra.sweetmeet.widget.TypingView;
import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Instances do not change after construction: every field is final and assigned once in the
 * constructor.
 */
public final class ViewModernConversationsOneItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind obtains it by casting the view it was
   * given, not by an id lookup.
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
  public final LinearLayout chatRecoverContainer;

  @NonNull
  public final TextView chatRecoverTimeCounter;

  @NonNull
  public final TextView compatibilityTest;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView deleteUserIcon;

  @NonNull
  public final ImageView giftIcn;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView mutualIcn;

  @NonNull
  public final ImageView myLastMessage;

  @NonNull
  public final View online;

  @NonNull
  public final RelativeLayout root;

  /**
   * Same object as rootView. bind takes it from the root itself rather than by id, so the root is
   * also reachable publicly under the layout's name for it.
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
  public final TypingView typing;

  @NonNull
  public final TextView unreadCounter;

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

  private ViewModernConversationsOneItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout badgeContainer,
      @NonNull TextView blockBtn, @NonNull LinearLayout chatRecoverContainer,
      @NonNull TextView chatRecoverTimeCounter, @NonNull TextView compatibilityTest,
      @NonNull ImageView deleteBtn, @NonNull ImageView deleteUserIcon, @NonNull ImageView giftIcn,
      @NonNull ImageView ivVerify, @NonNull LinearLayout mainContentContainer,
      @NonNull TextView message, @NonNull ImageView mutualIcn, @NonNull ImageView myLastMessage,
      @NonNull View online, @NonNull RelativeLayout root, @NonNull SwipeLayout swipeLayout,
      @NonNull LinearLayout tagContainer, @NonNull ImageView tagIcn, @NonNull TextView tagText,
      @NonNull TypingView typing, @NonNull TextView unreadCounter,
      @NonNull RelativeLayout unreadCounterContainer, @NonNull RelativeLayout uploadPhotoRv,
      @NonNull TextView username, @NonNull View viewActiveDialog, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeContainer = badgeContainer;
    this.blockBtn = blockBtn;
    this.chatRecoverContainer = chatRecoverContainer;
    this.chatRecoverTimeCounter = chatRecoverTimeCounter;
    this.compatibilityTest = compatibilityTest;
    this.deleteBtn = deleteBtn;
    this.deleteUserIcon = deleteUserIcon;
    this.giftIcn = giftIcn;
    this.ivVerify = ivVerify;
    this.mainContentContainer = mainContentContainer;
    this.message = message;
    this.mutualIcn = mutualIcn;
    this.myLastMessage = myLastMessage;
    this.online = online;
    this.root = root;
    this.swipeLayout = swipeLayout;
    this.tagContainer = tagContainer;
    this.tagIcn = tagIcn;
    this.tagText = tagText;
    this.typing = typing;
    this.unreadCounter = unreadCounter;
    this.unreadCounterContainer = unreadCounterContainer;
    this.uploadPhotoRv = uploadPhotoRv;
    this.username = username;
    this.viewActiveDialog = viewActiveDialog;
    this.vip = vip;
  }

  /**
   * Returns the SwipeLayout given to bind, declared with a narrower type than the View the
   * ViewBinding interface promises, so callers need no cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * later adds it to one.
   */
  @NonNull
  public static ViewModernConversationsOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ViewModernConversationsOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater create layout params suited
    // to parent for the root. Inflating with true would return parent instead of the layout's own
    // root, which bind needs, so attaching is done separately below.
    View root = inflater.inflate(R.layout.view_modern_conversations_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only one made by inflate. Lookups run in a
   * fixed order, and the first id found absent is the one reported.
   */
  @NonNull
  public static ViewModernConversationsOneItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id and throws below.
    int id;
    // Control never falls off the end of this block: it either returns a new binding or breaks out
    // to the throw.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // A view of another class under this id fails the implicit cast with ClassCastException
      // rather than reaching the null check.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge_container;
      RelativeLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      // For example, with avatar found and badge_container absent, id was just set to
      // R.id.badge_container, so the exception below names badge_container rather than avatar.
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.blockBtn;
      TextView blockBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockBtn == null) {
        break missingId;
      }

      id = R.id.chat_recover_container;
      LinearLayout chatRecoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRecoverContainer == null) {
        break missingId;
      }

      id = R.id.chat_recover_time_counter;
      TextView chatRecoverTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (chatRecoverTimeCounter == null) {
        break missingId;
      }

      id = R.id.compatibility_test;
      TextView compatibilityTest = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityTest == null) {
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

      id = R.id.mutual_icn;
      ImageView mutualIcn = ViewBindings.findChildViewById(rootView, id);
      if (mutualIcn == null) {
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

      // No lookup here, because the root itself is this view and is cast directly. A root that is
      // not a SwipeLayout throws ClassCastException at this point, after the earlier ids were
      // already found.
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

      id = R.id.typing;
      // The layout must declare the app's own TypingView class under this id, or the assignment's
      // cast fails.
      TypingView typing = ViewBindings.findChildViewById(rootView, id);
      if (typing == null) {
        break missingId;
      }

      id = R.id.unread_counter;
      TextView unreadCounter = ViewBindings.findChildViewById(rootView, id);
      if (unreadCounter == null) {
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

      // Last required lookup; getting past it means every id above was found.
      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and swipeLayout end up as
      // the same object.
      return new ViewModernConversationsOneItemBinding((SwipeLayout) rootView, avatar,
          badgeContainer, blockBtn, chatRecoverContainer, chatRecoverTimeCounter, compatibilityTest,
          deleteBtn, deleteUserIcon, giftIcn, ivVerify, mainContentContainer, message, mutualIcn,
          myLastMessage, online, root, swipeLayout, tagContainer, tagIcn, tagText, typing,
          unreadCounter, unreadCounterContainer, uploadPhotoRv, username, viewActiveDialog, vip);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the resource name of the first
    // absent view, not a more specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
