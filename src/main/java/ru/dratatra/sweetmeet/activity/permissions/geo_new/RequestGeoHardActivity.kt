/*
 * Full-screen blocking request for geolocation, which the user cannot leave with back. Its button
 * asks for permission in hard mode while LocationUtils still allows a permission prompt, and opens
 * geo settings after that. Each onResume relabels the button to match and finishes with RESULT_OK
 * once geo is enabled and granted.
 */
package ru.dratatra.sweetmeet.activity.permissions.geo_new

import android.os.Bundle

import androidx.activity.addCallback

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ActivityRequestGeoHardBinding
import ru.dratatra.sweetmeet.utils.LocationUtils

class RequestGeoHardActivity : RequestGeoActivity() {

    private val binding: ActivityRequestGeoHardBinding by lazy {
        ActivityRequestGeoHardBinding.inflate(layoutInflater)
    }

    var first = true

    override fun getLayoutResource(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        sendStats("gps_fullscreen_blocking_show")
        binding.btnRetry.setOnClickListener {
            sendStats("gps_fullscreen_blocking_click")
            if (LocationUtils.getInstance().canOpenPermissions()) {
                LocationUtils.getInstance().incGeoRequestCount()
                // Passing true keeps this screen open after a denial, so the user stays blocked
                // until they grant.
                checkPermissions(true)
            } else {
                LocationUtils.getInstance().openGeoSettings(this)
            }
        }

        // The base back handler is turned off and an empty one is added, so back presses do
        // nothing here.
        baseBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.addCallback {
            // Back press is swallowed on this screen
        }
    }

    override fun onResume() {
        super.onResume()
        binding.btnRetry.text = getString(
            if (LocationUtils.getInstance()
                    .canOpenPermissions()
            ) R.string.request_geo_allow else R.string.request_geo_open_settings
        )
        // This check runs on every resume, so the screen also closes when the user returns from
        // settings or from the permission dialog with location working.
        if (LocationUtils.getInstance().geoEnabledAndGranted(this)) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
