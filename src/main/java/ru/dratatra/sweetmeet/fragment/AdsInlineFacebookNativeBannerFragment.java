/*
 * Builds a Facebook native banner at run time. It inflates native_banner_ad_unit into a
 * NativeAdLayout, adds an AdOptionsView, and fills the title, social context, sponsored label and
 * call to action. It then registers the inflated layout and icon view for clicks. initAd reads the
 * arguments, destroys the previous ad, fetches the new one and shows it. onDestroy destroys the
 * last ad held.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeInlineNativeBannerAdsMediationAdapter;

public class AdsInlineFacebookNativeBannerFragment extends AdsInlineBaseFragment
{
  private View fragmentView       = null;

  private NativeBannerAd mAd;
  private FrameLayout mRoot;

  public AdsInlineFacebookNativeBannerFragment()
  {
  }


  public static AdsInlineFacebookNativeBannerFragment newInstance(String codeKey, Bundle addInfo)
  {
    AdsInlineFacebookNativeBannerFragment fragment = new AdsInlineFacebookNativeBannerFragment();
    addInfo.putString("advertKey", codeKey);
    fragment.setArguments(addInfo);
    return fragment;
  }

  protected void readArgs(Bundle bundle)
  {
    super.readArgs(bundle);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    this.fragmentView = view;

    // No container is looked up here; showAd finds the NativeAdLayout itself on each call.
    initAd();
  }

  @Override
  public int getLayoutResource()
  {
    return R.layout.game_inline_ad_facebook_native_banner;
  }

  @Override
  public void initAd()
  {
    readArgs(getArguments());

    // The earlier NativeBannerAd is destroyed before mAd is replaced.
    unregisterOldAd();

    mAd = (NativeBannerAd) FacebookNativeInlineNativeBannerAdsMediationAdapter.getInstance().getAd(mAdvertKey);
    if (mAd != null)
    {
      showAd(mAd);
    }
  }

  private void showAd(NativeBannerAd ad)
  {
    // A context is also required, because both the inflater and AdOptionsView use it.
    if (!isAdded() || fragmentView == null || getContext() == null) {
      return;
    }

    // Removes any earlier view registration of the ad before it is bound to the new layout.
    ad.unregisterView();

    NativeAdLayout adView = fragmentView.findViewById(R.id.inline_banner_adview);

    LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflated with adView as parent so its layout params match the NativeAdLayout, but attached
    // only by the addView call that follows.
    LinearLayout adLay = (LinearLayout) inflater.inflate( R.layout.native_banner_ad_unit, adView, false);
    adView.addView(adLay);

    // Add the AdOptionsView
    RelativeLayout adChoicesContainer = adLay.findViewById(R.id.ad_choices_container);
    // The options view is built from the ad and the outer NativeAdLayout, then placed at index 0
    // of a freshly cleared container.
    AdOptionsView adOptionsView = new AdOptionsView(getContext(), ad, adView);
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);

    // Create native UI using the ad metadata.
    TextView nativeAdTitle = adLay.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext = adLay.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = adLay.findViewById(R.id.native_ad_sponsored_label);
    MediaView nativeAdIcon = adLay.findViewById(R.id.native_icon_view);
    Button nativeAdCallToAction = adLay.findViewById(R.id.native_ad_call_to_action);

    // Setting the Text.
    nativeAdCallToAction.setText(ad.getAdCallToAction());
    // INVISIBLE, unlike GONE, keeps the button's space, so the row does not shift when the ad has
    // no call to action.
    nativeAdCallToAction.setVisibility(
            ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdTitle.setText(ad.getAdvertiserName());
    nativeAdSocialContext.setText(ad.getAdSocialContext());
    sponsoredLabel.setText(ad.getSponsoredTranslation());

    // You can use the following to specify the clickable areas.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);
    // The inflated layout is the interaction view and nativeAdIcon is the icon; only the title and
    // button are clickable.
    ad.registerViewForInteraction(
            adLay, nativeAdIcon, clickableViews);


    sendShowAdDetailToTracker();
  }

  private void unregisterOldAd()
  {
    if (mAd != null)
    {
      mAd.destroy();
    }
  }

  private void sendShowAdDetailToTracker() // отправить детали рекламы для статистики
  {
    // Once the provider title is set, "place" and "revenue" must be numeric strings, or parseInt
    // and parseFloat throw.
    if(mProviderTitle == null)
      return;

    PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPresicion, null);
  }

  @Override
  public void onDestroy()
  {
    // The ad is destroyed before the base teardown runs.
    unregisterOldAd();
    super.onDestroy();
  }

}
