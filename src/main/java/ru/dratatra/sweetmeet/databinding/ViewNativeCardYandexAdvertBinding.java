/*
 * Binds the view_native_card_yandex_advert layout to fourteen typed fields. Two of them, the media
 * slot and the enclosing ad container, use view classes from the Yandex Mobile Ads nativeads
 * package. Either inflate overload produces the root and hands it to bind. bind looks up every
 * required child by id, throws on the first id it cannot find, and otherwise builds the instance
 * through the private constructor. The object holds only final references into the one view tree
 * it was built from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class ViewNativeCardYandexAdvertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adYandexNativeBody;

  @NonNull
  public final TextView adYandexNativeCta;

  @NonNull
  public final TextView adYandexNativeDomain;

  @NonNull
  public final ImageView adYandexNativeFavicon;

  @NonNull
  public final ImageView adYandexNativeFeedback;

  @NonNull
  public final ImageView adYandexNativeIcon;

  /**
   * Declared as the ad library's MediaView rather than an ImageView; bind assigns the looked-up
   * view to this type, so the layout element with this id has to be that class or a subclass.
   */
  @NonNull
  public final MediaView adYandexNativeMedia;

  @NonNull
  public final TextView adYandexNativePrice;

  @NonNull
  public final TextView adYandexNativeSponsored;

  @NonNull
  public final TextView adYandexNativeTitle;

  /**
   * The ad library's NativeAdView; in the start-card binding the same id is a plain
   * RelativeLayout, so the two layouts are not interchangeable for this field.
   */
  @NonNull
  public final NativeAdView adYandexNativeView;

  @NonNull
  public final TextView adYandexNativeWarning;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Private, so bind is the only way to build an instance, and each of the fourteen arguments has
   * already passed its null check there.
   */
  private ViewNativeCardYandexAdvertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adYandexNativeBody, @NonNull TextView adYandexNativeCta,
      @NonNull TextView adYandexNativeDomain, @NonNull ImageView adYandexNativeFavicon,
      @NonNull ImageView adYandexNativeFeedback, @NonNull ImageView adYandexNativeIcon,
      @NonNull MediaView adYandexNativeMedia, @NonNull TextView adYandexNativePrice,
      @NonNull TextView adYandexNativeSponsored, @NonNull TextView adYandexNativeTitle,
      @NonNull NativeAdView adYandexNativeView, @NonNull TextView adYandexNativeWarning,
      @NonNull LinearLayout llTextContainer, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.adYandexNativeBody = adYandexNativeBody;
    this.adYandexNativeCta = adYandexNativeCta;
    this.adYandexNativeDomain = adYandexNativeDomain;
    this.adYandexNativeFavicon = adYandexNativeFavicon;
    this.adYandexNativeFeedback = adYandexNativeFeedback;
    this.adYandexNativeIcon = adYandexNativeIcon;
    this.adYandexNativeMedia = adYandexNativeMedia;
    this.adYandexNativePrice = adYandexNativePrice;
    this.adYandexNativeSponsored = adYandexNativeSponsored;
    this.adYandexNativeTitle = adYandexNativeTitle;
    this.adYandexNativeView = adYandexNativeView;
    this.adYandexNativeWarning = adYandexNativeWarning;
    this.llTextContainer = llTextContainer;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ViewNativeCardYandexAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ViewNativeCardYandexAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent's type while
    // attachment stays a separate step, so root is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.view_native_card_yandex_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in a fixed order, body, cta, domain and so on through rlContent; if several are
   * absent only the earliest in this order, for example body before warning, appears in the
   * exception.
   */
  @NonNull
  public static ViewNativeCardYandexAdvertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the id that was
    // not found.
    missingId: {
      id = R.id.ad_yandex_native_body;
      // findChildViewById takes its return type from the assignment target, so a view found with
      // the right id but the wrong class throws ClassCastException here instead of reaching the
      // missing-id path.
      TextView adYandexNativeBody = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeBody == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_cta;
      TextView adYandexNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeCta == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_domain;
      TextView adYandexNativeDomain = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeDomain == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_favicon;
      ImageView adYandexNativeFavicon = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeFavicon == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_feedback;
      ImageView adYandexNativeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeFeedback == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_icon;
      ImageView adYandexNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeIcon == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_media;
      MediaView adYandexNativeMedia = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeMedia == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_price;
      TextView adYandexNativePrice = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativePrice == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_sponsored;
      TextView adYandexNativeSponsored = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeSponsored == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_title;
      TextView adYandexNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeTitle == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_view;
      NativeAdView adYandexNativeView = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeView == null) {
        break missingId;
      }

      id = R.id.ad_yandex_native_warning;
      TextView adYandexNativeWarning = ViewBindings.findChildViewById(rootView, id);
      if (adYandexNativeWarning == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException, not the missing-view message.
      return new ViewNativeCardYandexAdvertBinding((RelativeLayout) rootView, adYandexNativeBody,
          adYandexNativeCta, adYandexNativeDomain, adYandexNativeFavicon, adYandexNativeFeedback,
          adYandexNativeIcon, adYandexNativeMedia, adYandexNativePrice, adYandexNativeSponsored,
          adYandexNativeTitle, adYandexNativeView, adYandexNativeWarning, llTextContainer,
          rlContent);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // absent view, such as id/ad_yandex_native_price, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
