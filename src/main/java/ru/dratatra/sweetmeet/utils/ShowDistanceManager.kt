/*
 * Holds one process-wide mutable flag, hideDistance, false until set.
 */
package ru.dratatra.sweetmeet.utils

class ShowDistanceManager {
    companion object {
        var hideDistance: Boolean = false
    }
}
