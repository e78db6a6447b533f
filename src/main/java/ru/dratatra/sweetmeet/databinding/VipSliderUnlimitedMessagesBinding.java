/*
 * Wraps the vip_slider_unlimited_messages layout and exposes only its LinearLayout root, reached
 * through either inflate overload or directly through bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class VipSliderUnlimitedMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VipSliderUnlimitedMessagesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderUnlimitedMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderUnlimitedMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; it receives the view
    // through addView just below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.vip_slider_unlimited_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderUnlimitedMessagesBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before the cast, since there are no child
    // lookups that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VipSliderUnlimitedMessagesBinding((LinearLayout) rootView);
  }
}
