/*
 * Renders a myTarget native promo banner, fetched from MyTargetNativeInlineAdsMediationAdapter by
 * advert key, into the fragment's own views and reports the show to PNDTracker. onViewCreated
 * stores the root view and the placeholder, then initAd reads the arguments and shows the ad if
 * the adapter returns one. showAd fills the age, title, description and call-to-action text
 * wherever both the view and the value exist, swaps the placeholder for the ad container and
 * registers the container with its clickable views before logging the ad details.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cloud.pelnevan.api.PNDTracker;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeInlineAdsMediationAdapter;

public class AdsInlineMyTargetFragment extends AdsInlineBaseFragment {

    /**
     * These views are looked up afresh on each showAd call rather than in onViewCreated.
     */
    private TextView mHeadlineView;
    private TextView mBodyView;
    private TextView mAgeView;
    private Button mButtonGo;
    private RelativeLayout mAdLayoutView;
    private LinearLayout mHolderView;

    private View fragmentView = null;

    public static AdsInlineMyTargetFragment newInstance(String advertKey) {
        AdsInlineMyTargetFragment fragment = new AdsInlineMyTargetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("advertKey", advertKey);

        fragment.setArguments(bundle);
        return fragment;
    }

    public static AdsInlineMyTargetFragment newInstance(String advertKey, Bundle bundle) {
        AdsInlineMyTargetFragment fragment = new AdsInlineMyTargetFragment();

        bundle.putString("advertKey", advertKey);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_inline_ad_mytarget_native;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        fragmentView = v;

        // The placeholder stays visible until a banner with content is shown.
        mHolderView = (LinearLayout) fragmentView.findViewById(R.id.ad_inline_pseudo);

        initAd();
    }

    @Override
    public void initAd() {
        readArgs(getArguments());

        // The adapter may return null, in which case nothing changes on screen.
        NativeAd ad = (NativeAd) MyTargetNativeInlineAdsMediationAdapter.getInstance().getAd(mAdvertKey);

        if (ad != null) {
            showAd(ad);
        }
    }

    private void showAd(NativeAd nativeAd) {
        if (!isAdded() || fragmentView == null || getContext() == null) {
            return;
        }

        mHeadlineView = (TextView) fragmentView.findViewById(R.id.ad_inline_headline);
        mBodyView = (TextView) fragmentView.findViewById(R.id.ad_inline_body);
        mAgeView = (TextView) fragmentView.findViewById(R.id.ad_inline_age);
        mButtonGo = (Button) fragmentView.findViewById(R.id.ad_inline_btn_go);
        mAdLayoutView = (RelativeLayout) fragmentView.findViewById(R.id.ad_inline_layout_container);

        // Returning here or on a missing banner happens before any visibility change, so the
        // placeholder stays in place.
        if (nativeAd == null) {
            return;
        }

        NativePromoBanner promoBanner = nativeAd.getBanner();

        if (promoBanner == null) {
            return;
        }

        mHolderView.setVisibility(View.GONE);

        mAdLayoutView.setVisibility(View.VISIBLE);

        if (mAgeView != null && promoBanner.getAgeRestrictions() != null) {
            mAgeView.setText(promoBanner.getAgeRestrictions());
        }

        if (mHeadlineView != null && promoBanner.getTitle() != null) {
            mHeadlineView.setText(promoBanner.getTitle());
        }

        if (mBodyView != null && promoBanner.getDescription() != null) {
            mBodyView.setText(promoBanner.getDescription());
        }

        // A MediaAdView is created from the context on each call and given the ad_inline_media id.
        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(getContext());
        mediaAdView.setId(R.id.ad_inline_media);

        List<View> clickableViews = new ArrayList<View>();
        // The button becomes clickable only when the banner has call-to-action text; otherwise its
        // text is left as it was.
        if (mButtonGo != null && promoBanner.getCtaText() != null) {
            mButtonGo.setText(promoBanner.getCtaText());
            clickableViews.add(mButtonGo);
        }
        clickableViews.add(mediaAdView);
        clickableViews.add(mHeadlineView);
        clickableViews.add(mBodyView);
        clickableViews.add(mAgeView);
        clickableViews.add(mAdLayoutView);

        if (clickableViews.size() > 0) {
            // The whole container is registered, with the listed views as its click targets.
            nativeAd.registerView(mAdLayoutView, clickableViews);
        } else {
            nativeAd.registerView(mAdLayoutView);
        }

        // Logging comes after registration, so it runs only for an ad that was actually bound to
        // views.
        sendShowAdDetailToTracker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void sendShowAdDetailToTracker() {
        // Nothing is logged unless the ad details are present.
        if (!isHasAdDetails()) {
            return;
        }
        // mPlaceId and mRevenue must be numeric strings; for example, a revenue of "0.05" is
        // logged as 0.05f.
        PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPresicion, null);
    }
}
