/*
 * Gives typed access to the views of the widget_admob_native_app_ad_v2 layout. Either inflate
 * overload builds the layout and passes its root to bind. bind finds eleven child views by id and
 * hands them, with the root, to the private constructor, so an instance exists only when every
 * view was found. bind can also wrap a root inflated elsewhere, but that root must be a
 * RelativeLayout that contains each required id. The media slot is typed as the nativead
 * MediaView, so a layout using another MediaView class fails inside bind.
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

import com.google.android.gms.ads.nativead.MediaView;

import ru.dratatra.sweetmeet.R;

public final class WidgetAdmobNativeAppAdV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that is stored in nativeAppAdContainer.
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
   * Not looked up by id: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout nativeAppAdContainer;

  /**
   * Private, so instances are created only by bind, after each child has been checked for null.
   */
  private WidgetAdmobNativeAppAdV2Binding(@NonNull RelativeLayout rootView,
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
  public static WidgetAdmobNativeAppAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to build layout params from, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the inflater uses parent only for layout params and returns the
    // layout's own root; attaching is done by addView below.
    View root = inflater.inflate(R.layout.widget_admob_native_app_ad_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAdmobNativeAppAdV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // id always holds the id currently being looked up, so a break leaves it naming the missing
    // view. For example, if app_body is absent, the first three lookups succeed, id is
    // R.id.app_body, and the message below names app_body.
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
      // The generic lookup is cast to the declared type on assignment, so a view under this id
      // that is not the nativead MediaView throws ClassCastException instead of being reported as
      // missing.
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

      // This cast runs only after all eleven children were found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout nativeAppAdContainer = (RelativeLayout) rootView;

      return new WidgetAdmobNativeAppAdV2Binding((RelativeLayout) rootView, appAdContentContainer,
          appAdSponsor, appAdTextContainer, appBody, appCallToAction, appIcon, appImage,
          appImageLegacy, appRating, appStore, appTitle, nativeAppAdContainer);
    }
    // getResourceName gives the full "package:type/entry" name, which is more readable in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
