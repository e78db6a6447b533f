/*
 * Keeps the signed-in user in one process-wide holder, restores it from shared preferences when
 * first created, and writes each later change back as JSON. Callers read the user through get,
 * exists or userObs and replace it through set. The refresh, save and fetchIgInfo members are cold
 * flows: they call the server synchronously only once collected, pass the result to set, then emit
 * or throw. The WithMainScope helpers collect those flows on the IO dispatcher, log failures and
 * hand results to a callback on the main thread.
 */
package ru.dratatra.sweetmeet.manager

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.fragment.BaseGameFragment
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE
import ru.dratatra.sweetmeet.services.EVENT_TYPE
import ru.dratatra.sweetmeet.services.SweetMeetEventBus
import ru.dratatra.sweetmeet.services.SweetMeetEventObject
import ru.dratatra.sweetmeet.utils.OapiRequestPrivitiveSync
import ru.dratatra.sweetmeet.utils.OapiRequestSync
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.WrappedMutableStateFlow
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * The constructor is private, so getInstance is the only way to get an instance; building one runs
 * init, which reads preferences and starts the persisting collector.
 */
class CurrentUserManager private constructor() {
    /**
     * Holds the current user, or null when there is none. Only set writes it, and the collector
     * started in init saves what it holds.
     */
    private val mCurrentUserSubject = WrappedMutableStateFlow<UserModelCurrent?>(null, true)

    fun userObs(): Flow<UserModelCurrent?> =
        mCurrentUserSubject
            .flow
            .map { it.data }

    /**
     * Reads the held value directly, so the answer reflects the latest set without waiting for a
     * flow emission.
     */
    fun exists(): Boolean = mCurrentUserSubject.value != null

    init {
        // The same Gson instance both writes and reads the saved JSON, so dates round-trip in the
        // one yyyy-MM-dd format.
        val gson: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd")
            .create()

        // Persist every change of the current user
        mCurrentUserSubject.flow
            .map { it.data }
            .map { value ->
                try {
                    // A null value is only logged here and nothing is written; set(null) removes
                    // the saved key itself.
                    if (value == null) {
                        Log.d("CurrentUserManager", "User cleared")
                        val bundle = Bundle()
                        FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent("set_null", bundle)
                    } else {
                        // apply() writes asynchronously, and the collector runs on its own IO
                        // scope with a SupervisorJob, so saving never blocks the caller of set.
                        SharedPrefs.getInstance().edit()
                            .putString(KEY_USER, gson.toJson(value)).apply()
                    }
                } catch (ignored: JsonSyntaxException) {
                }
            }
            .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.IO))

        val savedUser = SharedPrefs.getInstance().getString(KEY_USER, null)

        // Restoring is skipped when nothing was saved or the saved string is empty, leaving the
        // holder at null.
        if (!TextUtils.isEmpty(savedUser)) {
            try {
                val userModelCurrent = gson.fromJson(savedUser, UserModelCurrent::class.java)
                // A null parse result is logged with the raw JSON and then still passed to set,
                // which deletes the saved key.
                if (userModelCurrent == null) {
                    val bundle = Bundle()
                    bundle.putString("json", savedUser)
                    bundle.putString("uid", SharedPrefs.getInstance().getString("user_id"))
                    FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent("ok_setting_current_user", bundle)
                }
                set(userModelCurrent, "initialization")
            } catch (e: ClassCastException) {
                val bundle: Bundle = Bundle()
                bundle.putString("error", e.localizedMessage)
                bundle.putString("json", savedUser)
                bundle.putString("uid", SharedPrefs.getInstance().getString("user_id"))
                FirebaseAnalytics.getInstance(SweetMeet.getAppContext())
                    .logEvent("error_setting_current_user", bundle)
            } catch (e: JsonSyntaxException) {
                val bundle: Bundle = Bundle()
                bundle.putString("error", e.localizedMessage)
                bundle.putString("json", savedUser)
                bundle.putString("uid", SharedPrefs.getInstance().getString("user_id"))
                FirebaseAnalytics.getInstance(SweetMeet.getAppContext())
                    .logEvent("error_setting_current_user", bundle)
            }
        }
    }

    @JvmOverloads
    fun get(activity: Activity? = null): UserModelCurrent? {
        val userModelCurrent = mCurrentUserSubject.value ?: return null

        // Returns a new UserModelCurrent built from the held one by its one-argument constructor,
        // rather than the held reference itself.
        return UserModelCurrent(userModelCurrent)
    }

    /**
     * The source string is sent to analytics only when clearing, to show which caller passed null.
     */
    fun set(userModelCurrent: UserModelCurrent?, source: String) {
        // A null does not replace the held value. It only logs the event and removes the saved
        // JSON.
        if (userModelCurrent == null) {
            val bundle = Bundle()
            bundle.putString("source", source)
            bundle.putString("uid", SharedPrefs.getInstance().getString("user_id"))
            FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent("setting_current_user_null", bundle)
            SharedPrefs.getInstance().edit().remove(KEY_USER).apply()
        } else {
            mCurrentUserSubject.value = userModelCurrent
        }
    }

    fun set(userModelCurrent: UserModelCurrent?) {
        set(userModelCurrent, "unknown")
    }

    /**
     * The body runs on each collection, and only then is the network request made.
     */
    fun refresh(): Flow<UserModelCurrent> =
        flow {
            val params = OapiRequest.Parameters()
            params.put(
                "fields",
                "country,city,age,about_me,avatar,avatar_source,vip_end,vip_is_trial,gender,birthday,email_approved,complainted,avatar_status,is_hidden,meeting_last_visit,register_time,is_banned,ban_till_time,meeting_first_visit,payable,can_change_age_gender,offers_enabled,video_enabled,ig_user_id,ig_username,vip_trial_ttl,preferences,coins,coins_daily,coins_daily_progress_current,coins_daily_progress_maximum,wanna_talk,actions,cardExtension,audioGreeting,audioVisualization,roulette,tags,isVerified"
            )
            val request = OapiRequestSync("user.getMyInfo", params)

            if (!request.success) {
                // Throwing ends the flow with no emission, so set is not called and the held user
                // stays unchanged.
                throw Throwable("Network error")
            }

            // The body is assumed to be a JSON object; any other shape fails the cast and also
            // ends the flow with an exception.
            val jsonObject = request.body as JsonObject
            val userModelCurrent = UserModelCurrent(jsonObject)

            set(userModelCurrent, "refresh")

            // A negative avatarSource skips the photo-source statistic; 0 and above are mapped to
            // a name and sent.
            if (userModelCurrent.avatarSource >= 0) {
                var avatarSourceName =
                    PhotoManager.getInstance().getAvatarSourceName(userModelCurrent.avatarSource)
                val data: MutableMap<String, Any> = HashMap()
                data["source"] = avatarSourceName
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "PHOTO",
                    "photo_source",
                    data
                )
            }
            // The user is already in the holder before it is emitted, so userObs observers and the
            // collector here see the same data.
            emit(userModelCurrent)
        }

    /**
     * Errors are logged and swallowed, so f is not called at all when the refresh fails.
     */
    fun refreshWithMainScope(f: (userModelCurrent: UserModelCurrent?) -> Unit) {
        refresh()
            .flowOn(Dispatchers.IO)
            .catch { Log.w("CurrentUserManager", "refresh failed", it) }
            .map {
                // MainScope runs this on the main thread, while flowOn keeps the request itself on
                // IO.
                f(it)
            }
            .launchIn(MainScope())
    }

    /**
     * Success emits true; failure shows a toast and throws, so this flow never emits false.
     */
    fun save(userModelCurrent: UserModelCurrent): Flow<Boolean> =
        flow {
            val params = OapiRequest.Parameters()

            params.put("first_name", userModelCurrent.firstName)

            val gender = userModelCurrent.gender
            params.put("gender", gender)

            val birthday = userModelCurrent.birthday
            if (birthday != null) {
                // Locale.US keeps ASCII digits whatever the device locale; for example, 5 March
                // 1990 becomes "1990-03-05".
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                params.put("birthday", dateFormat.format(birthday))
            }

            params.put("about", userModelCurrent.about)

            // City and country are sent only when non-empty, so blank values don't overwrite the
            // ones on the server.
            if (!TextUtils.isEmpty(userModelCurrent.cityId)) {
                params.put("city_id", userModelCurrent.cityId)
            }
            if (!TextUtils.isEmpty(userModelCurrent.countryId)) {
                params.put("country_id", userModelCurrent.countryId)
            }

            val prefsString = userModelCurrent.prefsString
            params.put("prefs", prefsString)

            val request = OapiRequestPrivitiveSync("user.updateMyInfo", params)

            // The server answers with a bare boolean, and only true counts as saved.
            if (request.success && (request.body as JsonPrimitive).asBoolean) {
                // In the classic feed the card pool is invalidated directly; any other feed type
                // is told through an INVALIDATE_POOL event on the bus.
                if (FeedConfigProvider.getInstance().feedBehaviorType == FeedConfigProvider.FEED_COMPONENT_TYPE.CLASSIC) {
                    BaseGameFragment.invalidateCardsPool()
                } else {
                    SweetMeetEventBus.getInstance().notify(
                        SweetMeetEventObject(
                            EVENT_STATUS_CODE.OK,
                            EVENT_TYPE.INVALIDATE_POOL,
                            null,
                            null
                        )
                    )
                }

                set(userModelCurrent, "save")
                // After the local set, a background refresh loads the server's copy of the user,
                // and that copy replaces the local one once it arrives.
                refreshWithMainScope {}
                emit(true)
            } else {
                Toast.makeText(
                    SweetMeet.getAppContext(),
                    R.string.error_not_saved,
                    Toast.LENGTH_LONG
                ).show()
                throw Throwable("Network error")
            }
        }

    /**
     * Sends only the prefs string, to meeting.UpdateMyInfo, yet stores the whole given model
     * locally on success.
     */
    fun save(userModelCurrent: UserModelCurrent, prefString: String): Flow<Boolean> =
        flow {
            val params = OapiRequest.Parameters()

            params.put("prefs", prefString)

            val request = OapiRequestPrivitiveSync("meeting.UpdateMyInfo", params)

            if (request.success && (request.body as JsonPrimitive).asBoolean) {
                if (FeedConfigProvider.getInstance()
                        .feedBehaviorType == FeedConfigProvider.FEED_COMPONENT_TYPE.CLASSIC
                ) {
                    BaseGameFragment.invalidateCardsPool()
                } else {
                    SweetMeetEventBus.getInstance().notify(
                        SweetMeetEventObject(
                            EVENT_STATUS_CODE.OK,
                            EVENT_TYPE.INVALIDATE_POOL,
                            null,
                            null
                        )
                    )
                }

                set(userModelCurrent, "save")
                refreshWithMainScope {}
                emit(true)
            } else {
                Toast.makeText(
                    SweetMeet.getAppContext(),
                    R.string.error_not_saved,
                    Toast.LENGTH_LONG
                ).show()
                throw Throwable("Network error")
            }
        }

    fun fetchIgInfo(token: String): Flow<JsonObject> =
        flow {
            val requestParams = OapiRequest.Parameters()
            requestParams.put("ig_token", token)
            val request = OapiRequestSync("user.fetchIgInfo", requestParams)

            if (!request.success) {
                throw Throwable("Network error")
            }

            val body = request.body as JsonObject
            val keys = body.asMap()

            // A missing or false "result" is treated the same as a failed request.
            if (!keys.containsKey("result") || !body["result"]
                    .asBoolean
            ) {
                throw Throwable("Network error")
            }

            // A missing "data" becomes an empty object, so id and username then resolve to null
            // and both Instagram fields are cleared.
            val data = if (keys.containsKey("data")) body.getAsJsonObject("data") else JsonObject()

            val id =
                if (data.asMap().containsKey("id")) data["id"].asString else null

            val username =
                if (data.asMap().containsKey("username")) data["username"].asString else null

            // Changes the held object in place before set. With no user held, set receives null
            // and deletes the saved JSON.
            val userModelCurrent = mCurrentUserSubject.value
            userModelCurrent?.igUserId = id
            userModelCurrent?.igUsername = username

            set(userModelCurrent, "ig")

            // Emits the raw data object, for example {"id":"1","username":"x"}, not the updated
            // user.
            emit(data)
        }

    /**
     * Same pattern as refreshWithMainScope: request on IO, failure only logged, and f called on
     * the main thread.
     */
    fun fetchIgInfoWithMainScope(token: String, f: (jsonObject: JsonObject) -> Unit) {
        fetchIgInfo(token)
            .flowOn(Dispatchers.IO)
            .catch { Log.w("CurrentUserManager", "fetchIgInfo failed", it) }
            .map {
                f(it)
            }
            .launchIn(MainScope())
    }

    companion object {
        private const val KEY_USER = "CurrentUserManager.KEY_USER"

        @JvmStatic
        @Synchronized
        fun getInstance(): CurrentUserManager {
            sInstance?.let {
                return sInstance!!
            } ?: run {
                return CurrentUserManager().also { sInstance = it }
            }
        }

        private var sInstance: CurrentUserManager? = null
    }
}
