/*
 * Exposes two app-wide Boolean flags: whether new local notifications are enabled, and whether the
 * app was started from the messenger. Each get and set goes straight to SharedPrefs, so this class
 * keeps no copy of either value.
 */
package ru.dratatra.sweetmeet.utils.localnotifications

import ru.dratatra.sweetmeet.utils.SharedPrefs

class LocalNotificationNew {

    companion object {

        /**
         * These keys must stay unchanged, or values stored earlier are no longer found.
         */
        private const val newNotificationsEnabledKey = "KEY_LOCAL_NOTIFICATIONS_NEW_ENABLED"
        private const val startFromMessengerKey = "KEY_START_FROM_MESSENGER"

        var enabled: Boolean
            get() {
                return SharedPrefs.getInstance().getBoolean(newNotificationsEnabledKey)
            }
            set(value) {
                SharedPrefs.getInstance().set(newNotificationsEnabledKey, value)
            }

        var isStartFromMessenger: Boolean
            get() {
                return SharedPrefs.getInstance().getBoolean(startFromMessengerKey)
            }
            set(value) {
                SharedPrefs.getInstance().set(startFromMessengerKey, value)
            }
    }
}
