/*
 * Binds the views of layout widget_yandex_native_appcontent_ad_template_2 to typed fields so
 * callers can fill a Yandex native app ad without repeated findViewById calls. Either inflate
 * overload inflates the layout and hands the result to bind. bind looks up each required child by
 * id, in a fixed order, and builds the immutable holder only if every one is present. A missing
 * child ends the lookup at once and raises a NullPointerException naming that id.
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

/**
 * Each field is final and set once in the private constructor, so a binding always reflects the
 * single view tree it was built from.
 */
public final class WidgetYandexNativeAppcontentAdTemplate2Binding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as nativeContentAdContainer, since bind passes the cast
   * root for both.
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
  public final ImageView appIcon;

  @NonNull
  public final MediaView appImage;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * Not a child lookup: bind casts the root itself to NativeAdView, so this and rootView refer to
   * one view.
   */
  @NonNull
  public final NativeAdView nativeContentAdContainer;

  private WidgetYandexNativeAppcontentAdTemplate2Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appAge, @NonNull TextView appBody, @NonNull Button appCallToAction,
      @NonNull ImageView appIcon, @NonNull MediaView appImage, @NonNull RatingBar appRating,
      @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull ImageView closeAvaliableImage, @NonNull NativeAdView nativeContentAdContainer) {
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
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appRating = appRating;
    this.appTitle = appTitle;
    this.appWarning = appWarning;
    this.closeAvaliableImage = closeAvaliableImage;
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  /**
   * Returns the inflated or bound root, typed as NativeAdView rather than plain View.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach step, so the returned root has no layout parameters from
   * a parent.
   */
  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false and adds the view by hand afterwards, so the
   * value passed to bind is always the layout root, not the parent that inflate returns when it
   * attaches.
   */
  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_yandex_native_appcontent_ad_template_2, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException, because
    // parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not guarantee the ids exist, so bind still checks every one and may
    // throw.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, such as one inflated elsewhere, but the root
   * must be a NativeAdView or the cast below throws ClassCastException.
   */
  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the first view that was
    // not found.
    int id;
    // A labelled block stands in for a chain of nested ifs: any failed lookup breaks out to the
    // error path, and the return inside is reached only when all seventeen lookups succeed.
    missingId: {
      id = R.id.ads_media_container;
      // findChildViewById searches the root's descendants, not the root itself, which is why the
      // root is handled by a cast further down.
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

      id = R.id.close_avaliable_image;
      ImageView closeAvaliableImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAvaliableImage == null) {
        break missingId;
      }

      // The root carries no id lookup; it is taken as is, and a root of any other type fails here
      // rather than returning null.
      NativeAdView nativeContentAdContainer = (NativeAdView) rootView;

      return new WidgetYandexNativeAppcontentAdTemplate2Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer, appAge,
          appBody, appCallToAction, appIcon, appImage, appRating, appTitle, appWarning,
          closeAvaliableImage, nativeContentAdContainer);
    }
    // Turns the numeric id into its full resource name, so the message reads like
    // package:id/app_title instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; for example, if app_body and
    // app_title are both absent, the message names app_body, because the lookup stops there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
