/*
 * Wraps an AppLovin MAX banner view as a mediation adapter. init stores the context, activity,
 * provider unit and mediation callback. loadAd builds a fresh adaptive-height MaxAdView; when the
 * unit has an Amazon placement id, it first runs an Amazon bid request and attaches the response
 * or error to the view before MAX loading starts. MAX listener callbacks then report load results,
 * display, clicks and paid revenue to the mediation callback and to the paid-events and logging
 * providers. getAd hands out the view only after onAdLoaded has set isLoaded, and destroy or
 * removeMediationCallback detach the callback so later callbacks skip reporting to it.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MaxMediationAdapter;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

import sg.bigo.ads.a.AdsHelper;

public class MaxInlineBannerAdAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdViewAdListener, MaxAdRevenueListener {

    private Context mContext;
    private Activity mActivity;

    /**
     * Last ad delivered by onAdLoaded; getEventsInfoDetail reads its network name, so that method
     * expects a successful load first.
     */
    private MaxAd ad;
    private MaxAdView maxAdView;
    private AdsProviderUnit mProviderUnit;

    /**
     * Reset at the start of each loadAd and set by onAdLoaded; it gates getAd so a view still
     * loading is not returned.
     */
    private boolean isLoaded = false;

    /**
     * Callback into the mediation layer, nulled by destroy and removeMediationCallback; every
     * method that reports through it checks for null first.
     */
    private AdsMediationBase mMediationContext;
    /**
     * Views keyed by tag: onAdLoaded stores the current view under the string form of the place
     * id, and saveAd and getAd(String) write and read it directly.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Drops every reference and destroys the current view; loadAd afterwards needs init again,
     * because it reads the provider unit and activity.
     */
    @Override
    public void destroy() {
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;

        if (maxAdView != null) {
            maxAdView.destroy();
            maxAdView = null;
        }
    }

    /**
     * Reports the last loaded ad's network and a block id: the MAX ad unit id when the network is
     * AppLovin's exchange or AppLovin itself (compared ignoring case), otherwise the network's own
     * placement; the Amazon override used by the callbacks is not applied here.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> result = new HashMap<>();
        result.put("networkName", ad.getNetworkName());
        result.put("blockId", (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement());
        return result;
    }

    /**
     * Calls the four-argument init with the stored values only when all four are set; that
     * overload just reassigns the same fields.
     */
    @Override
    public void init() {
        if (mContext != null &&
                mActivity != null &&
                mProviderUnit != null &&
                mMediationContext != null)
            init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        // Cleared first so getAd returns null while the new request is in flight.
        isLoaded = false;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The previous view is destroyed and replaced rather than reloaded, so a view handed out
        // earlier stops being the current one.
        if (maxAdView != null) {
            maxAdView.destroy();
        }

        maxAdView = new MaxAdView(mProviderUnit.getBlockId(), mActivity);

        // Height is MAX's adaptive banner height for this activity in dp, converted to pixels; the
        // width fills the parent.
        MaxAdFormat adFormat = MaxAdFormat.BANNER;
        int height = adFormat.getAdaptiveSize(mActivity).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(mActivity, height);

        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        // Marks the request as adaptive, matching the height computed above.
        maxAdView.setExtraParameter("adaptive_banner", "true");
        maxAdView.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_black_v2));
        // With auto refresh stopped, the banner changes only when loadAd is called again.
        maxAdView.stopAutoRefresh();

        // Listeners are attached before any loadAd call on this view, so no load callback is
        // missed.
        maxAdView.setListener(this);
        maxAdView.setRevenueListener(this);

        // Amazon bidding runs only for a non-null, non-empty Amazon placement id; otherwise MAX
        // loads at once.
        if (mProviderUnit.getAmazonPlacementId() != null && !mProviderUnit.getAmazonPlacementId().isEmpty()) {
            // The single Amazon size uses the format's fixed banner dimensions, not the adaptive
            // height given to the view.
            final DTBAdSize[] sizes = new DTBAdSize[]{
                    new DTBAdSize(
                            adFormat.getSize().getWidth(),
                            adFormat.getSize().getHeight(),
                            mProviderUnit.getAmazonPlacementId())
            };

            DTBAdNetworkInfo adNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.MAX);
            DTBAdRequest mDTBAdRequest = new DTBAdRequest(adNetworkInfo);
            mDTBAdRequest.setSizes(sizes);
            // Records which view this request belongs to. If loadAd runs again before Amazon
            // answers, maxAdView points to a newer view, so the stale callback returns without
            // loading and only the latest request starts a MAX load.
            final MaxAdView requestView = maxAdView;
            mDTBAdRequest.loadAd(new DTBAdCallback() {
                @Override
                public void onFailure(@NonNull AdError adError) {
                    if (requestView != maxAdView) {
                        return;
                    }
                    // After an Amazon failure the MAX load still starts, with the error attached
                    // under this local extra key.
                    maxAdView.setLocalExtraParameter("amazon_ad_error", adError);
                    maxAdView.loadAd();
                }

                @Override
                public void onSuccess(@NonNull DTBAdResponse dtbAdResponse) {
                    if (requestView != maxAdView) {
                        return;
                    }
                    // On success the Amazon response is attached under its own key before MAX
                    // loading begins.
                    maxAdView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                    maxAdView.loadAd();
                }
            });
        } else {
            maxAdView.loadAd();
        }
    }

    /**
     * Null before onAdLoaded and again as soon as a new loadAd starts.
     */
    @Override
    public MaxAdView getAd() {
        return isLoaded ? maxAdView : null;
    }

    /**
     * Overwrites any entry already stored under the same tag.
     */
    public void saveAd(String tag, Object ad) {
        ads.put(tag, ad);
    }

    @Override
    public Object getAd(String tag) {
        return ads.get(tag);
    }

    /**
     * No hidden-ad handling: the setter ignores its argument and getHiddenAd always returns null.
     */
    @Override
    public void setHiddenAd(Object hiddenAd) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Detaches only the callback; the view and provider unit remain, so failures are still logged
     * and clicks still call sendLeaveFromAds.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Set before the null check, so getAd serves the view even when no callback is attached to
        // hear about the load.
        isLoaded = true;
        if (mMediationContext == null) {
            return;
        }

        // Registers the unit's block id with the paid-events provider; onAdRevenuePaid later posts
        // revenue under the same id.
        MediationPaidEventsProvider.getInstance().registerForEvent(
                mProviderUnit.getBlockId()
        );

        this.ad = ad;
        ads.put(String.valueOf(mMediationContext.getPlaceId()), maxAdView);

        final String provider = ad.getNetworkName();
        // AppLovin's exchange or AppLovin itself yields the MAX ad unit id, and any other network
        // yields its own placement. Any network whose lowercased name contains "amazon" is then
        // replaced by the unit's Amazon placement id.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
        if (ad.getNetworkName().toLowerCase().contains("amazon")) {
            blockId = mProviderUnit.getAmazonPlacementId();
        }

        mMediationContext.onSuccessLoad(this, provider, blockId);
    }

    /**
     * The error message and code are logged whenever the provider unit exists, with a null place
     * id if the callback is detached; only an attached callback receives onErrorLoad.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    error.getMessage(),
                    error.getCode()
            );
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    /**
     * Display failures take the same path and are reported to the mediation layer as load errors.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    error.getMessage(),
                    error.getCode()
            );
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (mMediationContext == null) {
            return;
        }

        // Same block id rule as onAdLoaded, including the Amazon override.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") ||  ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
        if (ad.getNetworkName().toLowerCase().contains("amazon")) {
            blockId = mProviderUnit.getAmazonPlacementId();
        }

        mMediationContext.onShown(
                ad.getNetworkName(),
                blockId
        );
    }

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdClicked(MaxAd ad) {
        // The block id is computed before the null checks. The click log needs both callback and
        // provider unit, while sendLeaveFromAds runs on every click.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
        if (ad.getNetworkName().toLowerCase().contains("amazon")) {
            blockId = mProviderUnit.getAmazonPlacementId();
        }

        if (mMediationContext != null && mProviderUnit != null) {
            // The place's event object is fetched or created by place id and combined with group,
            // placement id, network and block id for the click log.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();
            AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId(blockId)
                    .sendLogAdClicked();
        }

        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (mMediationContext == null) {
            return;
        }

        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
        if (ad.getNetworkName().toLowerCase().contains("amazon")) {
            blockId = mProviderUnit.getAmazonPlacementId();
        }

        // The placement id string goes through Integer.parseInt, so a non-numeric id throws
        // NumberFormatException here; revenue is narrowed from double to float.
        MediationPaidEventData data = new MediationPaidEventData(
                mMediationContext.getPlaceId(),
                mMediationContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getGroup(),
                ad.getNetworkName(),
                blockId,
                (float) ad.getRevenue(),
                ad.getRevenuePrecision(),
                "banner",
                MediationPaidEventData.UnitType.inline,
                true
        );

        // Keyed by the same block id that onAdLoaded registered.
        MediationPaidEventsProvider.getInstance().registerPaidEvent(
                mProviderUnit.getBlockId(),
                data
        );
    }
}
