/*
 * Binds the views of the native ad layout with template number 10 to typed fields, so callers can
 * fill in the ad without repeated id lookups. Either inflate overload creates the layout and hands
 * its root to bind, and bind can also be called alone on a view that already holds this layout.
 * bind looks up eighteen child views in a fixed order and builds the binding only when every one
 * is found; the first missing id ends the lookup with an exception. The root itself is exposed
 * twice, through getRoot and as nativeContentAdContainer, so it must be a RelativeLayout.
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

import com.my.target.nativeads.views.MediaAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetMytargetNativeAdTemplate10Binding implements ViewBinding {
  /**
   * The inflated or passed-in root; bind stores this same object in nativeContentAdContainer as
   * well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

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
  public final ImageView appIcon;

  /**
   * Declared as MediaAdView rather than ImageView, so the layout must put a MediaAdView under
   * app_image or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final MediaAdView appImage;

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
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself only stores references.
   */
  private WidgetMytargetNativeAdTemplate10Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adsMediaContainer,
      @NonNull LinearLayout advertCloserContainer2, @NonNull TextView advertRefuse,
      @NonNull TextView advertTimerView2, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appAge, @NonNull TextView appBody, @NonNull Button appCallToAction,
      @NonNull ImageView appIcon, @NonNull MediaAdView appImage, @NonNull ImageView appImageLegacy,
      @NonNull RatingBar appRating, @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull ImageView closeAvaliableImage2,
      @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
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
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appRating = appRating;
    this.appTitle = appTitle;
    this.appWarning = appWarning;
    this.closeAvaliableImage2 = closeAvaliableImage2;
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top-level view that must end up in the screen hierarchy; after the one-argument
    // inflate it has no parent yet.
    return rootView;
  }

  @NonNull
  public static WidgetMytargetNativeAdTemplate10Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMytargetNativeAdTemplate10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type without adding it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.widget_mytarget_native_ad_template_10, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMytargetNativeAdTemplate10Binding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the exception;
    // lookups run in the listed order, so only the first missing view is reported, e.g. with both
    // app_age and app_title absent the message names app_age.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns null when no view under rootView has this id; a view of some
      // other class under the id is not reported as missing but fails on assignment with
      // ClassCastException.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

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

      // The root serves as this container, so this cast throws ClassCastException if rootView is
      // not a RelativeLayout, even after all lookups have succeeded.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetMytargetNativeAdTemplate10Binding((RelativeLayout) rootView, adContainer,
          adsMediaContainer, advertCloserContainer2, advertRefuse, advertTimerView2,
          appAdContentContainer, appAdSponsor, appAdTextContainer, appAge, appBody, appCallToAction,
          appIcon, appImage, appImageLegacy, appRating, appTitle, appWarning, closeAvaliableImage2,
          nativeContentAdContainer);
    }
    // Reached only through a break; getResourceName yields the full package:type/entry name, so
    // the message ends in something like id/close_avaliable_image2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
