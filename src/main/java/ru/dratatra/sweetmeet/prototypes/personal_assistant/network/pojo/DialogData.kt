package ru.dratatra.sweetmeet.prototypes.personal_assistant.network.pojo

import ru.dratatra.sweetmeet.models.messages.CantSendReasonModel
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip

/**
 * Every field is nullable, so a missing value arrives as null; the getters below treat a null flag
 * as false.
 */
data class DialogData(
        val disabledNewDialogStart: Boolean?,
        val user_render_type_2: Boolean?,
        val hasNext: Boolean?,
        val attachPhotoIsAvailable: Boolean?,
        val backArrowIsAvailable: Boolean?,
        val mutualTime: Int?,
        val stepSecondUser: Int?,
        val openedByCoins: Boolean?,
        val showRules: Boolean?,
        val isOpened: Boolean?,
        val cantSendMessageReason: CantSendReasonModel?,
        val ignore: Boolean?,
        val canSend: Boolean?,
        val cantSendMessage: Boolean?,
        val fromWannaTalk: Boolean?,
        val messagePromptTooltip: ChatTooltip?,
        val questionHelperTooltip: ChatTooltip?,
        val rewardSend: RewardSend?,
        val list: List<UserMessage>?
) {
    /**
     * The dialog partner is a fake user when the server sets user_render_type_2.
     */
    fun getIsDialogWithFakeUser():Boolean{
        // Comparing with true makes a null flag count as not fake.
        return user_render_type_2 == true
    }

    /**
     * Sending is disabled for non-VIP users only while the conversation is blocked,
     * not opened by coins and not marked as opened in the shared preferences.
     */
    fun getIsDisableSendNotVip():Boolean{
        // Read on every call, so a later change to the stored flag applies without rebuilding this
        // object.
        val conversationIsFree = SharedPrefs.getInstance().getBoolean("conversationOpened")

        // Only an explicit true for openedByCoins unlocks sending; null counts as not opened.
        return isConversationBlocked() && openedByCoins != true && !conversationIsFree
    }

    fun isConversationBlocked(): Boolean =
        false
}
