/*
 * Sends template 3 with the coin count, an avatar key built from the given id, and a photo key for
 * each gallery item.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemGalleryEditable.GalleryItem

interface MyProfileContentMappingPoint : ContentMappingPoint {
    fun updateContentMappingData(numCoins: Int, id: String, galleryPhotoList: List<GalleryItem>) {
        val templateId = 3
        val params = HashMap<String, Any?>()

        params["num_coins"] = numCoins
        params["my_avatar_img_url"] = "avatar" + "-" + id + "-" + "600"

        val list = galleryPhotoList.parseToStrings()
        params["photos_img_urls"] = list

        update(templateId, params)
    }

    /**
     * Gallery keys use the "photo" prefix instead of "avatar", so an item with id 9 gives
     * "photo-9-600". Order follows the gallery list.
     */
    private fun List<GalleryItem>.parseToStrings(): List<String> {
        return map { "photo" + "-" + it.id + "-" + "600" }
    }
}
