/*
 * Carries a like event: sender, mutual flag and answer code.
 */
package ru.dratatra.sweetmeet.presentation.pojo

data class LikeMessage
(
  val isMutual: Int,
  val answer: Int,
  val user_from: SimpleUserModel
  )
