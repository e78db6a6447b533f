/*
 * Shows an AdMob unified native ad inside the views of a UnifiedNativeAdView layout. The ad is
 * fetched from the native inline adapter by advert key. onViewCreated stores the root view and a
 * placeholder, then calls initAd, which reads the arguments again and calls showAd only when the
 * adapter returns an ad. showAd fills the headline, body, call to action and advertiser, and
 * chooses a MediaView or an ImageView by API level. It then binds these views to the ad view and
 * hands it the ad. The block id is registered for paid events whenever showAd passes its
 * attachment check.
 */
package ru.dratatra.sweetmeet.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.adapter.AdmobNativeInlineAdsMediationAdapter;

public class AdsInlineAdmobFragment extends AdsInlineBaseFragment
{
  private View fragmentView       = null;

  private LinearLayout mHolderView;

  public AdsInlineAdmobFragment()
  {

  }

  /**
   * Puts only "advertKey" in a new Bundle; the tracking fields stay null after readArgs.
   */
  public static AdsInlineAdmobFragment newInstance(String codeKey)
  {
    AdsInlineAdmobFragment fragment = new AdsInlineAdmobFragment();
    Bundle args = new Bundle();
    args.putString("advertKey", codeKey);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The caller's bundle, with "advertKey" added or overwritten, becomes the arguments, so its
   * other keys reach readArgs.
   */
  public static AdsInlineAdmobFragment newInstance(String codeKey, Bundle addInfo)
  {
    AdsInlineAdmobFragment fragment = new AdsInlineAdmobFragment();
    addInfo.putString("advertKey", codeKey);
    fragment.setArguments(addInfo);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    readArgs(getArguments());

    this.fragmentView = view;

    // Placeholder that stays visible until a real native ad view is bound in showAd.
    mHolderView = view.findViewById(R.id.game_admob_inline_pseudo);

    initAd();
  }

  @Override
  public int getLayoutResource()
  {
    return R.layout.game_inline_ad_admob;
  }

  @Override
  public void initAd()
  {
    readArgs(getArguments());
    // The cast expects the adapter to hold UnifiedNativeAd objects under this key; a null result
    // skips showAd and leaves the placeholder showing.
    UnifiedNativeAd mAd = (UnifiedNativeAd) AdmobNativeInlineAdsMediationAdapter.getInstance().getAd(mAdvertKey);
    if (mAd != null) {
      showAd(mAd);
    }
  }


  private void showAd(UnifiedNativeAd ad)
  {
    // fragmentView is assigned only in onViewCreated, so a call that comes earlier returns here.
    if(!this.isAdded() || fragmentView == null) {
      return;
    }
    final UnifiedNativeAdView adView = this.fragmentView.findViewById(R.id.game_admob_inline);
    String title = ad.getHeadline();
    String body = ad.getBody();
    MediaView mediaView = (MediaView) this.fragmentView.findViewById(R.id.game_admob_inline_media);
    TextView  headline = (TextView)fragmentView.findViewById(R.id.game_admob_inline_headline);
    TextView message = (TextView)fragmentView.findViewById(R.id.game_admob_inline_body);
    Button btnGo = (Button)fragmentView.findViewById(R.id.game_admob_inline_btn_go);
    ImageView lImage = (ImageView)fragmentView.findViewById(R.id.game_admob_inline_image);
    TextView lWarning = (TextView)fragmentView.findViewById(R.id.game_admob_inline_warning);
    TextView lAge = (TextView)fragmentView.findViewById(R.id.game_admob_inline_age);
    headline.setText(title);
    message.setText(body);
    btnGo.setText(ad.getCallToAction());

    // The advertiser is optional; when it is absent the warning view keeps its layout text.
    if(  ad.getAdvertiser()!=null && lWarning!=null ) {
      lWarning.setText(ad.getAdvertiser());
    }
    // When the MediaView adds an ImageView child for an image creative, the listener makes that
    // child keep its aspect ratio and centre-crop. It is installed only on API 21+, the only
    // levels where the MediaView is bound.
    if(Build.VERSION.SDK_INT>=21) {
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

    // When the layout has no native ad view, no views are bound, but the block id is still
    // registered below.
    if(adView !=null ) {
      mHolderView.setVisibility(View.GONE);
      // Below API 21 the first ad image is drawn into lImage; for an ad with no images, lImage is
      // shown with its layout drawable.
      if(Build.VERSION.SDK_INT<21) {
        // если старая версия ОС то используем адаптвный механизм с ImageView вместо MediaView
        lImage.setVisibility(View.VISIBLE);
        if(ad.getImages()!=null && ad.getImages().size()>0) {
          lImage.setImageDrawable(ad.getImages().get(0).getDrawable());
        }
        adView.setImageView(lImage);
      } else {
        mediaView.setVisibility(View.VISIBLE);
        adView.setMediaView(mediaView);
      }

      adView.setBodyView(message);
      adView.setHeadlineView(headline);
      adView.setCallToActionView(btnGo);
      // On API 21 and above lImage serves as the icon view; below that it keeps the ad image.
      if(Build.VERSION.SDK_INT>=21) {
        // A missing icon gives null, which clears any drawable left from an earlier ad.
        Drawable icon = ad.getIcon()!=null?ad.getIcon().getDrawable():null;
        lImage.setImageDrawable(icon);
        lImage.setVisibility(View.VISIBLE);
        adView.setIconView(lImage);
      }
      // The advertiser view is bound only when the layout has one.
      if(lWarning!=null)
        adView.setAdvertiserView(lWarning);
      adView.setVisibility(View.VISIBLE);
      // This is called last, after every asset view has been set on adView, so the ad is bound to
      // the complete set of views.
      adView.setNativeAd(ad);
    }
    AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);
  }

  @Override
  public void onDestroy()
  {



    super.onDestroy();
  }

  private void sendShowAdDetailToTracker() // отправить детали рекламы для статистики
  {
    if(!isHasAdDetails())
      return;

    // When the provider title is set, "place" and "revenue" must be numeric strings, because
    // parseInt and parseFloat throw NumberFormatException on null or non-numeric text.
    PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPresicion, null);

  }
}
