// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.ads.PlaceholderAds;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        PlaceholderAds.watch(context);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        PlaceholderAds.watch(context);
        PlaceholderAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
