/*
 * Binds the children of the activity_yandex_native_ad_template_11 layout to typed final fields so
 * callers reach them without repeated lookups. The inflate overloads build the view tree and pass
 * its root to bind. bind resolves each child by id in a fixed order and either builds the holder
 * or throws on the first id it cannot find. An instance holds nothing beyond these references, all
 * set once by the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityYandexNativeAdTemplate11Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RelativeLayout adMisclickOverlay;

    @NonNull
    public final LinearLayout advertCloserContainer2;

    @NonNull
    public final TextView advertTimerView2;

    @NonNull
    public final ImageView closeAvaliableImage2;

    @NonNull
    public final RelativeLayout layoutForAdvert;

    @NonNull
    public final TextView refuseAdvert;

    /**
     * Private, so instances come only from bind, which has null-checked every looked-up child
     * before calling it.
     */
    private ActivityYandexNativeAdTemplate11Binding(@NonNull RelativeLayout rootView,
                                                    @NonNull FrameLayout adContainer,
                                                    @NonNull RelativeLayout adMisclickOverlay,
                                                    @NonNull LinearLayout advertCloserContainer2,
                                                    @NonNull TextView advertTimerView2,
                                                    @NonNull ImageView closeAvaliableImage2,
                                                    @NonNull RelativeLayout layoutForAdvert,
                                                    @NonNull TextView refuseAdvert) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adMisclickOverlay = adMisclickOverlay;
        this.advertCloserContainer2 = advertCloserContainer2;
        this.advertTimerView2 = advertTimerView2;
        this.closeAvaliableImage2 = closeAvaliableImage2;
        this.layoutForAdvert = layoutForAdvert;
        this.refuseAdvert = refuseAdvert;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYandexNativeAdTemplate11Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYandexNativeAdTemplate11Binding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // Inflates with attach false even when asked to attach: the parent only supplies layout
        // params, and root stays the inflated layout instead of the parent that an attaching
        // inflate would return.
        View root = inflater.inflate(R.layout.activity_yandex_native_ad_template_11, parent, false);
        // Attaching requires a non-null parent; with parent null and attachToParent true, addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYandexNativeAdTemplate11Binding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_misclick_overlay;
            RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
            if (adMisclickOverlay == null) {
                break missingId;
            }

            id = R.id.advert_closer_container2;
            LinearLayout advertCloserContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (advertCloserContainer2 == null) {
                break missingId;
            }

            id = R.id.advert_timer_view2;
            TextView advertTimerView2 = ViewBindings.findChildViewById(rootView, id);
            if (advertTimerView2 == null) {
                break missingId;
            }

            id = R.id.close_avaliable_image2;
            ImageView closeAvaliableImage2 = ViewBindings.findChildViewById(rootView, id);
            if (closeAvaliableImage2 == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches below the root, never the root itself, so
            // the root's own view is taken directly. A root that is not a RelativeLayout throws
            // ClassCastException here, after the first five lookups have succeeded.
            RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

            id = R.id.refuse_advert;
            TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvert == null) {
                break missingId;
            }

            // rootView and layoutForAdvert end up as the same RelativeLayout instance.
            return new ActivityYandexNativeAdTemplate11Binding((RelativeLayout) rootView, adContainer,
                    adMisclickOverlay, advertCloserContainer2, advertTimerView2, closeAvaliableImage2,
                    layoutForAdvert, refuseAdvert);
        }
        // The first failed lookup wins: if both advert_timer_view2 and refuse_advert are absent,
        // the message ends with the name of advert_timer_view2, in the package:id/entry form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
