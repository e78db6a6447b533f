/*
 * Wraps the nav_drawer layout, whose FrameLayout root is the only view it exposes. bind looks
 * nothing up by id; it casts the root and stores it both as rootView and as navDrawerRoot, so the
 * two always refer to the same view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class NavDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout navDrawerRoot;

  private NavDrawerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout navDrawerRoot) {
    this.rootView = rootView;
    this.navDrawerRoot = navDrawerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the root stays detached unless attachToParent adds it
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; a non-null root that is not a FrameLayout fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout navDrawerRoot = (FrameLayout) rootView;

    return new NavDrawerBinding((FrameLayout) rootView, navDrawerRoot);
  }
}
