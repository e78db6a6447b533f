/*
 * Listener with two no-argument callbacks: profile entry and close.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

public interface OnMyProfileAttentionDialogListener {
    void onProfileEnter();
    void close();
}
