/*
 * Times Glide image loads from the moment the listener is created. A failed load with a String
 * model is split into domain and path, then reported as a statistics event with the elapsed time
 * and the device country. A successful load from the remote source is written with its duration to
 * logcat and to the request logger. Both callbacks return false, so Glide still runs its default
 * handling of the result.
 */
package ru.dratatra.sweetmeet.utils

import android.graphics.drawable.Drawable
import android.util.Log
import cloud.pelnevan.api.PNDTracker
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class ImgLoadingTimeRequestListener : RequestListener<Drawable> {
    /**
     * Epoch milliseconds at construction; every reported duration is measured from here.
     */
    val startTime = System.currentTimeMillis()
    private fun sendErrorStats(url: String, errorDescription: String?) {
        var domain = ""
        var uri = ""
        val tmpUrl = url.replace("http://", "").replace("https://", "")
        val segments = tmpUrl.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (segments.size > 0) {
            domain = segments[0]
            for (i in 1 until segments.size)  uri = uri + "/" + segments[i]
        }
        val paramsMap: MutableMap<String, Any?> = HashMap()
        paramsMap["domain"] = domain
        paramsMap["uri"] = uri
        paramsMap["errorDescription"] = errorDescription
        paramsMap["requestTime"] = System.currentTimeMillis() - startTime
        paramsMap["pndCountry"] = PNDTracker.getInstance().deviceInfo.country
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "NETWORK_PHOTO_REQUEST_ERROR", paramsMap)
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                              isFirstResource: Boolean): Boolean {
        // Only String models are reported; the message may be null and is then stored as null in
        // the event.
        if (model is String) sendErrorStats(model, e?.message)
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                 dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Loads served from a cache are skipped, so only network timings are logged.
        if(dataSource == DataSource.REMOTE && model is String) {
            val time = System.currentTimeMillis() - startTime
            Log.d("IMG_LOG" , model.toString() + " " + time)
            RequestLogger.getInstance().addLog(model.toString() + ":" + time);
        }
        return false
    }
}
