/*
 * Listens to a two-button dialog that offers two adverts for a feed reward. The negative button
 * plays a fullscreen advert and the positive button a rewarded advert. Each button first logs an
 * ad-intent event for its place. It then registers a close callback that asks the outer activity
 * for a reward-received popup tagged with that place's id. Either advert may be null, and then its
 * button does nothing.
 */
package ru.dratatra.sweetmeet.activity;

import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

class GameListActivity$6
implements IDialogActionListener {
    final GameListActivity this$0;
    final AdsFullscreenMediation val$fullscreenRewardMediation;
    final AdsRewardedMediation val$rewarderMediation;

    // Called by GameListActivity$6$$ExternalSyntheticLambda0 when the fullscreen advert closes
    public static void $r8$lambda$KEvT4ly_Gp9tt_Fp_F6w6ejAJek(GameListActivity$6 listener) {
        listener.showFullscreenRewardReceivedPopup();
    }

    // Called by GameListActivity$6$$ExternalSyntheticLambda0 when the rewarded advert closes
    public static void $r8$lambda$aLqA9WpaLjmehODq9anx9nm_5fg(GameListActivity$6 listener) {
        listener.showRewarderRewardReceivedPopup();
    }

    /**
     * Takes the rewarded mediation before the fullscreen one, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public GameListActivity$6(GameListActivity this$0, AdsRewardedMediation rewardedMediation, AdsFullscreenMediation fullscreenMediation) {
        this.this$0 = this$0;
        this.val$rewarderMediation = rewardedMediation;
        this.val$fullscreenRewardMediation = fullscreenMediation;
    }

    /**
     * Requests the activity's reward-received popup with the FEED_REWARD_FULLSCREEN place id; the
     * leading 3 is passed through unchanged.
     */
    private void showFullscreenRewardReceivedPopup() {
        this.this$0.createRewardRecievedPopup(3, AdsMediationBase.Places.FEED_REWARD_FULLSCREEN.getId());
    }

    private void showRewarderRewardReceivedPopup() {
        // Same as the fullscreen variant but with 6 and the FEED_REWARD_REWARDER place id.
        this.this$0.createRewardRecievedPopup(6, AdsMediationBase.Places.FEED_REWARD_REWARDER.getId());
    }

    @Override
    public void onNegativeClick() {
        // With no fullscreen advert the click is ignored: nothing is logged and no popup follows.
        if (this.val$fullscreenRewardMediation == null) {
            return;
        }
        MediationPNDProvider.getInstance().getOrCreate(this.val$fullscreenRewardMediation.getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(this.val$fullscreenRewardMediation.getCurrentAdUnit().getRequestedPlacementId())).setAdGroup(this.val$fullscreenRewardMediation.getCurrentAdUnit().getGroup()).setPlacementId(this.val$fullscreenRewardMediation.getCurrentAdUnit().getPlacementId()).sendLogAdIntent();
        // The close callback is registered before showAdvert so it is in place once the advert is
        // on screen.
        this.val$fullscreenRewardMediation.setCallableOnClose(new GameListActivity$6$$ExternalSyntheticLambda0(this, 0));
        this.val$fullscreenRewardMediation.showAdvert();
    }

    @Override
    public void onPositiveClick() {
        // Same guard for the rewarded advert: a null mediation makes the positive button a no-op.
        if (this.val$rewarderMediation == null) {
            return;
        }
        MediationPNDProvider.getInstance().getOrCreate(this.val$rewarderMediation.getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT).setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(this.val$rewarderMediation.getCurrentAdUnit().getRequestedPlacementId())).setAdGroup(this.val$rewarderMediation.getCurrentAdUnit().getGroup()).setPlacementId(this.val$rewarderMediation.getCurrentAdUnit().getPlacementId()).sendLogAdIntent();
        // As with the fullscreen advert, the close callback is set before the advert is shown.
        this.val$rewarderMediation.setCallableOnClose(new GameListActivity$6$$ExternalSyntheticLambda0(this, 1));
        this.val$rewarderMediation.showAdvert();
    }
}
