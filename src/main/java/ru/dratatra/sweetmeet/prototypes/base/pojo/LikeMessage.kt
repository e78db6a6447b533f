/*
 * Holds one like event with its sender and integer mutual and answer flags.
 */
package ru.dratatra.sweetmeet.prototypes.base.pojo

data class LikeMessage(
  val isMutual: Int,
  val answer: Int,
  val user_from: SimpleUserModel)
