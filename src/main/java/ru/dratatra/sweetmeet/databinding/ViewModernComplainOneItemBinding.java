/*
 * Binds its own layout resource with the same shape as the answers item binding: a FrameLayout
 * root holding a RelativeLayout container and a TextView label, found by id. inflate builds the
 * view and delegates to bind. bind returns the binding only when both children exist and otherwise
 * throws with the missing id's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewModernComplainOneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnContainer;

  @NonNull
  public final TextView btnText;

  private ViewModernComplainOneItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnContainer, @NonNull TextView btnText) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernComplainOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernComplainOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root, which bind expects;
    // attachment, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.view_modern_complain_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernComplainOneItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // btn_container is checked first, so if both children are absent the exception reports
      // btn_container, not btn_text.
      id = R.id.btn_container;
      RelativeLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a FrameLayout.
      return new ViewModernComplainOneItemBinding((FrameLayout) rootView, btnContainer, btnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
