/*
 * Bridges one AdMob interstitial request to a Mintegral interstitial video handler, acting both as
 * the Mintegral listener and as the ad object AdMob later shows. loadAd reads the "parameter"
 * server value, builds the handler with the application context, registers this object and starts
 * loading. onVideoLoadSuccess passes this object to AdMob and stores the returned callback, to
 * which show, close, click and show-failure events are forwarded. Load failures go to the load
 * callback instead. loadAd must run before showAd, because the handler only exists after a load
 * with a non-empty parameter.
 */
package ru.dratatra.sweetmeet.mediation.adapter.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ru.dratatra.sweetmeet.SweetMeet;

class AdmobMintegralInterstitialCustomEvent implements InterstitialVideoListener, MediationInterstitialAd {

    private MBInterstitialVideoHandler interstitialHandler;
    private MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    /**
     * Set only in onVideoLoadSuccess, from the value onSuccess returns. The show, close and click
     * handlers read it, so they expect a successful load first.
     */
    private MediationInterstitialAdCallback interstitialAdCallback;

    public AdmobMintegralInterstitialCustomEvent(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.mediationInterstitialAdConfiguration = mediationInterstitialAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    @Override
    public void showAd(@NonNull Context context) {
        // The handler is null if loadAd was never called or stopped at the empty-parameter check.
        interstitialHandler.show();
        Log.d("MINTEGRAL_CUSTOM", "onShow");
    }

    public void loadAd() {
        Log.d("MINTEGRAL_CUSTOM", "onLoad");
        // A missing key and an empty string are both caught by TextUtils.isEmpty, and both fail
        // the load with code 0 and empty messages before any handler is made.
        Bundle bundle = this.mediationInterstitialAdConfiguration.getServerParameters();
        String parameter = bundle.getString("parameter");
        if (TextUtils.isEmpty(parameter)) {
            this.mediationAdLoadCallback.onFailure(new AdError(0, "", ""));
            return;
        }

        String unitId = "place_id";

        // loadAd has no Context argument, so the app-wide context from SweetMeet is used.
        interstitialHandler = new MBInterstitialVideoHandler(SweetMeet.getAppContext(), unitId, parameter);
        // The listener is set before load() so that load results reach this object.
        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        interstitialAdCallback.onAdClosed();
    }

    @Override
    public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        // A single Mintegral show event is reported to AdMob as both an opening and an impression.
        interstitialAdCallback.onAdOpened();
        interstitialAdCallback.reportAdImpression();
    }

    /**
     * Ignored; only onVideoLoadSuccess completes the AdMob load.
     */
    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        interstitialAdCallback.reportAdClicked();
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
        // The Mintegral message becomes the AdError message, with code 1; code 1 is also used for
        // show failures below.
        mediationAdLoadCallback.onFailure(new AdError(1, s, ""));
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        interstitialAdCallback.onAdFailedToShow(new AdError(1, s, ""));
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // The returned callback is the one the show, close and click handlers use.
        interstitialAdCallback = this.mediationAdLoadCallback.onSuccess(this);
    }
}
