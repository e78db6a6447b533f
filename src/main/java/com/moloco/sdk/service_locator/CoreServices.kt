/*
 * Lazily builds shared core services. Getting AppServices first builds the ErrorReporter, which in
 * turn forces the HTTP client and transport client from HttpServices.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.AppServices

public object CoreServices {
    /**
     * Storage comes from StorageController.getPrimary(), not from StorageServices.storageLazy.
     */
    public val storageLazy: Lazy<Storage> = lazy {
        StorageController.getPrimary()
    }

    public val cacheLazy: Lazy<KernelCache> = lazy {
        KernelCache()
    }

    public val appServicesLazy: Lazy<AppServices> = lazy {
        AppServices(CoreServices.getErrorReporter())
    }

    public fun getAppServices(): AppServices =
        appServicesLazy.value as AppServices

    /**
     * This lazy is separate from ReportingServices.reporterLazy, so each holds its own
     * ErrorReporter.
     */
    public val errorReporterLazy: Lazy<ErrorReporter> =
        lazy { ErrorReporter(HttpServices.getHttpClient(), HttpServices.getTransportClient()) }

    public fun getErrorReporter(): ErrorReporter = errorReporterLazy.value as ErrorReporter

    public val loggerLazy: Lazy<KernelLogger> = lazy { KernelLogger() }
}
