/*
 * Callback reporting whether the location permission was granted or declined.
 */
package ru.dratatra.sweetmeet.utils;

public interface OnLocationCheckPermissionCallback {
    void onPermissionGranted();
    void onPermissionDecline();
}
