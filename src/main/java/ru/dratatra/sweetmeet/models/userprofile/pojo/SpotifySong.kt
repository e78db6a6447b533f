/*
 * Same track fields as MyProfileSpotify, but with a required id and no item type.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo

data class SpotifySong(
    val id: String,
    val name: String,
    val artist: String,
    val image_url: String,
    val preview_url: String?
)
