/*
 * Binds the views of the widget_yandex_native_appinstall_ad_template_5 layout to typed final
 * fields for an app-install native ad. Unlike the other templates shown, it binds no closer, timer
 * or close-image views. Both inflate overloads finish in bind, which checks 12 required children
 * in a fixed order. It then casts the root to NativeAdView and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class WidgetYandexNativeAppinstallAdTemplate5Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object that bind stores in
   * nativeAppinstallAdContainer.
   */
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

  /**
   * The ad library's MediaView; any other class under app_image makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  /**
   * Same instance as rootView, exposed under the name of the layout's root element.
   */
  @NonNull
  public final NativeAdView nativeAppinstallAdContainer;

  /**
   * Private, so bind is the only producer, and every view passed in has been found first.
   */
  private WidgetYandexNativeAppinstallAdTemplate5Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer,
      @NonNull RelativeLayout appAdContentContainer, @NonNull TextView appAdSponsor,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appAge,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull RatingBar appRating, @NonNull TextView appTitle,
      @NonNull TextView appWarning, @NonNull NativeAdView nativeAppinstallAdContainer) {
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
  public static WidgetYandexNativeAppinstallAdTemplate5Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without a parent to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so inflate hands back the layout's own root instead of the parent; attaching,
    // if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.widget_yandex_native_appinstall_ad_template_5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A null result at any check breaks out of this block, skipping the return and reaching the
    // throw with id set.
    missingId: {
      // id is set before each lookup so that it names the failed one after a break; with several
      // views absent, the earliest in this order is reported.
      id = R.id.ads_media_container;
      // findChildViewById searches rootView's descendants and returns null if the id is absent; a
      // view of the wrong class throws ClassCastException at the assignment instead.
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

      // Reached only after all 12 children are found; a root that is not a NativeAdView fails here
      // with ClassCastException.
      NativeAdView nativeAppinstallAdContainer = (NativeAdView) rootView;

      return new WidgetYandexNativeAppinstallAdTemplate5Binding((NativeAdView) rootView,
          adsMediaContainer, appAdContentContainer, appAdSponsor, appAdTextContainer, appAge,
          appBody, appCallToAction, appIcon, appImage, appRating, appTitle, appWarning,
          nativeAppinstallAdContainer);
    }
    // Example: if app_ad_sponsor is the first id not found, id is R.id.app_ad_sponsor, and the
    // resource name ends in id/app_ad_sponsor.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partial result, so any binding returned has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
