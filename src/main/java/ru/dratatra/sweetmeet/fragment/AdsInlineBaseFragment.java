/*
 * Holds the argument values shared by the inline ad fragments and requires each subclass to give a
 * layout and an initAd routine; readArgs copies six string keys from the bundle into the fields.
 */
package ru.dratatra.sweetmeet.fragment;

import android.os.Bundle;

import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public abstract class AdsInlineBaseFragment extends BaseFragment
{
  protected String mAdvertKey;
  protected String    mPlaceId;
  protected String    mProviderTitle;
  protected String    mBlockId;
  protected String    mRevenue;
  protected String    mPresicion;


  protected void readArgs(Bundle args)
  {
    // A null bundle leaves the fields with their earlier values.
    if (args != null)
    {
      mAdvertKey = args.getString("advertKey");
      mPlaceId = args.getString("place");
      mProviderTitle = args.getString("providerTitle");
      mBlockId = args.getString("blockId");
      mRevenue = args.getString("revenue");
      mPresicion = args.getString("presicion");
    }
  }


  abstract public int getLayoutResource();

  abstract public void initAd();

  /**
   * Only the provider title is checked; place and revenue may still be null.
   */
  protected boolean isHasAdDetails()
  {
    return mProviderTitle != null;
  }

}
