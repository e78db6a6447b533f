/*
 * Binds YandexNativeAdActivity's views from a root view and clears them on unbind, with the base
 * binding handling the shared fields through super. Only the misclick overlay is required. The
 * control views and the three ad containers are optional, so one layout can hold any subset of
 * them and the fields for absent ids stay null. unbind clears these fields before calling the base
 * unbind.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class YandexNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YandexNativeAdActivity target;

    @UiThread
    public YandexNativeAdActivity_ViewBinding(YandexNativeAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YandexNativeAdActivity_ViewBinding(YandexNativeAdActivity target, View source) {
        super(target, source);

        this.target = target;

        // This is required: construction throws if the layout has no ad_misclick_overlay or if
        // that view is not a RelativeLayout.
        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
        // An optional lookup returns null for a missing id instead of throwing, so this field and
        // the five after it may each be null after binding.
        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mAppInstallAdView = Utils.findOptionalViewAsType(source, R.id.native_appinstall_ad_container, "field 'mAppInstallAdView'", NativeAdView.class);
        target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", NativeAdView.class);
        target.mImageAdView = Utils.findOptionalViewAsType(source, R.id.native_image_ad_container, "field 'mImageAdView'", NativeAdView.class);
    }

    @Override
    public void unbind() {
        // A repeated unbind finds target already null and throws IllegalStateException.
        YandexNativeAdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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
}
