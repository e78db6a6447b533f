/*
 * Sends template 2 for a viewed profile: the user's avatar key, the age as given, and photo keys
 * read from the profile structure built for that user.
 */
package ru.dratatra.sweetmeet.manager.content_mapping

import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemGallery

interface ProfileContentMappingPoint : ContentMappingPoint {

    private fun UserModel.getAvatar(): String {
        return "avatar" + "-" + this.id + "-" + "600"
    }

    // The last gallery with ids wins
    private fun List<UserProfileItem>.getGalleryPhotos(): List<String> {
        // Starts empty, so a structure with no gallery item yields an empty list. A gallery whose
        // ids are null leaves any earlier result unchanged.
        var photos: List<String> = emptyList()
        this.forEach {
            if(it is UserProfileItemGallery) {
                it.ids?.let { galleryPhotos ->
                    photos = galleryPhotos.parseToStrings()
                }
            }
        }
        return photos
    }

    /**
     * Each raw photo id becomes a key, so "abc" gives "photo-abc-600".
     */
    private fun List<String>.parseToStrings(): List<String> {
        return map { "photo" + "-" + it + "-" + "600" }
    }

    fun updateContentMappingData(user: UserModel) {
        val templateId = 2
        val params = HashMap<String, Any?>()

        params["user_img_url"] = user.getAvatar()
        params["age"] = user.age
        // When no profile structure is returned, an empty list is sent instead of null.
        params["photos_img_urls"] = UserProfileProvider().getProfileStructure(user)?.getGalleryPhotos() ?: emptyList<String>()


        update(templateId, params)
    }
}
