/*
 * Gives typed access to the widget_my_target_native_custom_ad_v2 layout: eight child views found
 * by id, plus the root, exposed both as rootView and as adLayoutForMyTargetCustomTplWrapper. The
 * inflate overloads produce a root and hand it to bind, which builds the object only when every
 * child lookup has returned a view. Unlike the template bindings, bind casts the root before any
 * lookup, so a root of the wrong type fails before any id is checked.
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

public final class WidgetMyTargetNativeCustomAdV2Binding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as adLayoutForMyTargetCustomTplWrapper.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root itself in bind, not found by an id lookup.
   */
  @NonNull
  public final RelativeLayout adLayoutForMyTargetCustomTplWrapper;

  @NonNull
  public final TextView myTargetAdDesc;

  @NonNull
  public final TextView myTargetAdDomain;

  @NonNull
  public final ImageView myTargetAdIcon;

  @NonNull
  public final Button myTargetAdMainBtn;

  @NonNull
  public final MediaAdView myTargetAdMainImg;

  @NonNull
  public final TextView myTargetAdSponsor;

  @NonNull
  public final LinearLayout myTargetAdTextContainer;

  @NonNull
  public final TextView myTargetAdTitle;

  private WidgetMyTargetNativeCustomAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayoutForMyTargetCustomTplWrapper, @NonNull TextView myTargetAdDesc,
      @NonNull TextView myTargetAdDomain, @NonNull ImageView myTargetAdIcon,
      @NonNull Button myTargetAdMainBtn, @NonNull MediaAdView myTargetAdMainImg,
      @NonNull TextView myTargetAdSponsor, @NonNull LinearLayout myTargetAdTextContainer,
      @NonNull TextView myTargetAdTitle) {
    this.rootView = rootView;
    this.adLayoutForMyTargetCustomTplWrapper = adLayoutForMyTargetCustomTplWrapper;
    this.myTargetAdDesc = myTargetAdDesc;
    this.myTargetAdDomain = myTargetAdDomain;
    this.myTargetAdIcon = myTargetAdIcon;
    this.myTargetAdMainBtn = myTargetAdMainBtn;
    this.myTargetAdMainImg = myTargetAdMainImg;
    this.myTargetAdSponsor = myTargetAdSponsor;
    this.myTargetAdTextContainer = myTargetAdTextContainer;
    this.myTargetAdTitle = myTargetAdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller attaches getRoot() where needed.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMyTargetNativeCustomAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so this returns the new root; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.widget_my_target_native_custom_ad_v2, parent, false);
    // parent must be non-null when attachToParent is true, and the root is added before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must be a RelativeLayout containing all eight my_target_ad ids.
   */
  @NonNull
  public static WidgetMyTargetNativeCustomAdV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any lookup, and the missing-id message is never reached.
      RelativeLayout adLayoutForMyTargetCustomTplWrapper = (RelativeLayout) rootView;

      // The id is assigned before each lookup so the failure path can name the exact view that was
      // not found.
      id = R.id.my_target_ad_desc;
      TextView myTargetAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdDesc == null) {
        break missingId;
      }

      id = R.id.my_target_ad_domain;
      TextView myTargetAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdDomain == null) {
        break missingId;
      }

      id = R.id.my_target_ad_icon;
      ImageView myTargetAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdIcon == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_btn;
      Button myTargetAdMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainBtn == null) {
        break missingId;
      }

      id = R.id.my_target_ad_main_img;
      MediaAdView myTargetAdMainImg = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdMainImg == null) {
        break missingId;
      }

      id = R.id.my_target_ad_sponsor;
      TextView myTargetAdSponsor = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdSponsor == null) {
        break missingId;
      }

      id = R.id.my_target_ad_text_container;
      LinearLayout myTargetAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdTextContainer == null) {
        break missingId;
      }

      id = R.id.my_target_ad_title;
      TextView myTargetAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTargetAdTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root is passed twice, as rootView
      // and as the wrapper.
      return new WidgetMyTargetNativeCustomAdV2Binding((RelativeLayout) rootView,
          adLayoutForMyTargetCustomTplWrapper, myTargetAdDesc, myTargetAdDomain, myTargetAdIcon,
          myTargetAdMainBtn, myTargetAdMainImg, myTargetAdSponsor, myTargetAdTextContainer,
          myTargetAdTitle);
    }
    // Example: if my_target_ad_sponsor is the first absent id, the five lookups before it succeed
    // and its resource name ends up in the NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
