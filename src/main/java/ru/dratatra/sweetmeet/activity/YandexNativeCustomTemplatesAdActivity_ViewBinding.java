/*
 * Looks up the custom-templates ad activity's overlay, refuse label and ad container from a root
 * view, and nulls them on unbind. The overlay and container are required, so construction throws
 * when either is missing, while the refuse label may end up null. It implements Unbinder directly
 * without a base binding, and a second unbind throws.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class YandexNativeCustomTemplatesAdActivity_ViewBinding implements Unbinder {

    private YandexNativeCustomTemplatesAdActivity target;

    /**
     * Uses the window's decor view as the lookup root.
     */
    public YandexNativeCustomTemplatesAdActivity_ViewBinding(YandexNativeCustomTemplatesAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YandexNativeCustomTemplatesAdActivity_ViewBinding(YandexNativeCustomTemplatesAdActivity target, View source) {
        this.target = target;

        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        YandexNativeCustomTemplatesAdActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mMisclickOverlay = null;
        target.mRefuseCloser = null;
        target.mAdContainer = null;
    }
}
