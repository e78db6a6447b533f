/*
 * Shows one MoPub native ad taken from the mediation adapter's store, using a key passed in the
 * intent, and keeps the user on it for a short countdown. onCreate reads the extras and mounts the
 * ad (or finishes if none is found), then starts the countdown, then wires the closer clicks; this
 * order matters because the closer views only exist once the ad view is inflated. A handler counts
 * down once per second, hides the blocking overlay after 1.5 s and, at zero, restyles the closer
 * for the template and unlocks the back button. Showing, clicking, closing, the VIP button and
 * quick returns after leaving the app each send analytics events.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MopubImpressionDataProvider;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MoPubNativeCustomTemplatesAdActivity extends AppCompatActivity {
   private final int MISCLICK_LIMIT_MS = 3000;
   /**
    * Not bound by ButterKnife; show() looks it up inside the inflated ad view, so it stays null
    * when no ad was mounted.
    */
   LinearLayout mAdCloserContainer;
   @BindView(R.id.ad_overlay_disable)
   RelativeLayout mAdDisableOverlay;
   private NativeAd mAd;
   private String mBlockId;
   private boolean mBackPressLocked = false;
   private ViewGroup mRoot;
   @BindView(R.id.refuse_advert)
   TextView mRefuseCloser;
   private String mPlacementId;
   private String keyInStore;
   /**
    * Starts at 4 because the first message arrives at once and decrements it, so the user sees 3,
    * 2, 1 and the closer unlocks about 3000 ms after the countdown starts.
    */
   private int mTimerCount = 4;
   ImageView mAdvertCloseAvaliableImage;
   TextView mAdvertCloserText;
   View mAdvertCloserDivider;
   TextView mAdvertTimerView;
   private int mPlaceId;
   private String mSource;
   private String mProviderId;
   private long mOnLeftTimestamp;
   private boolean isLeftFromApplication = false;
   private int mTemplateId;
   /**
    * Each message decrements the count and reschedules itself one second later until the count
    * reaches 0. Trace: sent at 0 ms gives 3, then 2 at 1000 ms, 1 at 2000 ms and 0 at 3000 ms. At
    * 0 it swaps the timer for the close icon, restyles the closer and clears the back-press lock.
    */
   private Handler mCloserCounter = new Handler(new Handler.Callback() {
      public boolean handleMessage(Message message) {
         MoPubNativeCustomTemplatesAdActivity.this.mTimerCount = MoPubNativeCustomTemplatesAdActivity.this.mTimerCount - 1;
         if(MoPubNativeCustomTemplatesAdActivity.this.mAdvertTimerView != null) {
            MoPubNativeCustomTemplatesAdActivity.this.mAdvertTimerView.setText("" + MoPubNativeCustomTemplatesAdActivity.this.mTimerCount);
         }

         if(MoPubNativeCustomTemplatesAdActivity.this.mTimerCount > 0) {
            MoPubNativeCustomTemplatesAdActivity.this.mCloserCounter.sendEmptyMessageDelayed(0, 1000L);
         } else {
            if(MoPubNativeCustomTemplatesAdActivity.this.mAdvertTimerView != null) {
               MoPubNativeCustomTemplatesAdActivity.this.mAdvertTimerView.setVisibility(8);
            }

            if(MoPubNativeCustomTemplatesAdActivity.this.mAdvertCloseAvaliableImage != null) {
               MoPubNativeCustomTemplatesAdActivity.this.mAdvertCloseAvaliableImage.setVisibility(0);
            }

            MoPubNativeCustomTemplatesAdActivity.this.changeDisableButtonStyle();
            MoPubNativeCustomTemplatesAdActivity.this.mBackPressLocked = false;
         }

         return true;
      }
   });

   public void onBackPressed() {
      // While the countdown runs, back presses are ignored, and so are close-button taps, because
      // they end up here.
      if(!this.mBackPressLocked) {
         super.onBackPressed();
      }

   }

   protected void onCreate(Bundle savedInstanceState) {
      // Read before anything else; only changeDisableButtonStyle uses it, and when the extra is
      // absent the default 5 selects the first style.
      this.mTemplateId = this.getIntent().getIntExtra("template_id", 5);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_mopub_native_ad_custom_template_2);
      ButterKnife.bind(this);
      if(this.getIntent().hasExtra("source")) {
         this.mSource = this.getIntent().getStringExtra("source");
      }

      // mRoot must be set before mountAd, because show() inflates the ad into it and adds it
      // there.
      this.mRoot = (ViewGroup)this.findViewById(R.id.ad_container);
      this.mountAd();
      // Runs even when mountAd has already called finish(), because finish() does not stop
      // onCreate.
      this.startDelayForUnlockCloser();
      // Must follow mountAd: with no ad the closer container is null and no listener is attached.
      this.bindClicks();
   }

   private void startDelayForUnlockCloser() {
      this.mBackPressLocked = true;
      this.mCloserCounter.postDelayed(new Runnable() {
         public void run() {
            if(MoPubNativeCustomTemplatesAdActivity.this.mAdDisableOverlay != null) {
               MoPubNativeCustomTemplatesAdActivity.this.mAdDisableOverlay.setVisibility(8);
            }
         }
      }, 1500L);
      this.mCloserCounter.sendEmptyMessage(0);
   }

   private void bindClicks() {
      if(this.mAdCloserContainer != null) {
         this.mAdCloserContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               MoPubNativeCustomTemplatesAdActivity.this.onCloseAdClick();
            }
         });
         // The VIP button gets its listener only inside the container check, so it is never wired
         // when no ad view was found.
         if(this.mRefuseCloser != null) {
            this.mRefuseCloser.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                  MetricaManager.getInstance().send("ADS", "click_vip_btn");
                  HashMap<String, Object> params = new HashMap<>();
                  params.put("placement_id", MoPubNativeCustomTemplatesAdActivity.this.mPlacementId);
                  params.put("provider_id", MoPubNativeCustomTemplatesAdActivity.this.mProviderId);
                  params.put("block_id", MoPubNativeCustomTemplatesAdActivity.this.mBlockId);
                  MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", (Map) params);
                  // The VIP screen opens on top of this activity without finishing it; the pause
                  // this causes can later be counted as a misclick.
                  Intent intent = new Intent(MoPubNativeCustomTemplatesAdActivity.this, VipStatusActivity.class);
                  intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                  intent.putExtra("param_vip_source", 10);
                  MoPubNativeCustomTemplatesAdActivity.this.startActivity(intent);
               }
            });
         }

      }
   }

   private void mountAd() {
      Intent intent = this.getIntent();
      // Cleared first so that a missing intent also takes the finish() path below.
      this.mAd = null;
      if(intent != null) {
         this.keyInStore = intent.getStringExtra("keyAdInStore");
         this.mPlaceId = intent.getIntExtra("place", 0);
         this.mBlockId = intent.getStringExtra("blockId");
         this.mProviderId = intent.getStringExtra("providerId");
         this.mPlacementId = intent.getStringExtra("placement_id");
         this.mAd = (NativeAd)MoPubNativeAdsMediationAdapter.getInstance().getAd(this.keyInStore);
      }

      if(this.mAd == null) {
         this.finish();
      } else {
         this.show(this.mAd);
      }

   }

   private void show(NativeAd ad) {
      AdapterHelper adapterHelper = new AdapterHelper(this, 0, 3);
      ViewBinder.Builder binderBuilder = new ViewBinder.Builder(0);
      // With no view to reuse, the helper builds a fresh ad view; it is attached only by the
      // addView call below.
      View adView = adapterHelper.getAdView((View)null, this.mRoot, ad, binderBuilder.build());
      ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
         public void onClick(View view) {
            // The tracker is notified only when mPlacementId parses as a decimal int.
            try {
               MopubImpressionDataProvider.getInstance().sendAdClickToPNDTracker(Integer.parseInt(MoPubNativeCustomTemplatesAdActivity.this.mPlacementId), MoPubNativeCustomTemplatesAdActivity.this.mBlockId);
            } catch (NumberFormatException e) {
               Log.e("==adv", "placement id is not a number: " + MoPubNativeCustomTemplatesAdActivity.this.mPlacementId);
            }
            MoPubNativeCustomTemplatesAdActivity.this.onClickStat();
         }

         // Left empty; impressions go through registerForImpression in onShowStats instead.
         public void onImpression(View view) {
         }
      });
      this.mRoot.addView(adView);
      // These lookups search only the ad view, and any of them may return null, which is why every
      // later use is null-checked.
      this.mAdCloserContainer = (LinearLayout)adView.findViewById(R.id.advert_closer_container);
      this.mAdvertTimerView = (TextView)adView.findViewById(R.id.advert_timer_view);
      this.mAdvertCloseAvaliableImage = (ImageView)adView.findViewById(R.id.close_avaliable_image);
      this.mAdvertCloserText = (TextView)adView.findViewById(R.id.advert_closer_text);
      this.mAdvertCloserDivider = adView.findViewById(R.id.advert_closer_divider);
      this.onShowStats();
      // Removes the ad from the adapter's store once it is mounted; the activity keeps its own
      // reference in mAd until onDestroy.
      if(this.keyInStore != null) {
         MoPubNativeAdsMediationAdapter.getInstance().remove(this.keyInStore);
      }

   }

   private void onShowStats() {
      MopubImpressionDataProvider.getInstance().registerForImpression(this.mPlacementId, this.mBlockId, this.mAd);
      Statistic.getInstance().increment(1011);
      MetricaManager.getInstance().send("ADS", "shown");
      HashMap<String, String> event = new HashMap<>();
      event.put("name", "advert_view");
      event.put("placement_id", this.mPlacementId);
      // placement_id is always put, even when null, but block_id only when present.
      if(this.mBlockId != null) {
         event.put("block_id", this.mBlockId);
      }

      Statistic.getInstance().incrementEvent(event);
      if(this.mSource != null) {
         // An unrecognised source sends no source event but is still logged.
         switch(this.mSource) {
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
         default:
            break;
         }

         Log.e("==adv", "mopub from source: " + this.mSource);
         // Cleared after use so the source-specific event is tied to this single show.
         this.mSource = null;
      }

      Log.i("==adv", "ADVERT SHOWN");
   }

   private void onCloseAdClick() {
      MetricaManager.getInstance().send("ADS", "click_close_btn");
      HashMap<String, Object> params = new HashMap<>();
      params.put("placement_id", this.mPlacementId);
      params.put("provider_id", this.mProviderId);
      params.put("block_id", this.mBlockId);
      MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", (Map) params);
      // Goes through the back-press lock, so a tap during the countdown only records the stats and
      // the ad stays open.
      this.onBackPressed();
   }

   // Toggles the "left the app" flag; a quick return is counted as a misclick in onResume.
   protected void onPause() {
      // Each pause normally sets the flag and stamps the time, because onResume clears the flag
      // whenever it finds it set.
      boolean leftNow = this.isLeftFromApplication ^ true;
      this.isLeftFromApplication = leftNow;
      if(leftNow) {
         this.mOnLeftTimestamp = System.currentTimeMillis();
      }

      super.onPause();
   }

   protected void onResume() {
      super.onResume();
      // Any pause counts, whatever caused it. Trace: paused at 10000 ms and resumed at 12000 ms
      // gives elapsed 2000, which is at most 3000, so a misclick is sent; resuming at 14000 ms
      // gives 4000 and nothing is sent.
      if(this.isLeftFromApplication) {
         long elapsed = System.currentTimeMillis() - this.mOnLeftTimestamp;
         this.isLeftFromApplication = true ^ this.isLeftFromApplication;
         this.mOnLeftTimestamp = 0L;
         if(elapsed <= 3000L) {
            this.onMisclickStat();
         }
      }

   }

   /**
    * Sends two events: a generic one tagged with mediation and type, and one keyed by placement,
    * provider and block.
    */
   private void onClickStat() {
      HashMap<String, Object> adParams = new HashMap<>();
      adParams.put("mediation", "mopub");
      adParams.put("type", "native");
      MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) adParams);
      HashMap<String, Object> placementParams = new HashMap<>();
      placementParams.put("placement_id", this.mPlacementId);
      placementParams.put("provider_id", this.mProviderId);
      placementParams.put("block_id", this.mBlockId);
      MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", (Map) placementParams);
   }

   private void onMisclickStat() {
      HashMap<String, Object> adParams = new HashMap<>();
      adParams.put("mediation", "mopub");
      adParams.put("type", "native");
      MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", (Map) adParams);
      HashMap<String, Object> placementParams = new HashMap<>();
      placementParams.put("placement_id", this.mPlacementId);
      placementParams.put("provider_id", this.mProviderId);
      placementParams.put("block_id", this.mBlockId);
      MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", (Map) placementParams);
   }

   private void changeDisableButtonStyle() {
      // Templates 5 and 7 share one active style; 6 uses its own colours plus bold text; any other
      // id leaves the closer unchanged.
      switch(this.mTemplateId) {
      case 5:
      case 7:
         if(this.mAdvertCloserText != null) {
            this.mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
         }

         if(this.mAdvertCloserDivider != null) {
            this.mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
         }

         if(this.mAdCloserContainer != null) {
            this.mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked));
            return;
         }
         break;
      case 6:
         if(this.mAdvertCloserText != null) {
            mAdvertCloserText.setTypeface(mAdvertCloserText.getTypeface(), Typeface.BOLD);
            this.mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
         }

         if(this.mAdvertCloserDivider != null) {
            this.mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
         }

         if(this.mAdCloserContainer != null) {
            this.mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked_temp3));
         }
      }

   }

   protected void onDestroy() {
      // Drops the pending countdown messages and the delayed overlay runnable so they do not touch
      // views after destruction.
      this.mCloserCounter.removeCallbacksAndMessages(null);
      if(this.mAd != null) {
         // mAd is null when the activity finished without an ad, so nothing is destroyed in that
         // case.
         this.mAd.destroy();
      }

      super.onDestroy();
   }
}
