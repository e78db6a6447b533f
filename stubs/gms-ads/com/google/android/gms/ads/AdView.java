// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** A banner view: shows the placeholder for its unit once loaded, counts as shown when on screen, reports taps. */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void loadAd(AdRequest request) {
        PlaceholderAds.post(() -> {
            if (!PlaceholderAds.canFill(adUnitId)) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
                return;
            }
            removeAllViews();
            addView(PlaceholderAds.bannerView(getContext(), adUnitId, adSize.getWidth(), adSize.getHeight(), () -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            }));
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (isAttachedToWindow()) {
                shown();
            }
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }

    /**
     * Empty in this stub, as is resume(); in the SDK, pause stops ad refresh and resume restarts
     * it.
     */
    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            shown();
        }
    }

    private void shown() {
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            // Always reports zero; the SDK reports the estimated value the impression earned.
            onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_UNKNOWN, "USD", 0));
        }
    }
}
