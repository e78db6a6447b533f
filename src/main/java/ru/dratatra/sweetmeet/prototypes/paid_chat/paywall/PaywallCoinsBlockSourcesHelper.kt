/*
 * Maps a blocker action string to the id of the matching PaywallCoinsSources entry, so a paywall
 * opened from that action can report its source.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paywall

class PaywallCoinsBlockSourcesHelper {

    companion object {

        fun getSourceByBlockerAction(action: String): String {
            // Matching is exact and case-sensitive, so an action such as "Wink" falls through and
            // yields the literal "unknown" instead of throwing.
            return when (action) {
                "upload_photo" -> PaywallCoinsSources.BLOCK_UPLOAD_PHOTO.id

                "send_message" -> PaywallCoinsSources.BLOCK_SEND_MESSAGE.id

                "wink" -> PaywallCoinsSources.BLOCK_WINK.id

                "hello_tooltip" -> PaywallCoinsSources.BLOCK_HELLO_TOOLTIP.id

                "photo_unlock" -> PaywallCoinsSources.BLOCK_UNLOCK_PHOTO.id

                else -> "unknown"
            }
        }
    }
}
