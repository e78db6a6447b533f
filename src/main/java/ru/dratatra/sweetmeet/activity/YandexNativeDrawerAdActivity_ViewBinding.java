/*
 * Fills the ad activity's view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as that root. Only the misclick
 * overlay is looked up as required; the other six views are optional and stay null when the layout
 * lacks them, which is why the activity checks them for null.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeImageAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class YandexNativeDrawerAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YandexNativeDrawerAdActivity target;

  public YandexNativeDrawerAdActivity_ViewBinding(YandexNativeDrawerAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YandexNativeDrawerAdActivity_ViewBinding(YandexNativeDrawerAdActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the overlay view is absent, so a layout without it fails
    // here at binding time.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    // Optional lookups give null for a missing view instead of throwing.
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAppInstallAdView = Utils.findOptionalViewAsType(source, R.id.native_appinstall_ad_container, "field 'mAppInstallAdView'", NativeAppInstallAdView.class);
    target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", NativeContentAdView.class);
    target.mImageAdView = Utils.findOptionalViewAsType(source, R.id.native_image_ad_container, "field 'mImageAdView'", NativeImageAdView.class);
  }

  @Override
  public void unbind() {
    YandexNativeDrawerAdActivity target = this.target;
    // The first unbind nulls target, so any second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMisclickOverlay = null;
    target.mAdControlWrapper = null;
    target.mAdCloser = null;
    target.mRefuseCloser = null;
    target.mAppInstallAdView = null;
    target.mContentAdView = null;
    target.mImageAdView = null;

    super.unbind();
  }
}
