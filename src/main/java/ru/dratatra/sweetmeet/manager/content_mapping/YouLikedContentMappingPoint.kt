/*
 * Sends template 6 with one avatar key per list element, built from the id of each element's
 * userModel.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.user.UserModel

interface YouLikedContentMappingPoint : ContentMappingPoint {

    private fun List<UserModel>.parseToStrings(): List<String> {
        // An element whose userModel id is 3 gives "avatar-3-600". An empty list sends an empty
        // list.
        return map { "avatar" + "-" + it.userModel.id + "-" + "600" }
    }

    fun updateContentMappingData(list: List<UserModel>) {

        val templateId = 6
        val params = HashMap<String, Any?>()

        val imgs = list.parseToStrings()
        params["users_list_img_urls"] = imgs

        update(templateId, params)
    }
}
