/*
 * Wraps one inflated native-ad layout, widget_yandex_native_appcontent_ad_template_4, and exposes
 * typed final references to its nineteen child views plus the NativeAdView at its root. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every child by id in a
 * fixed order and only then calls the private constructor, so every instance has all fields
 * filled. If any child is absent, bind throws instead of returning a partial binding, and a root
 * that is not a NativeAdView fails at the cast.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetYandexNativeAppcontentAdTemplate4Binding implements ViewBinding {
  /**
   * The view returned by getRoot; bind sets it to the same object as nativeContentAdContainer, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final NativeAdView rootView;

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
  public final TextView appAge;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final LinearLayout appContentBtnContainer;

  @NonNull
  public final ImageView appIcon;

  /**
   * Typed as the ad library's MediaView, not as an ImageView like appImageLegacy below, so bind
   * requires a view of that class under app_image.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final ImageView appImageLegacy;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * Not found by a child lookup: it is the root itself, cast to NativeAdView in bind and exposed
   * under a second name beside getRoot.
   */
  @NonNull
  public final NativeAdView nativeContentAdContainer;

  /**
   * Private, so bind is the only way to obtain an instance; it stores each reference as given and
   * does no checks of its own, relying on bind having rejected nulls first.
   */
  private WidgetYandexNativeAppcontentAdTemplate4Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appAge, @NonNull TextView appBody, @NonNull Button appCallToAction,
      @NonNull LinearLayout appContentBtnContainer, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull ImageView appImageLegacy, @NonNull RatingBar appRating,
      @NonNull TextView appTitle, @NonNull TextView appWarning, @NonNull ImageView closeAvaliableImage,
      @NonNull NativeAdView nativeContentAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.advertCloserContainer = advertCloserContainer;
    this.advertCloserDivider = advertCloserDivider;
    this.advertCloserText = advertCloserText;
    this.advertTimerView = advertTimerView;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appAge = appAge;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appContentBtnContainer = appContentBtnContainer;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appRating = appRating;
    this.appTitle = appTitle;
    this.appWarning = appWarning;
    this.closeAvaliableImage = closeAvaliableImage;
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  /**
   * Returns the root stored at construction, already typed as NativeAdView, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and the view is left
   * unattached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build layout params suited to that
    // parent without attaching; attaching separately below keeps root as the inflated view rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.widget_yandex_native_appcontent_ad_template_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only one from inflate: rootView must be a NativeAdView
   * containing all nineteen required ids, or the call throws.
   */
  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.ads_media_container;
      // findChildViewById returns null when no descendant has the id; its result is assigned to a
      // typed local, so a view of the wrong class under this id throws ClassCastException instead
      // of reaching the null check.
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

      // Checks run in this fixed order, so if both app_age and app_body were absent, the exception
      // would name app_age, the first one reached.
      id = R.id.app_age;
      TextView appAge = ViewBindings.findChildViewById(rootView, id);
      if (appAge == null) {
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

      id = R.id.app_content_btn_container;
      LinearLayout appContentBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContentBtnContainer == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_image;
      MediaView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.app_image_legacy;
      ImageView appImageLegacy = ViewBindings.findChildViewById(rootView, id);
      if (appImageLegacy == null) {
        break missingId;
      }

      id = R.id.app_rating;
      RatingBar appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_warning;
      TextView appWarning = ViewBindings.findChildViewById(rootView, id);
      if (appWarning == null) {
        break missingId;
      }

      id = R.id.close_avaliable_image;
      ImageView closeAvaliableImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAvaliableImage == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a root of any other class throws ClassCastException here
      // even after every child was found.
      NativeAdView nativeContentAdContainer = (NativeAdView) rootView;

      // rootView is cast again for the rootView field, so both NativeAdView fields receive the
      // same object.
      return new WidgetYandexNativeAppcontentAdTemplate4Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer, appAge, appBody,
          appCallToAction, appContentBtnContainer, appIcon, appImage, appImageLegacy, appRating,
          appTitle, appWarning, closeAvaliableImage, nativeContentAdContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:id/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with the resource name,
    // for example id/app_age when that view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
