/*
 * Shows one cached native ad, fetched by key from the inline mediation adapter singleton, in place
 * of a placeholder view. onViewCreated keeps the root view and the placeholder, then calls initAd,
 * which reads the arguments and passes a found ad to showAd. showAd hides both ad containers and
 * attaches an event listener that logs a click when the ad leaves the application. It then sends
 * the ad to the content or app-install branch by runtime type. Each branch hides the placeholder,
 * registers the views it finds and binds; a failed bind restores the placeholder, while a
 * successful one logs an impression.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.pelnevan.api.PNDTracker;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeInlineAdsMediationAdapter;

public class AdsInlineYandexFragment extends AdsInlineBaseFragment
{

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
     * Placeholder from ad_inline_pseudo, hidden while an ad is bound and shown again if binding
     * fails. Both branches use it without a null check, so it must be found in onViewCreated.
     */
    private LinearLayout mHolderView;

    // Current Fragment View
    private View fragmentView = null;

    public static AdsInlineYandexFragment newInstance(String advertKey) {
        AdsInlineYandexFragment fragment = new AdsInlineYandexFragment();
        Bundle args = new Bundle();
        args.putString("advertKey", advertKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The key is written into the caller's own extras bundle, which becomes the fragment's
     * arguments. This changes the caller's bundle and overwrites any "advertKey" already in it.
     */
    public static AdsInlineYandexFragment newInstance(String advertKey, Bundle extras) {
        AdsInlineYandexFragment fragment = new AdsInlineYandexFragment();
        extras.putString("advertKey", advertKey);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentView = view;
        // Looked up before initAd so the show branches can hide it or show it again.
        mHolderView = view.findViewById(R.id.ad_inline_pseudo);
        initAd();
    }

    @Override
    public void initAd() {
        readArgs(getArguments());

        // The stored object is cast, so a value that is not a NativeGenericAd throws
        // ClassCastException. A null result skips showAd entirely, and the placeholder is left as
        // it is.
        NativeGenericAd nAd = (NativeGenericAd) YandexNativeInlineAdsMediationAdapter.getInstance().getAd(mAdvertKey);

        if (nAd != null) {
            showAd(nAd);
        }
    }

    private void showAd(NativeGenericAd nativeGenericAd) {
        if (!isAdded() || fragmentView == null) {
            return;
        }

        mAppInstallView = fragmentView.findViewById(R.id.ad_inline_app_install_ad_view);
        mContentAdView = fragmentView.findViewById(R.id.ad_inline_content_ad_view);

        // Both containers start hidden, so only the branch matching the ad's type makes one
        // visible. An ad of neither subtype leaves both hidden and the placeholder untouched.
        mAppInstallView.setVisibility(View.GONE);
        mContentAdView.setVisibility(View.GONE);

        if (nativeGenericAd != null) {
            // Only leaving the application counts as a click for the tracker; opened and closed
            // events are ignored. The listener is attached before either branch binds the ad.
            nativeGenericAd.setAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdLeftApplication() {
                    onClickStat();
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdOpened() {

                }
            });
        }

        // Show ad.
        if (nativeGenericAd instanceof NativeContentAd) {
            showContentAd((NativeContentAd) nativeGenericAd);
        } else if (nativeGenericAd instanceof NativeAppInstallAd) {
            showAppInstallAd((NativeAppInstallAd) nativeGenericAd);
        }
    }

    private void showContentAd(NativeContentAd contentAd) {
        // Without the content container nothing is bound, the placeholder stays as it was, and
        // nothing is logged.
        if (mContentAdView == null) return;

        // These lookups overwrite the view fields shared with the app-install branch. A missing id
        // gives null, and that asset is then left unregistered.
        mHeadlineView = fragmentView.findViewById(R.id.ad_inline_content_headline);
        mBodyView = fragmentView.findViewById(R.id.ad_inline_content_body);

        mMediaView = fragmentView.findViewById(R.id.ad_inline_content_media);

        mAgeView = fragmentView.findViewById(R.id.ad_inline_content_age);
        mWarningView = fragmentView.findViewById(R.id.ad_inline_content_warning);
        mSponsoredView = fragmentView.findViewById(R.id.ad_inline_content_sponsored);
        mButtonGo = fragmentView.findViewById(R.id.ad_inline_content_btn_go);

        // The placeholder is hidden before binding, and the catch below reverses this if binding
        // fails.
        mHolderView.setVisibility(View.GONE);
        mContentAdView.setVisibility(View.VISIBLE);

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

        // Unlike the app-install branch, the button is not registered as the call-to-action view
        // here. Its clicks are only forwarded to the body view.
        if (mButtonGo != null) {
            mButtonGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBodyView.performClick();
                }
            });
        }

        // A binding failure is printed, the placeholder is shown again and no impression is logged.
        try {
            contentAd.bindContentAd(mContentAdView);
        } catch (NativeAdException e) {
            e.printStackTrace();
            mContentAdView.setVisibility(View.GONE);
            mHolderView.setVisibility(View.VISIBLE);
            return;
        }

        sendShowAdDetailToTracker();
    }

    /**
     * Mirrors showContentAd over the app-install views. It registers an icon in place of media,
     * and also registers the button as the call-to-action view.
     */
    private void showAppInstallAd(NativeAppInstallAd appInstallAd) {
        if (mAppInstallView == null) return;

        mHeadlineView = fragmentView.findViewById(R.id.ad_inline_appinstall_headline);
        mBodyView = fragmentView.findViewById(R.id.ad_inline_appinstall_body);

        mIconView = fragmentView.findViewById(R.id.ad_inline_appinstall_icon);
        mAgeView = fragmentView.findViewById(R.id.ad_inline_appinstall_age);
        mWarningView = fragmentView.findViewById(R.id.ad_inline_appinstall_warning);
        mSponsoredView = fragmentView.findViewById(R.id.ad_inline_appinstall_sponsored);
        mButtonGo = fragmentView.findViewById(R.id.ad_inline_appinstall_btn_go);

        // Hidden before binding; a failed bind shows it again.
        mHolderView.setVisibility(View.GONE);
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
            mAppInstallView.setCallToActionView(mButtonGo);
            mButtonGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBodyView.performClick();
                }
            });
        }

        // On NativeAdException the app-install container is hidden again, the placeholder is shown
        // and no impression is logged.
        try {
            appInstallAd.bindAppInstallAd(mAppInstallView);
        } catch (NativeAdException e) {
            e.printStackTrace();
            mAppInstallView.setVisibility(View.GONE);
            mHolderView.setVisibility(View.VISIBLE);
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
     * Called from the ad's onAdLeftApplication callback.
     */
    private void onClickStat()
    {
        sendAdClickEvent();
    }

    /**
     * This is guarded only by mProviderTitle being non-null, not by isHasAdDetails as the
     * impression log is. Whenever a provider title is set, mPlaceId must therefore parse as an int
     * and mRevenue as a float, or a NumberFormatException is thrown.
     */
    private void sendAdClickEvent()
    {
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAdClick(Integer.parseInt(mPlaceId),
                mProviderTitle, mBlockId,
                Float.parseFloat(mRevenue),
                mPresicion, null);
    }

    /**
     * Logs an impression with the same arguments the click log uses, but only when isHasAdDetails
     * allows it. The parse calls throw NumberFormatException on non-numeric values.
     */
    private void sendShowAdDetailToTracker()
    {
        if (!isHasAdDetails()) {
            return;
        }

        PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId),
                mProviderTitle, mBlockId,
                Float.parseFloat(mRevenue),
                mPresicion, null);
    }

    /**
     * Layout id that this variant reports to the base class.
     */
    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_inline_ad_yandex_native;
    }

}
