/*
 * Binds the template-2 native app-install ad layout to typed, non-null view fields, following the
 * same pattern as the template-11 binding. Unlike template 11, it requires a RatingBar under
 * app_rating and has no refuse, domain, buttons-container or ya_ad_container views. Callers either
 * inflate the layout through an inflate overload, which ends in bind, or bind an existing root.
 * Lookups run in a fixed order and stop at the first missing ID, which is reported by name.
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
 * Every public field is set once by the private constructor, which only bind calls after checking
 * each view for null.
 */
public final class WidgetYandexNativeAppinstallAdTemplate2Binding implements ViewBinding {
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

  /**
   * Required here: a layout without a RatingBar under app_rating makes bind throw.
   */
  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * This is the layout root itself, not a descendant, so it is obtained by a cast rather than by
   * an ID search.
   */
  @NonNull
  public final NativeAdView nativeAppinstallAdContainer;

  /**
   * Private so that no instance can hold a null or unchecked view; bind is the only caller.
   */
  private WidgetYandexNativeAppinstallAdTemplate2Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appAge, @NonNull TextView appBody, @NonNull Button appCallToAction,
      @NonNull ImageView appIcon, @NonNull MediaView appImage, @NonNull RatingBar appRating,
      @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull ImageView closeAvaliableImage, @NonNull NativeAdView nativeAppinstallAdContainer) {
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
    this.nativeAppinstallAdContainer = nativeAppinstallAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // Returns the root NativeAdView that this binding was built from.
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not applied against any container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so that bind gets this layout's root and not
    // the parent. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.widget_yandex_native_appinstall_ad_template_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppinstallAdTemplate2Binding bind(@NonNull View rootView) {
    // Records the ID currently being looked up, so the failure path can report which required view
    // was absent.
    int id;
    // A null result from any lookup breaks out of this labelled block to the throw below. A normal
    // exit from the block happens only through the return at its end.
    missingId: {
      id = R.id.ads_media_container;
      // Searches the descendants of rootView for the ID. A view of a different class under that ID
      // fails the cast instead of yielding null.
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

      // Rating lookup specific to this template: a layout copied from another template without
      // this view fails here and reports app_rating.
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

      // Cast without an ID check; a root of another type throws ClassCastException rather than the
      // missing-view exception.
      NativeAdView nativeAppinstallAdContainer = (NativeAdView) rootView;

      // Reached only after all 17 child lookups succeed. The same cast root is passed as both
      // rootView and nativeAppinstallAdContainer.
      return new WidgetYandexNativeAppinstallAdTemplate2Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer, appAge, appBody,
          appCallToAction, appIcon, appImage, appRating, appTitle, appWarning, closeAvaliableImage,
          nativeAppinstallAdContainer);
    }
    // Converts the failed numeric ID to its resource name, for example one ending in
    // id/app_rating, which is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
