/*
 * Binds the views of layout activity_pangle_nativead to typed final fields: four children found by
 * ID, plus the root, which is stored both privately and as advertCover. inflate inflates the
 * layout and passes the root to bind. bind looks up the children in a fixed order and throws,
 * naming the first missing ID, before it builds the binding.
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

public final class ActivityPangleNativeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  /**
   * Same object as rootView, taken directly from the root instead of being looked up.
   */
  @NonNull
  public final RelativeLayout advertCover;

  @NonNull
  public final TextView refuseAdvert;

  private ActivityPangleNativeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adCloser, @NonNull CardView adControlWrapper,
      @NonNull RelativeLayout adMisclickOverlay, @NonNull RelativeLayout advertCover,
      @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adControlWrapper = adControlWrapper;
    this.adMisclickOverlay = adMisclickOverlay;
    this.advertCover = advertCover;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPangleNativeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPangleNativeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given. A null parent with attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_pangle_nativead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPangleNativeadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here, with id still holding the ID that was being looked up. A
    // complete set of lookups returns from inside the block.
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

      // findChildViewById never matches the root itself, so the root is cast directly. This step
      // cannot fail and leaves id unchanged.
      RelativeLayout advertCover = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      return new ActivityPangleNativeadBinding((RelativeLayout) rootView, adCloser, adControlWrapper,
          adMisclickOverlay, advertCover, refuseAdvert);
    }
    // For example, if ad_control_wrapper is missing, adCloser is found first, the break leaves id
    // at R.id.ad_control_wrapper, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
