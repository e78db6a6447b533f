/*
 * Wraps an AdMob banner AdView in an inflated container. createAdView returns null for any other
 * object, stores the provider unit, and showAd moves the banner into the container's FrameLayout.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

public class AdsInlineAdmobBannerViewholder extends AdsInlineBaseViewholder {

    static public View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit) {
        if (!(ad instanceof AdView))
            return null;
        View convertView = LayoutInflater.from(context)
                .inflate(
                        R.layout.game_inline_ad_admob_banner,
                        parent,
                        false
                );
        setProviderUnit(providerUnit);
        showAd(((AdView) ad), convertView);
        return  convertView;
    }

    private static void showAd(AdView ad, View convertView) {
        final FrameLayout adLayout = convertView.findViewById(R.id.inline_banner_adview);

        if (ad != null) {
            // Clears any children the inflated layout placed in the frame, so the banner is its
            // only child.
            adLayout.removeAllViews();

            // A View may have only one parent, and addView throws IllegalStateException if the
            // banner is still attached elsewhere, so it is detached first.
            if(ad.getParent() != null) {
                ((ViewGroup)ad.getParent()).removeView(ad);
            }
            adLayout.addView(ad);
        }
    }

}
