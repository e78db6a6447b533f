/*
 * Wraps the activity_yandex_native_ad_alt layout, a RelativeLayout root, with typed fields for an
 * image view, a card view, an overlay layout, a text view and the root itself. inflate builds the
 * tree and hands it to bind. bind looks up four views by ID and takes the fifth, layoutForAdvert,
 * from the root by cast. The first missing ID aborts the bind with a NullPointerException that
 * names it.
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

public final class ActivityYandexNativeAdAltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  /**
   * Same object as rootView, exposed publicly because it is the layout's top view.
   */
  @NonNull
  public final RelativeLayout layoutForAdvert;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityYandexNativeAdAltBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityYandexNativeAdAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller owns adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYandexNativeAdAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so bind receives this layout's root; an attached
    // parent is never returned in its place.
    View root = inflater.inflate(R.layout.activity_yandex_native_ad_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYandexNativeAdAltBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves id naming the
    // first absent view.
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

      // findChildViewById looks only at descendants of rootView, so the root view is taken
      // directly. id is not changed here, and a failure at refuse_advert still reports
      // refuse_advert.
      RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // Passing rootView as both the root and layoutForAdvert means getRoot() and layoutForAdvert
      // return the same view.
      return new ActivityYandexNativeAdAltBinding((RelativeLayout) rootView, adCloser,
          adControlWrapper, adMisclickOverlay, layoutForAdvert, refuseAdvert);
    }
    // For example, with ad_closer missing, the first lookup breaks out at once and the message
    // ends in ":id/ad_closer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
