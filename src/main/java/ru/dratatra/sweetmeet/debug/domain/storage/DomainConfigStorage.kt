/*
 * Keeps the debug domain setup: create reads an enabled flag and auth zones from JSON and derives
 * a default config from the zone matching the stored backend id. activeConfig prefers a config
 * saved by store in persistent preferences over that default, and store also copies the subdomain
 * into the other preferences instance.
 */
package ru.dratatra.sweetmeet.debug.domain.storage

import com.google.gson.Gson
import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.AuthZoneModel
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainActiveConfig
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainModel
import ru.dratatra.sweetmeet.utils.SharedPrefs

object DomainConfigStorage {

    private val shared = SharedPrefs.getPersistInstance()
    private lateinit var defaultConfig: DomainActiveConfig
    private var enabled = false
    private var authZones: List<AuthZoneModel> = listOf()


    fun create(json: JsonObject) {
        // Without this key nothing changes: enabled stays false, zones stay empty and no default
        // is set.
        if (!json.has("enabled")) return
        enabled = json.get("enabled").asBoolean
        val zones: Array<AuthZoneModel> = Gson().fromJson(
            json["list"],
            Array<AuthZoneModel>::class.java
        )
        authZones = zones.toList()
        setDefaultConfig()
    }

    // Backend 2 is served by the "eu" auth zone, any other by "us"
    private fun setDefaultConfig() {
        val authZone = if (backendId == 2) "eu" else "us"
        val zone = authZones.firstOrNull { it.authZone == authZone }
        zone?.let {
            // The zone's first domain becomes the default, so a matching zone needs at least one
            // domain.
            val domain: DomainModel =  it.domains[0]
            defaultConfig = DomainActiveConfig(it.title, it.authZone, domain)
        }
    }

    val activeConfig: DomainActiveConfig
        get() {
            val savedConfig = shared.get("active_domain_config", null)
            // A saved config wins over the default; with nothing saved, create must already have
            // set defaultConfig or this read throws.
            return when {
                savedConfig != null -> Gson().fromJson(
                    savedConfig,
                    DomainActiveConfig::class.java
                )
                else -> defaultConfig
            }
        }

    val backendId: Int
        get() {
            return SharedPrefs.getPersistInstance().getInt(
                "internationalBackendId",
                1
            )
        }

    val zones: List<AuthZoneModel>
        get() = authZones

    fun isEnabled() = enabled

    fun store(config: DomainActiveConfig) {
        shared.set("active_domain_config", Gson().toJson(config))
        SharedPrefs.getInstance().set("stage_domain", config.domain.subdomain)
    }
}
