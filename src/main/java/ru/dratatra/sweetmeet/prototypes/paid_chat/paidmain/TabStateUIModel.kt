/*
 * Pairs a PaidMainViewModel state with tab-navigation and advert flags, both false by default.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

data class TabStateUIModel(
    val state: PaidMainViewModel.State,
    val isTabNavigate: Boolean = false,
    val needShowAdvert: Boolean = false
)
