/*
 * Translates a blocker action string into the id of the matching PaywallCoinsSources block entry.
 */
package ru.dratatra.sweetmeet.presentation.paywall

import ru.dratatra.sweetmeet.presentation.paywall.PaywallCoinsSources.BLOCK_HELLO_TOOLTIP
import ru.dratatra.sweetmeet.presentation.paywall.PaywallCoinsSources.BLOCK_SEND_MESSAGE
import ru.dratatra.sweetmeet.presentation.paywall.PaywallCoinsSources.BLOCK_UNLOCK_PHOTO
import ru.dratatra.sweetmeet.presentation.paywall.PaywallCoinsSources.BLOCK_UPLOAD_PHOTO
import ru.dratatra.sweetmeet.presentation.paywall.PaywallCoinsSources.BLOCK_WINK

class PaywallCoinsBlockSourcesHelper {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Wink", an empty string or any unlisted action
         * falls to the else branch and yields the literal "unknown" instead of null.
         */
        fun getSourceByBlockerAction(action: String) = when (action) {
            "upload_photo" -> BLOCK_UPLOAD_PHOTO.id
            "send_message" -> BLOCK_SEND_MESSAGE.id
            "wink" -> BLOCK_WINK.id
            "hello_tooltip" -> BLOCK_HELLO_TOOLTIP.id
            "photo_unlock" -> BLOCK_UNLOCK_PHOTO.id
            else -> "unknown"
        }
    }
}
