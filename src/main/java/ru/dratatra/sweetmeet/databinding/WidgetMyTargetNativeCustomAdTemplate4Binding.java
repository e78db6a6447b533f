/*
 * Gives typed access to the root and fifteen child views of the
 * widget_my_target_native_custom_ad_template_4 layout. Callers either inflate the layout through
 * one of the inflate overloads, which end in bind, or pass an already inflated root straight to
 * bind. bind looks up every child by id in a fixed order and calls the constructor only after each
 * lookup has returned a view. The object keeps no state beyond these final references, and getRoot
 * hands back the root so the caller can show or attach it.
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

import com.my.target.nativeads.views.MediaAdView;

import ru.dratatra.sweetmeet.R;

public final class WidgetMyTargetNativeCustomAdTemplate4Binding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to RelativeLayout; getRoot returns it, which is
   * why getRoot's return type is narrowed from View.
   */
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
  public final TextView appDomain;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final MediaAdView appImage;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView closeAvaliableImage;

  /**
   * Private because bind is the only caller; it passes the views in this declared order, each one
   * already checked to be non-null.
   */
  private WidgetMyTargetNativeCustomAdTemplate4Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsMediaContainer, @NonNull LinearLayout advertCloserContainer,
      @NonNull View advertCloserDivider, @NonNull TextView advertCloserText,
      @NonNull TextView advertTimerView, @NonNull RelativeLayout appAdContentContainer,
      @NonNull TextView appAdSponsor, @NonNull LinearLayout appAdTextContainer,
      @NonNull TextView appBody, @NonNull Button appCallToAction, @NonNull TextView appDomain,
      @NonNull ImageView appIcon, @NonNull MediaAdView appImage, @NonNull TextView appTitle,
      @NonNull ImageView closeAvaliableImage) {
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
    this.appDomain = appDomain;
    this.appIcon = appIcon;
    this.appImage = appImage;
    this.appTitle = appTitle;
    this.closeAvaliableImage = closeAvaliableImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, exactly as inflate(inflater, null, false), so the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdTemplate4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMyTargetNativeCustomAdTemplate4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the new root rather than the parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.widget_my_target_native_custom_ad_template_4, parent, false);
    // Attaching happens by hand after inflation, so attachToParent true requires a non-null
    // parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child id is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated root, provided it contains all fifteen ids and is a RelativeLayout.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdTemplate4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so on a failed lookup id names exactly the view
      // that was not found. findChildViewById is generic, so a view that has the right id but the
      // wrong class fails with ClassCastException, not through this path.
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
      MediaAdView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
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

      // The root cast runs only after all fifteen lookups pass, so a root that is not a
      // RelativeLayout, even one holding every id, throws ClassCastException here.
      return new WidgetMyTargetNativeCustomAdTemplate4Binding((RelativeLayout) rootView,
          adsMediaContainer, advertCloserContainer, advertCloserDivider, advertCloserText,
          advertTimerView, appAdContentContainer, appAdSponsor, appAdTextContainer, appBody,
          appCallToAction, appDomain, appIcon, appImage, appTitle, closeAvaliableImage);
    }
    // Example: if app_body is the first absent view, the eight earlier lookups succeed and id
    // still holds R.id.app_body. Its full resource name goes into the message, and the later ids
    // such as app_domain are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing several ids reports only the first one in the lookup order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
