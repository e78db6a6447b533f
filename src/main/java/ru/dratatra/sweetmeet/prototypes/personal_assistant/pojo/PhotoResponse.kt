/*
 * Data class wrapping one Photo, so equals, hashCode and copy compare by that photo.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo

import ru.dratatra.sweetmeet.models.Photo

data class PhotoResponse(val photo: Photo)
