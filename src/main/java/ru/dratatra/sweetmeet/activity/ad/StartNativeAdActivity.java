/*
 * Shows a Start SDK native ad as a full-screen screen. Placement and provider details come from
 * the launching intent, and the ad object comes from the fullscreen mediation loader found by the
 * real placement id; the ad's views are then filled and registered with the SDK. For a fixed delay
 * after creation, back presses are ignored and the closer stays faded; after that, a show event is
 * sent if an ad was mounted. Touches on the ad views are reported as clicks, and a quick return
 * after a pause is reported as a misclick. On destroy, the loader's close listener may be run and
 * cleared.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.startapp.sdk.ads.nativead.NativeAdDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class StartNativeAdActivity extends BaseActivity {

    /**
     * A resume this many milliseconds or less after the pause that left the screen counts as a
     * misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Set when onPause flips isLeftFromApplication to true, and reset to 0 in onResume.
     */
    private long mOnLeftTimestamp;

    /**
     * True from startDelayForUnlockCloser until its 3010 ms runnable runs; the back callback
     * ignores presses while it is set.
     */
    private boolean mBackPressLocked = false;
    /**
     * Set only when mountAd finds an ad, and it gates the placement_show_ok event.
     */
    private boolean mAdMounted = false;
    /**
     * Flipped by onPause and flipped back by onResume when true, so true means a pause has not yet
     * been followed by a resume.
     */
    private boolean isLeftFromApplication = false;

    /**
     * Taken from the keyAdInStore extra; onPause touches the adapter's show state only when it is
     * non-null.
     */
    private String keyInStore;

    private String mProviderTitle;
    private String mBlockId;
    private String mPlacementId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;

    private String placementRequestedId;
    /**
     * Key passed to getAdvertLoaderByProvider in every lookup here, so each report and the close
     * listener depend on it.
     */
    private String placementRealId;

    @BindView(R.id.ad_closer)
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;
    @BindView(R.id.ad_control_wrapper)
    FrameLayout mAdControlWrapper;
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    @BindView(R.id.ad_root)
    RelativeLayout mAdRoot;
    @BindView(R.id.ad_title)
    TextView mAdTitle;
    @BindView(R.id.ad_desc)
    TextView mAdDesc;
    @BindView(R.id.ad_icon)
    ImageView mAdIcon;
    @BindView(R.id.ad_main_img)
    ImageView mAdMainImg;
    @BindView(R.id.ad_cta)
    Button mAdCta;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_start_nativead;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bound to this activity's lifecycle, and enabled from the start so every back press
        // passes through the lock check.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked) {
                    return;
                }

                finish();
            }
        });

        // Lets the layout extend under the status bar, which is why the control wrapper is pushed
        // down below.
        int uivisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uivisibility);
        Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Integer.MIN_VALUE);

        // The status bar height plus 5 dp, so the closer's wrapper clears the status bar; the 5 dp
        // value is also passed as the third margin argument.
        int topMargin = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5f);
        int leftMargin = Utils.dpToPx(this, 5f);
        Utils.setMargins(mAdControlWrapper, 0, topMargin, leftMargin, 0);

        // startDelayForUnlockCloser runs before mountAd, but its runnable fires later on the same
        // thread, so it sees the final mAdMounted value.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Locks back for 3010 ms, then fades the closer in and reports the placement as shown if an
     * ad was mounted. Separately, it hides the misclick overlay after a configurable delay.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        // Created on the thread calling onCreate, so both delayed tasks run on the main thread and
        // may touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mBackPressLocked = false;

                if (mAdCloser != null) {
                    mAdCloser.animate()
                            .setDuration(100)
                            .alpha(0.7f);
                }

                // With no mounted ad, the closer is still unlocked, but no show event is sent.
                if (!mAdMounted) {
                    return;
                }

                Map<String, Object> map = new HashMap<>();
                map.put("placement_id", mPlacementId);
                map.put("block_id", mBlockId);
                map.put("format", "fullscreen");
                map.put("network", "start");
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "DEBUG_EVENTS", "placement_show_ok", map);
            }
        }, 3010);

        // Defaults to 300 ms when the preference is absent; this runs independently of the 3010 ms
        // unlock.
        int misclickOverlayShowTime = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        if (mMisclickOverlay != null) {
            handler.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), misclickOverlayShowTime);
        }
    }

    private void bindClicks() {
        // An absent closer also skips the refuse listener below, so neither click handler is
        // attached.
        if (mAdCloser == null) return;
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MetricaManager.getInstance().send("ADS", "click_close_btn");

                Map<String, Object> mapForNew = new HashMap<>();
                mapForNew.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    mapForNew.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    mapForNew.put("placement_string_requested", placementRequestedId);
                }
                mapForNew.put("provider_id", mProviderId);
                mapForNew.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", mapForNew);

                // Goes through the back callback, so a tap during the 3010 ms lock is logged but
                // does not close the screen.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");
                Map<String, Object> mapNew = new HashMap<>();
                mapNew.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    mapNew.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    mapNew.put("placement_string_requested", placementRequestedId);
                }
                mapNew.put("provider_id", mProviderId);
                mapNew.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", mapNew);


                // Leaves for the VIP screen without finishing this one; the redirect flag and
                // source value travel as extras.
                Intent intent = new Intent(StartNativeAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("param_vip_source", 10);
                goToActivity(intent);
            }
        });
    }

    private void mountAd() {
        NativeAdDetails ad = null;
        Intent intent = getIntent();

        if (intent != null) {
            // Extra keys must match the launcher exactly, including the "presicion" spelling.
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            this.placementRealId = intent.getStringExtra("placement_real_id");
            this.placementRequestedId = intent.getStringExtra("placement_requested_id");

            // The ad object is not passed in the intent; it is fetched from the loader registered
            // under the real placement id.
            AdsFullscreenMediation adsMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

            // Casts without a check, so the loader's current adapter must hold a NativeAdDetails
            // for this screen.
            if (adsMediation != null && adsMediation.getCurrentAdapter() != null && adsMediation.getCurrentAdapter().getAd() != null) {
                ad = (NativeAdDetails) adsMediation.getCurrentAdapter().getAd();
            }
        }

        // Missing intent, loader, adapter or ad all end here, leaving the views unfilled and
        // mAdMounted false.
        if (ad == null) {
            return;
        }

        mAdMounted = true;
        bindAd(ad);
    }

    private void bindAd(@NonNull NativeAdDetails ad) {
        if (mAdTitle != null) mAdTitle.setText(ad.getTitle());
        if (mAdDesc != null) mAdDesc.setText(ad.getDescription());
        if (mAdCta != null) mAdCta.setText(ad.getCallToAction());
        if (mAdMainImg != null) mAdMainImg.setImageBitmap(ad.getImageBitmap());
        if (mAdIcon != null) mAdIcon.setImageBitmap(ad.getSecondaryImageBitmap());

        // The same five views are passed to the SDK as clickable areas and then given the counting
        // touch listener.
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(mAdTitle);
        viewList.add(mAdDesc);
        viewList.add(mAdCta);
        viewList.add(mAdMainImg);
        viewList.add(mAdIcon);

        ad.registerViewForInteraction(mAdRoot, viewList);

        // Sent once per mount, right after registration, so the watched report follows a
        // successful bind.
        sendShowAdDetailToTracker();

        // Touch listeners leave the click listeners set by the SDK on the listed views in place.
        for (View view : viewList) {
            view.setOnTouchListener((view1, event) -> {
                // One click is counted per gesture per view, on finger lift. Returning false
                // leaves the event unconsumed, so the SDK still handles the tap.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    clickStat();
                }
                return false;
            });
        }
    }

    private void clickStat() {
        // Skipped when the providerTitle extra is missing, as is the watched report.
        if (mProviderTitle == null) return;
        AdsFullscreenMediation adsMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

        if (adsMediation == null || adsMediation.getCurrentAdUnit() == null) {
            return;
        }

        // The click report is keyed by the loader's place id, while the watched report is keyed by
        // the ad unit's requested placement id.
        MediationPNDEvent report = MediationPNDProvider.getInstance().getOrCreate(adsMediation.getPlaceId());
        report.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adsMediation.getRealPlaceId()))
                .setAdGroup(adsMediation.getCurrentAdUnit().getGroup())
                .setPlacementId(mPlacementId)
                .setProviderTitle(mProviderTitle)
                .setBlockId(mBlockId)
                .sendLogAdClicked();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Marks the adapter as shown only for ads launched with a store key.
        if (keyInStore != null) {
            AdsFullscreenMediation adsMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            if (adsMediation != null && adsMediation.getCurrentAdapter() != null) {
                adsMediation.getCurrentAdapter().setShowState();
            }
        }

        // The first pause flips the flag to true and stamps the time; onResume flips it back.
        isLeftFromApplication = ! isLeftFromApplication;
        if (isLeftFromApplication ) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // For example, a pause at 10000 ms and a resume at 12500 give 2500, which is within 3000,
        // so a misclick is logged; a resume at 13001 gives 3001, and nothing is logged.
        if (isLeftFromApplication) {
            long leftForMs = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication =  ! isLeftFromApplication;
            mOnLeftTimestamp = 0L;

            if (leftForMs <= MISCLICK_LIMIT_MS ) {
                onMisclickStat();
            }
        }
    }

    private void onMisclickStat() {
        // Two events are sent: an older ADS event tagged with mediation and type, and an ADS_NEW
        // event with the placement fields used by the click handlers.
        Map<String, Object> map = new HashMap<>();
        map.put("mediation", "start");
        map.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS","on_ad_misclick", map);

        Map<String, Object> mapNew = new HashMap<>();
        mapNew.put("placement_id", mPlacementId);

        if (placementRealId != null) {
            mapNew.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            mapNew.put("placement_string_requested", placementRequestedId);
        }

        mapNew.put("provider_id", mProviderId);
        mapNew.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","misclick", mapNew);
    }

    @Override
    protected void onDestroy() {

        // When showing ads before tab navigation is off, the close listener is neither run nor
        // cleared.
        if (!AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()) {
            super.onDestroy();
            return;
        }

        AdsFullscreenMediation adsfullscreenMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

        if (adsfullscreenMediation != null) {
            AdsMediationBase.OnAdvertCloseListener onAdvertCloseListener = adsfullscreenMediation.getOnCloseListener();
            if (onAdvertCloseListener != null) {
                // Cleared right after the call, so a later destroy reaching this loader does not
                // run the same listener again.
                onAdvertCloseListener.onAdvertClose();
                adsfullscreenMediation.setOnCloseListener(null);
            }
        }

        super.onDestroy();
    }

    private void sendShowAdDetailToTracker() {
        // Returns early without a provider title, loader or current ad unit, and no watched report
        // is sent.
        if (mProviderTitle == null) return;

        AdsFullscreenMediation adsMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

        if (adsMediation == null || adsMediation.getCurrentAdUnit() == null) {
            return;
        }

        MediationPNDEvent report = MediationPNDProvider.getInstance().getOrCreate(adsMediation.getCurrentAdUnit().getRequestedPlacementId());
        report.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adsMediation.getRealPlaceId()))
                .setAdGroup(adsMediation.getCurrentAdUnit().getGroup())
                .setPlacementId(mPlacementId)
                .setProviderTitle(mProviderTitle)
                .setBlockId(mBlockId)
                .setRevenue(mRevenue)
                .setPrecision(mPrecision)
                .sendLogAdWatched();
    }

}
