/*
 * Single-method callback that hands back a String result through onDone.
 */
package ru.dratatra.sweetmeet.utils;

public interface ThreadStatisticsCallback {
    void onDone(String result);
}
