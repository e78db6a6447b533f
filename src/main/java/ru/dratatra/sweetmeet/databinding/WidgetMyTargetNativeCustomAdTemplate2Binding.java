/*
 * Gives typed access to fifteen named child views of a RelativeLayout-rooted ad layout. The two
 * inflate overloads build the tree from the template 2 layout resource and delegate to bind, which
 * looks up each ID in turn and throws on the first one that is absent. Unlike the template 11
 * binding, it has no adContainer, advertRefuse or buttonsContainer, so a template 2 layout needs
 * none of those IDs.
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

import com.my.target.nativeads.views.MediaAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetMyTargetNativeCustomAdTemplate2Binding implements ViewBinding {

/**
 * bind casts the root it receives to RelativeLayout, so a tree with any other root type throws
 * ClassCastException.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final RelativeLayout adsMediaContainer;

@NonNull
public final LinearLayout advertCloserContainer;

@NonNull
public final View advertCloserDivider;

@NonNull
public final TextView advertCloserText;

@NonNull
public final TextView advertTimerView;

@NonNull
public final RelativeLayout appAdContentContainer;

@NonNull
public final TextView appAdSponsor;

@NonNull
public final LinearLayout appAdTextContainer;

@NonNull
public final TextView appBody;

@NonNull
public final Button appCallToAction;

@NonNull
public final TextView appDomain;

@NonNull
public final ImageView appIcon;

/**
 * The view with ID app_image must be a MediaAdView or a subclass, or the typed assignment in bind
 * throws ClassCastException.
 */
@NonNull
public final MediaAdView appImage;

@NonNull
public final TextView appTitle;

@NonNull
public final ImageView closeAvaliableImage;

/**
 * Only bind calls this, and only with views it has already checked for null, so every public field
 * is set and non-null once an instance exists.
 */
private WidgetMyTargetNativeCustomAdTemplate2Binding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
        @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
        @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
        @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
        @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull TextView appDomain,
        @NonNull ImageView appIcon, @NonNull MediaAdView appImage, @NonNull TextView appTitle,
        @NonNull ImageView closeAvaliableImage) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.advertCloserContainer = advertCloserContainer;
    this.advertCloserDivider = advertCloserDivider;
    this.advertCloserText = advertCloserText;
    this.advertTimerView = advertTimerView;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appDomain = appDomain;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appTitle = appTitle;
    this.closeAvaliableImage = closeAvaliableImage;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * Inflates without a container, so no layout params come from a parent and nothing is attached;
 * the caller places getRoot where it is needed.
 */
@NonNull
public static WidgetMyTargetNativeCustomAdTemplate2Binding inflate(
        @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static WidgetMyTargetNativeCustomAdTemplate2Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive the root's layout params and is always told not
    // to attach; attaching is done by the addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_my_target_native_custom_ad_template_2, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static WidgetMyTargetNativeCustomAdTemplate2Binding bind(@NonNull View rootView) {
    // Updated just before each lookup so that, when a lookup fails, it still holds the ID of the
    // missing view for the error message.
    int id;
    // A null from any lookup jumps past the return to the throw after this block; falling through
    // the block normally is not possible.
    missingId: {
        id = R.id.ads_media_container;
        // Searches below rootView for the ID and yields null when nothing matches; a match of the
        // wrong class fails the assignment's cast with ClassCastException instead.
        RelativeLayout adsMediaContainer = ViewBindings.findChildViewById(rootView, id);
        if (adsMediaContainer == null) {
            break missingId;
        }
        id = R.id.advert_closer_container;
        LinearLayout advertCloserContainer = ViewBindings.findChildViewById(rootView, id);
        if (advertCloserContainer == null) {
            break missingId;
        }
        id = R.id.advert_closer_divider;
        View advertCloserDivider = ViewBindings.findChildViewById(rootView, id);
        if (advertCloserDivider == null) {
            break missingId;
        }
        id = R.id.advert_closer_text;
        TextView advertCloserText = ViewBindings.findChildViewById(rootView, id);
        if (advertCloserText == null) {
            break missingId;
        }
        id = R.id.advert_timer_view;
        TextView advertTimerView = ViewBindings.findChildViewById(rootView, id);
        if (advertTimerView == null) {
            break missingId;
        }
        id = R.id.app_ad_content_container;
        RelativeLayout appAdContentContainer = ViewBindings.findChildViewById(rootView, id);
        if (appAdContentContainer == null) {
            break missingId;
        }
        id = R.id.app_ad_sponsor;
        TextView appAdSponsor = ViewBindings.findChildViewById(rootView, id);
        if (appAdSponsor == null) {
            break missingId;
        }
        id = R.id.app_ad_text_container;
        LinearLayout appAdTextContainer = ViewBindings.findChildViewById(rootView, id);
        if (appAdTextContainer == null) {
            break missingId;
        }
        id = R.id.app_body;
        TextView appBody = ViewBindings.findChildViewById(rootView, id);
        if (appBody == null) {
            break missingId;
        }
        id = R.id.app_call_to_action;
        Button appCallToAction = ViewBindings.findChildViewById(rootView, id);
        if (appCallToAction == null) {
            break missingId;
        }
        id = R.id.app_domain;
        TextView appDomain = ViewBindings.findChildViewById(rootView, id);
        if (appDomain == null) {
            break missingId;
        }
        id = R.id.app_icon;
        ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon == null) {
            break missingId;
        }
        id = R.id.app_image;
        MediaAdView appImage = ViewBindings.findChildViewById(rootView, id);
        if (appImage == null) {
            break missingId;
        }
        id = R.id.app_title;
        TextView appTitle = ViewBindings.findChildViewById(rootView, id);
        if (appTitle == null) {
            break missingId;
        }
        id = R.id.close_avaliable_image;
        ImageView closeAvaliableImage = ViewBindings.findChildViewById(rootView, id);
        if (closeAvaliableImage == null) {
            break missingId;
        }
        // Runs only when all fifteen lookups found a view; the argument order mirrors the
        // constructor's parameters.
        return new WidgetMyTargetNativeCustomAdTemplate2Binding((RelativeLayout) rootView,
                adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
                advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer, appBody,
                appCallToAction, appDomain, appIcon, appImage, appTitle, closeAvaliableImage);
    }
    // For example, if ads_media_container is found but advert_closer_container is not, id equals
    // R.id.advert_closer_container here, and getResourceName returns its
    // package:id/advert_closer_container form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is unchecked, a layout missing one of these IDs fails at bind time
    // without callers having to declare or catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
