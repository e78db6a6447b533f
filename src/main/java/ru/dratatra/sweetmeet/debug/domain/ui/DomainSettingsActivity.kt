/*
 * Lets a debug user pick a backend auth zone and one of its domains, then save that pair as the
 * active domain configuration. The view model delivers the stored config, which seeds both
 * drop-downs and is kept in storedConfig for comparison. Each pick rebuilds activeConfig and
 * passes it through setupActiveConfig, which syncs the fields and enables Save only when the
 * selection differs from storedConfig. Saving goes through the view model, which may answer with a
 * confirmation popup before storing, and a successful store restarts the app.
 */
package ru.dratatra.sweetmeet.debug.domain.ui

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.databinding.ActivityDebugDomainConfigBinding
import ru.dratatra.sweetmeet.debug.domain.storage.DomainConfigStorage
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.AuthZoneModel
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainActiveConfig
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainModel
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM

/**
 * Экран настроек домена
 */

class DomainSettingsActivity : AppCompatActivity() {
    private lateinit var backendAdapter: ArrayAdapter<String>
    private lateinit var domainAdapter: ArrayAdapter<String>

    /**
     * activeConfig is the selection being edited; storedConfig is the config loaded at start and
     * is only read, never reassigned by a pick.
     */
    private lateinit var activeConfig: DomainActiveConfig
    private lateinit var storedConfig: DomainActiveConfig

    private val viewModel:DomainSettingsViewModel by viewModels {
        createVM(DomainSettingsViewModel(domainConfigStorage = DomainConfigStorage))
    }

    private val binding: ActivityDebugDomainConfigBinding by lazy {
        ActivityDebugDomainConfigBinding.inflate(layoutInflater)
    }

    private fun initBackendDropDownMenu(zones: List<AuthZoneModel>) {
        val names = zones.map { it.title }
        backendAdapter =
            ArrayAdapter(this, R.layout.view_drop_down_list_item, names)
        // With TYPE_NULL the field offers no text editing, so it behaves as a pick-only list.
        binding.backendDrop.inputType = InputType.TYPE_NULL
        binding.backendDrop.setAdapter(backendAdapter)
        binding.backendDrop.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val selectedName: String = parent.getItemAtPosition(position).toString()
                // Items are matched back by title, so with duplicate titles the first matching
                // zone wins.
                val item = zones.firstOrNull { it.title == selectedName }

                if (item != null) {
                    // Changing the backend resets the domain to the zone's first entry; a zone
                    // with an empty domains list would throw here.
                    activeConfig = DomainActiveConfig(
                        item.title,
                        item.authZone,
                        item.domains[0]
                    )
                    setupActiveConfig(activeConfig, zones)
                }
            }

    }

    /**
     * Called again on every setupActiveConfig, replacing the adapter and listener with ones for
     * the current zone's domains.
     */
    private fun initDomainDropDownMenu(
        domains: List<DomainModel>,
        zones: List<AuthZoneModel>
    ) {
        val names = domains.map { it.title }
        domainAdapter =
            ArrayAdapter(this, R.layout.view_drop_down_list_item, names)
        binding.domainDropLayout.visibility = View.VISIBLE
        binding.domainDrop.setAdapter(domainAdapter)
        binding.domainDrop.inputType = InputType.TYPE_NULL
        binding.domainDrop.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val selectedName: String = parent.getItemAtPosition(position).toString()
                val item = domains.firstOrNull { it.title == selectedName }
                if (item != null) {

                    // Keeps the current title and auth zone and swaps only the domain, so
                    // activeConfig must already be set.
                    activeConfig = DomainActiveConfig(
                        activeConfig.title,
                        activeConfig.authZone,
                        item
                    )
                    setupActiveConfig(activeConfig, zones)
                }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.domainConfigLiveData.observe(this) {
            // When domain settings are disabled the screen shows a toast and closes; otherwise
            // zones and activeConfig are asserted non-null.
            if (!it.enabled) {
                Toast.makeText(this, "Настройки доменов отключены", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                initBackendDropDownMenu(it.zones!!)
                // Assigned before setupActiveConfig so the first call already computes the Save
                // button state.
                storedConfig = it.activeConfig!!
                setupActiveConfig(it.activeConfig!!, it.zones!!)
            }

        }
        viewModel.storeStateLiveData.observe(this) {
            when (it) {
                DomainSettingsViewModel.StoreState.STORE_ATTENTION -> {
                    showAttentionPopup()
                }
                // Any other state, including a null or unknown value, is ignored.
                DomainSettingsViewModel.StoreState.STORE_SUCCESS  -> SweetMeet.restartApp(this)
                else -> {
                    // do-nothing
                }
            }
        }
        viewModel.getDomainConfig()
        binding.back.setOnClickListener { finish() }

        binding.saveBtn.setOnClickListener {
            // Relies on activeConfig having been set by the config observer before the button is
            // pressed.
            viewModel.store(activeConfig)
        }

    }

    private fun setupActiveConfig(config: DomainActiveConfig, zones: List<AuthZoneModel>) {
        // Zones are matched by authZone; if none matches, the fields are left unchanged but
        // activeConfig is still replaced.
        val zone = zones.firstOrNull { config.authZone == it.authZone }
        if (zone != null) {
            binding.backendDrop.setText(zone.title, false)
            initDomainDropDownMenu(zone.domains, zones)
            binding.domainDrop.setText(config.domain.title, false)
        }

        activeConfig = config
        if(::storedConfig.isInitialized) {
            // Only authZone and domain subdomain are compared, e.g. a pick whose zone and
            // subdomain match the stored config dims Save to 0.3 alpha and disables it.
            val isEqual =
                activeConfig.authZone == storedConfig.authZone && activeConfig.domain.subdomain == storedConfig.domain.subdomain
            val alpha = if (isEqual) 0.3f else 1.0f
            val isEnabled = !isEqual
            binding.saveBtn.alpha = alpha
            binding.saveBtn.isEnabled = isEnabled
        }
    }

    private fun showAttentionPopup() {
        DomainSettingsChangePopup().apply {
            setActionsListener(object : DomainSettingsChangePopup.OnDomainSettingsChangeActions {
                override fun onAccept() {
                    // On accept, user data is cleared first, then the same activeConfig is stored
                    // again with the extra true flag.
                    SweetMeet.clearUserData(this@DomainSettingsActivity)
                    this@DomainSettingsActivity.viewModel.store(activeConfig, true)
                }
                override fun onDecline() {
                    // do-nothing
                }
            })
        }.show(supportFragmentManager, DomainSettingsChangePopup::class.java.canonicalName)

    }
}
