/*
 * Binds the nineteen required descendants and the NativeAdView root of an app-install ad template
 * that also holds a timer text, a refuse text and a close image. inflate builds the tree from the
 * layout resource, attaches it to the parent only when asked, and passes the root to bind. bind
 * checks each id in sequence and throws a NullPointerException naming the first missing one.
 * Unlike the other ad bindings, it casts the root before the last lookup, for ya_ad_container, so
 * a root of the wrong type fails first, with a ClassCastException. The finished object stores the
 * references and exposes the root through getRoot.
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

// Binding for the widget_yandex_native_appinstall_ad_template_10 layout.
public final class WidgetYandexNativeAppinstallAdTemplate10Binding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as nativeAppinstallAdContainer.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adsMediaContainer;

  /**
   * advertCloserContainer2, advertTimerView2 and closeAvaliableImage2 are used under these names
   * exactly as they appear in the layout ids.
   */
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
   * appImage (a MediaView) and appImageLegacy (an ImageView) are both required, so the layout must
   * define both ids.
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
  public final ImageView closeAvaliableImage2;

  /**
   * Assigned from the cast root, not from a child lookup, so it always equals rootView.
   */
  @NonNull
  public final NativeAdView nativeAppinstallAdContainer;

  /**
   * The last id checked in bind, and the only one checked after the root cast.
   */
  @NonNull
  public final RelativeLayout yaAdContainer;

  /**
   * Private, so the only way to obtain an instance is through bind, after every lookup has
   * succeeded; the arguments follow the field order.
   */
  private WidgetYandexNativeAppinstallAdTemplate10Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer2,
      @NonNull TextView advertRefuse, @NonNull TextView advertTimerView2,
      @NonNull RelativeLayout appAdContentContainer, @NonNull TextView appAdSponsor,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appAge, @NonNull TextView appBody,
      @NonNull Button appCallToAction, @NonNull TextView appDomain, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull ImageView appImageLegacy, @NonNull RatingBar appRating,
      @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull ImageView closeAvaliableImage2, @NonNull NativeAdView nativeAppinstallAdContainer,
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
    this.nativeAppinstallAdContainer = nativeAppinstallAdContainer;
    this.yaAdContainer = yaAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // Narrows the ViewBinding return type to NativeAdView, so callers get the ad view without a
    // cast.
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate10Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are derived for the root and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate10Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.widget_yandex_native_appinstall_ad_template_10, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate10Binding bind(@NonNull View rootView) {
    // Tracks the id currently being checked; after a break it still holds the id that failed.
    int id;
    // Every failed check breaks to the code after this block, which turns the saved id into an
    // error.
    missingId: {
      // The sequence of checks sets which id is reported: if both app_body and app_title were
      // missing, only app_body would be named.
      id = R.id.ads_media_container;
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

      // The root view itself is the ad container.
      NativeAdView nativeAppinstallAdContainer = (NativeAdView) rootView;

      // By this point the root has already been cast, so a failure here can only be a missing
      // view, not a wrong root type.
      id = R.id.ya_ad_container;
      RelativeLayout yaAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (yaAdContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; this argument and
      // nativeAppinstallAdContainer end up as one reference.
      return new WidgetYandexNativeAppinstallAdTemplate10Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer2, advertRefuse, advertTimerView2,
          appAdContentContainer, appAdSponsor, appAdTextContainer, appAge, appBody, appCallToAction,
          appDomain, appIcon, appImage, appImageLegacy, appRating, appTitle, appWarning,
          closeAvaliableImage2, nativeAppinstallAdContainer, yaAdContainer);
    }
    // Resolves the saved id to its "package:id/name" resource name; a missing ya_ad_container
    // view, for example, gives a name ending in id/ya_ad_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here guarantees that every public field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
