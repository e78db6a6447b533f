/*
 * Shows a debug menu screen. onCreate sets the inflated binding as the content view and makes the
 * back button finish the activity. It then passes the fixed menuItems list to a
 * SimpleDebugMenuAdapter in a vertical RecyclerView. Tapping the only entry starts
 * DomainSettingsActivity.
 */
package ru.dratatra.sweetmeet.debug

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dratatra.sweetmeet.databinding.ActivityDebugMainBinding
import ru.dratatra.sweetmeet.debug.adapter.DebugMenuItem
import ru.dratatra.sweetmeet.debug.adapter.SimpleDebugMenuAdapter
import ru.dratatra.sweetmeet.debug.domain.ui.DomainSettingsActivity
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM

class DebugActivity: AppCompatActivity() {
    private val viewModel: DebugViewModel by viewModels {
        createVM(DebugViewModel())
    }

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so layoutInflater is
     * usable by then.
     */
    private val bidding by lazy {
        ActivityDebugMainBinding.inflate(layoutInflater)
    }

    /**
     * The lambda captures this activity as the Intent context, so the action only works while the
     * activity is alive.
     */
    private val menuItems = listOf(
        DebugMenuItem("Настройка домена", "Опции для смены бэкэнда и домена") { startActivity(
            Intent(this, DomainSettingsActivity::class.java)
        ) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bidding.root)

        bidding.back.setOnClickListener {
            finish()
        }

        // The RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
        // them vertically by default.
        bidding.rv.layoutManager = LinearLayoutManager(this)
        bidding.rv.adapter = SimpleDebugMenuAdapter(menuItems)
    }
}
