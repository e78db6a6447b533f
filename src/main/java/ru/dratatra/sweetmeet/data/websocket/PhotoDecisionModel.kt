/*
 * Carries a moderation verdict on photos; the rejected and photos lists both default to null when
 * not supplied.
 */
package ru.dratatra.sweetmeet.data.websocket

import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.Photo

data class PhotoDecisionModel(
        val state: PhotoState,
        val rejected: List<Photo>? = null,
        val photos: List<PhotoManager.Entry>? = null
) {
    enum class PhotoState {
        Declined,
        Approved
    }
}
