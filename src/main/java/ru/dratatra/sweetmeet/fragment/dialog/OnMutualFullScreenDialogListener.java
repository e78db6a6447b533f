/*
 * Single-method callback with no arguments, invoked through onChangeDecition.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

public interface OnMutualFullScreenDialogListener {
    void onChangeDecition();
}
