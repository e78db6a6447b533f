/*
 * Loads one Yandex native ad through a NativeAdLoader, reports the load's start, success or
 * failure to an AdsMediationBase, and keeps each loaded ad both as the adapter's current ad and in
 * a map keyed by place id. The four-argument init must run before loadAd, since loadAd
 * dereferences the mediation context and provider unit without checks. Load results arrive on this
 * object as the NativeAdLoadListener, and each callback checks the mediation context because
 * removeMediationCallback and destroy set it to null. The event listener methods have empty
 * bodies, so clicks and impressions are not forwarded to mediation.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.Statistic;

public class YandexNativeMediationAdapter implements AdsMediationAdapter, NativeAdLoadListener, NativeAdEventListener
{
    /**
     * Receives start, success, error and state calls; null after removeMediationCallback or
     * destroy, so every callback that uses it checks for null first.
     */
    private AdsMediationBase mMediationContext;

    private AdsProviderUnit mProviderUnit;

    /**
     * Loaded ads keyed by the text form of the mediation place id; getAd(String) returns null for
     * a place with no entry.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Most recently loaded ad, returned by getAd() whatever the place.
     */
    private NativeAd mNativeAd;

    @Override
    public void init()
    {
        // The no-argument form cannot supply the provider unit or mediation context, so it throws
        // at once instead of leaving the adapter half set up.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context activityContext, Activity activityCallback, AdsProviderUnit progider, AdsMediationBase mediationContext)
    {
        // Only the mediation context and provider unit are kept; both context arguments are
        // ignored, because loadAd builds its loader on the application context.
        mMediationContext = mediationContext;
        mProviderUnit = progider;
    }

    @Override
    public void loadAd()
    {
        // Mediation is told a load has started before the request goes out, and the block id is
        // registered with the paid events provider under the same id the request uses.
        mMediationContext.onStartLoad();

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // The listener is set before loadAd so the result callbacks reach this adapter.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(SweetMeet.getAppContext());
        nativeAdLoader.setNativeAdLoadListener(this);

        final NativeAdRequestConfiguration nativeAdRequestConfiguration = new NativeAdRequestConfiguration.Builder(mProviderUnit.getBlockId()).build();
        nativeAdLoader.loadAd(nativeAdRequestConfiguration);
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd)
    {
        // The ad is kept before the null check, so a load that finishes after
        // removeMediationCallback still sets the current ad, though onLoadAd then skips the
        // place-id map.
        onLoadAd(nativeAd);

        if (mMediationContext == null)
            return;

        // The network reported to mediation is always the provider unit's title, not a name taken
        // from the response.
        String networkName = mProviderUnit.getProviderTitle();

        mMediationContext.onSuccessLoad(YandexNativeMediationAdapter.this, networkName);
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError)
    {
        // The error goes to metrica even after mediation is detached, with a null place id in that
        // case; it is skipped only once destroy has cleared the unit.
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    adRequestError.getDescription(),
                    adRequestError.getCode());
        }

        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdClicked()
    {

    }

    @Override
    public void onLeftApplication()
    {

    }

    @Override
    public void onReturnedToApplication()
    {

    }

    @Override
    public void onImpression(@Nullable ImpressionData impressionData)
    {

    }

    @Override
    public void removeMediationCallback()
    {
        // Detaches mediation without clearing stored ads, so a later load result still updates the
        // current ad and logs errors but reports nothing.
        mMediationContext = null;
    }

    @Override
    public void destroy()
    {
        // Clears the map and drops every reference; the NativeAd object itself is only
        // dereferenced here, no destroy call is made on it.
        if (ads != null)
        {
            ads.clear();
        }

        mMediationContext = null;
        mProviderUnit = null;
        mNativeAd = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail()
    {
        // Needs the provider unit, so it must be called between init and destroy.
        HashMap<String, String> info = new HashMap<>();

        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());

        return info;
    }

    public void saveAd(String placeId, Object ad)
    {
        // A second ad for the same place id replaces the first.
        ads.put(placeId, ad);
    }

    public void remove(String placeId)
    {
        if (ads != null)
        {
            ads.remove(placeId);
        }
    }

    @Override
    public Object getAd(String placeId)
    {
        return ads.get(placeId);
    }

    private void onLoadAd(NativeAd nativeAd)
    {
        // Counter 1009 is incremented on every successful load, whether or not mediation is still
        // attached.
        Statistic.getInstance().increment(1009);

        if (mMediationContext != null)
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);

        mNativeAd = nativeAd;
    }

    public void setAd(NativeAd nativeAd, String placeId)
    {
        // Same as saveAd with the arguments in the other order, but typed to a NativeAd.
        ads.put(placeId, nativeAd);
    }

    @Override
    public void setHiddenAd(Object ad) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public NativeAd getAd()
    {
        return mNativeAd;
    }

    @Override
    public void setShowState()
    {
        // The SHOWN state is set only while mediation is attached; after detaching, the call does
        // nothing.
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }
}
