/*
 * Maps a provider enum value to the view holder that builds that provider's inline view, then
 * usually wraps the result in a layout that adds an ads label. Each case passes the raw ad object
 * on, casting it where the holder expects a specific SDK type; a mismatched object in those cases
 * throws ClassCastException. The Facebook native and myTarget holders instead take an Object and
 * return null for a wrong type. A null from any holder stays null through wrapping, and a provider
 * value with no case here also yields null.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.mbridge.msdk.out.MBBannerView;
import com.unity3d.services.banners.BannerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.NativeAd;

public class AdsInlineFactory {

    public AdsInlineFactory() {

    }

    /**
     * Returns the labelled view, the bare view for the two BIGO cases, or null.
     */
    public static View createInlineAdView(Context context, ViewGroup parent, Object adObject, AdsProviderUnit unit, String placementId, AdsMediationBase.Providers provider) {
        View adView = null;

        switch (provider) {
            // The placement id goes only to holders whose signature takes it; the AdMob, MAX,
            // Fyber and BIGO banner cases build without it.
            case FACEBOOK_NATIVE:
                adView = AdsInlineFacebookViewholder.createAdView(context, parent, adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case FACEBOOK_BANNER:
                adView = AdsInlineFacebookBannerViewholder.createAdView(context, parent, adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case PANGLE_NATIVE:
                adView = AdsInlinePangleViewholder.createAdView(context, parent, adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case FACEBOOK_NATIVE_BANNER:
                adView = AdsInlineFacebookNativeBannerViewholder.createAdView(context, parent, adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case ADMOB_NATIVE:
                adView = AdsInlineAdmobViewholder.createAdView(context, parent, adObject, unit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case ADMOB_BANNER:
                adView = AdsInlineAdmobBannerViewholder.createAdView(context, parent, adObject, unit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case YANDEX_NATIVE:
                adView = AdsInlineYandexViewholder.createAdView(context, parent, adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case MY_TARGET_NATIVE:
                adView = AdsInlineMyTargetViewholder.createAdView(context, parent, adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            // The MAX holders return the SDK object itself as the view, so wrapping moves that SDK
            // view into the label frame.
            case MAX_NATIVE:
                adView = AdsInlineMaxNativeViewHolder.createAdView(context, (MaxNativeAdView) adObject, unit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case MAX_BANNER:
                adView = AdsInlineMaxBannerViewHolder.createAdView(context, (MaxAdView) adObject, unit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case UNITY_BANNER:
                adView = AdsInlineUnityBannerViewHolder.createAdView(context, parent, (BannerView) adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case PANGLE_BANNER:
                adView = AdsInlinePangleBannerViewHolder.createAdView(context, (PAGBannerAd) adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case MINTEGRAL_BANNER:
                adView = AdsInlineMintegralBannerViewHolder.createAdView(context, (MBBannerView) adObject, unit, placementId);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            case FYBER_BANNER:
                adView = AdsInlineFyberBannerViewHolder.createAdView(context, parent, (InneractiveAdSpot) adObject, unit);
                adView = wrapWithAdsLabel(context, parent, adView);
                break;
            // Both BIGO cases return the holder's view as is, without the ads label wrapper.
            case BIGO_BANNER:
                adView = AdsInlineBigoBannerViewHolder.createAdView(context, (BannerAd) adObject, unit);
                break;
            case BIGO_NATIVE:
                adView = AdsInlineBigoNativeViewholder.createAdView(context, parent, (NativeAd) adObject, unit, placementId);
                break;
        }

        return adView;
    }

    /**
     * Inflates the label layout against the parent without attaching it, empties its ads_container
     * frame, detaches the view from any current parent and adds it to the frame. A view can have
     * only one parent, so skipping removeView would make addView throw IllegalStateException for
     * an SDK view that is already placed.
     */
    public static View wrapWithAdsLabel(Context context, ViewGroup parent, View view) {

        // A null passes straight through, so a failed ad build stays null for the caller.
        if (view == null)
            return null;

        View adView = LayoutInflater.from(context).inflate(R.layout.view_inline_with_ads_label, parent, false);
        RelativeLayout adFrame = adView.findViewById(R.id.ads_container);
        // Clearing ensures the frame holds only this ad view, whatever the layout put there.
        adFrame.removeAllViews();
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
        adFrame.addView(view);

        return adView;
    }
}
