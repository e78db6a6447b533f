/*
 * Wraps a RelativeLayout-rooted layout and exposes its single button, btnNext, as a field. inflate
 * builds the tree and calls bind, which returns an instance if the button is found and otherwise
 * throws, naming its id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewRegisterSecondaryControllsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Private; bind is the only caller, and it passes a button that has already been found.
   */
  private ViewRegisterSecondaryControllsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegisterSecondaryControllsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegisterSecondaryControllsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_register_secondary_controlls, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegisterSecondaryControllsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Uses the same btn_next id as the main-controls binding, so bind only checks the root type
      // and that one id.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewRegisterSecondaryControllsBinding((RelativeLayout) rootView, btnNext);
    }
    // Converts the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
