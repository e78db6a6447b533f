/*
 * Requests a unified native ad from AdMob for the provider unit given to init, and reports load,
 * error, open and close to the attached AdsMediationBase. One shared instance comes from
 * getInstance, and init must be called before loadAd because the loader is built from the stored
 * context and the provider unit's block id. When the ad arrives it becomes the current ad, it is
 * saved in the ads map under the mediation's place id, and it gets a paid-event listener that
 * sends revenue data to AdmobPaidEventsProvider. removeMediationCallback stops the forwarding, and
 * destroy resets the current ad.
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

public class AdMobNativeDrawerAdsMediationAdapter extends AdListener implements AdsMediationAdapter {
    /**
     * Created lazily by getInstance, so all callers see the same provider unit, mediation and
     * saved ads.
     */
    static AdMobNativeDrawerAdsMediationAdapter mInstance = null;

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Reset to false by loadAd and by destroy, and set to true only in the native-ad loaded
     * callback; it decides whether getAd() returns the ad or null.
     */
    private boolean isLoaded = false;

    /**
     * Holds ads saved by name, including each loaded native ad under the mediation's place id as a
     * string, so place id 3 gives key "3".
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private UnifiedNativeAd mNativeAd;

    private AdMobNativeDrawerAdsMediationAdapter() {}

    public static AdMobNativeDrawerAdsMediationAdapter getInstance()
    {
        if (mInstance == null) {
            mInstance = new AdMobNativeDrawerAdsMediationAdapter();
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
        // Captured at load time, and the paid-event callback reads its place id even if the field
        // is cleared by removeMediationCallback afterwards.
        final AdsMediationBase mediation = mMediationContext;

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Depends on init having set the context and the provider unit whose block id names the ad
        // unit.
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mProviderUnit.getBlockId());
        builder
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        isLoaded = true;
                        if (mMediationContext != null) {
                            // Saved in the map only while a mediation is attached, though the ad
                            // is still kept as the current ad below.
                            ads.put(String.valueOf(mMediationContext.getPlaceId()), unifiedNativeAd);
                        }

                        mNativeAd = unifiedNativeAd;

                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // Starts from the place id of the mediation captured at load time;
                                // a placement id that parses as an integer replaces it, so "12"
                                // gives 12, and a parse failure keeps the place id.
                                int pid = mediation.getPlaceId();
                                try {
                                    pid = Integer.parseInt(mProviderUnit.getPlacementId());
                                }catch (Exception ignored) {}
                                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                                // Uses the network of the mediation adapter class reported in the
                                // response info, or the provider unit's title when none is
                                // reported.
                                String networkName = unifiedNativeAd.getResponseInfo() != null && unifiedNativeAd.getResponseInfo().getMediationAdapterClassName() != null
                                        ? AdmobPaidEventsHelper.getNetworkNameByAdapter(unifiedNativeAd.getResponseInfo().getMediationAdapterClassName())
                                        : mProviderUnit.getProviderTitle();
                                AdmobPaidEventData data = new AdmobPaidEventData(pid, networkName, mProviderUnit.getBlockId(), revenue, precision);
                                // The event is registered under the provider unit's block id.
                                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), data);
                            }
                        });
                    }
                })
                .withAdListener(this);

        AdLoader adLoader = builder.build();

        Bundle extras = createCustomEventExtras();
        // Attaches the YandexNative extras to the request and registers one device as a test
        // device.
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("528A3417AAEF5A108C62426DC3BB490A").addCustomEventExtrasBundle(YandexNative.class, extras).build());
    }

    /**
     * Builds the custom-event extras, mapping four string keys to view resource ids.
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
     * Calls the four-argument init with the values already stored, and only when all of them are
     * set, so the state stays the same.
     */
    public void init()
    {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Used by onAdOpened, so an open is sent to metrics as an on_ad_click event with admob
     * mediation and native type.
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
        // Errors are logged whenever a provider unit is set, and onErrorLoad is called only if a
        // mediation is still attached.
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
        // The mediation hears about the show first; then the click statistic is sent, and both are
        // skipped when no mediation is attached.
        onClickStat();
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }

        // Signals success only; the ad object is kept by the loaded listener in loadAd.
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdClicked() {
        // Sends the click even when no mediation is attached, keyed by the block id.
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void removeMediationCallback()
    {
        // Later lifecycle callbacks become no-ops for the mediation; the paid-event listener keeps
        // the mediation it captured.
        mMediationContext = null;
    }

    /**
     * Forgets the current ad so getAd() returns null, but entries saved in the ads map remain
     * until removed.
     */
    public void destroy() {
        isLoaded = false;
        mNativeAd = null;
    }

    public void remove(String placeName)
    {
        // Removes the ad saved under the given key, such as "3" for place id 3; a missing key
        // changes nothing.
        if (ads != null) {
            ads.remove(placeName);
        }
    }
}
