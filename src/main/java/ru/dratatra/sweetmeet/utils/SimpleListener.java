/*
 * Package-private single-method callback that passes a long seconds value to onDone.
 */
package ru.dratatra.sweetmeet.utils;

interface SimpleListener {
    public void onDone(long seconds);
}
