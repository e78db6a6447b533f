package ru.dratatra.sweetmeet.prototypes.base.pojo

import androidx.annotation.Keep

/**
 * Model from WebSocket
 * @param [author_name] Name of author
 * @param [author_photo] Photo of author
 * @param [author_id] Id of author
 * @param [type] Type of messgae
 */
@Keep
data class VisitMessage(
    val author_name: String,
    val author_photo: String,
    val author_id: String,
    val type: Int,
)
