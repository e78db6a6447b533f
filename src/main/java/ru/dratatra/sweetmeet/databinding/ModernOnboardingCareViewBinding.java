/*
 * Binds the views of the modern_onboarding_care_view resource to typed fields. inflate inflates
 * the layout and passes the root to bind, which finds five required children by id in order and
 * throws with the resource name of the first one missing. The root must be a LinearLayout, and it
 * doubles as onboardingStartContainer, so that field and getRoot return the same object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ModernOnboardingCareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button careActionBtn;

  @NonNull
  public final TextView careTitle;

  @NonNull
  public final LinearLayout caresContainer;

  @NonNull
  public final RelativeLayout headerToolbarContainer;

  @NonNull
  public final ImageView manifestCloseBtn;

  /**
   * Holds the root view itself, not a child found by lookup.
   */
  @NonNull
  public final LinearLayout onboardingStartContainer;

  /**
   * Private, so bind is the only builder and each field is non-null once an instance exists.
   */
  private ModernOnboardingCareViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button careActionBtn, @NonNull TextView careTitle,
      @NonNull LinearLayout caresContainer, @NonNull RelativeLayout headerToolbarContainer,
      @NonNull ImageView manifestCloseBtn, @NonNull LinearLayout onboardingStartContainer) {
    this.rootView = rootView;
    this.careActionBtn = careActionBtn;
    this.careTitle = careTitle;
    this.caresContainer = caresContainer;
    this.headerToolbarContainer = headerToolbarContainer;
    this.manifestCloseBtn = manifestCloseBtn;
    this.onboardingStartContainer = onboardingStartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernOnboardingCareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernOnboardingCareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modern_onboarding_care_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null or this line throws
      // NullPointerException. The root is added before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernOnboardingCareViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the absent view for the message
      // below.
      id = R.id.care_action_btn;
      Button careActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (careActionBtn == null) {
        break missingId;
      }

      id = R.id.care_title;
      TextView careTitle = ViewBindings.findChildViewById(rootView, id);
      if (careTitle == null) {
        break missingId;
      }

      id = R.id.cares_container;
      LinearLayout caresContainer = ViewBindings.findChildViewById(rootView, id);
      if (caresContainer == null) {
        break missingId;
      }

      id = R.id.header_toolbar_container;
      RelativeLayout headerToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbarContainer == null) {
        break missingId;
      }

      id = R.id.manifest_close_btn;
      ImageView manifestCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (manifestCloseBtn == null) {
        break missingId;
      }

      // The root is the view with this id, so it is reused directly instead of searched for. This
      // cast runs only after all five lookups pass, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout onboardingStartContainer = (LinearLayout) rootView;

      return new ModernOnboardingCareViewBinding((LinearLayout) rootView, careActionBtn, careTitle,
          caresContainer, headerToolbarContainer, manifestCloseBtn, onboardingStartContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking manifest_close_btn passes the first four lookups and fails here,
    // with that id's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
