/*
 * Carries the coin balance and the current and maximum daily coin progress.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.response

data class MClickResponse(
    val coins: Int,
    val coins_daily_progress_maximum: Int,
    val coins_daily_progress_current: Int
)
