/*
 * Inflates or wraps the view_want_chat_loading_one_item layout, whose binding holds only the
 * RelativeLayout root with no child references. inflate delegates to bind, and bind checks only
 * that the root is non-null and a RelativeLayout.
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

public final class ViewWantChatLoadingOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewWantChatLoadingOneItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWantChatLoadingOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWantChatLoadingOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.view_want_chat_loading_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWantChatLoadingOneItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only failure check on the input besides the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new ViewWantChatLoadingOneItemBinding((RelativeLayout) rootView);
  }
}
