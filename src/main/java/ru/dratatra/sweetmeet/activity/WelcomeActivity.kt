/*
 * Runs the startup screen. It sends the "meeting.getConfig" request, retries it a limited number
 * of times, and copies the response into shared preferences and many config providers. Each
 * attempt schedules a ten-second watchdog that reports the request URLs that failed during that
 * attempt. After a successful read, next() may run the ad consent flow, then refreshes the current
 * user and routes to auth, onboarding, a banned screen, a deeplink or push target, or a main
 * screen, and finishes this activity. Install tracking, ad SDK startup and step-by-step start
 * events run alongside, through the shared executor and the statistics manager.
 */
package ru.dratatra.sweetmeet.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import cloud.pelnevan.api.Constants
import cloud.pelnevan.api.PNDTracker
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.snowplowanalytics.snowplow.Snowplow
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.activity.onboarding.ModernOnboardingActivity
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingActivity
import ru.dratatra.sweetmeet.activity.permissions.MainPermissionsActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileBannedActivity
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingConfigInstance
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingProvider
import ru.dratatra.sweetmeet.debug.domain.storage.DomainConfigStorage
import ru.dratatra.sweetmeet.fcm.FcmManager
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.SimpleUser
import ru.dratatra.sweetmeet.manager.VerificationPopupManager
import ru.dratatra.sweetmeet.mediation.mediators.MediatorsType
import ru.dratatra.sweetmeet.models.VerificationPopupModel
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusLocalizationProvider
import ru.dratatra.sweetmeet.oapi.IOapiRequestErrorCallback
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.oapi.OapiSession
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.PersonalOnboardingActivity
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.AuthConfigProvider
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.providers.ContactsSettingsProvider
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider
import ru.dratatra.sweetmeet.providers.ProfileConfigProvider
import ru.dratatra.sweetmeet.providers.RemoteLocalesConfigProvider
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider
import ru.dratatra.sweetmeet.providers.SystemConfigProvider
import ru.dratatra.sweetmeet.providers.SystemUserProvider
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider
import ru.dratatra.sweetmeet.services.Coins
import ru.dratatra.sweetmeet.utils.AddCoinsTest
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.BucketUtils
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.InvisibleModeManager
import ru.dratatra.sweetmeet.utils.LifecycleHandler
import ru.dratatra.sweetmeet.utils.LocationUtils
import ru.dratatra.sweetmeet.utils.MeetingConfigProvider
import ru.dratatra.sweetmeet.utils.NotificationStats
import ru.dratatra.sweetmeet.utils.PNDTrackerABTestsHelper
import ru.dratatra.sweetmeet.utils.PermissionsScreenConfigProvider
import ru.dratatra.sweetmeet.utils.PushNavigationHelper
import ru.dratatra.sweetmeet.utils.SMLogger
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.ShowDistanceManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.WhoWannaMeetConfigProvider
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfigProvider
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationNew
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.utils.tests.AIAssistantTest
import ru.dratatra.sweetmeet.utils.tests.AiAssistantChatTest
import ru.dratatra.sweetmeet.utils.tests.NudePhotosTest
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest
import ru.dratatra.sweetmeet.utils.tests.UploadPhotoOnboardingTest
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting
import ru.dratatra.sweetmeet.websocket.WebSocketMsg
import ru.dratatra.sweetmeet.widget.DialogFocusPopup
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The lifecycle sets the order. onCreate reads deeplink extras before any routing, and
 * onPostCreate posts the first init(). Every later init() call, from the retry button, an error
 * retry or a backend switch, repeats the whole request with a new reason list and a new watchdog.
 * Instance state such as the attempt counter and the consent flag lasts across those repeats,
 * because init() does not reset it.
 */
class WelcomeActivity : BaseActivity() {

    /**
     * This is the only bound view declared nullable, so init writes the user id into it with a
     * safe call.
     */
    @BindView(R.id.welcome_text_user_id)
    @JvmField
    var mUserIdText: TextView? = null

    /**
     * Status line. init sets it to the loading text, next() switches it to the data-loading text
     * once a session token is found, and a failed user refresh empties it.
     */
    @BindView(R.id.welcome_text_loading)
    lateinit var mWelcomeTextLoading: TextView

    /**
     * Error block that holds the retry button. It appears when the last config attempt fails or
     * when the user refresh fails, and retry() hides it again.
     */
    @BindView(R.id.request_error)
    lateinit var mRequestErrorBlock: View

    @BindView(R.id.overlay)
    lateinit var mOverlay: FrameLayout

    /**
     * URLs of failed requests, gathered by errorCallback during the current attempt. init replaces
     * the list with a new empty one, so the watchdog reports only the latest attempt. onDestroy
     * sets it to null, which makes late callbacks and a late watchdog do nothing.
     */
    private var mAwaitReasons: MutableList<String>? = null
    /**
     * Pending watchdog task. At most one is scheduled at a time, because init cancels the previous
     * task before it schedules a new one.
     */
    private var mWatchDogFuture: ScheduledFuture<*>? = null
    /**
     * Number of failed getConfig attempts since the last retry click. onError compares it with
     * maxTriesForGetConfig, and retry() sets it back to 0.
     */
    private var triesForGetConfig = 0
    /**
     * With 2, the request runs up to three times before the error page appears. The failures at
     * counts 0 and 1 each retry, and the failure at count 2 shows the error block.
     */
    private var maxTriesForGetConfig = 2
    /**
     * Filled from the config key "autoToRegNavigation". When true, next() adds "navigateToReg" to
     * the auth intent. It keeps its last value across repeated init calls.
     */
    private var isAutoToRegNavigation = false

    /**
     * Deeplink extras captured in onCreate. handleUserAuth reads "deeplink_nav" and "deeplink_uid"
     * to replace the target screen, and sends the "target" entry with the open statistic.
     */
    private val mDeeplinkParams: HashMap<String, String?> = HashMap()
    /**
     * Assigned inside checkAdmobGDPRConsent. loadForm reads its status, so loadForm must not run
     * before that assignment.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Holds the last consent form delivered by the load callback. The flow itself shows the form
     * straight from that callback.
     */
    private var consentForm: ConsentForm? = null
    /**
     * Limits the consent flow to one completed pass. next() enters the flow while this is true,
     * and doIfAdmobGDPRFailOrComplete sets it to false before calling next() again.
     */
    private var isNeedToSetupAdmobGdpr = true

    /**
     * Error callback attached to every getConfig request. It records the failing URLs so the
     * watchdog report can name them.
     */
    private val errorCallback: IOapiRequestErrorCallback = object : IOapiRequestErrorCallback {

        override fun onRequestError(callbackUrl: String?) {
            // Collect request errors; they are reported if the watchdog fires
            val list = mAwaitReasons

            // Skips null URLs and calls made after onDestroy has cleared the list. It also skips
            // duplicates, so a URL that fails several times appears once in the report.
            if (callbackUrl != null && list != null &&
                !list.contains(callbackUrl)) {

                list.add(callbackUrl)
            }
        }

        // Domain change notices have no effect here.
        override fun onChangeDomain() { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the notification channel first; the helper also records the
        // "create_notifications_channel_02" start event.
        createNotificationChannel()
        // Deeplink extras must be stored before any routing, because handleUserAuth reads them
        // only after the config and the user have loaded.
        readDeeplinksParamIfExists()
        recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_started_01")
        // Bucket and notification statistics go to the shared executor, so they don't hold up the
        // main thread.
        ExecutorsPoolProvider.getInstance().submit {
            notificationAndStandbyBucketStat()
        }
        // Ad SDK startup runs on the executor alongside the config request. Nothing in this class
        // waits for it to finish.
        ExecutorsPoolProvider.getInstance().submit {
            admobInit()
        }
    }

    /**
     * Sends the standby-bucket and notification statistics through their helpers. It is called
     * from the executor task submitted in onCreate.
     */
    private fun notificationAndStandbyBucketStat() {
        BucketUtils.trySendBucketStats()
        NotificationStats.trySendStats()
    }

    /**
     * Starts the ad SDKs from a worker thread: Google Mobile Ads, Amazon ad registration with
     * MRAID versions 1.0 to 3.0 and a custom policy, AppLovin with "max" mediation, and IronSource
     * for interstitials. None of their results feed back into the startup flow of this activity.
     */
    private fun admobInit() {
        MobileAds.initialize(this@WelcomeActivity) {}
        AdRegistration.getInstance(getString(R.string.amazon_app_id), this@WelcomeActivity)
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        // The "1" and "2" log lines mark the time before AppLovin initialisation and the time
        // inside its completion callback, so their difference shows how long it took.
        Log.d("Admob","1 " + System.currentTimeMillis())
        // The mediation provider is set before initializeSdk and set again inside its completion
        // callback.
        AppLovinSdk.getInstance(this@WelcomeActivity).setMediationProvider("max")
        AppLovinSdk.initializeSdk(this) { configuration: AppLovinSdkConfiguration ->
            if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                AppLovinPrivacySettings.setHasUserConsent(true, this@WelcomeActivity)
            }
            AppLovinSdk.getInstance(this@WelcomeActivity).setMediationProvider("max");
            Log.d("Admob","2 " + System.currentTimeMillis())
        }

        // IronSource is initialised for interstitial ads only.
        IronSource.init(this,getString(R.string.ironsource_app_id), IronSource.AD_UNIT.INTERSTITIAL);
    }

    /**
     * Handler of the retry button. It hides the error block and resets the attempt counter, so
     * three new attempts follow. It logs the click to both statistics paths, then starts init
     * again.
     */
    @OnClick(R.id.repeat)
    fun retry(view: View?) {
        mRequestErrorBlock.visibility = View.GONE
        triesForGetConfig = 0
        StatisticsManager.getInstance().send("ACTIVITY_WELCOME",
                "click_retry_request")
        recordEvent("APP_START_STEP_BY_STEP",
                "click_retry_request")
        init()
    }

    private fun onGetConfigRequestErrorCallback(callbackUrl: String?) {
    }

    /**
     * Cancels the watchdog and clears the reason list before the base teardown. After this, a late
     * watchdog run or errorCallback finds the list null and returns.
     */
    override fun onDestroy() {
        destroyWatchDog()

        if (mAwaitReasons != null) {
            mAwaitReasons!!.clear()
            mAwaitReasons = null
        }

        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // This counter is increased on every creation of the welcome screen.
        Statistic.getInstance().increment(42)

        // The persistent "userBeenInApp" lock makes these two counters run once, for as long as
        // that lock stays set in the persistent prefs.
        if (!SharedPrefs.getPersistInstance().isLock("userBeenInApp")) {
            SharedPrefs.getPersistInstance().lock("userBeenInApp")
            Statistic.getInstance().increment(1)
            Statistic.getInstance().increment(2186)
        }

        // Posting to the decor view puts init on the UI thread's queue after the current creation
        // callbacks return. The first request therefore starts once the window's view hierarchy
        // exists.
        window.decorView.post(Runnable {
            init()
        })
    }

    /**
     * cancel(false) stops a pending watchdog but lets one that is already running finish. The
     * field is set to null so that repeated calls do nothing.
     */
    private fun destroyWatchDog() {
        if (mWatchDogFuture != null) {
            mWatchDogFuture!!.cancel(false)
            mWatchDogFuture = null
        }
    }

    /**
     * Starts one config attempt: a new reason list, a new watchdog, and the request with its
     * callback. The callback either retries, shows the error page, restarts for a backend switch,
     * or continues to next(). retry(), onError and onSuccess all call this again.
     */
    private fun init() {
        mAwaitReasons = ArrayList()

        destroyWatchDog()
        // Ten seconds after the attempt starts, onWatchDogFired reports the failures gathered so
        // far, unless onSuccess or a newer init cancels it first.
        mWatchDogFuture = ExecutorsPoolProvider.getInstance().schedule({ onWatchDogFired() }, 10, TimeUnit.SECONDS)

        // "build" is a fixed value. "adv_id" is added only when SweetMeet already has the Google
        // advertising id.
        val params = OapiRequest.Parameters().apply {
            put("build", 1639)
            if (SweetMeet.getGoogleAid() != null) put("adv_id", SweetMeet.getGoogleAid())
        }
        // Registering errorCallback sends this request's failing URLs into mAwaitReasons.
        val getConfigRequest = OapiRequest("meeting.getConfig", params).apply {
            setGetConfigErrorCallback(errorCallback)
        }

        // Shows the loading text on each attempt, including retries.
        mWelcomeTextLoading.setText(R.string.loading)

        // Shows the stored user id when one exists. Otherwise the label keeps its current text.
        if (SweetMeet.getUserIdString() != null) {
            mUserIdText?.text = SweetMeet.getUserIdString()
        }

        recordEvent("APP_START_STEP_BY_STEP", "send_get_config_request_03")
        getConfigRequest.send(object : OapiRequest.OapiCallbackObject() {

            // Install tracking is tried even when the config fails, so a first launch can be
            // recorded without a config.
            override fun onError(error: OapiRequest.OapiError?) {
                trackInstall()
                // Example: the first failure sends "get_config_error__fs_tries_0" (or "cloud" for
                // international) and retries with count 1. The second sends "..._tries_1" and
                // retries with count 2. The third finds 2 < 2 false and shows the error page. The
                // error code, or "empty" for a null error, goes to both statistics paths.
                if (triesForGetConfig < maxTriesForGetConfig) {
                    val stat = "get_config_error__" +
                            (if (SweetMeet.isInternational()) "cloud" else "fs") +
                            "_" + "tries_" + triesForGetConfig
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", stat)
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME",
                            "get_config_error_code_" + (if (error != null) "" + error.code else "empty"))

                    recordEvent("APP_START_STEP_BY_STEP",
                            "get_config_error_code_" + (if (error != null) "" + error.code else "empty"))

                    triesForGetConfig++
                    init()
                } else {
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME",
                            "get_config_show_error_page")
                    recordEvent("APP_START_STEP_BY_STEP",
                            "get_config_show_error_page")
                    mRequestErrorBlock.visibility = View.VISIBLE
                    // When no retry remains, the error block is shown and
                    // SweetMeet.changeSubDomainIfExists is called before the user can press retry.
                    SweetMeet.changeSubDomainIfExists()
                }
            }

            // Reads the whole config in one pass. Keys are optional. Most are copied only when
            // present with the expected JSON kind, so a missing key keeps the value from an
            // earlier launch. A few fields are first reset to defaults and then overwritten. Flags
            // go through one editor that is applied near the end, while provider calls and direct
            // SharedPrefs writes take effect at once.
            override fun onSuccess(result: JsonObject) {
                // The watchdog is cancelled first, so it can't report an attempt that has already
                // succeeded.
                destroyWatchDog()

                recordEvent("APP_START_STEP_BY_STEP", "get_config_success_04")
                StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "get_config_success")

                // This test helper gets the raw response before anything else. Its isEnabled flag
                // later selects the upload-photo screen in handleUserAuth.
                UploadPhotoOnboardingTest.initWith(result)

                // Server and client timestamps are written together, so the two stored values
                // describe the same moment. When "system" is present, it must contain a numeric
                // "ts".
                if (result.has("system")) {
                    val system: JsonObject = result.get("system").asJsonObject
                    val ts: Long = result.get("system").asJsonObject.get("ts").asLong
                    val currentTs = System.currentTimeMillis()
                    SharedPrefs.getInstance().edit().putLong("key_server_ts", ts).apply()
                    SharedPrefs.getInstance().edit().putLong("key_client_ts", currentTs).apply()

                    // Remote locales are configured only when "remoteLocales" is a primitive.
                    // DomainConfigStorage receives the "stages" object only when it is an object.
                    if (system.has("remoteLocales") && system["remoteLocales"].isJsonPrimitive) {
                        RemoteLocalesConfigProvider.getInstance().create(system)
                    }

                    if (system.has("stages") && system["stages"].isJsonObject) {
                        DomainConfigStorage.create(system["stages"].asJsonObject)
                    }
                }

                // Reset first, so distances are shown when the flag is missing or when a malformed
                // "meeting" value throws inside the try below.
                ShowDistanceManager.hideDistance = false
                try {
                    if (result.has("meeting") && result["meeting"].asJsonObject.has("hide_other_cities_distance")) {
                        ShowDistanceManager.hideDistance =
                            result["meeting"].asJsonObject["hide_other_cities_distance"].asBoolean
                    }
                } catch (_: Exception) { }

                // Tries the full UserModel parse first and falls back to a Gson SimpleUser. If
                // both throw, the popup user is left as it was.
                if (result.has("unrepliedMessagePopupUser")) {
                    try {
                        val userModel = UserModel(result["unrepliedMessagePopupUser"].asJsonObject)
                        DialogFocusPopup.setUser(userModel)
                    } catch (e: Exception) {
                        try {
                            val simpleUser = Gson().fromJson(result["unrepliedMessagePopupUser"], SimpleUser::class.java)
                            DialogFocusPopup.setUser(simpleUser)
                        } catch (e1: Exception) { }
                    }
                }

                // When the paid chatters or personal assistant sections are missing, their stored
                // prefs are removed. A feature switched off on the server is therefore off from
                // this launch on.
                if (result.has("paidChatters")) {
                    PaidChattersConfigProvider.create(result["paidChatters"].asJsonObject)
                } else {
                    PaidChattersConfigProvider.removePrefs()
                }

                if (result.has("personalAssistant") && result["personalAssistant"].isJsonObject) {
                    PersonalAssistantConfigProvider.create(result["personalAssistant"].asJsonObject)
                } else {
                    PersonalAssistantConfigProvider.removePrefs()
                }

                // "redirect_on_start" configures SystemUserProvider. When isEnable is true,
                // handleUserAuth routes to a conversation with the system user.
                if (result.has("redirect_on_start")) {
                    SystemUserProvider.getInstance().create(result["redirect_on_start"].asJsonObject)
                }

                // A "stage_production" domain becomes the override domain. Any parsing error sets
                // the override to null instead of keeping an earlier value.
                try {
                    if (result.has("stage_production") && result["stage_production"].asJsonObject.has("domain")) {
                        SweetMeet.setOverrideDomain(result["stage_production"].asJsonObject["domain"].asString)
                    }
                } catch (ex: Exception) {
                    SweetMeet.setOverrideDomain(null)
                }

                // "cleanStorage" clears the persistent prefs and logs out. The return skips every
                // later key and next().
                if (result.has("cleanStorage") && result["cleanStorage"].asBoolean) {
                    SharedPrefs.getPersistInstance().clear()
                    SweetMeet.logout(this@WelcomeActivity)
                    return
                }

                if (result.has("system")) {
                    val ts = result["system"].asJsonObject["ts"].asLong
                    val currentTs = System.currentTimeMillis()
                    SharedPrefs.getInstance().edit().putLong("key_server_ts", ts).apply()
                    SharedPrefs.getInstance().edit().putLong("key_client_ts", currentTs).apply()
                }

                // SystemConfigProvider receives the full response.
                SystemConfigProvider.create(result)

                if (result.has("socialButtons")) {
                    SweetMeet.setSocialButtons(result["socialButtons"].asJsonObject)
                }

                // Stored under the prefs key "PREFS_KEY_AD_ITEMS_SCROLL_COUNT", which differs from
                // the server key.
                if (result.has("fb_ads_scroll_items_count")) {
                    SharedPrefs.getInstance().edit().putInt(
                        "PREFS_KEY_AD_ITEMS_SCROLL_COUNT",
                            result["fb_ads_scroll_items_count"].asInt
                    ).apply()
                }

                // Passes "secondsToDayEnd", read as an int, to Coins.
                if (result.has("secondsToDayEnd")) {
                    Coins.setHanlderForClearCoinsInfo(
                        result.getAsJsonPrimitive("secondsToDayEnd").asInt
                    )
                }

                // Both LocalNotificationNew flags fall back to false when their key is missing, so
                // they don't keep a value from an earlier response.
                if (result.has("enableNewLocalNotifications")) {
                    LocalNotificationNew.enabled =
                        result.getAsJsonPrimitive("enableNewLocalNotifications").asBoolean
                } else {
                    LocalNotificationNew.enabled = false
                }

                // "startWithMessenger" also feeds anotherStartingScreen in handleUserAuth, where
                // it selects the messenger start screen.
                if (result.has("startWithMessenger")) {
                    LocalNotificationNew.isStartFromMessenger =
                        result.getAsJsonPrimitive("startWithMessenger").asBoolean
                } else {
                    LocalNotificationNew.isStartFromMessenger = false
                }

                // One editor collects the flags below. The direct SharedPrefs write on the next
                // line bypasses the editor and sets the email-confirm show time to 0 on every
                // successful read.
                val editor = SharedPrefs.getInstance().edit()
                SharedPrefs.getInstance()["KEY_NEED_SHOW_CONFIRM_EMAIL_SHOW_TIME"] = 0L
                // The email popup, email confirm and CrushRewardedTest helpers each read their own
                // keys from the full response.
                EmailPopupManager.updateNeedShowPlacement(EmailPopupManager.PopupPlacement.FEED, result)
                EmailPopupManager.updateEmailTags(result)
                EmailPopupConfirmManager.updateNeedShowPlacement(EmailPopupConfirmManager.PopupConfirmPlacement.FEED, result)
                CrushRewardedTest.setIsInTest(result)

                // The social auth list is passed on only when it is a JSON array.
                if (result.has("socialAuth") && result["socialAuth"].isJsonArray) {
                    SweetMeet.setSocialAuth(result.getAsJsonArray("socialAuth"))
                }

                // "assist_id" must be numeric when present, and "supportId" is stored as a string.
                if (result.has("assist_id")) {
                    editor.putInt("assistID", result["assist_id"].asInt)
                }

                if (result.has("supportId") && result["supportId"].isJsonPrimitive) {
                    editor.putString("supportID", result["supportId"].asString)
                }

                if (result.has("showLastChanceMutualDialog") && result["showLastChanceMutualDialog"].isJsonPrimitive) {
                    editor.putBoolean("showLastChanceMutualDialog",
                        result["showLastChanceMutualDialog"].asBoolean)
                }

                // The defaults hold unless both keys are present. With only
                // "showSendMessageOnLike", the stored values stay false and 43200. With both, for
                // example true and 600, the stored values are true and 600.
                var isShowDialog = false
                var delay: Int = 43200
                if (result.has("showSendMessageOnLike") && result["showSendMessageOnLike"].isJsonPrimitive) {
                    if (result.has("showSendMessageDialogDelay")) {
                        delay = result["showSendMessageDialogDelay"].asInt
                        isShowDialog = result["showSendMessageOnLike"].asBoolean
                    }
                }
                editor.putBoolean("isShowSendMessageDialog", isShowDialog)
                editor.putInt("sendMessageDelayInSecs", delay)

                if (result.has("conversationIsOpened") && result["conversationIsOpened"].isJsonPrimitive) {
                    editor.putBoolean("conversationOpened", result["conversationIsOpened"].asBoolean)
                }

                // Both geo permission flags are reset to false first, so a response without "gps",
                // or without the matching field, turns them off.
                editor.putBoolean("new_geo_permissions_blocking", false)
                editor.putBoolean("new_geo_permissions_enabled", false)
                if (result.has("gps") && result["gps"].isJsonObject) {
                    val gps = result["gps"].asJsonObject
                    if (gps.has("fullscreenPopup") && gps["fullscreenPopup"].isJsonPrimitive) {
                        editor.putBoolean("new_geo_permissions_enabled", gps["fullscreenPopup"].asBoolean)
                    }

                    if (gps.has("blockingPopup") && gps["blockingPopup"].isJsonPrimitive) {
                        editor.putBoolean("new_geo_permissions_blocking", gps["blockingPopup"].asBoolean)
                    }
                }

                if (result.has("showRateAppPopup") && result["showRateAppPopup"].isJsonPrimitive) {
                    editor.putBoolean("show_rate_app_popup", result["showRateAppPopup"].asBoolean)
                }

                if (result.has("showAdvertAfterMessage") && result["showAdvertAfterMessage"].isJsonPrimitive) {
                    editor.putBoolean("showAdvertAfterMessage", result["showAdvertAfterMessage"].asBoolean)
                }

                if (result.has("showAdvertOnProfile") && result["showAdvertOnProfile"].isJsonPrimitive) {
                    editor.putBoolean("showAdvertOnProfile", result["showAdvertOnProfile"].asBoolean)
                }

                if (result.has("showInlineAdvertInGame") && result["showInlineAdvertInGame"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInGame", result["showInlineAdvertInGame"].asBoolean)
                }

                if (result.has("showInlineAdvertInProfile") && result["showInlineAdvertInProfile"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInProfile", result["showInlineAdvertInProfile"].asBoolean)
                }

                if (result.has("showInlineAdvertInChat") && result["showInlineAdvertInChat"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInChat", result["showInlineAdvertInChat"].asBoolean)
                }

                // Stored under a different name than the server key: "showInlineAdvertInWannaMeet"
                // becomes "showInlineAdvertInMutual". Code that reads it must use the stored name.
                if (result.has("showInlineAdvertInWannaMeet") && result["showInlineAdvertInWannaMeet"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInMutual", result["showInlineAdvertInWannaMeet"].asBoolean)
                }

                // "showInlineAdvertInFeed" is stored as "showInlineAdvertInEvent".
                if (result.has("showInlineAdvertInFeed") && result["showInlineAdvertInFeed"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInEvent", result["showInlineAdvertInFeed"].asBoolean)
                }

                if (result.has("showInlineAdvertInLikes") && result["showInlineAdvertInLikes"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInLikes", result["showInlineAdvertInLikes"].asBoolean)
                }

                // "showInlineAdvertInAddCoins" is stored as "showInlineAdvertInCoins".
                if (result.has("showInlineAdvertInAddCoins") && result["showInlineAdvertInAddCoins"].isJsonPrimitive) {
                    editor.putBoolean("showInlineAdvertInCoins", result["showInlineAdvertInAddCoins"].asBoolean)
                }

                if (result.has("enableNewUserProfile") && result["enableNewUserProfile"].isJsonPrimitive) {
                    editor.putBoolean("enableNewUserProfile", result["enableNewUserProfile"].asBoolean)
                }

                if (result.has("timeForReloadInlineAdvertInGame") && result["timeForReloadInlineAdvertInGame"].isJsonPrimitive) {
                    editor.putInt("timeForReloadInlineAdvertInGame",
                        result["timeForReloadInlineAdvertInGame"].asInt)
                }

                if (result.has("showAdvertInDrawer") && result["showAdvertInDrawer"].isJsonPrimitive) {
                    editor.putBoolean("showAdvertInDrawer", result["showAdvertInDrawer"].asBoolean)
                }

                if (result.has("delayToShowAdvertInDrawer") && result["delayToShowAdvertInDrawer"].isJsonPrimitive) {
                    editor.putLong("delayToShowAdvertInDrawer",
                        result["delayToShowAdvertInDrawer"].asLong)
                }

                // The misclick acceptance time is copied only when it is a primitive, and is read
                // as an int.
                if (result.has("maxTimeForInterstitialsMisclickAccept")
                    && result["maxTimeForInterstitialsMisclickAccept"].isJsonPrimitive) {

                    editor.putInt("maxTimeForInterstitialsMisclickAccept",
                        result["maxTimeForInterstitialsMisclickAccept"].asInt)
                }

                // Set default
                val defaultAdsManager = MediatorsType.MEDIATOR_FS.id

                // When this flag is true, the SNOW_PLOW provider is removed from
                // StatisticsManager.
                if (result.has("disableYaMetricsLogging") && result["disableYaMetricsLogging"].isJsonPrimitive
                    && result["disableYaMetricsLogging"].asBoolean) {

                    StatisticsManager.getInstance().removeProvider(IStatSendable.STATS_PROVIDER.SNOW_PLOW)
                }

                // The state is cleared before parsing, so a response without "advert" leaves
                // NudePhotosTest empty.
                NudePhotosTest.clearState()
                if (result.has("advert") && result["advert"].isJsonObject) {
                    val advertJsonObject = result["advert"].asJsonObject
                    AdvertSettingsProvider.getInstance().create(advertJsonObject)
                    NudePhotosTest.parseState(advertJsonObject)

                    // "showAdvertOnChatStart" is read only when "advert" is present. In that case
                    // a missing key removes the stored value, while a missing "advert" leaves the
                    // stored value alone.
                    if (result.has("showAdvertOnChatStart") && result["showAdvertOnChatStart"].isJsonPrimitive) {
                        SharedPrefs.getInstance().set("showAdvertOnChatStart",
                            result["showAdvertOnChatStart"].asBoolean)
                    } else {
                        SharedPrefs.getInstance().remove("showAdvertOnChatStart")
                    }
                }

                if (result.has("showUserCityInUserCards") && result["showUserCityInUserCards"].isJsonPrimitive) {
                    editor.putBoolean("showUserCityInUserCards", result["showUserCityInUserCards"].asBoolean)
                }

                if (result.has("timeForMisclickAdOverlay") && result["timeForMisclickAdOverlay"].isJsonPrimitive) {
                    editor.putInt("timeForMisclickAdOverlay",
                        result["timeForMisclickAdOverlay"].asInt)
                }

                // Falls back to the id of MEDIATOR_FS when "mediationAdsManager" is missing.
                // Unlike most flags, this key is written on every successful read.
                var advertMediator = defaultAdsManager
                if (result.has("mediationAdsManager")) {
                    advertMediator = result["mediationAdsManager"].asInt
                }
                editor.putInt("advertMediator", advertMediator)

                if (result.has("hideCloserInHelperUploadBox") && result["hideCloserInHelperUploadBox"].isJsonPrimitive) {
                    editor.putBoolean("hideCloserInHelperUploadBox", result["hideCloserInHelperUploadBox"].asBoolean)
                }

                // "installDate" is stored as a string under "keyInstallDate".
                if (result.has("installDate")) {
                    editor.putString("keyInstallDate", result["installDate"].asString)
                }

                // Each top-level entry of the structure goes to UserPrefsProvider through
                // createDataFromJson.
                if (result.has("userPreferencesStructure")) {
                    if (result["userPreferencesStructure"].isJsonObject) {
                        createDataFromJson(result["userPreferencesStructure"].asJsonObject)
                    }
                }

                if (result.has("audioGreetings") && result["audioGreetings"].isJsonPrimitive) {
                    editor.putBoolean("audioGreetings", result["audioGreetings"].asBoolean)
                }

                if (result.has("showBeautyUsers") && result["showBeautyUsers"].isJsonPrimitive) {
                    editor.putBoolean("showBeautyUsers", result["showBeautyUsers"].asBoolean)
                }

                if (result.has("adPreloaderDelayInMilis") && result["adPreloaderDelayInMilis"].isJsonPrimitive) {
                    editor.putInt("adPreloaderDelayInMilis",
                        result["adPreloaderDelayInMilis"].asInt)
                }

                if (result.has("countdownTimeForAdvert") && result["countdownTimeForAdvert"].isJsonPrimitive) {
                    editor.putLong("countdownTimeForAdvert",
                        result["countdownTimeForAdvert"].asLong)
                }

                if (result.has("showAdPreloaderInCis") && result["showAdPreloaderInCis"].isJsonPrimitive) {
                    editor.putBoolean("showAdPreloaderInCis", result["showAdPreloaderInCis"].asBoolean)
                }

                if (result.has("enableFadeInOutAnim") && result["enableFadeInOutAnim"].isJsonPrimitive) {
                    editor.putBoolean("enableFadeInOutAnim", result["enableFadeInOutAnim"].asBoolean)
                }

                if (result.has("enableSearchByUserId") && result["enableSearchByUserId"].isJsonPrimitive) {
                    editor.putBoolean("enableSearchByUserId", result["enableSearchByUserId"].asBoolean)
                }

                if (result.has("enableOnlyVipSendFirstMessage") && result["enableOnlyVipSendFirstMessage"].isJsonPrimitive) {
                    editor.putBoolean("enableOnlyVipSendFirstMessage", result["enableOnlyVipSendFirstMessage"].asBoolean)
                }

                if (result.has("enableCustomMessageOnlyForVip") && result["enableCustomMessageOnlyForVip"].isJsonPrimitive) {
                    editor.putBoolean("enableCustomMessageOnlyForVip", result["enableCustomMessageOnlyForVip"].asBoolean)
                }

                if (result.has("showNearbieUsers") && result["showNearbieUsers"].isJsonPrimitive) {
                    editor.putBoolean("showNearbieUsers", result["showNearbieUsers"].asBoolean)
                }

                if (result.has("showBestMatchUsers") && result["showBestMatchUsers"].isJsonPrimitive) {
                    editor.putBoolean("showBestMatchUsers", result["showBestMatchUsers"].asBoolean)
                }

                if (result.has("enableFiltersForVip") && result["enableFiltersForVip"].isJsonPrimitive) {
                    editor.putBoolean("enableFiltersForVip", result["enableFiltersForVip"].asBoolean)
                }

                if (result.has("enablePrivatePhoto") && result["enablePrivatePhoto"].isJsonPrimitive) {
                    editor.putBoolean("enablePrivatePhoto", result["enablePrivatePhoto"].asBoolean)
                }

                if (result.has("enableGuestsInWWM") && result["enableGuestsInWWM"].isJsonPrimitive) {
                    editor.putBoolean("enableGuestsInWWM", result["enableGuestsInWWM"].asBoolean)
                }

                if (result.has("enableGuestsForVip") && result["enableGuestsForVip"].isJsonPrimitive) {
                    editor.putBoolean("enableGuestsForVip", result["enableGuestsForVip"].asBoolean)
                }

                if (result.has("enableWWMForVip") && result["enableWWMForVip"].isJsonPrimitive) {
                    editor.putBoolean("enableWWMForVip", result["enableWWMForVip"].asBoolean)
                }

                if (result.has("enableBoostInContacts") && result["enableBoostInContacts"].isJsonPrimitive) {
                    editor.putBoolean("enableBoostInContacts", result["enableBoostInContacts"].asBoolean)
                }

                if (result.has("enableBoostInWWM") && result["enableBoostInWWM"].isJsonPrimitive) {
                    editor.putBoolean("enableBoostInWWM", result["enableBoostInWWM"].asBoolean)
                }

                if (result.has("enableGiftAfterFirstMessageMale") && result["enableGiftAfterFirstMessageMale"].isJsonPrimitive) {
                    editor.putBoolean("enableGiftAfterFirstMessageMale", result["enableGiftAfterFirstMessageMale"].asBoolean)
                }

                if (result.has("enableNewBuyBoostBehavior") && result["enableNewBuyBoostBehavior"].isJsonPrimitive) {
                    editor.putBoolean("enableNewBuyBoostBehavior", result["enableNewBuyBoostBehavior"].asBoolean)
                }

                if (result.has("enableTestNewbieInFeed") && result["enableTestNewbieInFeed"].isJsonPrimitive) {
                    editor.putBoolean("enableTestNewbieInFeed", result["enableTestNewbieInFeed"].asBoolean)
                }
                if (result.has("enableTestPopularInFeed") && result["enableTestPopularInFeed"].isJsonPrimitive) {
                    editor.putBoolean("enableTestPopularInFeed", result["enableTestPopularInFeed"].asBoolean)
                }

                if (result.has("showNewFourItemsVipScreen") && result["showNewFourItemsVipScreen"].isJsonPrimitive) {
                    editor.putBoolean("showNewFourItemsVipScreen", result["showNewFourItemsVipScreen"].asBoolean)
                }

                if (result.has("showNewThreeItemsVipScreen") && result["showNewThreeItemsVipScreen"].isJsonPrimitive) {
                    editor.putBoolean("showNewThreeItemsVipScreen", result["showNewThreeItemsVipScreen"].asBoolean)
                }

                if (result.has("vipOfferAfterPhotoUpload") && result["vipOfferAfterPhotoUpload"].isJsonPrimitive) {
                    editor.putBoolean("vipOfferAfterPhotoUpload", result["vipOfferAfterPhotoUpload"].asBoolean)
                }

                if (result.has("enableFirstMessagesLimit") && result["enableFirstMessagesLimit"].isJsonPrimitive) {
                    editor.putBoolean("enableFirstMessagesLimit", result["enableFirstMessagesLimit"].asBoolean)
                }

                // The server key "enableVIPTrial" is stored as "enableVipTrial".
                if (result.has("enableVIPTrial") && result["enableVIPTrial"].isJsonPrimitive) {
                    editor.putBoolean("enableVipTrial", result["enableVIPTrial"].asBoolean)
                }

                if (result.has("isVIPTrialAvailable") && result["isVIPTrialAvailable"].isJsonPrimitive) {
                    editor.putBoolean("isVIPTrialAvailable", result["isVIPTrialAvailable"].asBoolean)
                }

                // Kept in a field, not in prefs. next() reads it when it builds the auth intent.
                if (result.has("autoToRegNavigation") && result["autoToRegNavigation"].isJsonPrimitive) {
                    isAutoToRegNavigation = result["autoToRegNavigation"].asBoolean
                }

                if (result.has("isGooglePopupVerificationEnable") && result["isGooglePopupVerificationEnable"].isJsonPrimitive) {
                    editor.putBoolean("isGooglePopupVerificationEnable", result["isGooglePopupVerificationEnable"].asBoolean)
                }

                if (result.has("enableAvatarUploadMotivator3Card") && result["enableAvatarUploadMotivator3Card"].isJsonPrimitive) {
                    editor.putBoolean("enableAvatarUploadMotivator3Card", result["enableAvatarUploadMotivator3Card"].asBoolean)
                }

                if (result.has("enableSayHelloFromPopup") && result["enableSayHelloFromPopup"].isJsonPrimitive) {
                    editor.putBoolean("enableSayHelloFromPopup", result["enableSayHelloFromPopup"].asBoolean)
                }

                if (result.has("enableButtonsAnotherProfile") && result["enableButtonsAnotherProfile"].isJsonPrimitive) {
                    editor.putBoolean("enableButtonsAnotherProfile", result["enableButtonsAnotherProfile"].asBoolean)
                }

                // When true, the stored registration id is overwritten through setRegistrationId.
                if (result.has("needNewToken") && result["needNewToken"].isJsonPrimitive
                    && result["needNewToken"].asBoolean) {
                    SharedPrefs.getInstance().setRegistrationId("")
                }

                if (result.has("enableFirstMessageTextTemplatesAnswer")
                    && result["enableFirstMessageTextTemplatesAnswer"].isJsonPrimitive) {

                    editor.putBoolean("enableFirstMessageTextTemplatesAnswer",
                        result["enableFirstMessageTextTemplatesAnswer"].asBoolean)
                }

                if (result.has("enableFirstMessageSmileTemplatesAnswer")
                    && result["enableFirstMessageSmileTemplatesAnswer"].isJsonPrimitive) {

                    editor.putBoolean("enableFirstMessageSmileTemplatesAnswer",
                        result["enableFirstMessageSmileTemplatesAnswer"].asBoolean)
                }

                if (result.has("enableAppOpenAds") && result["enableAppOpenAds"].isJsonPrimitive) {
                    editor.putBoolean("enableAppOpenAds", result["enableAppOpenAds"].asBoolean)
                }

                if (result.has("enableAppOpenCountdownAds") && result["enableAppOpenCountdownAds"].isJsonPrimitive) {
                    editor.putBoolean("enableAppOpenCountdownAds", result["enableAppOpenCountdownAds"].asBoolean)
                }

                if (result.has("onboardingPartnerAgeAltTest") && result["onboardingPartnerAgeAltTest"].isJsonPrimitive) {
                    editor.putBoolean("onboardingPartnerAgeAltTest", result["onboardingPartnerAgeAltTest"].asBoolean)
                }

                if (result.has("onboardingPartnerAgeTest") && result["onboardingPartnerAgeTest"].isJsonPrimitive) {
                    editor.putBoolean("onboardingPartnerAgeTest", result["onboardingPartnerAgeTest"].asBoolean)
                }

                if (result.has("enableWWMForVipTrialContext") && result["enableWWMForVipTrialContext"].isJsonPrimitive) {
                    editor.putBoolean("enableWWMForVipTrialContext", result["enableWWMForVipTrialContext"].asBoolean)
                }

                if (result.has("adsSliderRotationDelay") &&
                    result["adsSliderRotationDelay"].isJsonPrimitive) {
                    editor.putInt("adsSliderRotationDelay", result["adsSliderRotationDelay"].asInt)
                }

                if (result.has("enableAdsSliderRotation") && result["enableAdsSliderRotation"].isJsonPrimitive) {
                    editor.putBoolean("enableAdsSliderRotation", result["enableAdsSliderRotation"].asBoolean)
                }

                if (result.has("enablePrizeRoulette") && result["enablePrizeRoulette"].isJsonPrimitive ) {
                    editor.putBoolean("enablePrizeRoulette", result["enablePrizeRoulette"].asBoolean)
                }

                if (result.has("enableNewAuthScreen") && result["enableNewAuthScreen"].isJsonPrimitive) {
                    editor.putBoolean("enableNewAuthScreen", result["enableNewAuthScreen"].asBoolean)
                }

                if (result.has("onboardingNewEnable") && result["onboardingNewEnable"].isJsonPrimitive) {
                    editor.putBoolean("onboardingNewEnable", result["onboardingNewEnable"].asBoolean)
                }

                // "userOnboardingStructure" must be an object with an integer "ver". The version
                // is set before the items are built from the same element and printed.
                if (result.has("userOnboardingStructure")) {
                    OnboardingProvider.getInstance().setVersion(
                        result["userOnboardingStructure"].asJsonObject["ver"].asInt)
                    OnboardingProvider.getInstance().createOnboardingItems(
                        result["userOnboardingStructure"])
                    OnboardingProvider.getInstance().printOnboardingItems()
                }

                if (result.has("enableNewRegistration")
                    && result["enableNewRegistration"].isJsonPrimitive) {

                    editor.putBoolean("enableNewRegistration", result["enableNewRegistration"].asBoolean)
                }

                if (result.has("enableAssistantAnswersControl")
                    && result["enableAssistantAnswersControl"].isJsonPrimitive) {

                    editor.putBoolean("enableAssistantAnswersControl", result["enableAssistantAnswersControl"].asBoolean)
                }

                if (result.has("localNotificationConfig") && result["localNotificationConfig"].isJsonObject) {
                    LocalNotificationConfigProvider.getInstance().createConfig(result.getAsJsonObject("localNotificationConfig"))
                }

                if (result.has("enableNewRegistrationDateCalendar")
                    && result["enableNewRegistrationDateCalendar"].isJsonPrimitive) {

                    editor.putBoolean("enableNewRegistrationDateCalendar", result["enableNewRegistrationDateCalendar"].asBoolean)
                }

                if (result.has("enableFemaleSignalsInFeed") && result["enableFemaleSignalsInFeed"].isJsonPrimitive) {
                    editor.putBoolean("enableFemaleSignalsInFeed", result["enableFemaleSignalsInFeed"].asBoolean)
                }

                if (result.has("localNotificationStat") && result["localNotificationStat"].isJsonPrimitive) {
                    editor.putBoolean("localNotificationStat", result["localNotificationStat"].asBoolean)
                }

                if (result.has("disableLauncherBadge") && result["disableLauncherBadge"].isJsonPrimitive) {
                    editor.putBoolean("disableLauncherBadge", result["disableLauncherBadge"].asBoolean)
                }

                if (result.has("enableUserDetailInfoChat") && result["enableUserDetailInfoChat"].isJsonPrimitive) {
                    editor.putBoolean("enableUserDetailInfoChat", result["enableUserDetailInfoChat"].asBoolean)
                }

                if (result.has("enableFemaleProtectionInfoScreen") && result["enableFemaleProtectionInfoScreen"].isJsonPrimitive) {
                    editor.putBoolean("enableFemaleProtectionInfoScreen", result["enableFemaleProtectionInfoScreen"].asBoolean)
                }

                if (result.has("enableWantChat") && result["enableWantChat"].isJsonPrimitive) {
                    editor.putBoolean("enableWantChat", result["enableWantChat"].asBoolean)
                }

                if (result.has("enableFakeVerification") && result["enableFakeVerification"].isJsonPrimitive) {
                    editor.putBoolean("enableFakeVerification", result["enableFakeVerification"].asBoolean)
                }

                if (result.has("ignorePushFromWebsocket") && result["ignorePushFromWebsocket"].isJsonPrimitive) {
                    editor.putBoolean("ignorePushFromWebsocket", result["ignorePushFromWebsocket"].asBoolean)
                }

                // The "stage" object writes "stage_enable" and "stage_domain". Each one is written
                // only when its field is a primitive.
                if (result.has("stage") && result["stage"].isJsonObject) {
                    val stageObject = result["stage"].asJsonObject
                    if (stageObject.has("enabled") && stageObject["enabled"].isJsonPrimitive) {
                        editor.putBoolean("stage_enable", stageObject["enabled"].asBoolean)
                    }
                    if (stageObject.has("domain") && stageObject["domain"].isJsonPrimitive) {
                        editor.putString("stage_domain", stageObject["domain"].asString)
                    }
                }

                if (result.has("enableNewContactsScreen")
                    && result["enableNewContactsScreen"].isJsonPrimitive) {

                    editor.putBoolean("enableNewContactsScreen", result["enableNewContactsScreen"].asBoolean)
                }

                if (result.has("enablePromoInModernContacts")
                    && result["enablePromoInModernContacts"].isJsonPrimitive) {

                    editor.putBoolean("enablePromoInModernContacts", result["enablePromoInModernContacts"].asBoolean)
                }

                if (result.has("enableModernProfile")
                    && result["enableModernProfile"].isJsonPrimitive) {

                    editor.putBoolean("enableModernProfile", result["enableModernProfile"].asBoolean)
                }

                if (result.has("disableCoinsIndicatorInFeed")
                    && result["disableCoinsIndicatorInFeed"].isJsonPrimitive) {
                    editor.putBoolean("disableCoinsIndicatorInFeed", result["disableCoinsIndicatorInFeed"].asBoolean)
                }

                if (result.has("enableModernProfileEditor")
                    && result["enableModernProfileEditor"].isJsonPrimitive) {

                    editor.putBoolean("enableModernProfileEditor", result["enableModernProfileEditor"].asBoolean)
                }
                if (result.has("showMyProfileDialogInFeed")
                    && result["showMyProfileDialogInFeed"].isJsonPrimitive) {

                    editor.putBoolean("showMyProfileDialogInFeed", result["showMyProfileDialogInFeed"].asBoolean)
                }

                if (result.has("showMyProfileNotificationInMenu")
                    && result["showMyProfileNotificationInMenu"].isJsonPrimitive) {

                    editor.putBoolean("showMyProfileNotificationInMenu", result["showMyProfileNotificationInMenu"].asBoolean)
                }

                if (result.has("showMyProfileUploadPhotoPopupInFeed")
                    && result["showMyProfileUploadPhotoPopupInFeed"].isJsonPrimitive) {

                    editor.putBoolean("showMyProfileUploadPhotoPopupInFeed", result["showMyProfileUploadPhotoPopupInFeed"].asBoolean)
                }

                if (result.has("enableModernChat") && result["enableModernChat"].isJsonPrimitive) {
                    editor.putBoolean("enableModernChat", result["enableModernChat"].asBoolean)
                }

                if (result.has("enableMultiSelectionPhotoPicker") && result["enableMultiSelectionPhotoPicker"].isJsonPrimitive) {
                    editor.putBoolean("enableMultiSelectionPhotoPicker", result["enableMultiSelectionPhotoPicker"].asBoolean)
                }

                if (result.has("enableModernFeed") && result["enableModernFeed"].isJsonPrimitive) {
                    editor.putBoolean("enableModernFeed", result["enableModernFeed"].asBoolean)
                }

                // Written to CachedPrefsProvider instead of the editor, so it takes effect before
                // editor.apply().
                if (result.has("isTestDevice") && result["isTestDevice"].isJsonPrimitive) {
                    CachedPrefsProvider.getInstance().set("isTestDevice", result["isTestDevice"].asBoolean)
                }

                if (result.has("enableVipMotivatorOnModernOnboarding")
                    && result["enableVipMotivatorOnModernOnboarding"].isJsonPrimitive) {
                    editor.putBoolean("enableVipMotivatorOnModernOnboarding",
                        result["enableVipMotivatorOnModernOnboarding"].asBoolean)
                }

                // OnboardingConfigInstance is configured here. Its isEnable and version later
                // decide the onboarding screen.
                if (result.has("onboarding") && result["onboarding"].isJsonObject) {
                    OnboardingConfigInstance.getInstance().create(result["onboarding"].asJsonObject)
                }

                if (result.has("inapps") && result["inapps"].isJsonObject) {
                    InAppsConfigProvider.getInstance().create(result["inapps"].asJsonObject)
                }

                // Contacts hiding is reset to false first. Only "contacts.enableContactsHiding"
                // turns it back on.
                editor.putBoolean("enableContactsHiding", false)
                if (result.has("contacts") && result["contacts"].isJsonObject) {
                    val contactsObject = result.getAsJsonObject("contacts")

                    ContactsSettingsProvider.getInstance().create(contactsObject)

                    if (contactsObject.has("enableContactsHiding") && contactsObject["enableContactsHiding"].isJsonPrimitive) {
                        editor.putBoolean("enableContactsHiding", contactsObject["enableContactsHiding"].asBoolean)
                    }
                }

                if (result.has("feed") && result["feed"].isJsonObject) {
                    val feedObject = result.getAsJsonObject("feed")

                    FeedConfigProvider.getInstance().create(feedObject)

                    if (feedObject.has("showFilters") && feedObject["showFilters"].isJsonPrimitive) {
                        editor.putBoolean("showFilters", feedObject["showFilters"].asBoolean)
                    }

                    // The additional card info is passed as the raw JSON element. "messengerIcon"
                    // is read as a boolean without a primitive check.
                    if (feedObject.has("cardAdditionalInfoList")) {
                        UserPrefsProvider.getInstance().setAdditionalConfig(feedObject["cardAdditionalInfoList"])
                    }

                    if (feedObject.has("messengerIcon")) {
                        editor.putBoolean("messengerIcon", feedObject["messengerIcon"].asBoolean)
                    }

                    if (feedObject.has("popupSayHello") && feedObject["popupSayHello"].isJsonObject) {
                        val sayHelloPopup = feedObject["popupSayHello"].asJsonObject

                        if (sayHelloPopup.has("allowPromptedMessage")
                            && sayHelloPopup["allowPromptedMessage"].isJsonPrimitive) {

                            editor.putBoolean("allowPromptedMessage", sayHelloPopup["allowPromptedMessage"].asBoolean)
                        }
                    }

                    // When "eventsNotificationsBtn" is missing, the stored
                    // "feedNotificationBtnType" is removed. This happens only when "feed" itself
                    // is present.
                    if (feedObject.has("eventsNotificationsBtn")) {
                        FeedConfigProvider.getInstance().setNotificationBtnType(
                            feedObject["eventsNotificationsBtn"].asString)
                    } else {
                        SharedPrefs.getInstance().remove("feedNotificationBtnType")
                    }

                    if (feedObject.has("eventsNotifications") && feedObject["eventsNotifications"].isJsonObject) {
                        val eventNotificationObject = feedObject["eventsNotifications"].asJsonObject

                        if (eventNotificationObject.has("clicksForShow")
                            && eventNotificationObject["clicksForShow"].isJsonPrimitive) {

                            FeedConfigProvider.getInstance().setCountToShowNotificationBtn(
                                eventNotificationObject["clicksForShow"].asInt)
                        }
                    }

                    // A missing "seeMorePhotosTest" stores "DEFAULT". A value that is not a string
                    // throws, the throw is caught, and the old value stays.
                    if (feedObject.has("seeMorePhotosTest")) {
                        try {
                            val value = feedObject["seeMorePhotosTest"].asString
                            SharedPrefs.getInstance()["see_more_photos_test"] = value
                        } catch (ignored: Exception) {
                        }
                    } else {
                        SharedPrefs.getInstance()["see_more_photos_test"] = "DEFAULT"
                    }
                }

                // The websocket section requires a "url" string. The URL is both saved in prefs
                // and handed to WebSocketMeeting.
                if (result.has("websocket") && result["websocket"].isJsonObject) {
                    val url = result["websocket"].asJsonObject["url"].asString
                    editor.putString("websocket_url", url)
                    WebSocketMeeting.getInstance().setUrl(url)

                    if (result["websocket"].asJsonObject.has("push")) {
                        val websocketPushConfig = result["websocket"].asJsonObject["push"].asJsonObject

                        if (websocketPushConfig.has("denyList")) {
                            // The TypeToken carries the generic list type to Gson, so "denyList"
                            // is parsed into a list of integers.
                            val type = object : TypeToken<List<Int?>?>() {}.type
                            val idsList = Gson().fromJson<List<Int>>(websocketPushConfig["denyList"], type)
                            WebSocketMeeting.getInstance().setDenyPushIdsList(idsList)
                        }

                        // "new_message_fcm_only" goes to WebSocketMsg and sets whether chat
                        // messages come only through FCM.
                        if (websocketPushConfig.has("new_message_fcm_only")) {
                            val value = websocketPushConfig["new_message_fcm_only"].asBoolean
                            WebSocketMsg.getInstance().setFcmOnlyChatMessages(value)
                        }
                    }
                }

                if (result.has("systemPopups") && result["systemPopups"].isJsonObject) {
                    val systemPopups = result["systemPopups"].asJsonObject

                    if (systemPopups.has("enableAdvertIdPermissionDialog")
                        && systemPopups["enableAdvertIdPermissionDialog"].isJsonPrimitive) {

                        editor.putBoolean("enableAdvertIdPermissionDialog",
                            systemPopups["enableAdvertIdPermissionDialog"].asBoolean)
                    }
                }

                if (result.has("whoWannaMeet") && result["whoWannaMeet"].isJsonObject) {
                    val whoWannaMeetJsonObject = result["whoWannaMeet"].asJsonObject
                    WhoWannaMeetConfigProvider.getInstance().create(whoWannaMeetJsonObject)
                }

                // Both test helpers read their own state from the full response.
                TrustedOnlineTest.parseState(result)
                AIAssistantTest.parseState(result)

                if (result.has("chat") && result["chat"].isJsonObject) {
                    val chatObject = result["chat"].asJsonObject
                    ChatSettingProvider.getInstance().create(chatObject)
                }

                // Reset to DEFAULT, then replaced from "coins.freeCoinsBlock". "testA" becomes
                // ORDER_FREE_FIRST and "testB" becomes ORDER_PRODUCTS_FIRST. "default" or any
                // other string becomes DEFAULT.
                editor.putString("PREFS_KEY_ADD_COINS_TEST", AddCoinsTest.DEFAULT.name)

                if (result.has("coins") && result["coins"].isJsonObject) {
                    val coinsJsonObject = result["coins"].asJsonObject

                    if (coinsJsonObject.has("freeCoinsBlock")
                        && coinsJsonObject["freeCoinsBlock"].isJsonPrimitive) {

                        val addCoinsTestString = coinsJsonObject["freeCoinsBlock"].asString
                        when (addCoinsTestString) {
                            "default" -> editor.putString("PREFS_KEY_ADD_COINS_TEST", AddCoinsTest.DEFAULT.name)
                            "testA" -> editor.putString("PREFS_KEY_ADD_COINS_TEST", AddCoinsTest.ORDER_FREE_FIRST.name)
                            "testB" -> editor.putString("PREFS_KEY_ADD_COINS_TEST", AddCoinsTest.ORDER_PRODUCTS_FIRST.name)
                            else -> editor.putString("PREFS_KEY_ADD_COINS_TEST", AddCoinsTest.DEFAULT.name)
                        }
                    }
                }

                // Invisible mode defaults to unavailable, mode 0 and 0 left. InvisibleModeManager
                // is updated with these values even when "meeting.privateMode" is missing, so
                // omitting the section switches the mode off.
                var invMode = false
                var invModeId = 0
                var invModeLeft = 0
                var invModeInFeed = false
                if (result.has("meeting") && result["meeting"].isJsonObject) {
                    val meetingObject = result["meeting"].asJsonObject

                    if (meetingObject.has("womenLikePromoFrom")
                        && meetingObject["womenLikePromoFrom"].isJsonPrimitive) {

                        addOpenLike(meetingObject["womenLikePromoFrom"].asString)
                    }

                    if (meetingObject.has("popupMutual") && meetingObject["popupMutual"].isJsonObject) {
                        val popupMutualJsonObject = meetingObject["popupMutual"].asJsonObject
                        if (popupMutualJsonObject.has("version")
                            && popupMutualJsonObject["version"].isJsonPrimitive) {

                            // The mutual popup version is stored as an int under
                            // "PREFS_KEY_MUTUAL".
                            editor.putInt("PREFS_KEY_MUTUAL", popupMutualJsonObject["version"].asInt)
                        }
                    }

                    if (meetingObject.has("privateMode") && meetingObject["privateMode"].isJsonObject) {
                        val invModeJsonObject = meetingObject["privateMode"].asJsonObject
                        invMode = if (invModeJsonObject.has("available")
                            && invModeJsonObject["available"].isJsonPrimitive) {

                            invModeJsonObject["available"].asBoolean
                        } else {
                            false
                        }
                        invModeId = if (invModeJsonObject.has("mode")
                            && invModeJsonObject["mode"].isJsonPrimitive) {

                            invModeJsonObject["mode"].asInt
                        } else {
                            0
                        }
                        invModeLeft = if (invModeJsonObject.has("left")
                            && invModeJsonObject["left"].isJsonPrimitive) {

                            invModeJsonObject["left"].asInt
                        } else {
                            0
                        }

                        if (invModeJsonObject.has("swipesToShowTutorial")
                            && invModeJsonObject["swipesToShowTutorial"].isJsonPrimitive) {

                            editor.putInt("PREFS_KEY_INVISIBLE_MODE_TUTORIAL_SWIPES_TO_SHOW",
                                invModeJsonObject["swipesToShowTutorial"].asInt)
                        }

                        // Resolves to true only when "showInFeed" is present and true. A false or
                        // missing value gives false.
                        invModeInFeed =
                            if (invModeJsonObject.has("showInFeed") && invModeJsonObject["showInFeed"].asBoolean) {
                                invModeJsonObject["showInFeed"].asBoolean
                            } else {
                                false
                            }
                    }
                }

                InvisibleModeManager.getInstance().isSwitchShowInFeed = invModeInFeed
                InvisibleModeManager.getInstance().updateData(invMode, invModeId, invModeLeft)

                AiAssistantChatTest.parseState(result)

                if (result.has("auth") && result["auth"].isJsonObject) {
                    val auth = result["auth"].asJsonObject
                    AuthConfigProvider.getInstance().create(auth)
                }

                if (result.has("push") && result["push"].isJsonObject) {
                    val push = result["push"].asJsonObject
                    if (push.has("enableCTA") && push["enableCTA"].isJsonPrimitive) {
                        editor.putBoolean("enableCTA", push["enableCTA"].asBoolean)
                    }
                }

                // "render_type" selects the local notification test variant. A nested "config"
                // goes to the same createConfig used for "localNotificationConfig" above, so when
                // both are present, this one is applied second.
                if (result.has("localNotifications") && result["localNotifications"].isJsonObject) {
                    val local_notifications = result["localNotifications"].asJsonObject
                    if (local_notifications.has("render_type")) {
                        LocalNotificationConfigProvider.getInstance().setTestVariant(local_notifications["render_type"].asString)
                    }
                    if (local_notifications.has("config") && local_notifications["config"].isJsonObject) {
                        LocalNotificationConfigProvider.getInstance().createConfig(local_notifications.getAsJsonObject("config"))
                    }
                }

                // MeetingConfigProvider receives the meeting object. Its isMessengerStartScreen
                // later selects the messenger start screen.
                if (result.has("meeting") && result["meeting"].isJsonObject) {
                    MeetingConfigProvider.getInstance().create(result.get("meeting").asJsonObject)
                }

                // Test groups are handed to PNDTrackerABTestsHelper, and assign() applies them.
                if (result.has("testGroups") && result["testGroups"].isJsonObject) { // pnd test groups
                    val pndTrackerTestGroupsHelper = PNDTrackerABTestsHelper(result["testGroups"].asJsonObject)
                    pndTrackerTestGroupsHelper.assign()
                }

                if (result.has("menu") && result["menu"].isJsonObject) {
                    val menu = result["menu"].asJsonObject
                    if (menu.has("enableVideoContentCategory") && menu["enableVideoContentCategory"].isJsonPrimitive) {
                        editor.putBoolean("enableVideoContentCategory", menu["enableVideoContentCategory"].asBoolean)
                    }

                    if (menu.has("eventsCounter") && menu["eventsCounter"].isJsonPrimitive) {
                        // "menu.eventsCounter" is stored as "showEventsCounterInMenu".
                        editor.putBoolean("showEventsCounterInMenu", menu["eventsCounter"].asBoolean)
                    }
                }

                if (result.has("events") && result["events"].isJsonObject) {
                    val events = result["events"].asJsonObject
                    EventsConfigProvider.getInstance().create(events)
                }

                if (result.has("permissionsScreen") && result["permissionsScreen"].isJsonObject) {
                    val permissionScreen = result["permissionsScreen"].asJsonObject
                    PermissionsScreenConfigProvider.getInstance().createConfig(permissionScreen)
                }

                if (result.has("settings") && result["settings"].isJsonObject) {
                    val settings = result["settings"].asJsonObject
                    SettingsConfigProvider.getInstance().create(settings)

                    // "enablePushOption" and "msgPushSuggestionsEnabled" are read without a
                    // primitive check, unlike the two screen-capture flags.
                    if (settings.has("enablePushOption")) {
                        editor.putBoolean("enablePushOption", settings["enablePushOption"].asBoolean)
                    }

                    if (settings.has("denyScreenCapturing") && settings["denyScreenCapturing"].isJsonPrimitive) {
                        editor.putBoolean("denyScreenCapturing", settings["denyScreenCapturing"].asBoolean)
                    }

                    if (settings.has("denyChatScreenCapturing") && settings["denyChatScreenCapturing"].isJsonPrimitive) {
                        editor.putBoolean("denyChatScreenCapturing", settings["denyChatScreenCapturing"].asBoolean)
                    }

                    if (settings.has("msgPushSuggestionsEnabled")) {
                        // Stored under "PREFS_KEY_NEW_MESSAGE_NOTIFICATION_ACTION_POPUP" rather
                        // than the server key name.
                        editor.putBoolean("PREFS_KEY_NEW_MESSAGE_NOTIFICATION_ACTION_POPUP",
                            settings["msgPushSuggestionsEnabled"].asBoolean)
                    }
                }

                if (result.has("profile") && result["profile"].isJsonObject) {
                    val profile = result["profile"].asJsonObject
                    ProfileConfigProvider.getInstance().create(profile)
                }

                // A missing "navigation" section resets the saved type. Tab navigation, which
                // handleUserAuth checks, then no longer applies.
                if (result.has("navigation")) {
                    NavigationConfigProvider.create(result.getAsJsonObject("navigation"))
                } else {
                    NavigationConfigProvider.resetSavedType()
                }

                // "verification.popup" must hold an integer "type" and a "localization" object.
                // Type 0 stores a DECLINE popup and needs title, subtitle and action. Type 1
                // stores an APPROVE popup and needs title and subtitle. Other types and incomplete
                // texts leave the manager unchanged.
                if (result.has("verification") && result["verification"].isJsonObject) {
                    val verification = result["verification"].asJsonObject
                    if (verification.has("popup") && verification["popup"].isJsonObject) {
                        val popup = verification["popup"].asJsonObject
                        val type = popup["type"].asInt
                        val localization = popup["localization"].asJsonObject

                        when(type) {
                            0 -> {
                                if (localization.has("title")
                                    && localization.has("subtitle")
                                    && localization.has("action")) {

                                    val verificationPopupData = VerificationPopupModel()
                                    verificationPopupData
                                        .setType(VerificationPopupModel.VERIFICATION_TYPE.DECLINE)
                                        .setTitle(localization["title"].asString)
                                        .setSubtitle(localization["subtitle"].asString)
                                        .setAction(localization["action"].asString)
                                    VerificationPopupManager.getInstance().update(verificationPopupData)
                                }
                            }
                            1 -> {
                                if (localization.has("title")
                                    && localization.has("subtitle")) {

                                    val verificationPopupData = VerificationPopupModel()
                                    verificationPopupData
                                        .setType(VerificationPopupModel.VERIFICATION_TYPE.APPROVE)
                                        .setTitle(localization["title"].asString)
                                        .setSubtitle(localization["subtitle"].asString)
                                    VerificationPopupManager.getInstance().update(verificationPopupData)
                                }
                            }
                            else -> { }
                        }
                    }
                }

                // "loggerEnabled" is false when missing and is written on every successful read.
                editor.putBoolean("loggerEnabled", result.has("loggerEnabled")
                        && result["loggerEnabled"].asBoolean)
                // Commits every editor write above in a single apply, after the whole response has
                // been read.
                editor.apply()

                // When the persistent prefs have no "international_frozen", an earlier
                // international choice is copied over from the regular prefs first.
                if (!checkIfInternationalPersistExist()) {
                    transferInterValuesFromPrefsIfExist()
                }

                // Chooses the backend. A domestic user who has a token or a frozen choice keeps
                // that choice and only logs routing state 1. Otherwise the server's
                // "isInternational" is adopted once, as long as the "international_frozen" lock is
                // not set.
                var isNeedReinitConfig = false
                val userNotExist = checkIfUserNotExist()
                if (!SweetMeet.isInternational() && !userNotExist) {
                    logRouting(1)
                } else if (result.has("isInternational")
                        && !SharedPrefs.getPersistInstance().isLock("international_frozen")) {

                    // Example: the stored value is international, and the server sends false. The
                    // value changes, so a reinit is flagged and setInternational(false) runs.
                    // Starting from domestic, the server value is stored without a reinit.
                    if (SweetMeet.isInternational()) {
                        if (SweetMeet.isInternational() != result["isInternational"].asBoolean) {
                            isNeedReinitConfig = true
                        }
                        SweetMeet.setInternational(result["isInternational"].asBoolean)
                    } else {
                        SweetMeet.setInternational(result["isInternational"].asBoolean)
                    }

                    // The backend id defaults to 1 when it is missing. The "international_frozen"
                    // lock then keeps this branch from running on later responses.
                    SharedPrefs.getPersistInstance().set("internationalBackendId",
                        if (result.has("internationalBackendId")) {
                            result["internationalBackendId"].asInt
                        } else {
                            1
                        }
                    )
                    SharedPrefs.getPersistInstance().lock("international_frozen")

                    if (isNeedReinitConfig) {
                        recordEvent("APP_START_STEP_BY_STEP",
                            "backend_change_reinit_config_05")
                    }
                }

                // The region is WW when "internationalBackendId" is missing or 1, and RR for any
                // other id. The value comes from the response, not from prefs.
                if (!result.has("internationalBackendId") || result["internationalBackendId"].asInt == 1) {
                    PNDTracker.getInstance().setApiRegion(Constants.PND_API_REGION.WW)
                } else {
                    PNDTracker.getInstance().setApiRegion(Constants.PND_API_REGION.RR)
                }

                // The forced keys override the frozen choice, and each one present triggers a new
                // config request.
                if (result.has("forceChangeInternationalBackendId")
                    && result["forceChangeInternationalBackendId"].isJsonPrimitive) {

                    SharedPrefs.getPersistInstance().set("internationalBackendId",
                        result["forceChangeInternationalBackendId"].asInt)
                    isNeedReinitConfig = true
                }
                if (result.has("forceChangeIsInternational")
                    && result["forceChangeIsInternational"].isJsonPrimitive) {

                    SweetMeet.setInternational(result["forceChangeIsInternational"].asBoolean)
                    isNeedReinitConfig = true
                }
                SharedPrefs.getPersistInstance().lock("international_set_from_query")

                // init() starts a new request against the new backend. The return skips the A/B
                // statistics and next() for this response.
                if (isNeedReinitConfig) {
                    init()
                    return
                }

                // Each A/B test group in the response is reported as a statistics event through
                // checkForTestsABGroups.
                if (result.has("abTests") && result["abTests"].isJsonObject) {
                    checkForTestsABGroups(result["abTests"].asJsonObject)
                }

                recordEvent("APP_START_STEP_BY_STEP", "get_config_read_success_06")

                // Marks the start of the session before routing begins.
                SharedPrefs.getInstance()["session_start_timestamp"] =
                    System.currentTimeMillis()
                next()
            }
        })
    }

    /**
     * Continues after a successful config read. It loads localizations, reports the backend id and
     * tracks the install. With a session token it refreshes the user and routes. Without a token
     * it opens the auth screen. When the consent flow runs first, this method runs twice, and the
     * first three steps repeat.
     */
    private fun next() {
        getLocalizationsFromBackend()

        val backendParams = HashMap<String, Any?>()
        backendParams["id"] = SweetMeet.getUserBackendId()
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CONFIG", "backend_id", backendParams)

        trackInstall()

        if (OapiSession.getInstance().token != null) {
            // The consent flow runs before the user refresh whenever the advert settings ask for
            // it. It returns here and comes back through doIfAdmobGDPRFailOrComplete.
            if (AdvertSettingsProvider.getInstance().isNeedToShowAdmobConsent() && isNeedToSetupAdmobGdpr) {
                checkAdmobGDPRConsent()
                return
            }

            CountersManager.getInstance().refresh()
            recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_found_token")
            mWelcomeTextLoading.setText(R.string.welcome_loading_data)

            // On a successful refresh the user is routed through handleUserAuth. On an error the
            // error block is shown and the status text is cleared.
            unsubscribeOnDestroy(CurrentUserManager.getInstance().refresh(),
                { current: UserModelCurrent ->
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "refresh_user_success")

                    val isOnboardingFinished = SharedPrefs.getInstance().getBoolean("onboardingFinished", false)
                    // Onboarding counts as enabled when either the onboarding config or the
                    // personal assistant is enabled.
                    val isOnboardingEnabled = OnboardingConfigInstance.getInstance().isEnable()
                            || PersonalAssistantConfigProvider.isPersonalAssistantEnable()

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING",
                        if (isOnboardingEnabled) "onboarding_enabled" else "onboarding_disabled")
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
                        if (isOnboardingEnabled) "onboarding_enabled" else "onboarding_disabled")

                    // When onboarding is disabled, the stored request is removed, so
                    // handleUserAuth does not see it.
                    if (!isOnboardingEnabled) {
                        SharedPrefs.getInstance().remove("need_show_onboarding")
                    }

                    // Websockets connect only after the user refresh succeeds.
                    SweetMeet.connectWebsockets(applicationContext)

                    // The first user id wins. When PNDTracker has no id, the refreshed id goes to
                    // both trackers. Otherwise Snowplow takes the tracker's existing id. Snowplow
                    // must have a default tracker for the !! to hold.
                    if (PNDTracker.getInstance().getUserId() == null) {
                        PNDTracker.getInstance().setUserId(current.id)
                        Snowplow.defaultTracker!!.subject.userId = current.id
                    } else {
                        Snowplow.defaultTracker!!.subject.userId = PNDTracker.getInstance().getUserId()
                    }

                    SharedPrefs.getInstance().set("user_id", current.id)
                    handleUserAuth(current, isOnboardingEnabled, isOnboardingFinished)
                },
                { _: Throwable ->
                    StatisticsManager.getInstance().send("ACTIVITY_WELCOME", "refresh_user_error")
                    recordEvent("APP_START_STEP_BY_STEP", "refresh_user_error")
                    mRequestErrorBlock.visibility = View.VISIBLE
                    mWelcomeTextLoading.text = ""
                })

            // The possibly lost counter is sent once, with no retry. On success the same count is
            // subtracted, so events recorded in the meantime stay counted. On an error the counter
            // is unchanged.
            val possiblyLostEvents = Statistic.getInstance().getPossiblyLostEvents()
            if (possiblyLostEvents != 0) {
                val params = OapiRequest.Parameters()
                params.put("client", "MeetingSM")
                params.put("fields", "656")
                params.put("values", possiblyLostEvents.toString())
                params.put("timestamps", "")
                params.put("adv_id", SweetMeet.getGoogleAid())
                OapiRequest("statistic.push", params).setNoRetry().send(object : OapiRequest.OapiCallback {
                    override fun onSuccess(json: JsonElement) {
                        Statistic.getInstance().decrementEvent(possiblyLostEvents)
                    }

                    override fun onError(error: OapiRequest.OapiError?) {}
                })
            }
        } else {
            // When the auth screen is already the last opened activity and the app is visible,
            // nothing new is started.
            if (LifecycleHandler.isApplicationVisible()
                && "SimpleAuthVideoMainActivity" == LifecycleHandler.sLastOpenedActivityName) {
                return
            }

            val authIntent = Intent(this, SimpleAuthVideoMainActivity::class.java)
            if (isAutoToRegNavigation) {
                authIntent.putExtra("navigateToReg", true)
            }
            // NEW_TASK together with CLEAR_TASK makes the auth screen the root of a new task, and
            // finish() removes this screen.
            authIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivityWithReferrer(authIntent)
            recordEvent("APP_START_STEP_BY_STEP", "send_user_to_auth_screen_07")
            finish()
        }
    }

    /**
     * Runs the consent info update from the executor, with the under-age tag turned off. An
     * available form goes on to loadForm. A missing form or an update error ends the flow through
     * doIfAdmobGDPRFailOrComplete.
     */
    private fun checkAdmobGDPRConsent() {
        ExecutorsPoolProvider.getInstance().submit {
            val params =
                ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    // Availability is read from consentInformation, which the same task assigned
                    // just before the request.
                    if (consentInformation.isConsentFormAvailable) {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_form_available")
                        loadForm()
                    } else {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_form_not_available")
                        doIfAdmobGDPRFailOrComplete()
                    }
                },
                {
                        // An update error ends the flow as if consent had completed, so startup
                        // continues.
                        _: FormError -> doIfAdmobGDPRFailOrComplete()
                })
        }
    }

    /**
     * Branches on the consent status. REQUIRED shows the form, and each dismissal loads it again,
     * so the form keeps coming back until the status is OBTAINED or NOT_REQUIRED. Other statuses
     * and load errors end the flow.
     */
    private fun loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
            this@WelcomeActivity,
            { consentForm ->
                this.consentForm = consentForm
                when (consentInformation.consentStatus) {
                    ConsentInformation.ConsentStatus.REQUIRED -> {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_required")
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_show")
                        // Dismissing the form calls loadForm again, which checks the status once
                        // more.
                        consentForm.show(
                            this@WelcomeActivity
                        ) {
                            // Handle dismissal by reloading form.
                            loadForm()
                        }
                    }
                    ConsentInformation.ConsentStatus.OBTAINED -> {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_obtained")
                        doIfAdmobGDPRFailOrComplete()
                    }
                    ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_not_required")
                        doIfAdmobGDPRFailOrComplete()
                    }
                    else -> {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADMOB_CONSENT",
                            "consent_unknown_status")
                        doIfAdmobGDPRFailOrComplete()
                    }
                }
            }
        ) {
            // Handle the error.
            doIfAdmobGDPRFailOrComplete()
        }
    }

    /**
     * Posts to the main looper, so next() and its view updates run on the main thread whichever
     * thread calls this. Clearing the flag first keeps next() from starting the consent flow
     * again.
     */
    private fun doIfAdmobGDPRFailOrComplete() {
        Handler(Looper.getMainLooper()).post {
            isNeedToSetupAdmobGdpr = false
            next()
        }
    }

    /**
     * Gson parses the object into a map of string to int, so every value must be an integer.
     * Example: {"feed":2} sends "feed:2". Locale.ENGLISH keeps the number in ASCII digits.
     */
    private fun checkForTestsABGroups(abTestsJsonObject: JsonObject) {
        val type = object : TypeToken<HashMap<String, Int>>() {}.type
        val abTestMap = Gson().fromJson<HashMap<String, Int>>(abTestsJsonObject, type)
        for ((key, value) in abTestMap) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                StatisticsConstants.TESTS_A_B,
                String.format(Locale.ENGLISH, "%s:%d", key, value)
            )
        }
    }

    /**
     * Reads "international_frozen" as a boolean from the persistent prefs.
     */
    private fun checkIfInternationalPersistExist(): Boolean {
        return SharedPrefs.getPersistInstance().getBoolean("international_frozen")
    }

    /**
     * The user counts as new only when there is no token and no frozen international choice.
     */
    private fun checkIfUserNotExist(): Boolean {
        return SharedPrefs.getInstance().getToken() == null && !checkIfInternationalPersistExist()
    }

    /**
     * Builds a space-separated routing line. Example: token "t", state 1, language "en",
     * international with stored backend id 2 gives " t 1 en am_fra". A missing backend id counts
     * as 1 ("am_usa"), and domestic gives "fs". A null token appears as "null".
     */
    private fun logRouting(routingState: Int) {
        var str = " "
        str += OapiSession.getInstance().token
        str += " $routingState "
        str += BaseUtils.getLocale().language + " "

        str += if (SweetMeet.isInternational()) {
            if (SharedPrefs.getPersistInstance().getInt(
                    "internationalBackendId", 1) == 1
            ) {
                "am_usa"
            } else {
                "am_fra"
            }
        } else {
            "fs"
        }

        SMLogger.getInstance().sendLog("smRouting", str)
    }

    /**
     * Copies an older international choice from the regular prefs into the persistent ones, but
     * only when "international_frozen" was set there. An international user also gets backend id
     * 1.
     */
    private fun transferInterValuesFromPrefsIfExist() {
        if (SharedPrefs.getInstance().getBoolean("international_frozen")) {
            val value = SharedPrefs.getInstance().getBoolean("international")
            if (value) {
                SharedPrefs.getPersistInstance().set("internationalBackendId", 1)
            }
            SharedPrefs.getPersistInstance().set("international_set", true)
            SharedPrefs.getPersistInstance().set("international", value)
            SharedPrefs.getPersistInstance().set("international_frozen", true)
        }
    }

    /**
     * Runs on the executor ten seconds after an attempt starts. An empty list sends "unknown".
     * Failures "u1" and "u2" send "u1;u2". The early null check stops any report after onDestroy.
     */
    private fun onWatchDogFired() {
        if (mAwaitReasons != null) {
            var valueToSend = "unknown"
            val reasons: MutableList<String> = mAwaitReasons ?: return

            if (reasons.isNotEmpty()) {
                valueToSend = TextUtils.join(";", reasons)
            }
            StatisticsManager.getInstance().send("REPORT_WAITING_GET_CONFIG",
                    String.format(Locale.getDefault(), "%s", valueToSend))
            recordEvent("APP_START_STEP_BY_STEP", valueToSend)
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_welcome
    }

    /**
     * Returning false keeps this screen from showing an options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return false
    }

    /**
     * Sends the stored install identifiers. The cookie id goes through the default request, and
     * the trackId through the request with the extra argument 2. Only the trackId is removed on
     * success, so it is sent again on later launches until it is accepted.
     */
    private fun statsAuthorize() {
        val advId = SharedPrefs.getPersistInstance().get("oapi_cookie_name")
        if (advId != null) {
            val params = OapiRequest.Parameters().apply { put("adv_id", advId) }
            OapiRequest("statistic.authorize", params).send(object : OapiRequest.OapiCallback {
                override fun onSuccess(json: JsonElement) {}
                override fun onError(error: OapiRequest.OapiError?) {}
            })
        }
        val trackId = SharedPrefs.getPersistInstance().get("trackId")
        if (trackId != null) {
            val params = OapiRequest.Parameters().apply { put("track_id", trackId) }
            OapiRequest("statistic.authorize", params, 2).send(object :
                OapiRequest.OapiCallback {
                override fun onSuccess(json: JsonElement) {
                    SharedPrefs.getPersistInstance().remove("trackId")
                }

                override fun onError(error: OapiRequest.OapiError?) {}
            })
        }
    }

    /**
     * Install tracking stops once "installTrackLock" is set. Both install requests are sent, and a
     * successful response to either one sets the lock. The method is called from both the config
     * error path and next(), so several request pairs can be in flight before the lock is set.
     */
    private fun trackInstall() {
        if (SharedPrefs.getPersistInstance().isLock("installTrackLock")) return

        // Carrier, OS version, locale and device model form the fingerprint sent with the first
        // request.
        val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val fp = JsonObject().apply {
            addProperty("os_version", Build.VERSION.RELEASE)
            addProperty("carrier", tm.networkOperatorName)
            addProperty("language", Locale.getDefault().language)
            addProperty("country_code", Locale.getDefault().country)
            addProperty("device_model", Build.MODEL)
        }

        val params = OapiRequest.Parameters().apply {
            put("service_id", 7007)
            put("adv_id", SweetMeet.getGoogleAid())
            put("fp_data", fp)
        }
        // The first request locks only when the response contains "adv_id". That value is saved as
        // "oapi_cookie_name" for statsAuthorize.
        OapiRequest("statistic.install", params).send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(json: JsonObject) {
                if (json.has("adv_id")) {
                    SharedPrefs.getPersistInstance()
                        .set("oapi_cookie_name", json["adv_id"].asString)
                    SharedPrefs.getPersistInstance().lock("installTrackLock")
                }
            }

            override fun onError(error: OapiRequest.OapiError?) {}
        })

        val params2 = OapiRequest.Parameters().apply {
            put("adv_id", SweetMeet.getGoogleAid())
            put("service_id", 7007)
            put("attribution", "")
            put("platform_id", 1)
        }
        // The second request locks when "status" is true and saves "track_id" as "trackId" for
        // statsAuthorize.
        OapiRequest(
            "statistic.install",
            params2,
            2
        ).send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(json: JsonObject) {
                if (json.has("status") && json["status"].asBoolean) {
                    SharedPrefs.getPersistInstance().lock("installTrackLock")
                    if (json.has("track_id")) {
                        SharedPrefs.getPersistInstance()
                            .set("trackId", json["track_id"].asString)
                    }
                }
            }

            override fun onError(error: OapiRequest.OapiError?) {}
        })
    }

    /**
     * The channel exists only on Android O and later, but the start event is recorded on every
     * version.
     */
    private fun createNotificationChannel() {
        if (BaseUtils.isOreoAndHigher()) {
            val name = getString(R.string.channel_name)
            val descriptionText = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.enableVibration(true)

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }

        recordEvent(
            "APP_START_STEP_BY_STEP", "create_notifications_channel_02"
        )
    }

    /**
     * Picks the start screen in layers, and later layers replace earlier choices. A hidden user
     * gets the banned screen. Otherwise onboarding, upload photo, messenger or game is chosen,
     * then the system user, then the deeplink. Push navigation overrides all of these and returns.
     * Paid chatters or tab navigation then replaces the intent, the geo permission screen may wrap
     * it, and the personal assistant may replace it.
     */
    private fun handleUserAuth(
        user: UserModelCurrent,
        isOnboardingEnabled: Boolean,
        isOnboardingFinished: Boolean
    ) {
        // Messenger becomes the start screen when either the meeting config or
        // "startWithMessenger" asks for it.
        val anotherStartingScreen = MeetingConfigProvider.getInstance()
            .isMessengerStartScreen || LocalNotificationNew.isStartFromMessenger

        var resultIntent: Intent
        var needShowOnboarding = false

        // Onboarding is shown only when it is enabled, not yet finished, and
        // "need_show_onboarding" is set.
        if (isOnboardingEnabled && !isOnboardingFinished &&
            SharedPrefs.getInstance().getBoolean("need_show_onboarding", false)) {
            needShowOnboarding = true
        }

        // For extra statistics - campaign deeplink
        handleUserCampaignDeeplink(user)

        // One-shot flag: the campaign statistic is sent once, then the flag is removed.
        if (SharedPrefs.getInstance().getBoolean("pnd_user_campaign_send_to_metrica", false)) {
            SharedPrefs.getInstance().remove("pnd_user_campaign_send_to_metrica")
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEEPLINKS", "campaign")
        }

        if (!user.isHidden()) {
            recordEvent("APP_START_STEP_BY_STEP", "welcome_activity_navigate_game_scren")
            if (needShowOnboarding) {
                resultIntent = createOnboardingIntent(OnboardingConfigInstance.getInstance().version)
            } else {
                if (UploadPhotoOnboardingTest.isEnabled) {
                    resultIntent = Intent(this, UploadPhotoOnboardingActivity::class.java).apply {
                        putExtra("HAS_ANOTHER_STARTING_SCREEN",
                            anotherStartingScreen)
                    }
                } else {
                    resultIntent = if (anotherStartingScreen) {
                        Intent(this, ConversationsActivity::class.java)
                    } else {
                        Intent(this, GameActivity::class.java)
                    }
                }
                // An enabled system user replaces the upload-photo, messenger or game choice with
                // a conversation opened on the system user id.
                if (SystemUserProvider.getInstance().isEnable()) {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CUSTDEV", "redirect_from_welcome"
                    )
                    resultIntent = Intent(this, ConversationsActivity::class.java).apply {
                        putExtra("ModernChatFragment.PARAM_USER_ID", SystemUserProvider.getInstance().getSystemUserId())
                    }
                }
            }

            // The launching intent's extras are copied onto the chosen intent. A deeplink below
            // builds a new intent, which drops them.
            intent.extras?.let {
                resultIntent.putExtras(it)
            }

            if (mDeeplinkParams["deeplink_nav"] != null) {
                val deeplinkNavi = mDeeplinkParams["deeplink_nav"]
                val paramsForStat = HashMap<String, String?>().apply {
                    put("target", mDeeplinkParams["target"])
                }
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEEPLINKS", "open", paramsForStat
                )

                // Example: "messages" opens the chat, with the user id when "deeplink_uid" is
                // present. "likes" opens WhoWannaMeetActivity, "roulette" opens the roulette, and
                // any other value opens GameActivity.
                when (deeplinkNavi) {
                    "messages" -> {
                        resultIntent = Intent(this, ChatActivity::class.java)
                        if (mDeeplinkParams["deeplink_uid"] != null) {
                            resultIntent.putExtra("ModernChatFragment.PARAM_USER_ID",
                                mDeeplinkParams["deeplink_uid"]
                            )
                            resultIntent.putExtra("ModernChatFragment.FROM_SOURCE", "deeplink")
                        }
                    }
                    "likes" -> resultIntent = Intent(this, WhoWannaMeetActivity::class.java)
                    "roulette" -> resultIntent = Intent(this, SweetLuckyRouletteActivity::class.java)
                    else -> resultIntent = Intent(this, GameActivity::class.java)
                }
            }
        } else {
            recordEvent("APP_START_STEP_BY_STEP",
                    "welcome_activity_navigate_banned_screen")
            resultIntent = Intent(this, ProfileBannedActivity::class.java)
            // The banned screen receives the user model as an extra.
            resultIntent.putExtra("ProfileBannedActivity.EXTRA_KEY_USER", user)
        }

        Statistic.getInstance().increment(2202)

        // The new task flags apply to the intent chosen so far. Later replacements set their own
        // flags.
        resultIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // FCM registration happens on every start that reaches routing.
        FcmManager.getInstance().register(this)

        val pushNavigationHelper = PushNavigationHelper(intent)
        // Push navigation takes precedence. Its intent is built into a back stack, install ids are
        // authorised, and the method returns before the push-origin flags below are reset.
        if (pushNavigationHelper.isHasPushNavigation) {
            resultIntent = pushNavigationHelper.getNavigationIntent(this)
            pushNavigationHelper.destroy()
            statsAuthorize()
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            createBackStack(resultIntent)
            finish()
            return
        }

        // The start did not come from a push, so the push-origin flags are reset.
        SweetMeet.setOpenedFromNewMessagePush(false)
        SweetMeet.setOpenedFromComeBackAdsPush(false)
        SweetMeet.setOpenedFromComeBackSheLikesYouPush(false)

        statsAuthorize()

        // Paid chatters or tab navigation replaces the intent chosen above with PaidMainActivity.
        // The upload-photo test replaces that in turn, and messenger start adds the "messenger"
        // screen type extra.
        if (PaidChattersConfigProvider.isPaidChattersEnable() ||
            NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {

            resultIntent = Intent(this, PaidMainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            if (UploadPhotoOnboardingTest.isEnabled) {
                resultIntent = Intent(this, UploadPhotoOnboardingActivity::class.java).apply {
                    putExtra("HAS_ANOTHER_STARTING_SCREEN",
                        anotherStartingScreen)
                }
            }

            if (anotherStartingScreen) {
                resultIntent.putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE",
                    "messenger")
            }
        }

        // Messenger start or a system user takes the back-stack path. Other starts are launched
        // with the referrer helper.
        if (!anotherStartingScreen && !SystemUserProvider.getInstance().isEnable()) {
            // The geo permission screen wraps the chosen intent in "param.navigationIntent" when
            // the config asks for it, the permission is still missing, and onboarding is not
            // pending.
            if (PermissionsScreenConfigProvider.getInstance().shouldShowPermissionGeoBeforeFeed()
                && LocationUtils.shouldRequestGeoPermission(this) && !needShowOnboarding) {

                val tempIntent = Intent(this, MainPermissionsActivity::class.java)
                tempIntent.putExtra("param.navigationIntent", resultIntent)
                tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                resultIntent = tempIntent
            }
            // The personal assistant replaces whatever was chosen, unless onboarding is pending.
            startActivityWithReferrer(
                if (PersonalAssistantConfigProvider.isPersonalAssistantEnable() && !needShowOnboarding) Intent(this, PersonalAssistantMainActivity::class.java)
                else resultIntent
            )
        } else {
            // On this path the intent also gets CLEAR_TOP and CLEAR_TASK before it becomes the
            // back stack.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            if (PermissionsScreenConfigProvider.getInstance().shouldShowPermissionGeoBeforeFeed()
                && LocationUtils.shouldRequestGeoPermission(this) && !needShowOnboarding) {

                val tempIntent = Intent(this, MainPermissionsActivity::class.java)
                tempIntent.putExtra("param.navigationIntent", resultIntent)
                tempIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                resultIntent = tempIntent
            }
            createBackStack(if (PersonalAssistantConfigProvider.isPersonalAssistantEnable() && !needShowOnboarding)
                Intent(this, PersonalAssistantMainActivity::class.java) else resultIntent)
        }
        // This screen finishes after routing on every path except the early return for push
        // navigation, which finishes on its own.
        finish()
    }

    /**
     * The personal assistant onboarding wins regardless of version. Otherwise version 1 opens
     * UserFormOnboardingActivity, 3 opens ModernUserProfileOnboardingActivity, and any other
     * value, such as 2, opens ModernOnboardingActivity.
     */
    private fun createOnboardingIntent(onboardingVersion: Int): Intent {
        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
            return Intent(this, PersonalOnboardingActivity::class.java)
        }
        return when (onboardingVersion) {
            1 -> Intent(this, UserFormOnboardingActivity::class.java)
            3 -> Intent(this, ModernUserProfileOnboardingActivity::class.java)
            else -> Intent(this, ModernOnboardingActivity::class.java)
        }
    }

    /**
     * Reports a stored campaign deeplink once, with the user id and source "welcome", then removes
     * it.
     */
    private fun handleUserCampaignDeeplink(user: UserModelCurrent) {
        val userDeeplink = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null)
        if (userDeeplink != null) {
            val timestampStartApp = SharedPrefs.getInstance().getLong("timestamp_first_app_open", 0)
            val timestampDeeplinkReceived = SharedPrefs.getInstance().getLong("timestamp_deeplink_received", 0)
            val params = HashMap<String, String>()
            params["name"] = "deeplink"
            params["uid"] = user.id
            params["source"] = "welcome"
            params["data"] = userDeeplink

            // Zero is the read default for a missing timestamp, so zero timestamps are left out of
            // the event.
            if (timestampStartApp != 0L) {
                params["start_timestamp"] = timestampStartApp.toString()
            }
            if (timestampDeeplinkReceived != 0L) {
                params["deeplink_timestamp"] = timestampDeeplinkReceived.toString()
            }

            Statistic.getInstance().incrementEvent(params)

            SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink")
        }
    }

    /**
     * Each top-level entry is added under its key, in the order entrySet gives.
     */
    private fun createDataFromJson(jsonObject: JsonObject) {
        for ((key, value) in jsonObject.entrySet()) {
            UserPrefsProvider.getInstance().addUserPrefs(key, value)
        }
    }

    /**
     * Only extras that are present are stored, so a missing "deeplink_nav" leaves routing to the
     * normal choice. An app-link URI is saved as a string under "key_applink_route".
     */
    private fun readDeeplinksParamIfExists() {
        if (intent.hasExtra("deeplink_nav")) {
            mDeeplinkParams["deeplink_nav"] = intent.getStringExtra("deeplink_nav")
        }
        if (intent.hasExtra("deeplink_uid")) {
            mDeeplinkParams["deeplink_uid"] = intent.getStringExtra("deeplink_uid")
        }

        val applinkRoute = intent.data
        if (applinkRoute != null) {
            SharedPrefs.getInstance()["key_applink_route"] = applinkRoute.toString()
        }
    }

    /**
     * Online status localizations are requested only when the remote locale config reports
     * isRealOnline. Only an object response is used, and errors are ignored.
     */
    private fun getLocalizationsFromBackend() {
        if (RemoteLocalesConfigProvider.getInstance().isRealOnline) {
            val callback = object : OapiRequest.OapiCallback {
                override fun onSuccess(json: JsonElement) {
                    if (json is JsonObject) {
                        UserOnlineStatusLocalizationProvider.getInstance().create(json.asJsonObject)
                    }
                }

                override fun onError(error: OapiRequest.OapiError?) {
                }
            }

            OapiRequest("localization.getList", 1).send(callback)
        }
    }

    /**
     * Attaches two durations, each passed through SweetMeet.getTimeDiaposone: the time since app
     * start and the time since the previous event. It then stores the current time, so the next
     * call measures from this one.
     */
    private fun recordEvent(phase: String, name: String) {
        val metaParams: MutableMap<String, Any> = HashMap()
        val startTimeDiffNow: Long = System.currentTimeMillis() - SweetMeet.getAppStartTime()
        val prevEventDiffNow: Long = System.currentTimeMillis() - SweetMeet.getLastEventTimestamp()

        metaParams["timestamp_from_start"] = SweetMeet.getTimeDiaposone(startTimeDiffNow)
        metaParams["timestamp_from_previous"] = SweetMeet.getTimeDiaposone(prevEventDiffNow)
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, phase, name, metaParams)
        SweetMeet.setLastEventTimestamp(System.currentTimeMillis())
    }
}
