/*
 * Counts app events in persistent storage and sends conversion events to partners when
 * server-supplied conditions are met. A condition pairs a trigger with a count threshold and names
 * an event and a partner. Conditions are checked after each logged event and again after a fetched
 * list arrives. A matching condition whose event is not yet marked sent for its partner goes to
 * the Facebook logger or to Firebase Analytics and is then marked, so that pair is not sent again.
 * init must run first; until then storage and the repository are null, logEvent counts nothing and
 * fetchConditions fetches nothing.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events

import android.content.Context

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import com.google.gson.Gson
import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse

object ConversionEventsManager {
    private var storage: ConversionStorage? = null
    private var facebookLogger: AppEventsLogger? = null
    private var eventsRepository: EventsRepository? = null
    /**
     * Read and written only under this object's monitor, because the IO coroutine in
     * fetchConditions replaces it while main-thread callers iterate it.
     */
    private var conditions = ArrayList<ConversionEventCondition>()

    fun init(context: Context) {
        storage = ConversionStorage(context)
        facebookLogger = AppEventsLogger.newLogger(context)
        eventsRepository = EventsRepository()
    }

    /**
     * Shares its monitor with checkConditions (reentrant), so one call's increment and check
     * cannot interleave with another's. Example: swipe stored at 2, condition count 3; logEvent on
     * swipe's developerName makes it 3 and the condition fires in the same call.
     */
    @Synchronized
    fun logEvent(eventName: String) {
        internalLog("log event: $eventName")
        storage?.incrementEventCount(eventName)
        checkConditions()
    }

    /**
     * Runs from logEvent and from the main-thread coroutine started after conditions load.
     */
    private fun checkConditions() {
        internalLog("checkConditions")
        synchronized(this) {
            for (condition in conditions) {
                // A condition whose trigger string matches no known Trigger is skipped.
                val trigger = getTrigger(condition.trigger) ?: continue
                when (trigger) {
                    Trigger.profileVisitedOnavigate -> {
                        // The counts are not summed. The condition fires when either the
                        // profileVisited count or the navigate count reaches condition.count on its
                        // own.
                        if (storage?.getEventCount(Trigger.profileVisited.developerName)?.let { it >= condition.count } == true ||
                            storage?.getEventCount(Trigger.navigate.developerName)?.let { it >= condition.count } == true) {
                            // The check, send and mark all happen inside the monitor, so two calls
                            // on this object cannot both see the pair as unsent and send it twice.
                            if (storage?.hasEventBeenSent(condition.eventName, condition.partner) == false) {
                                sendEvent(condition.eventName, condition.partner)

                                internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} SENT")

                                storage?.markEventAsSent(condition.eventName, condition.partner)

                                internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} RECORDED")
                            }
                        }
                    }

                    // Same rule as the pair above, with swipe added: any one of the three counts
                    // reaching condition.count is enough.
                    Trigger.profileVisitedOnavigateOswipe -> {
                        if (storage?.getEventCount(Trigger.profileVisited.developerName)?.let { it >= condition.count } == true ||
                            storage?.getEventCount(Trigger.navigate.developerName)?.let { it >= condition.count } == true ||
                            storage?.getEventCount(Trigger.swipe.developerName)?.let { it >= condition.count } == true) {
                            if (storage?.hasEventBeenSent(condition.eventName, condition.partner) == false) {
                                sendEvent(condition.eventName, condition.partner)

                                internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} SENT")

                                storage?.markEventAsSent(condition.eventName, condition.partner)

                                internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} RECORDED")
                            }
                        }
                    }

                    else -> {
                        // The comparison uses >=, so a condition fires once the count reaches
                        // condition.count, including when the count passed it while conditions
                        // were loading. A null storage gives no match, so nothing fires.
                        if (storage?.getEventCount(trigger.developerName)?.let { it >= condition.count } == true) {
                            if (storage?.hasEventBeenSent(condition.eventName, condition.partner) == false) {
                                sendEvent(condition.eventName, condition.partner)

                                internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} SENT")

                                storage?.markEventAsSent(condition.eventName, condition.partner)

                                internalLog("trigger ${condition.trigger} for event ${condition.eventName} | count ${condition.count} RECORDED")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares against each Trigger's trigger field, while counts are stored under developerName.
     * The checks run in order and the first match wins; an unknown string gives null.
     */
    private fun getTrigger(trigger: String): Trigger? {
        if (trigger == Trigger.photoUploaded.trigger) return Trigger.photoUploaded
        if (trigger == Trigger.photoLiked.trigger) return Trigger.photoLiked
        if (trigger == Trigger.swipe.trigger) return Trigger.swipe
        if (trigger == Trigger.navigate.trigger) return Trigger.navigate
        if (trigger == Trigger.profileVisited.trigger) return Trigger.profileVisited
        if (trigger == Trigger.profileVisitedOnavigate.trigger) return Trigger.profileVisitedOnavigate
        if (trigger == Trigger.profileVisitedOnavigateOswipe.trigger) return Trigger.profileVisitedOnavigateOswipe
        if (trigger == Trigger.messengerView.trigger) return Trigger.messengerView
        if (trigger == Trigger.messageSent.trigger) return Trigger.messageSent
        if (trigger == Trigger.interstitialWatched.trigger) return Trigger.interstitialWatched
        if (trigger == Trigger.adWatchedInline.trigger) return Trigger.adWatchedInline
        if (trigger == Trigger.adWatched.trigger) return Trigger.adWatched
        if (trigger == Trigger.adDisplayed.trigger) return Trigger.adDisplayed
        if (trigger == Trigger.sessionStarted.trigger) return Trigger.sessionStarted

        return null
    }

    /**
     * A partner that matches neither string sends nothing, and checkConditions still marks the
     * pair as sent afterwards.
     */
    private fun sendEvent(event: String, partner: String) {
        if (partner == Partner.facebook.string) {
            facebookLogger?.logEvent(event)
        } else if (partner == Partner.google.string) {
            // Takes the Firebase instance from the application context on every call and logs with
            // no parameters.
            FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent(event, null)
        } else {
            internalLog("Unknown partner: $partner")
        }
        internalLog("event $event for partner $partner sent")
    }

    fun fetchConditions() {
        internalLog("fetch conditions")

        // Clearing first means no condition can fire until a Success response replaces the list.
        synchronized(this) { conditions.clear() }
        CoroutineScope(Dispatchers.IO).launch {
            // Each emitted Success replaces the whole list, and an Error leaves it cleared.
            eventsRepository?.getConditions()?.collect {
                if (it is ApiResponse.Success<*>) {
                    // The payload is cast to JsonObject and parsed; the response's data field
                    // becomes the new list.
                    val list = Gson().fromJson(it.data as JsonObject, ConversionConditionResponse::class.java)
                    synchronized(this@ConversionEventsManager) { conditions = list.data }
                    internalLog("Conditions list count: ${conditions.size}")
                    // Running a check right away lets conditions already met by stored counts fire
                    // without waiting for the next logEvent.
                    CoroutineScope(Dispatchers.Main).launch {
                        checkConditions()
                    }
                    if (conditions.isEmpty()) {
                        internalLog("Conditions list is empty")
                    }
                } else if (it is ApiResponse.Error<*>) {
                    internalLog("Failed to fetch conditions")
                }
            }
        }
    }

    /**
     * Has an empty body, so every message passed to it is discarded.
     */
    private fun internalLog(message: String) {
    }
}
