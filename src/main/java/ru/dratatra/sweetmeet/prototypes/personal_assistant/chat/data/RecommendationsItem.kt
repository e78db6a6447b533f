/*
 * Chat adapter entry holding a list of user models, shown together as one row.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data

import java.util.ArrayList

import ru.dratatra.sweetmeet.models.user.UserModel

class RecommendationsItem(
    val recommendations: ArrayList<UserModel>
) : ChatAdapterItem()
