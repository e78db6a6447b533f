/*
 * Handles a completed rewarded ad for the crush gift. It logs a completion event, then asks the
 * chat fragment to send the gift. A non-null result opens the gift animation screen. A null result
 * may instead schedule the great-move popup.
 */
package ru.dratatra.sweetmeet.fragment

import android.os.Handler

import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.providers.ChatSettingProvider

import sg.bigo.ads.a.AdsHelper
import sg.bigo.ads.a.`b$1$$ExternalSyntheticOutline0`

class CrushGiftRewardListener(
    private val fragment: BaseModernChatFragment
) : AdsRewardedMediation.IOnRewardStateListener {

    override fun onRewardComplete() {

        // This is true only when the adapter already holds a CRUSH_GIFT message and holds no
        // CRUSH_MUTUAL one. In that case the gift_state value is "reply"; with no gift, or with a
        // mutual message, it is "new".
        val specialCopingAction = fragment.mAdapter.hasMessageByType(UserMessage.Type.CRUSH_GIFT) && !fragment.mAdapter.hasMessageByType(UserMessage.Type.CRUSH_MUTUAL)

        val map = HashMap<String, Any?>()
        map["name"] = "vip_sympaty_reward_completed"
        map["type"] = "crush_gift"
        map["placement"] = fragment.rewardedMediationPlacement
        // Dialogs with a fake user are tagged "CC"; all others are tagged "real_user".
        map["to"] = if (fragment.isDialogWithFakeUser) "CC" else "real_user"
        AdsHelper.logEvent(map, "gift_state", if (specialCopingAction) "reply" else "new", map)

        fragment.sendPresentCrushRequest(null) { data: CrushGiftData? ->
            if (data == null) {
                // The popup is flagged and scheduled only when the setting is on and the imported
                // check returns false.
                if (ChatSettingProvider.getInstance().isShowVipAfterCrushPurchaseEnabled && !`b$1$$ExternalSyntheticOutline0`.m()) {
                    fragment.isNeedShowGreatMoveDialog = true
                    // The no-argument Handler binds to the calling thread's Looper, so this
                    // callback must run on a thread that has one.
                    Handler().postDelayed({
                        fragment.openGreatMovePopup()
                    }, 1000)
                }
                return@sendPresentCrushRequest
            }

            // The crush notification flag is cleared before the animation screen opens for the
            // returned gift.
            fragment.isHashCrushNotification = false
            fragment.updateAndOpenGiftAnimationScreen(data, false)
        }
    }

    /**
     * A declined reward sends nothing and leaves the chat unchanged.
     */
    override fun onRewardDecline() {
        // do nothing
    }
}
