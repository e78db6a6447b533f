/*
 * Sends backend method calls as signed multipart POST requests through one shared OkHttp client
 * and turns the JSON replies into callbacks. An instance holds one method name and its parameters:
 * the constructor adds build and device fields, prepareRequest adds session, locale and timestamp
 * fields plus a signature header, and send enqueues the call. Transport failures are retried with
 * growing pauses, and every reply ends in processResponse. That method either dispatches
 * backend-requested analytics events and hands "result" to the callback, or maps token error codes
 * to a session restore through auth.authorize followed by a resend. Callbacks are posted to the
 * main looper, except for sendSync, which blocks on a lock until its network-thread callback
 * fires.
 */
package ru.dratatra.sweetmeet.oapi

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.webkit.MimeTypeMap

import cloud.pelnevan.api.PNDTracker

import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity
import ru.dratatra.sweetmeet.fcm.FcmManager
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.LifecycleHandler
import ru.dratatra.sweetmeet.utils.RequestLogger
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.UpdateGetConfigHelper
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer
import ru.dratatra.sweetmeet.utils.statistics.BackendFitebaseEvent
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * An instance is stateful across its own retries and resends: mCallback, mRequestCouner and
 * mStartSendTime are rewritten on every send, so one object should carry a single logical request.
 */
class OapiRequest(
        private val method: String,
        private val parameters: Parameters,
        private val version: Int) {
    /**
     * JvmOverloads gives Java callers both (method) and (method, parameters); both use
     * DEFAULT_API_VERSION, which is sent as the "v" form field.
     */
    @JvmOverloads
    constructor(method: String, parameters: Parameters = Parameters()) : this(method, parameters, DEFAULT_API_VERSION)

    /**
     * Same as the primary constructor, with a fresh empty Parameters map.
     */
    constructor(method: String, version: Int) : this(method, Parameters(), version)

    /**
     * onError has an empty default, so listeners that only care about a successful restore
     * implement onSuccess alone.
     */
    interface SessionRestoreListener {
        fun onSuccess()
        fun onError() {}
    }

    /**
     * Narrows the untyped result to a JsonPrimitive. Any other JSON shape is reported as
     * onError(null), so implementations must accept a null error.
     */
    abstract class OapiCallbackPrimitive : OapiCallback {
        abstract fun onSuccess(primitive: JsonPrimitive)
        /**
         * Final so subclasses cannot skip the shape check and receive an element of the wrong
         * type.
         */
        final override fun onSuccess(element: JsonElement) {
            if (element is JsonPrimitive) {
                onSuccess(element.asJsonPrimitive)
            } else {
                onError(null)
            }
        }
    }

    /**
     * Object variant of the same narrowing: a primitive or array result arrives as onError(null)
     * instead of onSuccess.
     */
    abstract class OapiCallbackObject : OapiCallback {
        abstract fun onSuccess(json: JsonObject)
        final override fun onSuccess(element: JsonElement) {
            if (element is JsonObject) {
                onSuccess(element.asJsonObject)
            } else {
                onError(null)
            }
        }
    }

    /**
     * Array variant: only a JsonArray result reaches onSuccess(array); anything else becomes
     * onError(null).
     */
    abstract class OapiCallbackArray : OapiCallback {
        abstract fun onSuccess(array: JsonArray)
        final override fun onSuccess(element: JsonElement) {
            if (element is JsonArray) {
                onSuccess(element.asJsonArray)
            } else {
                onError(null)
            }
        }
    }

    /**
     * Base contract for processResponse. onSuccess receives the reply's "result" element. onError
     * receives an OapiError, an OapiNetworkError, or null from the typed subclasses above.
     */
    interface OapiCallback {
        fun onSuccess(element: JsonElement)
        fun onError(error: OapiError?)
    }

    /**
     * The setters are private, so code and message change only through the constructors and the
     * parseJson helpers they call.
     */
    open class OapiError(code: Int, message: String?) {
        var code: Int = code
            private set
        var message: String? = message
            private set

        /**
         * Missing keys fall back to code 0 and message "" (not null). For example
         * {"code":15,"message":"denied"} gives code 15 and message "denied".
         */
        private fun parseJson(json: JsonObject) {
            code = if (json.has("code")) json.getAsJsonPrimitive("code").asInt else 0
            message = if (json.has("message")) json.getAsJsonPrimitive("message").asString else ""
        }

        /**
         * A bare primitive carries no code. A string becomes the message, while a number or
         * boolean leaves the message as "".
         */
        private fun parseJson(json: JsonPrimitive) {
            code = 0
            message = if (json.asJsonPrimitive.isString) json.asJsonPrimitive.asString else ""
        }

        /**
         * Starts from (0, null). Arrays and JsonNull match neither branch, so they keep code 0 and
         * a null message.
         */
        constructor(element: JsonElement) : this(0, null) {
            if (element is JsonObject) {
                parseJson(element.asJsonObject)
            } else if (element is JsonPrimitive) {
                parseJson(element.asJsonPrimitive)
            }
        }


        /**
         * True only for the OapiNetworkError subclass, which processResponse creates when the
         * reply has neither "error" nor a usable "result".
         */
        fun isNetworkError() = this is OapiNetworkError

        override fun toString() = "OapiError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}'

        companion object {
            /**
             * Negative so it cannot collide with the positive error codes listed in the companion
             * object.
             */
            const val CODE_NETWORK_UNAVAILABLE = -100
        }
    }

    /**
     * Values are handled by type in prepareRequest: a File or Uri becomes an upload part, any
     * other non-null value is sent as its toString(), and null values are dropped.
     */
    class Parameters : HashMap<String, Any?> {
        constructor() : super() {}
        constructor(initialCapacity: Int, loadFactor: Float) : super(initialCapacity, loadFactor) {}
        constructor(initialCapacity: Int) : super(initialCapacity) {}
        constructor(m: Map<out String, Any?>) : super(m) {}
    }

    /**
     * Kept so that retries from onFailure resend with the same callback. Clearing it with
     * resetCallback before the reply arrives means processResponse runs with no callback and
     * nothing is delivered.
     */
    private var mCallback: OapiCallback? = null
    /**
     * Consulted only when the method is meeting.getConfig. It receives "no_internet_connection",
     * "status_code_<n>" or "error_code_<n>", and onChangeDomain after retries are exhausted on an
     * unknown host.
     */
    private var mGetConfigErrorCallback: IOapiRequestErrorCallback? = null
    /**
     * Written by sendSync's callback while holding lock, then read by the waiting thread.
     */
    private var responseResult: ResponseResult? = null
    /**
     * Cleared by setNoRetry; when false, the first transport failure goes straight to error
     * delivery.
     */
    private var retry = true
    /**
     * Counts attempts by this instance, including retries and resends after a session restore. It
     * is never reset and drives both the retry limit and the backoff length.
     */
    private var mRequestCouner = 0
    /**
     * Reset on every attempt, so sendErrorStats reports the duration of the latest attempt rather
     * than of the whole retry chain.
     */
    private var mStartSendTime: Long = 0
    private var dontRestoreTokenWithWebView = false

    /**
     * Monitor for sendSync. ready stays set once an answer is stored, so a callback that fires
     * before the waiter reaches wait() is not lost.
     */
    private val lock = Object()
    private var ready = false

    /**
     * These keys are put into the caller's own Parameters map, so a map reused for another request
     * already holds them.
     */
    init {
        parameters.put("build", 1639)
        parameters.put("bundle_version", "1.20.298")
        PNDTracker.getInstance().deviceId?.let {
            parameters.put("pndtracker_id", it)
        }
        // The country is added only when the tracker's device info is initialised and has a
        // non-null country.
        if (SweetMeet.isPNDTrackerDeviceInfoInited() && PNDTracker.getInstance().deviceInfo != null && PNDTracker.getInstance().deviceInfo.country != null) {
            parameters.put("bi_country_code", PNDTracker.getInstance().deviceInfo.country)
        }
        addDeviceInformation(parameters)
        Log.i("Oapi", method + " params " + parameters.toString() + if (this.version != DEFAULT_API_VERSION) " v=$version" else "")
    }

    /**
     * Sends the manufacturer, model and OS release name as plain form fields; they pass through
     * the same signing loop as caller parameters.
     */
    private fun addDeviceInformation(parameters: Parameters) {
        val brand = Build.MANUFACTURER
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        parameters.put("android_manufacturer", brand)
        parameters.put("android_model", model)
        parameters.put("android_os", version)
    }

    private fun getEncodedSecret(parameters: HashMap<String, Any?>): String {
        val body = TreeMap<String, Any?>()
        body["uri"] = method
        body["params"] = TreeMap(parameters)
        val gb = Gson().newBuilder()
        gb.disableHtmlEscaping()
        val gson = gb.create()
        return SweetMeet.getPndSign().getToken(gson.toJson(body))
    }

    /**
     * Every failure collapses to an empty JsonObject: a null response, a null body (through !!),
     * text that is not JSON, or JSON that is not an object. processResponse treats that empty
     * object as a network error. Reading the body with string() consumes it, so this can run only
     * once per response.
     */
    private fun parseJsonResponse(response: Response?): JsonObject {
        var jsonObject: JsonObject
        jsonObject = try {
            JsonParser.parseString(if (response != null) response.body!!.string() else "").asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }
        return jsonObject
    }

    /**
     * Every string form field is mirrored into requestSecretParams with the same value, so the
     * signature header matches the body. A field added only to the multipart builder goes out
     * unsigned.
     */
    private fun prepareRequest(): Request {
        val requestSecretParams = HashMap<String, Any?>()
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBodyBuilder.addFormDataPart("v", Integer.toString(version))
        multipartBodyBuilder.addFormDataPart("vendor", VENDOR_ANDROID)
        requestSecretParams["v"] = Integer.toString(version)
        requestSecretParams["vendor"] = VENDOR_ANDROID
        // eRf is cleared from the session as soon as it is written, so only the first prepared
        // request carries it. A retry, which calls prepareRequest again, goes without it.
        if (OapiSession.getInstance().eRf != null) {
            multipartBodyBuilder.addFormDataPart("eRf", OapiSession.getInstance().eRf)
            requestSecretParams["eRf"] = OapiSession.getInstance().eRf
            OapiSession.getInstance().eRf = null
        }
        if (OapiSession.getInstance().token != null) {
            multipartBodyBuilder.addFormDataPart("access_token", OapiSession.getInstance().token)
            requestSecretParams["access_token"] = OapiSession.getInstance().token
        }
        val locale = BaseUtils.getLocale()
        // Formats the locale as language-country, for example "ru-RU". getLocale is asserted
        // non-null with !!.
        multipartBodyBuilder.addFormDataPart("locale", locale!!.language + "-" + locale.country)
        requestSecretParams["locale"] = locale.language + "-" + locale.country

        // Null values are skipped entirely, so they appear neither in the body nor in the
        // signature.
        for ((key, value) in parameters) {
            if (value != null) {
                if (value is File) {
                    val aFile = value
                    // The MIME type comes from the file's URI-form path. For example "photo.png"
                    // gives extension "png" and then "image/png". An unknown extension falls back
                    // to DEFAULT_MIME_TYPE, and no extension keeps image/jpeg.
                    var type: String? = "image/jpeg"
                    var aname = MimeTypeMap.getFileExtensionFromUrl(aFile.toURI().toString())
                    if (aname != null) {
                        val mime = MimeTypeMap.getSingleton()
                        type = mime.getMimeTypeFromExtension(aname) ?: DEFAULT_MIME_TYPE
                        type!!.equals("image/jpeg")
                    }
                    // toMediaTypeOrNull yields null for a malformed type. The catch retries the
                    // part with DEFAULT_MIME_TYPE if building it throws IllegalArgumentException.
                    try {
                        multipartBodyBuilder.addFormDataPart(key, aFile.name,
                                aFile.asRequestBody(type!!.toMediaTypeOrNull()))
                    } catch (e: IllegalArgumentException) {
                        multipartBodyBuilder.addFormDataPart(key, aFile.name,
                                aFile.asRequestBody(DEFAULT_MIME_TYPE.toMediaTypeOrNull()))
                    }
                } else if (value is Uri) {
                    // The part name is the Uri's last path segment and the type comes from the
                    // ContentResolver. If getType returns null, the !! throws and the catch sends
                    // the same stream as image/jpeg.
                    val uri = value
                    try {
                        val contentResolver = SweetMeet.getAppContext().contentResolver
                        val extension = contentResolver.getType(uri)
                        multipartBodyBuilder.addFormDataPart(key,
                                uri.lastPathSegment,
                                InputStreamRequestBody(extension!!.toMediaType(),
                                        SweetMeet.getAppContext().contentResolver, uri))
                    } catch (e: Exception) {
                        multipartBodyBuilder.addFormDataPart(key,
                                uri.lastPathSegment,
                                InputStreamRequestBody(DEFAULT_MIME_TYPE.toMediaType(),
                                        SweetMeet.getAppContext().contentResolver, uri))
                    }
                } else {
                    // Other values are sent as toString(): Int 1639 becomes "1639" and true
                    // becomes "true". The same string goes into the signature.
                    multipartBodyBuilder.addFormDataPart(key, value.toString())
                    requestSecretParams[key] = value.toString()
                }
            }
        }

        multipartBodyBuilder.addFormDataPart("build", 1639.toString())
        requestSecretParams["build"] = 1639.toString()

        /**
         * Для передачи времени в запросе
         */
        val timestampMillis: Long
        // Estimates server time from a stored server timestamp in seconds plus the client
        // milliseconds elapsed since it was stored. Example: server_ts 1000, client_ts 5,000,000
        // and now 5,030,000 give a delta of 30,000 ms, a timestamp of 1,030,000 ms, and 1030 sent
        // as seconds.
        val server_ts = SharedPrefs.getInstance().getLong("key_server_ts")
        val client_ts = SharedPrefs.getInstance().getLong("key_client_ts")
        val currentTs = System.currentTimeMillis()
        val delta = currentTs - client_ts
        timestampMillis = server_ts * 1000 + delta
        // Falls back to "0" when no user id has been stored.
        val userId = SharedPrefs.getInstance().get("user_id", "0")
        val timestampSeconds = timestampMillis / 1000
        multipartBodyBuilder.addFormDataPart("__request_timestamp", timestampSeconds.toString())
        multipartBodyBuilder.addFormDataPart("__request_userid", userId)
        requestSecretParams["__request_timestamp"] = timestampSeconds.toString()
        requestSecretParams["__request_userid"] = userId

        // The method name is appended to the endpoint, for example ".../oapi/method/" +
        // "meeting.getConfig".
        val requestBuilder = Request.Builder()
                .url(getOapiUrl() + method)
                .post(multipartBodyBuilder.build())
        // The signature must be computed last, after every signed field has been put into
        // requestSecretParams.
        requestBuilder.addHeader("sm-secret-sign", getEncodedSecret(requestSecretParams))
        return requestBuilder.build()
    }

    /**
     * Returns this so it can be chained on a new request.
     */
    fun dontRestoreTokenWithWebView(): OapiRequest {
        this.dontRestoreTokenWithWebView = true
        return this
    }

    /**
     * Renews the FCM token only when the server sent token_refresh: true.
     */
    private fun renewFCMToken(tokenRefresh: Boolean) {
        if (tokenRefresh) FcmManager.getInstance().renewToken()
    }

    /**
     * Known attribution names call their dedicated tracker methods. Any other name is logged both
     * to the tracker and to ConversionEventsManager. If the value is not a list of strings, the
     * exception is swallowed and the rest of the list is dropped.
     */
    private fun sendBiEvents(jsonObject: JsonObject) {
        try {
            val element = jsonObject["backendEventsBi"]
            val listType = object : TypeToken<ArrayList<String?>?>() {}.type
            val gson = Gson()
            val events = gson.fromJson<ArrayList<String>>(element, listType)
            for (event in events) {
                when (event) {
                    "logAttributionTrial" -> PNDTracker.getInstance().logAttributionTrial()
                    "logAttributionAds5" -> PNDTracker.getInstance().logAttributionAds5()
                    "logAttributionAds10" -> PNDTracker.getInstance().logAttributionAds10()
                    "logAttributionAds40" -> PNDTracker.getInstance().logAttributionAds40()
                    "logAttributionAds80" -> PNDTracker.getInstance().logAttributionAds80()
                    "logAttributionAds120" -> PNDTracker.getInstance().logAttributionAds120()
                    "logAttributionAds150" -> PNDTracker.getInstance().logAttributionAds150()
                    else -> {
                        PNDTracker.getInstance().logEvent(event)
                        ConversionEventsManager.logEvent(event)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun sendErrorStats(errorCode: Int, errorDescription: String?) {
        var uri = "/"
        var domain = ""
        try {
            val url = getOapiUrl().replace("http://", "").replace("https://", "")
            val urlSplit: Array<String?> = url.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (urlSplit.size > 0) {
                domain = urlSplit[0] ?: ""
                uri = "/"
                for (i in 1 until urlSplit.size) {
                    uri += urlSplit[i] + "/"
                }
            }
            val map = HashMap<String, Any?>()
            map["domain"] = domain
            map["uri"] = uri + method
            map["errorCode"] = errorCode
            map["errorDescription"] = errorDescription
            val requestTime = System.currentTimeMillis() - mStartSendTime
            map["requestTime"] = requestTime
            if (SweetMeet.isPNDTrackerDeviceInfoInited() && PNDTracker.getInstance().deviceInfo != null && PNDTracker.getInstance().deviceInfo.country != null) {
                map["pndCountry"] = PNDTracker.getInstance().deviceInfo.country
            }
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NETWORK_API_REQUEST_ERROR", map)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A new AppEventsLogger is created for each event. Events for a logger that CrashShieldHandler
     * marks as crashing are skipped, and throwables from logging are passed to that handler. The
     * outer catch drops the rest of the list on a parse error.
     */
    private fun sendFacebookEvents(jsonObject: JsonObject) {
        try {
            val element = jsonObject["backendEventsFacebook"]
            val listType: Type = object : TypeToken<ArrayList<String?>?>() {}.type
            val gson = Gson()
            val events = gson.fromJson<ArrayList<String>>(element, listType)
            for (event in events) {
                val context = SweetMeet.getAppContext()
                val fbEventLogger = AppEventsLogger.newLogger(context)
                if (CrashShieldHandler.isObjectCrashing(fbEventLogger)) {
                    continue
                }
                try {
                    fbEventLogger.logEvent(event, null)
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, fbEventLogger)
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Each name in "backendEvents" is logged to Firebase Analytics with no parameters. A malformed
     * list is dropped silently.
     */
    private fun sendFirebaseEvents(jsonObject: JsonObject) {
        try {
            val element = jsonObject["backendEvents"]
            val listType = object : TypeToken<ArrayList<String?>?>() {}.type
            val gson = Gson()
            val events = gson.fromJson<ArrayList<String>>(element, listType)
            for (event in events) {
                FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent(event, null)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each BackendFitebaseEvent sends itself. Parse exceptions are not caught here and reach
     * processResponse's caller.
     */
    private fun sendFirebaseEventsDetail(element: JsonElement) {
        val listType = object : TypeToken<ArrayList<BackendFitebaseEvent?>?>() {}.type
        val gson = Gson()
        val events: List<BackendFitebaseEvent> = gson.fromJson(element, listType)
        for (event in events) {
            event.sendFirebaseEvent()
        }
    }

    /**
     * Blocks the current thread; on retry this is OkHttp's callback thread. An interrupt only
     * prints the stack trace and ends the pause early.
     */
    private fun sleep(pause: Int) {
        try {
            Thread.sleep(pause.toLong())
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Defaults to delivering the callback on the main thread.
     */
    fun processResponse(callback: OapiCallback?, response: JsonObject) {
        processResponse(callback, response, true)
    }

    /**
     * Runs on whatever thread calls it, usually OkHttp's callback thread. Only the callback
     * invocations are moved to the main looper.
     */
    fun processResponse(callback: OapiCallback?, response: JsonObject, runCallbackInUiThread: Boolean) {
        Log.i("Oapi", method + " response " + response.toString())
        val isGetConfig = method == "meeting.getConfig"
        val mainHandler = Handler(SweetMeet.getAppContext().mainLooper)
        // Error path examples: {} from a failed transport, {"result":null}, or any reply with
        // "error". A success needs a non-null, non-JsonNull "result" and no "error".
        if (response.has("error") || !response.has("result") || response["result"] == null || response["result"] is JsonNull) {
            if (response.has("error")) {
                Log.e("Oapi", method + " ERROR!!!: " + response["error"].toString())
                val error = response.getAsJsonObject("error")
                // Expects error.code to be present; a missing code throws here.
                val errorCode = error["code"].asInt
                // On a successful restore the whole request is resent with the same callback. If
                // the restore fails, the callback gets the original error. The return skips the
                // generic error delivery below.
                if (errorCode == 4 || errorCode == 5 || errorCode == 7) { // invalid, wrong type or expired token
                    StatisticsManager.getInstance().send("TOKEN", "bad_token_" + errorCode)
                    tryRestoreSession(object : SessionRestoreListener {
                        override fun onError() {
                            if (callback != null) { if (runCallbackInUiThread) mainHandler.post { callback.onError(OapiError(response["error"])) } else callback.onError(OapiError(response["error"])) }
                        }

                        override fun onSuccess() {
                            this@OapiRequest.send(callback, runCallbackInUiThread)
                        }
                    })
                    return
                } else if (errorCode == 15 || errorCode == 103) { // 15 - access denied, 103 - invalid user id
                    StatisticsManager.getInstance().send("TOKEN", "bad_token_" + errorCode)
                    if (isGetConfig) {
                        val errorType = String.format(Locale.getDefault(), "%s_%d", "error_code", errorCode)
                        if (mGetConfigErrorCallback != null) mGetConfigErrorCallback!!.onRequestError(errorType)
                        StatisticsManager.getInstance().send("WAITING_GET_CONFIG", errorType)
                    }
                    tryRestoreSession(object : SessionRestoreListener {
                        override fun onError() {
                            if (callback != null) { if (runCallbackInUiThread) mainHandler.post { callback.onError(OapiError(response["error"])) } else callback.onError(OapiError(response["error"])) }
                        }

                        override fun onSuccess() {
                            this@OapiRequest.send(callback, runCallbackInUiThread)
                        }
                    })
                    return
                } else if (errorCode == 104) { //некорректный backendId, обновляем на переданный, если он пренадлежит списку доступных в билде
                    val errorObject = response["error"].asJsonObject
                    if (errorObject.has("changeBackendId")) {
                        val changeBackendId = errorObject["changeBackendId"].asInt
                        StatisticsManager.getInstance().send("CONFIG", "change_backend_error")
                        if (SweetMeet.checkIfBackendIdIsValid(changeBackendId)) {
                            SharedPrefs.getPersistInstance().set("internationalBackendId", changeBackendId)
                            StatisticsManager.getInstance().send("CONFIG", "backend_change_success")
                        }
                    }
                }
            }
            // Generic delivery: an "error" element becomes OapiError(element); otherwise the reply
            // had no usable result and becomes OapiNetworkError with code -100.
            if (callback != null) {
                if (runCallbackInUiThread) mainHandler.post {
                    callback.onError(
                            if (response.has("error")) OapiError(response["error"])
                            else OapiNetworkError(),

                            )
                    // This branch runs without "error" only when "result" is missing or JsonNull,
                    // so the statistic usually reads like "meeting.getConfig:null".
                    if (!response.has("error") && (method == "meeting.getConfig" || method == "user.getMyInfo")) StatisticsManager.getInstance().send("ACTIVITY_WELCOME", String.format(Locale.getDefault(), "%s:%s", method, if ((response["result"] == null || response["result"].isJsonNull)) "null" else response["result"].asString))
                } else {
                    callback.onError(
                            if (response.has("error")) OapiError(response["error"])
                            else OapiNetworkError()
                    )
                    if (!response.has("error") && (method == "meeting.getConfig" || method == "user.getMyInfo")) StatisticsManager.getInstance().send("ACTIVITY_WELCOME", String.format(Locale.getDefault(), "%s:%s", method, if ((response["result"] == null)) "null" else response["result"].asString))
                }
            }
        } else {
            // Success path: side effects run first, in this order: FCM renewal, the four event
            // lists taken from the result object, then the top-level getConfig block. Only after
            // that is the callback invoked.
            if (response.has("token_refresh")) {
                renewFCMToken(response["token_refresh"].asBoolean)
            }
            if (response.has("result") && response["result"] is JsonObject && response["result"].asJsonObject.has("backendEvents")) {
                sendFirebaseEvents(response["result"].asJsonObject)
            }
            if (response.has("result") && response["result"] is JsonObject && response["result"].asJsonObject.has("backendEventsFirebase")) {
                sendFirebaseEventsDetail(response["result"].asJsonObject["backendEventsFirebase"])
            }
            if (response.has("result") && response["result"] is JsonObject && response["result"].asJsonObject.has("backendEventsBi")) {
                sendBiEvents(response["result"].asJsonObject)
            }
            if (response.has("result") && response["result"] is JsonObject && response["result"].asJsonObject.has("backendEventsFacebook")) {
                sendFacebookEvents(response["result"].asJsonObject)
            }
            if (response.has("getConfig") && response["getConfig"] is JsonObject) {
                // если в запросе есть getConfig, добавляем и его параметры в хранилище
                updateGetConfigParams(response["getConfig"].asJsonObject)
            }

            if (callback != null) {
                // When access_token_refresh is true, the session is restored before the already
                // received result is delivered; the request is not resent. A failed restore
                // replaces the result with OapiNetworkError.
                if (response.has("access_token_refresh") && response["access_token_refresh"] is JsonPrimitive && response["access_token_refresh"].asBoolean) {
                    tryRestoreSession(object : SessionRestoreListener {
                        override fun onError() {
                            if (runCallbackInUiThread) mainHandler.post { callback.onError(OapiNetworkError()) } else callback.onError(OapiNetworkError())
                        }

                        override fun onSuccess() {
                            if (runCallbackInUiThread) mainHandler.post { callback.onSuccess(response["result"]) } else callback.onSuccess(response["result"])
                        }
                    })
                    return
                }
                if (runCallbackInUiThread) mainHandler.post { callback.onSuccess(response["result"]) } else callback.onSuccess(response["result"])
            }
        }
    }

    /**
     * Sends without a callback; the reply still goes through processResponse and its side effects.
     */
    fun send(): Call? {
        return send(null)
    }

    /**
     * Blocks the caller until a callback fires, and uses network-thread delivery so the result is
     * stored without needing the main looper.
     */
    fun sendSync(): ResponseResult? {
        val call = this.send(object : OapiCallback {
            override fun onSuccess(element: JsonElement) {
                synchronized(lock) {
                    responseResult = ResponseResult(ResponseCode.SUCCESS, element)
                    ready = true
                    lock.notifyAll()
                }
            }

            override fun onError(error: OapiError?) {
                synchronized(lock) {
                    responseResult = ResponseResult(ResponseCode.FAILED, error)
                    ready = true
                    lock.notifyAll()
                }
            }
        }, false)
        // An unrouted request never produces a callback, so it returns FAILED with a null error
        // instead of waiting forever.
        if (call == null) return ResponseResult(ResponseCode.FAILED, null as OapiError?)

        synchronized(lock) {
            // The loop guards against spurious wakeups. An interrupt is printed and waiting
            // continues until ready is set.
            while (!ready) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
        return responseResult
    }

    /**
     * Affects retries and any reply not yet processed, since both read mCallback at that time.
     */
    fun resetCallback() {
        mCallback = null
    }

    /**
     * With retry false, onFailure delivers the error right away instead of resending.
     */
    fun setNoRetry(): OapiRequest {
        retry = false
        return this
    }

    /**
     * Replaces any earlier getConfig error listener for this instance.
     */
    fun setGetConfigErrorCallback(getConfigErrorCallback: IOapiRequestErrorCallback?) {
        mGetConfigErrorCallback = getConfigErrorCallback
    }

    // returns null when the request is not routed
    fun send(callback: OapiCallback?): Call? {
        // Callbacks are delivered on the main thread.
        return send(callback, true)
    }

    // runCallbackInUiThread false (sendSync) answers on the network thread, so a caller that
    // waits on the main thread is not blocked by callbacks posted to it.
    private fun send(callback: OapiCallback?, runCallbackInUiThread: Boolean): Call? {
        // Each attempt, including retries and resends after a restore, rebuilds the request. The
        // token, timestamp, eRf and signature therefore reflect the state at that moment.
        mCallback = callback
        val request = prepareRequest()
        mStartSendTime = System.currentTimeMillis()
        // Counters are incremented before the routing check, so a request that is not routed still
        // counts as an attempt.
        mRequestCouner++
        mAllRequestsCounter++
        if (SharedPrefs.getPersistInstance().isLock("international_set_from_query")
                || method == "meeting.getConfig" || method == "auth.authorize") {
            // Requests go out only when the persist prefs report international_set_from_query as
            // locked, or for meeting.getConfig and auth.authorize. Every other request returns
            // null and no callback is ever called.
            Log.i("==routing", "method:$method;yes")
        } else {
            Log.i("==routing", "method:$method;no")
            return null
        }
        val call = mHttpClient.newCall(request)
        // Wall-clock start used for the per-method duration given to RequestLogger.
        val startRequestTimer = Calendar.getInstance().timeInMillis
        call.enqueue(object : Callback {
            // Runs on OkHttp's thread and also handles error code 6 from onResponse. For
            // getConfig, an unknown host is reported as no_internet_connection and each failure
            // message is sent as a start-up step.
            override fun onFailure(call: Call, e: IOException) {
                val isGetConfig = method == "meeting.getConfig"
                if (isGetConfig) {
                    if (e is UnknownHostException) {
                        if (mGetConfigErrorCallback != null) mGetConfigErrorCallback!!.onRequestError("no_internet_connection")
                        StatisticsManager.getInstance().send("WAITING_GET_CONFIG", "no_internet_connection")
                    }
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "APP_START_STEP_BY_STEP", e.message)
                }
                // Trace with retry on: attempt 1 fails (count 1) and resends at once. Attempt 2
                // fails, sleeps 1500 ms and resends. Attempt 3 fails, sleeps 2250 ms and resends.
                // Attempt 4 fails with count 4 > 3, so the error is delivered. That makes four
                // attempts in total.
                if (retry && mRequestCouner <= 3) {
                    if (mRequestCouner > 1) {
                        sleep(mRequestCouner * 750)
                        Log.i("Oapi", "$method RETRY $mRequestCouner")
                    }
                    send(mCallback, runCallbackInUiThread)
                } else {
                    // onChangeDomain fires only once retries are exhausted and the last failure
                    // was an unknown host.
                    if (isGetConfig) {
                        if (e is UnknownHostException) {
                            if (mGetConfigErrorCallback != null) mGetConfigErrorCallback!!.onChangeDomain()
                        }
                    }
                    // An empty object has no "result", so processResponse delivers
                    // OapiNetworkError.
                    processResponse(mCallback, JsonObject(), runCallbackInUiThread)
                }

                // отправка ошибки в продуктовую статистику
                sendErrorStats(-1, e.localizedMessage)
            }

            // Non-2xx replies are still parsed as JSON, so an error body from the server reaches
            // processResponse like any other reply.
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    try {
                        // networkResponse is null for replies served without a network hop. The !!
                        // then throws and the statistic is skipped.
                        sendErrorStats(response.networkResponse!!.code, response.networkResponse!!.message)
                    } catch (e: Exception) {
                    }
                }
                val isGetConfig = method == "meeting.getConfig"
                // Logging and statistics methods are left out of the timing log.
                if (!method.equals("meeting.log") && !method.equals("statistic.push") && !method.equals("statistic.authorize")) {
                    RequestLogger.getInstance().addLog(method + ":" + (Calendar.getInstance().timeInMillis - startRequestTimer))
                }
                val jsonObject = parseJsonResponse(response)
                if (!response.isSuccessful && isGetConfig) {
                    // For example an HTTP 502 on getConfig is reported as "status_code_502".
                    val errorType = String.format(Locale.getDefault(), "%s_%d", "status_code", response.code)
                    if (mGetConfigErrorCallback != null) {
                        mGetConfigErrorCallback!!.onRequestError(errorType)
                    }
                    StatisticsManager.getInstance().send("WAITING_GET_CONFIG", errorType)
                }
                if (jsonObject.has("error")) {
                    val error = jsonObject.getAsJsonObject("error")
                    val errorCode = error["code"].asInt
                    // Too many requests is treated as a transport failure, so it goes through
                    // onFailure's retry and backoff instead of reaching the callback at once.
                    if (errorCode == 6) {
                        onFailure(call, IOException("too many requests"))
                    } else {
                        processResponse(mCallback, jsonObject, runCallbackInUiThread)
                    }
                } else {
                    processResponse(mCallback, jsonObject, runCallbackInUiThread)
                }
            }
        })
        return call
    }

    /**
     * Carries code -100 and a fixed message; isNetworkError() recognises it.
     */
    class OapiNetworkError : OapiError(OapiError.CODE_NETWORK_UNAVAILABLE, "Network is unavailable")

    /**
     * The counter is shared by all requests and reset only by a successful auth.authorize. Once
     * two restores have started without success, every later restore fails at once. Example:
     * counter 2 means listener.onError() runs without any request.
     */
    private fun tryRestoreSession(listener: SessionRestoreListener) {
        if (sRestoreTokenCounter >= 2) {
            listener.onError()
            return
        }
        tryRestoreSessionWithSecret(listener)
        sRestoreTokenCounter++
    }

    /**
     * Builds an auth.authorize call with type 4, the current token and the stored refresh_secret.
     * That method always passes send's routing check.
     */
    private fun tryRestoreSessionWithSecret(listener: SessionRestoreListener) {
        Log.d("Oapi", "tryRestoreSessionWithSecret()")
        val parameters = Parameters()
        parameters.put("app_id", SweetMeet.getAppId())
        parameters.put("type", 4)
        parameters.put("adv_id", SweetMeet.getGoogleAid())
        parameters.put("access_token", OapiSession.getInstance().token)
        parameters.put("refresh_secret", SharedPrefs.getInstance().getLong("refresh_secret"))
        parameters.put("track_id", SharedPrefs.getPersistInstance().get("trackId"))
        val authReq = OapiRequest("auth.authorize", parameters)
        authReq.send(object : OapiCallbackObject() {
            // The listener is told first. The auth screen is opened unless the app is visible with
            // SimpleAuthVideoMainActivity as the last opened activity.
            override fun onError(error: OapiError?) {
                Log.d("Oapi", "tryRestoreSessionWithSecret() onError: $error")
                listener.onError()
                if (LifecycleHandler.isApplicationVisible() && "SimpleAuthVideoMainActivity" == LifecycleHandler.sLastOpenedActivityName) {
                    return
                }
                openAuth()
            }

            override fun onSuccess(response: JsonObject) {
                Log.d("Oapi", "tryRestoreSessionWithSecret() onSuccess: $response")
                // A reply with a status other than "OK" opens the auth screen without notifying
                // the listener, so the original request's callback receives nothing.
                if (response["status"].asString != "OK") {
                    if (LifecycleHandler.isApplicationVisible() && "SimpleAuthVideoMainActivity" == LifecycleHandler.sLastOpenedActivityName) {
                        return
                    }
                    openAuth()
                    return
                }
                // The new token and refresh_secret are stored and the shared restore counter is
                // reset before the listener resends or delivers.
                val newToken = response["token"].asString
                val newSecret = response["refresh_secret"].asLong
                sRestoreTokenCounter = 0
                OapiSession.getInstance().setToken(newToken)
                SharedPrefs.getInstance().set("refresh_secret", newSecret)
                listener.onSuccess()
            }
        })
    }

    /**
     * Passes the reply's top-level getConfig object to UpdateGetConfigHelper.
     */
    private fun updateGetConfigParams(response: JsonObject) {
        UpdateGetConfigHelper.update(response)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application context.
     * CLEAR_TASK removes the current task, so the auth screen becomes its only activity.
     */
    private fun openAuth() {
        val intent = Intent(SweetMeet.getAppContext(), SimpleAuthVideoMainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        SweetMeet.getAppContext().startActivityWithReferrer("resore_session", intent)
    }

    companion object {
        /**
         * Error codes as named constants; processResponse and onResponse compare against the same
         * numbers written as literals (4, 5, 7, 15, 103, 104, 6).
         */
        const val CODE_UNKNOWN_ERROR = 1
        const val CODE_INVALID_TOKEN = 4
        const val CODE_WRONG_TOKEN_TYPE = 5
        const val CODE_EXPIRED_TOKEN = 7
        const val CODE_CANT_AUTHORIZE_USER = 200
        const val CODE_INVALID_REQUEST = 8
        const val CODE_ACCESS_DENIED = 15
        const val CODE_NOT_FOUND = 16
        const val CODE_UNKNOWN_METHOD = 3
        const val CODE_INVALID_APP_ID = 101
        const val CODE_INVALID_USER_ID = 103
        const val CODE_INVALID_BACKEND_ID = 104
        const val CODE_TOO_MANY_REQUESTS = 6
        const val CODE_APP_IS_OFF = 2
        const val CODE_DISABLED_METHOD = 23
        /**
         * Sent as "v" unless a constructor receives another version; a different version is also
         * added to the init log line.
         */
        private const val DEFAULT_API_VERSION = 1
        private var mAllRequestsCounter = 0
        /**
         * Shared by all instances so that concurrent failing requests together count toward the
         * restore limit.
         */
        private var sRestoreTokenCounter = 0
        /**
         * Fallback upload type used when a file or Uri has no usable MIME type.
         */
        const val DEFAULT_MIME_TYPE = "image/jpeg"
        const val VENDOR_ANDROID = "2"

        // http
        private val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
                ).build()
        /**
         * One client shared by all requests, with 20-second connect, write and read timeouts. Both
         * the custom TLS spec and CLEARTEXT are allowed, so the plain-http scheme from getOapiUrl
         * can connect. The logging interceptor is set to NONE and records nothing, and the second
         * interceptor forwards each request unchanged.
         */
        private val mHttpClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .connectionSpecs(listOf(spec, ConnectionSpec.CLEARTEXT))
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.proceed(chain.request())
                    }
                })
                .build()

        @JvmStatic
        fun getOapiUrl(): String {
            if (CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false)) {
                if (CachedPrefsProvider.getInstance().getString("customDomainViaApp", null) != null) {
                    return CachedPrefsProvider.getInstance().getString("customDomainViaAppScheme", null) + "://" + SweetMeet.getDomain() + "/oapi/method/"
                }
            }
            return "https://" + SweetMeet.getDomain() + "/oapi/method/"
        }

        /**
         * Always uses https and the same domain as getOapiUrl, with the fixed path
         * /oauth/authorize.
         */
        @JvmStatic
        fun getOauthUrl(): String = "https://" + SweetMeet.getDomain() + "/oauth/authorize"

        private val jsonParser = JsonParser()
    }
}
