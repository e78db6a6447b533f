/*
 * Shows an AdMob unified native ad inline and refreshes it on a timer. onViewCreated reads the ad
 * unit id, fades in the placeholder layout and calls loadBanner. loadBanner sends statistics
 * events, requests one ad and reschedules itself through the handler, and a click on the ad also
 * triggers an immediate reload. When an ad arrives, the previous one is destroyed, the new one is
 * kept in currentNativeAd and bound into the UnifiedNativeAdView, which replaces the placeholder.
 * onDestroy cancels the pending reload and destroys the held ad.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class AdsInlineFragment extends BaseFragment {

    /**
     * Kept from onViewCreated so that showAdMobNativeAd, called later from the loader callback,
     * can look up views; while it is null an arriving ad is not shown.
     */
    private View fragmentView = null;
    /**
     * Read from the "ad_key" argument and passed to AdLoader.Builder, so readArgs has to run
     * before the first loadBanner.
     */
    private String mAdId;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * reloadRunnable runs there.
     */
    private Handler handler = new Handler();

    /**
     * The ad currently bound to the views; it is destroyed when a newer ad replaces it and in
     * onDestroy.
     */
    private UnifiedNativeAd currentNativeAd = null;

    /**
     * A single shared instance, so handler.removeCallbacks can find and cancel the pending reload.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            loadBanner();
        }
    };

    public static AdsInlineFragment newInstance(String mAdId) {
        AdsInlineFragment adFragment = new AdsInlineFragment();

        // The key must match the one readArgs reads back.
        Bundle args = new Bundle();
        args.putString("ad_key", mAdId);
        adFragment.setArguments(args);

        return adFragment;
    }

    private void readArgs(Bundle arguments) {
        // A null bundle leaves mAdId unchanged.
        if (arguments != null) {
            mAdId = arguments.getString("ad_key");
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.game_inline_ad_admob;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArgs(getArguments());

        fragmentView = view;

        LinearLayout gameAdmobInlinePseudo = (LinearLayout) view.findViewById(R.id.game_admob_inline_pseudo);

        // The placeholder starts half transparent and fades to fully opaque over 1000 ms while the
        // first ad loads.
        gameAdmobInlinePseudo.setAlpha(0.5F);
        gameAdmobInlinePseudo.animate().alpha(1.0F).setDuration(1000L).start();

        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the periodic cycle; without it reloadRunnable would keep calling
        // loadBanner after the fragment is gone.
        if (handler != null && reloadRunnable != null) {
            handler.removeCallbacks(reloadRunnable);
        }
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
            currentNativeAd = null;
        }
    }

    private void showAdMobNativeAd(UnifiedNativeAd unifiedNativeAd) {

        // The loader callback can arrive after the fragment is detached or before its view exists;
        // in that case the ad is kept but not shown.
        if (!isAdded() || fragmentView == null) {
            return;
        }

        LinearLayout firstLayoutView = (LinearLayout) fragmentView.findViewById(R.id.game_admob_inline_pseudo);

        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) fragmentView.findViewById(R.id.game_admob_inline);

        String headlineText = unifiedNativeAd.getHeadline();
        String bodyText = unifiedNativeAd.getBody();

        MediaView mediaView = (MediaView) fragmentView.findViewById(R.id.game_admob_inline_media);
        TextView headlineView = (TextView) fragmentView.findViewById(R.id.game_admob_inline_headline);
        TextView bodyView = (TextView) fragmentView.findViewById(R.id.game_admob_inline_body);

        Button callToActionButton = (Button) fragmentView.findViewById(R.id.game_admob_inline_btn_go);
        ImageView imageView = (ImageView) fragmentView.findViewById(R.id.game_admob_inline_image);

        headlineView.setText(headlineText);
        bodyView.setText(bodyText);
        callToActionButton.setText(unifiedNativeAd.getCallToAction());

        // On API 21 and above the MediaView renders the media, and this listener makes each
        // ImageView it adds adjust its bounds and crop to fill.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {

                    if (child instanceof ImageView) {
                        ImageView imageView = (ImageView) child;
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }

        // Only when the ad view is present is the placeholder hidden and an image path chosen by
        // API level.
        if (unifiedNativeAdView != null) {

            firstLayoutView.setVisibility(View.GONE);

            // Below API 21 a plain ImageView shows the first image's drawable; if the ad has no
            // images, it stays empty.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                imageView.setVisibility(View.VISIBLE);

                if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0) {
                    imageView.setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                }

                unifiedNativeAdView.setImageView(imageView);
            } else {
                mediaView.setVisibility(View.VISIBLE);
                unifiedNativeAdView.setMediaView(mediaView);
            }

            // Asset views are registered before setNativeAd, which binds the ad to the views
            // already set.
            unifiedNativeAdView.setBodyView(bodyView);
            unifiedNativeAdView.setHeadlineView(headlineView);
            unifiedNativeAdView.setCallToActionView(callToActionButton);

            unifiedNativeAdView.setVisibility(View.VISIBLE);
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

        }
    }

    public void loadBanner() {
        MetricaManager.getInstance().send("ADS_INLINE_GAME", "start_load");
        // A new AdLoader is built on every call, with the base activity as its context.
        AdLoader.Builder builder = new AdLoader.Builder(getBaseActivity(), mAdId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        MetricaManager.getInstance().send("ADS_INLINE_GAME", "load_error");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        MetricaManager.getInstance().send("ADS_INLINE_GAME", "loaded");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        MetricaManager.getInstance().send("ADS_INLINE_GAME", "clicked");

                        // A click starts a fresh load at once, and the removeCallbacks at the end
                        // of loadBanner restarts the timer from that moment.
                        loadBanner();
                    }
                })
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The old ad is destroyed before it is replaced, and the new one is stored
                        // even if showAdMobNativeAd returns early, so onDestroy can still free it.
                        if (currentNativeAd != null) {
                            currentNativeAd.destroy();
                        }
                        currentNativeAd = unifiedNativeAd;
                        // Show the ad.
                        showAdMobNativeAd(unifiedNativeAd);
                    }
                });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The period is stored in seconds and defaults to 60; for example, a stored 45 gives a
        // 45000 ms delay before the next loadBanner.
        int reloadPeriod = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", 60);

        reloadPeriod = reloadPeriod * 1000;

        // keep a single pending reload, otherwise a click-triggered reload adds another cycle
        handler.removeCallbacks(reloadRunnable);
        handler.postDelayed(reloadRunnable, reloadPeriod);
    }
}
