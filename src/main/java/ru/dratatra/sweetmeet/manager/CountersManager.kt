package ru.dratatra.sweetmeet.manager

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.models.CountersData
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.SharedPrefs

/**
 * The counters of new things shown on badges: who wants to meet, messages, events, likes, feed,
 * accent labels, swipes and assistant. The server sends them on refresh() and in the
 * "meeting-counters" socket frame; screens change them as the user sees things.
 */
class CountersManager private constructor() {

    interface RefreshInterface {
        fun onSuccess()
        fun onError()
    }

    private val mCountersDataSubject = MutableStateFlow(CountersData(0, 0, 0, 0, 0, 0, 0, 0))

    fun countersDataObs(): Flow<CountersData> = mCountersDataSubject

    val wannaMeetCount: Int
        get() = mCountersDataSubject.value.wwm

    val messagesCount: Int
        get() = mCountersDataSubject.value.messages

    val eventsCount: Int
        get() = mCountersDataSubject.value.events

    val likesCount: Int
        get() = mCountersDataSubject.value.likes

    val accentLabelsCount: Int
        get() = mCountersDataSubject.value.accentLabels

    val swipesCount: Int
        get() = mCountersDataSubject.value.swipes

    /**
     * Sets one counter, or adds to it when relative; a counter never goes below zero. Types: 0
     * who wants to meet, 1 messages, 2 events, 3 likes, 4 feed, 5 accent labels, 6 swipes, 7
     * assistant.
     */
    @Synchronized
    fun change(type: Int, value: Int, relative: Boolean) {
        val old = mCountersDataSubject.value
        val counters = intArrayOf(old.wwm, old.messages, old.events, old.likes, old.feed, old.accentLabels, old.swipes, old.assistant)
        if (type !in counters.indices) return

        counters[type] = maxOf(0, if (relative) counters[type] + value else value)
        publish(counters)
    }

    fun incrementBadgesCount() {
        val prefs = SharedPrefs.getInstance()
        prefs.set(KEY_BADGES_COUNT, prefs.getInt(KEY_BADGES_COUNT, 0) + 1)
    }

    @JvmOverloads
    fun refresh(callback: RefreshInterface? = null) {
        OapiRequest("meeting.getCounters").send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(json: JsonObject) {
                update(json)
                callback?.onSuccess()
            }

            override fun onError(error: OapiRequest.OapiError?) {
                callback?.onError()
            }
        })
    }

    /**
     * A key missing from the answer keeps its counter.
     */
    @Synchronized
    private fun update(json: JsonObject) {
        val old = mCountersDataSubject.value
        val counters = intArrayOf(old.wwm, old.messages, old.events, old.likes, old.feed, old.accentLabels, old.swipes, old.assistant)
        KEYS.forEachIndexed { type, key ->
            if (json.has(key) && json[key].isJsonPrimitive) {
                counters[type] = json[key].asInt
            }
        }
        publish(counters)
    }

    private fun publish(counters: IntArray) {
        mCountersDataSubject.value =
            CountersData(counters[1], counters[0], counters[4], counters[3], counters[2], counters[5], counters[6], counters[7])
    }

    companion object {
        private const val KEY_BADGES_COUNT = "badgesCount"
        private val KEYS = arrayOf("wwm", "messages", "events", "likes", "feed", "accentLabels", "swipes", "assistant")

        private var sInstance: CountersManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CountersManager {
            if (sInstance == null) sInstance = CountersManager()
            return sInstance!!
        }
    }
}
