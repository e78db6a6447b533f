/*
 * Profile list item holding one Spotify track.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo

data class MyProfileSpotify(
    val id: String?,
    val name: String,
    val artist: String,
    val image_url: String,
    val preview_url: String?
): UserProfileItem() {
    init {
        // Each construction tags the item with the inherited type spotify.
        type = "spotify"
    }
}
