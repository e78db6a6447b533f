/*
 * Loads one unified native ad through the AdMob AdLoader for a single provider unit, and passes
 * the loader's lifecycle callbacks to the AdsMediationBase given to init. Every caller shares one
 * instance from getInstance, and init(context, activity, provider, mediation) must run before
 * loadAd, because loadAd reads the context and the provider unit. A loaded ad becomes the current
 * ad and is also stored in the ads map under the mediation's place id. It gets a paid-event
 * listener that builds an AdmobPaidEventData and registers it with AdmobPaidEventsProvider.
 * removeMediationCallback detaches the mediation so later callbacks are ignored, and destroy
 * forgets the current ad but leaves the map alone.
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
import java.util.Map;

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

public class AdMobNativeAfterMessageAdsMediationAdapter extends AdListener implements AdsMediationAdapter {
    /**
     * Created lazily by getInstance, so every caller shares the same fields and the same ads map.
     */
    static AdMobNativeAfterMessageAdsMediationAdapter mInstance = null;

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Cleared at the start of each loadAd and by destroy, and set only when a native ad arrives;
     * getAd() returns null while it is false.
     */
    private boolean isLoaded = false;

    /**
     * saveAd can store any object under any name, and a loaded native ad is stored under the
     * mediation's place id as a string, so place id 7 gives key "7".
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private UnifiedNativeAd mNativeAd;

    private AdMobNativeAfterMessageAdsMediationAdapter() {}

    public static AdMobNativeAfterMessageAdsMediationAdapter getInstance()
    {
        if (mInstance == null) {
            mInstance = new AdMobNativeAfterMessageAdsMediationAdapter();
        }

        return mInstance;
    }

    public void saveAd(String name, Object ad) {
        ads.put(name, ad);
    }

    public Object getAd(String name) {
        return ads.get(name);
    }

    public UnifiedNativeAd getAd() {
        return isLoaded ? mNativeAd : null;
    }

    public void loadAd() {
        isLoaded = false;
        // Captured before the request so the paid-event callback can still find a place id if
        // removeMediationCallback clears the field before revenue is reported.
        final AdsMediationBase mediation = mMediationContext;


        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        // Needs init to have run, since the block id comes from the provider unit.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mProviderUnit.getBlockId());
        builder
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                        isLoaded = true;
                        if (mMediationContext != null) {
                            // Without an attached mediation the ad is not put in the map, though
                            // it is still kept as the current ad below.
                            ads.put(String.valueOf(mMediationContext.getPlaceId()), unifiedNativeAd);
                        }

                        mNativeAd = unifiedNativeAd;

                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // Prefers the mediation attached now and falls back to the one
                                // captured when loading started.
                                AdsMediationBase current = mMediationContext != null ? mMediationContext : mediation;
                                int pid;
                                try {
                                    // A placement id that parses wins, so "12" gives 12; if it
                                    // does not parse, the mediation's place id is used, and with
                                    // no mediation at all the revenue event is dropped.
                                    pid = Integer.parseInt(mProviderUnit.getPlacementId());
                                }catch (Exception ignored) {
                                    if (current == null) {
                                        return;
                                    }
                                    pid = current.getPlaceId();
                                }
                                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                                // The network name comes from the adapter class that served the ad
                                // when the response info reports one, and otherwise from the
                                // provider unit's title.
                                String networkName = unifiedNativeAd.getResponseInfo() != null && unifiedNativeAd.getResponseInfo().getMediationAdapterClassName() != null
                                        ? AdmobPaidEventsHelper.getNetworkNameByAdapter(unifiedNativeAd.getResponseInfo().getMediationAdapterClassName())
                                        : mProviderUnit.getProviderTitle();
                                AdmobPaidEventData data = new AdmobPaidEventData(pid, networkName, mProviderUnit.getBlockId(), revenue, precision);
                                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), data);
                            }
                        });
                    }
                })
                .withAdListener(this);

        AdLoader adLoader = builder.build();

        Bundle extras = createCustomEventExtras();
        // The request carries the view-id extras for the YandexNative custom event and registers
        // one test device.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("528A3417AAEF5A108C62426DC3BB490A").addCustomEventExtrasBundle(YandexNative.class, extras).build());
    }

    /**
     * Packs four string keys, each paired with a view resource id, into the extras bundle for the
     * YandexNative custom event.
     */
    private Bundle createCustomEventExtras() {
        Bundle extras = new Bundle();
        extras.putInt("sponsored", R.id.content_domain);
        extras.putInt("age", R.id.content_ad_sponsor);
        extras.putInt("warning", R.id.content_warning);
        extras.putInt("favicon", R.id.content_favicon);
        return extras;
    }

    public void init(Context context, Activity activity, AdsProviderUnit provider, AdsMediationBase mediation)
    {
        mMediationContext = mediation;
        mActivity = activity;
        mContext = context;
        mProviderUnit = provider;
    }

    /**
     * Runs only when all four fields are already set, and passes the same values back, so it
     * leaves the state as it was.
     */
    public void init()
    {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Called from onAdOpened, so opening the ad is what gets recorded as an on_ad_click event.
     */
    private void onClickStat()
    {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("mediation", "admob");
        extras.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) extras);
    }

    @Override
    public void onAdClosed() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The error is logged to metrics even when no mediation is attached, while onErrorLoad
        // runs only when one is.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, adError.getMessage());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown();
        // Opening counts both as a show for the mediation and as a click statistic; neither is
        // sent once the mediation is removed.
        onClickStat();
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }

        // Only reports success; the ad itself is recorded by the loaded listener set up in loadAd.
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdClicked() {
        // Unlike the other callbacks, this one reports even with no mediation attached, keyed by
        // the provider unit's block id.
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void removeMediationCallback()
    {
        // Lifecycle callbacks stop reaching the mediation after this, but a paid event for an ad
        // already loaded can still use the mediation captured in loadAd.
        mMediationContext = null;
    }

    /**
     * getAd() returns null until the next load, and entries in the ads map stay until remove is
     * called for them.
     */
    public void destroy() {
        isLoaded = false;
        mNativeAd = null;
    }

    public void remove(String placeName)
    {
        // Drops a saved ad by its key, for example "7" for place id 7; an unknown key changes
        // nothing.
        if (ads != null) {
            ads.remove(placeName);
        }
    }
}
