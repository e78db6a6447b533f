/*
 * Wraps the default_divider layout. That layout has no child views to look up, so the binding
 * holds only the root. inflate creates the view, and bind wraps any non-null view as it is, with
 * no cast on its type.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class DefaultDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DefaultDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.default_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultDividerBinding bind(@NonNull View rootView) {
    // Null is the only input rejected. Because the root is kept as a plain View, a view of any
    // class is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DefaultDividerBinding(rootView);
  }
}
