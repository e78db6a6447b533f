/*
 * Puts a Facebook banner AdView, fetched by advert key from the banner adapter, into a FrameLayout
 * and logs its details. Each initAd call destroys the AdView held before, then fetches a new one.
 * onDestroy destroys the last AdView held.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.AdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeInlineBannerAdsMediationAdapter;

public class AdsInlineFacebookBannerFragment extends AdsInlineBaseFragment
{
  private View fragmentView       = null;

  private AdView mAd;
  private FrameLayout              mRoot;

  public AdsInlineFacebookBannerFragment()
  {
  }


  public static AdsInlineFacebookBannerFragment newInstance(String codeKey, Bundle addInfo)
  {
    AdsInlineFacebookBannerFragment fragment = new AdsInlineFacebookBannerFragment();
    addInfo.putString("advertKey", codeKey);
    fragment.setArguments(addInfo);
    return fragment;
  }

  protected void readArgs(Bundle bundle) {

    super.readArgs(bundle);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    this.fragmentView = view;

    mRoot = view.findViewById(R.id.inline_banner_adview);

    // This method does not read the arguments; initAd reads them before the adapter lookup.
    initAd();
  }

  @Override
  public int getLayoutResource()
  {
    return R.layout.game_inline_ad_admob_banner;
  }

  @Override
  public void initAd()
  {
    readArgs(getArguments());

    // The old ad must be destroyed before mAd is overwritten, because after that it can no longer
    // be reached for destroy.
    unregisterOldAd();

    mAd = (AdView) FacebookNativeInlineBannerAdsMediationAdapter.getInstance().getAd(mAdvertKey);
    if (mAd != null)
    {
      showAd(mAd);
    }
  }

  private void showAd(AdView ad)
  {
    if(!this.isAdded() || fragmentView == null) {
      return;
    }

    // Clears the container so that repeated initAd calls leave one banner in it.
    mRoot.removeAllViews();
    // тут мы добавляем объект реальной рекламы в FrameLaout
    mRoot.addView(mAd);



    sendShowAdDetailToTracker();
  }

  private void sendShowAdDetailToTracker() // отправить детали рекламы для статистики
  {
    // With no provider title nothing is logged. When a title is set, "place" and "revenue" must be
    // numeric strings, or parseInt and parseFloat throw.
    if(mProviderTitle == null)
      return;

    PNDTracker.getInstance().logAd(Integer.parseInt(mPlaceId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPresicion, null);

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

}
