/*
 * Shows a MoPub banner view taken from MoPubNativeInlineBannerAdsMediationAdapter inside a
 * FrameLayout and reports its impression revenue to PNDTracker. Each showAd call first registers a
 * fresh ImpressionsEmitter listener, replacing any earlier one. The listener accepts only
 * impression data for this fragment's mBlockId, normalises the provider and block id, logs them,
 * and then unregisters itself, so each registration logs at most one impression. onDestroy removes
 * the listener if it is still registered.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cloud.pelnevan.api.PNDTracker;

import com.mopub.mobileads.MoPubView;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;
import com.mopub.network.ImpressionsEmitter;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeInlineBannerAdsMediationAdapter;

public class AdsInlineMopubBannerFragment extends AdsInlineBaseFragment {

    private FrameLayout mAdsView;
    private MoPubView mMopubView;
    private View fragmentView = null;
    private boolean isStatSend = false;
    /**
     * Kept in a field so the same listener can be removed later; the lambda refers to this
     * fragment, so it must be removed by onDestroy at the latest.
     */
    private ImpressionListener mImpressionListener;
    /**
     * The last impression accepted for this fragment's block.
     */
    private ImpressionData mImpressionData;

    public static AdsInlineMopubBannerFragment newInstance(String advertKey) {
        AdsInlineMopubBannerFragment fragment = new AdsInlineMopubBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("advertKey", advertKey);

        fragment.setArguments(bundle);
        return fragment;
    }

    public static AdsInlineMopubBannerFragment newInstance(String advertKey, Bundle bundle) {
        AdsInlineMopubBannerFragment fragment = new AdsInlineMopubBannerFragment();

        bundle.putString("advertKey", advertKey);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.game_inline_ad_admob_banner;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        readArgs(getArguments());

        fragmentView = v;

        mAdsView = (FrameLayout) fragmentView.findViewById(R.id.inline_banner_adview);

        initAd();
    }

    @Override
    public void initAd() {
        readArgs(getArguments());

        showAd();
    }

    private void showAd() {
        // Without an attached fragment, a container or a context there is nothing to show, and no
        // listener is registered.
        if (!isAdded() || mAdsView == null || getContext() == null) {
            return;
        }

        // The listener is registered before the banner is attached and replaces any listener from
        // an earlier call.
        addImpressionEmitter();

        MoPubView adView = MoPubNativeInlineBannerAdsMediationAdapter.getInstance().getAd();

        // A null view from the adapter leaves the container unchanged, but the listener stays
        // registered.
        if (adView != null) {

            mMopubView = adView;
            mAdsView.removeAllViews();
            mAdsView.addView(mMopubView);
        }
    }

    private void onImpression(String adUnitId, ImpressionData data) {

        if (data == null) {
            Log.e("Impression", "Not avaible data");
            return;
        }

        // The emitter is global and reports every ad unit, so only events for this fragment's
        // block go further; adUnitId must be non-null here.
        if (!adUnitId.equals(mBlockId)) {
            return;
        }

        mImpressionData = data;

        HashMap<String, String> keyValues = new HashMap<>();

        // The revenue stays 0 when the impression carries no publisher revenue.
        double revenue = 0.0d;
        if (data.getPublisherRevenue() != null) {
            revenue = data.getPublisherRevenue().doubleValue();
        }
        String provider = data.getNetworkName();
        String blockId = data.getNetworkPlacementId();

        // если прошли по mopopub marketplace
        if (provider != null && provider.equals("marketplace")) {
            provider = "mopub";
            blockId = data.getAdUnitId();
        }

        // если прошли по fb/mopub аб тесту
        if (provider != null && provider.equals("undisclosed")) {
            provider = "fb/mopub_ab";
            blockId = mBlockId; // тут вернется id который приложухой кидался в мопаб
        }

        // если прошли по mopopub marketplace в adgroupType мы увидим тег маркет плейс
        if (provider == null && data.getAdGroupType() != null && data.getAdGroupType().equals("marketplace")) {
            provider = "mopub";
            blockId = data.getAdUnitId();
        }

        // Example: network "marketplace" is logged as provider "mopub" with the ad unit id, and
        // "undisclosed" as "fb/mopub_ab" with mBlockId; any other network keeps its name and
        // placement id. mPlaceId must be an integer string, and revenue is narrowed to float.
        PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId), provider, blockId,
                (float) revenue, data.getPrecision(), null);

        // Unregistering right after logging keeps later impressions from being logged again until
        // showAd registers a new listener.
        removeImpressionEmitter();
    }

    private void addImpressionEmitter() {
        removeImpressionEmitter();

        // The flag is cleared here and set again on every removal.
        isStatSend = false;

        mImpressionListener = (adUnitId, data) -> {
            onImpression(adUnitId, data);
        };

        ImpressionsEmitter.addListener(mImpressionListener);
    }

    private void removeImpressionEmitter() {
        if (mImpressionListener != null) {
            ImpressionsEmitter.removeListener(mImpressionListener);
            mImpressionListener = null;
        }

        isStatSend = true;
    }

    @Override
    public void onDestroy() {
        removeImpressionEmitter();
        super.onDestroy();
    }
}
