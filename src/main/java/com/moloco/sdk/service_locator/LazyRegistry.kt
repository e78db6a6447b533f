/*
 * Exposes core, kernel config and the service registry lazily.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.InternalCore

public object LazyRegistry {
    /**
     * Throws if core is unset; once read, later reassignments of core are not seen.
     */
    public val coreLazy: Lazy<InternalCore?> =
        lazy { core }

    @Volatile
    public lateinit var core: InternalCore
        internal set

    public val configLazy: Lazy<KernelConfig> = lazy { KernelConfig() }

    public val registryLazy: Lazy<ServiceRegistry?> =
        lazy {
            ServiceRegistry.registry
        }
}
