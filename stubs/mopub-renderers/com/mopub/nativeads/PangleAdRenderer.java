// Stand-in for the MoPub mediation renderers that are not served (Pangle, Yandex, newer AdMob adapters): only the members this app calls.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders Pangle native ads that MoPub mediates into the binder's layout. The Pangle adapter for MoPub
 * is not in the build, so MoPub hands it no ad of that network: it supports none.
 */
public class PangleAdRenderer implements MoPubAdRenderer<BaseNativeAd> {

    private final PangleAdViewBinder viewBinder;

    public PangleAdRenderer(PangleAdViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        return false;
    }
}
