/*
 * Single no-argument callback signalling that a location has been received.
 */
package ru.dratatra.sweetmeet.utils;

public interface OnLocationCallback {
    void onLocationReceived();
}
