/*
 * Declares what a screen provides for its want-here view and banner: setup, update, show or hide,
 * fetch, the banner button click and the last-request time.
 */
package ru.dratatra.sweetmeet.interfaces;

import android.view.View;

public interface WantHere {
    void initWantHereView(View view);
    void initWantHereBanner();
    void updateWantHereView();
    void showWantHereBanner();
    void hideWantHereView();
    void fetchWantHere();

    void wantWhereBannerButtonClick();

    void setWantHereLastRequestTime(long currentTimeMillis);
}
