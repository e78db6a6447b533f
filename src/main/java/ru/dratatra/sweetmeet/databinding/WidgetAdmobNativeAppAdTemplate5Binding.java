/*
 * Binds the views of the widget_admob_native_app_ad_template_5 layout to typed final fields.
 * Callers go through inflate, or call bind directly on a root they inflated; both paths end in
 * bind. bind finds eleven required children by id, in order, and builds the instance only when all
 * are present. If one is missing, it throws with that view's resource name. The root view itself
 * fills the nativeAppAdContainer field.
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

public final class WidgetAdmobNativeAppAdTemplate5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsMediaContainer;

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
  public final RatingBar appRating;

  @NonNull
  public final TextView appStore;

  @NonNull
  public final TextView appTitle;

  /**
   * Same object as rootView: bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * Reached only from bind once each lookup succeeded; arguments are stored as given.
   */
  private WidgetAdmobNativeAppAdTemplate5Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull ImageView appIcon,
      @NonNull MediaView appImage, @NonNull RatingBar appRating, @NonNull TextView appStore,
      @NonNull TextView appTitle, @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
    this.appAdContentContainer = appAdContentContainer;
    this.appAdSponsor = appAdSponsor;
    this.appAdTextContainer = appAdTextContainer;
    this.appBody = appBody;
    this.appCallToAction = appCallToAction;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appRating = appRating;
    this.appStore = appStore;
    this.appTitle = appTitle;
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: layout params on the root in XML are dropped, and the caller places
   * getRoot.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdTemplate5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. parent only supplies layout params here, and adding to
    // it is a separate step.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_template_5, parent, false);
    // parent must not be null when attachToParent is true, or addView throws. The view is attached
    // before bind, so a failure in bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first missing child, and ClassCastException if all are
   * found but rootView is not a RelativeLayout.
   */
  @NonNull
  public static WidgetAdmobNativeAppAdTemplate5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so a break leaves the failing id in it. Success returns
    // inside the block, skipping the throw.
    missingId: {
      // Checks run top to bottom: if app_body and app_title were both missing, the message would
      // name app_body.
      id = R.id.ads_media_container;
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

      // The root plays the container role and is cast rather than searched for.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeAppAdTemplate5Binding((RelativeLayout) rootView,
          adsMediaContainer, appAdContentContainer, appAdSponsor, appAdTextContainer, appBody,
          appCallToAction, appIcon, appImage, appRating, appStore, appTitle, nativeAppAdContainer);
    }
    // Converts the numeric id left by the failed step into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
