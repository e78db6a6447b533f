/*
 * Lazily builds shared app, device, settings, tracker, clock and HTTP service singletons, plus a
 * session client on top of the HTTP client from HttpServices. Device info here is also read by
 * HttpServices and EventTrackerFactory, so whichever touches it first triggers its creation.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.DeviceInfo2
import com.moloco.sdk.internal.services.UserSettings
import com.moloco.sdk.internal.services.usertracker.UserTracker

public object NetworkServices {
    public val appInfoLazy: Lazy<AppInfo> = lazy { AppInfo() }
    public fun getAppInfo(): AppInfo = appInfoLazy.value as AppInfo

    public val deviceInfoLazy: Lazy<DeviceInfo2> =
        lazy {
            DeviceInfo2()
        }
    public fun getDeviceInfo(): DeviceInfo2 = deviceInfoLazy.value as DeviceInfo2

    /**
     * Distinct from HttpServices.sessionLazy, which holds a SessionTracker rather than a
     * SessionClient.
     */
    public val sessionLazy: Lazy<SessionClient> =
        lazy {
            SessionClient(HttpServices.getHttpClient())
        }

    public val settingsLazy: Lazy<UserSettings> =
        lazy {
            UserSettings()
        }

    public val trackerLazy: Lazy<UserTracker> =
        lazy {
            UserTracker()
        }

    public val clockLazy: Lazy<ClockService> =
        lazy {
            ClockService()
        }

    public val httpLazy: Lazy<HttpService> =
        lazy {
            HttpService()
        }
}
