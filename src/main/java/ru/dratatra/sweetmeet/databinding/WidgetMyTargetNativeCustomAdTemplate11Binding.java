/*
 * Wraps a RelativeLayout-rooted ad layout in typed references to its eighteen named child views,
 * so callers reach them through fields instead of ID lookups. Either inflate overload turns the
 * layout resource into a view tree and passes its root to bind. bind resolves every child ID in a
 * fixed order and fails on the first one that is absent. The instance only holds those references
 * and never reassigns them, and getRoot hands back the top view that bind received.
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

public final class WidgetMyTargetNativeCustomAdTemplate11Binding implements ViewBinding {

/**
 * Top view of the layout; bind casts whatever root it is given to RelativeLayout, so a tree with
 * another root type fails with ClassCastException before any instance exists.
 */
@NonNull
private final RelativeLayout rootView;

@NonNull
public final RelativeLayout adContainer;

@NonNull
public final RelativeLayout adsMediaContainer;

@NonNull
public final LinearLayout advertCloserContainer;

@NonNull
public final View advertCloserDivider;

@NonNull
public final TextView advertCloserText;

@NonNull
public final TextView advertRefuse;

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
 * Typed as MediaAdView, so the view with ID app_image must be that type or a subclass, or its
 * assignment in bind throws ClassCastException.
 */
@NonNull
public final MediaAdView appImage;

@NonNull
public final TextView appTitle;

@NonNull
public final LinearLayout buttonsContainer;

@NonNull
public final ImageView closeAvaliableImage;

/**
 * Private, so bind is the only way to build an instance; bind passes in only views it has already
 * checked for null, which is what backs the NonNull mark on every field.
 */
private WidgetMyTargetNativeCustomAdTemplate11Binding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adsMediaContainer,
        @NonNull LinearLayout advertCloserContainer, @NonNull View advertCloserDivider,
        @NonNull TextView advertCloserText, @NonNull TextView advertRefuse,
        @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
        @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
        @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull TextView appDomain,
        @NonNull ImageView appIcon, @NonNull MediaAdView appImage, @NonNull TextView appTitle,
        @NonNull LinearLayout buttonsContainer, @NonNull ImageView closeAvaliableImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adsMediaContainer = adsMediaContainer;
    this.advertCloserContainer = advertCloserContainer;
    this.advertCloserDivider = advertCloserDivider;
    this.advertCloserText = advertCloserText;
    this.advertRefuse = advertRefuse;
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
    this.buttonsContainer = buttonsContainer;
    this.closeAvaliableImage = closeAvaliableImage;
}

@Override
@NonNull
public RelativeLayout getRoot() {
    return rootView;
}

/**
 * With no parent, the root gets no layout params derived from a container, and the caller must add
 * getRoot to a hierarchy itself.
 */
@NonNull
public static WidgetMyTargetNativeCustomAdTemplate11Binding inflate(
        @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static WidgetMyTargetNativeCustomAdTemplate11Binding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params from it;
    // attachment is always false here and done below, so bind receives the layout's own root and
    // not the parent. Passing attachToParent as true requires a non-null parent, since addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.widget_my_target_native_custom_ad_template_11, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static WidgetMyTargetNativeCustomAdTemplate11Binding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names exactly the view that was
    // missing; each assignment has to stay ahead of its lookup, or the message would name the
    // previous view.
    int id;
    // Any null result breaks out of this labeled block to the throw below; the return inside the
    // block runs only when every lookup succeeds.
    missingId: {
        id = R.id.ad_container;
        // findChildViewById searches the descendants of rootView and returns null when none
        // carries the ID; its generic result is cast at this assignment, so a view of the wrong
        // type throws ClassCastException rather than counting as missing.
        RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            break missingId;
        }
        id = R.id.ads_media_container;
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
        id = R.id.advert_refuse;
        TextView advertRefuse = ViewBindings.findChildViewById(rootView, id);
        if (advertRefuse == null) {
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
        id = R.id.buttons_container;
        LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
        if (buttonsContainer == null) {
            break missingId;
        }
        id = R.id.close_avaliable_image;
        ImageView closeAvaliableImage = ViewBindings.findChildViewById(rootView, id);
        if (closeAvaliableImage == null) {
            break missingId;
        }
        // Reached only after all eighteen lookups returned non-null; the arguments follow the
        // constructor's parameter order.
        return new WidgetMyTargetNativeCustomAdTemplate11Binding((RelativeLayout) rootView,
                adContainer, adsMediaContainer, advertCloserContainer, advertCloserDivider,
                advertCloserText, advertRefuse, advertTimerView, appAdContentContainer,
                appAdSponsor, appAdTextContainer, appBody, appCallToAction, appDomain, appIcon,
                appImage, appTitle, buttonsContainer, closeAvaliableImage);
    }
    // Turns the numeric ID into its full resource name. For example, if every view up to
    // advert_timer_view is found but app_ad_content_container is not, id still holds
    // R.id.app_ad_content_container, and the message ends with that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at bind time, so a layout that
    // lacks one of these IDs fails here and not later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
