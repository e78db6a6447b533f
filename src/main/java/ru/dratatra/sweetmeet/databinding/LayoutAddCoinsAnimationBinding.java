/*
 * Binds a layout that exposes only its LinearLayout root and no child views. Callers use inflate
 * or bind and then reach the tree through getRoot.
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

public final class LayoutAddCoinsAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAddCoinsAnimationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCoinsAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCoinsAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_coins_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCoinsAnimationBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check and the cast below are bind's only checks; a
    // non-LinearLayout root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAddCoinsAnimationBinding((LinearLayout) rootView);
  }
}
