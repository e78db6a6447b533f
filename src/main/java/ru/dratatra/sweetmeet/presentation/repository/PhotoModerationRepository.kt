/*
 * Turns photo moderation events into two StateFlows for observers. connect() registers a WebSocket
 * listener under key. That listener sets photoModerationFlow and reports single-photo results to
 * PhotoManager. connect() also turns PhotoManager's rejected and accepted streams into
 * photosDecisionFlow values. disconnect() undoes all three registrations, and
 * handlePhotoModeration() sets both flows back to null.
 */
package ru.dratatra.sweetmeet.presentation.repository

import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.presentation.pojo.WebSocketData
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting
import rx.Subscription

class PhotoModerationRepository {

    val key = "WEBSOCKET_PHOTO_MODERATION"

    var rejectedSub: Subscription? = null
    var approveSub: Subscription? = null

    val photoModerationFlow = MutableStateFlow<PhotoModerationModel?>(null)
    val photosDecisionFlow = MutableStateFlow<PhotoDecisionModel?>(null)

    /**
     * Resetting to null lets a later value equal to the current one reach collectors again,
     * because a StateFlow skips a value equal to the one it holds.
     */
    fun handlePhotoModeration() {
        photoModerationFlow.value = null
        photosDecisionFlow.value = null
    }

    fun connect() {
        rejectedSub = PhotoManager.getInstance().rejectedObs.subscribe { photoIds ->
            photosDecisionFlow.value = PhotoDecisionModel(
                PhotoDecisionModel.PhotoState.Declined,
                declinedIds = photoIds
            )
            PhotoManager.getInstance().clearRejected()
        }

        // isAccepted is compared with true, so null and false emissions publish nothing and leave
        // the accepted state uncleared.
        approveSub = PhotoManager.getInstance().acceptedObs.subscribe { isAccepted ->
            if (isAccepted == true) {
                photosDecisionFlow.value = PhotoDecisionModel(
                    state = PhotoDecisionModel.PhotoState.Approved,
                    approvedIds = emptyList()
                )
                PhotoManager.getInstance().clearAccepted()
            }
        }


        WebSocketMeeting.getInstance().addListener(key) {
            try {
                // The payload is cast to JsonElement, written to a JSON string and read back as
                // WebSocketData; a payload of any other type throws here and the catch below drops
                // it.
                var response =
                    Gson().fromJson(Gson().toJson(it as JsonElement), WebSocketData::class.java)

                // 3 - photo approved, 4 - photo declined, 5 - photos updated
                when (response.type) {
                    3.0 -> {
                        // If data or photo_id is missing, the lambda returns early, so neither the
                        // flow nor PhotoManager is updated for this message.
                        val id =
                            response.data?.get("photo_id")?.asLong ?: return@addListener

                        photoModerationFlow.value =
                            PhotoModerationModel(PhotoModerationModel.State.Approve, id)
                        PhotoManager.getInstance().setAccepted(id)
                    }

                    4.0 -> {
                        val id =
                            response.data?.get("photo_id")?.asLong ?: return@addListener

                        photoModerationFlow.value =
                            PhotoModerationModel(PhotoModerationModel.State.Decline, id)
                        PhotoManager.getInstance().setDeclined(id)
                    }

                    5.0 -> {
                        // Type 5 reads nothing from data, so its model always carries id 0L.
                        photoModerationFlow.value =
                            PhotoModerationModel(PhotoModerationModel.State.Update, 0L)
                    }
                }
            } catch (e: Exception) {
                // malformed socket messages are ignored
            }
        }
    }

    fun disconnect() {
        WebSocketMeeting.getInstance().removeListener(key)
        rejectedSub?.unsubscribe()
        approveSub?.unsubscribe()
    }
}
