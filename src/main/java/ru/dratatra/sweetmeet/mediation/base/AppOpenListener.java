/*
 * Callbacks through which the app-open ad flow reports its outcome.
 */
package ru.dratatra.sweetmeet.mediation.base;

public interface AppOpenListener
{
    void onFailed();
    void onDismiss();
}
