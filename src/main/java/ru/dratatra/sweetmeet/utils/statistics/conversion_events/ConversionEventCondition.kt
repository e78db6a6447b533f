/*
 * One Gson-deserialized conversion rule; the JSON key event_name maps to eventName, the others
 * keep their names.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events

import com.google.gson.annotations.SerializedName

data class ConversionEventCondition(
    @SerializedName("trigger")
    val trigger: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("partner")
    val partner: String
)
