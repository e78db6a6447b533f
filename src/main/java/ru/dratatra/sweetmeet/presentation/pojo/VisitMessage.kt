/*
 * Profile visit payload with the visitor's name, photo and id as flat fields.
 */
package ru.dratatra.sweetmeet.presentation.pojo

data class VisitMessage
(
  val author_name: String,
  val author_photo: String,
  val author_id: Int
)
