// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Map;

import standin.ads.PlaceholderAds;

/** A loaded native ad of either API: binding fills the part views, reports taps as clicks and counts as shown. */
public class NativeGenericAd {

    final String adUnitId;
    private final NativeAdType adType;
    private NativeAdEventListener listener;

    NativeGenericAd(String adUnitId, NativeAdType adType) {
        this.adUnitId = adUnitId;
        this.adType = adType;
    }

    public NativeAdAssets getAdAssets() {
        return new NativeAdAssets(adUnitId);
    }

    public NativeAdType getAdType() {
        return adType;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /** The older name of setNativeAdEventListener. */
    public void setAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    void bind(NativeAdView container, Map<NativeAdView.Part, View> parts) throws NativeAdException {
        if (container == null) {
            throw new NativeAdException("No view to bind the ad to");
        }
        NativeAdAssets assets = getAdAssets();
        setText(parts.get(NativeAdView.Part.TITLE), assets.getTitle());
        setText(parts.get(NativeAdView.Part.BODY), assets.getBody());
        setText(parts.get(NativeAdView.Part.DOMAIN), assets.getDomain());
        setText(parts.get(NativeAdView.Part.SPONSORED), assets.getSponsored());
        setText(parts.get(NativeAdView.Part.WARNING), assets.getWarning());
        setText(parts.get(NativeAdView.Part.AGE), assets.getAge());
        setText(parts.get(NativeAdView.Part.CALL_TO_ACTION), assets.getCallToAction());
        setText(parts.get(NativeAdView.Part.PRICE), assets.getPrice());
        setImage(parts.get(NativeAdView.Part.ICON), assets.getIcon());
        setImage(parts.get(NativeAdView.Part.FAVICON), assets.getFavicon());
        View media = parts.get(NativeAdView.Part.MEDIA);
        if (media instanceof MediaView) {
            PlaceholderAds.fillMedia((MediaView) media, adUnitId);
        }
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
                listener.onLeftApplication();
                listener.onAdLeftApplication();
            }
        };
        container.setOnClickListener(click);
        for (NativeAdView.Part part : new NativeAdView.Part[]{NativeAdView.Part.TITLE, NativeAdView.Part.CALL_TO_ACTION,
                NativeAdView.Part.MEDIA, NativeAdView.Part.ICON}) {
            View view = parts.get(part);
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        // The impression is reported on the next posted task right after binding, with zero
        // revenue; the real SDK reports an impression only once the ad view is actually visible on
        // screen.
        PlaceholderAds.post(() -> {
            if (listener != null) {
                listener.onImpression(new ImpressionData("{\"adUnitId\":\"" + adUnitId + "\",\"revenue\":\"0\"}"));
            }
        });
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private static void setImage(View view, NativeAdImage image) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(image.getBitmap());
        }
    }
}
