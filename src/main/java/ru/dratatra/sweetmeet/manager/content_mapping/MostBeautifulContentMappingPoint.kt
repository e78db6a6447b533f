/*
 * Sends template 9 with a header, a subheader and one avatar key for each user, in list order.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.user.UserModel

interface MostBeautifulContentMappingPoint : ContentMappingPoint {

    /**
     * An empty user list gives an empty list. This mapper produces no empty-string placeholders.
     */
    private fun List<UserModel>.parseToStrings(): List<String> {
        return map { "avatar" + "-" + it.id + "-" + "600" }
    }

    fun updateContentMappingData(title: String, subtitle: String, list: List<UserModel>) {
        val templateId = 9
        val params = HashMap<String, Any?>()

        params["header"] = title
        params["subheader"] = subtitle
        params["users_list_img_urls"] = list.parseToStrings()

        update(templateId, params)
    }
}
