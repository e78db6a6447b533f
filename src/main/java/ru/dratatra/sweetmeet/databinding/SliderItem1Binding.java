/*
 * Wraps the slider_item_1 layout so callers get its root RelativeLayout and its one text child as
 * a typed field instead of searching by id. Both inflate overloads end in bind, which resolves the
 * child once and either builds the immutable holder or throws, naming the missing id.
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

public final class SliderItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authSliderText;

  private SliderItem1Binding(@NonNull RelativeLayout rootView, @NonNull TextView authSliderText) {
    this.rootView = rootView;
    this.authSliderText = authSliderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches afterwards with addView, so the parent only shapes layout
    // params; attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.slider_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItem1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      id = R.id.auth_slider_text;
      TextView authSliderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authSliderText == null) {
        break missingId;
      }

      return new SliderItem1Binding((RelativeLayout) rootView, authSliderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
