/*
 * Wires event-logging dependencies from the other service objects. createEventLogger pulls app,
 * device, session, settings, tracker, config, request-builder and store singletons, forcing any
 * not yet built, and returns a fresh EventLogger on each call. The sender, tracker and store below
 * are built once and shared.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.DeviceInfo2
import com.moloco.sdk.internal.services.SdkConfig
import com.moloco.sdk.internal.services.SessionTracker
import com.moloco.sdk.internal.services.UserSettings
import com.moloco.sdk.internal.services.events.EventLogger
import com.moloco.sdk.internal.services.events.EventStore
import com.moloco.sdk.internal.services.proto.ProtoRequestBuilder
import com.moloco.sdk.internal.services.usertracker.UserTracker

public object EventTrackerFactory {
    /**
     * Argument order must match the EventLogger constructor. The session comes from
     * HttpServices.sessionLazy, a SessionTracker, not from NetworkServices.sessionLazy.
     */
    public fun createEventLogger(): EventLogger {
        return EventLogger(
            NetworkServices.getAppInfo(),
            HttpServices.sessionLazy.value as SessionTracker,
            NetworkServices.getDeviceInfo(),
            NetworkServices.settingsLazy.value as UserSettings,
            userTrackerLazy.value as UserTracker,
            ConnectivityServices.eventLazy.value as SdkConfig,
            ConnectivityServices.networkLazy.value as ProtoRequestBuilder,
            eventStoreLazy.value as EventStore,
        )
    }

    public val eventSenderLazy: Lazy<EventSender> =
        lazy {
            EventSender(
                HttpServices.getHttpClient(),
                NetworkServices.deviceInfoLazy.value as DeviceInfo2,
                HttpServices.getTransportClient(),
            )
        }

    /**
     * Independent of NetworkServices.trackerLazy; accessing both yields two UserTracker instances.
     */
    public val userTrackerLazy: Lazy<UserTracker> =
        lazy {
            UserTracker()
        }

    public val eventStoreLazy: Lazy<EventStore> =
        lazy {
            EventStore(CoreServices.storageLazy.value)
        }
}
