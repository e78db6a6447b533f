/*
 * Holds one debug menu row: a title, an optional description and a tap action.
 */
package ru.dratatra.sweetmeet.debug.adapter

data class DebugMenuItem(
    val title: String,
    val desc: String?,
    val action: () -> Unit
)
