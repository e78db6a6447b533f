/*
 * Reacts to a rewarded advert's outcome for a held photo message. If the reward completes and the
 * fragment is still added, it hides the photo offer and asks the server to grant the reward, with
 * PhotoRewardCallback handling the reply. A declined reward is only counted as a statistic event.
 */
package ru.dratatra.sweetmeet.fragment

import android.view.View
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.Statistic

class PhotoRewardStateListener(val sender: PhotoRewardSender) : AdsRewardedMediation.IOnRewardStateListener {
    override fun onRewardComplete() {

        if (sender.fragment.isAdded.not()) {
            return
        }

        sender.fragment.chatPhotoForReward.visibility = View.GONE

        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("place", "photo-send-reward")
        // The photo number is the text with "[photo:" and "]" removed, so "[photo:42]" gives "42".
        parameters.put("num",
            sender.text.replace("[photo:","").replace("]","")
        )

        parameters.put("uid", sender.fragment.mUser!!.id)
        val request =  OapiRequest("advert.reward", parameters)
        request.send(PhotoRewardCallback(this))
    }

    override fun onRewardDecline() {
        val eventMap = HashMap<String, String>()
        eventMap["name"] = "click"
        eventMap["type"] = "photo_send_reward_failed"
        eventMap["user_id_second"] = sender.fragment.mUser!!.id
        Statistic.getInstance().incrementEvent(eventMap)
    }


}
