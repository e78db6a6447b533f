/*
 * Binds the native-ad start screen layout to typed fields. inflate builds the tree and delegates
 * to bind, which finds four child views by id and throws naming the first one missing. advertCover
 * is not looked up at all: it is the root view itself, so advertCover and getRoot() refer to the
 * same RelativeLayout.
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

public final class ActivityStartNativeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in advertCover.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final CardView adControlWrapper;

  @NonNull
  public final RelativeLayout adMisclickOverlay;

  @NonNull
  public final RelativeLayout advertCover;

  @NonNull
  public final TextView refuseAdvert;

  /**
   * Private; only bind calls it, after every required view has been found.
   */
  private ActivityStartNativeadBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityStartNativeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartNativeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_nativead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartNativeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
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

      // Not an id lookup: the root is cast directly, so this cast runs before the refuse_advert
      // check and a root of another class throws ClassCastException even when a later view is also
      // missing.
      RelativeLayout advertCover = (RelativeLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // Casts the same root again for the rootView field, so both fields hold one object.
      return new ActivityStartNativeadBinding((RelativeLayout) rootView, adCloser, adControlWrapper,
          adMisclickOverlay, advertCover, refuseAdvert);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
