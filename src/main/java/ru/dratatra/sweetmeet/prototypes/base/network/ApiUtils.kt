/*
 * Builds the multipart body and headers for an API request. wrapRequestParameters adds build,
 * tracker, device, session, locale and timestamp values to the caller's params. File values become
 * file parts, and every other value becomes a string field that is also copied into a parallel
 * map. That map, with the uri, is turned into key-sorted JSON and signed by the PND signer, whose
 * token becomes the sm-secret-sign header.
 */
package ru.dratatra.sweetmeet.prototypes.base.network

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
 * Writes into the caller's map, so these values later reach both the form fields and the signed
 * fields through the params loop.
 */
private fun addDeviceInformation(map: HashMap<String, in Any>) {
    val androidManufacturer = Build.MANUFACTURER
    val androidModel = Build.MODEL
    val androidOs = Build.VERSION.RELEASE

    map["android_manufacturer"] = androidManufacturer
    map["android_model"] = androidModel
    map["android_os"] = androidOs
}

private fun getEncodedSecret(uri: String, params: HashMap<String, Any>): String? {
    // TreeMap sorts the keys, so equal params always give the same JSON, whatever order the
    // HashMap iterates in.
    val paramsClone2 = TreeMap(params) as MutableMap<String, Any?>?

    val secretParamsMap = TreeMap<String, Any?>()
    secretParamsMap["uri"] = uri
    secretParamsMap["params"] = paramsClone2

    // With HTML escaping off, characters such as < > & = are written literally instead of as
    // unicode escapes.
    val gson = Gson().newBuilder().disableHtmlEscaping().create()
    val pndSign = SweetMeet.getPndSign()
    val json: String = gson.toJson(secretParamsMap)
    // A null token means the request is sent without the signature header.
    return pndSign.getToken(json)
}

/**
 * params is changed in place; the result pairs the built body with the headers map.
 */
fun wrapRequestParameters(
        uri: String,
        version: Int,
        params: HashMap<String, Any>
):  Pair<MultipartBody, HashMap<String, Any>> {
    val vals: HashMap<String, String> = HashMap()
    val headers: HashMap<String, Any> = HashMap()
    val secretParams: HashMap<String, Any> = HashMap()

    params["build"] = 1639
    params["bundle_version"] = "1.20.298"

    val builder: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

    PNDTracker.getInstance().deviceId?.let {
        params["pndtracker_id"] = it
    }

    if (SweetMeet.isPNDTrackerDeviceInfoInited() && PNDTracker.getInstance().deviceInfo != null &&
            PNDTracker.getInstance().deviceInfo.country != null) {
        params["bi_country_code"] =
                PNDTracker.getInstance().deviceInfo.country
    }

    addDeviceInformation(params)

    secretParams["v"] = version.toString()
    vals["v"] = version.toString()
    secretParams["vendor"] = "2"
    vals["vendor"] = "2"

    if (OapiSession.getInstance().eRf != null) {
        vals["eRf"] = OapiSession.getInstance().eRf
        secretParams["eRf"] = OapiSession.getInstance().eRf
        // Cleared after being copied, so only the next request built here carries it.
        OapiSession.getInstance().eRf = null
    }
    if (OapiSession.getInstance().token != null) {
        vals["access_token"] = OapiSession.getInstance().token
        secretParams["access_token"] = OapiSession.getInstance().token
    }

    val locale = BaseUtils.getLocale()

    vals["locale"] = String.format("%s-%s", locale.language, locale.country)
    secretParams["locale"] = String.format("%s-%s", locale.language, locale.country)

    // File values go only into the body as file parts and are left out of the signed fields; every
    // other value is stringified into both maps.
    for ((key, value) in params) {
        if (value is File) {
            val file = value
            val extension = MimeTypeMap.getFileExtensionFromUrl(file.toURI().toString())
            // If the URL has no extension, or the extension has no known MIME type, image/jpeg is
            // used.
            val type = extension?.let {
                MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(it)
            } ?: "image/jpeg"
            try {
                builder.addFormDataPart(key, value.getName(), value.asRequestBody(type.toMediaTypeOrNull()))
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from the first attempt leads to one retry with the
                // image/jpeg type.
                builder.addFormDataPart(key, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            }
        } else {
            vals[key] = value.toString()
            secretParams[key] = value.toString()
        }
    }

    vals["build"] = "1639"
    secretParams["build"] = "1639"

    // Request time expressed on the server clock, in seconds
    val serverClockTs = SharedPrefs.getInstance().getLong("key_server_ts")
    val clientTs = SharedPrefs.getInstance().getLong("key_client_ts")
    val now = System.currentTimeMillis()
    val userId = SharedPrefs.getInstance().get("user_id", "0")
    // Example: server ts 1,000 s, client ts 500,000 ms, now 530,500 ms gives (1,000,000 + 30,500)
    // / 1000 = 1030, with integer division dropping the .5.
    val requestTs = (serverClockTs * 1000 + (now - clientTs)) / 1000
    vals["__request_timestamp"] = requestTs.toString()
    vals["__request_userid"] = userId
    secretParams["__request_timestamp"] = requestTs.toString()
    secretParams["__request_userid"] = userId

    val secret = getEncodedSecret(uri, secretParams)
    if (secret != null)
        headers["sm-secret-sign"] = secret

    if ("".isNotEmpty()) {
        headers["Cookie"] = "oapi_stage="
    }

    // String fields are appended after all file parts, so in the body the files come first.
    for ((key, value) in vals) {
        builder.addFormDataPart(key, value)
    }

    return Pair(builder.build(), headers)
}
