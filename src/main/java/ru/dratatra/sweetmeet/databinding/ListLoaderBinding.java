/*
 * Wraps the list_loader layout, whose root is a FrameLayout with no bound child views, so the
 * binding only exposes that root through getRoot. inflate produces the view and bind casts it.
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

public final class ListLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when asked to attach, the addView below does it, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoaderBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so an explicit null test on the argument is the
    // only check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ListLoaderBinding((FrameLayout) rootView);
  }
}
