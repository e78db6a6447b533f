// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import standin.ads.PlaceholderAds;

/** What the full-screen ads of both generations share: one show over an activity, reported to their callbacks. */
public abstract class FullScreenAd {

    protected String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    /** Set once shown; an ad is shown at most once per load. */
    protected boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /** Covers the activity (or the context's activity) until closed; onClosed runs first for rewards. */
    protected void showOver(Context context, Runnable onOpened, Runnable onClicked, Runnable onClosed) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                FullScreenContentCallback callback = fullScreenContentCallback;
                PlaceholderAds.post(() -> callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown", "com.google.android.gms.ads")));
            }
            return;
        }
        shown = true;
        Activity activity = context instanceof Activity ? (Activity) context : PlaceholderAds.activityOf(context);
        PlaceholderAds.showFullScreen(activity, adUnitId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                    fullScreenContentCallback.onAdImpression();
                }
                if (onPaidEventListener != null) {
                    onPaidEventListener.onPaidEvent(AdValue.none());
                }
                if (onOpened != null) {
                    onOpened.run();
                }
            }

            @Override
            public void onClicked() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdClicked();
                }
                if (onClicked != null) {
                    onClicked.run();
                }
            }

            @Override
            public void onClosed() {
                if (onClosed != null) {
                    onClosed.run();
                }
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
