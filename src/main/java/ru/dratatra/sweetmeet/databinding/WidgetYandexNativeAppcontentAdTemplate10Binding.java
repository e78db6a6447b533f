/*
 * Binds the widget_yandex_native_appcontent_ad_template_10 layout, whose root is the ads library's
 * NativeAdView, to one public field per required view: text fields, an icon, a rating bar, a
 * call-to-action button, a MediaView, and several container views. The two inflate overloads
 * inflate the layout and delegate to bind. bind fetches each child by id in a fixed order and
 * throws NullPointerException naming the first id it cannot find. The resulting object holds its
 * references for its whole lifetime and never refreshes them, so views swapped out of the
 * hierarchy later are not reflected.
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

public final class WidgetYandexNativeAppcontentAdTemplate10Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adsMediaContainer;

  @NonNull
  public final LinearLayout advertCloserContainer2;

  @NonNull
  public final TextView advertRefuse;

  @NonNull
  public final TextView advertTimerView2;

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

  /**
   * appImage is the ads library's MediaView, while appImageLegacy just below is a plain ImageView.
   * bind requires both, so the layout must contain both ids.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final ImageView appImageLegacy;

  /**
   * The rating bar is required here just like the text views are, so a layout variant without
   * app_rating fails to bind.
   */
  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  @NonNull
  public final ImageView closeAvaliableImage2;

  /**
   * Not a child lookup: this is the root view itself, cast to NativeAdView.
   */
  @NonNull
  public final NativeAdView nativeContentAdContainer;

  @NonNull
  public final RelativeLayout yaAdContainer;

  /**
   * Private. Only bind calls it, after all nineteen child lookups have succeeded and the root has
   * been cast.
   */
  private WidgetYandexNativeAppcontentAdTemplate10Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer2,
      @NonNull TextView advertRefuse, @NonNull TextView advertTimerView2,
      @NonNull RelativeLayout appAdContentContainer, @NonNull TextView appAdSponsor,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appAge,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull TextView appDomain,
      @NonNull ImageView appIcon, @NonNull MediaView appImage, @NonNull ImageView appImageLegacy,
      @NonNull RatingBar appRating, @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull ImageView closeAvaliableImage2, @NonNull NativeAdView nativeContentAdContainer,
      @NonNull RelativeLayout yaAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.advertCloserContainer2 = advertCloserContainer2;
    this.advertRefuse = advertRefuse;
    this.advertTimerView2 = advertTimerView2;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appAge = appAge;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appDomain = appDomain;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appRating = appRating;
    this.appTitle = appTitle;
    this.appWarning = appWarning;
    this.closeAvaliableImage2 = closeAvaliableImage2;
    this.nativeContentAdContainer = nativeContentAdContainer;
    this.yaAdContainer = yaAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate10Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate10Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to resolve the root's layout params. The false flag leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.widget_yandex_native_appcontent_ad_template_10, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it then needs a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate10Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ads_media_container;
      // findChildViewById searches the descendants of rootView but never rootView itself,
      // returning null on a miss. Each miss leaves id pointing at the id that failed.
      RelativeLayout adsMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsMediaContainer == null) {
        break missingId;
      }

      id = R.id.advert_closer_container2;
      LinearLayout advertCloserContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (advertCloserContainer2 == null) {
        break missingId;
      }

      id = R.id.advert_refuse;
      TextView advertRefuse = ViewBindings.findChildViewById(rootView, id);
      if (advertRefuse == null) {
        break missingId;
      }

      id = R.id.advert_timer_view2;
      TextView advertTimerView2 = ViewBindings.findChildViewById(rootView, id);
      if (advertTimerView2 == null) {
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
      // The lookup is generic, so the checked cast happens at this assignment. If app_image in the
      // layout is not a MediaView, this throws ClassCastException rather than the missing-view
      // NullPointerException.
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

      id = R.id.close_avaliable_image2;
      ImageView closeAvaliableImage2 = ViewBindings.findChildViewById(rootView, id);
      if (closeAvaliableImage2 == null) {
        break missingId;
      }

      // Cast before the last lookup. A root that is not a NativeAdView throws ClassCastException
      // here, after eighteen lookups have passed and before ya_ad_container is checked.
      NativeAdView nativeContentAdContainer = (NativeAdView) rootView;

      id = R.id.ya_ad_container;
      RelativeLayout yaAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (yaAdContainer == null) {
        break missingId;
      }

      // The root is cast once more for the private rootView field, so that field and
      // nativeContentAdContainer refer to one instance.
      return new WidgetYandexNativeAppcontentAdTemplate10Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer2, advertRefuse, advertTimerView2,
          appAdContentContainer, appAdSponsor, appAdTextContainer, appAge, appBody,
          appCallToAction, appDomain, appIcon, appImage, appImageLegacy, appRating, appTitle,
          appWarning, closeAvaliableImage2, nativeContentAdContainer, yaAdContainer);
    }
    // Example: if every lookup succeeds up to app_rating and app_rating is missing, id still
    // equals R.id.app_rating. The exception message then ends with that id's full resource name,
    // in the form package:id/app_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
