/*
 * Gives typed access to the views of the widget_admob_native_app_open_ad_v2 layout. It has the
 * same eleven view ids as the app-ad binding, but its media slot uses the formats MediaView rather
 * than the nativead one. The inflate overloads create the layout and pass its root to bind. bind
 * resolves each child by id, in a fixed order, before the private constructor stores them. A
 * binding is therefore never built with a null field: a missing child stops bind with an exception
 * naming that child's id.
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

public final class WidgetAdmobNativeAppOpenAdV2Binding implements ViewBinding {
  /**
   * Backs getRoot; nativeAppAdContainer refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Typed as the formats MediaView, so the layout must use that class under app_image or bind
   * fails when assigning it.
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
   * Filled with the root itself rather than a child lookup, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * Reachable only through bind, which guarantees every argument is non-null.
   */
  private WidgetAdmobNativeAppOpenAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appAdContentContainer, @NonNull TextView appAdSponsor,
      @NonNull LinearLayout appAdTextContainer, @NonNull TextView appBody,
      @NonNull Button appCallToAction, @NonNull ImageView appIcon, @NonNull MediaView appImage,
      @NonNull ImageView appImageLegacy, @NonNull RatingBar appRating, @NonNull TextView appStore,
      @NonNull TextView appTitle, @NonNull RelativeLayout nativeAppAdContainer) {
    this.rootView = rootView;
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
    this.nativeAppAdContainer = nativeAppAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAdmobNativeAppOpenAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and its XML layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeAppOpenAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return the parent, and bind would then look up ids under the wrong view.
    View root = inflater.inflate(R.layout.widget_admob_native_app_open_ad_v2, parent, false);
    // A null parent combined with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdmobNativeAppOpenAdV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. id is
    // updated before each lookup, so after a break it identifies the first missing view in this
    // order.
    missingId: {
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
      // The assignment casts to the formats MediaView; a view of another class under this id
      // raises ClassCastException, not the missing-view error.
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

      // Executed only once all eleven lookups have passed; the root must be a RelativeLayout, or
      // this cast throws.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeAppOpenAdV2Binding((RelativeLayout) rootView,
          appAdContentContainer, appAdSponsor, appAdTextContainer, appBody, appCallToAction, appIcon,
          appImage, appImageLegacy, appRating, appStore, appTitle, nativeAppAdContainer);
    }
    // Converts the numeric id into its resource name, for example ending in "id/app_title" when
    // only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
