/*
 * Uploads a photo with a blocking "photo.upload" request and exposes the outcome as a cold Flow
 * that emits true once, on success. uploadPhotoBlock builds the flow and hands its collector to
 * the private extension uploadPhotoFlow. That extension marks the photo as uploading on the
 * manager, sends the request and parses the reply. On success it stores the photo through
 * updateWithPhoto and emits it. On any failure it calls revertWithPhoto, reports to
 * mUploadErrorSubj and throws, so the flow ends with an exception and never emits false.
 */
package ru.dratatra.sweetmeet.manager

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cloud.pelnevan.api.PNDTracker
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.json.JSONException
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.models.response.PhotoUploadResponse
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.SMLogger
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager

/**
 * The upload of PhotoManager.uploadPhoto: emits true once the photo is uploaded.
 */
internal fun uploadPhotoBlock(
    isAvatar: Boolean,
    manager: PhotoManager,
    file: Uri,
    bitmap: Bitmap?,
    additionalParams: HashMap<String, String>?,
    isToastEnable: Boolean
): Flow<Boolean> = flow<Photo> {
    // The collector is passed in so the extension can emit; the emit call stays inside this flow
    // builder's coroutine.
    manager.uploadPhotoFlow(this, isAvatar, file, bitmap, additionalParams, isToastEnable)
}.map { true }

private suspend fun PhotoManager.uploadPhotoFlow(
    collector: FlowCollector<Photo>,
    isAvatar: Boolean,
    file: Uri,
    bitmap: Bitmap?,
    additionalParams: HashMap<String, String>?,
    isToastEnable: Boolean
) {
    // The photo becomes the avatar when the caller asks for it, or when currentData has no
    // non-empty entries. For example, the first photo on an empty profile becomes the avatar even
    // with isAvatar false.
    val becomesAvatar = isAvatar || PhotoManager.countNonEmpty(this.currentData) == 0
    // This must run before the request so the pending photo is shown; revertWithPhoto(file) undoes
    // it on every failure path.
    setUploadingPhoto(file, bitmap, becomesAvatar)

    val parameters = OapiRequest.Parameters()
    parameters.put("photo", file)
    if (additionalParams != null) {
        parameters.putAll(additionalParams)
    }
    if (becomesAvatar) {
        parameters.put("is_avatar", true)
    }
    // The flag is 3 in the first session of the first day and 1 in later first-day sessions; after
    // the first day it is not sent.
    if (Statistic.getInstance().isFirstDay) {
        val flag =
            if (Statistic.getInstance().isFirstSession) 3 else 1
        parameters.put("flag", flag)
    }
    SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|start")
    StatisticsManager.getInstance().send("PHOTO", "upload_started")

    // This request blocks the collecting coroutine's thread until the reply arrives.
    val response = OapiRequestSync("photo.upload", parameters)

    // Set when the upload fails; handled after the request is processed
    var error: Exception? = null
    // Set when the upload succeeds; emitted after the request is processed
    var uploaded: Photo? = null

    // On a failed request the body is read as an OapiError, and its message, possibly null, goes
    // into the error text.
    if (!response.success) {
        val body = response.body as OapiRequest.OapiError?
        error = RuntimeException("failed to upload, status = false, " + body?.message)
    } else {
        try {
            val uploadResponse = Gson().fromJson(
                response.body as JsonElement,
                PhotoUploadResponse::class.java
            )

            val status = uploadResponse.status
            // A missing status counts as success; only an explicit false is treated as a failure.
            if (status != null && !status) {
                SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|bad_status")
                StatisticsManager.getInstance().send("PHOTO", "upload_failed_bad_status")
                error = RuntimeException("failed to upload, status = false")
            } else {
                val photo = Photo(uploadResponse.id, uploadResponse.url)
                updateWithPhoto(file, becomesAvatar, photo)
                SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|success")
                StatisticsManager.getInstance().send("PHOTO", "upload_finished_successful")
                StatisticsManager.getInstance().send("PHOTO_UPLOAD", "success")
                val pandaAvatarStatus = CurrentUserManager.getInstance().get()!!.getPandaAvatarStatus()
                if (pandaAvatarStatus != null) {
                    val userProperties = PNDTracker.getInstance().userProperties
                    if (userProperties != null) {
                        try {
                            // fs_photo is written and pushed only when it differs from the stored
                            // value, so repeated uploads do not resend the same property.
                            if (pandaAvatarStatus != userProperties.optString(
                                    "fs_photo",
                                    null
                                )
                            ) {
                                userProperties.put(
                                    "fs_photo",
                                    CurrentUserManager.getInstance().get()!!
                                        .getPandaAvatarStatus()
                                )
                                PNDTracker.getInstance().updateUserProperties(userProperties)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }

                GlobalCounterProvider.getInstance().incrementStat("c_uploaded_photo")
                val isPhotoWasUploaded = SharedPrefs.getInstance().getBoolean(
                    "isPhotoWasUploaded", false
                )
                val vipOfferAfterPhotoUpload =
                    SharedPrefs.getInstance().getBoolean("vipOfferAfterPhotoUpload", false)
                // The VIP offer is shown at most once, because isPhotoWasUploaded is set before
                // posting and later uploads then skip this branch.
                if (vipOfferAfterPhotoUpload && !isPhotoWasUploaded) {
                    SharedPrefs.getInstance().set("isPhotoWasUploaded", true)
                    Handler(Looper.getMainLooper()).post { this.startVipActivity() }
                }
                if (isToastEnable) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            SweetMeet.getAppContext(),
                            SweetMeet.getAppContext().getString(R.string.image_viewer_downloaded),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                CurrentUserManager.getInstance().refreshWithMainScope {}
                PNDTracker.getInstance().logEvent("ap_my_photo_upload")
                ConversionEventsManager.logEvent("ap_my_photo_upload")
                // Emitted after the try. Any exception above reaches the catch below
                // and is handled as a failed upload.
                uploaded = photo
            }
        } catch (e: Exception) {
            // Failures from the cast, from the JSON parsing and from anything in the success
            // branch all end up here and fail the upload.
            error = RuntimeException("failed to upload, status = false, " + e.message)
        }
    }

    // A null error means the success branch reached its end, because every other path sets error,
    // so uploaded is set here.
    if (error == null) {
        collector.emit(uploaded!!)
        return
    }

    // This rolls back the uploading state that setUploadingPhoto created before the request.
    revertWithPhoto(file)
    SMLogger.getInstance().sendLog("smPhotoUpload", "PhotoManager#uploadPhoto|failed_request")
    SMLogger.getInstance().sendLog(
        "smPhotoUpload",
        "PhotoManager#uploadPhoto|err:" + error.message
    )
    StatisticsManager.getInstance().send("PHOTO", "upload_failed_request:" + error.message)
    // Subscribers to the error stream are told before the throw. Both carry a generic message; the
    // detailed cause goes only to the logs and statistics.
    mUploadErrorSubj.emit(RuntimeException("failed to upload, status = false"))
    throw RuntimeException("failed to upload, status = false")
}
