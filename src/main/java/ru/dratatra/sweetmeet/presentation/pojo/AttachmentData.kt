/*
 * Plain value holder for one optional title string; no logic, equality compares title.
 */
package ru.dratatra.sweetmeet.presentation.pojo

data class AttachmentData(
    val title: String?
)
