/*
 * Shows a screen for sending a crush gift to another user, either as a reply or as a new gift, and
 * sends each button tap down one of three paths. While the rewarded-ad test is active, a completed
 * ad triggers the server call. In debug builds where a saved popup flag is set, the gift is sent
 * directly without payment. Otherwise the in-app purchase flow runs, and the server call follows a
 * completed purchase. Arguments are read in onCreate, and onViewCreated loads the product and the
 * free flag before initCrush builds the layout, so the click handlers depend on that order.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.galbelio.pojo.InApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.BuildConfig;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.messages.CrushGiftData;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.CrushRewardedTest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class CrushGiftsFragment extends BaseFragment {
    /**
     * Crush in-app product cached in onViewCreated and used only to show the price;
     * startBillingFlow asks the provider for the product again instead of reading this field.
     */
    private InApp skuDetails;
    /**
     * True only in debug builds once the saved popup flag is set; it hides the price, forces the
     * new-gift layout and lets the send button skip billing.
     */
    private boolean isCanSendForFree;

    /**
     * Bundle keys shared by getInstance, which writes them, and readArgs, which reads them back.
     */
    private static String PARAM_USER_MODEL = "user_model";
    private static String PARAM_REPLY = "reply";
    private static String PARAM_FAKE = "fake";

    private UserModel otherUser;

    /**
     * Both flags come from the arguments and pick the layout; every analytics event is tagged with
     * them as reply/new and CC/real_user.
     */
    boolean isReplyGift;
    boolean isFakeUser;

    /**
     * Rewarded-ad loader for the gift placement, looked up when the fragment object is
     * constructed; it is only initialised while the ad test is active.
     */
    AdsRewardedMediation rewardedMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.GIFT_REWARD);

    /**
     * Values go into the argument Bundle rather than fields, so they are restored when the system
     * recreates the fragment.
     */
    public static CrushGiftsFragment getInstance(UserModel otherUser, boolean isReply, boolean isFake) {
        CrushGiftsFragment fragment = new CrushGiftsFragment();

        Bundle args = new Bundle();
        args.putBoolean(PARAM_REPLY, isReply);
        args.putParcelable(PARAM_USER_MODEL, otherUser);
        args.putBoolean(PARAM_FAKE, isFake);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_crush_gifts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the view exists, because initCrush and every click handler depend on
        // otherUser and the two flags.
        readArgs(getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts loading the ad when the view appears, so it may be ready by the time the user
        // taps a button.
        if (CrushRewardedTest.Companion.isInTest()) prepareRewardedAds();

        skuDetails = ChatSettingProvider.getInstance().getCrushInappProduct();
        isCanSendForFree = BuildConfig.DEBUG && SharedPrefs.getInstance().getBoolean("wasShownGreatMovePopup", false);

        initCrush(view);
    }

    /**
     * Reply button handler. In the ad test it registers a listener that sends the gift and closes
     * the activity after a completed ad, then logs the initiation. Outside the test it starts
     * billing with isNewCrushGift false, so a failed purchase from this path logs nothing in
     * onPurchaseError.
     */
    private void handleOnReplyClick(View v) {
        if (CrushRewardedTest.Companion.isInTest()) {
            rewardedMediation.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
                @Override
                public void onRewardComplete() {
                    sendPresentCrushRequest("activated", new OnPresentCrushCallback() {
                        @Override
                        public void onCrushDataReceived(CrushGiftData data) {
                            if (getActivity() == null) return;

                            getActivity().finish();
                        }
                    });
                }

                @Override
                public void onRewardDecline() { }
            });

            Map<String, String> params = new HashMap<>();
            params.put("name", "vip_sympaty_reward_initiated");
            params.put("type", "crush_gift");
            params.put("to", (isFakeUser) ? "CC" : "real_user");
            params.put("placement", "gift_section");
            params.put("gift_state", (isReplyGift) ? "reply" : "new");
            Statistic.getInstance().incrementEvent(params);
            // If the ad has not loaded yet, the tap only records the initiated event, and the user
            // must tap again.
            if(rewardedMediation.isLoaded()) rewardedMediation.showAdvert();
            return;
        }

        startBillingFlow(false);
    }

    private void handleOnSendClick(View v) {
        // Guards against a tap that arrives after the fragment has been detached.
        if (!isAdded()) return;

        if (CrushRewardedTest.Companion.isInTest()) {
            rewardedMediation.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
                @Override
                public void onRewardComplete() {
                    // The completed event is logged before the server call, and only on this send
                    // path; the reply path does not log it.
                    Map<String, String> params = new HashMap<>();
                    params.put("name", "vip_sympaty_reward_completed");
                    params.put("type", "crush_gift");
                    params.put("to", (isFakeUser) ? "CC" : "real_user");
                    params.put("placement", "gift_section");
                    params.put("gift_state", (isReplyGift) ? "reply" : "new");
                    Statistic.getInstance().incrementEvent(params);

                    sendPresentCrushRequest("activated", new OnPresentCrushCallback() {
                        @Override
                        public void onCrushDataReceived(CrushGiftData data) {
                            if (getActivity() == null) return;

                            getActivity().finish();
                        }
                    });
                }
                @Override
                public void onRewardDecline() { }
            });

            Map<String, String> params = new HashMap<>();
            params.put("name", "vip_sympaty_reward_initiated");
            params.put("type", "crush_gift");
            params.put("to", (isFakeUser) ? "CC" : "real_user");
            params.put("placement", "gift_section");
            params.put("gift_state", (isReplyGift) ? "reply" : "new");
            Statistic.getInstance().incrementEvent(params);

            if(rewardedMediation.isLoaded()) rewardedMediation.showAdvert();
            return;
        }

        // Free debug path: the server call happens straight away, and the activity closes only
        // once the request succeeds.
        if (isCanSendForFree) {
            sendPresentCrushRequest("activated", new OnPresentCrushCallback() {
                @Override
                public void onCrushDataReceived(CrushGiftData data) {
                    if (getActivity() == null) return;

                    getActivity().finish();
                }
            });

            return;
        }

        // Passing true means purchase errors from this button are logged.
        startBillingFlow(true);
    }

    /**
     * Finds the views and fills in either the reply container or the new-gift container, hiding
     * the other one and wiring the matching button handler.
     */
    private void initCrush(View view) {
        RoundedImageView replyAvatar = view.findViewById(R.id.crush_avatar);
        RoundedImageView newAvatar = view.findViewById(R.id.crush_new_avatar);

        TextView priceView = view.findViewById(R.id.crush_price);
        TextView newPriceView = view.findViewById(R.id.crush_new_price);
        LinearLayout rewardedAdsLayout = view.findViewById(R.id.crush_new_rewarded_price);
        LinearLayout replyRewardedAdsLayout = view.findViewById(R.id.crush_rewarded_price);
        TextView title = view.findViewById(R.id.crush_new_title);

        Button replyButton =  view.findViewById(R.id.crush_btn);
        Button newButton = view.findViewById(R.id.crush_new_btn);

        RelativeLayout replyLayout = view.findViewById(R.id.crush_reply_container);
        RelativeLayout newLayout = view.findViewById(R.id.crush_new_container);

        // The reply layout is used only when the free flag is off; a free send always shows the
        // new-gift layout, even for a reply.
        if (isReplyGift && !isCanSendForFree) {
            replyLayout.setVisibility(View.VISIBLE);
            newLayout.setVisibility(View.GONE);
            replyButton.setOnClickListener(this::handleOnReplyClick);

            // In the ad test the price text is replaced by the rewarded-ad block. Otherwise the
            // price is formatted from the product offer, and it keeps its layout text if no
            // product was loaded.
            if (CrushRewardedTest.Companion.isInTest()) {
                priceView.setVisibility(View.GONE);
                replyRewardedAdsLayout.setVisibility(View.VISIBLE);
            }
            else if (skuDetails != null)
                priceView.setText(getString(R.string.crush_gift_price_template, skuDetails.getOffer().getPrice()));

            if (replyAvatar != null && otherUser != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(otherUser.getAvatar().getMedium())
                        .into(replyAvatar);
            }
        } else {
            newLayout.setVisibility(View.VISIBLE);
            replyLayout.setVisibility(View.GONE);

            // The free flag hides the price, and the ad-test branch below hides it as well.
            newPriceView.setVisibility((isCanSendForFree) ? View.GONE : View.VISIBLE);
            title.setText(getString(R.string.crush_gift_new_title, otherUser.getName()));

            if (CrushRewardedTest.Companion.isInTest()) {
                newPriceView.setVisibility(View.GONE);
                rewardedAdsLayout.setVisibility(View.VISIBLE);
            }
            else if (skuDetails != null)
                newPriceView.setText(getString(R.string.crush_gift_price_template, skuDetails.getOffer().getPrice()));

            newButton.setText(getString(R.string.crush_gift_new_btn));
            newButton.setOnClickListener(this::handleOnSendClick);

            if (replyAvatar != null && otherUser != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(otherUser.getAvatar().getMedium())
                        .into(newAvatar);
            }
        }
    }

    /**
     * Billing success callback: logs to both analytics channels, fires the server request and
     * finishes the activity at once without waiting for the response. It returns null as the Unit
     * value the Kotlin lambda expects.
     */
    private Unit onPurchaseCompleted(List orders) {
        HashMap<String, String> paramsBi = new HashMap<>();
        paramsBi.put("to", (isFakeUser) ? "CC" : "real_user");
        paramsBi.put("placement", "gift_section");
        paramsBi.put("gift_state", (isReplyGift) ? "reply" : "new");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "purchase_vip_sympaty_purchase_completed",paramsBi);

        Map<String, String> params = new HashMap<>();
        params.put("name", "sent");
        params.put("type", "crush_gift");
        params.put("to", (isFakeUser) ? "CC" : "real_user");
        params.put("placement", "gift_section");
        params.put("gift_state", (isReplyGift) ? "reply" : "new");
        Statistic.getInstance().incrementEvent(params);

        // The callback is empty because closing the screen happens below, whatever the response.
        sendPresentCrushRequest("activated", new OnPresentCrushCallback() {
            @Override
            public void onCrushDataReceived(CrushGiftData data) {

            }
        });

        if (getActivity() == null) return null;
        getActivity().finish();

        return null;
    }

    /**
     * Logs only when isNewCrushGift is true, that is, from the send button. Response code -1 is
     * reported as user_close and any other code as other. For example, a reply-path failure with
     * code -1 logs nothing, and a send-path failure with code 3 logs reason other.
     */
    private Unit onPurchaseError(Boolean isNewCrushGift, Integer responseCode) {
        if (isNewCrushGift) {
            HashMap<String, String> paramsBi = new HashMap<>();
            paramsBi.put("to", (isFakeUser) ? "CC" : "real_user");
            paramsBi.put("placement", "gift_section");
            paramsBi.put("gift_state", (isReplyGift) ? "reply" : "new");
            paramsBi.put("reason", (responseCode == -1) ? "user_close" : "other");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "purchase_vip_sympaty_purchase_error",paramsBi);

            Map<String, String> params = new HashMap<>();
            params.put("name", "buy_error");
            params.put("type", "crush_gift");
            params.put("to", (isFakeUser) ? "CC" : "real_user");
            params.put("placement", "gift_section");
            params.put("gift_state", (isReplyGift) ? "reply" : "new");
            params.put("reason", (responseCode == -1) ? "user_close" : "other");
            Statistic.getInstance().incrementEvent(params);
        }

        return null;
    }

    private void prepareRewardedAds() {
        // Loading starts only when the ad is neither loaded nor loading, so creating the view
        // again does not start a second load.
        if (!rewardedMediation.isLoaded() && !rewardedMediation.isLoading())
            rewardedMediation.init(getBaseActivity());
    }

    private void readArgs(Bundle args) {
        // With null arguments the fields keep their defaults: otherUser stays null and both flags
        // stay false.
        if (args == null) return;

        otherUser = args.getParcelable(PARAM_USER_MODEL);
        isReplyGift = args.getBoolean(PARAM_REPLY, false);
        isFakeUser = args.getBoolean(PARAM_FAKE, false);
    }

    /**
     * Posts meeting.presentCrushGift for otherUser and, on a usable response, sends a BI chat
     * event built from the returned dialog status. Every success branch hands null to the
     * callback, so callers only learn that the request finished.
     */
    private void sendPresentCrushRequest(final String newState,
                                         final @Nullable OnPresentCrushCallback callback) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("user_id", otherUser.getId());

        // Whenever newState is non-null the request carries new_state activated, whatever string
        // was passed.
        if (newState != null) {
            params.put("new_state", "activated");
        }

        OapiRequest request = new OapiRequest("meeting.presentCrushGift", params);

        request.send(new OapiRequest.OapiCallback() {

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                // A missing or non-object dialogStatus, or a state other than activated, ends
                // early without the BI event, but the callback still fires.
                if (!response.getAsJsonObject().has("dialogStatus")) {
                    if (callback != null) {
                        callback.onCrushDataReceived(null);
                    }

                    return;
                }

                if (!(response.getAsJsonObject().get("dialogStatus") instanceof JsonObject)) {
                    if (callback != null) {
                        callback.onCrushDataReceived(null);
                    }

                    return;
                }

                if (newState != null && !newState.equals("activated")) {
                    if (callback != null) {
                        callback.onCrushDataReceived(null);
                    }

                    return;
                }

                JsonObject json = response.getAsJsonObject().get("dialogStatus").getAsJsonObject();

                String status = json.has("status")
                        ? json.get("status").getAsString()
                        : null;

                // The render flag counts only when the key is present and true; when it holds, the
                // BI app id is replaced by the system id below.
                boolean isVip = json.has("user_render_type_2")
                        && json.get("user_render_type_2").getAsBoolean();

                String userId = otherUser.getId();
                String userBiAppId = (otherUser.getBiAppId() != null)
                        ? otherUser.getBiAppId()
                        : null;

                // Users rendered with the second render type are reported under the system app id
                if (isVip) {
                    userBiAppId = "_system.cc";
                }

                // The BI event is skipped for ids that SweetMeet.isSweety or
                // SweetMeet.isSupportUser match.
                if (!SweetMeet.isSweety(otherUser.getId()) && !SweetMeet.isSupportUser(otherUser.getId())) {
                    new BIDashboardEvents().sendApChatSendMessage(status, userId, userBiAppId);
                }

                if (callback != null) {
                    callback.onCrushDataReceived(null);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Logs the purchase initiation to both analytics channels. When the crush product is null it
     * also logs a product_not_loaded error, then launches billing anyway with whatever the
     * provider returns.
     */
    private void startBillingFlow(boolean isNewCrushGift) {
        HashMap<String, String> paramsBi = new HashMap<>();
        paramsBi.put("to", (isFakeUser) ? "CC" : "real_user");
        paramsBi.put("placement", "gift_section");
        paramsBi.put("gift_state", (isReplyGift) ? "reply" : "new");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "purchase_vip_sympaty_purchase_initiated",paramsBi);

        Map<String, String> params = new HashMap<>();
        params.put("name", "buy_init");
        params.put("type", "crush_gift");
        params.put("to", (isFakeUser) ? "CC" : "real_user");
        params.put("placement", "gift_section");
        params.put("gift_state", (isReplyGift) ? "reply" : "new");
        Statistic.getInstance().incrementEvent(params);

        if (ChatSettingProvider.getInstance().getCrushInappProduct() == null) {

            HashMap<String, String> paramsBiProdNull = new HashMap<>();
            paramsBiProdNull.put("to", (isFakeUser) ? "CC" : "real_user");
            paramsBiProdNull.put("placement", "gift_section");
            paramsBiProdNull.put("gift_state", (isReplyGift) ? "reply" : "new");
            paramsBiProdNull.put("reason", "product_not_loaded");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "purchase_vip_sympaty_purchase_error",paramsBiProdNull);

            Map<String, String> paramsProdNull = new HashMap<>();
            paramsProdNull.put("name", "buy_error");
            paramsProdNull.put("type", "crush_gift");
            paramsProdNull.put("to", (isFakeUser) ? "CC" : "real_user");
            paramsProdNull.put("placement", "gift_section");
            paramsProdNull.put("gift_state", (isReplyGift) ? "reply" : "new");
            paramsProdNull.put("reason", "product_not_loaded");
            Statistic.getInstance().incrementEvent(paramsProdNull);
        }

        // Results arrive later through onPurchaseCompleted or onPurchaseError; the error lambda
        // captures isNewCrushGift so error logging depends on which button started the flow.
        BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(getActivity(),
                new HashMap<String, String>(),
                ChatSettingProvider.getInstance().getCrushInappProduct(),
                orders -> onPurchaseCompleted(orders),
                responseCode -> onPurchaseError(isNewCrushGift, responseCode));

        // A CRUSH_GIFT event with status OK is posted as soon as billing is launched, before any
        // purchase result is known.
        SweetMeetEventObject eventObject = new SweetMeetEventObject(EVENT_STATUS_CODE.OK, EVENT_TYPE.CRUSH_GIFT, null, null);
        SweetMeetEventBus.Companion.getInstance().notify(eventObject);
    }
}
