/*
 * Wraps the chat screen's inflated layout in one object that holds a typed reference to each view
 * the screen uses. The inflate overloads build the view tree from R.layout.fragment_chat and pass
 * it to bind. bind looks up every required child by id, in a fixed order, and then hands them all
 * to the private constructor. Two children are included sub-layouts, so they are wrapped in their
 * own bindings rather than stored as plain views. The root itself is a
 * SoftKeyboardResponsiveRelativeLayout and is reachable both through getRoot and through the
 * softKeyboardResponsiveLayout field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout;

/**
 * Every field is final and set once in the constructor. Since the constructor is private,
 * instances come only from bind, directly or through inflate, so each reference here has already
 * been checked to be non-null.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * This is the same object as softKeyboardResponsiveLayout. bind casts rootView to fill both, so
   * the two never differ.
   */
  @NonNull
  private final SoftKeyboardResponsiveRelativeLayout rootView;

  @NonNull
  public final RelativeLayout answersContainer;

  @NonNull
  public final View answersDivider;

  @NonNull
  public final RecyclerView answersRv;

  @NonNull
  public final TextView bestWayToStartConversationDesc;

  @NonNull
  public final LinearLayout chatCanSendContainer;

  @NonNull
  public final TextView chatCanSendDescriptionTextView;

  @NonNull
  public final LinearLayout chatCantSendContainer;

  @NonNull
  public final TextView chatGiftMotivatorBubble;

  @NonNull
  public final FrameLayout chatInfoBadgeContainer;

  @NonNull
  public final LinearLayout chatMutual;

  @NonNull
  public final SimpleDraweeView chatMutualAvatar;

  @NonNull
  public final SimpleDraweeView chatMutualAvatarMy;

  @NonNull
  public final LinearLayout chatMutualAvatarsContainer;

  @NonNull
  public final TextView chatMutualDate;

  /**
   * This holds a binding for an included layout, not a View. Its own fields reach that layout's
   * children, and its getRoot gives the view found under R.id.chat_mutual_small.
   */
  @NonNull
  public final ListItemChatMutualBinding chatMutualSmall;

  @NonNull
  public final TextView chatMutualText;

  @NonNull
  public final LinearLayout chatWannaTalk;

  @NonNull
  public final RelativeLayout firstMessagesContainer;

  @NonNull
  public final TextView firstMessagesMotivatorText;

  @NonNull
  public final LinearLayout firstMessagesNameContainer;

  @NonNull
  public final TextView firstMessagesNameView;

  @NonNull
  public final SimpleDraweeView firstMessagesUserAvatar;

  @NonNull
  public final RecyclerView firstMessagesUserRv;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout isReadMessageBlock;

  @NonNull
  public final FrameLayout layoutInputs;

  @NonNull
  public final LinearLayout layoutInputsBlacklist;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listChat;

  @NonNull
  public final TextView motivatorText;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sendCustomMessageVipContainer;

  @NonNull
  public final Button sendCustomVipCustomBtn;

  @NonNull
  public final Button sendCustomVipHiBtn;

  @NonNull
  public final ImageView sendGiftArrow;

  @NonNull
  public final Button sendMessageVipBtn;

  @NonNull
  public final LinearLayout sendMessageVipContainer;

  @NonNull
  public final TextView sendMessageVipTitle;

  /**
   * No child lookup fills this field. bind casts the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout;

  @NonNull
  public final TextView textView2;

  /**
   * Like chatMutualSmall, this holds a nested binding built from the view with id
   * R.id.user_detail_container rather than the view itself.
   */
  @NonNull
  public final ViewDetailedUserInfoBinding userDetailContainer;

  @NonNull
  public final SimpleDraweeView wannaTalkAvatar;

  @NonNull
  public final TextView wannaTalkTitle;

  /**
   * Only bind calls this. Arguments are matched by position, so the argument list in bind must
   * follow this parameter order exactly. Swapping two arguments of the same type, such as two
   * TextViews, would compile and silently point a field at the wrong view.
   */
  private FragmentChatBinding(@NonNull SoftKeyboardResponsiveRelativeLayout rootView,
      @NonNull RelativeLayout answersContainer, @NonNull View answersDivider,
      @NonNull RecyclerView answersRv, @NonNull TextView bestWayToStartConversationDesc,
      @NonNull LinearLayout chatCanSendContainer, @NonNull TextView chatCanSendDescriptionTextView,
      @NonNull LinearLayout chatCantSendContainer, @NonNull TextView chatGiftMotivatorBubble,
      @NonNull FrameLayout chatInfoBadgeContainer, @NonNull LinearLayout chatMutual,
      @NonNull SimpleDraweeView chatMutualAvatar, @NonNull SimpleDraweeView chatMutualAvatarMy,
      @NonNull LinearLayout chatMutualAvatarsContainer, @NonNull TextView chatMutualDate,
      @NonNull ListItemChatMutualBinding chatMutualSmall, @NonNull TextView chatMutualText,
      @NonNull LinearLayout chatWannaTalk, @NonNull RelativeLayout firstMessagesContainer,
      @NonNull TextView firstMessagesMotivatorText,
      @NonNull LinearLayout firstMessagesNameContainer, @NonNull TextView firstMessagesNameView,
      @NonNull SimpleDraweeView firstMessagesUserAvatar,
      @NonNull RecyclerView firstMessagesUserRv, @NonNull RelativeLayout header,
      @NonNull LinearLayout isReadMessageBlock, @NonNull FrameLayout layoutInputs,
      @NonNull LinearLayout layoutInputsBlacklist, @NonNull LinearLayout linearLayout,
      @NonNull ListView listChat, @NonNull TextView motivatorText,
      @NonNull LinearLayout preloader, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout sendCustomMessageVipContainer,
      @NonNull Button sendCustomVipCustomBtn, @NonNull Button sendCustomVipHiBtn,
      @NonNull ImageView sendGiftArrow, @NonNull Button sendMessageVipBtn,
      @NonNull LinearLayout sendMessageVipContainer, @NonNull TextView sendMessageVipTitle,
      @NonNull SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout,
      @NonNull TextView textView2, @NonNull ViewDetailedUserInfoBinding userDetailContainer,
      @NonNull SimpleDraweeView wannaTalkAvatar, @NonNull TextView wannaTalkTitle) {
    this.rootView = rootView;
    this.answersContainer = answersContainer;
    this.answersDivider = answersDivider;
    this.answersRv = answersRv;
    this.bestWayToStartConversationDesc = bestWayToStartConversationDesc;
    this.chatCanSendContainer = chatCanSendContainer;
    this.chatCanSendDescriptionTextView = chatCanSendDescriptionTextView;
    this.chatCantSendContainer = chatCantSendContainer;
    this.chatGiftMotivatorBubble = chatGiftMotivatorBubble;
    this.chatInfoBadgeContainer = chatInfoBadgeContainer;
    this.chatMutual = chatMutual;
    this.chatMutualAvatar = chatMutualAvatar;
    this.chatMutualAvatarMy = chatMutualAvatarMy;
    this.chatMutualAvatarsContainer = chatMutualAvatarsContainer;
    this.chatMutualDate = chatMutualDate;
    this.chatMutualSmall = chatMutualSmall;
    this.chatMutualText = chatMutualText;
    this.chatWannaTalk = chatWannaTalk;
    this.firstMessagesContainer = firstMessagesContainer;
    this.firstMessagesMotivatorText = firstMessagesMotivatorText;
    this.firstMessagesNameContainer = firstMessagesNameContainer;
    this.firstMessagesNameView = firstMessagesNameView;
    this.firstMessagesUserAvatar = firstMessagesUserAvatar;
    this.firstMessagesUserRv = firstMessagesUserRv;
    this.header = header;
    this.isReadMessageBlock = isReadMessageBlock;
    this.layoutInputs = layoutInputs;
    this.layoutInputsBlacklist = layoutInputsBlacklist;
    this.linearLayout = linearLayout;
    this.listChat = listChat;
    this.motivatorText = motivatorText;
    this.preloader = preloader;
    this.progressBar = progressBar;
    this.sendCustomMessageVipContainer = sendCustomMessageVipContainer;
    this.sendCustomVipCustomBtn = sendCustomVipCustomBtn;
    this.sendCustomVipHiBtn = sendCustomVipHiBtn;
    this.sendGiftArrow = sendGiftArrow;
    this.sendMessageVipBtn = sendMessageVipBtn;
    this.sendMessageVipContainer = sendMessageVipContainer;
    this.sendMessageVipTitle = sendMessageVipTitle;
    this.softKeyboardResponsiveLayout = softKeyboardResponsiveLayout;
    this.textView2 = textView2;
    this.userDetailContainer = userDetailContainer;
    this.wannaTalkAvatar = wannaTalkAvatar;
    this.wannaTalkTitle = wannaTalkTitle;
  }

  /**
   * The return type is narrowed from View to SoftKeyboardResponsiveRelativeLayout, which Java
   * allows for overrides. Callers therefore get the keyboard-aware layout without a cast.
   */
  @Override
  @NonNull
  public SoftKeyboardResponsiveRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater cannot build
   * layout params for the root from its layout_ attributes, and the caller must add the returned
   * root to a container itself.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * A non-null parent with attachToParent false still lets the inflater give the root layout
   * params that fit that parent, without adding it.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent. LayoutInflater returns the parent instead of
    // the inflated root when it attaches, and bind needs the root. Attaching is done by hand just
    // below instead.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent by this point. If bind then
    // throws for a missing view, the root stays added even though no binding is returned.
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first required view it cannot find, so a partly built
   * binding is never returned. findChildViewById is generic and casts its result to the declared
   * local type, so a view of the wrong class under an expected id throws ClassCastException
   * instead. rootView must itself be a SoftKeyboardResponsiveRelativeLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Java keeps labels in a separate namespace from variables, so this label does not clash with
    // the String missingId declared after the block.
    missingId: {
      // id is assigned before each lookup, not after. On a break it therefore still names the view
      // that was just found missing, and the message after the block uses it.
      id = R.id.answers_container;
      RelativeLayout answersContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersContainer == null) {
        break missingId;
      }

      id = R.id.answers_divider;
      View answersDivider = ViewBindings.findChildViewById(rootView, id);
      if (answersDivider == null) {
        break missingId;
      }

      id = R.id.answers_rv;
      RecyclerView answersRv = ViewBindings.findChildViewById(rootView, id);
      if (answersRv == null) {
        break missingId;
      }

      id = R.id.best_way_to_start_conversation_desc;
      TextView bestWayToStartConversationDesc = ViewBindings.findChildViewById(rootView, id);
      if (bestWayToStartConversationDesc == null) {
        break missingId;
      }

      id = R.id.chat_can_send_container;
      LinearLayout chatCanSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatCanSendContainer == null) {
        break missingId;
      }

      id = R.id.chat_can_send_description_text_view;
      TextView chatCanSendDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatCanSendDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.chat_cant_send_container;
      LinearLayout chatCantSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatCantSendContainer == null) {
        break missingId;
      }

      id = R.id.chat_gift_motivator_bubble;
      TextView chatGiftMotivatorBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatGiftMotivatorBubble == null) {
        break missingId;
      }

      id = R.id.chat_info_badge_container;
      FrameLayout chatInfoBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatInfoBadgeContainer == null) {
        break missingId;
      }

      id = R.id.chat_mutual;
      LinearLayout chatMutual = ViewBindings.findChildViewById(rootView, id);
      if (chatMutual == null) {
        break missingId;
      }

      id = R.id.chat_mutual_avatar;
      SimpleDraweeView chatMutualAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualAvatar == null) {
        break missingId;
      }

      id = R.id.chat_mutual_avatar_my;
      SimpleDraweeView chatMutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.chat_mutual_avatars_container;
      LinearLayout chatMutualAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualAvatarsContainer == null) {
        break missingId;
      }

      id = R.id.chat_mutual_date;
      TextView chatMutualDate = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualDate == null) {
        break missingId;
      }

      id = R.id.chat_mutual_small;
      // An included layout is found as a plain View first. The null check must come before the
      // nested bind, which needs a real view.
      View chatMutualSmall = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualSmall == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the included layout's children. A
      // missing child there throws from inside that call with its own message, and no break to the
      // label below happens.
      ListItemChatMutualBinding binding_chatMutualSmall = ListItemChatMutualBinding.bind(chatMutualSmall);

      id = R.id.chat_mutual_text;
      TextView chatMutualText = ViewBindings.findChildViewById(rootView, id);
      if (chatMutualText == null) {
        break missingId;
      }

      id = R.id.chat_wanna_talk;
      LinearLayout chatWannaTalk = ViewBindings.findChildViewById(rootView, id);
      if (chatWannaTalk == null) {
        break missingId;
      }

      id = R.id.first_messages_container;
      RelativeLayout firstMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstMessagesContainer == null) {
        break missingId;
      }

      id = R.id.first_messages_motivator_text;
      TextView firstMessagesMotivatorText = ViewBindings.findChildViewById(rootView, id);
      if (firstMessagesMotivatorText == null) {
        break missingId;
      }

      id = R.id.first_messages_name_container;
      LinearLayout firstMessagesNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstMessagesNameContainer == null) {
        break missingId;
      }

      id = R.id.first_messages_name_view;
      TextView firstMessagesNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstMessagesNameView == null) {
        break missingId;
      }

      id = R.id.first_messages_user_avatar;
      SimpleDraweeView firstMessagesUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstMessagesUserAvatar == null) {
        break missingId;
      }

      id = R.id.first_messages_user_rv;
      RecyclerView firstMessagesUserRv = ViewBindings.findChildViewById(rootView, id);
      if (firstMessagesUserRv == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.is_read_message_block;
      LinearLayout isReadMessageBlock = ViewBindings.findChildViewById(rootView, id);
      if (isReadMessageBlock == null) {
        break missingId;
      }

      // Some ids here are camelCase, such as layoutInputs and listChat, while most are snake_case.
      // Each local must use the exact id name from the layout, because the R.id constant names
      // follow the layout ids as written.
      id = R.id.layoutInputs;
      FrameLayout layoutInputs = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputs == null) {
        break missingId;
      }

      id = R.id.layoutInputsBlacklist;
      LinearLayout layoutInputsBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputsBlacklist == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listChat;
      ListView listChat = ViewBindings.findChildViewById(rootView, id);
      if (listChat == null) {
        break missingId;
      }

      id = R.id.motivator_text;
      TextView motivatorText = ViewBindings.findChildViewById(rootView, id);
      if (motivatorText == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_custom_message_vip_container;
      LinearLayout sendCustomMessageVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendCustomMessageVipContainer == null) {
        break missingId;
      }

      id = R.id.send_custom_vip_custom_btn;
      Button sendCustomVipCustomBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCustomVipCustomBtn == null) {
        break missingId;
      }

      id = R.id.send_custom_vip_hi_btn;
      Button sendCustomVipHiBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCustomVipHiBtn == null) {
        break missingId;
      }

      id = R.id.send_gift_arrow;
      ImageView sendGiftArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftArrow == null) {
        break missingId;
      }

      id = R.id.send_message_vip_btn;
      Button sendMessageVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageVipBtn == null) {
        break missingId;
      }

      id = R.id.send_message_vip_container;
      LinearLayout sendMessageVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageVipContainer == null) {
        break missingId;
      }

      id = R.id.send_message_vip_title;
      TextView sendMessageVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageVipTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so id is left at its previous value. Any other
      // root type fails here with ClassCastException rather than through the missing-view path.
      SoftKeyboardResponsiveRelativeLayout softKeyboardResponsiveLayout = (SoftKeyboardResponsiveRelativeLayout) rootView;

      // This lookup still runs after the cast above. A missing textView2 reports its own id,
      // R.id.textView2, because id is reassigned first.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.user_detail_container;
      // Found as a plain View and wrapped on the next line, the same two-step pattern used for
      // chatMutualSmall.
      View userDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailContainer == null) {
        break missingId;
      }
      // A failure inside ViewDetailedUserInfoBinding.bind also surfaces as that class's own
      // exception and skips the message built below.
      ViewDetailedUserInfoBinding binding_userDetailContainer = ViewDetailedUserInfoBinding.bind(userDetailContainer);

      id = R.id.wanna_talk_avatar;
      SimpleDraweeView wannaTalkAvatar = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkAvatar == null) {
        break missingId;
      }

      id = R.id.wanna_talk_title;
      TextView wannaTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (wannaTalkTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed, so every argument is non-null. The root is cast
      // again for the first parameter while softKeyboardResponsiveLayout is passed separately, so
      // the same object fills both fields. The binding_ wrappers go in place of the raw included
      // views.
      return new FragmentChatBinding((SoftKeyboardResponsiveRelativeLayout) rootView,
          answersContainer, answersDivider, answersRv, bestWayToStartConversationDesc,
          chatCanSendContainer, chatCanSendDescriptionTextView, chatCantSendContainer,
          chatGiftMotivatorBubble, chatInfoBadgeContainer, chatMutual, chatMutualAvatar,
          chatMutualAvatarMy, chatMutualAvatarsContainer, chatMutualDate, binding_chatMutualSmall,
          chatMutualText, chatWannaTalk, firstMessagesContainer, firstMessagesMotivatorText,
          firstMessagesNameContainer, firstMessagesNameView, firstMessagesUserAvatar,
          firstMessagesUserRv, header, isReadMessageBlock, layoutInputs, layoutInputsBlacklist,
          linearLayout, listChat, motivatorText, preloader, progressBar,
          sendCustomMessageVipContainer, sendCustomVipCustomBtn, sendCustomVipHiBtn, sendGiftArrow,
          sendMessageVipBtn, sendMessageVipContainer, sendMessageVipTitle,
          softKeyboardResponsiveLayout, textView2, binding_userDetailContainer, wannaTalkAvatar,
          wannaTalkTitle);
    }
    // Reached only through a break, because the block above ends in a return. id then holds the
    // first missing view's id. For example, a missing header gives "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName expands the int id into the package:type/name form, so the message shows a
    // readable id rather than a number. The check loop stops at the first missing view, so a
    // layout missing several views reports only the one checked earliest in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
