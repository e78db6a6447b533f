/*
 * Shows one cached native ad, fetched by key from the inline mediation adapter singleton, inside
 * this fragment's view. onViewCreated keeps the root view and calls initAd, which reads the
 * arguments, looks up the ad and passes a found ad to showAd. showAd hides both ad containers and
 * sends the ad to the content or app-install branch by its runtime type. Each branch looks up its
 * child views into fields the two branches share, registers them with the ad view and binds the
 * ad. After a successful bind it forwards some clicks to the body view and logs an impression with
 * the tracker.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cloud.pelnevan.api.PNDTracker;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeInlineAdsMediationAdapter;

public class AdsInlineYandexAltFragment extends AdsInlineBaseFragment
{
    /**
     * Both ad containers are looked up again on each showAd call, and only the one matching the
     * ad's type is made visible.
     */
    private NativeAppInstallAdView mAppInstallView;
    private NativeContentAdView mContentAdView;

    // Content View
    private TextView mHeadlineView;
    private TextView mBodyView;

    private MediaView mMediaView;

    // AppInstall View
    private ImageView mIconView;

    // Shared Content AppInstall View
    private TextView mAgeView;
    private TextView mSponsoredView;
    private TextView mWarningView;
    private Button mButtonGo;

    /**
     * Root of whichever branch ran last; its clicks are forwarded to the body view once binding
     * succeeds. Unlike the other fields it has package access, not private.
     */
    RelativeLayout mRootContainer;

    // Current Fragment View
    private View fragmentView = null;

    /**
     * Builds a fragment whose arguments hold only the ad key, under "advertKey".
     */
    public static AdsInlineYandexAltFragment newInstance(String advertKey) {
        AdsInlineYandexAltFragment fragment = new AdsInlineYandexAltFragment();
        Bundle args = new Bundle();
        args.putString("advertKey", advertKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The key is written into the caller's own extras bundle, which then becomes the fragment's
     * arguments. The caller's bundle is therefore changed, and any "advertKey" entry already in it
     * is overwritten.
     */
    public static AdsInlineYandexAltFragment newInstance(String advertKey, Bundle extras) {
        AdsInlineYandexAltFragment fragment = new AdsInlineYandexAltFragment();
        extras.putString("advertKey", advertKey);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stored before initAd because showAd does nothing while fragmentView is null.
        fragmentView = view;
        initAd();
    }

    @Override
    public void initAd() {
        // Arguments are read before mAdvertKey is used as the lookup key below.
        readArgs(getArguments());

        // The stored object is cast, so anything that is not a NativeGenericAd throws
        // ClassCastException here. A null result means showAd is never called, so neither
        // container is hidden or shown.
        NativeGenericAd nAd = (NativeGenericAd) YandexNativeInlineAdsMediationAdapter.getInstance().getAd(mAdvertKey);

        if (nAd != null) {
            showAd(nAd);
        }
    }

    private void showAd(NativeGenericAd nativeGenericAd) {
        // isAdded is false once the fragment is no longer attached to its activity, and without a
        // stored root view there is nothing to look views up in.
        if (!isAdded() || fragmentView == null) {
            return;
        }

        mAppInstallView = fragmentView.findViewById(R.id.ad_inline_app_install_ad_view);
        mContentAdView = fragmentView.findViewById(R.id.ad_inline_content_ad_view);

        // Both containers start hidden so that only the matching branch's container ends up
        // visible. An ad that is neither a content nor an app-install ad leaves both hidden and
        // logs nothing.
        mAppInstallView.setVisibility(View.GONE);
        mContentAdView.setVisibility(View.GONE);

        // Show ad.
        if (nativeGenericAd instanceof NativeContentAd) {
            showContentAd((NativeContentAd) nativeGenericAd);
        } else if (nativeGenericAd instanceof NativeAppInstallAd) {
            showAppInstallAd((NativeAppInstallAd) nativeGenericAd);
        }
    }

    private void showContentAd(NativeContentAd contentAd)
    {
        // Without the content container there is nothing to bind into, so the ad is neither shown
        // nor logged.
        if (mContentAdView == null) return;

        // Each lookup overwrites the fields shared with the app-install branch, so after this call
        // they refer to the content views. A missing id gives null, and that asset is then not
        // registered below.
        mRootContainer = fragmentView.findViewById(R.id.ad_inline_content_root_container);

        mHeadlineView = fragmentView.findViewById(R.id.ad_inline_content_headline);
        mBodyView = fragmentView.findViewById(R.id.ad_inline_content_body);

        mMediaView = fragmentView.findViewById(R.id.ad_inline_content_media);

        mAgeView = fragmentView.findViewById(R.id.ad_inline_content_age);
        mWarningView = fragmentView.findViewById(R.id.ad_inline_content_warning);
        mSponsoredView = fragmentView.findViewById(R.id.ad_inline_content_sponsored);
        mButtonGo = fragmentView.findViewById(R.id.ad_inline_content_btn_go);

        mContentAdView.setVisibility(View.VISIBLE);

        // Only views found in the layout are registered, so each asset slot is optional.
        if (mHeadlineView != null) {
            mContentAdView.setTitleView(mHeadlineView);
        }

        if (mBodyView != null) {
            mContentAdView.setBodyView(mBodyView);
        }

        if (mMediaView != null) {
            mContentAdView.setMediaView(mMediaView);
        }

        if (mAgeView != null) {
            mContentAdView.setAgeView(mAgeView);
        }

        if (mWarningView != null) {
            mContentAdView.setWarningView(mWarningView);
        }

        if (mSponsoredView != null) {
            mContentAdView.setSponsoredView(mSponsoredView);
        }

        if (mButtonGo != null) {
            // In this branch the button is not registered with the ad view. Its clicks are
            // forwarded to the body view, which the ad view received as its body asset.
            mButtonGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBodyView.performClick();
                }
            });
        }

        // A view holds a single OnClickListener, so the forwarding listeners below replace any
        // listener set earlier on those views. If binding throws, the exception is printed, these
        // listeners are never set and no impression is logged.
        try {
            contentAd.bindContentAd(mContentAdView);

            // Clicks on the container and the sponsored label are routed through the body view.
            if (mRootContainer != null) {
                mRootContainer.setOnClickListener((v) -> {
                    mBodyView.performClick();
                });
            }

            if (mSponsoredView != null) {
                mSponsoredView.setOnClickListener((v) -> {
                    mBodyView.performClick();
                });
            }
        } catch (NativeAdException e) {
            e.printStackTrace();
            return;
        }

        // Logged only when binding succeeded.
        sendShowAdDetailToTracker();
    }

    /**
     * Follows the same steps as showContentAd, but over the app-install views. It registers an
     * icon instead of a media view, and also registers the button as the call-to-action view.
     */
    private void showAppInstallAd(NativeAppInstallAd appInstallAd)
    {
        if (mAppInstallView == null) return;

        // Overwrites the shared view fields with the app-install branch's views.
        mRootContainer = fragmentView.findViewById(R.id.ad_inline_appinstall_root_container);

        mHeadlineView = fragmentView.findViewById(R.id.ad_inline_appinstall_headline);
        mBodyView = fragmentView.findViewById(R.id.ad_inline_appinstall_body);
        mIconView = fragmentView.findViewById(R.id.ad_inline_appinstall_icon);
        mAgeView = fragmentView.findViewById(R.id.ad_inline_appinstall_age);
        mWarningView = fragmentView.findViewById(R.id.ad_inline_appinstall_warning);
        mSponsoredView = fragmentView.findViewById(R.id.ad_inline_appinstall_sponsored);
        mButtonGo = fragmentView.findViewById(R.id.ad_inline_appinstall_btn_go);

        mAppInstallView.setVisibility(View.VISIBLE);

        if (mHeadlineView != null) {
            mAppInstallView.setTitleView(mHeadlineView);
        }

        if (mBodyView != null) {
            mAppInstallView.setBodyView(mBodyView);
        }

        if (mIconView != null) {
            mAppInstallView.setIconView(mIconView);
        }

        if (mAgeView != null) {
            mAppInstallView.setAgeView(mAgeView);
        }

        if (mWarningView != null) {
            mAppInstallView.setWarningView(mWarningView);
        }

        if (mSponsoredView != null) {
            mAppInstallView.setSponsoredView(mSponsoredView);
        }

        if (mButtonGo != null) {
            // The button is registered as the call-to-action view and then given a listener that
            // forwards its clicks to the body view.
            mAppInstallView.setCallToActionView(mButtonGo);
            mButtonGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBodyView.performClick();
                }
            });
        }

        // As in showContentAd, the extra click forwarding is installed only after the bind
        // succeeds. A NativeAdException skips both the forwarding and the impression log.
        try {
            appInstallAd.bindAppInstallAd(mAppInstallView);

            if (mRootContainer != null) {
                mRootContainer.setOnClickListener((v) -> {
                    mBodyView.performClick();
                });
            }

            if (mSponsoredView != null) {
                mSponsoredView.setOnClickListener((v) -> {
                    mBodyView.performClick();
                });
            }
        } catch (NativeAdException e) {
            e.printStackTrace();
            return;
        }

        sendShowAdDetailToTracker();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Returns early unless the base class's isHasAdDetails allows logging. When it does, mPlaceId
     * must parse as an int and mRevenue as a float, or the parse call throws
     * NumberFormatException. The last argument passed to logAd is always null.
     */
    private void sendShowAdDetailToTracker() {
        if (!isHasAdDetails()) {
            return;
        }

        PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId),
                mProviderTitle, mBlockId, Float.parseFloat(mRevenue),
                mPresicion, null);
    }

    /**
     * Layout id that this variant reports to the base class.
     */
    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_inline_ad_yandex_alt_native;
    }

}
