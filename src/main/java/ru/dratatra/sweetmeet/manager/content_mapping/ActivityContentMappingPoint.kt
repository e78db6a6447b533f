/*
 * Turns activity feed items into avatar image keys, one per item and in list order, and submits
 * them through the shared update as template 7.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.activityfeed.CityItem
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualIgItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualPhotosItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualProfileItem
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem

interface ActivityContentMappingPoint : ContentMappingPoint {

    /**
     * City and guests items take the id of their first user, so a CityItem whose first user has id
     * 42 gives "avatar-42-600". The same items with no users give an empty string. Mutual items
     * use their single user. Any other type also gives an empty string, so the output always has
     * as many entries as the input.
     */
    private fun List<FeedItem>.parseToStrings(): List<String?> {
        return map { when(it) {
            is CityItem -> if (it.users.size > 0) "avatar" + "-" + it.users[0].id + "-" + "600" else ""
            is GuestsItem -> if (it.users.size > 0) "avatar" + "-" + it.users[0].id + "-" + "600" else ""
            is MutualIgItem -> "avatar" + "-" + it.user.id + "-" + "600"
            is MutualProfileItem -> "avatar" + "-" + it.user.id + "-" + "600"
            is MutualPhotosItem -> "avatar" + "-" + it.user.id + "-" + "600"
            else -> ""
        } }.toMutableList()
    }

    fun updateContentMappingData(list: List<FeedItem>) {

        val templateId = 7
        val params = HashMap<String, Any?>()

        params["users_list_img_urls"] = list.parseToStrings()

        update(templateId, params)
    }

}
