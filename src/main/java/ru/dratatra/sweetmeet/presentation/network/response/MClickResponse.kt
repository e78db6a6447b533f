/*
 * Reports the coin total and daily coin progress as current and maximum counts.
 */
package ru.dratatra.sweetmeet.presentation.network.response

data class MClickResponse(
    val coins: Int,
    val coins_daily_progress_maximum: Int,
    val coins_daily_progress_current: Int
)
