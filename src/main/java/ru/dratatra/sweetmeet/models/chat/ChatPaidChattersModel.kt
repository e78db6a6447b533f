/*
 * Gson fills this reply to a paid chatter action; absent popup flags stay null.
 */
package ru.dratatra.sweetmeet.models.chat

import com.google.gson.annotations.SerializedName

data class ChatPaidChattersModel(
    @SerializedName("actionSucceeded") val succeeded: Boolean,
    @SerializedName("showLoseConnectionSoonMessage") val showDontLose: Boolean?,
    @SerializedName("showNotEnoughCoinsPopup") val showNotEnoughCoins: Boolean?

)
