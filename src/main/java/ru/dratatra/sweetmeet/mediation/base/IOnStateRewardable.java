/*
 * Contract for setting, removing and checking a reward state listener of type
 * AdsRewardedMediation.IOnRewardStateListener.
 */
package ru.dratatra.sweetmeet.mediation.base;

import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;

public interface IOnStateRewardable {
    void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener);
    void removeOnRewardStateListener();
    boolean isListenerAdded();
}
