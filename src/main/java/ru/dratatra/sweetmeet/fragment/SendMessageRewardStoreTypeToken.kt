package ru.dratatra.sweetmeet.fragment

import com.google.gson.reflect.TypeToken

import ru.dratatra.sweetmeet.models.messages.RewardStoreOption

/**
 * Same map type token as GetDialogRewardStoreTypeToken, giving Gson RewardStoreOption as the value
 * type.
 */
internal class SendMessageRewardStoreTypeToken : TypeToken<HashMap<String, RewardStoreOption>>()
