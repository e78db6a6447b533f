/*
 * Asks for location permission, records the outcome, and closes the screen with a result; the hard
 * and soft geo screens extend it and call checkPermissions from their buttons. The request runs
 * through TedPermission, and its listener sends stats to two trackers, updates the skip and
 * success flags in SharedPrefs, and decides whether to finish. The hard flag decides whether a
 * denial closes the screen or leaves it open for another try.
 */
package ru.dratatra.sweetmeet.activity.permissions.geo_new

import android.Manifest
import android.annotation.SuppressLint

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission

import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.utils.LocationUtils
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

abstract class RequestGeoActivity : BaseActivity() {

    /**
     * With hard = true a denial leaves the activity open so the user can retry; with the default
     * false a denial finishes with RESULT_CANCELED.
     */
    fun checkPermissions(hard: Boolean = false) {
        val permissionlistener: PermissionListener = object : PermissionListener {
            @SuppressLint("MissingPermission")
            override fun onPermissionGranted() {
                sendStats("gps_permission_granted")
                StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_granted")
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "permissions_request_granted")
                SharedPrefs.getInstance().set("userSkipGeoPermission", false)

                // After a grant the screen closes only when LocationUtils reports no blocking
                // request, or reports geo as enabled and granted; otherwise it stays open, and the
                // subclass's onResume checks again.
                if (!LocationUtils.getInstance()
                        .blockingRequestEnabled() || LocationUtils.getInstance().geoEnabledAndGranted(this@RequestGeoActivity)) {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                sendStats("gps_permission_denied")
                StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_not_granted")
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "permissions_request_deny")
                // A denial sets the skip flag and clears the location-success flag before the hard
                // check, so both flags are written in soft and hard mode alike.
                SharedPrefs.getInstance().set("userSkipGeoPermission", true)
                SharedPrefs.getInstance().set("userLocationReceivedSuccess", false)
                if(!hard) {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
        StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_accept")
        when {
            // Both fine and coarse location are checked first; when this check passes no dialog is
            // shown and the screen finishes with RESULT_OK at once.
            TedPermissionUtil.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> {
                //Request location permissions:
                sendStats("gps_permission_request")
                TedPermission.create()
                    .setPermissionListener(permissionlistener)
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .check()
            }
        }
    }


    /**
     * Wraps the event name in a one-entry map under the key "name" and passes it to Statistic as a
     * counted event.
     */
    fun sendStats(name: String) {
        val map = HashMap<String, String>()
        map["name"] = name
        Statistic.getInstance().incrementEvent(map)
    }
}
