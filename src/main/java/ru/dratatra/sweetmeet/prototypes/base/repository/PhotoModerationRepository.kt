/*
 * Tracks photo moderation results from two sources. connect starts collectors on PhotoManager's
 * rejected and accepted streams, which publish PhotoDecisionModel values into photosDecisionFlow.
 * It also registers a socket listener under a fixed key whose events publish PhotoModerationModel
 * values and report each outcome back to PhotoManager. Both flows start as null and are reset
 * together by handlePhotoModeration. The collectors live as long as the passed scope, while the
 * socket listener lives until disconnect.
 */
package ru.dratatra.sweetmeet.prototypes.base.repository

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.prototypes.base.pojo.WebSocketData
import ru.dratatra.sweetmeet.utils.WrappedMutableStateFlow
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

class PhotoModerationRepository {

    val key = "WEBSOCKET_PHOTO_MODERATION"
    val photoModerationFlow = WrappedMutableStateFlow<PhotoModerationModel?>(null)
    val photosDecisionFlow = WrappedMutableStateFlow<PhotoDecisionModel?>(null)

    fun connect(scope: CoroutineScope) {
        // Every emission is published, including an empty list, but PhotoManager's rejected list
        // is cleared only when non-empty.
        PhotoManager.getInstance().rejectedObs.onEach {
            photosDecisionFlow.value =
                PhotoDecisionModel(PhotoDecisionModel.PhotoState.Declined, rejected = it)
            if (it.isNotEmpty()) PhotoManager.getInstance().clearRejected()
        }.launchIn(scope)
        PhotoManager.getInstance().acceptedObs.onEach {
            photosDecisionFlow.value =
                PhotoDecisionModel(PhotoDecisionModel.PhotoState.Approved, photos = listOf())
            // The Approved decision always carries an empty photo list; accepted is cleared only
            // when the emission is true.
            if (it == true) PhotoManager.getInstance().clearAccepted()
        }.launchIn(scope)

        WebSocketMeeting.getInstance().addListener(key) { jsonObject ->
            try {
                val fromJson = Gson().fromJson(Gson().toJson(jsonObject), WebSocketData::class.java)
                when (fromJson.type) {
                    3.0 -> {
                        // A missing photo_id makes the !! throw, and the catch below drops the
                        // event without updating either side.
                        val photoId = fromJson.data?.get("photo_id")?.asLong!!
                        photoModerationFlow.value = PhotoModerationModel(PhotoModerationModel.State.Approve, photoId)
                        PhotoManager.getInstance().setAccepted(photoId)
                    }
                    4.0 -> {
                        val photoId = fromJson.data?.get("photo_id")?.asLong!!
                        photoModerationFlow.value = PhotoModerationModel(PhotoModerationModel.State.Decline, photoId)
                        PhotoManager.getInstance().setDeclined(photoId)
                    }
                    5.0 -> {
                        // No photo id is read for this event, so 0L fills the id slot.
                        photoModerationFlow.value = PhotoModerationModel(PhotoModerationModel.State.Update, 0L)
                    }
                }
            } catch (e: Exception) {}
        }
    }

    fun disconnect() {
        // Only the socket listener is removed here; the two collectors stop only when the scope
        // given to connect is cancelled.
        WebSocketMeeting.getInstance().removeListener(key)
    }

    fun handlePhotoModeration() {
        photoModerationFlow.value = null
        photosDecisionFlow.value = null
    }
}
