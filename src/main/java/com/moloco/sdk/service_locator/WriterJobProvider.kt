/*
 * Builds WriterJob instances from the media cache and the error reporter; writerJobLazy keeps the
 * first one.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import io.ktor.utils.io.WriterJob

public object WriterJobProvider {
    public val writerJobLazy: Lazy<WriterJob> =
        lazy {
            createWriterJob()
        }

    /**
     * Each call returns a new job, first forcing the media cache chain and the error reporter.
     */
    public fun createWriterJob(): WriterJob {
        val cache = MediaServices.mediaCacheLazy.value as MediaCacheRepository
        val errorReporter = CoreServices.getErrorReporter()

        return WriterJob(8, cache, errorReporter)
    }
}
