package ru.dratatra.sweetmeet.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout

import cloud.pelnevan.api.PNDTracker
import com.facebook.drawee.view.SimpleDraweeView
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.initializers.ScaleInitializer
import com.plattysoft.leonids.initializers.SpeeddModuleAndRangeInitializer
import org.json.JSONException
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener

import sg.bigo.ads.a.`b$1$$ExternalSyntheticOutline0`

/**
 * Base for chat screens. Besides the UI callbacks it implements, it reports ad-intent, ad-failure
 * and chat-activity statistics to the Snowplow and PND trackers.
 */
abstract class BaseModernChatFragment :
    BaseFragment(),
    View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener,
    ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener,
    ActionMode.Callback,
    WebSocketListener,
    DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener,
    ProfileContentMappingPoint {

    private var mFirstMessageAvatar: SimpleDraweeView? = null
    protected var mUser: UserModel? = null

    /**
     * Reported as "source" in the ad_failed and intent_failed events.
     */
    internal var mFromSource: String? = null


    /**
     * Fallback loader source for AFTER_MESSAGE, used whenever the dual provider does not take that
     * placement.
     */
    internal var routerMediation = FullscreenAdvertsLoaderProvider.getInstance()


    private var isEmojiClicked = false

    /**
     * Does nothing while paid chatters are on. Otherwise it sends ad_failed with the same keys to
     * both trackers. The Snowplow map keeps typed values and the other map holds their string
     * forms.
     */
    internal fun sendAdFailed(
        extrasFlagsString: String?,
        sendPerfectIntent: Boolean,
        exception: String?
    ) {
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            return
        }

        val vip =
            if (CurrentUserManager.getInstance().exists()) `b$1$$ExternalSyntheticOutline0`.m() else false
        // When the expensive/cheaper logic is on and AFTER_MESSAGE is in the union list, the dual
        // provider supplies the loader. Every other case uses routerMediation. sendFailIntent
        // repeats this choice; keep the two the same so that ad_status describes the same loader
        // in both events.
        val advertLoader =
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) when {
                DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE) -> {
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
                else -> {
                    routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }


        val snowplowParamsMap = HashMap<String, Any?>()
        val firebaseParamsMap = HashMap<String, String?>()

        snowplowParamsMap["ads_enabled"] = adsEnabled()
        firebaseParamsMap["ads_enabled"] = adsEnabled().toString()

        snowplowParamsMap["ads_enabled_cause_context"] =
            context == null
        firebaseParamsMap["ads_enabled_cause_context"] =
            (context == null).toString()

        snowplowParamsMap["ads_enabled_cause_activity"] = (baseActivity == null)
        firebaseParamsMap["ads_enabled_cause_activity"] =
            (baseActivity == null).toString()

        // True only when a chat partner is set and is not the support user.
        snowplowParamsMap["ads_enabled_cause_user_type_not_system"] =
            mUser != null && !SweetMeet.isSupportUser(mUser)
        firebaseParamsMap["ads_enabled_cause_user_type_not_system"] =
            (mUser != null && !SweetMeet.isSupportUser(mUser)).toString()

        snowplowParamsMap["ads_enabled_cause_user_vip"] = vip
        firebaseParamsMap["ads_enabled_cause_user_vip"] = vip.toString()

        // Read without an explicit default. sendLogAdIntent reads the same key with a default of
        // true.
        snowplowParamsMap["ads_enabled_cause_show_advert_after_message"] =
            SharedPrefs.getInstance()
                .getBoolean("showAdvertAfterMessage")
        firebaseParamsMap["ads_enabled_cause_show_advert_after_message"] =
            SharedPrefs.getInstance()
                .getBoolean("showAdvertAfterMessage").toString()

        snowplowParamsMap["is_time_to_show_advert"] = SweetMeet.isTimeToShowAdvert()
        firebaseParamsMap["is_time_to_show_advert"] = SweetMeet.isTimeToShowAdvert().toString()


        snowplowParamsMap["advert_allowed_from_server"] = extrasFlagsString
        firebaseParamsMap["advert_allowed_from_server"] = extrasFlagsString

        snowplowParamsMap["intent_sent"] = sendPerfectIntent
        firebaseParamsMap["intent_sent"] = sendPerfectIntent.toString()

        snowplowParamsMap["source"] = mFromSource
        firebaseParamsMap["source"] = mFromSource

        snowplowParamsMap["description"] = exception
        firebaseParamsMap["description"] = exception

        // mediationLoaderState is read only once both the loader and its state are non-null.
        // Otherwise a fixed marker string is reported.
        if (advertLoader == null || advertLoader.state == null) {
            snowplowParamsMap["ad_status"] = "mediation or state null"
            firebaseParamsMap["ad_status"] = "mediation or state null"

        } else {
            snowplowParamsMap["ad_status"] = advertLoader.mediationLoaderState
            firebaseParamsMap["ad_status"] = advertLoader.mediationLoaderState
        }

        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "ad_failed",
                snowplowParamsMap
            )

        `b$1$$ExternalSyntheticOutline0`.m(firebaseParamsMap, "name", "ad_failed", firebaseParamsMap)
    }


    private fun sendEmoji(code: String) {
        // Once set, later calls return without sending. Nothing in this class clears the flag, so
        // one fragment instance sends at most one emoji this way.
        if (isEmojiClicked) {
            return
        }

        isEmojiClicked = true

        val textEmoji = getSmileRes(code)

        // Without an activity there is nothing to animate in, so the text goes out at once.
        if (activity == null) {
            sendMessage(textEmoji)
        } else {
            val mParticleSmiles = ParticleSystem(activity, getSmileDrawableRes(code))
            val speedInitializer = SpeeddModuleAndRangeInitializer()
            // Speeds are given in dp and scaled to pixels. For example, a scale of 3 gives a range
            // of 0.6 to 3.0.
            speedInitializer.mSpeedMin = 0.2f * mParticleSmiles.mDpToPxScale
            speedInitializer.mSpeedMax = 1.0f * mParticleSmiles.mDpToPxScale
            speedInitializer.mMinAngle = 0
            speedInitializer.mMaxAngle = 360
            // Bring both angles into the non-negative range and keep min <= max
            while (speedInitializer.mMinAngle < 0) {
                speedInitializer.mMinAngle += 360
            }
            while (speedInitializer.mMaxAngle < 0) {
                speedInitializer.mMaxAngle += 360
            }
            if (speedInitializer.mMinAngle > speedInitializer.mMaxAngle) {
                val minAngle = speedInitializer.mMinAngle
                speedInitializer.mMinAngle = speedInitializer.mMaxAngle
                speedInitializer.mMaxAngle = minAngle
            }
            mParticleSmiles.mInitializers.add(speedInitializer)
            mParticleSmiles.mInitializers.add(ScaleInitializer())
            // The burst is emitted from the first-message avatar view.
            mParticleSmiles.oneShot(mFirstMessageAvatar)

            val handler = Handler(Looper.getMainLooper())
            // The message goes out 1000 ms later on the main thread, after the burst has started.
            handler.postDelayed({ sendMessage(textEmoji) }, 1000)
        }
    }

    /**
     * Sends intent_failed with the given reason to both trackers. The reason is free text, such as
     * "system user".
     */
    internal fun sendFailIntent(description: String?) {
        val advertLoader =
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) when {
                DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE) -> {
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
                else -> {
                    routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }

        val map = HashMap<String, String?>()
        map["source"] = mFromSource
        map["description"] = description

        if (advertLoader == null || advertLoader.state == null) {
            map["ad_status"] = "mediation or state null"
        } else {
            map["ad_status"] = advertLoader.mediationLoaderState
        }


        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "intent_failed",
                map
            )

        `b$1$$ExternalSyntheticOutline0`.m(map, "name", "intent_failed", map)

    }

    /**
     * Returns true only when the whole intent block below completes. A false result comes from one
     * of these: paid chatters are on, which sends nothing; a system user or an empty provider,
     * which sends intent_failed; the two checks on m() and showAdvertAfterMessage; or a
     * NullPointerException, which sends intent_failed.
     */
    internal fun sendLogAdIntent(logIntent: Boolean, mediation: AdsFullscreenMediation): Boolean {
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            return false
        }
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            sendFailIntent("system user")
            return false
        }

        if (mediation.currentProvider == null) {
            sendFailIntent("adv provider is empty")
            return false
        }
        val isVip = CurrentUserManager.getInstance().get() != null && `b$1$$ExternalSyntheticOutline0`.m()
        // Defaults to true, so an unset preference allows the advert here.
        val showAdvert =
            SharedPrefs.getInstance().getBoolean("showAdvertAfterMessage", true)
        if (!isVip && showAdvert) {
            var intentSent = false

            try {
                val map = HashMap<String, String>()
                val mapAnalytics = HashMap<String, Any?>()

                val getPlacementId = mediation.currentAdUnit.placementId
                val getStatPlacementId =
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(mediation.realPlaceId).toString()
                val group =
                    if (mediation.currentAdUnit.group == null) "n/a" else mediation.currentAdUnit.group.toString()

                map["name"] = "perfect_intent"
                map["place_id"] = getPlacementId
                map["stat_placement_id"] = getStatPlacementId
                // A null mUser throws here. The catch below turns that into intent_failed and a
                // false result.
                map["user_id_second"] = mUser!!.id
                map["place_status"] = mediation.placeStatus

                mapAnalytics["place_id"] = getPlacementId
                mapAnalytics["stat_placement_id"] = getStatPlacementId
                mapAnalytics["place_status"] = mediation.placeStatus

                // Without a global countdown for AFTER_MESSAGE, logIntent alone decides between a
                // real and a suppressed intent. With one, the fake-advert timing for GLOBAL
                // decides instead.
                if (!AdvertSettingsProvider.getInstance()
                        .isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)
                ) {
                    // In this branch a real intent leaves "block" unset. Only the suppressed path
                    // writes "1".
                    if (logIntent) {
                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(mediation.currentAdUnit.group)
                            .setPlacementId(mediation.currentAdUnit.placementId).sendLogAdIntent()
                    } else {
                        map["block"] = "1"
                        mapAnalytics["block"] = "1"
                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(group)
                            .setPlacementId(mediation.currentAdUnit.placementId)
                            .sendLogAdIntentSuppressed()
                    }


                    Statistic.getInstance().incrementEvent(map)
                    StatisticsManager.getInstance()
                        .send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "AD_REAL_INTENT",
                            "perfect_intent",
                            mapAnalytics
                        )

                } else {
                    if (!SweetMeet.isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                        map["block"] = "1"
                        mapAnalytics["block"] = "1"

                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(group)
                            .setPlacementId(mediation.currentAdUnit.placementId)
                            .sendLogAdIntentSuppressed()
                    } else {

                        map["block"] = "0"
                        mapAnalytics["block"] = "0"

                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(mediation.currentAdUnit.group)
                            .setPlacementId(mediation.currentAdUnit.placementId).sendLogAdIntent()

                        // Stamped only when an intent is actually logged under the global
                        // countdown. The next isTimeToShowFakeAdvertInPlace check can then measure
                        // from it.
                        SharedPrefs.getInstance()
                            .set(
                                "lastTimeFakeFullscreenAdvertShown",
                                System.currentTimeMillis()
                            )
                    }

                    Statistic.getInstance().incrementEvent(map)
                    StatisticsManager.getInstance()
                        .send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "AD_REAL_INTENT",
                            "perfect_intent",
                            mapAnalytics
                        )
                }

                intentSent = true
            } catch (e: NullPointerException) {
                sendFailIntent("NullPointerException in sendLogAdIntent method")
            }

            // Sent whenever the m() and showAdvertAfterMessage checks pass, even if the block
            // above threw.
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "AD_REAL_INTENT",
                    "fullscreen_intent"
                )

            return intentSent
        }

        return false
    }

    private fun sendOnSendStatistics(list: List<Message>?) {
        // A null list is treated apart from an empty one. It gets click_send with no status, never
        // the user_start_dialog counter.
        if (list == null) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "click_send"
            )
            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "CHAT_FIRST_SEND",
                    "send"
                )
            }

            return
        }

        var hasUserMessage = false
        var hasFirstMessage = false

        // A message that is not mine counts as a received one, and a message that is mine counts
        // as an own one. The sends below follow from these two flags, and they are not exclusive.
        // An empty list goes to user_start_dialog. A list with only received messages sends
        // click_send twice, once as "dialog" and once as "first_answer", and CHAT_DIALOG_SEND
        // twice. A list with only own messages sends nothing.
        for (msg in list) {
            if (!msg.isMy()) {
                hasFirstMessage = true
            }

            if (msg.isMy()) {
                hasUserMessage = true
            }
        }

        // One map is reused for every send below. "status" is overwritten before each send.
        val snowplowAdditionalParams = HashMap<String, Any?>()


        if (hasFirstMessage) {
            snowplowAdditionalParams["status"] = "dialog"
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "click_send",
                    snowplowAdditionalParams
                )
            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CHAT_DIALOG_SEND",
                        "send"
                    )
            }

            GlobalCounterProvider.getInstance().incrementStat("c_dialog")
        }

        if (!hasUserMessage && !hasFirstMessage) {

            snowplowAdditionalParams["status"] =
                "user_start_dialog"
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "click_send",
                    snowplowAdditionalParams
                )
            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CHAT_FIRST_SEND",
                        "send"
                    )
            }

            GlobalCounterProvider.getInstance().incrementStat("c_user_start_dialog")

            // The tracker's fs_photo property is synced only for ordinary chat partners, the same
            // rule as in sendOnStartPandaEvent.
            if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                val pandaAv = CurrentUserManager.getInstance().get().pandaAvatarStatus
                if (pandaAv != null) {
                    val userProp = PNDTracker.getInstance().userProperties

                    if (userProp != null) {
                        val currentPandaAv = userProp.optString(
                            "fs_photo",
                            null
                        )

                        try {
                            // The tracker property is written only when the stored value differs,
                            // so an unchanged status makes no updateUserProperties call.
                            if (pandaAv != currentPandaAv) {
                                userProp.put(
                                    "fs_photo",
                                    CurrentUserManager.getInstance().get().pandaAvatarStatus
                                )
                                PNDTracker.getInstance().updateUserProperties(userProp)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }


        if (!hasUserMessage && hasFirstMessage) {
            snowplowAdditionalParams["status"] =
                "first_answer"
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "click_send",
                    snowplowAdditionalParams
                )

            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CHAT_DIALOG_SEND",
                        "send"
                    )
            }
        }
    }

    private fun sendOnStartChatStatistics(list: List<UserMessage>?) {
        // A null or empty history sends nothing.
        if (list == null || list.isEmpty()) {
            return
        }

        var hasUserMessage = false
        var hasFirstMessage = false

        for (msg in list) {
            // Only received messages that are already read count here. A chat with only unread
            // incoming messages sends nothing.
            if (!msg.isMy && msg.isRead) {
                hasFirstMessage = true
            }

            if (msg.isMy) {
                hasUserMessage = true
            }
        }


        // The event name depends only on whether any own message exists alongside a read incoming
        // one.
        if (hasFirstMessage) {
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    if (hasUserMessage) "unread_reply" else "unread_not_reply"
                )
        }
    }

    /**
     * Every exception in this method is swallowed so that opening the chat never fails on
     * tracking. An exception outside the inner JSON/NPE catches also skips the ap_chat_open
     * events.
     */
    private fun sendOnStartPandaEvent() {
        if (mUser != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
            try {
                val pandaAv = CurrentUserManager.getInstance().get()?.pandaAvatarStatus
                if (pandaAv != null) {
                    val userProp = PNDTracker.getInstance().userProperties

                    if (userProp != null) {
                        val currentPandaAv = userProp.optString(
                            "fs_photo",
                            null
                        )

                        try {
                            if (pandaAv != currentPandaAv) {
                                userProp.put(
                                    "fs_photo",
                                    CurrentUserManager.getInstance().get().pandaAvatarStatus
                                )
                                PNDTracker.getInstance().updateUserProperties(userProp)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }

                // ap_chat_open goes to both PND and conversion events, and only for users who are
                // neither support nor Sweety.
                PNDTracker.getInstance().logEvent("ap_chat_open")
                ConversionEventsManager.logEvent("ap_chat_open")
            } catch (e: Exception) {

            }
        }
    }


}
