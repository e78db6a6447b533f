/*
 * Binds one inflated native app-install ad layout to typed, non-null fields, so callers can reach
 * each ad view without their own lookups. Callers either inflate the layout through one of the
 * inflate overloads, which hand the new root to bind, or call bind directly on a root they already
 * have. The bind method looks up every required child by resource ID in a fixed order and stops at
 * the first one that is absent. Every view is stored once in a final field, so a binding instance
 * never changes after it is built.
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

/**
 * Instances exist only through bind, so every public field is guaranteed to hold a view found
 * under the inflated root.
 */
public final class WidgetYandexNativeAppinstallAdTemplate11Binding implements ViewBinding {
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
  public final TextView appAge;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final TextView appDomain;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MediaView appImage;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * Not a child lookup: this is the layout root itself, cast to NativeAdView, and it is identical
   * to the object getRoot returns.
   */
  @NonNull
  public final NativeAdView nativeAppinstallAdContainer;

  @NonNull
  public final RelativeLayout yaAdContainer;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private WidgetYandexNativeAppinstallAdTemplate11Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertRefuse, @NonNull TextView advertTimerView,
      @NonNull RelativeLayout appAdContentContainer, @NonNull TextView appAdSponsor,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appAge, @NonNull TextView appBody,
      @NonNull Button appCallToAction, @NonNull TextView appDomain, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull LinearLayout buttonsContainer, @NonNull ImageView closeAvaliableImage,
      @NonNull NativeAdView nativeAppinstallAdContainer, @NonNull RelativeLayout yaAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.advertCloserContainer = advertCloserContainer;
    this.advertCloserDivider = advertCloserDivider;
    this.advertCloserText = advertCloserText;
    this.advertRefuse = advertRefuse;
    this.advertTimerView = advertTimerView;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appAge = appAge;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appDomain = appDomain;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appTitle = appTitle;
    this.appWarning = appWarning;
    this.buttonsContainer = buttonsContainer;
    this.closeAvaliableImage = closeAvaliableImage;
    this.nativeAppinstallAdContainer = nativeAppinstallAdContainer;
    this.yaAdContainer = yaAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // Returns the NativeAdView root, which is also exposed as nativeAppinstallAdContainer.
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate11Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate11Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so that bind
    // receives the layout's own root rather than the parent. The parent is still used to build
    // layout parameters. When attachToParent is true, the parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.widget_yandex_native_appinstall_ad_template_11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate11Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a failed lookup the error message can
    // name the exact view that was missing.
    int id;
    // Each null lookup jumps out of this labelled block with break, and control falls through to
    // the exception code below it. The block is left by return only when all of the lookups
    // succeed.
    missingId: {
      id = R.id.ads_media_container;
      // findChildViewById searches the descendants of rootView for the ID, and the result is cast
      // to the declared local type. A view with the right ID but a different class would fail the
      // cast rather than return null.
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
      MediaView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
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

      // The root is cast rather than looked up, so it cannot trigger the missing-ID path. If the
      // inflated root is not a NativeAdView, the cast throws ClassCastException instead.
      NativeAdView nativeAppinstallAdContainer = (NativeAdView) rootView;

      id = R.id.ya_ad_container;
      RelativeLayout yaAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (yaAdContainer == null) {
        break missingId;
      }

      // Reached only when all 20 child lookups have returned non-null. The cast root fills both
      // the rootView slot and the nativeAppinstallAdContainer slot.
      return new WidgetYandexNativeAppinstallAdTemplate11Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertRefuse, advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer,
          appAge, appBody, appCallToAction, appDomain, appIcon, appImage, appTitle, appWarning,
          buttonsContainer, closeAvaliableImage, nativeAppinstallAdContainer, yaAdContainer);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry form, for example
    // the ID of app_icon becomes a name ending in id/app_icon, so the error points to the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
