/*
 * Wraps a layout that is a single TextView, so the root and debugText are the same object. bind
 * only null-checks and casts the root. No child lookup happens, so the missing-id error used by
 * the other bindings cannot arise here.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class ViewUserDebugInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView debugText;

  private ViewUserDebugInfoBinding(@NonNull TextView rootView, @NonNull TextView debugText) {
    this.rootView = rootView;
    this.debugText = debugText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true the parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.view_user_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDebugInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself rather than a child. A root of any other type makes this
    // cast throw ClassCastException.
    TextView debugText = (TextView) rootView;

    return new ViewUserDebugInfoBinding((TextView) rootView, debugText);
  }
}
