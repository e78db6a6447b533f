/*
 * Plays a staged crush-gift scene between the current user and another user, and turns a purchase
 * or a rewarded ad into a server-side gift. Each animation stage is a ValueAnimator or Lottie view
 * whose end listener starts the next one, so the intro runs as one chain from
 * startFirstPartAnimation to startMotivatorsAnimation, which then branches into a waiting loop or
 * the finale. The purchase and reward callbacks both call sendPresentCrushRequest, whose success
 * stores the gift data and sets isBillingComplete. The waiting loop reads that flag at the end of
 * each cycle to start the finale, and the finish button hands the stored data to the callback
 * before dismissing.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.galbelio.pojo.InApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.PhotoManager;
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
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.CrushRewardedTest;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerDialogFragment;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.CustomProgressDialog;

/**
 * This is a full-screen dialog that plays a staged crush animation. The CTA either buys the crush
 * in-app product or, while the rewarded test is on, shows a rewarded ad. Either path sends
 * meeting.presentCrushGift and then plays the finale. setUser must be called before the view is
 * created, because view setup reads the user's name and avatar; without it the dialog closes.
 */
public class CrushAnimationDialog extends ReferrerDialogFragment {

    /**
     * Read for the other user's name, medium avatar and id; the id is sent as user_id, and the BI
     * app id may be reported to the dashboard after a successful request.
     */
    private UserModel user;

    /**
     * Loaded in initCTA from the chat settings; when null, the price text keeps its layout value
     * and startBillingFlow only records a product_not_loaded error.
     */
    private InApp productSku;
    /**
     * Holds the action_data parsed from a successful presentCrushGift response; it stays null
     * until then, and the finish button passes whatever it holds at click time.
     */
    private CrushGiftData crushGiftData;

    private RoundedImageView myAvatar;
    private RoundedImageView otherAvatar;
    private Button cta;
    private TextView ctaPrice;

    /**
     * The hearts play in sequence: baseHeart during the intro, loopHeart while waiting, finalHeart
     * at the start of the finale, loopHeart2 once my avatar has risen, and heartKiss last.
     */
    private LottieAnimationView heartKiss;
    private LottieAnimationView baseHeart;
    private LottieAnimationView loopHeart;
    LottieAnimationView loopHeart2;
    LottieAnimationView finalHeart;

    private RelativeLayout motivatorContainer;
    private TextView myTitle1;
    private TextView myTitle2;
    private TextView mySubtitle;
    private TextView otherName;
    private TextView otherSubtitle;
    private LinearLayout ctaContainer;
    private ImageView closeBtn;
    private LottieAnimationView heartsGenerator;
    private LinearLayout finishContainer;
    private TextView finishNames;
    private Button finishButton;
    /**
     * Shown in place of ctaPrice while the rewarded test is on; startCTAAnimation fades both
     * views, so whichever one is visible appears.
     */
    private LinearLayout ctaPriceRewarded;

    private OnCrushGiftDataReceivedCallback crushCallback;

    /**
     * These guards let each avatar slide-in run once, even if the end callback that starts it
     * fires more than once.
     */
    private boolean isMyAvatarStartFirstAnimation = false;
    private boolean isOtherAvatarStartFirstAnimation = false;

    private CustomProgressDialog mProgressDialog;
    /**
     * Picks "CC" or "real_user" for the "to" field of every analytics map built here.
     */
    private boolean isFakeUser = false;

    /**
     * Set to true only by a presentCrushGift success that carries data; the waiting loop and
     * onDismiss read it.
     */
    private boolean isBillingComplete = false;
    /**
     * When true, the scene skips the waiting loop and the CTA fade and goes from the motivators
     * straight into the finale.
     */
    private boolean isShowFullAnimation = false;
    /**
     * Transaction id returned by commitAllowingStateLoss in show; -1 means there is no back-stack
     * entry for dismiss to pop.
     */
    private int backStackId = -1;
    /**
     * Shared loader for the gift-reward placement; prepareRewardedAds starts its loading and sets
     * its reward listener.
     */
    AdsRewardedMediation rewardedMediation = RewardedAdvertsLoaderProvider.getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.GIFT_REWARD);
    String rewardedMediationPlacement = "";

    /**
     * Puts no arguments in the bundle; the user, callback and flags come only through the setters,
     * which is why a re-created instance has no user.
     */
    public static CrushAnimationDialog newInstance() {
        CrushAnimationDialog dialog = new CrushAnimationDialog();
        return dialog;
    }

    /**
     * Final stage: slides the finish button from its current offset back to 0 over 400 ms, and the
     * overshoot makes it bounce past its resting place.
     */
    private void animFinishButton() {
        ValueAnimator slideUpAnimator = ValueAnimator.ofFloat(finishButton.getTranslationY(), 0f);
        slideUpAnimator.setInterpolator(new OvershootInterpolator());
        slideUpAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            finishButton.setTranslationY(val);
        });
        slideUpAnimator.setDuration(400);
        slideUpAnimator.start();
    }

    /**
     * Called 500 ms after my avatar ends its finale rise; the kiss Lottie and the finish fade
     * chain start together.
     */
    final void animHeartKiss() {
        heartKiss.setVisibility(View.VISIBLE);
        heartKiss.playAnimation();

        animLastElements();
    }

    /**
     * Fades finishContainer in after a 1000 ms delay over 400 ms, then the names over 400 ms, then
     * the button over 400 ms, so the finish button settles about 2200 ms after the kiss starts.
     */
    private void animLastElements() {
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeInAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            finishContainer.setAlpha(val);
        });
        fadeInAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                animLastNames();
            }
        });
        fadeInAnimator.setDuration(400);
        fadeInAnimator.setStartDelay(1000);
        fadeInAnimator.start();
    }

    /**
     * Starts only once finishContainer is fully opaque, so the names fade in inside an already
     * visible container.
     */
    private void animLastNames() {
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeInAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            finishNames.setAlpha(val);
        });
        fadeInAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                animFinishButton();
            }
        });
        fadeInAnimator.setDuration(400);
        fadeInAnimator.start();

    }

    /**
     * Reached when the hearts generator ends; fades motivatorContainer in linearly over 1600 ms
     * before my avatar slides in.
     */
    private void animateMyContainer() {

        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);
        fadeInAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();

            motivatorContainer.setAlpha(val);
        });
        fadeInAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                startMyAvatarFirstAnimation();
            }
        });
        fadeInAnimator.setDuration(1600);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.start();
    }

    /**
     * Clears the reference after dismissing, so a later call from the loop or an error callback
     * does nothing.
     */
    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Binds the CTA and its prices. The rewarded test is read twice: here to choose which price
     * view shows, and again on every click to choose between an ad and billing.
     */
    private void initCTA(View profileView) {
        ctaContainer = profileView.findViewById(R.id.cta_container);
        cta = profileView.findViewById(R.id.cta);
        ctaPrice = profileView.findViewById(R.id.crush_price);
        ctaPriceRewarded = profileView.findViewById(R.id.crush_rewarded_price);
        productSku = ChatSettingProvider.getInstance().getCrushInappProduct();
        if (productSku != null)
            ctaPrice.setText(getString(R.string.crush_gift_price_template, productSku.getOffer().getPrice()));

        if (CrushRewardedTest.Companion.isInTest()) {
            ctaPrice.setVisibility(View.GONE);
            ctaPriceRewarded.setVisibility(View.VISIBLE);
        }

        String label = cta.getText().toString();
        // Capitalises only the first character, so "send crush" becomes "Send crush"; the rest of
        // the label keeps its case.
        label = label.substring(0, 1).toUpperCase() + label.substring(1);
        cta.setText(label);

        cta.setOnClickListener((v) -> {
            if (CrushRewardedTest.Companion.isInTest()) {
                HashMap<String, String> sections = new HashMap<>();
                sections.put("name", "vip_sympaty_reward_initiated");
                sections.put("type", "crush_gift");
                sections.put("to", isFakeUser ? "CC" : "real_user");
                sections.put("placement", "gift_section");
                sections.put("gift_state", "reply");

                Statistic.getInstance().incrementEvent(sections);
                // Without a loaded ad, the click records the initiated event and shows nothing;
                // when an ad does play, the reward listener set in prepareRewardedAds drives the
                // rest.
                if (rewardedMediation.isLoaded()) {
                    rewardedMediation.showAdvert();
                }
            } else {
                startBillingFlow();
            }
        });
    }

    private void initMyViews(View profileView) {
        myAvatar = profileView.findViewById(R.id.my_avatar);

        mySubtitle = profileView.findViewById(R.id.my_subtitle);
        motivatorContainer = profileView.findViewById(R.id.motivators_container);
        myTitle1 = profileView.findViewById(R.id.my_title1);
        myTitle2 = profileView.findViewById(R.id.my_title2);

        // Loads through the application context, so the Glide request follows the app's lifecycle
        // rather than this fragment's; the URL comes from PhotoManager, not from user.
        Glide.with(SweetMeet.getAppContext()).load(PhotoManager.getInstance().getAvatarUrl())
                .centerCrop().into(myAvatar);
    }

    private void initOtherViews(View profileView) {
        otherAvatar = profileView.findViewById(R.id.other_avatar);
        otherName = profileView.findViewById(R.id.other_name);
        otherSubtitle = profileView.findViewById(R.id.other_subtitle);
        heartsGenerator = profileView.findViewById(R.id.hearts_generator);

        // Requires user to be set; onCreateView returns early otherwise.
        otherName.setText(user.getName());
        Glide.with(SweetMeet.getAppContext()).load(user.getAvatar().getMedium()).centerCrop().into(otherAvatar);
    }

    /**
     * No update listener is attached, so this animator moves no view; after startDelay it acts as
     * a 2000 ms timer before loopAvatarsToStart. Together with the 965 ms up phase, one waiting
     * cycle lasts 2965 ms, so the finale can start up to about 2965 ms after isBillingComplete is
     * set.
     */
    private void loopAvatarsToEnd(long startDelay) {
        ValueAnimator loopAnimatorDown = ValueAnimator.ofFloat(myAvatar.getTranslationY(),
                -BaseUtils.dpToPx(SweetMeet.getAppContext(), 75));

        loopAnimatorDown.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loopAvatarsToStart();
            }
        });

        loopAnimatorDown.setStartDelay(startDelay);
        loopAnimatorDown.setDuration(2000);
        loopAnimatorDown.start();
    }

    /**
     * Together with loopAvatarsToEnd, this forms the waiting cycle after the CTA appears. Each up
     * phase ends by checking isBillingComplete: if set, it hides progress and plays the finale
     * once; otherwise it restarts the down phase with no delay while the dialog is still added. The
     * cycle runs while the purchase or reward is pending, and after a failed request until the
     * dialog is closed.
     */
    private void loopAvatarsToStart() {
        ValueAnimator loopAnimatorUp = ValueAnimator.ofFloat(myAvatar.getTranslationY(), 0);
        loopAnimatorUp.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isBillingComplete) {
                    animation.cancel();
                    hideProgress();
                    startFinalAnimations();
                } else if (isAdded()) {
                    loopAvatarsToEnd(0);
                }
            }
        });
        loopAnimatorUp.setDuration(965);
        loopAnimatorUp.start();
    }

    /**
     * Runs from onCreate, so the ad can load during the intro. Loading starts only when the loader
     * is neither loaded nor loading, and the host activity must then be a ReferrerActivity for the
     * cast to succeed.
     */
    private void prepareRewardedAds() {
        if (!rewardedMediation.isLoaded() && !rewardedMediation.isLoading()) {
            rewardedMediation.init((ReferrerActivity) getActivity());
        }

        rewardedMediation.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
            @Override
            public void onRewardComplete() {
                // The progress dialog stays up until the request fails or the waiting loop sees
                // isBillingComplete.
                showProgress();

                HashMap<String, String> sections = new HashMap<>();
                sections.put("name", "vip_sympaty_reward_completed");
                sections.put("type", "crush_gift");
                sections.put("placement", "sympathy_opened");
                sections.put("to", isFakeUser ? "CC" : "real_user");
                sections.put("gift_state", "reply");
                Statistic.getInstance().incrementEvent(sections);

                sendPresentCrushRequest("activated");
            }

            @Override
            public void onRewardDecline() {
            }
        });
    }

    /**
     * Sends meeting.presentCrushGift for user; a null status leaves new_state out, and both
     * callers here pass "activated". The failure paths only hide progress and leave
     * isBillingComplete false, so the waiting loop keeps cycling.
     */
    private void sendPresentCrushRequest(String status) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("user_id", user.getId());
        if (status != null){
            params.put("new_state", status);
        }

        OapiRequest request = new OapiRequest("meeting.presentCrushGift", params);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                hideProgress();
            }

            @Override
            public void onSuccess(@NonNull JsonElement data) {
                // A response without a "data" key is handled like an error: the progress dialog is
                // hidden and the flag stays false.
                if (!data.getAsJsonObject().has("data")) {
                    hideProgress();
                    return;
                }

                if (data.getAsJsonObject().has("dialogStatus")) {
                    JsonElement jsonElement = data.getAsJsonObject().get("dialogStatus");
                    // The dashboard event is sent only when dialogStatus is a JSON object and the
                    // request carried no status or "activated".
                    if (jsonElement instanceof JsonObject && (status == null || status.equals("activated"))) {
                        JsonObject jsonObject = data.getAsJsonObject().get("dialogStatus").getAsJsonObject();
                        String userStatus = jsonObject.has("status") ? jsonObject.get("status").getAsString() : null;

                        // Missing keys fall back, status to null and user_render_type_2 to false;
                        // when that flag is true, the reported uid becomes "_system.cc" instead of
                        // the BI app id.
                        boolean isUserRenderTypeCC = jsonObject.has("user_render_type_2") ?
                                jsonObject.get("user_render_type_2").getAsBoolean() : false;
                        String userId = user.getId();
                        String userUid = user.getBiAppId() != null ? user.getBiAppId() : null;

                        if (isUserRenderTypeCC) {
                            userUid = "_system.cc";
                        }

                        // Users that the app class flags through isSweety or isSupportUser produce
                        // no dashboard event.
                        if (!SweetMeet.isSweety(user.getId()) && !SweetMeet.isSupportUser(user.getId())) {
                            new BIDashboardEvents().sendApChatSendMessage(userStatus, userId, userUid);
                        }
                    }
                }

                // Expects data.action_data to be a JSON object, which Gson maps onto
                // CrushGiftData.
                JsonObject resultObject = data.getAsJsonObject().get("data").getAsJsonObject()
                        .get("action_data").getAsJsonObject();
                crushGiftData = new Gson().fromJson(resultObject, CrushGiftData.class);

                // Set after crushGiftData is assigned; the waiting loop picks the flag up at the
                // end of its current cycle and then hides the progress dialog.
                isBillingComplete = true;
            }
        });
    }

    /**
     * Skips when the fragment is detached, because the dialog needs a context; each call builds a
     * fresh dialog.
     */
    private void showProgress() {
        if (getContext() == null) {
            return;
        }
        mProgressDialog = new CustomProgressDialog(getContext(), null);

        mProgressDialog.show();
    }

    private void startBillingFlow() {
        // Without a product, nothing is launched; the error goes to both trackers with reason
        // product_not_loaded.
        if (productSku == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("to", isFakeUser ? "CC" : "real_user");
            params.put("placement", "gift_section");
            params.put("gift_state", "reply");
            params.put("reason", "product_not_loaded");

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "purchase_vip_sympaty_purchase_error",
                    params);

            HashMap<String, String> sections = new HashMap<>();
            sections.put("name", "buy_error");
            sections.put("type", "crush_gift");
            sections.put("to", isFakeUser ? "CC" : "real_user");
            sections.put("placement", "gift_section");
            sections.put("gift_state", "reply");
            sections.put("reason", "product_not_loaded");
            Statistic.getInstance().incrementEvent(sections);
            return;
        }

        // With a valid product, the initiated event is recorded in both trackers before the
        // billing UI opens.
        HashMap<String, String> params = new HashMap<>();
        params.put("to", isFakeUser ? "CC" : "real_user");
        params.put("placement", "sympathy_opened");
        params.put("gift_state", "reply");

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "purchase_vip_sympaty_purchase_initiated",
                params);

        HashMap<String, String> sections = new HashMap<>();
        sections.put("name", "buy_init");
        sections.put("type", "crush_gift");
        sections.put("to", isFakeUser ? "CC" : "real_user");
        sections.put("placement", "sympathy_opened");
        sections.put("gift_state", "reply");
        Statistic.getInstance().incrementEvent(sections);

        // Passes an empty extra-parameter map. The success lambda shows progress, records
        // completion in both trackers and sends the gift request; its return null satisfies the
        // Unit-returning callback type.
        BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(getActivity(), new HashMap<>(),
                productSku,
                (inAppList) -> {
                    showProgress();

                    HashMap<String, String> purchaseParams = new HashMap<>();
                    purchaseParams.put("to", isFakeUser ? "CC" : "real_user");
                    purchaseParams.put("placement", "sympathy_opened");
                    purchaseParams.put("gift_state", "reply");

                    StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "purchase_vip_sympaty_purchase_completed",
                            purchaseParams);

                    HashMap<String, String> purchaseSections = new HashMap<>();
                    purchaseSections.put("name", "sent");
                    purchaseSections.put("type", "crush_gift");
                    purchaseSections.put("to", isFakeUser ? "CC" : "real_user");
                    purchaseSections.put("placement", "sympathy_opened");
                    purchaseSections.put("gift_state", "reply");
                    Statistic.getInstance().incrementEvent(purchaseSections);

                    sendPresentCrushRequest("activated");

                    return null;
                },
                (error) -> {
                    // Error code -1 is reported as user_close and any other code as other; no
                    // request is sent here, so isBillingComplete stays false.
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("to", isFakeUser ? "CC" : "real_user");
                    params1.put("placement", "sympathy_open");
                    params1.put("gift_state", "reply");
                    params1.put("reason", error == -1 ? "user_close" : "other");

                    StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "purchase_vip_sympaty_purchase_error",
                            params1);

                    HashMap<String, String> errorSections = new HashMap<>();
                    errorSections.put("name", "buy_error");
                    errorSections.put("type", "crush_gift");
                    errorSections.put("to", isFakeUser ? "CC" : "real_user");
                    errorSections.put("placement", "sympathy_open");
                    errorSections.put("gift_state", "reply");
                    errorSections.put("reason", error == -1 ? "user_close" : "other");
                    Statistic.getInstance().incrementEvent(errorSections);

                    return null;
                });
    }

    /**
     * Fades the CTA in over 300 ms and only then the price line over 100 ms; both price views
     * share one animator because only one of them is visible.
     */
    private void startCTAAnimation() {
        ValueAnimator ctaAnimator = ValueAnimator.ofFloat(0f, 1f);
        ValueAnimator priceAnimator = ValueAnimator.ofFloat(0f, 1f);

        ctaAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            cta.setAlpha(val);

        });
        ctaAnimator.setInterpolator(new LinearInterpolator());
        ctaAnimator.setDuration(300);
        ctaAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                priceAnimator.start();
            }
        });

        priceAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            ctaPrice.setAlpha(val);
            ctaPriceRewarded.setAlpha(val);

        });
        priceAnimator.setDuration(100);
        priceAnimator.setInterpolator(new LinearInterpolator());
        ctaAnimator.start();
    }

    /**
     * Reached either straight from the motivators when isShowFullAnimation is set, or from the
     * waiting loop once isBillingComplete is true. Over 300 ms the close button and texts fade
     * out; over 1975 ms the other avatar drops to 120 dp while mine rises to -75 dp.
     */
    private void startFinalAnimations() {
        loopHeart.setVisibility(View.GONE);
        finalHeart.setVisibility(View.VISIBLE);

        closeBtn.animate().alpha(0f).setDuration(300).setInterpolator(new AccelerateInterpolator())
                .start();

        ValueAnimator finalMotivatorsHider = ValueAnimator.ofFloat(1, 0);
        finalMotivatorsHider.setDuration(300);
        finalMotivatorsHider.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();

                motivatorContainer.setAlpha(val);
                otherName.setAlpha(val);
                otherSubtitle.setAlpha(val);
                mySubtitle.setAlpha(val);
                ctaContainer.setAlpha(val);
            }
        });

        ValueAnimator animOtherDown = ValueAnimator
                .ofFloat(otherAvatar.getTranslationY(),
                        BaseUtils.dpToPx(SweetMeet.getAppContext(), 120));
        animOtherDown.addUpdateListener(animation -> otherAvatar.setTranslationY((float) animation.getAnimatedValue()));
        animOtherDown.setDuration(1975);
        animOtherDown.setInterpolator(new FastOutLinearInInterpolator());

        ValueAnimator animMyUp = ValueAnimator
                .ofFloat(myAvatar.getTranslationY(),
                        -BaseUtils.dpToPx(SweetMeet.getAppContext(), 75));
        animMyUp.addUpdateListener(animation -> myAvatar.setTranslationY((float) animation.getAnimatedValue()));
        animMyUp.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                finalHeart.setVisibility(View.GONE);
                loopHeart2.setVisibility(View.VISIBLE);
                loopHeart2.playAnimation();

                // The 1975 ms rise plus this 500 ms delay puts the kiss about 2475 ms after the
                // finale starts, and the finish button settles about 2200 ms after that.
                new Handler().postDelayed(() -> animHeartKiss(), 500);
            }
        });
        animMyUp.setDuration(1975);
        animMyUp.setInterpolator(new FastOutLinearInInterpolator());

        finalHeart.playAnimation();
        // Caps finalHeart playback at frame 119; the view is hidden when my avatar's rise ends.
        finalHeart.setMaxFrame(119);

        animOtherDown.start();
        animMyUp.start();
        finalMotivatorsHider.start();
    }

    /**
     * Entry point of the intro, called last in viewInit. The base heart starts at once, while the
     * other user's name fades in after 1000 ms over 1600 ms.
     */
    private void startFirstPartAnimation() {
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0f, 1f);

        fadeInAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            otherName.setAlpha(val);
        });

        fadeInAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startOtherAvatarAnimation();
            }
        });
        fadeInAnimator.setStartDelay(1000);
        fadeInAnimator.setDuration(1600);
        fadeInAnimator.setInterpolator(new OvershootInterpolator());
        fadeInAnimator.start();

        baseHeart.playAnimation();
    }

    /**
     * Called 2200 ms after the other subtitle has faded in; when the Lottie run ends, the
     * generator hides itself and starts my container fade.
     */
    final void startHeartsGenerator() {

        heartsGenerator.addAnimatorListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                heartsGenerator.setVisibility(View.GONE);
                animateMyContainer();
            }
        });
        heartsGenerator.playAnimation();
    }

    /**
     * Entered after the motivators when the full animation is off: the CTA fades in, and the heart
     * swap and the timer loop start together to poll isBillingComplete.
     */
    private void startLoopAnimation() {
        startCTAAnimation();
        baseHeart.setVisibility(View.GONE);

        loopHeart.setVisibility(View.VISIBLE);
        loopAvatarsToEnd(0);
        loopHeart.playAnimation();
    }

    /**
     * Title 1 fades and slides 320 dp left from 500 ms to 1300 ms and is then removed; title 2 and
     * the subtitle slide to 0 from 600 ms to 1400 ms. Only title 2's end chooses the next stage,
     * so the branch runs about 1400 ms after this method starts.
     */
    private void startMotivatorsAnimation() {
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        ValueAnimator slideLeftAnimator = ValueAnimator.ofFloat(myTitle1.getTranslationX(),
                -(float) BaseUtils.dpToPx(SweetMeet.getAppContext(), 320));

        fadeOutAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            myTitle1.setAlpha(val);
        });

        slideLeftAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            myTitle1.setTranslationX(val);
        });

        slideLeftAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                myTitle1.setVisibility(View.GONE);
            }
        });
        fadeOutAnimator.setStartDelay(500);
        fadeOutAnimator.setDuration(800);

        slideLeftAnimator.setStartDelay(500);
        slideLeftAnimator.setDuration(800);

        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        slideLeftAnimator.setInterpolator(new LinearInterpolator());

        ValueAnimator slideInTitle2 = ValueAnimator.ofFloat(myTitle2.getTranslationX(), 0);
        ValueAnimator slideInTitle3 = ValueAnimator.ofFloat(mySubtitle.getTranslationX(), 0);

        slideInTitle2.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            myTitle2.setTranslationX(val);
        });
        slideInTitle2.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // isShowFullAnimation is read at this point, so needShowFullAnimation must be
                // called before here to change the path.
                if(!isShowFullAnimation) {
                    startLoopAnimation();
                } else {
                    startFinalAnimations();
                }
            }
        });

        slideInTitle3.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            mySubtitle.setTranslationX(val);
        });

        slideInTitle2.setStartDelay(600);
        slideInTitle2.setDuration(800);

        slideInTitle3.setStartDelay(600);
        slideInTitle3.setDuration(800);

        slideInTitle2.setInterpolator(new OvershootInterpolator());
        slideInTitle3.setInterpolator(new OvershootInterpolator());

        fadeOutAnimator.start();
        slideLeftAnimator.start();
        slideInTitle2.start();
        slideInTitle3.start();
    }

    /**
     * Slides my avatar to translation 0 from its layout offset over 800 ms, then starts the
     * motivators.
     */
    private void startMyAvatarFirstAnimation() {
        if (isMyAvatarStartFirstAnimation) {
            return;
        }

        isMyAvatarStartFirstAnimation = true;

        ValueAnimator slideInAnimator = ValueAnimator.ofFloat(myAvatar.getTranslationX(), 0);
        slideInAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            myAvatar.setTranslationX(val);
        });

        slideInAnimator.setDuration(800);
        slideInAnimator.setInterpolator(new OvershootInterpolator());

        slideInAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                startMotivatorsAnimation();
            }
        });

        slideInAnimator.start();
    }

    /**
     * Slides the other avatar to translation 0 over 800 ms, then starts the other subtitle.
     */
    private void startOtherAvatarAnimation() {
        if (isOtherAvatarStartFirstAnimation) {
            return;
        }

        isOtherAvatarStartFirstAnimation = true;

        ValueAnimator slideInAvatarAnimator = ValueAnimator
                .ofFloat(otherAvatar.getTranslationX(), 0);
        slideInAvatarAnimator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            otherAvatar.setTranslationX(val);
        });

        slideInAvatarAnimator.setDuration(800);
        slideInAvatarAnimator.setInterpolator(new OvershootInterpolator());

        slideInAvatarAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                startOtherMotivatorsAnimation();
            }
        });
        slideInAvatarAnimator.start();
    }

    /**
     * Fades the other subtitle in over 1600 ms, then waits 2200 ms before the hearts generator.
     * The intro adds up to 1000 + 1600 + 800 + 1600 + 2200 + 1600 + 800 + 1400 = 11000 ms, plus
     * the generator's Lottie length, before the branch.
     */
    private void startOtherMotivatorsAnimation() {
        ValueAnimator animBase = ValueAnimator.ofFloat(0f, 1f);
        animBase.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            otherSubtitle.setAlpha(val);
        });
        animBase.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // new Handler() binds to the looper of the thread running this animator callback.
                new Handler().postDelayed(() -> startHeartsGenerator(), 2200);
            }
        });
        animBase.setDuration(1600);
        animBase.setInterpolator(new OvershootInterpolator());
        animBase.start();
    }

    /**
     * Binds every view and text before startFirstPartAnimation, because the animation chain
     * touches the views bound here.
     */
    private void viewInit(View view) {
        initOtherViews(view);
        initMyViews(view);
        initCTA(view);

        heartKiss = view.findViewById(R.id.heart_kiss);
        baseHeart = view.findViewById(R.id.base_heart);
        loopHeart = view.findViewById(R.id.loop_heart);
        loopHeart2 = view.findViewById(R.id.loop_heart2);
        finalHeart = view.findViewById(R.id.final_heart);

        finishContainer = view.findViewById(R.id.finish_container);
        finishNames = view.findViewById(R.id.finish_names);
        finishButton = view.findViewById(R.id.finish_button);

        finishNames.setText(getString(R.string.crush_gift_our_crush, user.getName()));

        closeBtn = view.findViewById(R.id.close_btn);

        closeBtn.setOnClickListener((v) -> {
            dismiss();
        });

        // Hands over crushGiftData, which may still be null, and then dismisses; the close button
        // dismisses without calling the callback.
        finishButton.setOnClickListener((v) -> {
            if (crushCallback != null) {
                crushCallback.onCrushGiftData(crushGiftData);
            }

            dismiss();
        });

        startFirstPartAnimation();
    }

    /**
     * Must be set before the motivators finish to change the branch; a true value also lets
     * onDismiss post the event without a purchase.
     */
    public void needShowFullAnimation(boolean isShowFull) {
        this.isShowFullAnimation = isShowFull;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);

        prepareRewardedAds();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-created by the system (after rotation or process restore), the dialog has lost the
        // user and the callback set before show, so it closes instead.
        if (user == null) {
            dismissAllowingStateLoss();
            return null;
        }

        View view = inflater.inflate(R.layout.dialog_crush_animation, container, false);

        readArgs(getArguments());
        viewInit(view);

        return view;
    }

    private void readArgs(Bundle args) {

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The CRUSH_GIFT event is posted only when the chat setting allows it and either the full
        // animation was shown or a gift request succeeded; it carries status OK and no payload.
        if (ChatSettingProvider.getInstance().isShowVipAfterCrushPurchaseEnabled() &&
                (isShowFullAnimation || isBillingComplete)) {

            SweetMeetEventObject event = new SweetMeetEventObject(EVENT_STATUS_CODE.OK, EVENT_TYPE.CRUSH_GIFT, null, null);
            SweetMeetEventBus.Companion.getInstance().notify(event);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Runs after super.onStart, once the dialog window exists, and stretches the window to
            // the full screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Must be called before show; the callback is not restored if the system re-creates the
     * dialog.
     */
    public void setCrushCallback(OnCrushGiftDataReceivedCallback crushCallback) {
        this.crushCallback = crushCallback;
    }

    public void setFakeUser(boolean fakeUser) {
        isFakeUser = fakeUser;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.add(this, tag);
            beginTransaction.addToBackStack(null);
            backStackId = beginTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public void dismiss() {
        // After the normal dismiss, pops the entry added in show inclusively and resets the id, so
        // a second dismiss pops nothing.
        super.dismiss();
        if (backStackId >= 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStackId = -1;
        }
    }

    /**
     * Receives the gift data when the finish button is tapped; the argument is null if no
     * successful response was stored.
     */
    public interface OnCrushGiftDataReceivedCallback {
        void onCrushGiftData(CrushGiftData crushGiftData);
    }
}
