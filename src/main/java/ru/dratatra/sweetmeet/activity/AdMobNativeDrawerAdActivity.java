/*
 * Shows one AdMob unified native ad full screen, taken from the mediation adapter's store by an
 * intent key or else from AdMobNativeAdManager, and finishes at once if neither has an ad.
 * onCreate shifts the controls below a translucent status bar, wires the close and VIP buttons,
 * starts the timers that lock back and hide the overlay, then calls mountAd. mountAd fills either
 * the app-install layout or the content layout and registers those views with the
 * UnifiedNativeAdView. The placement, provider and block ids read from the intent go into the
 * stats for clicks, closes, misclicks and shows. onPause and onResume time how long the user was
 * away to report a misclick, and onDestroy releases the ad.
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
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobNativeDrawerAdActivity extends BaseActivity {

    /**
     * Butter Knife view fields; most uses below check for null first, so a layout without one of
     * these ids skips that step instead of failing.
     */
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.app_title)
    TextView mAppAdTitle;
    @BindView(R.id.app_icon)
    ImageView mAppAdIcon;
    @BindView(R.id.native_app_ad_container)
    RelativeLayout mAppAdView;
    @BindView(R.id.app_call_to_action)
    Button mAppClickToAction;
    @BindView(R.id.native_ad_view)
    UnifiedNativeAdView mNativeAdView;
    @BindView(R.id.app_store)
    TextView mAppStore;
    @BindView(R.id.app_body)
    TextView mAppBody;
    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.app_rating)
    RatingBar mAppRating;
    @BindView(R.id.app_image_legacy)
    ImageView mAppAdImage;
    @BindView(R.id.app_image)
    MediaView mAppAdMedia;
    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;
    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.content_body)
    TextView mContentBody;
    @BindView(R.id.content_domain)
    TextView mContentDomain;
    @BindView(R.id.content_call_to_action)
    Button mContentClickToAction;
    @BindView(R.id.content_favicon)
    ImageView mContentFavicon;
    @BindView(R.id.content_ad_image)
    ImageView mContentImage;
    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableView;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Set to true by startDelayForUnlockCloser and cleared 3010 ms later. While it is true, both
     * the hardware back key and the close button do nothing, because the close button also goes
     * through onBackPressed.
     */
    private boolean mBackPressLocked = false;
    private String mSource;
    /**
     * Key of this ad in the mediation adapter's store; mountAd removes the entry once the ad is
     * shown.
     */
    private String keyInStore;
    /**
     * The ad actually bound to the view, kept so onDestroy can release it.
     */
    private UnifiedNativeAd mShownAd;
    private String mProviderTitle;
    /**
     * Filled from the intent extra spelled "presicion", so a sender must use that exact key.
     */
    private String mPrecision;
    private String mRevenue;

    private String mProviderId;
    private String mPlacementId;
    private String mBlockId;

    /**
     * Wall-clock time of the pause that set isLeftFromApplication to true; onResume resets it to
     * 0.
     */
    private long mOnLeftTimestamp;
    /**
     * A return within this many milliseconds of leaving counts as a misclick; the check in
     * onResume uses <=, so exactly 3000 ms still counts.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped in onPause and flipped back in onResume, so it is true only between a pause and the
     * next resume.
     */
    private boolean isLeftFromApplication = false;
    @Override
    public void onBackPressed() {
        // Swallowing the press here blocks every exit path through back until the unlock timer
        // runs.
        if (mBackPressLocked) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_admob_native_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read only once, by onShowStats, to pick the per-screen "shown" event.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        if (Build.VERSION.SDK_INT >= 21) {
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            // The layout now runs under the status bar, which is why the margin below pushes the
            // control wrapper down.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // semi-transparent black status bar
            getWindow().setStatusBarColor(0x80000000);
        }


        // The top margin is the status bar height plus 5 dp in pixels. For example, if these calls
        // return 63 and 15, the wrapper gets a 78 px top margin.
        int statusBarHeight = Utils.getStatusBarHeight(this);
        statusBarHeight += Utils.dpToPx(this, 5);

        Utils.setMargins(mAdControlWrapper, 0, statusBarHeight, 0, 0);

        // Handlers are bound before mountAd, which may finish the activity early if no ad is
        // found.
        bindClicks();

        startDelayForUnlockCloser();

        mountAd();
    }

    /**
     * Posts two one-shot tasks on a Handler tied to the calling thread's Looper. At 1500 ms the
     * blocking overlay is hidden. At 3010 ms back is unlocked and the closer image fades to 0.7
     * alpha over 100 ms, so the user can tap the ad before closing is allowed.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // The task runs seconds later, so the view is checked again at that point.
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);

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
     * Returns before binding anything when mAdCloser is missing, so the close image and the VIP
     * link get no handlers either.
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


        // Giving a view a click listener makes it clickable, so it takes the tap itself and does
        // nothing, rather than letting the tap reach the view behind it.
        if (mAdControlWrapper != null) {
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //pass all touches that is not over close wrapper
                }
            });
        }

        if (mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //pass all touches that is not over close wrapper
                }
            });
        }

        // The refuse link sends a plain and a per-placement stat, then opens the VIP status screen
        // flagged as a redirect.
        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id", mPlacementId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","click_vip_btn", params);
                    Intent intent = new Intent(AdMobNativeDrawerAdActivity.this, VipStatusActivity.class);

                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the ad, chooses one of two layouts, fills the texts and images, registers each
     * asset view with mNativeAdView, binds the ad, sends the show stats and finally drops the ad
     * from the adapter's store. The asset views must be registered before setNativeAd is called.
     */
    private void mountAd() {
        Intent intent = getIntent();

        UnifiedNativeAd nativeAd = null;
        if (intent != null) {
            // getStringExtra returns null for any missing extra, so every id field may be null and
            // is then put into the stat maps as null.
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");

            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            nativeAd = (UnifiedNativeAd) AdMobNativeDrawerAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        // Falls back to the single ad held by AdMobNativeAdManager when the store has no ad under
        // the key.
        if (nativeAd == null) {
            nativeAd = AdMobNativeAdManager.getInstance().getAd();
        }

        // With no ad from either source there is nothing to show, so the activity closes and sends
        // no stats.
        if (nativeAd == null) {
            finish();
            return;
        }

        // A final copy lets the click listeners below reach the same ad instance.
        final UnifiedNativeAd shownAd = nativeAd;
        mShownAd = shownAd;
        String adStore = nativeAd.getStore();
        Double ratingStar = nativeAd.getStarRating();
        String adDomain = nativeAd.getAdvertiser();
        String adTitle = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        NativeAd.Image icon = nativeAd.getIcon();

        // This looks up the same id as mContentDomain; it is used only to register the advertiser
        // view.
        TextView domainTextView = (TextView) findViewById(R.id.content_domain);

        // The app layout is used only when the store is set and the advertiser is empty. A store
        // with an empty advertiser goes here; any ad with an advertiser, even one that also has a
        // store, takes the content layout.
        if (adHasOnlyStore(nativeAd)) {
            if (mAppAdView != null) {
                mAppAdView.setVisibility(View.VISIBLE);
            }

            if (mAppBody != null) {
                mAppBody.setText(body);
            }

            if (mAppAdTitle != null) {
                mAppAdTitle.setText(adTitle);
            }

            if (mAppStore != null) {
                mAppStore.setText(adStore);
            }

            if (mAppClickToAction != null) {
                mAppClickToAction.setText(nativeAd.getCallToAction());
            }

            // The rating bar is shown only for a positive rating. Its value is set here from the
            // ad, and the view is also registered as the star rating view.
            if (ratingStar != null && ratingStar > 0.f) {
                if (mAppRating != null) {
                    mAppRating.setVisibility(View.VISIBLE);
                    // The bar's scale is fixed at five stars, so the ad's rating is shown as
                    // given, for example 4.5 as four and a half stars.
                    mAppRating.setMax(5);
                    mAppRating.setRating(ratingStar.floatValue());
                }
            }

            if (icon != null) {
                if (mAppAdIcon != null) {
                    mAppAdIcon.setImageDrawable(icon.getDrawable());
                }
            }

            // The click goes to the ad shown on screen, and the click stat is sent for it.
            mAppAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnifiedNativeAd nativeAd = shownAd;
                    if (nativeAd != null) {
                        nativeAd.performClick(new Bundle());

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mPlacementId);
                        params.put("provider_id", mProviderId);
                        params.put("block_id", mBlockId);
                        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","click_on_ad", params);
                    }
                }
            });

            // Below API 21 a static ImageView showing the first image is used instead of the
            // MediaView; with no images it is shown empty.
            if (Build.VERSION.SDK_INT < 21) {
                if (mAppAdImage != null) {
                    if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                        mAppAdImage.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
                    }
                    mAppAdImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (mAppAdMedia != null) {
                    mAppAdMedia.setVisibility(View.VISIBLE);
                }
            }

            // Registering the asset views tells the SDK which views hold the call to action,
            // media, body, headline, icon and rating.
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
                // The rating view is registered even when it stayed hidden because the rating was
                // missing or not positive.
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
                mContentDomain.setText(adDomain);
            }

            if (mContentBody != null) {
               mContentBody.setText(body);
            }

            if (mContentTitle != null) {
               mContentTitle.setText(adTitle);
            }

            if (mContentClickToAction != null) {
                mContentClickToAction.setText(nativeAd.getCallToAction());
            }

            // Same click handling as the app layout: forward the click to the ad and send
            // click_on_ad with the ids.
            mContentAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UnifiedNativeAd nativeAd = shownAd;
                    if (nativeAd != null) {
                        nativeAd.performClick(new Bundle());

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mPlacementId);
                        params.put("provider_id", mProviderId);
                        params.put("block_id", mBlockId);
                        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","click_on_ad", params);
                    }
                }
            });

            // When the MediaView adds an image child, its scale type is set to CENTER_CROP so the
            // image fills the container.
            if (mContentAdMedia != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    mContentAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (child instanceof ImageView) {
                                ((ImageView)child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {
                        }
                    });
                }
            }

            // Makes visible the same view that gets registered below for this API level.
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

                // In this branch the pre-21 image is drawn here, inside the mNativeAdView check,
                // so it stays blank if that view is missing.
                if (Build.VERSION.SDK_INT < 21) {
                    if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                        Drawable imagePrev = nativeAd.getImages().get(0).getDrawable();
                        mContentImage.setImageDrawable(imagePrev);

                    }

                    mNativeAdView.setImageView(mContentImage);
                } else {
                    mNativeAdView.setMediaView(mContentAdMedia);
                }

                mNativeAdView.setBodyView(mContentBody);
                mNativeAdView.setHeadlineView(mContentTitle);
                mNativeAdView.setIconView(mContentFavicon);

                // Only the content layout registers an advertiser view; the app layout has no
                // advertiser field.
                if (domainTextView != null) {
                    mNativeAdView.setAdvertiserView(domainTextView);
                }
            }
        }

        // Binds the ad after all asset views are registered; unlike the other view uses,
        // mNativeAdView is not null-checked here.
        mNativeAdView.setNativeAd(nativeAd);

        // Show stats are sent only after the ad is bound, so a run that finished early sends none.
        onShowStats();

        // The store entry is removed after the ad is shown; the activity still holds the ad
        // through mShownAd.
        if (keyInStore != null) {
            AdMobNativeDrawerAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    /**
     * Sends two misclick events: one tagged with mediation and type, and one with the placement,
     * provider and block ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);
        
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", mPlacementId);
        params2.put("provider_id", mProviderId);
        params2.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","misclick", params2);
    }

    /**
     * True only when the store is non-empty and the advertiser is null or empty, as judged by
     * TextUtils.isEmpty.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd ad) {
        final String adStore = ad.getStore();
        final String adDomain = ad.getAdvertiser();
        return !TextUtils.isEmpty(adStore) && TextUtils.isEmpty(adDomain);
    }

    @Override
    protected void onPause() {
        // The assignment inside the condition flips the flag and then tests the new value. A pause
        // that finds it false sets it to true and records the time.
        if (isLeftFromApplication = !isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            // Example: paused at 10000 ms and resumed at 12000 ms gives a 2000 ms gap, which is
            // within the limit and is sent as a misclick; resumed at 14000 ms gives 4000 ms and
            // sends nothing.
            long timeDiff = System.currentTimeMillis() - mOnLeftTimestamp;
            // Clearing the flag and timestamp lets the next pause start a new measurement.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (timeDiff <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * Releases the ad after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the shown ad when it came from the mediation adapter, then the manager's ad.
        if (mShownAd != null && mShownAd != AdMobNativeAdManager.getInstance().getAd()) {
            mShownAd.destroy();
        }
        AdMobNativeAdManager.getInstance().destroyAd();
    }

    /**
     * The stats are sent on every tap, even while back is locked and onBackPressed returns without
     * closing.
     */
    private void onCloseButtonClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");
        HashMap<String, Object> paramsTwo = new HashMap<>();
        paramsTwo.put("placement_id", mPlacementId);
        paramsTwo.put("provider_id", mProviderId);
        paramsTwo.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","click_close_btn", paramsTwo);
        onBackPressed();
    }

    /**
     * Registers the block id with AdmobPaidEventsProvider, bumps a counter and sends a generic
     * "shown" event. It then records an advert_view event with the placement and block ids and, if
     * a source was given, a per-screen event.
     */
    private void onShowStats() {
        AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);

        Statistic.getInstance().increment(1011);

        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> paramsTwo = new HashMap<>();
        paramsTwo.put("name", "advert_view");
        paramsTwo.put("placement_id", mPlacementId);
        paramsTwo.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(paramsTwo);



        if (mSource != null) {
            // A source other than these four sends only the common events above.
            switch (mSource) {
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
            }

            Log.e("==adv", "admob from source: " + mSource);
            // Clearing the source ensures the per-screen event is sent at most once for this
            // activity.
            mSource = null;
        }
    }

    /**
     * Does nothing without a provider title. Otherwise the placement id and revenue must be
     * numeric strings: Integer.parseInt and Float.parseFloat throw on null or non-numeric text.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }
        PNDTracker.getInstance().logAd(
                Integer.parseInt(mPlacementId),
                mProviderTitle, mBlockId,
                Float.parseFloat(mRevenue),
                mPrecision,
                null
        );
    }
}
