/*
 * Asks the server to make one photo the main one and emits true once on success. Each collection
 * of setMainRequestBlock builds a new request object and sends the call again. The manager is
 * updated before true is emitted, and failure throws.
 */
package ru.dratatra.sweetmeet.manager

import com.galbelio.pojo.RequestResponse
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestPrivitiveSync

internal class PhotoManagerSetMainRequest(
    private val photoId: Long,
    private val manager: PhotoManager
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        val params = OapiRequest.Parameters()
        params.put("photo_id", photoId)
        val json: RequestResponse = OapiRequestPrivitiveSync("photo.setMain", params)

        val body = json.body
        // Only a primitive body that reads as true counts as success; any other body ends the flow
        // with an exception.
        if (body is JsonPrimitive) {
            val body_bool = body.asBoolean
            if (body_bool) {
                manager.updateMain(photoId)
                collector.emit(true)
            } else {
               throw RuntimeException("failed to set main photo")
            }
        } else {
            throw RuntimeException("failed to set main photo")
        }
    }
}

// The request of PhotoManager.setMain.
internal fun setMainRequestBlock(photoId: Long, manager: PhotoManager): Flow<Boolean> =
    flow { PhotoManagerSetMainRequest(photoId, manager)(this) }
