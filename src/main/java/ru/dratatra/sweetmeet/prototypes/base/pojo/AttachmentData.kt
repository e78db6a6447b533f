/*
 * Holds one attachment's nullable title, which ChatMessage checks to classify gifts.
 */
package ru.dratatra.sweetmeet.prototypes.base.pojo

data class AttachmentData(
  val title: String?,
)
