/*
 * Wraps the inline_ad_view_bigo_native layout, whose root is a RelativeLayout. Its descendants
 * include text fields, a call-to-action Button, an ImageView icon, an image container, a MediaView
 * and an AdOptionsView, both MediaView and AdOptionsView from the Bigo ads SDK. The inflate
 * overloads inflate the layout and call bind. bind resolves nine children by id in the order they
 * are declared and reuses the root itself as the layout container. It either returns one binding
 * holding all eleven views or throws naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;

public final class InlineAdViewBigoNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adInlineAdvertiserName;

  @NonNull
  public final TextView adInlineAge;

  @NonNull
  public final TextView adInlineBody;

  @NonNull
  public final Button adInlineBtnGo;

  @NonNull
  public final TextView adInlineHeadline;

  @NonNull
  public final ImageView adInlineIcon;

  @NonNull
  public final FrameLayout adInlineImageContainer;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout adInlineLayoutContainer;

  /**
   * Bigo SDK MediaView found under R.id.ad_inline_media. It is separate from
   * adInlineImageContainer, which is a plain FrameLayout.
   */
  @NonNull
  public final MediaView adInlineMedia;

  /**
   * A descendant found by R.id.ad_inline_root_container, and not the layout's root. Despite the
   * name, it is a different view from rootView and adInlineLayoutContainer.
   */
  @NonNull
  public final RelativeLayout adInlineRootContainer;

  /**
   * Bigo AdOptionsView, even though the field is named for the sponsored label.
   */
  @NonNull
  public final AdOptionsView adInlineSponsored;

  private InlineAdViewBigoNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineAge,
      @NonNull TextView adInlineBody, @NonNull Button adInlineBtnGo,
      @NonNull TextView adInlineHeadline, @NonNull ImageView adInlineIcon,
      @NonNull FrameLayout adInlineImageContainer,
      @NonNull RelativeLayout adInlineLayoutContainer, @NonNull MediaView adInlineMedia,
      @NonNull RelativeLayout adInlineRootContainer,
      @NonNull AdOptionsView adInlineSponsored) {
    this.rootView = rootView;
    this.adInlineAdvertiserName = adInlineAdvertiserName;
    this.adInlineAge = adInlineAge;
    this.adInlineBody = adInlineBody;
    this.adInlineBtnGo = adInlineBtnGo;
    this.adInlineHeadline = adInlineHeadline;
    this.adInlineIcon = adInlineIcon;
    this.adInlineImageContainer = adInlineImageContainer;
    this.adInlineLayoutContainer = adInlineLayoutContainer;
    this.adInlineMedia = adInlineMedia;
    this.adInlineRootContainer = adInlineRootContainer;
    this.adInlineSponsored = adInlineSponsored;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdViewBigoNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineAdViewBigoNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated RelativeLayout rather
    // than parent. The optional attach is then done by hand.
    View root = inflater.inflate(R.layout.inline_ad_view_bigo_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAdViewBigoNativeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups stop at the first null. For example, if the headline and the media view are both
    // absent, only R.id.ad_inline_headline is reported, because it is checked before the media
    // view, and the remaining ids are never looked up.
    missingId: {
      id = R.id.ad_inline_advertiser_name;
      TextView adInlineAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAdvertiserName == null) {
        break missingId;
      }

      id = R.id.ad_inline_age;
      TextView adInlineAge = ViewBindings.findChildViewById(rootView, id);
      if (adInlineAge == null) {
        break missingId;
      }

      id = R.id.ad_inline_body;
      TextView adInlineBody = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBody == null) {
        break missingId;
      }

      id = R.id.ad_inline_btn_go;
      Button adInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_headline;
      TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_icon;
      ImageView adInlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_image_container;
      FrameLayout adInlineImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineImageContainer == null) {
        break missingId;
      }

      // The layout container is the root view itself.
      RelativeLayout adInlineLayoutContainer = (RelativeLayout) rootView;

      id = R.id.ad_inline_media;
      MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_root_container;
      // The generic lookup returns whatever type the RelativeLayout variable requires, so a view
      // of another type under this id throws ClassCastException rather than reaching the
      // missing-id path.
      RelativeLayout adInlineRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineRootContainer == null) {
        break missingId;
      }

      id = R.id.ad_inline_sponsored;
      AdOptionsView adInlineSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adInlineSponsored == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as adInlineLayoutContainer. Both are
      // the same RelativeLayout.
      return new InlineAdViewBigoNativeBinding((RelativeLayout) rootView, adInlineAdvertiserName,
          adInlineAge, adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon,
          adInlineImageContainer, adInlineLayoutContainer, adInlineMedia, adInlineRootContainer,
          adInlineSponsored);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
