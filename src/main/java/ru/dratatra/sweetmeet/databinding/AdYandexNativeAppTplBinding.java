/*
 * Holds typed references to the views of the ad_yandex_native_app_tpl layout, whose root must be a
 * NativeAdView. The inflate overloads build the view tree and pass it to bind. bind looks up
 * eleven child views by resource id in a fixed order and fails on the first one it cannot find.
 * Only a complete set reaches the private constructor, which stores every view in a final public
 * field, while getRoot hands back the root.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class AdYandexNativeAppTplBinding implements ViewBinding {
    /**
     * The layout's root view; bind accepts it only when it is a NativeAdView, and fills this field
     * and nativeAppAdContainer from the same cast, so both always refer to the same object.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adYandexNativeAge;

    @NonNull
    public final TextView adYandexNativeDesc;

    @NonNull
    public final TextView adYandexNativeDomain;

    @NonNull
    public final ImageView adYandexNativeIcon;

    @NonNull
    public final Button adYandexNativeMainBtn;

    /**
     * Typed as the ad library's MediaView; bind's generic lookup casts to this type at assignment,
     * so a view of another class under this id throws ClassCastException instead of being reported
     * as missing.
     */
    @NonNull
    public final MediaView adYandexNativeMainMedia;

    @NonNull
    public final TextView adYandexNativeSponsor;

    @NonNull
    public final LinearLayout adYandexNativeTextContainer;

    @NonNull
    public final TextView adYandexNativeTitle;

    @NonNull
    public final TextView adYandexNativeWarning;

    @NonNull
    public final RelativeLayout adYandexNativeWrapper;

    /**
     * Public alias of rootView: bind fills it from the root cast, not from a separate child
     * lookup.
     */
    @NonNull
    public final NativeAdView nativeAppAdContainer;

    /**
     * Private, so instances come only from bind, which has already found every view it passes in.
     */
    private AdYandexNativeAppTplBinding(@NonNull NativeAdView rootView,
            @NonNull TextView adYandexNativeAge, @NonNull TextView adYandexNativeDesc,
            @NonNull TextView adYandexNativeDomain, @NonNull ImageView adYandexNativeIcon,
            @NonNull Button adYandexNativeMainBtn, @NonNull MediaView adYandexNativeMainMedia,
            @NonNull TextView adYandexNativeSponsor,
            @NonNull LinearLayout adYandexNativeTextContainer,
            @NonNull TextView adYandexNativeTitle, @NonNull TextView adYandexNativeWarning,
            @NonNull RelativeLayout adYandexNativeWrapper,
            @NonNull NativeAdView nativeAppAdContainer) {
        this.rootView = rootView;
        this.adYandexNativeAge = adYandexNativeAge;
        this.adYandexNativeDesc = adYandexNativeDesc;
        this.adYandexNativeDomain = adYandexNativeDomain;
        this.adYandexNativeIcon = adYandexNativeIcon;
        this.adYandexNativeMainBtn = adYandexNativeMainBtn;
        this.adYandexNativeMainMedia = adYandexNativeMainMedia;
        this.adYandexNativeSponsor = adYandexNativeSponsor;
        this.adYandexNativeTextContainer = adYandexNativeTextContainer;
        this.adYandexNativeTitle = adYandexNativeTitle;
        this.adYandexNativeWarning = adYandexNativeWarning;
        this.adYandexNativeWrapper = adYandexNativeWrapper;
        this.nativeAppAdContainer = nativeAppAdContainer;
    }

    /**
     * Returns the root narrowed to NativeAdView from the View that ViewBinding declares, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add getRoot to a container itself.
     */
    @NonNull
    public static AdYandexNativeAppTplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdYandexNativeAppTplBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true: the parent, if any, only
        // supplies layout params, and attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.ad_yandex_native_app_tpl, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException; since the view is added before bind runs, a bind failure leaves
        // the root attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated tree, such as one from the inflate methods, and searches each required
     * id among rootView's descendants. A missing child raises NullPointerException naming it, and
     * a root that is not a NativeAdView raises ClassCastException, but only once every child has
     * been found.
     */
    @NonNull
    public static AdYandexNativeAppTplBinding bind(@NonNull View rootView) {
        // On a missing child view, breaks out with id holding that view's resource id.
        int id;
        // Labeled block: each failed lookup leaves it by break with id still set to the id just
        // tried, so the code after the block knows which view is missing; the only other way out
        // is the return.
        missingId: {
            // id is set before each lookup so that it already holds this view's id when the null
            // check breaks out.
            id = R.id.ad_yandex_native_age;
            TextView adYandexNativeAge = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeAge == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_desc;
            TextView adYandexNativeDesc = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeDesc == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_domain;
            TextView adYandexNativeDomain = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeDomain == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_icon;
            ImageView adYandexNativeIcon = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeIcon == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_main_btn;
            Button adYandexNativeMainBtn = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeMainBtn == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_main_media;
            MediaView adYandexNativeMainMedia = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeMainMedia == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_sponsor;
            TextView adYandexNativeSponsor = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeSponsor == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_text_container;
            LinearLayout adYandexNativeTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeTextContainer == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_title;
            TextView adYandexNativeTitle = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeTitle == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_warning;
            TextView adYandexNativeWarning = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeWarning == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_wrapper;
            RelativeLayout adYandexNativeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeWrapper == null) {
                break missingId;
            }

            // Runs only after all eleven lookups succeeded; a root of another class throws
            // ClassCastException here.
            NativeAdView nativeAppAdContainer = (NativeAdView) rootView;

            // Passes the one cast root twice, as rootView and as nativeAppAdContainer.
            return new AdYandexNativeAppTplBinding((NativeAdView) rootView, adYandexNativeAge,
                    adYandexNativeDesc, adYandexNativeDomain, adYandexNativeIcon,
                    adYandexNativeMainBtn, adYandexNativeMainMedia, adYandexNativeSponsor,
                    adYandexNativeTextContainer, adYandexNativeTitle, adYandexNativeWarning,
                    adYandexNativeWrapper, nativeAppAdContainer);
        }
        // Reached only through a break; getResourceName turns the integer id into its full
        // resource name for the message, and throws Resources.NotFoundException if the id cannot
        // be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are signalled by exception, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
