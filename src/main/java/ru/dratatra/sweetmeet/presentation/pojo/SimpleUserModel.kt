/*
 * Minimal user shape: numeric id, display name, optional avatar.
 */
package ru.dratatra.sweetmeet.presentation.pojo

data class SimpleUserModel
(
  val id: Int,
  val name: String,
  val avatar: Avatar?,
  ) {
}
