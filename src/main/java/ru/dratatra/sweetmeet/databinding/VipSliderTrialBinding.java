/*
 * Binds the vip_slider_trial layout to typed references: the LinearLayout root, one text view for
 * days and three timer digit text views. Both inflate overloads lead into bind, which resolves
 * every child once and passes them to the private constructor. A caller therefore gets either an
 * object with every field set or an exception. The fields are final and hold the views found at
 * bind time, and nothing searches the hierarchy again later.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class VipSliderTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vipTrialDays;

  @NonNull
  public final TextView vipTrialTimerDigit1;

  @NonNull
  public final TextView vipTrialTimerDigit2;

  @NonNull
  public final TextView vipTrialTimerDigit3;

  private VipSliderTrialBinding(@NonNull LinearLayout rootView, @NonNull TextView vipTrialDays,
      @NonNull TextView vipTrialTimerDigit1, @NonNull TextView vipTrialTimerDigit2,
      @NonNull TextView vipTrialTimerDigit3) {
    this.rootView = rootView;
    this.vipTrialDays = vipTrialDays;
    this.vipTrialTimerDigit1 = vipTrialTimerDigit1;
    this.vipTrialTimerDigit2 = vipTrialTimerDigit2;
    this.vipTrialTimerDigit3 = vipTrialTimerDigit3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout params. Attaching
    // happens in addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vip_slider_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderTrialBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.vip_trial_days;
      TextView vipTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialDays == null) {
        break missingId;
      }

      id = R.id.vip_trial_timer_digit1;
      TextView vipTrialTimerDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimerDigit1 == null) {
        break missingId;
      }

      id = R.id.vip_trial_timer_digit2;
      TextView vipTrialTimerDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimerDigit2 == null) {
        break missingId;
      }

      id = R.id.vip_trial_timer_digit3;
      TextView vipTrialTimerDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimerDigit3 == null) {
        break missingId;
      }

      return new VipSliderTrialBinding((LinearLayout) rootView, vipTrialDays, vipTrialTimerDigit1,
          vipTrialTimerDigit2, vipTrialTimerDigit3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
