/*
 * Chosen zone title, zone key and domain, saved and restored as JSON.
 */
package ru.dratatra.sweetmeet.debug.domain.storage.pogo

data class DomainActiveConfig(
    val title: String,
    val authZone: String,
    val domain: DomainModel
)
