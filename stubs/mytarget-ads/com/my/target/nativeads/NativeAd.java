// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.target.common.CustomParams;
import com.my.target.common.models.IAdLoadingError;
import com.my.target.common.models.NoAdError;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;

import java.util.List;

import standin.ads.PlaceholderAds;

public class NativeAd {

    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner, NativeAd ad);

        /** No ad for the slot; by default told on as the older form with the reason text. */
        default void onNoAd(IAdLoadingError error, NativeAd ad) {
            onNoAd(error.getMessage(), ad);
        }

        default void onNoAd(String reason, NativeAd ad) {
        }

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }

    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private View registered;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers with one placeholder native ad, titled by the slot id. */
    public void load() {
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            // Any slot id above zero fills at once here and zero or less gives no ad, unlike
            // myTarget, which asks its servers on each load.
            if (slotId <= 0) {
                listener.onNoAd(new NoAdError(), this);
                return;
            }
            banner = new NativePromoBanner(String.valueOf(slotId));
            listener.onLoad(banner, this);
        });
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    /** Fills the media and icon views inside the container, reports clicks on the given views, and counts as shown. */
    public void registerView(View container, List<View> clickableViews) {
        registered = container;
        fill(container);
        PlaceholderAds.onClicks(clickableViews, () -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
        // Here onShow comes one post after registering, whether or not the view is on screen,
        // unlike myTarget, which reports a show once the ad is seen.
        PlaceholderAds.post(() -> {
            if (listener != null && registered == container) {
                listener.onShow(this);
            }
        });
    }

    public void registerView(View container) {
        registerView(container, java.util.Collections.singletonList(container));
    }

    public void unregisterView() {
        registered = null;
    }

    private void fill(View view) {
        String slot = String.valueOf(slotId);
        if (view instanceof MediaAdView) {
            PlaceholderAds.fillMedia((ViewGroup) view, slot);
        } else if (view instanceof IconAdView) {
            ImageView icon = new ImageView(view.getContext());
            icon.setImageDrawable(PlaceholderAds.image(slot + "/icon", 64, 64));
            ((ViewGroup) view).removeAllViews();
            ((ViewGroup) view).addView(icon);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                fill(group.getChildAt(i));
            }
        }
    }
}
