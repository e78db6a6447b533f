/*
 * Acts as a Google Mobile Ads mediation adapter that hands interstitial requests to a
 * Mintegral-backed custom event. Initialization reports success at once. Each load request builds
 * a new event object, which owns the configuration and load callback and starts its own load. Both
 * version methods return a fixed 1.0.0.
 */
package ru.dratatra.sweetmeet.mediation.adapter.custom;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

public class AdmobMintegralCustomAdapter extends Adapter {

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> list) {
        // Success is reported unconditionally, and the configuration list is ignored, so no
        // per-placement setup happens here.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // No reference is kept here: the event registers itself as the Mintegral listener and
        // later passes itself to AdMob through onSuccess.
        AdmobMintegralInterstitialCustomEvent interstitialCustomEvent = new AdmobMintegralInterstitialCustomEvent(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        interstitialCustomEvent.loadAd();
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        // A fixed value, not read from the Mintegral SDK.
        return new VersionInfo(1, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(1, 0, 0);
    }

}
