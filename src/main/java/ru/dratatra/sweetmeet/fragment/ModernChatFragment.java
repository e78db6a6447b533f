/*
 * Drives the extra chat-screen UI on top of BaseModernChatFragment for the chat partner held in
 * mUser. It shows or hides a "wanna talk" banner and shows a read-receipt block that sends non-VIP
 * users to the VIP screen. It also routes taps on bot redirect messages to the matching activity,
 * finishing the chat afterwards. The view fields are filled by ModernChatFragment_ViewBinding and
 * nulled on unbind, so some paths check them for null. A VIP sale tap fetches product details from
 * BillingExtended and launches the subscription. On success it broadcasts the coin count,
 * refreshes the current user and redraws the message list.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbelio.pojo.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.LikesActivity;
import ru.dratatra.sweetmeet.activity.ModernEventsActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import ru.dratatra.sweetmeet.services.Coins;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernChatFragment extends BaseModernChatFragment {

    /**
     * Read-receipt block. Its own visibility is the guard that stops showIsReadMessageBlock from
     * setting up the motivator again while the block is already shown.
     */
    @BindView(R.id.is_read_message_block)
    View mIsReadMessageView;
    @BindView(R.id.wanna_talk_avatar)
    SimpleDraweeView mWannaTalkAvatarView;
    @BindView(R.id.wanna_talk_title)
    TextView mWannaTalkTitleView;
    /**
     * Container toggled by showWannaTalk and hideWannaTalk; the avatar and title views inside it
     * are filled only when it is shown.
     */
    @BindView(R.id.chat_wanna_talk)
    View mWannaTalkView;

    @Override
    public void configureSecondaryViews() {
        super.configureSecondaryViews();

    }



    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Needs mUser and its avatar to be set. The title string takes the partner's name as its
     * format argument.
     */
    @Override
    public void showWannaTalk() {
        mWannaTalkView.setVisibility(View.VISIBLE);
        // Parses the large avatar URL string into a Uri for the drawee view to load.
        mWannaTalkAvatarView.setImageURI(Uri.parse(mUser.getAvatar().getLarge()));
        mWannaTalkTitleView.setText(getResources().getString(R.string.wanna_talk_chat_title, mUser.getName()));
    }

    @Override
    public void hideWannaTalk() {
        mWannaTalkView.setVisibility(View.GONE);
    }

    @Override
    public void hideGiftMotivatorBubble() {

    }

    @Override
    public void showGiftMotivatorBubble() {

    }


    /**
     * Shows the block only when all of these hold: the adapter and partner are loaded, and the
     * current user is not VIP. There must be at least one message, and the block must not already
     * be visible. The partner must be neither the support user nor a user for which
     * SweetMeet.isSweety is true. The last message must also be the current user's own.
     */
    @Override
    public void showIsReadMessageBlock() {

        if (mAdapter != null && mUser != null) {

            // Calls get() without the exists() check that hideIsReadMessageBlock makes, so a
            // current user must already be loaded.
            if (!CurrentUserManager.getInstance().get().isVip() && !mAdapter.isEmpty()) {


                if (mIsReadMessageView != null && mIsReadMessageView.getVisibility() != View.VISIBLE
                        && !SweetMeet.isSupportUser(mUser)
                        && !SweetMeet.isSweety(mUser)) {

                    // The !isEmpty check above keeps this index at 0 or more; with 3 messages it
                    // reads position 2.
                    if (mAdapter.getItem(mAdapter.getCount() - 1).isMy()) {
                        // Text and click listener are set before the block turns visible, so it
                        // appears already filled in.
                        tryShowBuyVipMotivator();
                        mIsReadMessageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Hides the block only when a current user exists and is not VIP; for a VIP user the block
     * keeps its current visibility.
     */
    @Override
    public void hideIsReadMessageBlock() {
        if (mIsReadMessageView != null) {
            if (CurrentUserManager.getInstance().exists()) {
                if (!CurrentUserManager.getInstance().get().isVip()) {
                    if (mIsReadMessageView.getVisibility() != View.GONE) {
                        mIsReadMessageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Picks the motivator text by the partner's gender (the _f string for a female partner, else
     * _m). It then makes the whole block open the VIP status screen. It repeats the caller's VIP
     * check, so it does nothing for a VIP user.
     */
    private void tryShowBuyVipMotivator() {
        if (!CurrentUserManager.getInstance().get().isVip()) {
            int msgId = (mUser.isFemale()) ? R.string.chat_vip_motivator_f : R.string.chat_vip_motivator_m;

            TextView motivatorText = mIsReadMessageView.findViewById(R.id.motivator_text);
            motivatorText.setText(getResources().getString(msgId));

            mIsReadMessageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVipStatusActivity();
                }
            });


        }
    }

    /**
     * Opens the partner's profile with no allowed actions and passes mIsConversationBlocked as the
     * gift page lock. It counts the open before navigating and sends two profile-view events
     * after.
     */
    @Override
    public void startProfileActivity() {

        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
        intent.putExtra("ProfileActivity.PARAM_GIFT_PAGE_LOCK", mIsConversationBlocked);
        intent.putExtra("source", "chat");
        getBaseActivity().goToActivity(this, intent);

        sendStatCase(StatCases.Profile_view);
        new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
    }

    /**
     * Marks the launch as a redirect and passes 2 under param_vip_source.
     */
    private void startVipStatusActivity() {
        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intent.putExtra("param_vip_source", 2);
        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * Only the gift motivator bubble is handled here; every other view id goes to the base class
     * handler.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_gift_motivator_bubble) {
            startGiftActivity();
        } else {
            super.onClick(v);
        }
    }


    /**
     * Success callback of the subscription flow. It broadcasts the current coin count with 0 as
     * the first argument, then starts a refresh of the current user with a callback that does
     * nothing. Last, it redraws the list if the adapter exists. Returns null as the Unit value the
     * Kotlin callback expects.
     */
    private Unit callbackCoinsSettleSuccess(List balanceResponses) {
        if (CurrentUserManager.getInstance().exists()) {
            Coins.sendCoinsCountChangesToBroadcast(0, CurrentUserManager.getInstance().get().getCoins());
            CurrentUserManager.getInstance().refreshWithMainScope(user -> null);
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        return null;
    }


    /**
     * After the base class handles the result, request code 5431 triggers loadMessages(0) whatever
     * the result code is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5431) {
            loadMessages(0);


        }
    }

    /**
     * Maps the message's redirect place to an intent and a BOT statistics event, then navigates
     * and finishes the hosting activity. Any place not listed falls to the default, which opens
     * GameActivity.
     */
    @Override
    public void onRedirectClicked(UserMessage msg) {
        final Intent intent;
        switch (msg.getRedirectPlace()) {

            case WANNA_MEET_ACTIVITY:

                intent = new Intent(getActivity(), WhoWannaMeetActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_wanna_meet_activity");

                break;
            case LIKES_ACTIVITY:

                intent = new Intent(getActivity(), LikesActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_likes_activity");

                break;
            case FEED_ACTIVITY:


                // Events config version 2 opens ModernEventsActivity; any other version opens
                // ActivityFeedActivity.
                intent = new Intent(getActivity(), EventsConfigProvider.getInstance().getVersion() != 2 ? ActivityFeedActivity.class : ModernEventsActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_feed_activity");
                break;
            case SETTINGS_ACTIVITY:

                intent = new Intent(getActivity(), SettingsActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_settings_activity");

                break;
            case SUPPORT_CHAT:

                // Opens the paid chat screen when paid chatters are enabled, otherwise the regular
                // chat screen. Both get the support user id and the "support" source.
                intent = new Intent(getActivity(), PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ?
                        PaidChatActivity.class : ChatActivity.class);
                intent.putExtra("ModernChatFragment.PARAM_USER_ID", SweetMeet.getSupportUserId());
                intent.putExtra("ModernChatFragment.FROM_SOURCE", "support");
                StatisticsManager.getInstance().send("BOT", "redirect_support_chat");
                break;
            case MY_PROFILE_ACTIVITY:

                intent = new Intent(getActivity(), MyProfileActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_my_profile_activity");
                break;
            case OTHER_PROFILE_ACTIVITY:

                intent = new Intent(getActivity(), ProfileActivity.class);
                // Passes the profile carried by the message, not the current chat partner.
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", msg.getOtherProfile());
                intent.putExtra("source", "redirect_chat");
                StatisticsManager.getInstance().send("BOT", "redirect_other_profile_activity");
                new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
                break;
            case ADD_COINS_ACTIVITY:

                intent = AddCoinsModernActivity.getAddCoinsIntent(getActivity());
                StatisticsManager.getInstance().send("BOT", "redirect_add_coins_activity");
                break;
            default:
                intent = new Intent(getActivity(), GameActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_card_activiry");
                break;
        }

        // Sent only when the partner is a system user, in addition to the BOT event and before
        // navigation.
        if (mUser != null && SweetMeet.isSystemUser(mUser))
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CUSTDEV", "click_on_redirect_message");

        getBaseActivity().goToActivity(this, intent);
        // Finishing right after goToActivity closes this chat screen, so the user does not return
        // to it from the redirect target.
        getBaseActivity().finish();
    }

    /**
     * Returns early when the fragment is not attached, because the billing calls need
     * getActivity(). Nothing more happens when the message carries no sale product id.
     */
    @Override
    public void onVipSaleClick(UserMessage userMessage) {

        if (!isAdded())
            return;
        Statistic.getInstance().increment(1033);

        String saleSku = userMessage.getVipSaleProductId();
        ArrayList<String> listSkuDetalis = new ArrayList<>();
        if (saleSku != null) {

            listSkuDetalis.add(saleSku);

            HashMap<String, Object> vipSubscryptionSKUParams = new HashMap<>();

            vipSubscryptionSKUParams.put("source", "assist_vip_sale");
            // Requests details for the single sale SKU. Success hands them to
            // launchVipSubscription; failure shows the billing-unavailable popup.
            BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                    listSkuDetalis,
                    skuDetails -> launchVipSubscription(vipSubscryptionSKUParams, (List) skuDetails),
                    () -> {
                        BillingExtended.Companion.getBillingExtendedInstance().showUnavailableBillingPopup(getActivity());
                        return null;
                    });
        }
    }

    /**
     * Launches the subscription for the first details entry, with source "assist_vip_sale".
     * Success goes to callbackCoinsSettleSuccess and failure shows the unavailable popup. Returns
     * null to fit the Unit-returning callback.
     */
    private Unit launchVipSubscription(HashMap<String, Object> vipSubscryptionSKUParams,
                                       List<Subscription> skuDetails) {
        BillingExtended.Companion.getBillingExtendedInstance()
                .launchSubBillingFlow(getActivity(), vipSubscryptionSKUParams, skuDetails.get(0),
                        balanceResponses -> callbackCoinsSettleSuccess(balanceResponses),
                        () -> {
                            BillingExtended.Companion.getBillingExtendedInstance()
                                    .showUnavailableBillingPopup(getActivity());
                            return null;
                        });
        return null;
    }
}
