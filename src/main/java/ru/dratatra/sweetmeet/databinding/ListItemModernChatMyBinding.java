/*
 * Wraps one inflated chat list-item layout whose root is a LinearLayout, keeping direct references
 * to its required child views so callers avoid repeated lookups. Instances come only from inflate
 * or bind: inflate builds the views from the layout resource and hands the root to bind, which
 * finds every child by ID and then calls the private constructor. The attachment area is wrapped
 * by a nested ListItemChatAttachmentMyBinding, so binding this item also binds that one. If any
 * listed view is absent, bind throws rather than returning a partly filled object.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;

public final class ListItemModernChatMyBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which ViewBinding requires. bind casts the supplied view to
   * LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view. bind builds it from the view found under
   * R.id.attachment_0, and its fields are the views that binding resolved.
   */
  @NonNull
  public final ListItemChatAttachmentMyBinding attachment0;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final View chatMessageDynamicPadding;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageContainerAudio;

  @NonNull
  public final ImageView messageControlBtnAudio;

  @NonNull
  public final TextView messageDurationAudio;

  @NonNull
  public final TextView messageNotRead;

  @NonNull
  public final TextView messageRead;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTimeAudio;

  @NonNull
  public final AudioPeeksVisualizerBarView messageVisualizationAudio;

  @NonNull
  public final LinearLayout messageWinkContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself only stores the arguments.
   */
  private ListItemModernChatMyBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemChatAttachmentMyBinding attachment0, @NonNull LinearLayout bubble,
      @NonNull View chatMessageDynamicPadding, @NonNull TextView date, @NonNull TextView message,
      @NonNull LinearLayout messageContainerAudio, @NonNull ImageView messageControlBtnAudio,
      @NonNull TextView messageDurationAudio, @NonNull TextView messageNotRead,
      @NonNull TextView messageRead, @NonNull TextView messageTime,
      @NonNull TextView messageTimeAudio, @NonNull AudioPeeksVisualizerBarView messageVisualizationAudio,
      @NonNull LinearLayout messageWinkContainer) {
    this.rootView = rootView;
    this.attachment0 = attachment0;
    this.bubble = bubble;
    this.chatMessageDynamicPadding = chatMessageDynamicPadding;
    this.date = date;
    this.message = message;
    this.messageContainerAudio = messageContainerAudio;
    this.messageControlBtnAudio = messageControlBtnAudio;
    this.messageDurationAudio = messageDurationAudio;
    this.messageNotRead = messageNotRead;
    this.messageRead = messageRead;
    this.messageTime = messageTime;
    this.messageTimeAudio = messageTimeAudio;
    this.messageVisualizationAudio = messageVisualizationAudio;
    this.messageWinkContainer = messageWinkContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not turn the root's layout attributes into layout
   * parameters, and the root is not attached anywhere.
   */
  @NonNull
  public static ListItemModernChatMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false and adds the root by hand afterwards. The parent
    // still supplies layout parameters, and the returned binding wraps the item rather than the
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.list_item_modern_chat_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatMyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.attachment_0;
      View attachment0;
      // Fetched as a plain View because it goes to the nested binding's bind. That method does its
      // own lookups and can throw its own missing-view exception before any check below runs.
      attachment0 = ViewBindings.findChildViewById(rootView, id);
      if (attachment0 == null) {
        break missingId;
      }
      ListItemChatAttachmentMyBinding binding_attachment0 = ListItemChatAttachmentMyBinding.bind(attachment0);

      // The lookups run in a fixed order, so only the first absent view is reported. For example,
      // with both bubble and date missing, the message names bubble.
      id = R.id.bubble;
      LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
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

      id = R.id.message_container_audio;
      LinearLayout messageContainerAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerAudio == null) {
        break missingId;
      }

      id = R.id.message_control_btn_audio;
      ImageView messageControlBtnAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageControlBtnAudio == null) {
        break missingId;
      }

      id = R.id.message_duration_audio;
      TextView messageDurationAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageDurationAudio == null) {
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

      id = R.id.message_time_audio;
      TextView messageTimeAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeAudio == null) {
        break missingId;
      }

      id = R.id.message_visualization_audio;
      AudioPeeksVisualizerBarView messageVisualizationAudio = ViewBindings.findChildViewById(rootView, id);
      if (messageVisualizationAudio == null) {
        break missingId;
      }

      id = R.id.message_wink_container;
      LinearLayout messageWinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageWinkContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type fails here with a
      // ClassCastException even after every child lookup has succeeded.
      return new ListItemModernChatMyBinding((LinearLayout) rootView, binding_attachment0, bubble,
          chatMessageDynamicPadding, date, message, messageContainerAudio, messageControlBtnAudio,
          messageDurationAudio, messageNotRead, messageRead, messageTime, messageTimeAudio,
          messageVisualizationAudio, messageWinkContainer);
    }
    // getResourceName gives the full "package:type/name" form, e.g.
    // "ru.dratatra.sweetmeet:id/bubble" for R.id.bubble.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id still holds the last ID tried, which is the one whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
