/*
 * Wraps the slider_item_3 layout, exposing its root RelativeLayout and its text child as fields.
 * Callers either inflate through this class or pass an already inflated root to bind. Binding
 * succeeds only when auth_slider_text is found beneath that root; otherwise it throws.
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

public final class SliderItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authSliderText;

  private SliderItem3Binding(@NonNull RelativeLayout rootView, @NonNull TextView authSliderText) {
    this.rootView = rootView;
    this.authSliderText = authSliderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while not attaching lets the parent's layout params apply
    // before any later addView.
    View root = inflater.inflate(R.layout.slider_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItem3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      id = R.id.auth_slider_text;
      TextView authSliderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authSliderText == null) {
        break missingId;
      }

      return new SliderItem3Binding((RelativeLayout) rootView, authSliderText);
    }
    // getResourceName yields the full name, so the message reads like "Missing required view with
    // ID: ru.dratatra.sweetmeet:id/auth_slider_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
