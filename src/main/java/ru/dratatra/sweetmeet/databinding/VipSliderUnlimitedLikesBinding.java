/*
 * Wraps the vip_slider_unlimited_likes layout, whose only bound view is its LinearLayout root;
 * inflate builds the hierarchy and passes it to bind, which checks it for null and casts it.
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

public final class VipSliderUnlimitedLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VipSliderUnlimitedLikesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSliderUnlimitedLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSliderUnlimitedLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means a null parent is accepted unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vip_slider_unlimited_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSliderUnlimitedLikesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up; a root that is not a LinearLayout fails here with ClassCastException.
    return new VipSliderUnlimitedLikesBinding((LinearLayout) rootView);
  }
}
