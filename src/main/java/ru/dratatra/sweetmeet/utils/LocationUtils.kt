package ru.dratatra.sweetmeet.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.permissions.geo_new.RequestGeoHardActivity
import ru.dratatra.sweetmeet.activity.permissions.geo_new.RequestGeoSoftActivity
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.models.UserCity
import ru.dratatra.sweetmeet.oapi.OapiRequest

/**
 * The user's location: whether the geo permission is still to be asked, the geo screens the config
 * picks, the device's location and the city it lies in, which becomes the user's city.
 */
class LocationUtils private constructor() {

    interface OnGetLocationListener {
        fun onGetLocationCallback(location: Location?)
        fun onGetLocationStart()
        fun onPermissionsShow()
    }

    /**
     * The blocking geo screen is on (config gps.blockingPopup).
     */
    fun blockingRequestEnabled(): Boolean =
        SharedPrefs.getInstance().getBoolean(SharedPrefs.KEY_NEW_GEO_PERMISSIONS_BLOCKING, false)

    fun geoEnabledAndGranted(context: Context): Boolean =
        isPermissionGranted(context) && LocationManagerCompat.isLocationEnabled(locationManager(context))

    /**
     * Android shows its permission dialog twice at most; after that only the settings grant it.
     */
    fun canOpenPermissions(): Boolean =
        SharedPrefs.getInstance().getInt(SharedPrefs.KEY_USER_GEO_REQUEST_COUNT, 0) < MAX_PERMISSION_REQUESTS

    fun incGeoRequestCount() {
        val prefs = SharedPrefs.getInstance()
        prefs.set(SharedPrefs.KEY_USER_GEO_REQUEST_COUNT, prefs.getInt(SharedPrefs.KEY_USER_GEO_REQUEST_COUNT, 0) + 1)
    }

    /**
     * The app's settings while the permission is missing, otherwise the device's location settings.
     */
    fun openGeoSettings(activity: Activity) {
        val intent = if (isPermissionGranted(activity)) {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }

    companion object {
        private const val MAX_PERMISSION_REQUESTS = 2

        /**
         * Request codes of the soft and the blocking geo screen, as the hosts' onActivityResult
         * reads them.
         */
        const val REQUEST_CODE_GEO = 666
        const val REQUEST_CODE_GEO_BLOCKING = 6666

        private val instance = LocationUtils()

        fun getInstance(): LocationUtils = instance

        /**
         * True while the permission is missing and the user has not skipped the geo screen.
         */
        fun shouldRequestGeoPermission(context: Context): Boolean =
            !isPermissionGranted(context)
                    && !SharedPrefs.getInstance().getBoolean(SharedPrefs.KEY_USER_SKIP_GEO_PERMISSION, false)

        /**
         * With the permission the location updates the user's city. Without it the geo screen the
         * config picks asks for it, and its result comes back under REQUEST_CODE_GEO or
         * REQUEST_CODE_GEO_BLOCKING.
         */
        fun checkLocation(activity: Activity, callback: OnLocationCallback) {
            if (isPermissionGranted(activity)) {
                checkLocationWithoutPermission(callback)
            } else if (getInstance().blockingRequestEnabled()) {
                activity.startActivityForResult(Intent(activity, RequestGeoHardActivity::class.java), REQUEST_CODE_GEO_BLOCKING)
            } else if (shouldRequestGeoPermission(activity)
                && SharedPrefs.getInstance().getBoolean(SharedPrefs.KEY_NEW_GEO_PERMISSIONS_ENABLED, false)) {
                activity.startActivityForResult(Intent(activity, RequestGeoSoftActivity::class.java), REQUEST_CODE_GEO)
            }
        }

        /**
         * Remembers a refusal from the soft geo screen; the profile's geo editor reads it.
         */
        fun afterRequestPermissions(activity: Activity, resultCode: Int) {
            SharedPrefs.getInstance().set(
                SharedPrefs.KEY_USER_LOCATION_PERMISSION_DECLINE,
                resultCode != Activity.RESULT_OK && !isPermissionGranted(activity)
            )
        }

        /**
         * For a granted permission: takes the device's location, sets the user's city from it and
         * reports back. The callback also runs when no location is known.
         */
        fun checkLocationWithoutPermission(callback: OnLocationCallback?) {
            requestDeviceLocation(SweetMeet.getAppContext()) { location ->
                if (location != null) {
                    updateCityByLocation(location)
                }
                callback?.onLocationReceived()
            }
        }

        /**
         * Asks for the permission when it is missing, then passes on the device's location, or null
         * when it was refused or is unknown.
         */
        fun getLocation(activity: Activity?, listener: OnGetLocationListener) {
            if (activity == null) return

            listener.onGetLocationStart()
            if (!isPermissionGranted(activity)) {
                listener.onPermissionsShow()
            }

            requestPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
                SharedPrefs.getInstance().set(SharedPrefs.KEY_USER_LOCATION_PERMISSION_DECLINE, !granted)
                if (granted) {
                    requestDeviceLocation(activity) { listener.onGetLocationCallback(it) }
                } else {
                    listener.onGetLocationCallback(null)
                }
            }
        }

        fun checkPermission(activity: Activity?, callback: OnLocationCheckPermissionCallback) {
            if (activity != null && isPermissionGranted(activity)) {
                callback.onPermissionGranted()
            } else {
                callback.onPermissionDecline()
            }
        }

        /**
         * Sends the user's city, with the coordinates it came from when there are any, and marks the
         * location as received.
         */
        fun saveLocation(cityId: String?, latitude: Double?, longitude: Double?) {
            if (cityId.isNullOrEmpty()) return

            val params = OapiRequest.Parameters()
            params["subtype"] = "geo"
            params["value"] = cityId
            if (latitude != null && longitude != null) {
                params["latitude"] = latitude
                params["longitude"] = longitude
            }

            OapiRequest("user.updateMyInfo", params).send(object : OapiRequest.OapiCallback {
                override fun onSuccess(element: JsonElement) {
                    SharedPrefs.getInstance().set(SharedPrefs.KEY_USER_LOCATION_RECEIVED_SUCCESS, true)
                    CurrentUserManager.getInstance().refreshWithMainScope {}
                }

                override fun onError(error: OapiRequest.OapiError?) {
                    SharedPrefs.getInstance().set(SharedPrefs.KEY_USER_LOCATION_RECEIVED_SUCCESS, false)
                }
            })
        }

        private fun updateCityByLocation(location: Location) {
            val params = OapiRequest.Parameters()
            params["latitude"] = location.latitude
            params["longitude"] = location.longitude
            params["adv_id"] = SweetMeet.getGoogleAid()

            OapiRequest("geo.cityByLocation", params).send(object : OapiRequest.OapiCallbackArray() {
                override fun onSuccess(array: JsonArray) {
                    if (array.size() == 0) return

                    val city = UserCity(array[0].asJsonObject)
                    val user = if (CurrentUserManager.getInstance().exists()) CurrentUserManager.getInstance().get() else null
                    if (city.cityId.isNotEmpty() && city.cityId != user?.cityId) {
                        saveLocation(city.cityId, location.latitude, location.longitude)
                    }
                }

                override fun onError(error: OapiRequest.OapiError?) {
                }
            })
        }

        private fun isPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        private fun locationManager(context: Context): LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        /**
         * The freshest last known location of any provider, else one current fix from an enabled
         * provider; null without the permission or any provider.
         */
        @SuppressLint("MissingPermission")
        private fun requestDeviceLocation(context: Context, consumer: (Location?) -> Unit) {
            if (!isPermissionGranted(context)) {
                consumer(null)
                return
            }

            val manager = locationManager(context)
            try {
                val lastKnown = manager.getProviders(true)
                    .mapNotNull { manager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
                if (lastKnown != null) {
                    consumer(lastKnown)
                    return
                }

                val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                    .firstOrNull { manager.isProviderEnabled(it) }
                if (provider == null) {
                    consumer(null)
                    return
                }
                LocationManagerCompat.getCurrentLocation(manager, provider, null,
                    ContextCompat.getMainExecutor(context)) { consumer(it) }
            } catch (e: SecurityException) {
                consumer(null)
            }
        }
    }
}
