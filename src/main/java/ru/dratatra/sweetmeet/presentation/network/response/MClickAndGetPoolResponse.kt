/*
 * Combines raw card JSON objects, a Filter and a click count with the coin total and its current
 * and maximum daily progress.
 */
package ru.dratatra.sweetmeet.presentation.network.response

import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.presentation.network.pojo.Filter

data class MClickAndGetPoolResponse(
    val cards: List<JsonObject>,
    val filter: Filter,
    val countClickForAdvert: Int,
    val coins: Int,
    val coins_daily_progress_maximum: Int,
    val coins_daily_progress_current: Int
)
