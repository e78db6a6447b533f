/*
 * Holds card objects as unparsed Gson JsonObjects together with the filter, an advert click count,
 * the coin balance and daily coin progress.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.response

import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Filter

data class MClickAndGetPoolResponse (
    val cards: List<JsonObject>,
    val filter: Filter,
    val countClickForAdvert: Int,
    val coins: Int,
    val coins_daily_progress_maximum: Int,
    val coins_daily_progress_current: Int
)
