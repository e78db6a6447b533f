/*
 * Message value with nullable attachments keyed by string and a nullable integer isFirstMessage.
 */
package ru.dratatra.sweetmeet.presentation.pojo

data class MessageModel(val attachments: HashMap<String, AttachmentData>?,
                        val isFirstMessage: Int?)
