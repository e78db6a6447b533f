/*
 * Full-screen geolocation prompt whose behaviour depends on LocationUtils.blockingRequestEnabled.
 * Its button asks for permission in soft mode, so a denial closes it with RESULT_CANCELED; once a
 * permission prompt is no longer allowed, the button opens geo settings. Back presses are
 * swallowed. When the blocking request is on, onResume acts like the hard screen and finishes once
 * geo works; when it is off, it only sets the continue texts.
 */
package ru.dratatra.sweetmeet.activity.permissions.geo_new

import android.os.Bundle

import androidx.activity.addCallback

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ActivityRequestGeoSoftBinding
import ru.dratatra.sweetmeet.utils.LocationUtils

class RequestGeoSoftActivity : RequestGeoActivity() {

    private val binding: ActivityRequestGeoSoftBinding by lazy {
        ActivityRequestGeoSoftBinding.inflate(layoutInflater)
    }

    var first = true

    override fun getLayoutResource(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        sendStats("gps_fullscreen_show")
        binding.btnContinue.setOnClickListener {
            sendStats("gps_fullscreen_click")
            if (LocationUtils.getInstance().canOpenPermissions()) {
                LocationUtils.getInstance().incGeoRequestCount()
                // Uses the default hard = false, so a denial closes this screen with
                // RESULT_CANCELED.
                checkPermissions()
            } else {
                LocationUtils.getInstance().openGeoSettings(this)
            }
        }

        baseBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.addCallback {
            // Back press is swallowed on this screen
        }
    }

    override fun onResume() {
        super.onResume()

        // When the blocking request is on, the button label follows canOpenPermissions and the
        // screen finishes on its own once geo is enabled and granted.
        if (LocationUtils.getInstance().blockingRequestEnabled()) {
            binding.btnContinue.text = getString(
                if (LocationUtils.getInstance()
                        .canOpenPermissions()
                ) R.string.request_geo_allow else R.string.request_geo_open_settings
            )
            if (LocationUtils.getInstance().blockingRequestEnabled()) {
                if (LocationUtils.getInstance().geoEnabledAndGranted(this)) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        } else {
            // When the blocking request is off, resuming never closes the screen; only the button
            // flow can finish it.
            binding.btnContinue.text = getText(R.string.new_geo_continue)
            binding.tvDescription.text = getText(R.string.new_geo_allow_access_to_your_location)
        }
    }
}
