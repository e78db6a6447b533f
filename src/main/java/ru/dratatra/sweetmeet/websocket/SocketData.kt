/*
 * Immutable record of an author's id, name, photo, sex and state, plus three delay values and a
 * status timestamp, all as Longs.
 */
package ru.dratatra.sweetmeet.websocket

data class SocketData(
    val author_id: Long,
    val author_name: String,
    val author_photo: String,
    val author_sex: String,
    val messages_delay: Long,
    val printing_delay: Long,
    val set_status_date: Long,
    val update_status_delay: Long,
    val state: String
)
