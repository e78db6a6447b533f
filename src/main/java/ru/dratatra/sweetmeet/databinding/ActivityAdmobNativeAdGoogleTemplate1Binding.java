/*
 * Binds the views of the template1 native ad layout to typed fields, so callers reach them without
 * repeated id lookups. Callers either inflate the layout and bind it, or bind a root that is
 * already inflated; both paths end in bind. bind looks up each required child by id in a fixed
 * order and builds an instance only when all of them are found. An instance holds nothing but
 * final view references, and the layout root is exposed both through getRoot and as
 * layoutForAdvert. A missing child stops binding with a NullPointerException that names the
 * missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;

public final class ActivityAdmobNativeAdGoogleTemplate1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adAlternativeWrapper;

  @NonNull
  public final FrameLayout adCloser;

  @NonNull
  public final ImageView adCloserImage;

  @NonNull
  public final ImageView adCloserImageAlt;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adOverlayDisable;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout layoutForAdvert;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView refuseAdvert;

  @NonNull
  public final TextView refuseAdvertAlt;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityAdmobNativeAdGoogleTemplate1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adAlternativeWrapper, @NonNull FrameLayout adCloser,
      @NonNull ImageView adCloserImage, @NonNull ImageView adCloserImageAlt,
      @NonNull CardView adControlWrapper, @NonNull RelativeLayout adOverlayDisable,
      @NonNull RelativeLayout layoutForAdvert, @NonNull NativeAdView nativeAdView,
      @NonNull TextView refuseAdvert, @NonNull TextView refuseAdvertAlt) {
    this.rootView = rootView;
    this.adAlternativeWrapper = adAlternativeWrapper;
    this.adCloser = adCloser;
    this.adCloserImage = adCloserImage;
    this.adCloserImageAlt = adCloserImageAlt;
    this.adControlWrapper = adControlWrapper;
    this.adOverlayDisable = adOverlayDisable;
    this.layoutForAdvert = layoutForAdvert;
    this.nativeAdView = nativeAdView;
    this.refuseAdvert = refuseAdvert;
    this.refuseAdvertAlt = refuseAdvertAlt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdmobNativeAdGoogleTemplate1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdmobNativeAdGoogleTemplate1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent is still used to
    // build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_admob_native_ad_google_template1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdmobNativeAdGoogleTemplate1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest missing id is
      // reported and later ones are never checked.
      id = R.id.ad_alternative_wrapper;
      LinearLayout adAlternativeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adAlternativeWrapper == null) {
        break missingId;
      }

      id = R.id.ad_closer;
      FrameLayout adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      id = R.id.ad_closer_image;
      ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImage == null) {
        break missingId;
      }

      id = R.id.ad_closer_image_alt;
      ImageView adCloserImageAlt = ViewBindings.findChildViewById(rootView, id);
      if (adCloserImageAlt == null) {
        break missingId;
      }

      id = R.id.ad_control_wrapper;
      CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      id = R.id.ad_overlay_disable;
      RelativeLayout adOverlayDisable = ViewBindings.findChildViewById(rootView, id);
      if (adOverlayDisable == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      id = R.id.refuse_advert_alt;
      TextView refuseAdvertAlt = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvertAlt == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and layoutForAdvert end up as the same reference.
      return new ActivityAdmobNativeAdGoogleTemplate1Binding((RelativeLayout) rootView,
          adAlternativeWrapper, adCloser, adCloserImage, adCloserImageAlt, adControlWrapper,
          adOverlayDisable, layoutForAdvert, nativeAdView, refuseAdvert, refuseAdvertAlt);
    }
    // Reached only through a break, while id still holds the id that failed. getResourceName turns
    // that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
