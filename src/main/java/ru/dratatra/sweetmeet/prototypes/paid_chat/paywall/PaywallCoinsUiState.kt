/*
 * Describes the coins paywall screen as offer, loading, error and billing flags plus a nullable
 * product list; only billingUnavailable has a default, false.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paywall

import ru.dratatra.sweetmeet.data.paywall.CoinsProduct

data class PaywallCoinsUiState(
    val isFirstOffer: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
    val billingUnavailable: Boolean = false,
    val products: List<CoinsProduct>?
)
