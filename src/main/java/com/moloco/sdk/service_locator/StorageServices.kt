/*
 * Lazily creates one Storage bound to the application context, used by MediaServices.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AppServices

public object StorageServices {
    public val storageLazy: Lazy<Storage> =
        lazy {
            Storage(false, AppServices.getAppContext(), true)
        }
}
