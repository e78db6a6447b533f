/*
 * Shows one AdMob unified native ad full-screen. The ad comes from the mediation adapter's store
 * by an intent key, or else from the native ad manager, and the screen finishes at once if neither
 * has one. onCreate pads the top controls below the status bar, binds the close, VIP and
 * tap-absorbing listeners, starts the timers that unlock closing, then mounts the ad. mountAd
 * picks an app-install or a content layout, fills it, registers its views with the
 * UnifiedNativeAdView, sends show stats and drops the ad from the store. onPause and onResume time
 * how long the user was away so that a quick return is reported as a misclick, and onDestroy
 * releases the ads.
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
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.AdMobNativeAdManager;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Reads its ad key, ids, revenue and source from intent extras; every one of them may be absent,
 * in which case the matching field stays null.
 */
public class AdMobNativeProfileAdActivity extends BaseActivity {
    /**
     * While true, back presses are ignored. Because onCloseButtonClick ends in onBackPressed, the
     * close button cannot close the screen either until startDelayForUnlockCloser clears this flag
     * about 3 seconds after creation.
     */
    private boolean mBackPressLocked = false;

    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;

    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;

    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;

    /**
     * Overlay that startDelayForUnlockCloser hides 1500 ms after creation, well before closing is
     * unlocked.
     */
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableView;

    //замена для вип-статуса
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Container the SDK uses to track the ad; each layout branch in mountAd registers its own
     * asset views here before setNativeAd is called.
     */
    @BindView(R.id.native_ad_view) UnifiedNativeAdView mNativeAdView;

    /**
     * Key of the ad in the mediation adapter's store; mountAd removes the entry by this key once
     * the ad is mounted.
     */
    private String keyInStore;
    /**
     * The ad that was actually mounted, kept so that onDestroy can release it.
     */
    private UnifiedNativeAd mShownAd;
    // set of stats
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;

    /**
     * Used only when adHasOnlyStore is true; otherwise the content layout below is shown instead.
     */
    @BindView(R.id.native_app_ad_container)
    RelativeLayout mAppAdView;

    @BindView(R.id.app_icon)
    ImageView mAppAdIcon;

    @BindView(R.id.app_title)
    TextView mAppAdTitle;

    @BindView(R.id.app_store)
    TextView mAppStore;

    @BindView(R.id.app_body)
    TextView mAppBody;

    @BindView(R.id.app_rating)
    RatingBar mAppRating;

    @BindView(R.id.app_image)
    MediaView mAppAdMedia;

    /**
     * Shown instead of the MediaView below API 21.
     */
    @BindView(R.id.app_image_legacy)
    ImageView mAppAdImage;

    @BindView(R.id.app_call_to_action)
    Button mAppClickToAction;

    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;

    @BindView(R.id.content_favicon)
    ImageView mContentFavicon;

    @BindView(R.id.content_domain)
    TextView mContentDomain;

    @BindView(R.id.content_body)
    TextView mContentBody;

    @BindView(R.id.content_title)
    TextView mContentTitle;

    @BindView(R.id.content_ad_image) ImageView mContentImage;
    @BindView(R.id.content_ad_media_container) RelativeLayout mContentAdMediaContainer;
    @BindView(R.id.content_ad_media) MediaView mContentAdMedia;

    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;

    @BindView(R.id.content_call_to_action)
    Button mContentClickToAction;

    /**
     * Screen the ad was opened from; read in onCreate and cleared after onShowStats sends its
     * stat.
     */
    private String mSource;

    //Need to stat misclick after user return to the activity
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Time of the pause being matched; onResume compares against it and then resets it to 0.
     */
    private long mOnLeftTimestamp;
    /**
     * Toggled on every pause; true means a recorded pause is waiting for the next onResume.
     */
    private boolean isLeftFromApplication = false;

    private String mPlacementId;
    private String mProviderId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_admob_native_ad;
    }

    @Override
    public void onBackPressed() {
        // Swallows the press without any feedback while the lock is on.
        if (mBackPressLocked) return;

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this extra mSource stays null, and onShowStats sends no source-specific stat.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // On API 21 and above the content is laid out behind the status bar. Integer.MIN_VALUE
        // read as an ARGB color is 0x80000000, a half-transparent black bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //делаем вьюху под статус бар и получаем размеры
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // Top margin equals the status bar height plus dpToPx(5), which keeps the close controls
        // below the bar that the content now draws behind.
        int overlayContentPaddingTop = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5);

        Utils.setMargins(mAdControlWrapper, 0, overlayContentPaddingTop, 0, 0);

        // Listeners and timers are set before mountAd, so they are already in place even when
        // mountAd finishes the screen for lack of an ad; the posted runnables null-check their
        // views.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Locks back presses for 3010 ms, after which the close image fades to 0.7 alpha over 100 ms.
     * The overlay goes at 1500 ms, so it is gone about 1.5 s before closing is unlocked. The
     * Handler is bound to the looper of the calling thread, here the main thread from onCreate.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                //show close button
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate()
                            .setDuration(100)
                            .alpha(0.7F);
                }
            }
        }, 3000 + 10);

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
     * If mAdCloser is missing, the method returns before binding anything, including the VIP text
     * listener.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }
        // The close image and its frame both lead to onCloseButtonClick, so a tap on either counts
        // once as a close click.
        if (mAdCloserImage != null) {
            mAdCloserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseButtonClick();
                }
            });
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseButtonClick();
            }
        });

        if (mAdControlWrapper != null) {
            // Giving a view a listener makes it clickable, so it consumes taps itself; the empty
            // body makes those taps do nothing.
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ignore
                }
            });
        }

        if (mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //ignore
                }
            });
        }

        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The VIP click is sent twice: once as a bare event and once with placement,
                    // provider and block ids, any of which may be null if the intent lacked them.
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("placement_id", mPlacementId);
                    map.put("provider_id", mProviderId);
                    map.put("block_id", mBlockId);
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "click_vip_btn", map);

                    Intent vipIntent = new Intent(AdMobNativeProfileAdActivity.this, VipStatusActivity.class);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    vipIntent.putExtra("param_vip_source", 10);
                    goToActivity(vipIntent);
                }
            });
        }
    }

    /**
     * Looks up the ad in the mediation store by the intent's key first and falls back to the
     * manager's ad. With no ad at all it finishes without sending stats. Otherwise it picks a
     * layout with adHasOnlyStore, fills and registers that layout's views, attaches the ad, sends
     * show stats and removes the store entry.
     */
    private void mountAd() {
        UnifiedNativeAd mCurrentUnifiedAd = null;
        Intent startIntent = getIntent();

        if (startIntent != null) {
            keyInStore = startIntent.getStringExtra("keyAdInStore");
            mProviderTitle = startIntent.getStringExtra("providerTitle");
            mBlockId = startIntent.getStringExtra("blockId");
            mRevenue = startIntent.getStringExtra("revenue");
            mPrecision = startIntent.getStringExtra("presicion");
            mProviderId = startIntent.getStringExtra("providerId");
            mPlacementId = startIntent.getStringExtra("placement_id");
            // The cast assumes the store holds a UnifiedNativeAd under this key; if the lookup
            // gives null, the manager's ad is tried next.
            mCurrentUnifiedAd = (UnifiedNativeAd) AdMobNativeProfileAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        if (mCurrentUnifiedAd == null) {
            mCurrentUnifiedAd = AdMobNativeAdManager.getInstance().getAd();
        }

        // Finishing here skips every stat and the store removal.
        if (mCurrentUnifiedAd == null) {
            finish();

            return;
        }

        // Final copy captured by the click listeners below and kept in mShownAd for onDestroy.
        final UnifiedNativeAd shownAd = mCurrentUnifiedAd;
        mShownAd = shownAd;
        String mStoreString = mCurrentUnifiedAd.getStore();
        Double mStars = mCurrentUnifiedAd.getStarRating();
        String mAdvertiser = mCurrentUnifiedAd.getAdvertiser();
        String mHeadline = mCurrentUnifiedAd.getHeadline();
        String mBody = mCurrentUnifiedAd.getBody();
        NativeAd.Image mAppIcon = mCurrentUnifiedAd.getIcon();

        // Example: store set to a store name and advertiser empty gives the app layout; any
        // non-empty advertiser gives the content layout, even when a store is set.
        if (adHasOnlyStore(mCurrentUnifiedAd)) {
            if (mAppAdView != null) {
                mAppAdView.setVisibility(View.VISIBLE);
            }

            if (mAppBody != null) {
                mAppBody.setText(mBody);
            }

            if (mAppAdTitle != null) {
                mAppAdTitle.setText(mHeadline);
            }

            if (mAppStore != null) {
                mAppStore.setText(mStoreString);
            }

            if (mAppClickToAction != null) {
                mAppClickToAction.setText(mCurrentUnifiedAd.getCallToAction());
            }


            // The rating bar appears only for a positive rating, on a 5-star scale; with a null or
            // 0 rating it keeps its layout visibility.
            if (mStars != null && mStars > 0.0) {
                if (mAppRating != null) {
                    mAppRating.setVisibility(View.VISIBLE);
                    mAppRating.setMax(5);
                    mAppRating.setRating(mStars.floatValue());
                }
            }

            if (mAppIcon != null) {
                if (mAppAdIcon != null) {
                    mAppAdIcon.setImageDrawable(mAppIcon.getDrawable());
                }
            }

            // The tap is forwarded to mCurrentUnifiedAd, the ad shown on this screen, and a click
            // stat is sent.
            mAppAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UnifiedNativeAd ad = shownAd;

                    if (ad != null) {
                        ad.performClick(new Bundle());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("placement_id", mPlacementId);
                        map.put("provider_id", mProviderId);
                        map.put("block_id", mBlockId);
                        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "click_on_ad", map);
                    }
                }
            });

            // Exactly one image view is made visible and registered, chosen by API level: the
            // legacy ImageView below 21, the MediaView from 21 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (mAppAdImage != null) {
                    mAppAdImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (mAppAdMedia != null) {
                    mAppAdMedia.setVisibility(View.VISIBLE);
                }
            }

            // These calls tell the SDK which view holds each asset; only the app branch registers
            // a star rating view.
            if (mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mAppClickToAction);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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

            if (mAppIcon != null) {
                if (mContentFavicon != null) {
                    mContentFavicon.setImageDrawable(mAppIcon.getDrawable());
                }
            }

            if (mContentDomain != null) {
                mContentDomain.setText(mAdvertiser);
            }

            if (mContentBody != null) {
                mContentBody.setText(mBody);
            }

            if (mContentTitle != null) {
                mContentTitle.setText(mHeadline);
            }

            if (mContentClickToAction != null) {
                mContentClickToAction.setText(mCurrentUnifiedAd.getCallToAction());
            }

            mContentAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the app layout: the click goes to the ad shown on this screen.
                    UnifiedNativeAd ad = shownAd;

                    if (ad != null) {
                        ad.performClick(new Bundle());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("placement_id", mPlacementId);
                        map.put("provider_id", mProviderId);
                        map.put("block_id", mBlockId);
                        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "click_on_ad", map);
                    }
                }
            });


            // The SDK adds its own children to the MediaView; any ImageView child is switched to
            // CENTER_CROP so the image fills the frame.
            if (mContentAdMedia != null && Build.VERSION.SDK_INT >= 21) {
                mContentAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        if(child instanceof ImageView) {
                            ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {

                    }
                });
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Below API 21 the first image is copied into the ImageView by hand, and only
                    // when the ad has at least one image.
                    if (mCurrentUnifiedAd.getImages() != null
                            && mCurrentUnifiedAd.getImages().size() > 0) {
                        Drawable adImage = mCurrentUnifiedAd.getImages().get(0).getDrawable();
                        mContentImage.setImageDrawable(adImage);
                    }

                    mNativeAdView.setImageView(mContentImage);
                } else {
                    mNativeAdView.setMediaView(mContentAdMedia);
                }
                mNativeAdView.setBodyView(mContentBody);
                mNativeAdView.setHeadlineView(mContentTitle);
                mNativeAdView.setIconView(mContentFavicon);
            }
        }

        // Attached after all view registration above, so the SDK binds to the views that were just
        // set up.
        mNativeAdView.setNativeAd(mCurrentUnifiedAd);

        // Stats are sent before the store entry is removed; mBlockId is registered for paid events
        // here.
        onShowStats();

        // After removal the same key cannot fetch this ad again, but mShownAd still holds it until
        // onDestroy.
        if (keyInStore != null) {
            AdMobNativeProfileAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    /**
     * Sends two misclick events: one tagged with mediation and type, one with the placement,
     * provider and block ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", (Map) params);

        HashMap<String, Object> map = new HashMap<>();
        map.put("placement_id", mPlacementId);
        map.put("provider_id", mProviderId);
        map.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "misclick", map);
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd ad) {
        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Example: a pause at t=10000 sets the flag and the time; a resume at t=12500 gives diff 2500,
     * which is within 3000, so a misclick is sent, while a resume at t=14000 gives 4000 and sends
     * nothing.
     */
    @Override
    protected void onPause() {
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume after onCreate finds the flag false and does nothing.
        if (isLeftFromApplication) {
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (diff <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the shown ad when it came from the mediation store, then the manager's ad.
        if (mShownAd != null && mShownAd != AdMobNativeAdManager.getInstance().getAd()) {
            mShownAd.destroy();
        }
        // Runs whether or not the shown ad came from the manager.
        AdMobNativeAdManager.getInstance().destroyAd();
    }

    /**
     * Close stats are sent on every tap, but before the unlock delay ends onBackPressed ignores
     * the press and the screen stays.
     */
    private void onCloseButtonClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> map = new HashMap<>();
        map.put("placement_id", mPlacementId);
        map.put("provider_id", mProviderId);
        map.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "click_close_btn", map);

        onBackPressed();
    }

    /**
     * Sends the base show stats on every call, then one source-specific event for feed,
     * after_message, profile or tabs; any other source adds only the log line.
     */
    private void onShowStats() {
        AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);

        Statistic.getInstance().increment(1011);
        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {
            switch (mSource) {
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
            }

            Log.e("==adv", "admob from source: " + mSource);

            // Cleared so that a later call will not resend the source-specific stat.
            mSource = null;
        }
    }

    /**
     * Does nothing without a provider title. A placement id or revenue that is null or not numeric
     * makes parseInt or parseFloat throw.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAd(
                Integer.parseInt(mPlacementId),
                mProviderTitle,
                mBlockId,
                Float.parseFloat(mRevenue),
                mPrecision,
                null
        );
    }

}
