/*
 * Sends analytics events to the Snowplow default tracker as self-describing JSON. Each public send
 * overload turns a null event name into an empty string and calls sendEvent. sendEvent snake-cases
 * the name and wraps it, with an optional properties map, in one custom-event schema.
 */
package ru.dratatra.sweetmeet.utils.statistics.providers

import android.util.Log
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.util.regex.Pattern

class SnowPlowProvider : IStatSendable {

    /**
     * If Snowplow has no default tracker, the ?. call skips tracking, so the event is only logged.
     */
    private fun sendEvent(event: String, properties: Map<String, Any>? = null) {
        Log.d("snowplow", "sendEvent: $event / $properties")

        val eventData = mapOf(
            "name" to event.toSnakeCase(),
            "properties" to properties
        )

        val json = SelfDescribingJson(
            "iglu:cc.pelnevan.rplogs/custom_event/jsonschema/1-0-0",
            eventData
        )

        val event = SelfDescribing(json)

        Snowplow.defaultTracker?.track(event)
    }

    // "someEvent name-x" -> "some_event_name_x"
    private fun String.toSnakeCase(): String {
        // Splits words only at a lowercase-uppercase pair, so "userID" gives "user_id" but
        // "ABTest" gives "abtest".
        val pattern1 = Pattern.compile("([a-z])([A-Z])")
        val matcher1 = pattern1.matcher(this)
        val snakeCase1 = matcher1.replaceAll("$1_$2")

        val pattern2 = Pattern.compile("[\\s-]+")
        val matcher2 = pattern2.matcher(snakeCase1)
        val snakeCase2 = matcher2.replaceAll("_")

        val pattern3 = Pattern.compile("_{2,}")
        val matcher3 = pattern3.matcher(snakeCase2)
        val snakeCase3 = matcher3.replaceAll("_")

        return snakeCase3.lowercase()
    }

    override fun getType(): IStatSendable.STATS_PROVIDER {
        return IStatSendable.STATS_PROVIDER.SNOW_PLOW
    }

    override fun send(event: String?) {
        sendEvent(event ?: "")
    }

    /**
     * A null label is sent as the string "empty".
     */
    override fun send(event: String?, label: String?) {
        sendEvent(
            event ?: "",
            mapOf("action" to (label ?: "empty"))
        )
    }

    override fun send(event: String?, properties: Map<String, Any>?) {
        sendEvent(event ?: "", properties)
    }

    /**
     * Nests the map under one key, so send("x", null, mapOf("id" to 1)) tracks properties
     * {"action": {"id": 1}}.
     */
    override fun send(event: String?, key: String?, properties: Map<String, Any>?) {
        val eventData = mapOf((key ?: "action") to (properties ?: emptyMap()))
        sendEvent(event ?: "", eventData)
    }

}
