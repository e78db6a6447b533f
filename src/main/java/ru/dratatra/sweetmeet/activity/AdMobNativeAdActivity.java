/*
 * Shows one already loaded Google native ad full screen, picking an app-style or a content-style
 * layout, and reports shows, closes, misclicks and VIP-button clicks to statistics. onCreate makes
 * the status bar translucent, wires the close and VIP clicks, starts timers that hide a blocking
 * overlay after 1500 ms and unlock closing after 3010 ms, then calls mountAd. mountAd looks the ad
 * up in the mediation adapter's store by an intent key, falls back to the manager's ad, and
 * finishes when neither exists; otherwise it fills and registers the views, hands the ad to the
 * native ad view and sends show statistics. onPause and onResume time a trip away from the screen
 * to detect misclicks, and onDestroy releases the ads.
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
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobNativeAdActivity extends BaseActivity {

    @BindView(R.id.app_rating)
    RatingBar mAppRating;
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableView;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.content_favicon)
    ImageView mContentFavicon;
    @BindView(R.id.app_store)
    TextView mAppStore;
    /**
     * Screen that asked for the ad, read from the "source" extra; onShowStats reads it for a
     * source-specific event and then sets it to null.
     */
    private String mSource;
    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;
    @BindView(R.id.content_domain)
    TextView mContentDomain;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Wall-clock time of the pause that starts a possible misclick; onResume resets it to 0.
     */
    private long mOnLeftTimestamp;
    /**
     * Longest time away, in milliseconds, that still counts as a misclick: a return after 2500 ms
     * is reported, one after 3500 ms is not.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped on every pause and cleared on resume; true means a pause is waiting for its matching
     * resume.
     */
    private boolean isLeftFromApplication = false;

    /**
     * Set for the first 3010 ms of the screen; while set, both the system back key and the close
     * button leave the ad open.
     */
    private boolean mBackPressLocked = false;

    @Override
    public void onBackPressed() {
        // The close button also ends up here through onCloseButtonClick, so this one flag gates
        // every way of closing the ad.
        if(mBackPressLocked) {
            return;
        }

        super.onBackPressed();
    }

    @BindView(R.id.app_image_legacy)
    ImageView mAppAdImage;

    @BindView(R.id.app_image)
    MediaView mAppAdMedia;

    @BindView(R.id.app_icon)
    ImageView mAppAdIcon;

    @BindView(R.id.app_title)
    TextView mAppAdTitle;

    @BindView(R.id.native_app_ad_container)
    RelativeLayout mAppAdView;

    @BindView(R.id.app_body)
    TextView mAppBody;

    @BindView(R.id.app_call_to_action)
    Button mAppClickToAction;

    @BindView(R.id.native_ad_view)
    UnifiedNativeAdView mNativeAdView;

    @BindView(R.id.content_call_to_action)
    Button mContentClickToAction;

    @BindView(R.id.content_title)
    TextView mContentTitle;

    @BindView(R.id.content_body)
    TextView mContentBody;

    @BindView(R.id.content_ad_image)
    ImageView mContentImage;

    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;

    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;

    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;

    /**
     * Key of the ad in the mediation adapter's store; it is removed from the store once the ad is
     * mounted.
     */
    private String keyInStore;
    /**
     * The ad actually shown, kept so onDestroy can destroy it.
     */
    private UnifiedNativeAd mShownAd;

    private String mProviderTitle;
    private String mBlockId;
    private String mPrecision;
    private String mRevenue;
    private String mProviderId;
    private String mPlacementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, mSource stays null and onShowStats sends no source-specific event.
        if(getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // semi-transparent black status bar
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // The controls sit below the status bar with a 5 dp gap; for example, a 72 px status bar
        // with 5 dp converting to 15 px gives a top margin of 87 px.
        int statusBarHeight = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5.0f);
        Utils.setMargins(mAdControlWrapper, 0, statusBarHeight, 0, 0);

        // Clicks are wired before mountAd, because mountAd may call finish and return early when
        // no ad is found.
        bindClicks();
        startDelayForUnlockCloser();

        mountAd();
    }

    /**
     * Блокируем возможность закрыть рекламу до выполнения условий
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        // The Handler is created on the thread running onCreate, so both runnables run there and
        // touch views from it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back and close start to work again here, and the fade of the close icon to alpha
                // 0.7 signals that it can now be used.
                mBackPressLocked = false;
                if(mAdCloserImage != null) {
                    mAdCloserImage.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The views are checked for null because these runnables also run if the screen
                // has already gone.
                if(mAdDisableView != null) {
                    // After 1500 ms the blocking overlay goes away while closing is still locked,
                    // so the ad can be tapped before it can be closed.
                    mAdDisableView.setVisibility(View.GONE);
                }
            }
        }, 1500);
    }

    private void bindClicks() {
        // With no closer view, no listener at all is attached, including the VIP button's.
        if (mAdCloser == null) {
            return;
        }

        if(mAdCloserImage != null) {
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

        if(mAdControlWrapper != null) {
            // A click listener makes the view clickable, so taps on the controls card are handled
            // here instead of reaching views beneath it.
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // заглушка
                }
            });
        }

        if(mContentAdTextLayout != null) {
            // Empty listener with the same effect: taps on the text block are consumed instead of
            // reaching views beneath it.
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        if(mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sent as a plain event and again, with placement, provider and block ids,
                    // under "ADS_NEW", matching the pattern used for close clicks and misclicks.
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id", mPlacementId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);
                    MetricaManager
                            .getInstance()
                            .send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);

                    Intent intent = new Intent(AdMobNativeAdActivity.this, VipStatusActivity.class);
                    // The extras tell VipStatusActivity that it was opened as a redirect and from
                    // which source code.
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                }
            });
        }
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_admob_native_ad;
    }

    private void mountAd() {
        final UnifiedNativeAd ad;

        Intent startIntent = getIntent();

        if(startIntent != null) {
            // Every extra may be absent, which leaves its field null; keyInStore null makes the
            // store lookup fail and the manager fallback is used.
            keyInStore = startIntent.getStringExtra("keyAdInStore");
            mProviderTitle = startIntent.getStringExtra("providerTitle");
            mBlockId = startIntent.getStringExtra("blockId");
            mRevenue = startIntent.getStringExtra("revenue");
            mPrecision = startIntent.getStringExtra("presicion");
            mProviderId = startIntent.getStringExtra("providerId");
            mPlacementId = startIntent.getStringExtra("placement_id");
            // The store returns a general type, so the cast assumes only UnifiedNativeAd objects
            // are stored under these keys.
            ad = (UnifiedNativeAd)AdMobNativeAdsMediationAdapter.getInstance().getAd(keyInStore);
        } else {
            ad = null;
        }

        // если у нас все еще null, попробуем получить ad из поля менеджера.
        final UnifiedNativeAd usefulAd;

        if(ad == null) {
            usefulAd = AdMobNativeAdManager.getInstance().getAd();
        } else {
            usefulAd = ad;
        }

        if(usefulAd == null) {
            // Nothing to show, so the screen closes right away without show statistics.
            finish();
            return;
        }

        mShownAd = usefulAd;

        String storeForNativeAdsAds =        usefulAd.getStore();
        Double starRatingForNativeAds =      usefulAd.getStarRating();
        String advertiserForNativeAds =      usefulAd.getAdvertiser();
        String headlineForNativeAds =        usefulAd.getHeadline();
        String bodyForNativeAds =            usefulAd.getBody();
        NativeAd.Image iconForNativeAds =    usefulAd.getIcon();

        final TextView contentDomainView = (TextView) findViewById(R.id.content_domain);
        final TextView contentSponsor = (TextView) findViewById(R.id.content_ad_sponsor);

        // Chooses the layout: a store without an advertiser means an app-style ad; anything else,
        // including neither, uses the content layout.
        if(adHasOnlyStore(usefulAd)) {
            if (mAppAdView != null) {
                mAppAdView.setVisibility(View.VISIBLE);
            }

            if(mAppBody != null) {
                mAppBody.setText(bodyForNativeAds);
            }

            if(mAppAdTitle != null) {
                mAppAdTitle.setText(headlineForNativeAds);
            }

            if(mAppStore != null) {
                mAppStore.setText(storeForNativeAdsAds);
            }

            if(mAppClickToAction != null) {
                mAppClickToAction.setText(usefulAd.getCallToAction());
            }

            // The rating bar stays hidden for a null or zero rating. The maximum of 5 and the
            // ad's rating are set here.
            if(starRatingForNativeAds != null && starRatingForNativeAds > 0) {
                if (mAppRating != null) {
                    mAppRating.setVisibility(View.VISIBLE);
                    mAppRating.setMax(5);
                    mAppRating.setRating(starRatingForNativeAds.floatValue());
                }
            }

            if(iconForNativeAds != null) {
                if(mAppAdIcon != null) {
                    mAppAdIcon.setImageDrawable(iconForNativeAds.getDrawable());
                }
            }

            // The container is clickable as a whole, so a tap anywhere on it counts as an ad
            // click, not only on the call-to-action button.
            mAppAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks go to usefulAd, the ad that is displayed.
                    usefulAd.performClick(new Bundle());
                }
            });

            // Before Lollipop a plain ImageView stands in for the MediaView, and the same choice
            // is made when registering views below.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if(mAppAdImage != null) {
                    mAppAdImage.setVisibility(View.VISIBLE);
                }
            } else {
                if(mAppAdMedia != null) {
                    mAppAdMedia.setVisibility(View.VISIBLE);
                }
            }

            // Each asset view must be registered with the native ad view before setNativeAd is
            // called, so the ad library can link them to the ad.
            if(mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mAppClickToAction);

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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

            if(iconForNativeAds != null) {
                if(mContentFavicon != null) {
                    mContentFavicon.setImageDrawable(iconForNativeAds.getDrawable());
                }
            }

            if(mContentDomain != null) {
                mContentDomain.setText(advertiserForNativeAds);
            }

            if(mContentBody != null) {
                mContentBody.setText(bodyForNativeAds);
            }

            if(mContentTitle != null) {
                mContentTitle.setText(headlineForNativeAds);
            }

            if(mContentClickToAction != null) {
                mContentClickToAction.setText(usefulAd.getCallToAction());
            }

            // The advertiser is written into the domain view only when it is non-null, so a null
            // advertiser leaves the view's earlier text in place.
            if(usefulAd.getAdvertiser() != null && contentDomainView != null) {
                contentDomainView.setText(usefulAd.getAdvertiser());
            }

            mContentAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks go to usefulAd, the ad that is displayed.
                    usefulAd.performClick(new Bundle());
                }
            });

            if(mContentAdMedia != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The MediaView adds its image as a child view; CENTER_CROP makes that image fill
                // the media area, cropping the overflow instead of leaving empty bands.
                mContentAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View view, View view1) {
                        if(view1 instanceof ImageView) {
                            ((ImageView) view1).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View view, View view1) {
                    }
                });
            }

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if(mContentImage != null) {
                    mContentImage.setVisibility(View.VISIBLE);
                }
            } else {
                if(mContentAdMedia != null) {
                    mContentAdMedia.setVisibility(View.VISIBLE);
                }
            }

            if(mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mContentClickToAction);

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Before Lollipop only the first image of the ad is shown, and only when the
                    // list is non-empty.
                    if(usefulAd.getImages() != null && usefulAd.getImages().size() > 0) {
                        Drawable imageDrawable = usefulAd.getImages().get(0).getDrawable();
                        mContentImage.setImageDrawable(imageDrawable);
                    }

                    mNativeAdView.setImageView(mContentImage);
                } else {
                    mNativeAdView.setMediaView(mContentAdMedia);
                }

                mNativeAdView.setBodyView(mContentBody);
                mNativeAdView.setHeadlineView(mContentTitle);
                mNativeAdView.setIconView(mContentFavicon);

                // The advertiser view is registered only when the layout has it, which avoids
                // passing null.
                if(contentDomainView != null) {
                    mNativeAdView.setAdvertiserView(contentDomainView);
                }
            }
        }

        // Set the native ad.
        mNativeAdView.setNativeAd(usefulAd);

        // stats
        onShowStats();

        if(keyInStore != null) {
            // Taking the ad out of the store keeps the same ad from being shown again by a later
            // lookup with this key.
            AdMobNativeAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    private void onMisclickStat() {
        // The misclick goes out twice: once with mediation and type, and once under "ADS_NEW" with
        // the placement, provider and block ids.
        Map<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", mPlacementId);
        params2.put("provider_id", mProviderId);
        params2.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick",  params2);
    }

    /**
     * True only for a non-empty store and a null or empty advertiser; store "X" with advertiser
     * "Y" gives false, as do two empty values.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();

        boolean hasStore = !TextUtils.isEmpty(store);
        boolean hasAdvertiser = !TextUtils.isEmpty(advertiser);

        return hasStore && !hasAdvertiser;
    }

    @Override
    protected void onPause() {
        // First pause: false becomes true and the time is saved. The matching onResume sets the
        // flag back to false, so the next pause starts a new measurement.
        isLeftFromApplication = !isLeftFromApplication;
        if(isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isLeftFromApplication) {
            // Paused at 10000 ms and resumed at 12500 ms gives a diff of 2500, which is at most
            // 3000, so a misclick is reported.
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if(diff <= MISCLICK_LIMIT_MS) {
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
        AdMobNativeAdManager.getInstance().destroyAd();
    }

    private void onCloseButtonClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);
        MetricaManager
                .getInstance()
                .send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);
        // Closing goes through onBackPressed, so during the first 3010 ms the close button sends
        // its statistics but does not close.
        onBackPressed();
    }

    private void onShowStats() {
        // Registers the block id with the paid-events provider when the ad is shown; mBlockId may
        // be null when the intent had no extra.
        AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);

        Statistic.getInstance().increment(1011);

        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);
        // Counted as an "advert_view" event keyed by placement and block id.
        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {
            // A source with no matching case sends nothing extra here but is still logged below.
            switch (mSource) {
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;

                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;

                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;

                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
            }

            Log.e("==adv", "admob from source: " + mSource);

            // Clearing the source means a second call would send only the generic show events.
            mSource = null;
        }
    }

    private void sendShowAdDetailToTracker() {
        // Returns early without a provider title; otherwise mPlacementId must be an integer string
        // and mRevenue a float string, or parsing throws.
        if(mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAd(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId,
                Float.parseFloat(mRevenue), mPrecision, null);
    }
}
