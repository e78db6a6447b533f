/*
 * Binds a layout that exposes no child views, so the binding carries only its RelativeLayout root.
 * inflate creates the view, optionally adds it to a parent, and calls bind, which just checks and
 * casts the root.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class ViewModernConversaionsSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewModernConversaionsSearchNoResultBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernConversaionsSearchNoResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernConversaionsSearchNoResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the layout's own root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_modern_conversaions_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernConversaionsSearchNoResultBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Without this check, a null would pass the cast and
    // yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewModernConversaionsSearchNoResultBinding((RelativeLayout) rootView);
  }
}
