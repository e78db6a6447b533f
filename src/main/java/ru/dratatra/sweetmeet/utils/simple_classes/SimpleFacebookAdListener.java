/*
 * Implements every Facebook ads AdListener callback with an empty body, so callers can subclass it
 * and override only the events they need.
 */
package ru.dratatra.sweetmeet.utils.simple_classes;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class SimpleFacebookAdListener implements AdListener {

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
