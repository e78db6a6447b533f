/*
 * Gives typed access to the widget_my_target_native_custom_ad_template_5 layout: twelve child
 * views found by id, plus the root, which is exposed under two names. Both inflate overloads
 * funnel into bind, which resolves the children in a fixed order and builds the object only when
 * every lookup has succeeded. Beyond the template 4 views, this layout carries an age label, a
 * RatingBar and a warning label. The references are final, so an instance always points at the one
 * view tree it was bound from.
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

public final class WidgetMyTargetNativeCustomAdTemplate5Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as nativeContentAdContainer.
   */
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
  public final TextView appAge;

  @NonNull
  public final TextView appBody;

  @NonNull
  public final Button appCallToAction;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MediaAdView appImage;

  @NonNull
  public final RatingBar appRating;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final TextView appWarning;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout nativeContentAdContainer;

  /**
   * Private and called only from bind, which passes the root cast to RelativeLayout twice, once as
   * rootView and once as nativeContentAdContainer.
   */
  private WidgetMyTargetNativeCustomAdTemplate5Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appAge, @NonNull TextView appBody, @NonNull Button appCallToAction,
      @NonNull ImageView appIcon, @NonNull MediaAdView appImage, @NonNull RatingBar appRating,
      @NonNull TextView appTitle, @NonNull TextView appWarning,
      @NonNull RelativeLayout nativeContentAdContainer) {
    this.rootView = rootView;
    this.adsMediaContainer = adsMediaContainer;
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
    this.nativeContentAdContainer = nativeContentAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is neither attached nor given layout
   * params from a container.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdTemplate5Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMyTargetNativeCustomAdTemplate5Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params, so the
    // inflated root comes back instead of parent.
    View root = inflater.inflate(R.layout.widget_my_target_native_custom_ad_template_5, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly, and
    // the root is added before bind validates the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be a RelativeLayout and contain all twelve child
   * ids.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdTemplate5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so when the block is left it holds the id of the failed
      // lookup and not of an earlier, successful one.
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

      // appRating is a RatingBar here; a view with this id but another class makes the generic
      // lookup throw ClassCastException.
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

      // No lookup for the container: it is the root itself, so this cast, like the one below,
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout nativeContentAdContainer = (RelativeLayout) rootView;

      return new WidgetMyTargetNativeCustomAdTemplate5Binding((RelativeLayout) rootView,
          adsMediaContainer, appAdContentContainer, appAdSponsor, appAdTextContainer, appAge,
          appBody, appCallToAction, appIcon, appImage, appRating, appTitle, appWarning,
          nativeContentAdContainer);
    }
    // Example: if only app_warning is absent, the eleven lookups before it succeed, id holds
    // R.id.app_warning, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in the lookup order is reported, even if others are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
