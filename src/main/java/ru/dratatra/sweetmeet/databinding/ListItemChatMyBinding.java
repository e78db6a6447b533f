/*
 * Gives typed access to the views of the list_item_chat_my layout, so callers reach each one
 * without their own id lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required view by id under that root, wraps the attachment_0 view in its own
 * ListItemChatAttachmentBinding, and then calls the private constructor. bind can also be called
 * directly on a root that was inflated elsewhere. All fields are final and set once, so an
 * instance stays tied to one view tree, and an absent view makes bind throw rather than return a
 * partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatMyBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts whatever view it
   * receives to LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a plain view: it was built from the view found under R.id.attachment_0
   * before this object existed.
   */
  @NonNull
  public final ListItemChatAttachmentBinding attachment0;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final ImageView chatBubbleCorner;

  @NonNull
  public final View chatMessageDynamicPadding;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageNotRead;

  @NonNull
  public final TextView messageRead;

  @NonNull
  public final TextView messageTime;

  private ListItemChatMyBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemChatAttachmentBinding attachment0, @NonNull SimpleDraweeView avatar,
      @NonNull LinearLayout bubble, @NonNull ImageView chatBubbleCorner,
      @NonNull View chatMessageDynamicPadding, @NonNull TextView date, @NonNull TextView message,
      @NonNull TextView messageNotRead, @NonNull TextView messageRead,
      @NonNull TextView messageTime) {
    this.rootView = rootView;
    this.attachment0 = attachment0;
    this.avatar = avatar;
    this.bubble = bubble;
    this.chatBubbleCorner = chatBubbleCorner;
    this.chatMessageDynamicPadding = chatMessageDynamicPadding;
    this.date = date;
    this.message = message;
    this.messageNotRead = messageNotRead;
    this.messageRead = messageRead;
    this.messageTime = messageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root gets no layout params from a parent and
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off here and done below, so the view is never added twice.
    View root = inflater.inflate(R.layout.list_item_chat_my, parent, false);
    // attachToParent set to true needs a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup jumps to the error path with break. The return at the end of the block is
    // the only normal exit.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If avatar and date are both
      // missing, only avatar is reported.
      id = R.id.attachment_0;
      View attachment0;
      attachment0 = ViewBindings.findChildViewById(rootView, id);
      if (attachment0 == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its view is found, so its own lookups run before the
      // remaining ones here.
      ListItemChatAttachmentBinding binding_attachment0 = ListItemChatAttachmentBinding.bind(attachment0);

      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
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

      id = R.id.message_not_read;
      TextView messageNotRead = ViewBindings.findChildViewById(rootView, id);
      if (messageNotRead == null) {
        break missingId;
      }

      id = R.id.message_read;
      TextView messageRead = ViewBindings.findChildViewById(rootView, id);
      if (messageRead == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root itself is never looked up by id,
      // only cast.
      return new ListItemChatMyBinding((LinearLayout) rootView, binding_attachment0, avatar, bubble,
          chatBubbleCorner, chatMessageDynamicPadding, date, message, messageNotRead, messageRead,
          messageTime);
    }
    // id still holds the lookup that failed, so the message names that view, for example
    // "ru.dratatra.sweetmeet:id/avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
