/*
 * Holds a message's optional attachments keyed by name, first-message flag and type string.
 */
package ru.dratatra.sweetmeet.prototypes.base.pojo

import java.util.HashMap

data class MessageModel (
  val attachments: HashMap<String, AttachmentData>?,
  val isFirstMessage: Int?,
  val type: String?
)
