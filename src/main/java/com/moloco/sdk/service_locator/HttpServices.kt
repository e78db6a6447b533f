/*
 * Lazily builds the shared Ktor HTTP client, cookie jar, session tracker and persistent transport
 * client. The session tracker depends on the cookie jar, and the transport client depends on
 * device info from NetworkServices. First access to either of those therefore builds its
 * dependencies before it.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.internal.services.DeviceInfo2
import com.moloco.sdk.internal.services.SessionTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportClient
import io.ktor.client.HttpClient

public object HttpServices {
    public fun getHttpClient(): HttpClient = httpClientLazy.value as HttpClient

    public fun getTransportClient(): TransportClient {
        return transportLazy.value as TransportClient
    }

    public val httpClientLazy: Lazy<HttpClient> =
        lazy {
            // The empty block adds no client configuration beyond the engine.
            HttpClient(KtorJsMolHttpEngine) {}
        }

    public val sessionLazy: Lazy<SessionTracker> =
        lazy {
            SessionTracker(HttpServices.cookieLazy.value as AndroidCookieJar)
        }

    public val cookieLazy: Lazy<AndroidCookieJar> =
        lazy {
            AndroidCookieJar(AppServices.getAppContext())
        }

    public val transportLazy: Lazy<TransportClient> =
        lazy {
            TransportClient.newTransportClient(
                AppServices.getAppContext(),
                NetworkServices.deviceInfoLazy.value as DeviceInfo2,
            )
        }
}
