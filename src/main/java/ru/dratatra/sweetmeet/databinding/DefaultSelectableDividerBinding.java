/*
 * Wraps the default_selectable_divider layout, which has no child lookups, so the binding holds
 * only the root view. inflate creates it, optionally adds it to a parent, and passes it to bind.
 * bind wraps any non-null view without a cast.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class DefaultSelectableDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DefaultSelectableDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultSelectableDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultSelectableDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only after inflation, so bind receives the divider view
    // itself whatever attachToParent is.
    View root = inflater.inflate(R.layout.default_selectable_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultSelectableDividerBinding bind(@NonNull View rootView) {
    // An explicit null check, since there are no child lookups here that would fail on a wrong
    // view. The exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DefaultSelectableDividerBinding(rootView);
  }
}
