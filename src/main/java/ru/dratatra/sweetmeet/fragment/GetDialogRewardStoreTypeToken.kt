/*
 * Captures HashMap<String, RewardStoreOption> so Gson can see the full generic type at runtime.
 */
package ru.dratatra.sweetmeet.fragment

import com.google.gson.reflect.TypeToken

import ru.dratatra.sweetmeet.models.messages.RewardStoreOption

internal class GetDialogRewardStoreTypeToken : TypeToken<HashMap<String, RewardStoreOption>>()
