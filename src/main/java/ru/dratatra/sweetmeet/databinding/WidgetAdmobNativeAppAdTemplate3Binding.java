/*
 * Binds the views of the widget_admob_native_app_ad_template_3 layout to typed final fields. Both
 * inflate methods end in bind, and bind can also be called on a root the caller inflated itself.
 * bind looks up each required child by id in a fixed order. Only when every child is found does it
 * pass them all to the private constructor; otherwise it throws, naming the first id that was not
 * found. The binding keeps references only, and each field is set once.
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

public final class WidgetAdmobNativeAppAdTemplate3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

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

  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and rootView hold the same
   * RelativeLayout, which getRoot also returns.
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * Only bind calls this, after every lookup came back non-null, so the references are stored
   * without checks.
   */
  private WidgetAdmobNativeAppAdTemplate3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull ImageView appImageLegacy, @NonNull RatingBar appRating,
      @NonNull TextView appStore, @NonNull TextView appTitle,
      @NonNull ImageView closeAvaliableImage, @NonNull RelativeLayout nativeAppAdContainer) {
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
   * Inflates with no parent and without attaching, so the layout params on the root in XML are
   * dropped and the caller must place getRoot itself.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdTemplate3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root gets layout
    // params suited to it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_template_3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // still stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent. Once all lookups pass, it throws
   * ClassCastException if rootView is not a RelativeLayout. A root that is not a ViewGroup has no
   * children to search, so it fails on ads_media_container.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a null result breaks out of this block, id
    // still holds the id that failed. A full pass returns from inside the block and never reaches
    // the throw.
    missingId: {
      // Lookups stop at the first failure in this order: if both ads_media_container and app_icon
      // are absent, only ads_media_container is reported.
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

      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      // rootView is passed twice, once as the root and once as nativeAppAdContainer.
      return new WidgetAdmobNativeAppAdTemplate3Binding((RelativeLayout) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer, appBody,
          appCallToAction, appIcon, appImage, appImageLegacy, appRating, appStore, appTitle,
          closeAvaliableImage, nativeAppAdContainer);
    }
    // getResourceName turns the numeric id left by the failing step into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
