/*
 * Listener with a single no-argument close callback.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

public interface OnRequestPhotoDialogListener {
    void close();
}
