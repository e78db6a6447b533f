/*
 * Enumerates the entry points a coins paywall can be opened from, each holding a lowercase
 * snake_case string id.
 */
package ru.dratatra.sweetmeet.presentation.paywall

enum class PaywallCoinsSources(val id: String) {

    CHAT_PRICES("chat_prices"),
    DONT_LOSE_CONNECTION("dont_lose_connection"),
    MY_PROFILE("my_profile"),
    GIFT_SCREEN("gift_screen"),
    BLOCK_WINK("block_wink"),
    BLOCK_SEND_MESSAGE("block_send_message"),
    BLOCK_UPLOAD_PHOTO("block_upload_photo"),
    BLOCK_UNLOCK_PHOTO("block_unlock_photo"),
    BLOCK_HELLO_TOOLTIP("block_hello_tooltip")
}
