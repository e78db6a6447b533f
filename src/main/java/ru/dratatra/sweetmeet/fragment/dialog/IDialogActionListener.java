/*
 * Declares two no-argument callbacks for a positive and a negative action.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

public interface IDialogActionListener {
    void onPositiveClick();
    void onNegativeClick();
}
