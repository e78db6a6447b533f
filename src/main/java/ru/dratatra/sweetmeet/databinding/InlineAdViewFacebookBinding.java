/*
 * Wraps the inline_ad_view_facebook layout, whose root is a NativeAdLayout from the Facebook
 * Audience Network SDK. The children mirror the Bigo variant's ids with different types: the icon
 * is a Facebook MediaView, the call-to-action is a TextView, and the sponsored slot is a
 * RelativeLayout. The inflate overloads inflate and call bind. bind resolves nine children in
 * order and reuses the root as the layout container, throwing with the first missing id's resource
 * name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ru.dratatra.sweetmeet.R;

public final class InlineAdViewFacebookBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final TextView adInlineAdvertiserName;

  @NonNull
  public final TextView adInlineAge;

  @NonNull
  public final TextView adInlineBody;

  /**
   * A TextView rather than a Button, so code that handles this binding and the Bigo one alike can
   * rely only on TextView methods here.
   */
  @NonNull
  public final TextView adInlineBtnGo;

  @NonNull
  public final TextView adInlineHeadline;

  /**
   * The icon is a second Facebook MediaView, distinct from adInlineMedia, and not an ImageView as
   * in the Bigo variant.
   */
  @NonNull
  public final MediaView adInlineIcon;

  @NonNull
  public final FrameLayout adInlineImageContainer;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final NativeAdLayout adInlineLayoutContainer;

  @NonNull
  public final MediaView adInlineMedia;

  @NonNull
  public final RelativeLayout adInlineRootContainer;

  /**
   * A plain RelativeLayout container here, where the Bigo variant uses an AdOptionsView under the
   * same id.
   */
  @NonNull
  public final RelativeLayout adInlineSponsored;

  private InlineAdViewFacebookBinding(@NonNull NativeAdLayout rootView,
      @NonNull TextView adInlineAdvertiserName, @NonNull TextView adInlineAge,
      @NonNull TextView adInlineBody, @NonNull TextView adInlineBtnGo,
      @NonNull TextView adInlineHeadline, @NonNull MediaView adInlineIcon,
      @NonNull FrameLayout adInlineImageContainer,
      @NonNull NativeAdLayout adInlineLayoutContainer, @NonNull MediaView adInlineMedia,
      @NonNull RelativeLayout adInlineRootContainer,
      @NonNull RelativeLayout adInlineSponsored) {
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
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAdViewFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineAdViewFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the NativeAdLayout root. When
    // attachToParent is true, it is added to parent afterwards.
    View root = inflater.inflate(R.layout.inline_ad_view_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAdViewFacebookBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Example: if R.id.ad_inline_icon exists but R.id.ad_inline_image_container does not, the
    // first six lookups succeed, id then holds the container's id, and the last three children are
    // never searched.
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
      TextView adInlineBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adInlineBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_inline_headline;
      TextView adInlineHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adInlineHeadline == null) {
        break missingId;
      }

      id = R.id.ad_inline_icon;
      MediaView adInlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (adInlineIcon == null) {
        break missingId;
      }

      id = R.id.ad_inline_image_container;
      FrameLayout adInlineImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineImageContainer == null) {
        break missingId;
      }

      // The layout container is the root view itself.
      NativeAdLayout adInlineLayoutContainer = (NativeAdLayout) rootView;

      id = R.id.ad_inline_media;
      MediaView adInlineMedia = ViewBindings.findChildViewById(rootView, id);
      if (adInlineMedia == null) {
        break missingId;
      }

      id = R.id.ad_inline_root_container;
      // A descendant with its own id, and not the layout's root, which is available as rootView
      // and adInlineLayoutContainer.
      RelativeLayout adInlineRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (adInlineRootContainer == null) {
        break missingId;
      }

      id = R.id.ad_inline_sponsored;
      RelativeLayout adInlineSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adInlineSponsored == null) {
        break missingId;
      }

      // Casting rootView to NativeAdLayout fails with ClassCastException if the layout root is any
      // other type.
      return new InlineAdViewFacebookBinding((NativeAdLayout) rootView, adInlineAdvertiserName,
          adInlineAge, adInlineBody, adInlineBtnGo, adInlineHeadline, adInlineIcon,
          adInlineImageContainer, adInlineLayoutContainer, adInlineMedia, adInlineRootContainer,
          adInlineSponsored);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
