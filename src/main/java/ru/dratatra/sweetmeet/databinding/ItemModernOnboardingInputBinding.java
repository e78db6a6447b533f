/*
 * Wraps the inflated onboarding text-input row and exposes its edit field, inner container and
 * title as final fields. Both inflate overloads end in bind. bind looks up each required child in
 * a fixed order and builds the instance only when all of them are found. Otherwise it throws with
 * the name of the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemModernOnboardingInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final TextView title;

  private ItemModernOnboardingInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTextInput, @NonNull RelativeLayout rlInput, @NonNull TextView title) {
    this.rootView = rootView;
    this.etTextInput = etTextInput;
    this.rlInput = rlInput;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModernOnboardingInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModernOnboardingInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent only supplies layout params, and attachment
    // happens just below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_modern_onboarding_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModernOnboardingInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etTextInput;
      EditText etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.rlInput;
      RelativeLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A root that is not a RelativeLayout
      // therefore fails with ClassCastException, not with the missing-view error.
      return new ItemModernOnboardingInputBinding((RelativeLayout) rootView, etTextInput, rlInput,
          title);
    }
    // For example, if etTextInput is found but rlInput is not, id still holds R.id.rlInput here
    // and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
