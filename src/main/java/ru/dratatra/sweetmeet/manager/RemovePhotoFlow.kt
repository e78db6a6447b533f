package ru.dratatra.sweetmeet.manager

import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import ru.dratatra.sweetmeet.models.response.Status
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync

// Requests removal of the photo and emits the server's status, or false when the request fails.
internal suspend fun removePhotoFlow(collector: FlowCollector<Boolean>, photoId: Long) {
    val oapiRequestParameters = OapiRequest.Parameters()
    oapiRequestParameters.put("photo_id", photoId)
    // success is read right after construction; no separate execute call appears here.
    val oapiRequestSync = OapiRequestSync("photo.remove", oapiRequestParameters)
    if (oapiRequestSync.success) {
        // The body must be a JsonElement, or the cast throws; the emitted value is the parsed
        // status flag.
        collector.emit(Gson().fromJson(oapiRequestSync.body as JsonElement, Status::class.java).status)
    } else {
        // A failed request emits false instead of throwing, so the collector still gets one value.
        collector.emit(false)
    }
}

// The removal request of PhotoManager.remove.
internal fun removeFlowBlock(photoId: Long): Flow<Boolean> = flow { removePhotoFlow(this, photoId) }
