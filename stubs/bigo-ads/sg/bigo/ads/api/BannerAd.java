// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

import android.view.View;

import standin.ads.PlaceholderAds;

public class BannerAd extends Ad {

    private View adView;

    BannerAd(String slotId) {
        super(slotId);
    }

    /** The banner, made on first call; it counts as shown when attached to a window. */
    public View adView() {
        if (adView == null) {
            adView = PlaceholderAds.bannerView(PlaceholderAds.applicationContext(), slotId, 320, 100, this::clicked);
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    shown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }
}
