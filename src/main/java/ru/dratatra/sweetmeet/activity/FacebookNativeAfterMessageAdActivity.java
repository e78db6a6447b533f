/*
 * Shows a full-screen native Facebook ad that a mediation adapter has already loaded and stored,
 * looked up by a key passed in the launching intent. onCreate binds the close and VIP clicks,
 * locks closing for about three seconds and then mounts the ad. Mounting fills the text views,
 * registers the ad views for interaction and sends the show statistics. The intent extras read
 * while mounting are kept in fields and reused by every later statistics event. Pause and resume
 * timing reports a quick return to this screen as a misclick.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeAfterMessageAdActivity extends BaseActivity {

    @BindView(R.id.ad_choices_container)
    LinearLayout mAdChoices;

    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;

    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;

    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;

    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;

    @BindView(R.id.native_ad_view)
    NativeAdLayout mNativeAdView;

    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;

    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;

    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;

    @BindView(R.id.content_call_to_action)
    TextView mContentClickToAction;

    @BindView(R.id.content_favicon)
    MediaView mContentFavicon;

    @BindView(R.id.content_body)
    TextView mContentBody;

    @BindView(R.id.content_domain)
    TextView mContentDomain;

    @BindView(R.id.content_title)
    TextView mContentTitle;

    @BindView(R.id.content_ad_sponsor)
    TextView mContentSponsored;

    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Флаг блокировки кнопки "Назад" в первые секунды показа рекламы.
     */
    private boolean mBackPressLocked = false;

    /**
     * Screen that launched the ad, read in onCreate and set to null once onShowStats has reported
     * it.
     */
    private String mSource;
    /**
     * Key under which the mediation adapter holds the loaded ad; this and the fields below are
     * copied from intent extras in mountAd and attached to the statistics and tracker calls.
     */
    private String keyInStore;
    private String mPlacementId;
    private String mBlockId;
    private String mProviderId;
    private String mProviderTitle;
    private String mPrecision;
    private String mRevenue;

    /**
     * Longest time, in milliseconds, between a pause and the next resume that still counts as a
     * misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3 * 1000;
    /**
     * True only between a pause and the following resume, because onPause flips it and onResume
     * flips it back; mOnLeftTimestamp holds the moment of that pause.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;

    /**
     * Обрабатывает нажатие кнопки "Назад".
     */
    @Override
    public void onBackPressed() {

        // Close clicks also end up here, so while the lock is set neither Back nor the closer
        // leaves the screen.
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Обрабатывает инициализацию рекламы.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("source")) {

            mSource = getIntent().getStringExtra("source");
        }

        // On API 21 and above the translucent status flag is cleared and the layout is drawn under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // Because content runs under the status bar, the control card is pushed down by the status
        // bar height plus 5 dp converted to pixels; at density 3 with a 72 px bar the margin is 72
        // + 15 = 87 px.
        int controlWrapperMarginTop = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5.0f);
        Utils.setMargins(mAdControlWrapper, 0, controlWrapperMarginTop, 0, 0);

        // Clicks are bound and the lock started before mounting; mountAd may finish the activity
        // at once when no ad is stored.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Запускает таймер для показа кнопки "Закрыть" через несколько секунд.
     */
    private void startDelayForUnlockCloser() {

        // The lock is set synchronously, so it is active before the first frame; the Handler runs
        // on the main thread and releases it after 3010 ms, just over MISCLICK_LIMIT_MS.
        mBackPressLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mBackPressLocked = false;
                // The closer image is optional in the layout; when present it animates over 100 ms
                // to 0.7 alpha once closing is allowed.
                if (mAdCloserImage != null) {

                    mAdCloserImage.animate()
                            .setDuration(100)
                            .alpha(0.7f);
                }
            }
        }, 3010L);
    }

    /**
     * Обрабатывает клики на кнопки и другие элементы.
     */
    private void bindClicks() {

        // Without the closer frame the method returns before any listener is set, including those
        // for the card, the text block and the VIP button.
        if (mAdCloser == null) {

            return;
        }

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

            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Перехватывает клик, чтобы он не проходил сквозь обертку.
                }
            });
        }

        if (mContentAdTextLayout != null) {

            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Перехватывает клик, чтобы он не проходил сквозь обертку.
                }
            });
        }

        // Logs a plain and a parameterised VIP click, then opens VipStatusActivity marked as a
        // redirect with source code 10; this path does not check the back-press lock.
        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mPlacementId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);
                    Intent intent = new Intent(FacebookNativeAfterMessageAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                }
            });
        }
    }

    /**
     * Загружает нужную рекламу.
     */
    private void mountAd() {

        // ad stays null when there is no intent, so both a missing intent and a missing stored ad
        // end in finish().
        NativeAd ad = null;

        Intent intent = getIntent();
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            // Cast to NativeAd, so the adapter must hold a Facebook native ad under this key.
            ad = (NativeAd) FacebookNativeAfterMessageAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        if (ad == null) {

            // With nothing to show the screen closes without sending show statistics.
            finish();
            return;
        }

        // Statistics are sent only after the ad is bound to the views, and the adapter's remove()
        // is called last.
        showAd(ad);
        onShowStats();
        FacebookNativeAfterMessageAdsMediationAdapter.getInstance().remove();
    }

    /**
     * Подгружает рекламу в контроллы.
     */
    private void showAd(NativeAd ad) {

        // The AdOptionsView below is built with this layout, so without it the screen closes
        // instead of showing a partial ad.
        if (mNativeAdView == null) {

            finish();
            return;
        }

        // Clears any earlier view registration of this ad before registerViewForInteraction binds
        // it to this screen's views.
        ad.unregisterView();

        if (mAdChoices != null) {

            AdOptionsView adOptionsView = new AdOptionsView(this, ad, mNativeAdView);
            mAdChoices.removeAllViews();
            mAdChoices.addView(adOptionsView, 0);
        }

        if (mContentTitle != null) {

            mContentTitle.setText(ad.getAdvertiserName());
        }

        if (mContentBody != null) {
            mContentBody.setText(ad.getAdBodyText());
        }

        if (mContentDomain != null) {
            mContentDomain.setText(ad.getAdSocialContext());
        }

        if (mContentClickToAction != null) {
            // The call-to-action view is hidden when the ad has none, but its text is still set.
            mContentClickToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
            mContentClickToAction.setText(ad.getAdCallToAction());
        }

        if (mContentSponsored != null) {
            mContentSponsored.setText(ad.getSponsoredTranslation());
        }

        // Only the title and call-to-action views are passed as clickable; the media and icon
        // views go to registerViewForInteraction as separate arguments.
        List<View> clickable = new ArrayList<>();
        clickable.add(mContentTitle);
        clickable.add(mContentClickToAction);
        ad.registerViewForInteraction(mContentAdView, mContentAdMedia, mContentFavicon, clickable);
    }

    /**
     * Sends two misclick events: one under ADS with fixed mediation and type tags, and one under
     * ADS_NEW with the placement, provider and block ids.
     */
    private void onMisclickStat() {
        Map<String, Object> parametr = new HashMap<>();
        parametr.put("mediation", "admob");
        parametr.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", parametr);

        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params);
    }

    @Override
    protected void onPause() {
        // The first pause sets the flag and records the time; leaving the activity again before a
        // resume would flip it back to false.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: paused at 10000 ms and resumed at 12500 ms gives 2500 ≤ 3000, so a misclick is
        // sent; resumed at 14000 ms gives 4000 and nothing is sent. The flag and timestamp are
        // reset either way.
        if (isLeftFromApplication) {
            long timestamp = System.currentTimeMillis();
            long diffTimestamp = timestamp - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (diffTimestamp <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * Действия при уничтожении.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Обрабатывает нажатие на кнопку закрытия рекламы.
     */
    private void onCloseButtonClick() {

        // Logs the close as a plain and a parameterised event, then goes through onBackPressed, so
        // during the first 3010 ms the click is logged but the screen stays open.
        MetricaManager.getInstance().send("ADS", "click_close_btn");

        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);
        onBackPressed();
    }

    /**
     * Отсылает события показа рекламы.
     */
    private void onShowStats() {

        // Increments a fixed statistic counter, then logs a plain show event and an advert_view
        // event carrying placement and block ids.
        Statistic.getInstance().increment(1011);

        MetricaManager.getInstance().send("ADS", "shown");
        Map<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {

            // Known sources map to their own show event; any other value sends no source event but
            // is still logged and cleared.
            switch (mSource) {

                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
            }

            Log.e("==adv", "facebook from source: " + mSource);

            mSource = null;
        }
        sendShowAdDetailToTracker();
    }

    private void sendShowAdDetailToTracker() {
        // Tracker logging runs only with a provider title; then the placement id and revenue
        // extras must parse as int and float, or parseInt or parseFloat throws.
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

    /**
     * Возвращает ресурс для отображения разметки.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_facebook_native_ad;
    }
}
