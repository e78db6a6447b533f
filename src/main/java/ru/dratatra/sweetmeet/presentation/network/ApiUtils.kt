/*
 * Builds signed multipart form requests. wrapRequestParameters adds build, device, tracker and
 * session fields to the caller's map. It turns File values into file parts and every other value
 * into text fields, copying the text fields into a second map used for signing. getEncodedSecret
 * wraps that map with the uri, serializes it to key-sorted JSON and signs it. The signature is
 * returned as a header beside the built body, so the caller must send both together.
 */
package ru.dratatra.sweetmeet.presentation.network

import android.os.Build
import android.webkit.MimeTypeMap

import cloud.pelnevan.api.PNDTracker

import com.google.gson.Gson

import java.io.File
import java.util.HashMap
import java.util.TreeMap

import kotlin.Pair

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.oapi.OapiSession
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.SharedPrefs

/**
 * Mutates requestBody in place, so the caller's map keeps the added fields afterwards; returns the
 * built form body plus the headers to attach.
 */
internal fun wrapRequestParameters(uri: String, version: Int, requestBody: HashMap<String, Any>): Pair<MultipartBody, HashMap<String, Any>> {

    val params = HashMap<String, String>()
    val headers = HashMap<String, Any>()
    val signParams = HashMap<String, Any>()

    requestBody["build"] = 1537
    requestBody["bundle_version"] = "1.20.213"
    val pndUid = PNDTracker.getInstance().deviceId
    if(pndUid != null) {
        requestBody["pndtracker_id"] = pndUid
    }

    if (SweetMeet.isPNDTrackerDeviceInfoInited() && PNDTracker.getInstance().deviceInfo != null) {
        if (PNDTracker.getInstance().deviceInfo.country != null) {
            val country: String = PNDTracker.getInstance().deviceInfo.country
            requestBody["bi_country_code"] = country
        }
    }



    addDeviceInformation(requestBody)

    signParams["v"] = version.toString()
    params["v"] = version.toString()
    signParams["vendor"] = "2"
    params["vendor"] = "2"

    // eRf is consumed once: it is cleared right after being copied, so only the next request built
    // here carries it.
    if (OapiSession.getInstance().eRf != null) {
        params["eRf"] = OapiSession.getInstance().eRf
        signParams["eRf"] = OapiSession.getInstance().eRf
        OapiSession.getInstance().eRf = null
    }

    if (OapiSession.getInstance().token != null) {
        params["access_token"] = OapiSession.getInstance().token
        signParams["access_token"] = OapiSession.getInstance().token
    }

    val currentLocale = BaseUtils.getLocale()

    params["locale"] = String.format("%s-%s", currentLocale.language, currentLocale.country)
    signParams["locale"] = String.format("%s-%s", currentLocale.language, currentLocale.country)

    val multipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

    // File values become upload parts and are left out of signParams, so the signature covers only
    // the text fields.
    for ((key, value) in requestBody.entries) {
        if (value is File) {
            val file: File = value
            val uri: String = file.toURI().toString()
            val ext = MimeTypeMap.getFileExtensionFromUrl(uri)
            var mimeType: String? = null
            if (ext != null) mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            // A missing or unrecognized extension falls back to image/jpeg.
            if (mimeType == null) mimeType = "image/jpeg"
            try {
                val e: RequestBody = (value as File).asRequestBody(mimeType.toMediaTypeOrNull())
                multipart.addFormDataPart(key, (value as File).getName(), e)
            } catch (e: IllegalArgumentException) {
                val b: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())

                multipart.addFormDataPart(key, file.name, b)
            }
        } else {

            params[key] = value.toString()
            signParams[key] = value.toString()
        }
    }

    // Set after the loop, so this string is what is sent and signed even if requestBody held
    // another build value.
    params["build"] = "1537"
    signParams["build"] = "1537"

    val serverTimestamp: Long = SharedPrefs.getInstance().getLong("key_server_ts")
    val clientTimestamp: Long = SharedPrefs.getInstance().getLong("key_client_ts")
    val delta: Long = System.currentTimeMillis() - clientTimestamp
    val userid: String = SharedPrefs.getInstance().get("user_id", "0")
    // Stored server seconds plus client milliseconds elapsed since then; e.g. server 1000, delta
    // 2500 ms gives (1000000 + 2500) / 1000 = 1002.
    val timestamp: Long = (serverTimestamp * 1000 + delta) / 1000

    params["__request_timestamp"] = timestamp.toString()
    params["__request_userid"] = userid
    signParams["__request_timestamp"] = timestamp.toString()
    signParams["__request_userid"] = userid

    val secret = getEncodedSecret(uri, signParams)
    // The header is added only when signing returns a non-null token.
    secret?.let { headers.put("sm-secret-sign", it) }

    if ("".isNotEmpty()) headers["Cookie"] = "oapi_stage="

    // Text fields are appended after all file parts.
    for ((key, value) in params.entries) {
        multipart.addFormDataPart(key, value)
    }

    return Pair(multipart.build(), headers)
}

private fun getEncodedSecret(uri: String, params: HashMap<String, Any>): String? {
    // TreeMap at both levels sorts the keys, so equal params always serialize to the same JSON for
    // signing; disabling HTML escaping keeps characters such as = and < literal.
    val rootRequestBody: MutableMap<String, Any> = TreeMap()
    rootRequestBody["uri"] = uri
    rootRequestBody["params"] = TreeMap(params)
    val gson = Gson().newBuilder().disableHtmlEscaping().create()
    return SweetMeet.getPndSign().getToken(gson.toJson(rootRequestBody))
}

private fun addDeviceInformation(params: HashMap<String, Any>) {
    val manufacturer = android.os.Build.MANUFACTURER
    val model = android.os.Build.MODEL

    val version = android.os.Build.VERSION.RELEASE

    params["android_manufacturer"] = manufacturer
    params["android_model"] = model
    params["android_os"] = version
}
