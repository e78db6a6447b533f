/*
 * Gives typed access to the children of the activity_yandex_native_ad_template_2 layout through
 * final fields. Either inflate overload creates the tree and hands its root to bind, which looks
 * up each required child by id in a set order. bind returns a new holder only once all are found,
 * and otherwise throws for the first missing id. Nothing is stored besides the root and the child
 * references.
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

public final class ActivityYandexNativeAdTemplate2Binding implements ViewBinding {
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

    /**
     * Refers to the root itself rather than a child, so it is the same instance as rootView and as
     * the value getRoot returns.
     */
    @NonNull
    public final RelativeLayout layoutForAdvert;

    @NonNull
    public final TextView refuseAdvert;

    /**
     * Reached only through bind, after each child lookup has returned a non-null view.
     */
    private ActivityYandexNativeAdTemplate2Binding(@NonNull RelativeLayout rootView,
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

    /**
     * With no parent the root gets no layout params from inflation; a container it is added to
     * later applies its own defaults.
     */
    @NonNull
    public static ActivityYandexNativeAdTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYandexNativeAdTemplate2Binding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Attach is passed as false so the returned view is the layout root; with true, inflate
        // would return parent and bind would inspect the wrong view.
        View root = inflater.inflate(R.layout.activity_yandex_native_ad_template_2, parent, false);
        // A true flag with a null parent fails on addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYandexNativeAdTemplate2Binding bind(@NonNull View rootView) {
        int id;
        // Every failed check breaks out of this labelled block; the only exit without a break is
        // the return at its end.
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

            // Child lookups do not match the root, so this field is taken from rootView by cast; a
            // root of another class fails here with ClassCastException.
            RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

            id = R.id.refuse_advert;
            TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvert == null) {
                break missingId;
            }

            return new ActivityYandexNativeAdTemplate2Binding((RelativeLayout) rootView, adContainer,
                    adMisclickOverlay, advertCloserContainer2, advertTimerView2, closeAvaliableImage2,
                    layoutForAdvert, refuseAdvert);
        }
        // id still holds the last id tried, for example R.id.ad_misclick_overlay when only that
        // view is absent, and getResourceName turns it into a package:id/ad_misclick_overlay
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
