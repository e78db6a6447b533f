/*
 * Binds the editable selector row: a RelativeLayout root with two containers, two radio buttons
 * and an edit field. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the five children in declaration order and stops at the first absent one. The fields
 * are fixed for the life of the binding, and callers reach the row itself through getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemModernOnboardingSelectorEditableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etItem;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final RelativeLayout radioContainer;

  @NonNull
  public final RadioButton rbInputItem;

  @NonNull
  public final RadioButton rbItem;

  private ItemModernOnboardingSelectorEditableBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etItem, @NonNull RelativeLayout inputContainer,
      @NonNull RelativeLayout radioContainer, @NonNull RadioButton rbInputItem,
      @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.etItem = etItem;
    this.inputContainer = inputContainer;
    this.radioContainer = radioContainer;
    this.rbInputItem = rbInputItem;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModernOnboardingSelectorEditableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModernOnboardingSelectorEditableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater does not attach. The parent still lends
    // layout params, and addView below handles attachment when it is requested.
    View root = inflater.inflate(R.layout.item_modern_onboarding_selector_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModernOnboardingSelectorEditableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order matches the field order, and it decides which id gets reported when
      // several children are missing.
      id = R.id.etItem;
      EditText etItem = ViewBindings.findChildViewById(rootView, id);
      if (etItem == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.radioContainer;
      RelativeLayout radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.rbInputItem;
      RadioButton rbInputItem = ViewBindings.findChildViewById(rootView, id);
      if (rbInputItem == null) {
        break missingId;
      }

      id = R.id.rbItem;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      return new ItemModernOnboardingSelectorEditableBinding((RelativeLayout) rootView, etItem,
          inputContainer, radioContainer, rbInputItem, rbItem);
    }
    // For example, with etItem and inputContainer present but radioContainer and rbItem absent, id
    // is R.id.radioContainer, and rbInputItem and rbItem are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
