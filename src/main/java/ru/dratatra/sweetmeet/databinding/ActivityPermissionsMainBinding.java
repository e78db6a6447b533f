/*
 * Binds the activity_permissions_main layout. Its root FrameLayout also serves as the content
 * field, so bind does no child lookups and cannot fail on a missing id.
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

public final class ActivityPermissionsMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityPermissionsMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissions_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsMainBinding bind(@NonNull View rootView) {
    // Needed because nothing else touches rootView: without it, a null root would pass both casts
    // and yield an instance with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView are one object; a root of any other type throws ClassCastException.
    FrameLayout content = (FrameLayout) rootView;

    return new ActivityPermissionsMainBinding((FrameLayout) rootView, content);
  }
}
