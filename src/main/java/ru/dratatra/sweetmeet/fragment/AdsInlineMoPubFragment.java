/*
 * Displays a MoPub native ad that MoPubNativeInlineAdsMediationAdapter has already loaded for this
 * fragment's advert key. onViewCreated keeps the root view and the ad container, then initAd reads
 * the arguments, destroys any ad held from before, fetches the ad for mAdvertKey and shows it if
 * one exists. showAd renders the ad through AdapterHelper into the container, replacing earlier
 * children, reports clicks with the place and block ids, and registers the ad for impression
 * tracking. onDestroy destroys the held ad.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MopubImpressionDataProvider;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeInlineAdsMediationAdapter;

public class AdsInlineMoPubFragment extends AdsInlineBaseFragment {

    private ViewGroup mRoot;
    private NativeAd mAd;
    private View fragmentView = null;
    private boolean isStatSend = false;

    public static AdsInlineMoPubFragment newInstance(String advertKey, int placeId) {
        AdsInlineMoPubFragment fragment = new AdsInlineMoPubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("advertKey", advertKey);
        // The place id is stored as an int under "placeId".
        bundle.putInt("placeId", placeId);


        fragment.setArguments(bundle);
        return fragment;
    }

    public static AdsInlineMoPubFragment newInstance(String advertKey, Bundle bundle) {
        AdsInlineMoPubFragment fragment = new AdsInlineMoPubFragment();

        // The caller's bundle is reused with advertKey added, so any other keys the caller put in
        // reach the fragment as well.
        bundle.putString("advertKey", advertKey);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.inline_mopub_ad_view_container;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        fragmentView = v;

        mRoot = (ViewGroup) fragmentView.findViewById(R.id.ad_inline_layout_container);

        initAd();
    }

    @Override
    public void initAd() {
        readArgs(getArguments());

        // Destroys the ad from an earlier initAd call before mAd is overwritten.
        unregisterOldAd();

        mAd = (NativeAd) MoPubNativeInlineAdsMediationAdapter.getInstance().getAd(mAdvertKey);

        // If the adapter has no ad for the key, nothing is rendered and the container keeps its
        // current content.
        if (mAd != null) {
            showAd(mAd);
        }
    }

    private void showAd(NativeAd nativeAd) {
        if (!isAdded() || fragmentView == null) {
            return;
        }

        AdapterHelper adapterHelper = new AdapterHelper(SweetMeet.getAppContext(), 0, 3);

        final ViewBinder viewBinderBuilder = new ViewBinder.Builder(0).build();

        // With a null convert view, a new ad view is built for mRoot as the parent.
        View view = adapterHelper.getAdView(null, mRoot, nativeAd, viewBinderBuilder);

        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
                // A click is reported only when both ids are set, and mPlaceId must hold an
                // integer string because it is parsed here.
                if (mPlaceId != null && mBlockId != null) {
                    MopubImpressionDataProvider.getInstance().sendAdClickToPNDTracker(Integer.parseInt(mPlaceId), mBlockId);
                }
            }
        });

        // Clearing first keeps exactly one ad view in the container across repeated initAd calls.
        mRoot.removeAllViews();
        mRoot.addView(view);

        MopubImpressionDataProvider.getInstance().registerForImpression(mPlaceId, mBlockId, mAd);
    }

    private void unregisterOldAd() {
        if (mAd != null) {
            mAd.destroy();
        }
    }


    @Override
    public void onDestroy() {
        unregisterOldAd();
        super.onDestroy();
    }
}
