/*
 * Binds the activity_admob_native_ad layout to typed, non-null view references. The inflate
 * methods create the view tree, and bind looks up each required id, throwing a
 * NullPointerException that names the first missing one. The root must be a RelativeLayout, and it
 * fills both the private root and the public layoutForAdvert field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;

/**
 * Holds ten public view references plus the private root; all are final and set only by bind
 * through the private constructor.
 */
public final class ActivityAdmobNativeAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adAlternativeWrapper;

    @NonNull
    public final FrameLayout adCloser;

    @NonNull
    public final ImageView adCloserImage;

    @NonNull
    public final ImageView adCloserImageAlt;

    @NonNull
    public final CardView adControlWrapper;

    @NonNull
    public final RelativeLayout adOverlayDisable;

    /**
     * Same object as the root returned by getRoot, since bind takes it by casting the root rather
     * than by id.
     */
    @NonNull
    public final RelativeLayout layoutForAdvert;

    /**
     * Typed as the Google Mobile Ads NativeAdView, so a view with this id but of another class
     * fails with ClassCastException in bind instead of the missing-view error.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView refuseAdvert;

    @NonNull
    public final TextView refuseAdvertAlt;

    /**
     * Several parameters share the RelativeLayout, ImageView or TextView types, so their order
     * must match the call in bind; a swap compiles and binds views to the wrong fields.
     */
    private ActivityAdmobNativeAdBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout adAlternativeWrapper, @NonNull FrameLayout adCloser,
            @NonNull ImageView adCloserImage, @NonNull ImageView adCloserImageAlt,
            @NonNull CardView adControlWrapper, @NonNull RelativeLayout adOverlayDisable,
            @NonNull RelativeLayout layoutForAdvert, @NonNull NativeAdView nativeAdView,
            @NonNull TextView refuseAdvert, @NonNull TextView refuseAdvertAlt) {
        this.rootView = rootView;
        this.adAlternativeWrapper = adAlternativeWrapper;
        this.adCloser = adCloser;
        this.adCloserImage = adCloserImage;
        this.adCloserImageAlt = adCloserImageAlt;
        this.adControlWrapper = adControlWrapper;
        this.adOverlayDisable = adOverlayDisable;
        this.layoutForAdvert = layoutForAdvert;
        this.nativeAdView = nativeAdView;
        this.refuseAdvert = refuseAdvert;
        this.refuseAdvertAlt = refuseAdvertAlt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and parent null, addView throws NullPointerException; a non-null
     * parent still lends layout parameters to the root when not attaching.
     */
    @NonNull
    public static ActivityAdmobNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout's own root is returned, not the parent.
        View root = inflater.inflate(R.layout.activity_admob_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in field order and stops at the first absent one. For example, if
     * ad_closer_image is missing, none of the six ids after it are looked up, and the message
     * names ad_closer_image.
     */
    @NonNull
    public static ActivityAdmobNativeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_alternative_wrapper;
            LinearLayout adAlternativeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (adAlternativeWrapper == null) {
                break missingId;
            }

            id = R.id.ad_closer;
            FrameLayout adCloser = ViewBindings.findChildViewById(rootView, id);
            if (adCloser == null) {
                break missingId;
            }

            id = R.id.ad_closer_image;
            ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
            if (adCloserImage == null) {
                break missingId;
            }

            id = R.id.ad_closer_image_alt;
            ImageView adCloserImageAlt = ViewBindings.findChildViewById(rootView, id);
            if (adCloserImageAlt == null) {
                break missingId;
            }

            id = R.id.ad_control_wrapper;
            CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
            if (adControlWrapper == null) {
                break missingId;
            }

            id = R.id.ad_overlay_disable;
            RelativeLayout adOverlayDisable = ViewBindings.findChildViewById(rootView, id);
            if (adOverlayDisable == null) {
                break missingId;
            }

            // Taken by a cast because the lookup only searches below the root; a root that is not
            // a RelativeLayout throws ClassCastException here.
            RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.refuse_advert;
            TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvert == null) {
                break missingId;
            }

            id = R.id.refuse_advert_alt;
            TextView refuseAdvertAlt = ViewBindings.findChildViewById(rootView, id);
            if (refuseAdvertAlt == null) {
                break missingId;
            }

            // The root appears twice in this call, as rootView and as layoutForAdvert.
            return new ActivityAdmobNativeAdBinding((RelativeLayout) rootView,
                    adAlternativeWrapper, adCloser, adCloserImage, adCloserImageAlt,
                    adControlWrapper, adOverlayDisable, layoutForAdvert, nativeAdView, refuseAdvert,
                    refuseAdvertAlt);
        }
        // id still holds the failed lookup's value because it is declared outside the labeled
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
