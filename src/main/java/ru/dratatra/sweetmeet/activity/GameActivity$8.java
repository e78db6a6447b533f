/*
 * Reacts to the feed mutual-reward popup. A reward click dismisses the dialog, sends an
 * "advert.reward" request for the user, and 800 ms later shows the rewarded advert for the
 * WWM_REWARD place. A completed reward opens that user's profile for a result. Closing the popup
 * does nothing.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Handler;

import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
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

class GameActivity$8 implements IFeedMutualRewardActionListener {
    final GameActivity gameActivity;
    final FeedMutalRewardPopupDialog dialog;
    final UserModel user;

    public GameActivity$8(GameActivity activity, FeedMutalRewardPopupDialog dialog, UserModel user) {
        this.gameActivity = activity;
        this.dialog = dialog;
        this.user = user;
    }

    void showRewardedAdvert(UserModel model) {
        AdsRewardedMediation advertsRewarded = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
        // With no loader registered for WWM_REWARD, it returns quietly: no intent log is sent and
        // no advert is shown.
        if (advertsRewarded == null) return;
        // Logs the AD_INTENT state with the requested, group and placement ids before showing. The
        // getCurrentAdUnit() calls expect a non-null unit at this point.
        MediationPNDProvider.getInstance().getOrCreate(advertsRewarded.getPlaceId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertsRewarded.getRealPlaceId()))
                .setAdGroup(advertsRewarded.getCurrentAdUnit().getGroup())
                .setPlacementId(advertsRewarded.getCurrentAdUnit().getPlacementId())
                .sendLogAdIntent();
        // The listener is attached before showAdvert so that completion is delivered to it.
        advertsRewarded.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
            @Override
            public void onRewardComplete() {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_complete");

                // The profile opens as coming from the game, with every action allowed, an advert
                // on exit and source "mutual_reward_popup". The result returns to GameActivity
                // under request code 12897.
                Intent intent = new Intent(gameActivity, ProfileActivity.class);
                intent.putExtra("ProfileActivity.PARAM_USER_ID", model.getId());
                intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
                intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
                intent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true);
                intent.putExtra("source", "mutual_reward_popup");
                gameActivity.startActivityForResultWithReferrer(intent, 12897);
            }

            @Override
            public void onRewardDecline() {

            }
        }).showAdvert();
    }

    @Override
    public void onRewardClick() {
        // Dismisses only when visible, so a click after the dialog is gone skips the dismiss call.
        if (dialog.isVisible()) {
            dialog.dismiss();
        }

        // The request parameters are place "wwm-reward" plus the user id. The request is sent and
        // its reply is not handled here.
        OapiRequest.Parameters params = b$1$$ExternalSyntheticOutline0.m("place", "wwm-reward");
        params.put("uid", user.getId());

        OapiRequest request = new OapiRequest("advert.reward", params);
        request.send();

        // A no-argument Handler binds to the calling thread's looper, so this click must arrive on
        // a thread that has one.
        final Handler handler = new Handler();

        final UserModel model = user;
        // The advert appears after 800 ms, while the "on_mutual_reward_started" event below is
        // sent immediately.
        handler.postDelayed(() -> showRewardedAdvert(model), 800);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_started");
    }

    @Override
    public void onCloseClick() {
    }
}
