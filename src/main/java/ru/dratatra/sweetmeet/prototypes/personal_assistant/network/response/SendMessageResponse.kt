/*
 * Carries the reply to a sent message: its id, a nested DialogStatus, popup and alert settings,
 * feature availability flags and an error code.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.network.response

import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup
import ru.dratatra.sweetmeet.utils.chat.PopupNotSendReason

/**
 * Every property is nullable, so each value a caller reads may be absent and must be null-checked.
 */
data class SendMessageResponse(

        val showPersonalDataAlert: Boolean?,
        val popupNotSendBecauseReason: PopupNotSendReason?,
        val attachPhotoIsAvailable: Boolean?,
        val backArrowIsAvailable: Boolean?,
        val messageId: Long?,
        val dialogStatus: DialogStatus?,
        val showAdvert: Boolean?,
        val deliveryPopup: MessageDeliveryPopup?,
        val error_code: String?,
        val accentDialogStartAfterSecond: Int?
)
