/*
 * Binds the views of the fullscreen native ad layout named pangle to typed fields, covering its
 * title, description, domain, icon, logo, main image, video frame, text container and main button.
 * inflate creates the layout and passes its root to bind, which can also be used alone on a view
 * that already holds this layout. bind casts the root first and then resolves nine child views in
 * a fixed order, throwing on the first one that is absent. The root is exposed both through
 * getRoot and as adLayoutForPangleCustomTplWrapper.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class WidgetPangleFullscreenNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view, so it and getRoot are one object.
   */
  @NonNull
  public final RelativeLayout adLayoutForPangleCustomTplWrapper;

  @NonNull
  public final TextView pangleAdDesc;

  @NonNull
  public final TextView pangleAdDomain;

  @NonNull
  public final ImageView pangleAdIcon;

  @NonNull
  public final RelativeLayout pangleAdLogo;

  @NonNull
  public final Button pangleAdMainBtn;

  @NonNull
  public final ImageView pangleAdMainImg;

  @NonNull
  public final LinearLayout pangleAdTextContainer;

  @NonNull
  public final TextView pangleAdTitle;

  /**
   * A FrameLayout that holds the video, separate from the ImageView in pangleAdMainImg.
   */
  @NonNull
  public final FrameLayout pangleAdVideoView;

  /**
   * Called only from bind once every view has been found, so every stored reference is non-null.
   */
  private WidgetPangleFullscreenNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayoutForPangleCustomTplWrapper, @NonNull TextView pangleAdDesc,
      @NonNull TextView pangleAdDomain, @NonNull ImageView pangleAdIcon,
      @NonNull RelativeLayout pangleAdLogo, @NonNull Button pangleAdMainBtn,
      @NonNull ImageView pangleAdMainImg, @NonNull LinearLayout pangleAdTextContainer,
      @NonNull TextView pangleAdTitle, @NonNull FrameLayout pangleAdVideoView) {
    this.rootView = rootView;
    this.adLayoutForPangleCustomTplWrapper = adLayoutForPangleCustomTplWrapper;
    this.pangleAdDesc = pangleAdDesc;
    this.pangleAdDomain = pangleAdDomain;
    this.pangleAdIcon = pangleAdIcon;
    this.pangleAdLogo = pangleAdLogo;
    this.pangleAdMainBtn = pangleAdMainBtn;
    this.pangleAdMainImg = pangleAdMainImg;
    this.pangleAdTextContainer = pangleAdTextContainer;
    this.pangleAdTitle = pangleAdTitle;
    this.pangleAdVideoView = pangleAdVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPangleFullscreenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPangleFullscreenNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; attaching happens just below when requested.
    View root = inflater.inflate(R.layout.widget_pangle_fullscreen_native_ad, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPangleFullscreenNativeAdBinding bind(@NonNull View rootView) {
    // Each lookup assigns its id here first, so on failure it identifies the view that could not
    // be found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout adLayoutForPangleCustomTplWrapper = (RelativeLayout) rootView;

      id = R.id.pangle_ad_desc;
      // A null result means no view under rootView has this id; the break then skips the remaining
      // lookups and the return.
      TextView pangleAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdDesc == null) {
        break missingId;
      }

      id = R.id.pangle_ad_domain;
      TextView pangleAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdDomain == null) {
        break missingId;
      }

      id = R.id.pangle_ad_icon;
      ImageView pangleAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdIcon == null) {
        break missingId;
      }

      id = R.id.pangle_ad_logo;
      RelativeLayout pangleAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdLogo == null) {
        break missingId;
      }

      id = R.id.pangle_ad_main_btn;
      Button pangleAdMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdMainBtn == null) {
        break missingId;
      }

      id = R.id.pangle_ad_main_img;
      ImageView pangleAdMainImg = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdMainImg == null) {
        break missingId;
      }

      id = R.id.pangle_ad_text_container;
      LinearLayout pangleAdTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdTextContainer == null) {
        break missingId;
      }

      id = R.id.pangle_ad_title;
      TextView pangleAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdTitle == null) {
        break missingId;
      }

      id = R.id.pangle_ad_video_view;
      FrameLayout pangleAdVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pangleAdVideoView == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as the wrapper field, which
      // both point to the same view.
      return new WidgetPangleFullscreenNativeAdBinding((RelativeLayout) rootView,
          adLayoutForPangleCustomTplWrapper, pangleAdDesc, pangleAdDomain, pangleAdIcon,
          pangleAdLogo, pangleAdMainBtn, pangleAdMainImg, pangleAdTextContainer, pangleAdTitle,
          pangleAdVideoView);
    }
    // Runs only after a break; the package:type/entry name of the missing id makes the message
    // read, for example, ending in id/pangle_ad_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
