/*
 * Mirrors the storage's active config, zones, backend id and enabled flag; every field except
 * enabled may be null.
 */
package ru.dratatra.sweetmeet.debug.domain.ui

import ru.dratatra.sweetmeet.debug.domain.storage.pogo.AuthZoneModel
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainActiveConfig

data class DomainConfigState(
    val activeConfig: DomainActiveConfig?,
    val zones: List<AuthZoneModel>?,
    val backendId: Int?,
    val enabled: Boolean,
)
