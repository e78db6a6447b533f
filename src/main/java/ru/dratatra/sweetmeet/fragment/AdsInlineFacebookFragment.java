/*
 * Binds a Facebook NativeAd to the text and media views of a NativeAdLayout and logs the ad. The
 * ad is fetched by advert key from the native inline adapter. initAd reads the arguments, destroys
 * the previous ad, fetches the new one and, if there is one, calls showAd. showAd detaches the ad
 * from old views, adds an AdOptionsView and fills the text views present in the layout. It then
 * registers the whole fragment view for interaction, with the title and call to action clickable.
 * onDestroy destroys the current ad.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeInlineAdsMediationAdapter;

public class AdsInlineFacebookFragment extends AdsInlineBaseFragment
{
  private View fragmentView = null;

  private NativeAd mAd;
  private ViewGroup mRoot;

  public AdsInlineFacebookFragment()
  {

  }

  public static AdsInlineFacebookFragment newInstance(String codeKey, int placeId)
  {
    AdsInlineFacebookFragment fragment = new AdsInlineFacebookFragment();
    Bundle args = new Bundle();
    // "advertKey" is a string and "placeId" an int in this bundle.
    args.putString("advertKey", codeKey);
    args.putInt("placeId", placeId);
    fragment.setArguments(args);
    return fragment;
  }

  public static AdsInlineFacebookFragment newInstance(String codeKey, int placeId, Bundle addInfo)
  {
    AdsInlineFacebookFragment fragment = new AdsInlineFacebookFragment();
    // The caller's bundle, with "advertKey" set, becomes the arguments, so its tracking keys reach
    // readArgs.
    addInfo.putString("advertKey", codeKey);
    fragment.setArguments(addInfo);
    return fragment;
  }

  private void onClick()
  {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.fragmentView = view;

    mRoot = view.findViewById(R.id.ad_inline_layout_container);

    initAd();
  }

  @Override
  public int getLayoutResource()
  {
    return R.layout.inline_ad_view_facebook;
  }

  @Override
  public void initAd()
  {
    readArgs(getArguments());

    // The previous NativeAd is destroyed before mAd is replaced, so it is never left without a
    // destroy call.
    unregisterOldAd();

    mAd = (NativeAd) FacebookNativeInlineAdsMediationAdapter.getInstance().getAd(mAdvertKey);
    if (mAd != null)
    {
      showAd(mAd);
    }
  }

  private void showAd(NativeAd ad)
  {
    if(!this.isAdded() || fragmentView == null) {
      return;
    }

    // Drops any earlier view registration of this ad before it is registered with this layout
    // again.
    ad.unregisterView();
    NativeAdLayout adView = fragmentView.findViewById(R.id.ad_inline_layout_container);
    RelativeLayout adChoicesContainer = fragmentView.findViewById(R.id.ad_inline_sponsored);

    // AdOptionsView needs a context; clearing the container first keeps a single options view at
    // index 0 across repeated calls.
    if (adChoicesContainer != null && getContext() != null)
    {
      AdOptionsView adOptionsView = new AdOptionsView(getContext(), ad, adView);
      adChoicesContainer.removeAllViews();
      adChoicesContainer.addView(adOptionsView, 0);
    }

    TextView nativeAdTitle = fragmentView.findViewById(R.id.ad_inline_headline);
    TextView nativeAdDesc = fragmentView.findViewById(R.id.ad_inline_body);
    TextView nativeAdBody = fragmentView.findViewById(R.id.ad_inline_advertiser_name);
    TextView nativeAdCallToAction = fragmentView.findViewById(R.id.ad_inline_btn_go);
    TextView nativeAdSponsored = fragmentView.findViewById(R.id.ad_inline_age);

    // Each text view is optional and skipped when the layout lacks it. The headline view shows the
    // advertiser name, and the advertiser-name view shows the social context.
    if (nativeAdTitle != null)
    {
      nativeAdTitle.setText(ad.getAdvertiserName());
    }

    if (nativeAdDesc != null)
    {
      nativeAdDesc.setText(ad.getAdBodyText());
    }

    if (nativeAdBody != null)
    {
      nativeAdBody.setText(ad.getAdSocialContext());
    }

    if (nativeAdCallToAction != null)
    {
      // GONE removes the button's space when the ad has no call to action.
      nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
      nativeAdCallToAction.setText(ad.getAdCallToAction());
    }

    if (nativeAdSponsored != null)
    {
      nativeAdSponsored.setText(ad.getSponsoredTranslation());
    }

    // Only the title and call-to-action views are listed as clickable; the media and icon views
    // are passed separately below.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);

    MediaView nativeAdMedia = fragmentView.findViewById(R.id.ad_inline_media);
    MediaView nativeAdIcon = fragmentView.findViewById(R.id.ad_inline_icon);

    // The whole fragment view is registered as the ad's container, with the media view and icon
    // view.
    ad.registerViewForInteraction(fragmentView, nativeAdMedia, nativeAdIcon, clickableViews);

    sendShowAdDetailToTracker();
  }

  private void unregisterOldAd()
  {
    if (mAd != null)
    {
      mAd.destroy();
    }
  }

  @Override
  public void onDestroy()
  {
    unregisterOldAd();
    super.onDestroy();
  }

  private void sendShowAdDetailToTracker() // отправить детали рекламы для статистики
  {
    if(!isHasAdDetails())
      return;

    // Needs numeric "place" and "revenue" strings once a provider title is set; otherwise parseInt
    // and parseFloat throw.
    PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPresicion, null);

  }
}
