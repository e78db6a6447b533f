/*
 * Keeps one shared AdMob native-ad loader for a mediation group, along with a cache of loaded
 * native ads keyed by string. init only stores the context, activity, provider unit and group.
 * loadAd then builds an AdLoader for the unit's block id, passes extras for the YandexNative
 * custom event, and uses this object as the AdListener. Each arriving native ad becomes the
 * current ad for getAd(), is cached under the group's place id, and gets a paid-event listener
 * that reports revenue to AdmobPaidEventsProvider by block id. Opens send a MetricaManager click
 * event; clicks go to AdmobPaidEventsProvider.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.admob.mobileads.YandexNative;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Адаптер для управления nativeads объявлениями в рамках группы mediation для AdMob
 */

public class AdMobNativeAdsMediationAdapter extends AdListener implements AdsMediationAdapter {
    /**
     * Текущий инстанс класса
     */
    static AdMobNativeAdsMediationAdapter mInstance = null;
    /**
     * UnifiedNativeAd
     */
    private UnifiedNativeAd mNativeAd;
    /**
     * Интерфейс, описывающий группу провайдера
     */
    private AdsMediationBase mMediationContext;
    /**
     * Контекст
     */
    private Context mContext;
    /**
     * Активити
     */
    private Activity mActivity;
    /**
     * Информация о провайдере
     */
    private AdsProviderUnit mProviderUnit;
    /**
     * Флаг, показывающий загружена реклама или нет
     */
    private boolean isLoaded = false;

    /**
     * Коллекции с загруженной рекламой
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Конструктор
     */
    private AdMobNativeAdsMediationAdapter() {

    }

    /**
     * Получить singleton
     */
    public static AdMobNativeAdsMediationAdapter getInstance() {
        // Created lazily, so every caller shares one object, its cache and the fields from the
        // last init.
        if (mInstance == null) {
            mInstance = new AdMobNativeAdsMediationAdapter();
        }
        return mInstance;
    }

    /**
     * Сохранить загруженную рекламу
     */
    public void saveAd(String key, Object ad) {
        // An existing entry under the same key is replaced.
        ads.put(key, ad);
    }

    @Override
    public Object getAd(String key) {
        // Reads only the cache, so an unknown key gives null.
        return ads.get(key);
    }

    @Override
    public UnifiedNativeAd getAd() {

        // isLoaded is false from the start of each loadAd until a native ad arrives, and after
        // destroy, so during those times this returns null even if an older ad is still held.
        if (isLoaded) {
            return mNativeAd;
        } else {
            return null;
        }
    }

    @Override
    public void loadAd() {
        isLoaded = false;
        // Captured at load start for the paid listener. The cache step below reads the live field
        // instead.
        final AdsMediationBase loadedMediationContext = mMediationContext;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }


        // This uses mContext and mProviderUnit, so init must have run. A new loader is built on
        // every call.
        AdLoader adLoader = new AdLoader.Builder(mContext, mProviderUnit.getBlockId())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        isLoaded = true;
                        if (mMediationContext != null) {
                            // Cached under the place id as a string (place 5 gives "5"), replacing
                            // any earlier ad for that place. With no group nothing is cached, but
                            // the ad still becomes current.
                            ads.put(String.valueOf(mMediationContext.getPlaceId()), unifiedNativeAd);
                        }
                        mNativeAd = unifiedNativeAd;


                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                int placementId;
                                // The group's place id is the fallback. A numeric placement id on
                                // the unit replaces it: "17" gives 17, while a non-numeric value
                                // is caught and the place id stays.
                                placementId = loadedMediationContext.getPlaceId();

                                try {
                                    placementId = Integer.parseInt(mProviderUnit.getPlacementId());
                                } catch (Exception ignored) {
                                }

                                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());

                                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                                String providerName;
                                // The network name comes from the response's mediation adapter
                                // class when there is one; otherwise it is the unit's provider
                                // title.
                                if (unifiedNativeAd.getResponseInfo() != null && unifiedNativeAd.getResponseInfo().getMediationAdapterClassName() != null)
                                    providerName = AdmobPaidEventsHelper.getNetworkNameByAdapter(unifiedNativeAd.getResponseInfo().getMediationAdapterClassName());
                                else
                                    providerName = mProviderUnit.getProviderTitle();

                                AdmobPaidEventData admobPaidEventData = new AdmobPaidEventData(placementId, providerName,
                                        mProviderUnit.getBlockId(), revenue, precision);

                                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), admobPaidEventData);
                            }
                        });

                    }
                })
                .withAdListener(this)
                .build();

        Bundle myExtras = createCustomEventExtras();
        // The extras are attached for the YandexNative custom event class only.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("528A3417AAEF5A108C62426DC3BB490A").addCustomEventExtrasBundle(YandexNative.class, myExtras).build());
    }

    private Bundle createCustomEventExtras() {
        // Each fixed key carries a view id from R.id for the custom event.
        Bundle myExtras = new Bundle();
        myExtras.putInt("sponsored", R.id.content_domain);
        myExtras.putInt("age", R.id.content_ad_sponsor);
        myExtras.putInt("warning", R.id.content_warning);
        myExtras.putInt("favicon", R.id.content_favicon);
        return myExtras;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        // Only stores references; nothing is built until loadAd.
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void init() {
        // Re-applies the stored values only when all four are present. Since init builds nothing,
        // this changes no state.
        if (mContext == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mProviderUnit == null) {
            return;
        }
        if (mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onAdClosed() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError i) {
        // The parent handler runs first, then the error is logged for the unit, and only then is
        // the group notified.
        super.onAdFailedToLoad(i);
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, i.getMessage());
        }

        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();

    }


    @Override
    public void onAdOpened() {
        // Without a group, neither onShown nor the click statistic is sent.
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown();
        // For native ads, opening is counted as a click. The provider click event is sent by
        // onAdClicked.
        onClickStat();
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onSuccessLoad();
    }


    @Override
    public void onAdClicked() {
        // Here the click is reported only to AdmobPaidEventsProvider, by block id.
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    private void onClickStat() {
        // Sends a single ADS event of type native; unlike the interstitial adapter, no ADS_NEW
        // event is sent.
        HashMap<String, Object> advertInfo = new HashMap<>();
        advertInfo.put("mediation", "admob");
        advertInfo.put("type", "native");

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_click",
                advertInfo
        );
    }

    @Override
    public void removeMediationCallback() {
        // After this, the lifecycle callbacks and caching in loadAd skip the group.
        mMediationContext = null;
    }

    @Override
    public void onAdImpression() {

    }

    public void destroy() {
        // Clears only the current ad. Cached entries stay until remove is called for their key.
        isLoaded = false;
        mNativeAd = null;
    }

    public void remove(String adKey) {
        // Removing a key that is not present leaves the cache unchanged.
        if (ads != null) {
            ads.remove(adKey);
        }
    }

}
