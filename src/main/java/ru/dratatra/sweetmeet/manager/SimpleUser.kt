/*
 * Holds an author's id, name and photo string as immutable data.
 */
package ru.dratatra.sweetmeet.manager

data class SimpleUser(
    val author_id: String,
    val author_name: String,
    val author_photo: String
)
