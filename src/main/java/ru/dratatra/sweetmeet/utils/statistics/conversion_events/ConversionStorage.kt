/*
 * Keeps per-event counters and per-event, per-partner sent flags in a private SharedPreferences
 * file, guarding every access with one lock.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events

import android.content.Context

class ConversionStorage(context: Context) {
    private val prefs = context.getSharedPreferences("conversion_prefs", Context.MODE_PRIVATE)
    private val lock = Any()

    fun incrementEventCount(eventName: String) {
        // The lock makes the read, add and write one step among callers of this instance; apply
        // writes to disk later, but the next getInt already sees the new value.
        synchronized(lock) {
            val currentCount = prefs.getInt(eventName, 0)
            val newCount = currentCount + 1

            prefs.edit().putInt(eventName, newCount).apply()
        }
    }

    fun getEventCount(eventName: String): Int {
        synchronized(lock) {
            return prefs.getInt(eventName, 0)
        }
    }

    fun hasEventBeenSent(eventName: String, partner: String): Boolean {
        synchronized(lock) {
            // The key joins event and partner, so each pair has its own flag; a missing key reads
            // as false.
            return prefs.getBoolean("sent_${eventName}-partner_${partner}", false)
        }
    }

    fun markEventAsSent(eventName: String, partner: String) {
        synchronized(lock) {
            prefs.edit().putBoolean("sent_${eventName}-partner_${partner}", true).apply()
        }
    }
}
