/*
 * Callbacks a geo permission screen uses to report the user's choice.
 */
package ru.dratatra.sweetmeet.fragment.permissions;

public interface OnPermissionsResolveListener {

    void onResolveScreenShow(Resolve resolve);
    void onPermissionGranted();
    void onPermissionDecline();
    void onPermissionSkip();
}
