/*
 * Wraps a controller layout whose root is a FrameLayout and that exposes no child views, so the
 * binding holds only the root. inflate inflates the layout and passes it to bind, which
 * null-checks and casts it.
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

public final class ViewSimpleExoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewSimpleExoPlayerControllerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleExoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleExoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params. A true flag with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_simple_exo_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleExoPlayerControllerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, so the only failures are a null root and a root that is
    // not a FrameLayout, which throws ClassCastException.
    return new ViewSimpleExoPlayerControllerBinding((FrameLayout) rootView);
  }
}
