/*
 * Looks up the ad activity's views from a root view, fills its fields and clears them on unbind,
 * on top of the base activity binding. The overlay lookup is required and throws if the view is
 * missing. Every other field is optional and becomes null when its view is absent, which the
 * activity's null checks rely on. unbind nulls the fields and then calls the base unbind, and a
 * second call throws.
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

public class YandexNativeAfterMessageAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YandexNativeAfterMessageAdActivity target;

    /**
     * Uses the window's decor view as the lookup root.
     */
    public YandexNativeAfterMessageAdActivity_ViewBinding(YandexNativeAfterMessageAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YandexNativeAfterMessageAdActivity_ViewBinding(YandexNativeAfterMessageAdActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing, while the optional lookups below
        // return null instead.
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
        YandexNativeAfterMessageAdActivity target = this.target;

        // A repeated unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that a later call trips the check above.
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
