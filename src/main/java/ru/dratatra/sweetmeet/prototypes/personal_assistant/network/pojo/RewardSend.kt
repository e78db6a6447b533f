/*
 * Carries a reward's type, elapsed value and string-keyed store options, each of which may be
 * null.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.network.pojo

import java.util.HashMap

import ru.dratatra.sweetmeet.models.messages.RewardStoreOption

data class RewardSend(
        val type: String?,
        val elapsed: Long?,
        val shop: HashMap<String, RewardStoreOption>?
)
