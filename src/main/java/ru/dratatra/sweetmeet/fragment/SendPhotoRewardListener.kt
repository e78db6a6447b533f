/*
 * Links the load states of the photo-send rewarded ad to the chat's reward photo view. Start and
 * failure both turn the view's ad state off. A successful load turns it on, with a callback that
 * sends the rewarded intent and then shows the ad.
 */
package ru.dratatra.sweetmeet.fragment

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation

class SendPhotoRewardListener (
    private val fragment: BaseModernChatFragment
) : AdsRewardedMediation.IOnAdvertStateListener {
    override fun onStartLoad() {
        if (fragment.isAdded) {
            fragment.chatPhotoForReward.setAdsState(false) {}
        }
    }

    override fun onSuccessLoad() {
        if (fragment.isAdded) {
            fragment.chatPhotoForReward.setAdsState(true) {
                // This is checked again inside the callback, because it may run after the fragment
                // has been detached.
                if (fragment.isAdded) {
                    fragment.sendRewardedIntent(fragment.rewardedSendPhotoMediation, AdsMediationBase.Places.PHOTO_SEND_REWARD)
                    fragment.rewardedSendPhotoMediation.showAdvert(AdsMediationBase.Places.PHOTO_SEND_REWARD)
                }
            }
        }
    }

    override fun onFailedLoad() {
        if (fragment.isAdded) {
            fragment.chatPhotoForReward.setAdsState(false) {}
        }
    }
}
