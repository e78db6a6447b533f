/*
 * Domain choice whose subdomain is what store copies into preferences.
 */
package ru.dratatra.sweetmeet.debug.domain.storage.pogo

data class DomainModel(
    val title: String,
    val subdomain: String,
)
