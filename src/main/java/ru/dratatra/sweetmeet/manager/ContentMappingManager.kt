/*
 * Keeps the template shown at the current content-mapping point and the one shown just before it,
 * then posts both to the server under a pair of content UUIDs. Each update or resume moves the
 * current point into "before" and tries to send. Sending needs UUIDs from setUuidsToSend and the
 * current point, and it clears the UUIDs so each pair is sent once.
 */
package ru.dratatra.sweetmeet.manager

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.manager.content_mapping.ContentMappingPoint
import ru.dratatra.sweetmeet.manager.content_mapping.FeedContentMappingPoint
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class ContentMappingManager {

    /**
     * Each pair holds a point and its template map: afterPoint is the latest point set,
     * beforePoint the one before it.
     */
    private var beforePoint: Pair<ContentMappingPoint, HashMap<String, Any>>? = null
    private var afterPoint: Pair<ContentMappingPoint, HashMap<String, Any>>? = null

    private var uuidsToSend: Pair<String?, String?>? = null

    /**
     * Templates are kept by point until destroy, so resume can show them again.
     */
    private var pointsList = HashMap<ContentMappingPoint, HashMap<String, Any>>()

    private fun sendTemplates() {
        Log.d("CONTENT_MAPPING", "sending before (https://${SweetMeet.getDomain()}/content/${uuidsToSend?.first} ): ${Gson().toJson(beforePoint?.second)}")
        Log.d("CONTENT_MAPPING", "sending after ( https://${SweetMeet.getDomain()}/content/${uuidsToSend?.second} ): ${Gson().toJson(afterPoint?.second)}")

        val params = OapiRequest.Parameters()
        // One JSON string maps the before UUID to the before template and the after UUID to the
        // after template; if both UUIDs are equal, the after entry overwrites the before entry.
        params.put("data", Gson().toJson(hashMapOf(
                Pair(uuidsToSend?.first, beforePoint?.second),
                Pair(uuidsToSend?.second, afterPoint?.second)))
        )


        uuidsToSend = null

        // The request runs off the main thread and its result is never checked.
        MainScope().launch(Dispatchers.Default) {
            OapiRequestSync("content.update", params)
        }
    }

    private fun setContentMappingTemplate(point: ContentMappingPoint, data: HashMap<String, Any>) {
        // The previous point becomes "before" unless the same non-feed point is shown again
        if (point is FeedContentMappingPoint) {
            beforePoint = afterPoint
        } else {
            if (afterPoint?.first != point) {
                beforePoint = afterPoint
            }
        }

        afterPoint = Pair(point, data)
        pointsList[point] = data;
        tryToSend(point)
    }

    fun destroy(point: ContentMappingPoint) {
        pointsList.remove(point)
    }

    /**
     * If load is false, the callback gets null at once. Cached UUIDs are passed back without a
     * request. Otherwise content.getUUID is called, and the callback runs on the main scope with
     * the pair, or with null on failure or exception.
     */
    fun loadUuids(load: Boolean, cachedUuids: Pair<String?, String?>?, onFinished: ((Pair<String?, String?>?) -> Unit)) {
        if (load) {
            if (cachedUuids != null) {
                onFinished(cachedUuids)
            } else {
                MainScope().launch(Dispatchers.Default) {
                    val parameters = OapiRequest.Parameters()
                    try {
                        val uuidsResp = OapiRequestSync("content.getUUID", parameters)
                        if (uuidsResp.success) {
                            val result = Gson().fromJson((uuidsResp.body as JsonObject).toString(), UUIDResult::class.java)

                            MainScope().launch {
                                onFinished(Pair(result.before, result.after))
                            }
                            return@launch
                        }
                        MainScope().launch {
                            onFinished(null)
                        }
                    } catch (e: Exception) {
                        MainScope().launch {
                            onFinished(null)
                        }
                    }
                }
            }
        } else {
            onFinished(null)
        }
    }

    /**
     * Does nothing for a point that was never set or was destroyed.
     */
    fun resume(point: ContentMappingPoint) {
        pointsList[point]?.let {
            setContentMappingTemplate(point, it)
        }
    }

    fun setUuidsToSend(uuids: Pair<String?, String?>) {
        this.uuidsToSend = uuids
    }

    fun tryToSend(point: ContentMappingPoint) {
        if (point == afterPoint?.first && uuidsToSend != null) {
            sendTemplates()
        }
    }

    fun updateContentMappingTemplate(point: ContentMappingPoint, template_id: Int, data: HashMap<String, Any?>) {
        // Wraps the data as template_id plus data, which becomes one side of the payload.
        setContentMappingTemplate(point, hashMapOf(Pair("template_id", template_id), Pair("data", data)))
    }
}
