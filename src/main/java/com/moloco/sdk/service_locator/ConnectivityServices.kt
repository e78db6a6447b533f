/*
 * Holds lazily built, process-wide singletons for connectivity, request building, SDK config and
 * kernel proxy and timer services. Each is created on first access and then shared by every
 * caller. Kotlin's default lazy synchronizes initialization, so each initializer runs once even
 * when first accessed concurrently.
 */
package com.moloco.sdk.service_locator

import com.bumptech.glide.manager.`SingletonConnectivityReceiver$1`
import com.moloco.sdk.internal.services.ConnectivityMonitor
import com.moloco.sdk.internal.services.SdkConfig
import com.moloco.sdk.internal.services.proto.ProtoRequestBuilder
import kotlin.time.DurationKt

public object ConnectivityServices {
    /**
     * Returns a new receiver on every call; nothing here caches it, unlike the lazy fields below.
     */
    public fun createConnectivityReceiver(): `SingletonConnectivityReceiver$1` {
        return `SingletonConnectivityReceiver$1`(DurationKt.a(null), 6)
    }

    public val connectivityLazy: Lazy<ConnectivityMonitor> = lazy {
        ConnectivityMonitor()
    }

    public fun getConnectivityMonitor(): ConnectivityMonitor {
        return connectivityLazy.value as ConnectivityMonitor
    }

    public val networkLazy: Lazy<ProtoRequestBuilder> = lazy {
        ProtoRequestBuilder()
    }

    public val eventLazy: Lazy<SdkConfig> = lazy {
        SdkConfig()
    }

    public val proxyLazy: Lazy<KernelProxy> = lazy {
        KernelProxy()
    }

    public val timerLazy: Lazy<KernelTimer> = lazy {
        KernelTimer()
    }
}
