// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(AdError adError);

    void reportAdImpression();

    void reportAdClicked();
}
