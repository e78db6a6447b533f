/*
 * Handles the buttons of a mutual-reward popup shown for one user in the game list. A reward click
 * closes the popup, sends the server an "advert.reward" request carrying the user's id, logs a
 * statistics event, and 800 ms later shows a rewarded advert whose reward state is handled by
 * GameListActivity$5$1. The outer activity, the user and the dialog are fixed at construction and
 * only read by the callbacks.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Handler;

import ru.dratatra.sweetmeet.fragment.dialog.FeedMutalRewardPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.IFeedMutualRewardActionListener;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

class GameListActivity$5
implements IFeedMutualRewardActionListener {
    final GameListActivity this$0;
    /**
     * User the reward is for; its id goes into the server request and the same object is passed on
     * to the advert step.
     */
    final UserModel val$user;
    final FeedMutalRewardPopupDialog val$dialog;

    // Called by the synthetic lambda class posted from onRewardClick
    public static void $r8$lambda$VQLIQ_QUe9mdnAzUdYIRYV_RNGw(GameListActivity$5 listener, UserModel userModel) {
        listener.showRewardedAdvert(userModel);
    }

    public GameListActivity$5(GameListActivity this$0, FeedMutalRewardPopupDialog feedMutalRewardPopupDialog, UserModel userModel) {
        this.this$0 = this$0;
        this.val$dialog = feedMutalRewardPopupDialog;
        this.val$user = userModel;
    }

    /**
     * Looks up the advert loader for the WWM_REWARD place and returns quietly when there is none,
     * so no ad-intent log is sent and no reward listener is set.
     */
    private void showRewardedAdvert(UserModel userModel) {
        AdsRewardedMediation rewardedAdvertisement = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
        if (rewardedAdvertisement == null) {
            return;
        }
        // Logs an ad-intent event for the advert's place before showing it, filled from the
        // loader's current ad unit, which must be non-null here.
        MediationPNDProvider.getInstance().getOrCreate(rewardedAdvertisement.getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardedAdvertisement.getCurrentAdUnit().getRequestedPlacementId())).setAdGroup(rewardedAdvertisement.getCurrentAdUnit().getGroup()).setPlacementId(rewardedAdvertisement.getCurrentAdUnit().getPlacementId()).sendLogAdIntent();
        // The reward listener is attached before showAdvert so it is registered by the time the
        // advert starts.
        rewardedAdvertisement.setOnRewardStateListener(new GameListActivity$5$1(this, userModel)).showAdvert();
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onRewardClick() {
        // Dismisses only while the dialog is visible; a hidden dialog is left as it is.
        if (this.val$dialog.isVisible()) {
            this.val$dialog.dismiss();
        }
        OapiRequest.Parameters parameters = b$1$$ExternalSyntheticOutline0.m("place", "wwm-reward");
        parameters.put("uid", this.val$user.getId());
        new OapiRequest("advert.reward", parameters).send();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the UI thread; the advert step runs 800 ms after the click rather than
        // inline.
        new Handler().postDelayed(new GameActivity$8$$ExternalSyntheticLambda0(2, this, this.val$user), 800L);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_started");
    }
}
