/*
 * Loads the debug domain configuration from DomainConfigStorage and saves changes to it, reporting
 * results through two LiveData streams. Both streams use postValue, so the methods may run off the
 * main thread and observers receive the values on it. getDomainConfig posts either a snapshot of
 * the stored values or a disabled state. store saves straight away only when the auth zone is
 * unchanged or force is true; otherwise it asks for confirmation first.
 */
package ru.dratatra.sweetmeet.debug.domain.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.dratatra.sweetmeet.debug.domain.storage.DomainConfigStorage
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainActiveConfig

class DomainSettingsViewModel(
    private val domainConfigStorage: DomainConfigStorage
) : ViewModel() {

    /**
     * STORE_ATTENTION means nothing was saved and the change needs confirming. STORE_SUCCESS means
     * the config was written.
     */
    enum class StoreState {
        STORE_ATTENTION, STORE_SUCCESS
    }

    private val _domainConfigLiveData = MutableLiveData<DomainConfigState>()
    val domainConfigLiveData: LiveData<DomainConfigState>
        get() = _domainConfigLiveData

    private val _storeStateLiveData = MutableLiveData<StoreState>()
    val storeStateLiveData: LiveData<StoreState>
        get() = _storeStateLiveData


    fun getDomainConfig() {
        if (!domainConfigStorage.isEnabled()) {
            // When storage is disabled, every data field is null, so observers must check enabled
            // before reading them.
            _domainConfigLiveData.postValue(
                DomainConfigState(
                    activeConfig = null,
                    zones = null,
                    backendId = null,
                    enabled = false
                )
            )
            return
        }

        val activeConfig = domainConfigStorage.activeConfig
        val availableDomains = domainConfigStorage.zones
        val backendId = domainConfigStorage.backendId

        _domainConfigLiveData.postValue(
            DomainConfigState(
                activeConfig = activeConfig,
                zones = availableDomains,
                backendId = backendId,
                enabled = true
            )
        )
    }

    fun store(config: DomainActiveConfig, force: Boolean = false) {
        // For example, with an active zone "a" and a new zone "b": store(config) posts
        // STORE_ATTENTION and saves nothing, while store(config, true) saves and posts
        // STORE_SUCCESS. Equal zones are compared with !=, so they save at once without force.
        val activeAuthZone = domainConfigStorage.activeConfig.authZone
        val newAuthZone = config.authZone

        // changing the auth zone needs confirmation unless forced
        if (activeAuthZone != newAuthZone && !force) {
            _storeStateLiveData.postValue(StoreState.STORE_ATTENTION)
            return
        }

        domainConfigStorage.store(config)
        _storeStateLiveData.postValue(StoreState.STORE_SUCCESS)
    }
}
