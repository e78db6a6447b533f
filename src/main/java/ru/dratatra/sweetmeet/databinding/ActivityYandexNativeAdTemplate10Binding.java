/*
 * Wraps the activity_yandex_native_ad_template_10 layout, a RelativeLayout root, with typed fields
 * for an ad frame, an overlay, a closer container, a timer text, a close image, a refusal text and
 * the root itself. inflate builds the tree and passes it to bind. bind finds six views by ID in
 * field order and uses the root as layoutForAdvert. If any lookup returns null, bind stops there
 * and throws with that view's resource name, so either all seven fields are set or no binding is
 * returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityYandexNativeAdTemplate10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  /**
   * Linear container for the timer and close image views below; their nesting is fixed by the
   * layout, not checked by bind.
   */
  @NonNull
  public final LinearLayout advertCloserContainer2;

  /**
   * Text view for timer output. Its text is set by callers; bind only finds it.
   */
  @NonNull
  public final TextView advertTimerView2;

  /**
   * Image view found by the close_avaliable_image2 ID; the field name keeps the ID's spelling.
   */
  @NonNull
  public final ImageView closeAvaliableImage2;

  @NonNull
  public final RelativeLayout layoutForAdvert;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityYandexNativeAdTemplate10Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull RelativeLayout adMisclickOverlay,
      @NonNull LinearLayout advertCloserContainer2, @NonNull TextView advertTimerView2,
      @NonNull ImageView closeAvaliableImage2, @NonNull RelativeLayout layoutForAdvert,
      @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adMisclickOverlay = adMisclickOverlay;
    this.advertCloserContainer2 = advertCloserContainer2;
    this.advertTimerView2 = advertTimerView2;
    this.closeAvaliableImage2 = closeAvaliableImage2;
    this.layoutForAdvert = layoutForAdvert;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYandexNativeAdTemplate10Binding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate with no parent; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYandexNativeAdTemplate10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_yandex_native_ad_template_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYandexNativeAdTemplate10Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first. The first null breaks out with id set to that ID, and
    // later lookups are skipped.
    missingId: {
      id = R.id.ad_container;
      // The frame that holds ad content. Its type must be FrameLayout, or the generic lookup
      // throws ClassCastException instead of breaking out.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_misclick_overlay;
      RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (adMisclickOverlay == null) {
        break missingId;
      }

      id = R.id.advert_closer_container2;
      LinearLayout advertCloserContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (advertCloserContainer2 == null) {
        break missingId;
      }

      id = R.id.advert_timer_view2;
      TextView advertTimerView2 = ViewBindings.findChildViewById(rootView, id);
      if (advertTimerView2 == null) {
        break missingId;
      }

      id = R.id.close_avaliable_image2;
      ImageView closeAvaliableImage2 = ViewBindings.findChildViewById(rootView, id);
      if (closeAvaliableImage2 == null) {
        break missingId;
      }

      // findChildViewById searches below rootView only, so the root is used directly as the advert
      // layout. id still holds close_avaliable_image2 until the next lookup.
      RelativeLayout layoutForAdvert = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // rootView appears both as the root and as layoutForAdvert, so getRoot() and layoutForAdvert
      // are one view.
      return new ActivityYandexNativeAdTemplate10Binding((RelativeLayout) rootView, adContainer,
          adMisclickOverlay, advertCloserContainer2, advertTimerView2, closeAvaliableImage2,
          layoutForAdvert, refuseAdvert);
    }
    // For example, if advert_timer_view2 is missing, the earlier lookups succeed, the fourth
    // breaks out, and the message ends in ":id/advert_timer_view2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
