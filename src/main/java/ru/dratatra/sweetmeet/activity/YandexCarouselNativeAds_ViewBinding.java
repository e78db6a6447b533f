/*
 * Butter Knife binding for the carousel activity. The constructors look up each required view in
 * the given root, by default the window's decor view, and assign it to the activity's fields,
 * while unbind clears them again. The base binding is set up first and torn down last.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.yandex.mobile.ads.nativeads.NativeAdUnitView;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class YandexCarouselNativeAds_ViewBinding extends BaseActivity_ViewBinding {
    private YandexCarouselNativeAds target;

    @UiThread
    public YandexCarouselNativeAds_ViewBinding(YandexCarouselNativeAds target) {
        // Uses the decor view as the root so every id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YandexCarouselNativeAds_ViewBinding(YandexCarouselNativeAds target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of another type, naming the quoted
        // field in its error.
        target.mNativeAdUnitView = Utils.findRequiredViewAsType(source, R.id.yandex_ad_unit_view, "field 'mNativeAdUnitView'", NativeAdUnitView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator3.class);
        target.mAdvertRefuser = Utils.findRequiredViewAsType(source, R.id.advert_refuse, "field 'mAdvertRefuser'", TextView.class);
        target.mAdvertTimerView = Utils.findRequiredViewAsType(source, R.id.advert_timer_view, "field 'mAdvertTimerView'", TextView.class);
        target.mAdvertCloseAvaliableImage = Utils.findRequiredViewAsType(source, R.id.close_avaliable_image, "field 'mAdvertCloseAvaliableImage'", ImageView.class);
        target.mCloseContainer = Utils.findRequiredViewAsType(source, R.id.advert_closer_container, "field 'mCloseContainer'", LinearLayout.class);
        target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mRootContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        YandexCarouselNativeAds target = this.target;
        // A second unbind is rejected, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity's null checks on the timer views and root container
        // skip those views.
        target.mNativeAdUnitView = null;
        target.mViewPager = null;
        target.mIndicator = null;
        target.mAdvertRefuser = null;
        target.mAdvertTimerView = null;
        target.mAdvertCloseAvaliableImage = null;
        target.mCloseContainer = null;
        target.mRootContainer = null;

        super.unbind();
    }
}
