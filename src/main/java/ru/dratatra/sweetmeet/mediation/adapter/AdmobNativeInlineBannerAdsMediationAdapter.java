/*
 * Loads a standard banner AdView through the Google Mobile Ads SDK and passes its listener
 * callbacks on to the AdsMediationBase given to init. Each loadAd destroys the previous view and
 * replaces it, so only one view is held. getAd returns that view whether or not it has finished
 * loading. A paid-event listener on each view registers revenue under the provider unit's block
 * id, and callers share one instance through getInstance.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class AdmobNativeInlineBannerAdsMediationAdapter extends AdListener implements AdsMediationAdapter
{
    static AdmobNativeInlineBannerAdsMediationAdapter mInstance;

    private Context mContext;
    private Activity mActivity;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private AdView mNativeAd;

    protected HashMap<String, Object> ads = new HashMap<String, Object>();

    private AdmobNativeInlineBannerAdsMediationAdapter()
    {

    }

    public static AdmobNativeInlineBannerAdsMediationAdapter getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new AdmobNativeInlineBannerAdsMediationAdapter();
        }
        return mInstance;
    }

    /**
     * Ignores the key and returns the current view, so every key yields the same banner.
     */
    public Object getAd(String mid)
    {
        return mNativeAd;
    }

    @Override
    public void init()
    {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
        {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext)
    {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd()
    {
        // No null check here: init must have set the mediation context, provider unit and activity
        // before each load.
        mMediationContext.onStartLoad();

        // Destroys the previous view before its reference is overwritten, since nothing here could
        // reach it after that.
        if (mNativeAd != null)
        {
            mNativeAd.destroy();
        }

        // The view is built from the activity, not the stored Context, and always uses the fixed
        // BANNER size.
        AdView adView = new AdView(mActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(mProviderUnit.getBlockId());
        adView.setAdListener(this);
        adView.loadAd(new AdRequest.Builder().build());
        mNativeAd = adView;
        // Captured so paid events still read the place id after removeMediationCallback clears the
        // field.
        final AdsMediationBase mediationContext = mMediationContext;
        adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue)
            {
                // Falls back to the place id unless the provider unit's placement id parses as an
                // int, e.g. "15" gives 15.
                int placementId = mediationContext.getPlaceId();
                try
                {
                    placementId = Integer.parseInt(AdmobNativeInlineBannerAdsMediationAdapter.this.mProviderUnit.getPlacementId());
                }
                catch (Exception e)
                {

                }
                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                // Reads response info from whichever view mNativeAd holds when the event fires. It
                // uses the provider title when that info or its adapter class name is absent.
                String networkName = (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) ?
                        AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();

                AdmobPaidEventData paidEventData = new AdmobPaidEventData(placementId, networkName, mProviderUnit.getBlockId(), revenue, precision);
                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
            }
        });
    }

    public AdView getAd()
    {
        return mNativeAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode)
    {
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode.getMessage());
        }
        if (mMediationContext == null)
        {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded()
    {
        if (mMediationContext == null)
        {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    /**
     * Signals onOpen and then reports the click for the block id; both are skipped once the
     * callback has been removed.
     */
    @Override
    public void onAdClicked()
    {
        if (mMediationContext == null)
        {
            return;
        }
        mMediationContext.onOpen();
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Opening follows the same tap that onAdClicked already reports, so nothing more is sent here.
     */
    @Override
    public void onAdOpened()
    {
        super.onAdOpened();
    }

    @Override
    public void removeMediationCallback()
    {
        // Later listener callbacks return early, while a paid listener already attached keeps the
        // context it captured.
        mMediationContext = null;
    }

    @Override
    public void onAdImpression()
    {
        super.onAdImpression();
    }
}
