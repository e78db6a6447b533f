/*
 * Holds three flags, all false by default, telling which popups still need showing.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

data class PopupsShowState(
    val needToShowCoinsStarterPack: Boolean = false,
    val needToShowProfillFillPopup: Boolean = false,
    val needToShowRequestPhotoPopup: Boolean = false,
)
