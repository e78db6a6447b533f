/*
 * Builds the multipart form body and headers for a signed API request. wrapRequestParameters adds
 * build and device keys to the caller's map. It then fills two parallel maps, one sent as form
 * fields and one signed, with fixed values, session values, locale, every non-file map entry and
 * an estimated server timestamp. getEncodedSecret signs the method together with the signed map,
 * and the result is sent in the sm-secret-sign header. Files become parts with a MIME type guessed
 * from their extension and are left out of the signature.
 */
@file:JvmName("ApiUtilsKt")

package ru.dratatra.sweetmeet.presentation.network

import android.os.Build
import android.webkit.MimeTypeMap
import cloud.pelnevan.api.PNDTracker
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.oapi.OapiSession
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.SharedPrefs
import java.io.File
import java.util.TreeMap

/**
 * Side effects: this mutates map and clears the session's eRf, so calling it twice differs from
 * calling it once.
 */
internal fun wrapRequestParameters(method: String, version: Int, map: HashMap<String, Any>): Pair<MultipartBody, HashMap<String, Any>> {
    val parameters: MutableMap<String, String> = HashMap()
    // Gets the same values as parameters at every step, so a key added to only one map is either
    // sent unsigned or signed but not sent.
    val parametersForSecret: HashMap<String, Any> = HashMap()
    val headers: HashMap<String, Any> = HashMap()

    map["build"] = 1550
    map["bundle_version"] = "1.20.224"
    val pndTracker = PNDTracker.getInstance()
    val pndTrackerId = pndTracker.deviceId
    if (pndTrackerId != null) {
        map["pndtracker_id"] = pndTrackerId
    }
    if (SweetMeet.isPNDTrackerDeviceInfoInited()
        && pndTracker.deviceInfo != null
        && pndTracker.deviceInfo.country != null) {
        val countryCode = pndTracker.deviceInfo.country
        map["bi_country_code"] = countryCode
    }
    addDeviceInformation(map)

    parametersForSecret["v"] = version.toString()
    parameters["v"] = version.toString()


    parametersForSecret["vendor"] = "2"
    parameters["vendor"] = "2"

    if (OapiSession.getInstance().eRf != null) {
        val eRf = OapiSession.getInstance().eRf
        parameters["eRf"] = eRf
        // the value is sent only once
        OapiSession.getInstance().eRf = null
        parametersForSecret["eRf"] = eRf
    }
    if (OapiSession.getInstance().token != null) {
        parameters["access_token"] = OapiSession.getInstance().token
        parametersForSecret["access_token"] = OapiSession.getInstance().token
    }

    val temp = BaseUtils.getLocale()
    // For example, language ru and country RU give ru-RU.
    parameters["locale"] = String.format("%s-%s", temp.language, temp.country)
    parametersForSecret["locale"] = String.format("%s-%s", temp.language, temp.country)

    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

    // Map entries are copied after the fixed keys, so an entry named v, vendor, locale or
    // access_token overrides those values.
    for ((key, value) in map) {
        if (value is File) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(value.toURI().toString())
            var type = if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
            if (type == null) {
                type = "image/jpeg"
            }
            try {
                builder.addFormDataPart(key, value.name, value.asRequestBody(type.toMediaTypeOrNull()))
            } catch (e: IllegalArgumentException) {
                builder.addFormDataPart(key, value.name, value.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            }
        } else {
            parameters[key] = value.toString()
            parametersForSecret[key] = value.toString()
        }
    }

    // Set again after the loop, so no map entry can override build.
    parameters["build"] = "1550"
    parametersForSecret["build"] = "1550"

    val serverTsTmp = SharedPrefs.getInstance().getLong("key_server_ts")
    val clientTsTmp = SharedPrefs.getInstance().getLong("key_client_ts")
    val delta = System.currentTimeMillis() - clientTsTmp
    val userId = SharedPrefs.getInstance().get("user_id", "0")
    // Estimates server time from the stored server timestamp plus the milliseconds elapsed since
    // the stored client time. For example, server 1000 and delta 2500 give (1000000 + 2500) / 1000
    // = 1002 after integer division.
    val timestamp = (serverTsTmp * 1000 + delta) / 1000

    parameters["__request_timestamp"] = timestamp.toString()
    parameters["__request_userid"] = userId

    parametersForSecret["__request_timestamp"] = timestamp.toString()
    parametersForSecret["__request_userid"] = userId

    // Signs only after every parameter is final, so a parameter added after this line would be
    // sent unsigned.
    val signature = getEncodedSecret(method, parametersForSecret)

    // If the signer returns null, the request goes out without the header.
    if (signature != null) {
        headers["sm-secret-sign"] = signature
    }

    val stage = ""
    if (stage.isNotEmpty()) {
        headers["Cookie"] = "oapi_stage=$stage"
    }

    for ((key, value) in parameters) {
        builder.addFormDataPart(key, value)
    }

    return Pair(builder.build(), headers)
}

/**
 * The TreeMaps sort the keys, so the JSON does not depend on HashMap order, e.g.
 * {"params":{...sorted...},"uri":method}. Disabling HTML escaping keeps characters such as < or =
 * literal in the signed string.
 */
private fun getEncodedSecret(method: String, params: HashMap<String, Any>): String? {
    val request: Map<String, Any> = TreeMap()
    (request as TreeMap<String, Any>)["uri"] = method
    request["params"] = TreeMap<String, Any>(params)
    val gson = Gson().newBuilder().disableHtmlEscaping().create()
    return SweetMeet.getPndSign().getToken(gson.toJson(request))
}

/**
 * Called before the copy loop, so these Build values are both sent and signed.
 */
private fun addDeviceInformation(parameters: HashMap<String, Any>) {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val version = Build.VERSION.RELEASE
    parameters["android_manufacturer"] = manufacturer
    parameters["android_model"] = model
    parameters["android_os"] = version
}
