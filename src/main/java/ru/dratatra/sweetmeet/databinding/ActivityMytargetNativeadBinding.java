/*
 * Binds the activity_mytarget_nativead layout, whose RelativeLayout root holds a card, a
 * LinearLayout wrapper, an overlay, two images and two text views. Both inflate overloads end in
 * bind, which makes seven child lookups and builds the object only when all of them succeed. The
 * root itself fills advertCover. The first missing view aborts binding with an exception that
 * names its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * The private constructor is reached only from bind, so no instance has a null field.
 */
public final class ActivityMytargetNativeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adAlternativeWrapper;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final ImageView adCloserImageAlt;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  /**
   * Same object as the root; bind fills it by casting rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout advertCover;

  @NonNull
  public final TextView refuseAdvert;

  @NonNull
  public final TextView refuseAdvertAlt;

  private ActivityMytargetNativeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adAlternativeWrapper, @NonNull ImageView adCloser,
      @NonNull ImageView adCloserImageAlt, @NonNull CardView adControlWrapper,
      @NonNull RelativeLayout adMisclickOverlay, @NonNull RelativeLayout advertCover,
      @NonNull TextView refuseAdvert, @NonNull TextView refuseAdvertAlt) {
    this.rootView = rootView;
    this.adAlternativeWrapper = adAlternativeWrapper;
    this.adCloser = adCloser;
    this.adCloserImageAlt = adCloserImageAlt;
    this.adControlWrapper = adControlWrapper;
    this.adMisclickOverlay = adMisclickOverlay;
    this.advertCover = advertCover;
    this.refuseAdvert = refuseAdvert;
    this.refuseAdvertAlt = refuseAdvertAlt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytargetNativeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytargetNativeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root comes back, while parent, when present,
    // supplies layout params. Attaching follows below and throws a NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_mytarget_nativead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytargetNativeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // The first lookup that returns null breaks out with id on it. If ad_closer and refuse_advert
    // were both missing, ad_closer is named, since it is checked earlier.
    missingId: {
      id = R.id.ad_alternative_wrapper;
      LinearLayout adAlternativeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adAlternativeWrapper == null) {
        break missingId;
      }

      id = R.id.ad_closer;
      ImageView adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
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

      id = R.id.ad_misclick_overlay;
      RelativeLayout adMisclickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (adMisclickOverlay == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. A root of
      // another type throws ClassCastException before the later lookups run.
      RelativeLayout advertCover = (RelativeLayout) rootView;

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

      // Reached only after all seven lookups succeed; rootView and advertCover receive the same
      // object.
      return new ActivityMytargetNativeadBinding((RelativeLayout) rootView, adAlternativeWrapper,
          adCloser, adCloserImageAlt, adControlWrapper, adMisclickOverlay, advertCover,
          refuseAdvert, refuseAdvertAlt);
    }
    // Turns the failed id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
