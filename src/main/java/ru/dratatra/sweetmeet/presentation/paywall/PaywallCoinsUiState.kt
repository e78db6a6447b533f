/*
 * Immutable snapshot of the coin paywall screen's state, posted by PaywallCoinsViewModel through
 * LiveData.
 */
package ru.dratatra.sweetmeet.presentation.paywall

import ru.dratatra.sweetmeet.data.paywall.CoinsProduct

data class PaywallCoinsUiState(
    val isFirstOffer: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
    val billingUnavailable: Boolean = false,
    val products: List<CoinsProduct>,
)
