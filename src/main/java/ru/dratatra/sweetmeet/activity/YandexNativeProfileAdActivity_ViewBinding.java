/*
 * Binds YandexNativeProfileAdActivity's annotated view fields from a view tree, after the base
 * class has bound its own. The misclick overlay is looked up as required, so a layout without it
 * makes the constructor throw. The other six views are optional and stay null when absent. unbind
 * nulls the same fields and then calls the base class.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeImageAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class YandexNativeProfileAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YandexNativeProfileAdActivity target;

  @UiThread
  public YandexNativeProfileAdActivity_ViewBinding(YandexNativeProfileAdActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YandexNativeProfileAdActivity_ViewBinding(YandexNativeProfileAdActivity target,
      View source) {
    super(target, source);

    // Kept so that unbind can reach the activity. unbind clears it to mark the binding as
    // released.
    this.target = target;

    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAppInstallAdView = Utils.findOptionalViewAsType(source, R.id.native_appinstall_ad_container, "field 'mAppInstallAdView'", NativeAppInstallAdView.class);
    target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", NativeContentAdView.class);
    target.mImageAdView = Utils.findOptionalViewAsType(source, R.id.native_image_ad_container, "field 'mImageAdView'", NativeImageAdView.class);
  }

  @Override
  public void unbind() {
    YandexNativeProfileAdActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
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
