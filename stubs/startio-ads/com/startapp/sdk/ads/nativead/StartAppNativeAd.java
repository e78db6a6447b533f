// Stand-in for the Start.io (StartApp) SDK (not served): only the members this app calls.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    /** Answers with as many placeholder native ads as the preferences ask for. */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        standin.ads.PlaceholderAds.post(() -> {
            nativeAds.clear();
            for (int i = 1; i <= Math.max(1, preferences.adsNumber); i++) {
                nativeAds.add(new NativeAdDetails("Start.io native ad " + i));
            }
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
