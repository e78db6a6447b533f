/*
 * Lazily creates one shared KernelMisc on first access.
 */
package com.moloco.sdk.service_locator

public object MiscServices {
    public val miscLazy: Lazy<KernelMisc> =
        lazy {
            KernelMisc()
        }
}
