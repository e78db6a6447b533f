/*
 * Wraps the ads label layout, whose RelativeLayout root is the only view it exposes; inflate
 * creates the layout and bind wraps the root.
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

public final class ViewAdsLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewAdsLabelBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ads_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdsLabelBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast. A non-null root that is
    // not a RelativeLayout throws ClassCastException instead, since no child lookup is done.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAdsLabelBinding((RelativeLayout) rootView);
  }
}
