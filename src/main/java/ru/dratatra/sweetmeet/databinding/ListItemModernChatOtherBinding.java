/*
 * Holds typed references to each required view of the list_item_modern_chat_other row layout,
 * whose root is a LinearLayout. Callers either call inflate, which builds the row from that layout
 * and hands it to bind, or call bind directly on a row they already have; bind is the only path to
 * the private constructor. bind checks each required id in a fixed order and throws at the first
 * one it cannot find, so every instance holds non-null views. Two entries, attachment0 and
 * blurredPeople, are themselves bindings over included sub-layouts, and each is bound as soon as
 * its view is found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;

/**
 * Every field is final and set once in the private constructor, so an instance always reflects the
 * views found when bind ran; a different root needs a new call to bind, which returns a new
 * instance.
 */
public final class ListItemModernChatOtherBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind fills it by casting the view it was given to
   * LinearLayout, so a root of another type fails with ClassCastException even after every lookup
   * succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included sub-layout with id attachment_0, built by that binding's own bind on
   * the found view, so the views inside the include are checked there as well.
   */
  @NonNull
  public final ListItemChatModernAttachmentOtherBinding attachment0;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Binding for the blurred_people include, built the same way as attachment0.
   */
  @NonNull
  public final ListItemChatBlurredPeopleBinding blurredPeople;

  @NonNull
  public final LinearLayout bubble;

  @NonNull
  public final Button buyVipBtn;

  @NonNull
  public final View chatMessageDynamicPadding;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageComplainAction;

  @NonNull
  public final LinearLayout messageContainerAudio;

  @NonNull
  public final ImageView messageControlBtnAudio;

  @NonNull
  public final TextView messageDurationAudio;

  /**
   * Each of the three lock-photo slots comes as an image, its FrameLayout container and a
   * FrameLayout overlay, numbered 1 to 3; all nine views are required, as is the CardView
   * messageLockPhotoContainer.
   */
  @NonNull
  public final RoundedImageView messageLockPhoto1;

  @NonNull
  public final FrameLayout messageLockPhoto1Container;

  @NonNull
  public final FrameLayout messageLockPhoto1Overlay;

  @NonNull
  public final RoundedImageView messageLockPhoto2;

  @NonNull
  public final FrameLayout messageLockPhoto2Container;

  @NonNull
  public final FrameLayout messageLockPhoto2Overlay;

  @NonNull
  public final RoundedImageView messageLockPhoto3;

  @NonNull
  public final FrameLayout messageLockPhoto3Container;

  @NonNull
  public final FrameLayout messageLockPhoto3Overlay;

  @NonNull
  public final CardView messageLockPhotoContainer;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTimeAudio;

  @NonNull
  public final AudioPeeksVisualizerBarView messageVisualizationAudio;

  @NonNull
  public final LinearLayout messageWinkContainer;

  @NonNull
  public final LinearLayout otherMessageContainer;

  @NonNull
  public final Button redirectBtn;

  /**
   * Reached only from bind, which passes views it has already null-checked; the constructor stores
   * its arguments without checking them again.
   */
  private ListItemModernChatOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemChatModernAttachmentOtherBinding attachment0,
      @NonNull SimpleDraweeView avatar, @NonNull ListItemChatBlurredPeopleBinding blurredPeople,
      @NonNull LinearLayout bubble, @NonNull Button buyVipBtn,
      @NonNull View chatMessageDynamicPadding, @NonNull TextView date, @NonNull TextView message,
      @NonNull TextView messageComplainAction, @NonNull LinearLayout messageContainerAudio,
      @NonNull ImageView messageControlBtnAudio, @NonNull TextView messageDurationAudio,
      @NonNull RoundedImageView messageLockPhoto1,
      @NonNull FrameLayout messageLockPhoto1Container,
      @NonNull FrameLayout messageLockPhoto1Overlay, @NonNull RoundedImageView messageLockPhoto2,
      @NonNull FrameLayout messageLockPhoto2Container,
      @NonNull FrameLayout messageLockPhoto2Overlay, @NonNull RoundedImageView messageLockPhoto3,
      @NonNull FrameLayout messageLockPhoto3Container,
      @NonNull FrameLayout messageLockPhoto3Overlay,
      @NonNull CardView messageLockPhotoContainer, @NonNull TextView messageTime,
      @NonNull TextView messageTimeAudio,
      @NonNull AudioPeeksVisualizerBarView messageVisualizationAudio,
      @NonNull LinearLayout messageWinkContainer, @NonNull LinearLayout otherMessageContainer,
      @NonNull Button redirectBtn) {
    this.rootView = rootView;
    this.attachment0 = attachment0;
    this.avatar = avatar;
    this.blurredPeople = blurredPeople;
    this.bubble = bubble;
    this.buyVipBtn = buyVipBtn;
    this.chatMessageDynamicPadding = chatMessageDynamicPadding;
    this.date = date;
    this.message = message;
    this.messageComplainAction = messageComplainAction;
    this.messageContainerAudio = messageContainerAudio;
    this.messageControlBtnAudio = messageControlBtnAudio;
    this.messageDurationAudio = messageDurationAudio;
    this.messageLockPhoto1 = messageLockPhoto1;
    this.messageLockPhoto1Container = messageLockPhoto1Container;
    this.messageLockPhoto1Overlay = messageLockPhoto1Overlay;
    this.messageLockPhoto2 = messageLockPhoto2;
    this.messageLockPhoto2Container = messageLockPhoto2Container;
    this.messageLockPhoto2Overlay = messageLockPhoto2Overlay;
    this.messageLockPhoto3 = messageLockPhoto3;
    this.messageLockPhoto3Container = messageLockPhoto3Container;
    this.messageLockPhoto3Overlay = messageLockPhoto3Overlay;
    this.messageLockPhotoContainer = messageLockPhotoContainer;
    this.messageTime = messageTime;
    this.messageTimeAudio = messageTimeAudio;
    this.messageVisualizationAudio = messageVisualizationAudio;
    this.messageWinkContainer = messageWinkContainer;
    this.otherMessageContainer = otherMessageContainer;
    this.redirectBtn = redirectBtn;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params on the layout's root element are not resolved
   * against any container and the row is returned detached.
   */
  @NonNull
  public static ListItemModernChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the row is added afterwards with
   * parent.addView.
   */
  @NonNull
  public static ListItemModernChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are built for that container, but always with
    // attach false; attaching is done below so that the value returned is the inflated row and not
    // parent.
    View root = inflater.inflate(R.layout.list_item_modern_chat_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after the row is already in parent, so a missing id throws with
    // the row still added.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id; ViewBindings.findChildViewById
   * searches the children of rootView for each id, not rootView itself.
   */
  @NonNull
  public static ListItemModernChatOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout lacked avatar, attachment_0 would already be found and bound, id
    // would hold R.id.avatar at the break, and the code after the block would throw with that id's
    // name; bubble and every later id would never be looked up.
    missingId: {
      id = R.id.attachment_0;
      View attachment0;
      attachment0 = ViewBindings.findChildViewById(rootView, id);
      if (attachment0 == null) {
        break missingId;
      }
      // Binding the include here, before the next lookup, means a view missing inside attachment_0
      // throws from the nested bind, with that inner id, before any later id of this row is
      // checked.
      ListItemChatModernAttachmentOtherBinding binding_attachment0 = ListItemChatModernAttachmentOtherBinding.bind(attachment0);

      id = R.id.avatar;
      // findChildViewById is generic, so the cast to SimpleDraweeView happens at this assignment;
      // a view of another class under this id throws ClassCastException rather than being reported
      // as missing, and the same holds for every typed lookup below.
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blurred_people;
      View blurredPeople = ViewBindings.findChildViewById(rootView, id);
      if (blurredPeople == null) {
        break missingId;
      }
      // Same nested binding for blurred_people; its failures come out of
      // ListItemChatBlurredPeopleBinding.bind rather than through this block.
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

      id = R.id.message_complain_action;
      TextView messageComplainAction = ViewBindings.findChildViewById(rootView, id);
      if (messageComplainAction == null) {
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

      id = R.id.message_lock_photo1;
      RoundedImageView messageLockPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto1 == null) {
        break missingId;
      }

      id = R.id.message_lock_photo1_container;
      FrameLayout messageLockPhoto1Container = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto1Container == null) {
        break missingId;
      }

      id = R.id.message_lock_photo1_overlay;
      FrameLayout messageLockPhoto1Overlay = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto1Overlay == null) {
        break missingId;
      }

      id = R.id.message_lock_photo2;
      RoundedImageView messageLockPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto2 == null) {
        break missingId;
      }

      id = R.id.message_lock_photo2_container;
      FrameLayout messageLockPhoto2Container = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto2Container == null) {
        break missingId;
      }

      id = R.id.message_lock_photo2_overlay;
      FrameLayout messageLockPhoto2Overlay = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto2Overlay == null) {
        break missingId;
      }

      id = R.id.message_lock_photo3;
      RoundedImageView messageLockPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto3 == null) {
        break missingId;
      }

      id = R.id.message_lock_photo3_container;
      FrameLayout messageLockPhoto3Container = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto3Container == null) {
        break missingId;
      }

      id = R.id.message_lock_photo3_overlay;
      FrameLayout messageLockPhoto3Overlay = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhoto3Overlay == null) {
        break missingId;
      }

      id = R.id.message_lock_photo_container;
      CardView messageLockPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLockPhotoContainer == null) {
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

      id = R.id.other_message_container;
      LinearLayout otherMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherMessageContainer == null) {
        break missingId;
      }

      id = R.id.redirect_btn;
      Button redirectBtn = ViewBindings.findChildViewById(rootView, id);
      if (redirectBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor parameters, and many of them share a type, such as the several TextViews and
      // FrameLayouts, so the type checker would not catch two swapped arguments.
      return new ListItemModernChatOtherBinding((LinearLayout) rootView, binding_attachment0,
          avatar, binding_blurredPeople, bubble, buyVipBtn, chatMessageDynamicPadding, date,
          message, messageComplainAction, messageContainerAudio, messageControlBtnAudio,
          messageDurationAudio, messageLockPhoto1, messageLockPhoto1Container,
          messageLockPhoto1Overlay, messageLockPhoto2, messageLockPhoto2Container,
          messageLockPhoto2Overlay, messageLockPhoto3, messageLockPhoto3Container,
          messageLockPhoto3Overlay, messageLockPhotoContainer, messageTime, messageTimeAudio,
          messageVisualizationAudio, messageWinkContainer, otherMessageContainer, redirectBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is what callers see for any missing view, whether they came through
    // inflate or called bind directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
