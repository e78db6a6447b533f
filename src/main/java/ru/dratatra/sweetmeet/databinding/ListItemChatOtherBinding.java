/*
 * Gives typed access to the views of the list_item_chat_other layout. The inflate overloads create
 * the layout and hand the root to bind, which can also be used on a root from elsewhere. bind
 * looks up each required view by id in a fixed order. Two of them, attachment_0 and
 * blurred_people, are wrapped right away in their own nested bindings, and the rest are cast to
 * their widget types. The private constructor runs only after every lookup succeeds, so a returned
 * binding never holds an absent view. The first view that cannot be found ends bind with a
 * NullPointerException naming it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatOtherBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind requires it to be a LinearLayout because of the cast
   * before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id attachment_0, not the raw view.
   */
  @NonNull
  public final ListItemChatAttachmentBinding attachment0;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Second nested binding, built the same way from the view with id blurred_people.
   */
  @NonNull
  public final ListItemChatBlurredPeopleBinding blurredPeople;

  @NonNull
  public final LinearLayout bubble;

  /**
   * Typed as Button, so the layout view under buy_vip_btn must be a Button or a subclass.
   */
  @NonNull
  public final Button buyVipBtn;

  @NonNull
  public final ImageView chatBubbleCorner;

  @NonNull
  public final View chatMessageDynamicPadding;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageTime;

  private ListItemChatOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemChatAttachmentBinding attachment0, @NonNull SimpleDraweeView avatar,
      @NonNull ListItemChatBlurredPeopleBinding blurredPeople, @NonNull LinearLayout bubble,
      @NonNull Button buyVipBtn, @NonNull ImageView chatBubbleCorner,
      @NonNull View chatMessageDynamicPadding, @NonNull TextView date, @NonNull TextView message,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.attachment0 = attachment0;
    this.avatar = avatar;
    this.blurredPeople = blurredPeople;
    this.bubble = bubble;
    this.buyVipBtn = buyVipBtn;
    this.chatBubbleCorner = chatBubbleCorner;
    this.chatMessageDynamicPadding = chatMessageDynamicPadding;
    this.date = date;
    this.message = message;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that parent
    // without adding it. The add happens below only when asked.
    View root = inflater.inflate(R.layout.list_item_chat_other, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a real parent to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatOtherBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A break from any check skips the return and lands on the throw after the block, with id
    // still set to the lookup that failed.
    missingId: {
      // Because the lookups stop at the first miss, a layout lacking both buy_vip_btn and message
      // reports only buy_vip_btn.
      id = R.id.attachment_0;
      View attachment0;
      attachment0 = ViewBindings.findChildViewById(rootView, id);
      if (attachment0 == null) {
        break missingId;
      }
      ListItemChatAttachmentBinding binding_attachment0 = ListItemChatAttachmentBinding.bind(attachment0);

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blurred_people;
      View blurredPeople = ViewBindings.findChildViewById(rootView, id);
      if (blurredPeople == null) {
        break missingId;
      }
      // Like attachment_0, the nested binding is created before the later lookups, so its own
      // lookups happen first.
      ListItemChatBlurredPeopleBinding binding_blurredPeople = ListItemChatBlurredPeopleBinding.bind(blurredPeople);

      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.buy_vip_btn;
      Button buyVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.chat_bubble_corner;
      ImageView chatBubbleCorner = ViewBindings.findChildViewById(rootView, id);
      if (chatBubbleCorner == null) {
        break missingId;
      }

      id = R.id.chat_message_dynamic_padding;
      View chatMessageDynamicPadding = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageDynamicPadding == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // All ten lookups passed. The root is cast, not looked up, and a non-LinearLayout root
      // throws ClassCastException here.
      return new ListItemChatOtherBinding((LinearLayout) rootView, binding_attachment0, avatar,
          binding_blurredPeople, bubble, buyVipBtn, chatBubbleCorner, chatMessageDynamicPadding,
          date, message, messageTime);
    }
    // The failure is reported as a NullPointerException carrying the resource name, such as
    // "ru.dratatra.sweetmeet:id/buy_vip_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
