/*
 * Maps the layout for another app-install ad template onto typed fields for its thirteen required
 * children and its NativeAdView root. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves each id in turn and builds the binding only when every lookup succeeds;
 * otherwise it reports the first missing id. This template needs both a MediaView under app_image
 * and a plain ImageView under app_image_legacy.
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

public final class WidgetYandexNativeAppinstallAdTemplate9Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adsMediaContainer;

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
  public final ImageView appIcon;

  @NonNull
  public final MediaView appImage;

  /**
   * Required alongside appImage; bind throws if this ImageView is absent even when the MediaView
   * was found.
   */
  @NonNull
  public final ImageView appImageLegacy;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  /**
   * Holds the root cast to NativeAdView, the same instance that getRoot returns.
   */
  @NonNull
  public final NativeAdView nativeAppinstallAdContainer;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private WidgetYandexNativeAppinstallAdTemplate9Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appAge, @NonNull TextView appBody, @NonNull Button appCallToAction,
      @NonNull ImageView appIcon, @NonNull MediaView appImage, @NonNull ImageView appImageLegacy,
      @NonNull RatingBar appRating, @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull NativeAdView nativeAppinstallAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appAge = appAge;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appRating = appRating;
    this.appTitle = appTitle;
    this.appWarning = appWarning;
    this.nativeAppinstallAdContainer = nativeAppinstallAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate9Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate9Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is the new view itself; the
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.widget_yandex_native_appinstall_ad_template_9, parent, false);
    // parent.addView is called directly, so passing true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through bind, so a layout that lacks a required id throws instead
    // of giving a partial binding.
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate9Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records the id before looking it up, so after a break id names the view that was
      // not found.
      id = R.id.ads_media_container;
      // findChildViewById searches below rootView and yields null on a miss; the assignment casts
      // to the declared type.
      RelativeLayout adsMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsMediaContainer == null) {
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

      // Worked case: if app_image is present but app_image_legacy is not, nine lookups pass, the
      // tenth breaks, and the message names app_image_legacy.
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

      // A root of any other class throws ClassCastException here, after all thirteen child lookups
      // have passed.
      NativeAdView nativeAppinstallAdContainer = (NativeAdView) rootView;

      return new WidgetYandexNativeAppinstallAdTemplate9Binding((NativeAdView) rootView,
          adsMediaContainer, appAdContentContainer, appAdSponsor, appAdTextContainer, appAge,
          appBody, appCallToAction, appIcon, appImage, appImageLegacy, appRating, appTitle,
          appWarning, nativeAppinstallAdContainer);
    }
    // Only a break reaches this point; getResourceName expands the stored id to package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
