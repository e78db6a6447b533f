package ru.dratatra.sweetmeet.mediation.base

/**
 * Информация о зачислении вознаграждения.
 */
data class RewardItem(val rewardStatus: RewardStatus)
