/*
 * Declares two no-argument callbacks, onRewardClick and onCloseClick, for implementers.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

public interface IFeedMutualRewardActionListener {
    void onRewardClick();

    void onCloseClick();
}
