package ru.dratatra.sweetmeet.fragment

import android.view.View
import android.widget.Toast
import com.google.gson.JsonElement
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.Statistic

/**
 * Once the server accepts the reward, counts the event and resends the held photo message with the
 * sender's stored arguments and false as the last flag. If the server fails, the photo stays unsent:
 * the user is told, and the photo offer is shown again.
 */
internal class PhotoRewardCallback(val listener: PhotoRewardStateListener) : OapiRequest.OapiCallback {
    override fun onSuccess(element: JsonElement) {
        val eventMap = HashMap<String, String>()
        eventMap["name"] = "click"
        eventMap["subtype"] = "reward"
        eventMap["type"] = "photo_sent_by_reward_status"
        eventMap["user_id_second"] = listener.sender.fragment.mUser!!.id
        Statistic.getInstance().incrementEvent(eventMap)

        listener.sender.fragment.sendMessage(
            listener.sender.text,
            listener.sender.messageType,
            listener.sender.file,
            listener.sender.myFunc,
            false
        )
    }

    override fun onError(error: OapiRequest.OapiError?) {
        if (listener.sender.fragment.isAdded) {
            listener.sender.fragment.chatPhotoForReward.visibility = View.VISIBLE
            Toast.makeText(listener.sender.fragment.activity, R.string.chat_send_error, Toast.LENGTH_SHORT).show()
        }
    }
}
