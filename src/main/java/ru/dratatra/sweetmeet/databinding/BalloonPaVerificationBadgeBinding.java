/*
 * Binds the balloon_pa_verification_badge layout, a LinearLayout root containing one Button with
 * id cta. Both inflate overloads feed the inflated root into bind, so every instance has passed
 * the same check: the button must be present, or a NullPointerException reports the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class BalloonPaVerificationBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cta;

  /**
   * Called only from bind once cta has been found.
   */
  private BalloonPaVerificationBadgeBinding(@NonNull LinearLayout rootView, @NonNull Button cta) {
    this.rootView = rootView;
    this.cta = cta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalloonPaVerificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalloonPaVerificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps build layout params but is never attached by the inflater; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.balloon_pa_verification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonPaVerificationBadgeBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new BalloonPaVerificationBadgeBinding((LinearLayout) rootView, cta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
