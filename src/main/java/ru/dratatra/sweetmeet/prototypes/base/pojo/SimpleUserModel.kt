package ru.dratatra.sweetmeet.prototypes.base.pojo

import androidx.annotation.Keep

/**
 * Simple user model with standart fields
 * @param [id] User id
 * @param [name] User name
 * @param [age] User age
 * @param [avatar] User avatar
 */
@Keep
data class SimpleUserModel(
    val id: String,
    val name: String,
    val age: Int?,
    val avatar: Avatar?,
)
