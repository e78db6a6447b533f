/*
 * Data class wrapping one nullable string field m, with no behaviour.
 */
package ru.dratatra.sweetmeet.presentation.pojo

data class Avatar(val m: String?)
