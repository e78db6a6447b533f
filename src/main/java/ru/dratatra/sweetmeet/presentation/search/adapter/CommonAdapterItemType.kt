/*
 * Names the four kinds of rows that the shared list adapter can hold.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter

enum class CommonAdapterItemType {
    SEARCH_USER,
    LOADING_USER,
    WWM_USER,
    PAYWALL_COIN,
}
