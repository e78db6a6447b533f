/*
 * Wraps the slider_item_2 layout, handing callers its root RelativeLayout and its text child as
 * typed fields. Inflation always goes through bind, which looks up auth_slider_text once and
 * either returns the holder or throws with the missing id's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class SliderItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authSliderText;

  private SliderItem2Binding(@NonNull RelativeLayout rootView, @NonNull TextView authSliderText) {
    this.rootView = rootView;
    this.authSliderText = authSliderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The attach step is a separate addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.slider_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItem2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      id = R.id.auth_slider_text;
      TextView authSliderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authSliderText == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's RelativeLayout root; any other
      // root type throws ClassCastException here.
      return new SliderItem2Binding((RelativeLayout) rootView, authSliderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
