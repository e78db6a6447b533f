/*
 * Binds a ready Fyber ad spot's view unit controller into a freshly inflated inline layout.
 * Returns null when the spot is not ready or has no selected controller.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

class AdsInlineFyberBannerViewHolder {

    private static AdsProviderUnit mUnit;

    public AdsInlineFyberBannerViewHolder() {
    }

    public static View createAdView(Context context, ViewGroup parent, InneractiveAdSpot spot, AdsProviderUnit unit) {
        // Stored before the readiness checks, so it is replaced even when null is returned.
        mUnit = unit;

        if (!spot.isReady())
            return null;

        InneractiveAdViewUnitController unitController = (InneractiveAdViewUnitController) spot.getSelectedUnitController();
        if (unitController == null)
            return null;

        View adView = LayoutInflater.from(context).inflate(R.layout.game_inline_ad_fyber, parent, false);
        ViewGroup root = adView.findViewById(R.id.root);
        // The controller renders the banner into the layout's root group; the inflated outer view
        // is what the caller wraps.
        unitController.bindView(root);
        return adView;
    }
}
