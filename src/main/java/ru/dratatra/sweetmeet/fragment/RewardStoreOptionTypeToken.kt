/*
 * Gson type token for a nullable HashMap from string keys to RewardStoreOption values.
 */
package ru.dratatra.sweetmeet.fragment

import com.google.gson.reflect.TypeToken
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption

internal class RewardStoreOptionTypeToken(val sender: PhotoRewardSender) :
    TypeToken<HashMap<String?, RewardStoreOption?>?>()
