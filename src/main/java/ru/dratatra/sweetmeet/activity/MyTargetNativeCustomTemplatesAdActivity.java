/*
 * Shows one full-screen native ad. The "template_id" extra picks the layout, and the ad's banner
 * fills the title, description, domain, icon and call-to-action, which are then registered as
 * click targets with the ad. onCreate picks the outer layout, binds views, mounts the ad and wires
 * the closer and refuse clicks. It then starts a countdown that locks Back until it ends. The ad
 * comes from the mediation adapter's store under "keyAdInStore", or else from the native ad
 * manager, and the store entry is removed once mounted. Statistics are sent on close, on refuse,
 * and on a misclick, which is a pause and resume within three seconds.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cloud.pelnevan.api.PNDTracker;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.MyTargetNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyTargetNativeCustomTemplatesAdActivity extends AppCompatActivity {

    /**
     * These closer views are assigned in mountVariantWithMyTargetCustomTpl from one of two id sets
     * chosen by template, so they stay null when no ad is mounted.
     */
    LinearLayout mAdCloserContainer;
    TextView mAdvertTimerView;
    ImageView mAdvertCloseAvaliableImage;
    TextView mAdvertCloserText;
    View mAdvertCloserDivider;

    @BindView(R.id.ad_container)
    RelativeLayout mAdContainer;
    private String keyInStore;
    /**
     * True from onCreate until mCloserCounter reaches zero. While it is set, both Back and the
     * closer click are ignored, because the closer click goes through onBackPressed.
     */
    private boolean mBackPressLocked = false;
    /**
     * Read from the intent with a default of 5. It picks the outer activity layout and the inner
     * ad template, and later the closer ids, the refuse view, the restyling and the template 9
     * animation.
     */
    private int mTemplateId;
    @BindView(R.id.my_target_ad_title)
    TextView mCustomAdTitle;
    @BindView(R.id.my_target_ad_desc)
    TextView mCustomAdDesc;
    @BindView(R.id.my_target_ad_icon)
    ImageView mCustomAdIcn;
    @BindView(R.id.my_target_ad_main_btn)
    Button mCustomAdMainButton;
    @BindView(R.id.my_target_ad_domain)
    TextView mCustomAdDomain;

    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;
    /**
     * Created only when the template 9 slide-in ends. It reposts itself every 3000 ms to repeat
     * the call-to-action shake, and onDestroy clears it.
     */
    private Handler mBtnGoHandler;
    /**
     * Runs the delayed re-registration of clickable views. onDestroy clears it so the ad is not
     * registered again once the activity is gone.
     */
    private final Handler mRegisterHandler = new Handler();

    /**
     * A pause followed by a resume within this many milliseconds is reported as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped by each onPause and reset by onResume. True means a pause has been timed but not yet
     * matched by a resume.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;


    /**
     * Back is swallowed while the countdown runs, so neither the system Back key nor the closer
     * click can finish the activity before it unlocks.
     */
    @Override
    public void onBackPressed() {
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before setContentView because it picks the layout. Ids other than 10 and 11,
        // including the default 5, fall to the template 2 outer layout.
        mTemplateId = getIntent().getIntExtra("template_id", 5);

        super.onCreate(savedInstanceState);
        switch (mTemplateId){
            case 10:
                setContentView(R.layout.activity_mytarget_nativead_template_10);
                break;
            case 11:
                setContentView(R.layout.activity_mytarget_nativead_template_11);
                break;
            default:
                setContentView(R.layout.activity_mytarget_nativead_template_2);
        }


        // Fills the @BindView fields from the chosen outer layout. mountAd then overwrites several
        // of them with views found in the inflated ad template.
        ButterKnife.bind(this);

        mountAd();

        // Runs after mountAd because the closer container is only looked up there. With no ad
        // mounted it stays null and this call binds nothing.
        bindClicks();

        startDelayForUnlockCloser();
    }

    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        // The misclick overlay is hidden after the stored "timeForMisclickAdOverlay" milliseconds,
        // 300 when unset, independent of the closer countdown.
        int time = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        if (mMisclickOverlay != null) {
            new Handler().postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), time);
        }

        // Starts the countdown at once. The first tick shows 3 and the rest follow one second
        // apart, so Back unlocks about three seconds in.
        mCloserCounter.sendEmptyMessage(0);
    }

    private void bindClicks() {
        // Returns when no ad template was mounted, since mAdCloserContainer is only found inside
        // it. The refuse listener is then not set either.
        if (mAdCloserContainer == null) {
            return;
        }

        // Sends a legacy event and an "ADS_NEW" event carrying the placement, provider and block
        // ids, then closes through onBackPressed. A tap during the countdown is therefore only
        // counted.
        mAdCloserContainer.setOnClickListener(v -> {
            MetricaManager.getInstance().send("ADS", "click_close_btn");

            HashMap<String, Object> map = new HashMap<>();
            map.put("placement_id", mPlacementId);
            map.put("provider_id", mProviderId);
            map.put("block_id", mBlockId);

            MetricaManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", map);

            onBackPressed();
        });

        // Sends the same pair of events and opens the VIP page with the redirect flag and source
        // 10. This activity is not finished, so it stays behind the VIP page.
        mRefuseCloser.setOnClickListener(v -> {
            MetricaManager.getInstance().send("ADS", "click_vip_btn");

            HashMap<String, Object> map = new HashMap<>();
            map.put("placement_id", mPlacementId);
            map.put("provider_id", mProviderId);
            map.put("block_id", mBlockId);

            MetricaManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", map);

            Intent intentForVipPage = new Intent(MyTargetNativeCustomTemplatesAdActivity.this, VipStatusActivity.class);
            intentForVipPage.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
            intentForVipPage.putExtra("param_vip_source", 10);
            startActivity(intentForVipPage);
        });

    }

    /**
     * Reads the ad's metadata extras, then looks for the ad in the mediation adapter under
     * keyAdInStore and falls back to the native ad manager. Only an ad that is found gets mounted.
     */
    private void mountAd() {
        Intent intent = getIntent();

        NativeAd nativeAd = null;
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            MyTargetNativeAdsMediationAdapter adapter = MyTargetNativeAdsMediationAdapter.getInstance();
            nativeAd = (NativeAd) adapter.getAd(keyInStore);
        }

        if (nativeAd == null) { // Если не достали его из менеджера, попробуем получить у нас
            MyTargetNativeAdManager adsManager = MyTargetNativeAdManager.getInstance();
            if (adsManager == null) {
                return;
            }
            nativeAd = adsManager.getNativeAd();
        }

        // With no ad from either source nothing is inflated. The screen keeps only the outer
        // layout, and the closer, timer and image fields stay null.
        if (nativeAd == null) {
            return;
        }

        mountVariantWithMyTargetCustomTpl(nativeAd);
    }

    /**
     * Inflates the inner template into mAdContainer, fills it from the banner and registers the
     * clickable views. It then resolves the closer views for the template, sends the show event
     * and removes the ad from the store. Ids 4, 7 and 9 also give the refuse view a rounded dark
     * background with white text.
     */
    private void mountVariantWithMyTargetCustomTpl(final NativeAd nativeAd) {
        View inflatedTemplate;

        switch (mTemplateId) {
            case 6: // case custom
                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_my_target_native_custom_ad_template_3, mAdContainer, false);

                break;

            case 4: // dark template
                // закруглить кнопку vip_status
                if(mRefuseCloser != null){
                    mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                    mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                }

                // 5 шаблон
                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_my_target_native_custom_ad_template_5, mAdContainer, false);
                break;

            case 7: // dark template
                // закруглить кнопку vip_status
                if(mRefuseCloser != null){
                    mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                    mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                }

                // 4 шаблон
                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_my_target_native_custom_ad_template_4, mAdContainer, false);
                break;

            case 9:
                // закруглить кнопку vip_status
                if(mRefuseCloser != null){
                    mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                    mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                }

                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_mytarget_native_ad_template_9, mAdContainer, false);
                break;

            case 10:
                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_mytarget_native_ad_template_10, mAdContainer, false);
                break;

            case 11:
                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_my_target_native_custom_ad_template_11, mAdContainer, false);
                break;

            default:
                inflatedTemplate = LayoutInflater.from(this).inflate(R.layout.widget_my_target_native_custom_ad_template_2, mAdContainer, false); // default
                break;
        }


        // The template is inflated with attachToRoot false so the container's layout params apply,
        // and this call attaches it. The findViewById calls below then search the whole activity,
        // covering the outer layout and the template alike.
        mAdContainer.addView(inflatedTemplate);
        NativePromoBanner banner = nativeAd.getBanner();

        // Without a banner the method returns before registration, closer lookup, tracking and
        // store removal, so the closer views stay null and Back unlocks only through the
        // countdown.
        if (banner == null) {
            return;
        }

        // Each view is looked up again by the template's ids, replacing the ButterKnife binding.
        // If a template lacks an id the field becomes null and its setter is skipped.
        mCustomAdTitle = (TextView) findViewById(R.id.app_title);
        if (mCustomAdTitle != null) {
            mCustomAdTitle.setText(banner.getTitle());
        }

        mCustomAdDesc = (TextView) findViewById(R.id.app_body);
        if (mCustomAdDesc != null) {
            mCustomAdDesc.setVisibility(View.VISIBLE);

            mCustomAdDesc.setText(banner.getDescription());
        }

        mCustomAdDomain = (TextView) findViewById(R.id.app_domain);
        if (mCustomAdDomain != null) {
            mCustomAdDomain.setVisibility(View.VISIBLE);
            mCustomAdDomain.setText(banner.getDomain());
        }

        mCustomAdIcn = (ImageView) findViewById(R.id.app_icon);
        // The icon is shown only when both the view and the banner's icon exist. Otherwise it
        // keeps the visibility set in its layout.
        if (mCustomAdIcn != null && banner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);

            mCustomAdIcn.setImageBitmap(banner.getIcon().getBitmap());
        }

        mCustomAdMainButton = findViewById(R.id.app_call_to_action);
        if (mCustomAdMainButton != null) {
            if(banner.getCtaText() != null) {
                mCustomAdMainButton.setText(banner.getCtaText());
            }
        }


        // A new media view is created and given the app_image id. In this method it is placed only
        // in the clickable list, not in a layout.
        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(this);
        mediaAdView.setId(R.id.app_image);
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mediaAdView);
        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);
        clickableViews.add(mCustomAdIcn);
        clickableViews.add(mAdContainer);

        // Registers mAdContainer as the ad view, with the button, media view, domain, title,
        // description, icon and the container itself as click targets.
        nativeAd.registerView(mAdContainer, clickableViews);


        // Повторная регистрация кликабельных view с задержкой
        mRegisterHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once, one second after mounting, on the main thread. onDestroy removes it
                // if the activity is destroyed first.
                clickableViews.add(mAdContainer);
                nativeAd.registerView(mAdContainer, clickableViews);
            }
        }, 1000);

        // init small closer button
        if(mTemplateId == 4 || mTemplateId == 9 || mTemplateId == 10){
            // Templates 4, 9 and 10 use the second closer id set and make its container visible.
            // Only the container, timer and image are looked up, so mAdvertCloserText and
            // mAdvertCloserDivider stay null for them.
            mAdCloserContainer = (LinearLayout) findViewById(R.id.advert_closer_container2);
            mAdvertTimerView = (TextView) findViewById(R.id.advert_timer_view2);
            mAdvertCloseAvaliableImage = (ImageView) findViewById(R.id.close_avaliable_image2);

            mAdCloserContainer.setVisibility(View.VISIBLE);
        } else {
            // Other templates use the first id set, whose text and divider
            // changeDisableButtonStyle recolours once the countdown ends.
            mAdCloserContainer = (LinearLayout) findViewById(R.id.advert_closer_container);
            mAdvertTimerView = (TextView) findViewById(R.id.advert_timer_view);
            mAdvertCloseAvaliableImage = (ImageView) findViewById(R.id.close_avaliable_image);
            mAdvertCloserText = (TextView) findViewById(R.id.advert_closer_text);
            mAdvertCloserDivider = findViewById(R.id.advert_closer_divider);
        }


        if(mTemplateId == 10 || mTemplateId == 11){
            // For templates 10 and 11 the refuse view is swapped for advert_refuse, underlined and
            // bound again. The later bindClicks in onCreate replaces these listeners rather than
            // adding a second set.
            mRefuseCloser = (TextView) findViewById(R.id.advert_refuse);
            if(mRefuseCloser != null) {
                TextPaint paint = mRefuseCloser.getPaint();
                if(paint != null){
                    paint.setUnderlineText(true);
                }
            }
            bindClicks();
        }

        sendShowAdDetailToTracker();

        // The stored ad is dropped once it is shown, so the key cannot serve it again. keyInStore
        // itself is kept, and the tracker has already used it.
        if(keyInStore != null){
            MyTargetNativeAdsMediationAdapter.getInstance().remove(keyInStore);
        }

        if(mTemplateId == 9){
            animateAd();
        }
    }

    @Override
    protected void onPause() {
        // Each pause flips the flag. Starting from false it becomes true and the current time is
        // recorded, and the next onResume sets it back to false.
        isLeftFromApplication = !isLeftFromApplication;

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    /**
     * Template 9 hides the call-to-action and the text block, then after 300 ms slides the text
     * block up from the bottom over 600 ms with overshoot. Another 300 ms later the button appears
     * and shakes, and the shake repeats every 3000 ms. The button therefore first shows about 1.2
     * s after mounting.
     */
    private void animateAd(){

        // применяем анимацию
        RelativeLayout contentLayout = findViewById(R.id.app_ad_content_container);
        LinearLayout articleDetailsContainer = findViewById(R.id.app_ad_text_container);
        Button callToAction = findViewById(R.id.app_call_to_action);
        callToAction.setVisibility(View.INVISIBLE);

        if(articleDetailsContainer != null){
            articleDetailsContainer.setVisibility(View.INVISIBLE);
            // анимируем
            new Handler().postDelayed(() -> {
                Transition transition = new Slide(Gravity.BOTTOM);
                transition.setInterpolator(new OvershootInterpolator());
                transition.setDuration(600);
                transition.addTarget(articleDetailsContainer);

                transition.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {
                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {

                        mBtnGoHandler = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                if(callToAction != null){
                                    callToAction.setVisibility(View.VISIBLE);
                                    Animation shake = AnimationUtils.loadAnimation(MyTargetNativeCustomTemplatesAdActivity.this, R.anim.ad_btn_shake);
                                    shake.setRepeatMode(-1);
                                    callToAction.startAnimation(shake);

                                    // Reposts the same message, so the shake recurs every three
                                    // seconds until onDestroy clears mBtnGoHandler.
                                    mBtnGoHandler.sendEmptyMessageDelayed(0, 3000);
                                }

                                return false;
                            }
                        });
                        mBtnGoHandler.sendEmptyMessageDelayed(0, 300);
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });

                // beginDelayedTransition must come before the visibility change so the Slide
                // animates the switch from INVISIBLE to VISIBLE. In the reverse order the block
                // would simply appear.
                TransitionManager.beginDelayedTransition(contentLayout, transition);
                articleDetailsContainer.setVisibility(View.VISIBLE);
            }, 300);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            // Example: a pause at 10000 ms and a resume at 12500 ms give 2500, which is at most
            // MISCLICK_LIMIT_MS, so a misclick is sent. A gap of 3001 ms sends nothing.
            long timeDeltaInApplication = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (timeDeltaInApplication <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * Sends two events. One is a legacy "on_ad_misclick" tagged as native with a fixed mediation
     * value, and the other is an "ADS_NEW" "misclick" carrying the placement, provider and block
     * ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "yandex");
        map.put("type", "native");
        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", map);

        HashMap<String, Object> mapForNewOverlay = new HashMap<>();
        mapForNewOverlay.put("placement_id", mPlacementId);
        mapForNewOverlay.put("provider_id", mProviderId);
        mapForNewOverlay.put("block_id", mBlockId);
        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", mapForNewOverlay);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending re-registration and the shake loop so neither touches the ad or the
        // views after the activity is destroyed.
        mRegisterHandler.removeCallbacksAndMessages(null);
        if (mBtnGoHandler != null) {
            mBtnGoHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Starts at 4 so the first tick shows 3. It is never reset, so the countdown runs once per
     * activity instance.
     */
    private int mTimerCount = 4;
    /**
     * Built on the looper of the thread that creates the activity. Each tick decrements the count,
     * shows it, and reposts itself after 1000 ms while the count is positive. At zero it hides the
     * timer, shows the close image, restyles the buttons and unlocks Back. Ticks at 0, 1, 2 and 3
     * s show 3, 2, 1 and 0.
     */
    private Handler mCloserCounter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mTimerCount--;
            if (mAdvertTimerView != null) {
                mAdvertTimerView.setText(mTimerCount + "");
            }
            if (mTimerCount > 0) {
                mCloserCounter.sendEmptyMessageDelayed(0, 1000);
            } else {
                if (mAdvertTimerView != null) {
                    mAdvertTimerView.setVisibility(View.GONE);
                }
                if (mAdvertCloseAvaliableImage != null) {
                    mAdvertCloseAvaliableImage.setVisibility(View.VISIBLE);
                }
                changeDisableButtonStyle();


                mBackPressLocked = false;
            }

            return true;
        }
    });

    /**
     * Called once the countdown ends. It reveals the refuse view for every template, and for ids
     * 5, 6, 7 and 11 it recolours the closer text, divider or background to mark the closer
     * active. Other ids get no restyle here.
     */
    private void changeDisableButtonStyle() {
        if(mRefuseCloser != null){
            mRefuseCloser.setVisibility(View.VISIBLE);
        }

        switch (mTemplateId){
            case 5:
                if(mAdvertCloserText != null) {
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if(mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if(mAdCloserContainer != null){
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked_light));
                }
                break;

            case 6:
                if(mAdvertCloserText != null) {
                    // Keeps the current typeface family and only adds bold.
                    mAdvertCloserText.setTypeface(mAdvertCloserText.getTypeface(), Typeface.BOLD);
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
                }
                if(mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
                }
                if(mAdCloserContainer != null){
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked_temp3));
                }
                break;

            case 7:
                if(mAdvertCloserText != null) {
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if(mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if(mAdCloserContainer != null){
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked));
                }
                break;

            case 11:
                if(mAdvertCloserText != null) {
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                }
                break;
        }

    }

    /**
     * Sends the show event only when a provider title was passed. In that case keyInStore must
     * parse as an int and mRevenue as a float, or the parse call throws.
     */
    private void sendShowAdDetailToTracker(){
        if(mProviderTitle == null){
            return;
        }

        Integer keyAd = Integer.parseInt(keyInStore);
        PNDTracker.getInstance().logAd(keyAd, mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);
    }
}
