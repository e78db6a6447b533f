/*
 * Binds the onboarding string-input row, pairing an edit field with a title text view under a
 * RelativeLayout root. inflate produces the tree, and bind checks both children before building
 * the binding, throwing for the first one not found.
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

public final class ItemModernOnboardingStringInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final TextView tvTitle;

  private ItemModernOnboardingStringInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etTextInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etTextInput = etTextInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModernOnboardingStringInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModernOnboardingStringInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_modern_onboarding_string_input, parent, false);
    // Attachment happens only here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModernOnboardingStringInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etTextInput;
      EditText etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      // Reached only if etTextInput was found; otherwise id still names R.id.etTextInput.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is not checked until this cast, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ItemModernOnboardingStringInputBinding((RelativeLayout) rootView, etTextInput,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
