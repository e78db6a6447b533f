/*
 * Wraps the list of conversion event conditions held under the data property.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events

import java.util.ArrayList

data class ConversionConditionResponse(
    val data: ArrayList<ConversionEventCondition>
)
