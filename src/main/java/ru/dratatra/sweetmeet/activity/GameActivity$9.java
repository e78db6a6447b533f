/*
 * Turns the two buttons of a dialog into showing one of two ad mediations held since construction.
 * A positive click uses the rewarded mediation and a negative click uses the fullscreen one. Each
 * click first logs an ad-intent event, then registers a close callback, then shows the advert.
 * When the advert closes, the callback asks the activity for a reward-received popup for the
 * matching feed reward place. A click does nothing when its mediation is null.
 */
package ru.dratatra.sweetmeet.activity;

import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

class GameActivity$9 implements IDialogActionListener {
    final GameActivity activity;
    final AdsFullscreenMediation val$fullscreenRewardMediation;
    final AdsRewardedMediation val$rewarderMediation;

    public GameActivity$9(GameActivity activity, AdsRewardedMediation adsRewardedMediation, AdsFullscreenMediation adsFullscreenMediation) {
        this.activity = activity;
        val$rewarderMediation = adsRewardedMediation;
        val$fullscreenRewardMediation = adsFullscreenMediation;
    }

    @Override
    public void onPositiveClick() {
        MediationPNDEvent showEvent;
        if (val$rewarderMediation == null) {
            return;
        }
        // The event is fetched or created by the mediation's place id. The requested placement is
        // looked up by name from getRealPlaceId, while the group and actual placement come from
        // the mediation's current ad unit.
        showEvent = MediationPNDProvider.getInstance().getOrCreate(val$rewarderMediation.getPlaceId());
        showEvent.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName((val$rewarderMediation).getRealPlaceId()))
                .setAdGroup((val$rewarderMediation).getCurrentAdUnit().getGroup())
                .setPlacementId((val$rewarderMediation).getCurrentAdUnit().getPlacementId())
                .sendLogAdIntent();
        // The close callback is registered before showAdvert, so it is already in place whenever
        // the advert closes.
        val$rewarderMediation.setCallableOnClose(() -> showRewarderPopup());
        val$rewarderMediation.showAdvert();
    }

    @Override
    public void onNegativeClick() {
        MediationPNDEvent showEvent;
        if (val$fullscreenRewardMediation == null) return;
        // The same logging chain as the positive click runs here, keyed by the fullscreen
        // mediation's ids instead.
        showEvent = MediationPNDProvider.getInstance().getOrCreate(val$fullscreenRewardMediation.getPlaceId());
        showEvent.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName((val$fullscreenRewardMediation).getRealPlaceId()))
                .setAdGroup((val$fullscreenRewardMediation).getCurrentAdUnit().getGroup())
                .setPlacementId((val$fullscreenRewardMediation).getCurrentAdUnit().getPlacementId())
                .sendLogAdIntent();

        val$fullscreenRewardMediation.setCallableOnClose(() -> showFullscreenRewardPopup());
        val$fullscreenRewardMediation.showAdvert();
    }

    private void showRewarderPopup() {
        // The popup gets 6 with the FEED_REWARD_REWARDER place id, while the fullscreen path below
        // passes 3 with FEED_REWARD_FULLSCREEN.
        activity.createRewardRecievedPopup(6, AdsMediationBase.Places.FEED_REWARD_REWARDER.getId());
    }

    private void showFullscreenRewardPopup() {
        activity.createRewardRecievedPopup(3, AdsMediationBase.Places.FEED_REWARD_FULLSCREEN.getId());
    }
}
