/*
 * Binds the views of the ad_yandex_native_content_tpl layout, a NativeAdView root with thirteen
 * required children, into final public fields. It follows the same path as
 * AdYandexNativeAppTplBinding. The inflate overloads build the tree and hand it to bind, which
 * looks up each child by resource id in declaration order and stops at the first missing one. Only
 * a complete set reaches the private constructor. Compared with that class, it also requires a
 * feedback ImageView and a RelativeLayout text root.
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

public final class AdYandexNativeContentTplBinding implements ViewBinding {
    /**
     * Root of the inflated tree; always the same object as nativeContentAdContainer, since bind
     * derives both from one cast.
     */
    @NonNull
    private final NativeAdView rootView;

    /**
     * The ad_content_feedback image is the first child bind looks for, so a layout lacking it
     * fails before any other lookup.
     */
    @NonNull
    public final ImageView adContentFeedback;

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

    @NonNull
    public final MediaView adYandexNativeMainMedia;

    @NonNull
    public final TextView adYandexNativeSponsor;

    @NonNull
    public final LinearLayout adYandexNativeTextContainer;

    /**
     * The ad_yandex_native_text_root RelativeLayout is checked between the text container and the
     * title, so its absence is reported only when every earlier child exists.
     */
    @NonNull
    public final RelativeLayout adYandexNativeTextRoot;

    @NonNull
    public final TextView adYandexNativeTitle;

    @NonNull
    public final TextView adYandexNativeWarning;

    @NonNull
    public final RelativeLayout adYandexNativeWrapper;

    @NonNull
    public final NativeAdView nativeContentAdContainer;

    /**
     * Private, so the only way to build an instance is through bind, after every argument has been
     * found.
     */
    private AdYandexNativeContentTplBinding(@NonNull NativeAdView rootView,
            @NonNull ImageView adContentFeedback, @NonNull TextView adYandexNativeAge,
            @NonNull TextView adYandexNativeDesc, @NonNull TextView adYandexNativeDomain,
            @NonNull ImageView adYandexNativeIcon, @NonNull Button adYandexNativeMainBtn,
            @NonNull MediaView adYandexNativeMainMedia,
            @NonNull TextView adYandexNativeSponsor,
            @NonNull LinearLayout adYandexNativeTextContainer,
            @NonNull RelativeLayout adYandexNativeTextRoot,
            @NonNull TextView adYandexNativeTitle, @NonNull TextView adYandexNativeWarning,
            @NonNull RelativeLayout adYandexNativeWrapper,
            @NonNull NativeAdView nativeContentAdContainer) {
        this.rootView = rootView;
        this.adContentFeedback = adContentFeedback;
        this.adYandexNativeAge = adYandexNativeAge;
        this.adYandexNativeDesc = adYandexNativeDesc;
        this.adYandexNativeDomain = adYandexNativeDomain;
        this.adYandexNativeIcon = adYandexNativeIcon;
        this.adYandexNativeMainBtn = adYandexNativeMainBtn;
        this.adYandexNativeMainMedia = adYandexNativeMainMedia;
        this.adYandexNativeSponsor = adYandexNativeSponsor;
        this.adYandexNativeTextContainer = adYandexNativeTextContainer;
        this.adYandexNativeTextRoot = adYandexNativeTextRoot;
        this.adYandexNativeTitle = adYandexNativeTitle;
        this.adYandexNativeWarning = adYandexNativeWarning;
        this.adYandexNativeWrapper = adYandexNativeWrapper;
        this.nativeContentAdContainer = nativeContentAdContainer;
    }

    /**
     * Returns the root typed as NativeAdView, so callers get the ad view without casting
     * ViewBinding's View.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, so no parent layout params are applied; the caller
     * adds getRoot to its container.
     */
    @NonNull
    public static AdYandexNativeContentTplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdYandexNativeContentTplBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent, if any, only supplies layout params, and
        // attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.ad_yandex_native_content_tpl, parent, false);
        // Requires a non-null parent when true, otherwise addView throws NullPointerException;
        // because addView runs before bind, a failing bind still leaves the root inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes any tree whose root is a NativeAdView and whose descendants carry all thirteen ids.
     * For example, a tree missing only ad_yandex_native_title passes the first ten lookups and
     * then throws a NullPointerException naming that id.
     */
    @NonNull
    public static AdYandexNativeContentTplBinding bind(@NonNull View rootView) {
        // On a missing child view, breaks out with id holding that view's resource id.
        int id;
        // The labeled block is left early by break with id set to the id that failed; on success
        // it returns from inside, so code after the block runs only for a missing view.
        missingId: {
            // id is assigned before each lookup so the break already carries the right value for
            // the error message.
            id = R.id.ad_content_feedback;
            ImageView adContentFeedback = ViewBindings.findChildViewById(rootView, id);
            if (adContentFeedback == null) {
                break missingId;
            }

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
            // Generic lookup: the result is cast to LinearLayout at assignment, so a view of
            // another class under this id throws ClassCastException rather than breaking out.
            LinearLayout adYandexNativeTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeTextContainer == null) {
                break missingId;
            }

            id = R.id.ad_yandex_native_text_root;
            RelativeLayout adYandexNativeTextRoot = ViewBindings.findChildViewById(rootView, id);
            if (adYandexNativeTextRoot == null) {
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

            // Runs only after every child lookup succeeded; a root that is not a NativeAdView
            // fails here with ClassCastException.
            NativeAdView nativeContentAdContainer = (NativeAdView) rootView;

            return new AdYandexNativeContentTplBinding((NativeAdView) rootView, adContentFeedback,
                    adYandexNativeAge, adYandexNativeDesc, adYandexNativeDomain, adYandexNativeIcon,
                    adYandexNativeMainBtn, adYandexNativeMainMedia, adYandexNativeSponsor,
                    adYandexNativeTextContainer, adYandexNativeTextRoot, adYandexNativeTitle,
                    adYandexNativeWarning, adYandexNativeWrapper, nativeContentAdContainer);
        }
        // Converts the failed id to its full resource name for the message; this call itself
        // throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view by exception, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
