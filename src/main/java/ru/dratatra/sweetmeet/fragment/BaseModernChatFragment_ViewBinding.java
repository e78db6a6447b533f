/*
 * Wires the chat screen's views into a BaseModernChatFragment: it finds each view by id in an
 * inflated tree, stores it in the fragment's field, and hooks three views to fragment click
 * handlers. The constructor does all lookups and listener setup in order, and unbind later nulls
 * the same fields, detaches the three listeners and drops the fragment reference. The binding
 * keeps its own references to the three clickable views because the listeners must be removed from
 * those exact views. Unbind may run only once. A second call throws, since the fragment reference
 * it needs is already gone.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner;
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityLeftDialog;
import ru.dratatra.sweetmeet.widget.AiAssistantInChat;
import ru.dratatra.sweetmeet.widget.ChatSendPhotoForReward;
import ru.dratatra.sweetmeet.widget.FirstMessageHintView;
import ru.dratatra.sweetmeet.widget.NewMessageNotificationActionPopup;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout;
import ru.dratatra.sweetmeet.widget.UnreadFirstMessagePopupView;

public class BaseModernChatFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so null here means the binding is
   * spent.
   */
  private BaseModernChatFragment target;

  /**
   * Keeps the reward button view that received a listener, so unbind can remove the listener even
   * after the fragment field is cleared.
   */
  private View view7f0a094c;

  /**
   * Keeps the reward store view for the same reason: unbind detaches its listener through this
   * reference.
   */
  private View view7f0a0947;

  /**
   * Keeps the close button of the reward shop. The fragment has no field for it, so this is its
   * only reference in the binding.
   */
  private View view7f0a0887;

  @UiThread
  public BaseModernChatFragment_ViewBinding(final BaseModernChatFragment target, View source) {
    this.target = target;

    target.crushNotificationContainer = Utils.findRequiredViewAsType(source, R.id.crush_notification_container, "field 'crushNotificationContainer'", RelativeLayout.class);
    target.mRlShopOverlay = Utils.findRequiredViewAsType(source, R.id.rlShopOverlay, "field 'mRlShopOverlay'", RelativeLayout.class);
    target.mLlShopOptionsContainer = Utils.findRequiredViewAsType(source, R.id.llShopOptionsContainer, "field 'mLlShopOptionsContainer'", LinearLayout.class);
    target.mTvActivateDialog = Utils.findRequiredViewAsType(source, R.id.tvActivateDialog, "field 'mTvActivateDialog'", TextView.class);
    // One temporary reused for each view that both fills a field and gets a listener.
    View view;
    // Finds the view once, then casts it to LinearLayout. The lookup's description names both the
    // field and the handler method, so a missing id reports both. A wrong view class fails in the
    // cast.
    target.mLlShowReward = Utils.castView(view = Utils.findRequiredView(source, R.id.llShowReward, "field 'mLlShowReward' and method 'showRewardOnButton'"), R.id.llShowReward, "field 'mLlShowReward'", LinearLayout.class);
    view7f0a094c = view;
    // DebouncingOnClickListener passes clicks to doClick but drops repeats that arrive before it
    // re-enables, so a fast double tap normally runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls straight into the fragment. The handler runs as long as this listener stays
        // attached, so it must be removed in unbind.
        target.showRewardOnButton();
      }
    });
    target.mLlRewardtimeEnded = Utils.findRequiredViewAsType(source, R.id.llRewardTimeEnded, "field 'mLlRewardtimeEnded'", LinearLayout.class);
    // Same find, cast and listener pattern as the reward button, here routing clicks to the store
    // handler.
    target.mLlRewardStore = Utils.castView(view = Utils.findRequiredView(source, R.id.llRewardStore, "field 'mLlRewardStore' and method 'onStoreClicked'"), R.id.llRewardStore, "field 'mLlRewardStore'", LinearLayout.class);
    view7f0a0947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStoreClicked();
      }
    });
    target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tvActiveTime, "field 'mTvActiveTime'", TextView.class);
    target.aiAssistantInChat = Utils.findRequiredViewAsType(source, R.id.aiAssistantInChat, "field 'aiAssistantInChat'", AiAssistantInChat.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.unreadFirstMessagePopupView = Utils.findRequiredViewAsType(source, R.id.unreadFirstMessagePopupView, "field 'unreadFirstMessagePopupView'", UnreadFirstMessagePopupView.class);
    target.firstMessageHintView = Utils.findRequiredViewAsType(source, R.id.firstMessageHintView, "field 'firstMessageHintView'", FirstMessageHintView.class);
    target.chatPhotoForReward = Utils.findRequiredViewAsType(source, R.id.chatPhotoForReward, "field 'chatPhotoForReward'", ChatSendPhotoForReward.class);
    target.mMessagesListView = Utils.findRequiredViewAsType(source, R.id.listChat, "field 'mMessagesListView'", ListView.class);
    // Plain View lookups like this one and the following ones accept any view type with the id,
    // because the fragment fields are declared as View.
    target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
    target.mMutualSmallView = Utils.findRequiredView(source, R.id.chat_mutual_small, "field 'mMutualSmallView'");
    target.mMutualView = Utils.findRequiredView(source, R.id.chat_mutual, "field 'mMutualView'");
    target.mUserDetailContainer = Utils.findRequiredView(source, R.id.user_detail_container, "field 'mUserDetailContainer'");
    target.mInputLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mInputLinearLayout'", LinearLayout.class);
    // Typed as ViewGroup, so any container class in the layout satisfies the cast.
    target.mInputViewContainer = Utils.findRequiredViewAsType(source, R.id.layoutInputs, "field 'mInputViewContainer'", ViewGroup.class);
    target.mBlacklistView = Utils.findRequiredView(source, R.id.layoutInputsBlacklist, "field 'mBlacklistView'");
    target.mCanSendView = Utils.findRequiredView(source, R.id.chat_can_send_container, "field 'mCanSendView'");
    target.mCantSendView = Utils.findRequiredView(source, R.id.chat_cant_send_container, "field 'mCantSendView'");
    target.mRequestErrorBlockView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlockView'");
    target.mCantSendReasonContainer = Utils.findRequiredViewAsType(source, R.id.chat_cant_send_reason_container, "field 'mCantSendReasonContainer'", ViewGroup.class);
    target.mSoftKeyboardResponsiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.soft_keyboard_responsive_layout, "field 'mSoftKeyboardResponsiveRelativeLayout'", SoftKeyboardResponsiveRelativeLayout.class);
    target.chatUploadPhotoMotivatorContainer = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_container, "field 'chatUploadPhotoMotivatorContainer'", RelativeLayout.class);
    target.chatUploadPhotoMotivatorAvatarView = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_avatar, "field 'chatUploadPhotoMotivatorAvatarView'", ImageView.class);
    target.chatUploadPhotoMotivatorUsernameView = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_username, "field 'chatUploadPhotoMotivatorUsernameView'", TextView.class);
    target.chatUploadPhotoMotivatorDesc = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_desc, "field 'chatUploadPhotoMotivatorDesc'", TextView.class);
    target.chatUploadPhotoMotivatorActionButton = Utils.findRequiredViewAsType(source, R.id.chat_upload_photo_motivator_action, "field 'chatUploadPhotoMotivatorActionButton'", Button.class);
    target.crushNotificationTitle = Utils.findRequiredViewAsType(source, R.id.crush_notification_title, "field 'crushNotificationTitle'", TextView.class);
    target.crushNotificationBtn = Utils.findRequiredViewAsType(source, R.id.crush_notification_btn, "field 'crushNotificationBtn'", Button.class);
    // Each typed lookup checks the found view against the custom widget class. A layout that uses
    // a different class under the same id fails here at bind time.
    target.mNotificationMessagePopupTest = Utils.findRequiredViewAsType(source, R.id.notificationMessagePopupTest, "field 'mNotificationMessagePopupTest'", NewMessageNotificationActionPopup.class);
    target.rlPersonalDataAlert = Utils.findRequiredViewAsType(source, R.id.rlPersonalDataAlert, "field 'rlPersonalDataAlert'", ConstraintLayout.class);
    target.tvPersonalDataTitle = Utils.findRequiredViewAsType(source, R.id.tvPersonalDataTitle, "field 'tvPersonalDataTitle'", TextView.class);
    target.tvPersonalDataDescription = Utils.findRequiredViewAsType(source, R.id.tvPersonalDataDescription, "field 'tvPersonalDataDescription'", TextView.class);
    target.paidCoinsBubbleContainer = Utils.findRequiredViewAsType(source, R.id.coins_bubble_container, "field 'paidCoinsBubbleContainer'", LinearLayout.class);
    target.paidCoinsBubbleCloseView = Utils.findRequiredViewAsType(source, R.id.coins_bubble_close_cta, "field 'paidCoinsBubbleCloseView'", FrameLayout.class);
    target.paidCoinsBubbleOpenView = Utils.findRequiredViewAsType(source, R.id.coins_bubble_open_cta, "field 'paidCoinsBubbleOpenView'", FrameLayout.class);
    target.paidCoinsBubbleHiddenRulsContainer = Utils.findRequiredViewAsType(source, R.id.coins_bubble_hidden_rules_container, "field 'paidCoinsBubbleHiddenRulsContainer'", LinearLayout.class);
    target.paidCoinsBubbleGetView = Utils.findRequiredViewAsType(source, R.id.coins_bubble_get_cta, "field 'paidCoinsBubbleGetView'", LinearLayout.class);
    target.paidCoinsBubblePhotoUnlockTextView = Utils.findRequiredViewAsType(source, R.id.coinsBoxPhotoUnlockTextView, "field 'paidCoinsBubblePhotoUnlockTextView'", TextView.class);
    target.compatibilityBanner = Utils.findRequiredViewAsType(source, R.id.compatibilityBanner, "field 'compatibilityBanner'", CompatibilityInChatBanner.class);
    target.compatibilityLeft = Utils.findRequiredViewAsType(source, R.id.compatibilityLeft, "field 'compatibilityLeft'", CompatibilityLeftDialog.class);
    // Bound as a plain View with no listener attached here, so any touch handling for it lives in
    // the fragment.
    target.clickDetector = Utils.findRequiredView(source, R.id.clickDetector, "field 'clickDetector'");
    // A method-only binding: the view gets a click handler but no fragment field, so its reference
    // lives only in the binding.
    view = Utils.findRequiredView(source, R.id.ivCloseRewardShop, "method 'closeRewardShopClicked'");
    view7f0a0887 = view;
    // Debounced like the other two listeners, and routed to the fragment's close handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeRewardShopClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModernChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the work means any later call hits the guard above and throws.
    this.target = null;

    target.crushNotificationContainer = null;
    target.mRlShopOverlay = null;
    target.mLlShopOptionsContainer = null;
    target.mTvActivateDialog = null;
    target.mLlShowReward = null;
    target.mLlRewardtimeEnded = null;
    target.mLlRewardStore = null;
    target.mTvActiveTime = null;
    target.aiAssistantInChat = null;
    target.mRoot = null;
    target.unreadFirstMessagePopupView = null;
    target.firstMessageHintView = null;
    target.chatPhotoForReward = null;
    target.mMessagesListView = null;
    target.mPreloaderView = null;
    target.mMutualSmallView = null;
    target.mMutualView = null;
    target.mUserDetailContainer = null;
    target.mInputLinearLayout = null;
    target.mInputViewContainer = null;
    target.mBlacklistView = null;
    target.mCanSendView = null;
    target.mCantSendView = null;
    target.mRequestErrorBlockView = null;
    target.mCantSendReasonContainer = null;
    target.mSoftKeyboardResponsiveRelativeLayout = null;
    target.chatUploadPhotoMotivatorContainer = null;
    target.chatUploadPhotoMotivatorAvatarView = null;
    target.chatUploadPhotoMotivatorUsernameView = null;
    target.chatUploadPhotoMotivatorDesc = null;
    target.chatUploadPhotoMotivatorActionButton = null;
    target.crushNotificationTitle = null;
    target.crushNotificationBtn = null;
    target.mNotificationMessagePopupTest = null;
    target.rlPersonalDataAlert = null;
    target.tvPersonalDataTitle = null;
    target.tvPersonalDataDescription = null;
    target.paidCoinsBubbleContainer = null;
    target.paidCoinsBubbleCloseView = null;
    target.paidCoinsBubbleOpenView = null;
    target.paidCoinsBubbleHiddenRulsContainer = null;
    target.paidCoinsBubbleGetView = null;
    target.paidCoinsBubblePhotoUnlockTextView = null;
    target.compatibilityBanner = null;
    target.compatibilityLeft = null;
    target.clickDetector = null;

    // Listeners are removed through the binding's own references because the matching fragment
    // fields were already nulled above, and the close button never had a field. After detaching,
    // each reference is nulled so the binding holds no views either.
    view7f0a094c.setOnClickListener(null);
    view7f0a094c = null;
    view7f0a0947.setOnClickListener(null);
    view7f0a0947 = null;
    view7f0a0887.setOnClickListener(null);
    view7f0a0887 = null;
  }
}
