/*
 * Shows a full-screen banner built from the OurBannerModel held by AdvertSettingsProvider, and
 * finishes at once when no model is set. onCreate registers a back handler, wires the close and
 * refuse views, starts the unlock timers and then fills the views. Every content view opens the
 * same store link through handleOnAdClick. The back callback and the unlock timer share the
 * mBackPressLocked flag. Showing the ad fires a view-tracking GET and a "show" event, and closing
 * or clicking sends a "close" or "go" event.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.advert.OurBannerModel;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OurTrafficAdActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.ad_control_wrapper)
    FrameLayout mAdControlWrapper;

    @Nullable
    @BindView(R.id.ad_layout_wrapper)
    RelativeLayout mAdLayoutWrapper;

    @Nullable
    @BindView(R.id.ad_closer)
    ImageView mAdCloser;

    @Nullable
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Bound as required, so binding fails when the layout has no such view.
     */
    @BindView(R.id.ad_main_img)
    ImageView mAdMainImage;

    @BindView(R.id.ad_sponsor)
    TextView mAdSponsored;

    @Nullable
    @BindView(R.id.ad_title)
    TextView mAdTitle;

    @Nullable
    @BindView(R.id.ad_icon)
    ImageView mAdIcn;

    @Nullable
    @BindView(R.id.ad_desc)
    TextView mAdDesc;

    @Nullable
    @BindView(R.id.ad_main_btn)
    Button mAdMainButton;

    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    /**
     * Set true by startDelayForUnlockCloser and cleared by its 3010 ms timer; while true, back
     * presses are swallowed without closing or sending the "close" event.
     */
    private boolean mBackPressLocked = false;
    /**
     * Guards handleOnAdClick: it is set before the link is opened and the event sent, and cleared
     * once both are done.
     */
    private boolean isBtnClickInProcess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // receives every back press, including those sent through onBackPressed() by the closer
        // view.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked) {
                    return;
                }

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "OUR_BANNER", "close");
                finish();
            }
        });


        // The timers are posted before mountAd runs, so the lock and overlay delays count from
        // creation.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * When the closer view is absent, this returns before the refuse view is wired as well.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through the back dispatcher makes a tap on the closer obey the same lock
                // and send the same "close" event as the system back button.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instead of closing the ad, the refuse view opens VipStatusActivity with the
                // redirect flag set and the source value 10.
                Intent intent = new Intent(OurTrafficAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("param_vip_source", 10);
                goToActivity(intent);
            }
        });

    }

    private void mountAd() {
        OurBannerModel ourBannerModel = AdvertSettingsProvider.getInstance().getOurBannerModel();

        // With no model, nothing is shown or tracked.
        if (ourBannerModel == null) {
            finish();
            return;
        }

        if (mAdLayoutWrapper != null) {
            mAdLayoutWrapper.setVisibility(View.VISIBLE);
        }

        if (mAdMainImage != null) {
            // Glide is given the application context, so the image request is tied to the
            // application's lifecycle rather than to this activity.
            Glide.with(SweetMeet.getAppContext()).load(ourBannerModel.getAdMainImage()).into(mAdMainImage);

            mAdMainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnAdClick(ourBannerModel.getAdStoreLink());
                }
            });
        }

        if (mAdIcn != null) {
            Glide.with(SweetMeet.getAppContext()).load(ourBannerModel.getAdIconImage()).into(mAdIcn);

            mAdIcn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnAdClick(ourBannerModel.getAdStoreLink());
                }
            });
        }

        if (mAdTitle != null) {
            mAdTitle.setText(ourBannerModel.getAdTitle());

            mAdTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnAdClick(ourBannerModel.getAdStoreLink());
                }
            });
        }

        if (mAdDesc != null) {
            mAdDesc.setText(ourBannerModel.getAdBody());

            mAdDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnAdClick(ourBannerModel.getAdStoreLink());
                }
            });
        }

        if (mAdSponsored != null) {
            mAdSponsored.setText(ourBannerModel.getAdLabel());

            mAdSponsored.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnAdClick(ourBannerModel.getAdStoreLink());
                }
            });
        }

        if (mAdMainButton != null) {
            mAdMainButton.setText(ourBannerModel.getAdCallToAction());

            mAdMainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleOnAdClick(ourBannerModel.getAdStoreLink());
                }
            });
        }

        // Reached only when a model exists, so the impression GET and the "show" event are sent
        // once per successful mount.
        sendShowAdRequest(ourBannerModel.getAdViewUrl());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "OUR_BANNER", "show");
    }

    private void handleOnAdClick(String url) {
        // A null link does nothing: no preference, no intent and no event.
        if (url != null) {
            if (isBtnClickInProcess) {
                return;
            }

            isBtnClickInProcess = true;

            // Records in SharedPrefs that the banner was clicked before the link is opened.
            SharedPrefs.getInstance().set("ourTrafficBannerWasClicked", true);
            Uri uri= Uri.parse(url);
            Intent adIntent= new Intent(Intent.ACTION_VIEW, uri);
            startActivityWithReferrer(adIntent);

            // The "go" event carries name=click and target=em_banner.
            HashMap<String, String> map = new HashMap<>();
            map.put("name", "click");
            map.put("target", "em_banner");
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "OUR_BANNER", "go", map);

            isBtnClickInProcess = false;
        }
    }

    private void sendShowAdRequest(String url) {
        // A fire-and-forget GET to the model's view URL; the result is not read, and a failure is
        // dropped silently.
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Closing the response releases its body and connection; nothing else is done with
                // it.
                response.close();
            }
        });
    }

    // Back press stays locked for a few seconds; the misclick overlay hides after a configurable delay.
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        // The handler uses the looper of the thread running onCreate, the main thread, so both
        // runnables may touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (mAdCloser != null) {
                    // When the lock lifts, the closer animates to 70% opacity over 100 ms.
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010L);


        // The delay is in milliseconds and defaults to 300 when unset; for example, a stored 1000
        // hides the overlay one second after onCreate.
        int delayAfterShow = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        if (mMisclickOverlay != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMisclickOverlay.setVisibility(View.GONE);
                }
            }, delayAfterShow);
        }
    }

    @Override
    public int getLayoutResource() {
        // This layout must contain ad_misclick_overlay, ad_main_img and ad_sponsor, because the
        // binding class requires those three.
        return R.layout.activity_our_traffic_nativead;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
