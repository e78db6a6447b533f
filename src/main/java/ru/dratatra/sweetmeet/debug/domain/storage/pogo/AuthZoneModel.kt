/*
 * Auth zone parsed from JSON under the "auth_zone" key, with its selectable domains.
 */
package ru.dratatra.sweetmeet.debug.domain.storage.pogo

import com.google.gson.annotations.SerializedName

data class AuthZoneModel(
    val title: String,
    @SerializedName("auth_zone")
    val authZone: String,
    val domains: List<DomainModel>,
)
