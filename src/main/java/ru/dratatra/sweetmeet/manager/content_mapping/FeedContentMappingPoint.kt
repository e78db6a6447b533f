/*
 * Sends template 1 with the coin count and the user's avatar key, so a user with id 5 gives
 * "avatar-5-600".
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.user.UserModel

interface FeedContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(numCoins: Int, user: UserModel) {
        val templateId = 1
        val params = HashMap<String, Any?>()

        params["num_coins"] = numCoins
        params["user_img_url"] = "avatar" + "-" + user.id + "-" + "600"

        update(templateId, params)
    }
}
