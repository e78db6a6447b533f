/*
 * Binds the widget_yandex_native_appcontent_ad_template_11 layout, rooted at the ads library's
 * NativeAdView, to public fields for its text views, icon, MediaView, call-to-action button,
 * divider and containers. Like its sibling bindings, both inflate overloads funnel into bind. bind
 * resolves twenty child ids in a fixed order, casts the root, and hands everything to the private
 * constructor. Lookup stops at the first missing id, which is reported through a
 * NullPointerException, so a partly built binding is never returned.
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

public final class WidgetYandexNativeAppcontentAdTemplate11Binding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adsMediaContainer;

  @NonNull
  public final LinearLayout advertCloserContainer;

  /**
   * Typed as plain View, so any view class with id advert_closer_divider satisfies the lookup, and
   * no cast failure can come from it.
   */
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

  /**
   * The ads library's MediaView. bind enforces this type at the assignment, so a different view
   * class under app_image throws ClassCastException.
   */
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
   * Not found by id: it is the root view, cast to NativeAdView in bind.
   */
  @NonNull
  public final NativeAdView nativeContentAdContainer;

  @NonNull
  public final RelativeLayout yaAdContainer;

  /**
   * Private, so instances come only from bind, with every reference already checked for null.
   */
  private WidgetYandexNativeAppcontentAdTemplate11Binding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertRefuse, @NonNull TextView advertTimerView,
      @NonNull RelativeLayout appAdContentContainer, @NonNull TextView appAdSponsor,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appAge,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull TextView appDomain,
      @NonNull ImageView appIcon, @NonNull MediaView appImage, @NonNull TextView appTitle,
      @NonNull TextView appWarning, @NonNull LinearLayout buttonsContainer,
      @NonNull ImageView closeAvaliableImage, @NonNull NativeAdView nativeContentAdContainer,
      @NonNull RelativeLayout yaAdContainer) {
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
    this.nativeContentAdContainer = nativeContentAdContainer;
    this.yaAdContainer = yaAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate11Binding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root comes back detached and
    // without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate11Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here. Attachment is left to the branch
    // below, so the view is never added twice.
    View root = inflater.inflate(R.layout.widget_yandex_native_appcontent_ad_template_11, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call, because
      // nothing here checks for that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYandexNativeAppcontentAdTemplate11Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ads_media_container;
      // findChildViewById returns null when no descendant of rootView carries the id. rootView
      // itself is not examined, which is why the root is obtained by a cast instead.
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
      // Even a plain View must be present; a missing divider aborts the bind exactly as a missing
      // text view would.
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
      // buttons_container is required like the other views, so a layout variant lacking it cannot
      // be bound by this class.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.close_avaliable_image;
      ImageView closeAvaliableImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAvaliableImage == null) {
        break missingId;
      }

      // If the root is not a NativeAdView, ClassCastException is thrown here, after the nineteen
      // lookups before it and before ya_ad_container is checked.
      NativeAdView nativeContentAdContainer = (NativeAdView) rootView;

      id = R.id.ya_ad_container;
      RelativeLayout yaAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (yaAdContainer == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, making it identical to
      // nativeContentAdContainer. The argument order must match the constructor's parameter order,
      // since several neighbouring parameters share a type.
      return new WidgetYandexNativeAppcontentAdTemplate11Binding((NativeAdView) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertRefuse, advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer,
          appAge, appBody, appCallToAction, appDomain, appIcon, appImage, appTitle, appWarning,
          buttonsContainer, closeAvaliableImage, nativeContentAdContainer, yaAdContainer);
    }
    // Example: if advert_closer_container and advert_closer_divider are found but
    // advert_closer_text is missing, id holds R.id.advert_closer_text. getResourceName then turns
    // that id into a name in the form package:id/advert_closer_text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
