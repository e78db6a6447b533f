/*
 * Drives the one-to-one chat screen on top of BaseChatFragment by showing and hiding the extra
 * blocks around the message list. These are the "wanna talk" header, the gift motivator bubble and
 * the read-receipt VIP motivator. It also turns clicks on bot messages into navigation to other
 * screens, and runs a Google Play Billing subscription purchase for a VIP sale message. It shares
 * the inherited mUser, mAdapter and mMessagesListView with the base class, whose view binding must
 * have filled the bound fields before any show or hide method is called.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.BaseConversationsActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.LikesActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.services.Coins;
import ru.dratatra.sweetmeet.utils.Billing;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class ChatFragment extends BaseChatFragment {

    @BindView(R.id.is_read_message_block)
    View mIsReadMessageView;

    @BindView(R.id.chat_gift_motivator_bubble)
    View mGiftMotivatorBubbleView;

    @BindView(R.id.chat_wanna_talk)
    View mWannaTalkView;
    @BindView(R.id.wanna_talk_avatar)
    SimpleDraweeView mWannaTalkAvatarView;
    @BindView(R.id.wanna_talk_title)
    TextView mWannaTalkTitleView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clicks on the bubble come back to onClick below, which opens the gift screen for this id
        // and passes every other id to the superclass.
        mGiftMotivatorBubbleView.setOnClickListener(this);
    }

    @Override
    public void showWannaTalk() {
        mWannaTalkView.setVisibility(View.VISIBLE);

        // Shows the large avatar of the chat partner; mUser and its avatar must be non-null here.
        mWannaTalkAvatarView.setImageURI(Uri.parse(mUser.getAvatar().getLarge()));
        mWannaTalkTitleView.setText(getResources().getString(R.string.wanna_talk_chat_title, mUser.getName()));
    }

    @Override
    public void hideWannaTalk() {
        mWannaTalkView.setVisibility(View.GONE);
    }

    @Override
    public void showGiftMotivatorBubble() {
        // The bubble is only faded in when fully hidden, which keeps the list padding from being
        // increased twice by repeated calls.
        if (mGiftMotivatorBubbleView.getVisibility() == View.GONE) {
            mGiftMotivatorBubbleView.setAlpha(0);
            mGiftMotivatorBubbleView.setVisibility(View.VISIBLE);
            mGiftMotivatorBubbleView.animate().setDuration(500).alpha(1).start();

            int paddingLeft = mMessagesListView.getPaddingLeft();
            int paddingRight = mMessagesListView.getPaddingRight();
            int paddingTop = mMessagesListView.getPaddingTop();
            int paddingBottom = mMessagesListView.getPaddingBottom();
            // The placeholder height is converted from dimension pixels and rounded, for example
            // 56.4 becomes 56, so hide can subtract exactly the same integer.
            int bubbleHeight = Math.round(getResources().getDimension(R.dimen.chat_gift_motivator_bubble_placeholder_height));

            // Extra bottom padding keeps the last messages from being covered by the bubble.
            mMessagesListView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + bubbleHeight);
        }
    }

    @Override
    public void hideGiftMotivatorBubble() {
        // The null check lets this run after the views were unbound; the visibility check pairs
        // each padding decrease with one earlier increase.
        if (mGiftMotivatorBubbleView != null && mGiftMotivatorBubbleView.getVisibility() == View.VISIBLE) {
            mGiftMotivatorBubbleView.animate().setDuration(500).alpha(0).start();
            // Visibility is set to GONE right after starting the fade, so the guard in
            // showGiftMotivatorBubble passes on its next call.
            mGiftMotivatorBubbleView.setVisibility(View.GONE);

            // Removes the same rounded placeholder height that showGiftMotivatorBubble added,
            // restoring the earlier bottom padding.
            int paddingBottom = mMessagesListView.getPaddingBottom()
                    - Math.round(getResources().getDimension(R.dimen.chat_gift_motivator_bubble_placeholder_height));
            mMessagesListView.setPadding(
                    mMessagesListView.getPaddingLeft(),
                    mMessagesListView.getPaddingTop(),
                    mMessagesListView.getPaddingRight(),
                    paddingBottom
            );
        }
    }

    @Override
    protected void startProfileActivity() {
        // Counts the profile opening before navigating.
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
        // The gift page of the profile is locked whenever this conversation is blocked.
        intent.putExtra("ProfileActivity.PARAM_GIFT_PAGE_LOCK", mIsConversationBlocked);
        intent.putExtra("source", "chat");
        getBaseActivity().goToActivity(intent);
    }

    @Override
    public void onRedirectClicked(UserMessage message) {
        // Each known redirect place picks its screen and logs a matching "BOT" metric event; any
        // other value falls to the default and opens GameActivity.
        Intent intent;
        switch (message.getRedirectPlace()) {
            case WANNA_MEET_ACTIVITY:
                intent = new Intent(getActivity(), WhoWannaMeetActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_wanna_meet_activity");
                break;
            case LIKES_ACTIVITY:
                intent = new Intent(getActivity(), LikesActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_likes_activity");
                break;
            case FEED_ACTIVITY:
                intent = new Intent(getActivity(), ActivityFeedActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_feed_activity");
                break;
            case SETTINGS_ACTIVITY:
                intent = new Intent(getActivity(), SettingsActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_settings_activity");
                break;
            case SUPPORT_CHAT:
                intent = new Intent(getActivity(), ConversationsActivity.class);
                // Opens the chat with the support user instead of a separate screen, tagged with
                // the support source.
                intent.putExtra("ChatFragment.PARAM_USER_ID", SweetMeet.getSupportUserId());
                intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
                intent.putExtra("ChatFragment.FROM_SOURCE", "support");
                MetricaManager.getInstance().send("BOT", "redirect_support_chat");
                break;
            case MY_PROFILE_ACTIVITY:
                intent = new Intent(getActivity(), MyProfileActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_my_profile_activity");
                break;
            case OTHER_PROFILE_ACTIVITY:
                intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", message.getOtherProfile());
                intent.putExtra("source", "redirect_chat");
                MetricaManager.getInstance().send("BOT", "redirect_other_profile_activity");
                break;
            case ADD_COINS_ACTIVITY:
                intent = new Intent(getActivity(), AddCoinsActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_add_coins_activity");
                break;
            default:
                intent = new Intent(getActivity(), GameActivity.class);
                MetricaManager.getInstance().send("BOT", "redirect_card_activiry");
                break;
        }

        getBaseActivity().goToActivity(intent);
        // The current activity is finished after launching, so going back does not return to this
        // chat.
        getBaseActivity().finish();
    }

    @Override
    public void onVipSaleClick(UserMessage message) {
        // Records a statistic event for the click before anything else, even when the message has
        // no product id.
        Statistic.getInstance().increment(1033);

        String skuName = message.getVipSaleProductId();

        ArrayList<String> skusList = new ArrayList<>();
        // Without a product id the method does nothing further.
        if (skuName != null) {
            skusList.add(skuName);

            Billing.getInstance().getSkuDetails(skusList, new Billing.BillingCallback() {
                @Override
                public void call(BillingResult billingResult, List<SkuDetails> skuDetails) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Only the first returned entry is used, so the response must contain at
                        // least one SKU when the code is OK.
                        SkuDetails skuDetailsObject = skuDetails.get(0);

                        Billing.getInstance().launchBillingFlow(getActivity(), skuDetailsObject, new PurchasesUpdatedListener() {
                            @Override
                            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
                                // A null list returns before unBindBillingService is reached.
                                if (purchaseList == null) {
                                    return;
                                }
                                // Only the first purchase of the list is processed.
                                Purchase purchaseObject = purchaseList.get(0);
                                switch (billingResult.getResponseCode()) {
                                    case BillingClient.BillingResponseCode.OK:
                                        // Tags the purchase with the "assist_vip_sale" source and
                                        // handles it as a subscription; the callback runs after
                                        // processing.
                                        Billing.getInstance().setSource("assist_vip_sale").processResult(purchaseObject, BillingClient.SkuType.SUBS, new Billing.BillingCallback() {
                                            @Override
                                            public void call(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                                if (CurrentUserManager.getInstance().exists()) {
                                                    // Broadcasts the coin count change with 0 as the
                                                    // first value and the user's current coins, then
                                                    // reloads the user.
                                                    Coins.sendCoinsCountChangesToBroadcast(0, CurrentUserManager.getInstance().get().getCoins());
                                                    CurrentUserManager.getInstance().refresh();
                                                }

                                                // Redraws the messages so VIP-dependent content
                                                // updates; the adapter may already be gone.
                                                if (mAdapter != null) {
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void onUnavailableServicesCallback() {
                                            }
                                        });
                                        break;
                                    case BillingClient.BillingResponseCode.USER_CANCELED:
                                        // Other response codes besides OK and USER_CANCELED show
                                        // nothing.
                                        Toast.makeText(getContext(), R.string.purchase_cancelled, Toast.LENGTH_LONG).show();
                                        break;
                                }
                                // Runs for every non-null purchase list, whatever the response
                                // code.
                                Billing.getInstance().unBindBillingService();
                            }
                        });
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                        // On a lost connection the service is bound again and the whole click
                        // handler is retried, which again records the statistic and queries the
                        // SKU; this repeats for each disconnect.
                        Billing.getInstance().bindBillingService();
                        onVipSaleClick(message);
                    }
                }

                @Override
                public void onUnavailableServicesCallback() {
                    // Called when billing services are not available on the device.
                    Billing.getInstance().showUnavailableBillingPopup(getActivity());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5431:
                // For a result with request code 5431, messages are reloaded with loadMessages(0);
                // other codes only reach the superclass.
                loadMessages(0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_gift_motivator_bubble:
                startGiftActivity();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Leaves VIP users alone; otherwise fills the read-receipt block with gendered motivator text
     * and makes a tap open the VIP purchase screen.
     */
    private void tryShowBuyVipMotivator() {
        if (CurrentUserManager.getInstance().get().isVip()) {
            return;
        }

        // The text is chosen by the chat partner's gender, not the current user's.
        int titleId = mUser.isFemale() ? R.string.chat_vip_motivator_f : R.string.chat_vip_motivator_m;

        TextView motivatorText = mIsReadMessageView.findViewById(R.id.motivator_text);
        motivatorText.setText(getResources().getString(titleId));

        mIsReadMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVipStatusActivity();
            }
        });
    }

    private void startVipStatusActivity() {
        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intent.putExtra("param_vip_source", 2);
        getBaseActivity().goToActivity(intent);
    }

    @Override
    public void showIsReadMessageBlock() {
        // Skips VIP users and an empty adapter; the isEmpty check also guarantees getCount() - 1
        // below is at least 0.
        if (mAdapter == null || mUser == null || CurrentUserManager.getInstance().get().isVip() || mAdapter.isEmpty()) {
            return;
        }

        // Also skips when the block is already shown, and for the support user and isSweety users.
        if (mIsReadMessageView == null || mIsReadMessageView.getVisibility() == View.VISIBLE
            || SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            return;
        }

        // The block appears only when the newest message was sent by the current user.
        if (mAdapter.getItem(mAdapter.getCount() - 1).isMy()) {
            tryShowBuyVipMotivator();
            mIsReadMessageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideIsReadMessageBlock() {
        if (mIsReadMessageView == null) {
            return;
        }

        // Hides the block only for an existing non-VIP user, so for a VIP user the visibility is
        // left as is.
        if (CurrentUserManager.getInstance().exists() && !CurrentUserManager.getInstance().get().isVip() &&
                mIsReadMessageView.getVisibility() != View.GONE) {
            mIsReadMessageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void configureSecondaryViews() {
        super.configureSecondaryViews();
    }
}
