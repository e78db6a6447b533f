/*
 * Sends template 5 with avatar keys taken from the user model inside each wrapper, in list order.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.user.UserModelWannameet

interface WWMContentMappingPoint : ContentMappingPoint {

    private fun List<UserModelWannameet>.parseToStrings(): List<String> {
        // An empty list yields an empty list, and each key follows the form "avatar-<id>-600".
        return map { "avatar" + "-" + it.userModel.id + "-" + "600" }
    }

    fun updateContentMappingData(list: List<UserModelWannameet>) {

        val templateId = 5
        val params = HashMap<String, Any?>()

        val imgs = list.parseToStrings()
        params["users_list_img_urls"] = imgs

        update(templateId, params)

    }
}
