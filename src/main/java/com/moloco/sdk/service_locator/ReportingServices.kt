/*
 * Lazily builds an ErrorReporter on the shared HTTP and transport clients, separate from
 * CoreServices.errorReporterLazy.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.ErrorReporter

public object ReportingServices {
    public val reporterLazy: Lazy<ErrorReporter> =
        lazy {
            ErrorReporter(
                HttpServices.getHttpClient(),
                HttpServices.getTransportClient(),
            )
        }
}
