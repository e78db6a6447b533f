// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
