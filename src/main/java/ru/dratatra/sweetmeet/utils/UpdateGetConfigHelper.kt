/*
 * Applies a server config to the local advert settings. update starts an IO coroutine that copies
 * known primitive keys into SharedPrefs and hands the nested "advert" object to
 * AdvertSettingsProvider. Each outcome is reported to StatisticsManager under UPDATE_GET_CONFIG.
 * The isUpdating flag, shared by both methods, makes a call that arrives while another runs return
 * at once with a stats event. Such a call is not queued, so its config is dropped.
 */
package ru.dratatra.sweetmeet.utils

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

object UpdateGetConfigHelper {

    /**
     * Set on the caller's thread before launch and cleared in finally on the IO thread, so a
     * failing update does not block later ones.
     */
    private var isUpdating = false


    fun update(config: JsonObject) {
        if (isUpdating) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "UPDATE_GET_CONFIG", "no_change_reason", hashMapOf("reason" to "in updating state"))
            return
        }
        // Set before launching, so a call made right after this one already sees the flag.
        isUpdating = true
        CoroutineScope(Dispatchers.IO).launch {
            // Sends the full config as a string before any write is attempted.
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "UPDATE_GET_CONFIG", "on_change", hashMapOf("config" to config.toString()))
            try {
                // The false branch comes only from AdvertSettingsProvider.update returning false.
                // A config without "advert" always counts as success.
                if (checkAndUpdateAdvertsValues(config)) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "UPDATE_GET_CONFIG", "success")
                } else {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "UPDATE_GET_CONFIG", "no_change_reason", hashMapOf("reason" to "not inited"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isUpdating = false
            }
        }
    }

    /**
     * Writes each key only when it is present and a JsonPrimitive, which excludes objects, arrays
     * and JSON null. Absent keys leave earlier stored values untouched. asBoolean on a primitive
     * other than a boolean or the string "true" (case-insensitive) gives false rather than
     * throwing.
     */
    private fun checkAndUpdateAdvertsValues(resp: JsonObject) :Boolean {
        resp.let {
            if (it.has("showAdvertAfterMessage") && (it.get("showAdvertAfterMessage") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showAdvertAfterMessage", it.get("showAdvertAfterMessage").asBoolean)
            }
            if (it.has("showAdvertOnProfile") && (it.get("showAdvertOnProfile") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showAdvertOnProfile", it.get("showAdvertOnProfile").asBoolean)
            }
            if (it.has("showInlineAdvertInGame") && (it.get("showInlineAdvertInGame") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showInlineAdvertInGame", it.get("showInlineAdvertInGame").asBoolean)
            }
            if (it.has("showInlineAdvertInProfile") && (it.get("showInlineAdvertInProfile") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showInlineAdvertInProfile", it.get("showInlineAdvertInProfile").asBoolean)
            }
            if (it.has("showInlineAdvertInChat") && (it.get("showInlineAdvertInChat") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showInlineAdvertInChat", it.get("showInlineAdvertInChat").asBoolean)
            }
            if (it.has("showInlineAdvertInWannaMeet") && (it.get("showInlineAdvertInWannaMeet") is JsonPrimitive)) {
                // The stored name differs from the config key here: showInlineAdvertInWannaMeet
                // becomes showInlineAdvertInMutual. The same happens for the Feed and AddCoins
                // keys below, so renaming either side must keep this mapping.
                SharedPrefs.getInstance().set("showInlineAdvertInMutual", it.get("showInlineAdvertInWannaMeet").asBoolean)
            }
            if (it.has("showInlineAdvertInFeed") && (it.get("showInlineAdvertInFeed") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showInlineAdvertInEvent", it.get("showInlineAdvertInFeed").asBoolean)
            }
            if (it.has("showInlineAdvertInLikes") && (it.get("showInlineAdvertInLikes") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showInlineAdvertInLikes", it.get("showInlineAdvertInLikes").asBoolean)
            }
            if (it.has("showInlineAdvertInAddCoins") && (it.get("showInlineAdvertInAddCoins") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showInlineAdvertInCoins", it.get("showInlineAdvertInAddCoins").asBoolean)
            }
            if (it.has("timeForReloadInlineAdvertInGame") && (it.get("timeForReloadInlineAdvertInGame") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("timeForReloadInlineAdvertInGame", it.get("timeForReloadInlineAdvertInGame").asInt)
            }
            if (it.has("showAdvertInDrawer") && (it.get("showAdvertInDrawer") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showAdvertInDrawer", it.get("showAdvertInDrawer").asBoolean)              
            }
            if (it.has("delayToShowAdvertInDrawer") && (it.get("delayToShowAdvertInDrawer") is JsonPrimitive)) {
                // Stored as a Long, unlike the Int timing keys around it.
                SharedPrefs.getInstance().set("delayToShowAdvertInDrawer", it.get("delayToShowAdvertInDrawer").asLong)              
            }
            if (it.has("maxTimeForInterstitialsMisclickAccept") && (it.get("maxTimeForInterstitialsMisclickAccept") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("maxTimeForInterstitialsMisclickAccept", it.get("maxTimeForInterstitialsMisclickAccept").asInt)
            }
            if (it.has("timeForMisclickAdOverlay") && (it.get("timeForMisclickAdOverlay") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("timeForMisclickAdOverlay", it.get("timeForMisclickAdOverlay").asInt)
            }
            if (it.has("adPreloaderDelayInMilis") && (it.get("adPreloaderDelayInMilis") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("adPreloaderDelayInMilis", it.get("adPreloaderDelayInMilis").asInt)

            }
            if (it.has("countdownTimeForAdvert") && (it.get("countdownTimeForAdvert") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("countdownTimeForAdvert", it.get("countdownTimeForAdvert").asLong)

            }
            if (it.has("showAdPreloaderInCis") && (it.get("showAdPreloaderInCis") is JsonPrimitive)) {
                SharedPrefs.getInstance().set("showAdPreloaderInCis", it.get("showAdPreloaderInCis").asBoolean)              
            }
            // The second argument to AdvertSettingsProvider.update is always false here, and its
            // Boolean result becomes this method's result.
            return if (it.has("advert")) {
                AdvertSettingsProvider.getInstance().update(it.get("advert").asJsonObject, false)
            } else {
                true
            }
        }
    }
}
