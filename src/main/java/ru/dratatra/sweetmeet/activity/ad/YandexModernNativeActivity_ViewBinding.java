/*
 * Binds the modern native ad screen's views from a root view into fields of
 * YandexModernNativeActivity, and clears them again. The base constructor runs first through
 * super, so the shared base fields are filled before the ad fields. unbind clears the ad fields
 * and then hands off to the base unbind. Every lookup here is required, so a layout that lacks any
 * of these ids fails while the binding is built instead of leaving a field null.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class YandexModernNativeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private YandexModernNativeActivity target;

    /**
     * Searches the window's decor view, so call this only after the activity's content view is
     * set; before that the required lookups find nothing and throw.
     */
    @UiThread
    public YandexModernNativeActivity_ViewBinding(YandexModernNativeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YandexModernNativeActivity_ViewBinding(YandexModernNativeActivity target, View source) {
        super(target, source);

        // The target is kept so that unbind can null the same fields; once it is null, the binding
        // counts as cleared.
        this.target = target;

        target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.nativeAdView, "field 'nativeAdView'", NativeAdView.class);
        target.controlText = Utils.findRequiredViewAsType(source, R.id.controlText, "field 'controlText'", TextView.class);
        target.controlProgress = Utils.findRequiredViewAsType(source, R.id.controlProgress, "field 'controlProgress'", ProgressBar.class);
        target.controlExit = Utils.findRequiredViewAsType(source, R.id.controlExit, "field 'controlExit'", Button.class);
        target.tvSponsored = Utils.findRequiredViewAsType(source, R.id.tvSponsored, "field 'tvSponsored'", TextView.class);
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.ivFeedback, "field 'ivFeedback'", ImageView.class);
        target.mediaView = Utils.findRequiredViewAsType(source, R.id.mediaView, "field 'mediaView'", MediaView.class);
        target.tvDomain = Utils.findRequiredViewAsType(source, R.id.tvDomain, "field 'tvDomain'", TextView.class);
        target.cvIcon = Utils.findRequiredViewAsType(source, R.id.cvIcon, "field 'cvIcon'", CardView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.ivFavicon = Utils.findRequiredViewAsType(source, R.id.ivFavicon, "field 'ivFavicon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'tvBody'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.cta = Utils.findRequiredViewAsType(source, R.id.cta, "field 'cta'", TextView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tvWarning, "field 'tvWarning'", TextView.class);
        // This field uses a plain view lookup with no type check, so any view class at
        // preventMisclickOverlay is accepted; only a missing id throws.
        target.missclickOverlay = Utils.findRequiredView(source, R.id.preventMisclickOverlay, "field 'missclickOverlay'");
    }

    @Override
    public void unbind() {
        // The first unbind sets target to null, so a second call takes the null branch and throws
        // IllegalStateException.
        YandexModernNativeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.nativeAdView = null;
            target.controlText = null;
            target.controlProgress = null;
            target.controlExit = null;
            target.tvSponsored = null;
            target.ivFeedback = null;
            target.mediaView = null;
            target.tvDomain = null;
            target.cvIcon = null;
            target.ivIcon = null;
            target.ivFavicon = null;
            target.tvTitle = null;
            target.tvBody = null;
            target.tvPrice = null;
            target.cta = null;
            target.tvWarning = null;
            target.missclickOverlay = null;
            // The base fields are cleared last, after this class has nulled its own.
            super.unbind();
        }
    }
}
