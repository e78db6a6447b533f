/*
 * Shows a banner AdView from the AdMob inline banner adapter inside this fragment's FrameLayout,
 * then registers the block id for paid events. onViewCreated reads the argument bundle, finds the
 * container and calls initAd. initAd reads the arguments again and calls showAd. showAd detaches
 * the adapter's AdView from any earlier parent and adds it to the container.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.adapter.AdmobNativeInlineBannerAdsMediationAdapter;

public class AdsInlineAdmobBannerFragment extends AdsInlineBaseFragment
{
  private View fragmentView       = null;

  private FrameLayout              mAdsView;

  public AdsInlineAdmobBannerFragment()
  {

  }

  /**
   * Puts only "advertKey" in a new Bundle, so readArgs leaves place, provider, block and revenue
   * fields null.
   */
  public static AdsInlineAdmobBannerFragment newInstance(String codeKey)
  {
    AdsInlineAdmobBannerFragment fragment = new AdsInlineAdmobBannerFragment();
    Bundle args = new Bundle();
    args.putString("advertKey", codeKey);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Adds "advertKey" to the caller's bundle and uses that same bundle as the arguments, so keys
   * such as "blockId" reach readArgs; an existing "advertKey" is overwritten.
   */
  public static AdsInlineAdmobBannerFragment newInstance(String codeKey, Bundle addInfo)
  {
    AdsInlineAdmobBannerFragment fragment = new AdsInlineAdmobBannerFragment();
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

    // showAd returns early while this container is null, so it must be found before initAd runs.
    mAdsView = view.findViewById(R.id.inline_banner_adview);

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
    showAd();
  }


  private void showAd()
  {

    if (!this.isAdded()) {
      return;
    }

    if (mAdsView == null || getContext() == null) {
      return;
    }

    // The adapter returns a single AdView with no key lookup; when it is null nothing is added,
    // but the registration below still runs.
    AdView mAd = AdmobNativeInlineBannerAdsMediationAdapter.getInstance().getAd();

    if (mAd != null) {
      // Clears the container so that repeated initAd calls leave exactly one ad view in it.
      mAdsView.removeAllViews();
      // тут мы добавляем объект реальной рекламы в FrameLaout

      if (mAd.getParent() != null ) {   // Если объект рекламы уже  имеет родителя, удаляем его. Иначе краш при прорисовке
        ((ViewGroup) mAd.getParent() ).removeView(mAd);
      }
      mAdsView.addView(mAd);
    }

    // mBlockId comes from the "blockId" argument and is null when the single-argument newInstance
    // was used.
    AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);

  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

}
