/*
 * Holds a dialog's status text and a render flag, both nullable.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.network.response

data class DialogStatus(
        val status: String?,
        val user_render_type_2: Boolean?
)
