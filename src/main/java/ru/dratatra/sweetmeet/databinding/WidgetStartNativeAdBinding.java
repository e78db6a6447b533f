/*
 * Holds typed references to the views of the widget_start_native_ad layout so callers reach
 * ad_container, ad_cta, ad_desc, ad_icon, ad_main_img and ad_title without repeating id lookups.
 * Both inflate overloads end in bind, which resolves each child by id once, stops at the first
 * absent one, and hands the full set to the private constructor. The layout's root RelativeLayout
 * is reachable both through getRoot and the public adRoot field, which hold the same object.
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

import ru.dratatra.sweetmeet.R;

public final class WidgetStartNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final Button adCta;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adMainImg;

  @NonNull
  public final RelativeLayout adRoot;

  @NonNull
  public final TextView adTitle;

  /**
   * Private, so the only way to get an instance is through bind, and that guarantees every field
   * is non-null.
   */
  private WidgetStartNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull Button adCta, @NonNull TextView adDesc,
      @NonNull ImageView adIcon, @NonNull ImageView adMainImg, @NonNull RelativeLayout adRoot,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adCta = adCta;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adMainImg = adMainImg;
    this.adRoot = adRoot;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStartNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStartNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the view unattached here; attaching is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.widget_start_native_ad, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStartNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById looks only below rootView and skips rootView itself, which is why the
      // root is cast further down rather than looked up.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_cta;
      Button adCta = ViewBindings.findChildViewById(rootView, id);
      if (adCta == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_main_img;
      ImageView adMainImg = ViewBindings.findChildViewById(rootView, id);
      if (adMainImg == null) {
        break missingId;
      }

      // The root stands in for the ad_root view. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after the five lookups above have all succeeded.
      RelativeLayout adRoot = (RelativeLayout) rootView;

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      return new WidgetStartNativeAdBinding((RelativeLayout) rootView, adContainer, adCta, adDesc,
          adIcon, adMainImg, adRoot, adTitle);
    }
    // For example, if ad_container and ad_cta are found but ad_desc is not, id still holds
    // R.id.ad_desc. getResourceName then gives its full name, in the form package:id/ad_desc, and
    // the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
