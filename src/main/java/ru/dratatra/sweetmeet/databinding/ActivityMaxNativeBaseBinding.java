/*
 * Binds the views of the activity_max_native_base layout to typed, final fields, so callers skip
 * repeated ID lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by ID and throws on the first one absent, and only after every lookup
 * succeeds does it call the private constructor. The root serves as both getRoot and the
 * layoutForAdvert field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityMaxNativeBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adCloser;

  @NonNull
  public final ImageView adCloserImage;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adOverlayDisable;

  /**
   * bind never looks this up by ID; it stores the root view here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout layoutForAdvert;

  @NonNull
  public final TextView refuseAdvert;

  @NonNull
  public final RelativeLayout rlAds;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what lets each field
   * be marked non-null.
   */
  private ActivityMaxNativeBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adCloser, @NonNull ImageView adCloserImage,
      @NonNull CardView adControlWrapper, @NonNull RelativeLayout adOverlayDisable,
      @NonNull RelativeLayout layoutForAdvert, @NonNull TextView refuseAdvert,
      @NonNull RelativeLayout rlAds) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adCloserImage = adCloserImage;
    this.adControlWrapper = adControlWrapper;
    this.adOverlayDisable = adOverlayDisable;
    this.layoutForAdvert = layoutForAdvert;
    this.refuseAdvert = refuseAdvert;
    this.rlAds = rlAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxNativeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxNativeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs, rather than the
    // parent. A non-null parent still supplies layout params. attachToParent true needs a non-null
    // parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_max_native_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxNativeBaseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id always holds the last ID tried, so after a break it names the view that was not found.
    // The lookups run in this fixed order, so only the first absent view is reported.
    missingId: {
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

      // The root is cast, not searched for. A root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view exception.
      RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      id = R.id.rlAds;
      RelativeLayout rlAds = ViewBindings.findChildViewById(rootView, id);
      if (rlAds == null) {
        break missingId;
      }

      return new ActivityMaxNativeBaseBinding((RelativeLayout) rootView, adCloser, adCloserImage,
          adControlWrapper, adOverlayDisable, layoutForAdvert, refuseAdvert, rlAds);
    }
    // Converts the numeric ID into its resource name, so the message names the absent view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
