/*
 * Wraps the activity_yandex_native_ad layout with typed fields for a closer image, a card wrapper,
 * an overlay, a refusal text view and the RelativeLayout root. The fields and lookup order match
 * ActivityYandexNativeAdAltBinding; only the inflated layout differs. inflate always goes through
 * bind, which checks every looked-up view and throws a NullPointerException naming the first
 * missing ID instead of returning a partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityYandexNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  /**
   * Holds the root view; rootView and this field refer to one object.
   */
  @NonNull
  public final RelativeLayout layoutForAdvert;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityYandexNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adCloser, @NonNull CardView adControlWrapper,
      @NonNull RelativeLayout adMisclickOverlay, @NonNull RelativeLayout layoutForAdvert,
      @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adControlWrapper = adControlWrapper;
    this.adMisclickOverlay = adMisclickOverlay;
    this.layoutForAdvert = layoutForAdvert;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYandexNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYandexNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here; the attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_yandex_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYandexNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the error exit. Every failed lookup jumps past the return, leaving id on the
    // view that was not found.
    missingId: {
      id = R.id.ad_closer;
      ImageView adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      id = R.id.ad_control_wrapper;
      CardView adControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adControlWrapper == null) {
        break missingId;
      }

      id = R.id.ad_misclick_overlay;
      RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (adMisclickOverlay == null) {
        break missingId;
      }

      // The root is the advert layout itself, and a child search would not find it, so it is cast
      // and not checked. The cast requires a RelativeLayout root.
      RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // The same rootView fills both the root field and layoutForAdvert.
      return new ActivityYandexNativeAdBinding((RelativeLayout) rootView, adCloser,
          adControlWrapper, adMisclickOverlay, layoutForAdvert, refuseAdvert);
    }
    // Runs only after a break; e.g. a missing ad_misclick_overlay yields a message ending in
    // ":id/ad_misclick_overlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
