/*
 * Holds the three SwitchCompat toggles of the fragment_settings_mail layout under a LinearLayout
 * root. A caller inflates through either inflate overload or binds an existing tree, and both
 * routes end in bind. bind looks up switchMsg, switchMutual and switchWwm in that order and builds
 * the instance only if all three exist. Otherwise it raises a NullPointerException that names the
 * first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingsMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchMsg;

  @NonNull
  public final SwitchCompat switchMutual;

  @NonNull
  public final SwitchCompat switchWwm;

  /**
   * All three parameters share one type, so swapping two at the constructor call in bind would
   * compile and bind the wrong switch to a field.
   */
  private FragmentSettingsMailBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchMsg, @NonNull SwitchCompat switchMutual,
      @NonNull SwitchCompat switchWwm) {
    this.rootView = rootView;
    this.switchMsg = switchMsg;
    this.switchMutual = switchMutual;
    this.switchWwm = switchWwm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachment happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMailBinding bind(@NonNull View rootView) {
    int id;
    // Example: with switchMsg present and switchMutual absent, id is left at R.id.switchMutual,
    // the switchWwm lookup never runs, and the error names switchMutual.
    missingId: {
      id = R.id.switchMsg;
      SwitchCompat switchMsg = ViewBindings.findChildViewById(rootView, id);
      if (switchMsg == null) {
        break missingId;
      }

      id = R.id.switchMutual;
      SwitchCompat switchMutual = ViewBindings.findChildViewById(rootView, id);
      if (switchMutual == null) {
        break missingId;
      }

      id = R.id.switchWwm;
      SwitchCompat switchWwm = ViewBindings.findChildViewById(rootView, id);
      if (switchWwm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSettingsMailBinding((LinearLayout) rootView, switchMsg, switchMutual,
          switchWwm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
