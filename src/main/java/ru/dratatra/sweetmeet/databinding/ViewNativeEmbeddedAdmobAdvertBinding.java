/*
 * Binds the view_native_embedded_admob_advert layout to ten typed fields. The media slot and the
 * ad container use the Google Mobile Ads MediaView and NativeAdView classes. The inflate overloads
 * create the root and pass it to bind. bind searches below that root for each required id in turn
 * and throws with the resource name of the first one missing; when all are found it hands them to
 * the private constructor. The layout carries a plain ImageView besides the library MediaView, and
 * binding requires both.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class ViewNativeEmbeddedAdmobAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adEmbeddedAdvertiserName;

  @NonNull
  public final TextView adEmbeddedBody;

  @NonNull
  public final Button adEmbeddedBtnGo;

  @NonNull
  public final TextView adEmbeddedHeadline;

  @NonNull
  public final ImageView adEmbeddedIcon;

  /**
   * A plain ImageView, separate from adEmbeddedMedia; bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final ImageView adEmbeddedImage;

  /**
   * The Google Mobile Ads MediaView; the view found for this id must be that class or a subclass,
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediaView adEmbeddedMedia;

  /**
   * The library NativeAdView found below the root, so it is a child of the RelativeLayout returned
   * by getRoot, not the root itself.
   */
  @NonNull
  public final NativeAdView adEmbeddedNativeAd;

  @NonNull
  public final LinearLayout adEmbeddedOptionsView;

  @NonNull
  public final RelativeLayout mediaContainer;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private ViewNativeEmbeddedAdmobAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adEmbeddedAdvertiserName, @NonNull TextView adEmbeddedBody,
      @NonNull Button adEmbeddedBtnGo, @NonNull TextView adEmbeddedHeadline,
      @NonNull ImageView adEmbeddedIcon, @NonNull ImageView adEmbeddedImage,
      @NonNull MediaView adEmbeddedMedia, @NonNull NativeAdView adEmbeddedNativeAd,
      @NonNull LinearLayout adEmbeddedOptionsView, @NonNull RelativeLayout mediaContainer) {
    this.rootView = rootView;
    this.adEmbeddedAdvertiserName = adEmbeddedAdvertiserName;
    this.adEmbeddedBody = adEmbeddedBody;
    this.adEmbeddedBtnGo = adEmbeddedBtnGo;
    this.adEmbeddedHeadline = adEmbeddedHeadline;
    this.adEmbeddedIcon = adEmbeddedIcon;
    this.adEmbeddedImage = adEmbeddedImage;
    this.adEmbeddedMedia = adEmbeddedMedia;
    this.adEmbeddedNativeAd = adEmbeddedNativeAd;
    this.adEmbeddedOptionsView = adEmbeddedOptionsView;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached for the caller to place.
   */
  @NonNull
  public static ViewNativeEmbeddedAdmobAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativeEmbeddedAdmobAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type but leaves
    // attachment to the following check; if attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.view_native_embedded_admob_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked from ad_embedded_advertiser_name to media_container; breaking out of the
   * labeled block at the first null ends the search, so with both headline and media_container
   * absent only headline is reported.
   */
  @NonNull
  public static ViewNativeEmbeddedAdmobAdvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_embedded_advertiser_name;
      TextView adEmbeddedAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedAdvertiserName == null) {
        break missingId;
      }

      id = R.id.ad_embedded_body;
      TextView adEmbeddedBody = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedBody == null) {
        break missingId;
      }

      id = R.id.ad_embedded_btn_go;
      Button adEmbeddedBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedBtnGo == null) {
        break missingId;
      }

      id = R.id.ad_embedded_headline;
      TextView adEmbeddedHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedHeadline == null) {
        break missingId;
      }

      id = R.id.ad_embedded_icon;
      ImageView adEmbeddedIcon = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedIcon == null) {
        break missingId;
      }

      id = R.id.ad_embedded_image;
      ImageView adEmbeddedImage = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedImage == null) {
        break missingId;
      }

      id = R.id.ad_embedded_media;
      MediaView adEmbeddedMedia = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedMedia == null) {
        break missingId;
      }

      id = R.id.ad_embedded_native_ad;
      NativeAdView adEmbeddedNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedNativeAd == null) {
        break missingId;
      }

      id = R.id.ad_embedded_options_view;
      LinearLayout adEmbeddedOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (adEmbeddedOptionsView == null) {
        break missingId;
      }

      id = R.id.media_container;
      RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root of another class throws
      // ClassCastException rather than the missing-view message.
      return new ViewNativeEmbeddedAdmobAdvertBinding((RelativeLayout) rootView,
          adEmbeddedAdvertiserName, adEmbeddedBody, adEmbeddedBtnGo, adEmbeddedHeadline,
          adEmbeddedIcon, adEmbeddedImage, adEmbeddedMedia, adEmbeddedNativeAd,
          adEmbeddedOptionsView, mediaContainer);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the absent
    // view, such as id/ad_embedded_media, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
