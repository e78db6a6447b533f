/*
 * Acts as an AppLovin MAX interstitial adapter that loads a Yandex native ad and displays it in
 * the app's own YandexNativeAdActivity. A load reads the Yandex unit id and a local "place_id"
 * extra, then starts a NativeAdLoader with this adapter as its listener. onAdLoaded hands the
 * native ad to the current adapter of the loader found by that place id, attaches an event
 * listener and reports the ad loaded. Show launches the activity with the place and provider ids
 * and at once reports the ad displayed and hidden. State lives in fields, so show relies on a
 * prior load for placeId and maxListener.
 */
package ru.dratatra.sweetmeet.mediation.adapter.custom;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import ru.dratatra.sweetmeet.activity.ad.YandexNativeAdActivity;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class MaxYandexMediationAdapter extends MediationAdapterBase implements MaxInterstitialAdapter, NativeAdLoadListener {

    private NativeAdLoader yandexAds = null;
    private NativeAd nativead = null;
    private NativeAdRequestConfiguration adLoaderConfiguration = null;
    private MaxInterstitialAdapterListener maxListener = null;
    private String unitId = null;
    /**
     * Sent as the template_id extra; nothing in this class changes it, so the value sent is 0.
     */
    private int templateId = 0;
    private String placeId = "";
    private String providerId = "";

    public MaxYandexMediationAdapter(final AppLovinSdk parentSdk) {
        super(parentSdk);
    }

    @Override
    public String getAdapterVersion() {
        return "0.0.0.0.1";
    }

    @Override
    public String getSdkVersion() {
        return MobileAds.getLibraryVersion();
    }

    @Override
    public void initialize(final MaxAdapterInitializationParameters parameters, final Activity activity, final OnCompletionListener onCompletionListener) {
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.DOES_NOT_APPLY, "");
    }

    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters
                                           parameters, Activity activity, MaxInterstitialAdapterListener listener) {

        unitId = parameters.getThirdPartyAdPlacementId();
        // The value is cast to String; if the key is absent, placeId becomes null and is later
        // used as the loader lookup key.
        placeId = (String) parameters.getLocalExtraParameters().get("place_id");
        adLoaderConfiguration = new NativeAdRequestConfiguration.Builder(unitId).build();
        yandexAds = new NativeAdLoader(activity);
        yandexAds.setNativeAdLoadListener(this);
        // The listener is stored before loadAd so that the load callbacks can report through it.
        maxListener = listener;
        yandexAds.loadAd(adLoaderConfiguration);
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // Every Yandex load error maps to INTERNAL_ERROR, and the AdRequestError details are
        // dropped.
        maxListener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativead) {
        this.nativead = nativead;
        // The lookup uses the placeId stored by loadInterstitialAd, so it depends on that call
        // having run first.
        FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placeId).getCurrentAdapter().setHiddenAd(nativead);
        this.nativead.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {
                // Clicks reach MAX when the user leaves the app, not from onAdClicked, which does
                // nothing.
                maxListener.onInterstitialAdClicked();
            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {

            }
        });
        // Loaded is reported only after the ad has been handed over and its event listener
        // attached.
        maxListener.onInterstitialAdLoaded();
    }

    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {

        // provider_id is read at show time, while place_id was read at load time.
        providerId = (String) parameters.getLocalExtraParameters().get("provider_id");

        Intent intent = new Intent(activity, YandexNativeAdActivity.class);
        intent.putExtra("template_id", templateId);
        intent.putExtra("keyAdInStore", placeId);

        intent.putExtra("providerId", providerId);
        // The same placeId is sent under both keyAdInStore and placement_id.
        intent.putExtra("placement_id", placeId);
        intent.putExtra("source", "max_custom_yandex_mediation");
        ((ReferrerActivity) activity).startActivityWithReferrer(intent);

        // Displayed and hidden are both reported right after the activity starts, so MAX treats
        // the ad as closed before the user dismisses it. Both go to the stored load listener, not
        // the show argument.
        maxListener.onInterstitialAdDisplayed();
        maxListener.onInterstitialAdHidden();
    }

    /**
     * Nothing is released; the loader, the native ad and the listener stay referenced by the
     * fields.
     */
    @Override
    public void onDestroy() {

    }
}
