/*
 * Binds the second native app-ad template layout, which adds a closer area with a timer, a sponsor
 * label, a rating and a store field to the usual title, body, icon, image and call-to-action
 * views. Both inflate overloads create the RelativeLayout root and pass it to bind, and bind can
 * also take a root inflated elsewhere. bind looks up seventeen child ids under the root. It throws
 * on the first id that is absent, so no partly filled holder is ever built. Every field is final
 * and set once by the private constructor, and nativeAppAdContainer is the root itself.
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

import com.google.android.gms.ads.formats.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeAppAdTemplate2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsMediaContainer;

  @NonNull
  public final LinearLayout advertCloserContainer;

  /**
   * This field is typed as a plain View, so the layout may use any view class for it and bind
   * performs no narrower cast.
   */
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
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

  /**
   * This field uses the MediaView class from the com.google.android.gms.ads.formats package.
   * appImageLegacy is also required, so the layout must hold both image views.
   */
  @NonNull
  public final MediaView appImage;

  @NonNull
  public final ImageView appImageLegacy;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appStore;

  @NonNull
  public final TextView appTitle;

  /**
   * The name is used as it stands in the layout id close_avaliable_image. Renaming either the
   * field or the id without the other breaks binding.
   */
  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * This is the same object as rootView and getRoot. It comes from casting the root, not from a
   * lookup.
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * The constructor is private, so instances exist only through bind, after all seventeen children
   * were found to be non-null.
   */
  private WidgetAdmobNativeAppAdTemplate2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull ImageView appImageLegacy, @NonNull RatingBar appRating,
      @NonNull TextView appStore, @NonNull TextView appTitle, @NonNull ImageView closeAvaliableImage,
      @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.advertCloserContainer = advertCloserContainer;
    this.advertCloserDivider = advertCloserDivider;
    this.advertCloserText = advertCloserText;
    this.advertTimerView = advertTimerView;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appImageLegacy = appImageLegacy;
    this.appRating = appRating;
    this.appStore = appStore;
    this.appTitle = appTitle;
    this.closeAvaliableImage = closeAvaliableImage;
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must insert getRoot() into a
   * container.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout root that bind needs. The parent,
    // when given, only supplies layout params, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_template_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in alphabetical name order, from ads_media_container through
   * close_avaliable_image. For example, when advert_timer_view and app_rating are both absent, the
   * lookup for advert_timer_view runs first, so that id is the one reported.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // to the error below with its id.
    int id;
    // Breaking out of this labelled block skips the return, so the code after it runs only with id
    // set to the view that was not found.
    missingId: {
      id = R.id.ads_media_container;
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

      id = R.id.app_store;
      TextView appStore = ViewBindings.findChildViewById(rootView, id);
      if (appStore == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.close_avaliable_image;
      ImageView closeAvaliableImage = ViewBindings.findChildViewById(rootView, id);
      if (closeAvaliableImage == null) {
        break missingId;
      }

      // The root is not looked up by id. A root that is not a RelativeLayout fails here with a
      // ClassCastException rather than the missing-view error.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      // Reached only after all seventeen lookups succeed. The argument order must match the
      // constructor's parameter order, since several parameters share the same type.
      return new WidgetAdmobNativeAppAdTemplate2Binding((RelativeLayout) rootView, adsMediaContainer,
          advertCloserContainer, advertCloserDivider, advertCloserText, advertTimerView,
          appAdContentContainer, appAdSponsor, appAdTextContainer, appBody, appCallToAction,
          appIcon, appImage, appImageLegacy, appRating, appStore, appTitle, closeAvaliableImage,
          nativeAppAdContainer);
    }
    // Only the first missing id in lookup order appears, as a full name such as
    // "ru.dratatra.sweetmeet:id/app_store".
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads, for example, "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/app_store".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
