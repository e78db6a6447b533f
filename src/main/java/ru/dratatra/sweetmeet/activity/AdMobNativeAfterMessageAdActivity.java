/*
 * Shows one AdMob unified native ad full-screen, taking it from the mediation adapter's store by
 * the key in the intent or, failing that, from AdMobNativeAdManager, and finishing at once if
 * neither has one. onCreate reads the source extra and places the close controls below the status
 * bar. It then locks closing for about three seconds, after which mountAd picks an app-style or
 * content-style layout, registers its views with the UnifiedNativeAdView, binds the ad and sends
 * show statistics. The placement, provider and block ids read from the intent are shared by the
 * stats calls. onPause and onResume time how fast the user comes back after leaving and report
 * quick returns as misclicks, and onDestroy releases the ad.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.AdMobNativeAdManager;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobNativeAfterMessageAdActivity extends BaseActivity {

    /**
     * Key of this ad in the mediation adapter's store; mountAd removes that entry once the ad is
     * bound, so the store no longer hands it out.
     */
    private String keyInStore;
    /**
     * The ad actually bound on screen; it stays null if mountAd finished early, and onDestroy
     * compares it with the manager's ad to decide whether it needs its own destroy call.
     */
    private UnifiedNativeAd mShownAd;
    /**
     * Comes from the "source" extra; onShowStats turns it into a per-placement "shown" event and
     * then clears it.
     */
    private String mSource;

    /**
     * These strings are filled from intent extras in mountAd and stay null when an extra is
     * absent; placement, provider and block ids go into every ADS_NEW event below.
     */
    private String mPrecision;
    private String mRevenue;
    private String mProviderTitle;
    private String mBlockId;
    private String mPlacementId;
    private String mProviderId;

    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableView;
    @BindView(R.id.app_icon)
    ImageView mAppAdIcon;
    @BindView(R.id.app_image_legacy)
    ImageView mAppAdImage;
    @BindView(R.id.app_image)
    MediaView mAppAdMedia;
    @BindView(R.id.app_title)
    TextView mAppAdTitle;
    @BindView(R.id.native_app_ad_container)
    RelativeLayout mAppAdView;
    @BindView(R.id.app_body)
    TextView mAppBody;
    @BindView(R.id.app_call_to_action)
    Button mAppClickToAction;
    @BindView(R.id.app_rating)
    RatingBar mAppRating;
    @BindView(R.id.app_store)
    TextView mAppStore;
    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;
    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;
    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;
    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;
    @BindView(R.id.content_body)
    TextView mContentBody;
    @BindView(R.id.content_call_to_action)
    Button mContentClickToAction;
    @BindView(R.id.content_domain)
    TextView mContentDomain;
    @BindView(R.id.content_favicon)
    ImageView mContentFavicon;
    @BindView(R.id.content_ad_image)
    ImageView mContentImage;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    /**
     * Container the SDK works through: mountAd tells it which child plays each role (headline,
     * body, media, call to action) before handing it the ad with setNativeAd.
     */
    @BindView(R.id.native_ad_view)
    UnifiedNativeAdView mNativeAdView;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * True from onCreate until the 3010 ms unlock task runs; both close controls end in
     * onBackPressed, so they are locked along with the back key.
     */
    private boolean mBackPressLocked = false;

    /**
     * Wall-clock time of the pause that began an away period; reset to 0 when onResume consumes
     * it.
     */
    private long mOnLeftTimestamp;
    /**
     * A return within this many milliseconds counts as a misclick: paused at 10000, resumed at
     * 12500 gives 2500, which is at most 3000, so onMisclickStat runs.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped on each onPause, flipped back in onResume when it is set.
     */
    private boolean isLeftFromApplication = false;

    @Override
    public int getLayoutResource() {

        return R.layout.activity_admob_native_ad;
    }

    @Override
    public void onBackPressed() {
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // Window.setStatusBarColor exists only from API 21, so the edge-to-edge setup is skipped
        // on older devices; the flags let the layout extend behind the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // Since content can sit under the status bar, the close controls are pushed down by its
        // height plus 5 dp to stay tappable below it.
        int margin = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5.0f);
        Utils.setMargins(mAdControlWrapper, 0, margin, 0, 0);

        bindClicks();

        startDelayForUnlockCloser();

        // Runs last because it may call finish() when no ad is available.
        mountAd();
    }

    /**
     * Posts two tasks on a Handler created here: at 1500 ms the overlay view is hidden, at 3010 ms
     * back presses are unlocked and the close image fades to 0.7 alpha over 100 ms. Each task
     * null-checks its view before touching it.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        Handler handler = new Handler();
        int delayMillis = 3010;
        Runnable unlockerRunnable = new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate().setDuration(100).alpha(0.7f);
                }
            }
        };
        handler.postDelayed(unlockerRunnable, delayMillis);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdDisableView != null) {
                    mAdDisableView.setVisibility(View.GONE);
                }
            }
        }, 1500);
    }

    /**
     * Both closer views route to onCloseButtonClick. If mAdCloser is missing the method returns
     * before any listener is set, including the refuse link's.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }
        if (mAdCloserImage != null) {
            mAdCloserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseButtonClick();
                }
            });
        }
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseButtonClick();
            }
        });

        // The empty listeners make these views clickable, so taps on them are consumed here
        // instead of reaching the ad container's own click listener.
        if (mAdControlWrapper != null) {
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The refuse link sends the old and the new click_vip_btn events, then opens
        // VipStatusActivity with a redirect flag and a source code.
        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");
                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("placement_id", mPlacementId);
                    attributes.put("provider_id", mProviderId);
                    attributes.put("block_id", mBlockId);
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW",
                            "click_vip_btn", attributes);

                    Intent intent = new Intent(AdMobNativeAfterMessageAdActivity.this,
                            VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                }
            });
        }
    }

    /**
     * Reads the tracking extras, then looks up the ad by keyInStore in the mediation adapter's
     * store, falls back to the manager's single ad, and finishes if both are null. It fills
     * whichever layout fits, registers the views, binds the ad, sends show stats and finally drops
     * the store entry.
     */
    private void mountAd() {
        UnifiedNativeAd nativeAd = null;
        Intent intent = getIntent();
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            nativeAd = (UnifiedNativeAd) AdMobNativeAfterMessageAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        // The manager's ad is used only when the intent had no key match or no intent was present.
        if (nativeAd == null) {
            nativeAd = AdMobNativeAdManager.getInstance().getAd();
        }

        // On this path no show stats are sent and mShownAd stays null, so onDestroy only calls the
        // manager's destroyAd.
        if (nativeAd == null) {
            finish();
            return;
        }

        // Effectively final copy for the click listeners below, which report clicks on this exact
        // ad.
        final UnifiedNativeAd shownAd = nativeAd;
        mShownAd = shownAd;
        String store = nativeAd.getStore();
        Double starRating = nativeAd.getStarRating();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        NativeAd.Image icon = nativeAd.getIcon();

        // Looked up by the same id as mContentDomain, and registered as the advertiser view only
        // in the content branch.
        TextView advertiserV = findViewById(R.id.content_domain);

        // App layout only when the store is non-empty and the advertiser is empty; every other
        // case, including both empty or both set, uses the content layout.
        if (adHasOnlyStore(nativeAd)) {

            if (mAppAdView != null) {
                mAppAdView.setVisibility(View.VISIBLE);
            }

            if (mAppBody != null) {
                mAppBody.setText(body);
            }

            if (mAppAdTitle != null) {
                mAppAdTitle.setText(headline);
            }

            if (mAppStore != null) {
                mAppStore.setText(store);
            }

            if (mAppClickToAction != null) {
                mAppClickToAction.setText(nativeAd.getCallToAction());
            }

            // The rating bar is made visible only for a positive rating on a 5-star scale;
            // otherwise it keeps the visibility the layout gives it.
            if (starRating != null && starRating > 0) {
                if (mAppRating != null) {
                    mAppRating.setVisibility(View.VISIBLE);
                    mAppRating.setMax(5);
                    mAppRating.setRating(starRating.floatValue());
                }
            }

            if (icon != null) {
                if (mAppAdIcon != null) {
                    mAppAdIcon.setImageDrawable(icon.getDrawable());
                }
            }

            // The click goes to the ad shown on this screen, whichever store it came from.
            mAppAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnifiedNativeAd nativeAd = shownAd;
                    if (nativeAd != null) {
                        nativeAd.performClick(new Bundle());
                        HashMap<String, Object> attributes = new HashMap<>();
                        attributes.put("placement_id", mPlacementId);
                        attributes.put("provider_id", mProviderId);
                        attributes.put("block_id", mBlockId);
                        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW",
                                "click_on_ad", attributes);
                    }
                }
            });

            // Below API 21 the plain image view is shown and registered instead of the MediaView;
            // the same split is repeated when registering views.
            if (Build.VERSION.SDK_INT < 21) {
                if (mAppAdImage != null) {
                    mAppAdImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (mAppAdMedia != null) {
                    mAppAdMedia.setVisibility(View.VISIBLE);
                }
            }

            // Each registered view becomes a child the SDK knows by role; setCallToActionView
            // points at the button filled above.
            if (mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mAppClickToAction);
                if (Build.VERSION.SDK_INT < 21) {
                    mNativeAdView.setImageView(mAppAdImage);
                } else {
                    mNativeAdView.setMediaView(mAppAdMedia);
                }
                mNativeAdView.setBodyView(mAppBody);
                mNativeAdView.setHeadlineView(mAppAdTitle);
                mNativeAdView.setIconView(mAppAdIcon);
                mNativeAdView.setStarRatingView(mAppRating);
            }
        } else {
            if (mContentAdView != null) {
                mContentAdView.setVisibility(View.VISIBLE);
            }

            if (icon != null) {
                if (mContentFavicon != null) {
                    mContentFavicon.setImageDrawable(icon.getDrawable());
                }
            }

            if (mContentDomain != null) {
                mContentDomain.setText(advertiser);
            }

            if (mContentBody != null) {
                mContentBody.setText(body);
            }

            if (mContentTitle != null) {
                mContentTitle.setText(headline);
            }

            if (mContentClickToAction != null) {
                mContentClickToAction.setText(nativeAd.getCallToAction());
            }

            // Same click handling as the app layout: performClick on the shown ad, then an ADS_NEW
            // click_on_ad event with the three ids.
            mContentAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnifiedNativeAd nativeAd = shownAd;
                    if (nativeAd != null) {
                        nativeAd.performClick(new Bundle());
                        HashMap<String, Object> attributes = new HashMap<>();
                        attributes.put("placement_id", mPlacementId);
                        attributes.put("provider_id", mProviderId);
                        attributes.put("block_id", mBlockId);
                        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW",
                                "click_on_ad", attributes);
                    }
                }
            });

            // The MediaView adds its own image children at runtime; each ImageView added is
            // switched to CENTER_CROP so it fills the media area.
            if (mContentAdMedia != null && Build.VERSION.SDK_INT >= 21) {
                mContentAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if (child instanceof ImageView) {
                            ImageView imageView = (ImageView) child;

                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
            }

            if (Build.VERSION.SDK_INT < 21) {
                if (mContentImage != null) {
                    mContentImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (mContentAdMedia != null) {
                    mContentAdMedia.setVisibility(View.VISIBLE);
                }
            }

            if (mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mContentClickToAction);

                if (Build.VERSION.SDK_INT < 21) {
                    // On old APIs the first image's drawable is copied into mContentImage by hand,
                    // since no MediaView fills it; with no images the view is still registered but
                    // left as the layout has it.
                    if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                        NativeAd.Image firstImage = nativeAd.getImages().get(0);
                        Drawable image = firstImage.getDrawable();
                        mContentImage.setImageDrawable(image);
                    }
                    mNativeAdView.setImageView(mContentImage);
                } else {
                    mNativeAdView.setMediaView(mContentAdMedia);
                }
                mNativeAdView.setBodyView(mContentBody);
                mNativeAdView.setHeadlineView(mContentTitle);
                mNativeAdView.setIconView(mContentFavicon);
                if (advertiserV != null) {
                    mNativeAdView.setAdvertiserView(advertiserV);
                }
            }
        }
        // Called after every role view is set, in whichever branch ran.
        mNativeAdView.setNativeAd(nativeAd);

        // Stats are sent only for an ad that was actually bound; the early-finish path never
        // reaches this line.
        onShowStats();

        // Removing the entry keeps the same ad from being handed out again, and leaves its release
        // to onDestroy.
        if (keyInStore != null) {
            AdMobNativeAfterMessageAdsMediationAdapter.getInstance().remove(keyInStore);
        }

    }

    /**
     * Reports a misclick twice: as an ADS event tagged admob/native, and as an ADS_NEW event
     * carrying the placement, provider and block ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("mediation", "admob");
        attributes.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick",
                attributes);
        HashMap<String, Object> adsNewAttrs = new HashMap<>();
        adsNewAttrs.put("placement_id", mPlacementId);
        adsNewAttrs.put("provider_id", mProviderId);
        adsNewAttrs.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick",
                adsNewAttrs);
    }

    /**
     * Store non-empty and advertiser empty gives true; any non-empty advertiser gives false,
     * whatever the store holds.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * A pause with the flag clear sets it and records the time; a second pause before a resume
     * clears it again without changing the timestamp.
     */
    @Override
    protected void onPause() {
        // Toggled on every pause; a quick return in onResume counts as a misclick
        this.isLeftFromApplication = !this.isLeftFromApplication;

        if (this.isLeftFromApplication == true) {
            this.mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    /**
     * Only a resume following a recorded pause measures the gap; it clears the flag and timestamp
     * first, so one away period yields at most one misclick report.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (this.isLeftFromApplication == true) {
            long diff = System.currentTimeMillis() - this.mOnLeftTimestamp;
            this.isLeftFromApplication = !this.isLeftFromApplication;
            this.mOnLeftTimestamp = 0L;

            if (diff <= this.MISCLICK_LIMIT_MS) {
                this.onMisclickStat();
            }
        }
    }

    /**
     * When mShownAd is the manager's ad it is skipped here and released only through destroyAd, so
     * it is not destroyed twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the shown ad when it came from the mediation store, then the manager's ad.
        if (mShownAd != null && mShownAd != AdMobNativeAdManager.getInstance().getAd()) {
            mShownAd.destroy();
        }
        AdMobNativeAdManager.getInstance().destroyAd();
    }

    /**
     * Both events are sent before onBackPressed, so a tap during the first 3010 ms is still
     * counted even though the screen stays open.
     */
    private void onCloseButtonClick() {
        HashMap<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("placement_id", mPlacementId);
        attributes.put("provider_id", mProviderId);
        attributes.put("block_id", mBlockId);

        MetricaManager.getInstance().send("ADS", "click_close_btn");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn",
                        attributes);
        onBackPressed();
    }

    /**
     * Registers the block id for paid events, bumps a counter and the advert_view event, then
     * sends a per-source event; a source not in the switch only gets the log line.
     */
    private void onShowStats() {
        AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);

        Statistic.getInstance().increment(1011);
        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);
        if (mSource != null) {
            switch (mSource) {
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
            }

            Log.e("==adv", "admob from source: " + mSource);

            // Cleared so a later call sends no per-source event again.
            mSource = null;
        }
    }

    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }
        PNDTracker tracker = PNDTracker.getInstance();
        tracker.logAd(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue),
                mPrecision, null);
    }
}
