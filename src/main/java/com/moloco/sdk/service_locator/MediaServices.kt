/*
 * Lazily builds the media storage config and the media cache repository. The cache needs the
 * store's write-start channel, so first use of mediaCacheLazy also builds mediaStoreLazy,
 * StorageServices storage, and the NetworkServices HTTP and clock services.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AppServices
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig

public object MediaServices {
    public val mediaStoreLazy: Lazy<MediaConfig> =
        lazy {
            MediaConfig(AppServices.getAppContext(), StorageServices.storageLazy.value as Storage)
        }

    public fun getMediaStore(): MediaConfig {
        return mediaStoreLazy.value as MediaConfig
    }

    public val mediaCacheLazy: Lazy<MediaCacheRepository> =
        lazy {
            // Taken from the shared MediaConfig built above.
            val writeStartChannel = MediaServices.getMediaStore().mediaStorage.writeStartChannel
            MediaCacheRepository(
                NetworkServices.httpLazy.value as HttpService,
                NetworkServices.clockLazy.value as ClockService,
                writeStartChannel,
            )
        }
}
