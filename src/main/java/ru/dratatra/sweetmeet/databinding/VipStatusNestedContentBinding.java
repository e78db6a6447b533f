/*
 * Binds the vip_status_nested_content layout, whose root is a ScrollView, to ten descendant views:
 * FrameLayout step number containers, plain View step dividers and one description text view. bind
 * resolves them in alphabetical order of their field names and stops at the first one not found.
 * Otherwise it passes all of them, with the cast root, to the private constructor. inflate builds
 * the hierarchy from the layout resource and always goes through bind, so every instance has all
 * fields filled.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class VipStatusNestedContentBinding implements ViewBinding {
  /**
   * The root is typed ScrollView, so callers get it from getRoot without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id. The FrameLayout and
   * TextView fields instead fail with ClassCastException if their id sits on a different view
   * class.
   */
  @NonNull
  public final View vipStatusFirstStepDivider;

  @NonNull
  public final FrameLayout vipStatusFirstStepNumberContainer;

  @NonNull
  public final FrameLayout vipStatusFourthStepNumberContainer;

  @NonNull
  public final View vipStatusNewStepDivider;

  @NonNull
  public final FrameLayout vipStatusNewStepNumberContainer;

  @NonNull
  public final TextView vipStatusSecondStepDescriptionTextView;

  @NonNull
  public final View vipStatusSecondStepDivider;

  @NonNull
  public final FrameLayout vipStatusSecondStepNumberContainer;

  @NonNull
  public final View vipStatusThirdStepDivider;

  @NonNull
  public final FrameLayout vipStatusThirdStepNumberContainer;

  /**
   * Takes the children in the same order bind finds them; only bind calls it.
   */
  private VipStatusNestedContentBinding(@NonNull ScrollView rootView,
      @NonNull View vipStatusFirstStepDivider,
      @NonNull FrameLayout vipStatusFirstStepNumberContainer,
      @NonNull FrameLayout vipStatusFourthStepNumberContainer,
      @NonNull View vipStatusNewStepDivider,
      @NonNull FrameLayout vipStatusNewStepNumberContainer,
      @NonNull TextView vipStatusSecondStepDescriptionTextView,
      @NonNull View vipStatusSecondStepDivider,
      @NonNull FrameLayout vipStatusSecondStepNumberContainer,
      @NonNull View vipStatusThirdStepDivider,
      @NonNull FrameLayout vipStatusThirdStepNumberContainer) {
    this.rootView = rootView;
    this.vipStatusFirstStepDivider = vipStatusFirstStepDivider;
    this.vipStatusFirstStepNumberContainer = vipStatusFirstStepNumberContainer;
    this.vipStatusFourthStepNumberContainer = vipStatusFourthStepNumberContainer;
    this.vipStatusNewStepDivider = vipStatusNewStepDivider;
    this.vipStatusNewStepNumberContainer = vipStatusNewStepNumberContainer;
    this.vipStatusSecondStepDescriptionTextView = vipStatusSecondStepDescriptionTextView;
    this.vipStatusSecondStepDivider = vipStatusSecondStepDivider;
    this.vipStatusSecondStepNumberContainer = vipStatusSecondStepNumberContainer;
    this.vipStatusThirdStepDivider = vipStatusThirdStepDivider;
    this.vipStatusThirdStepNumberContainer = vipStatusThirdStepNumberContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStatusNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the ScrollView is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStatusNestedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the parent only informs layout params, and the
    // explicit addView below is the single place the root gets attached.
    View root = inflater.inflate(R.layout.vip_status_nested_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStatusNestedContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id into id before searching, so after a break id names exactly the
    // child that failed, and later children are never searched. With both new_step ids missing,
    // the message reports vip_status_new_step_divider because it is checked before the number
    // container.
    missingId: {
      id = R.id.vip_status_first_step_divider;
      View vipStatusFirstStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFirstStepDivider == null) {
        break missingId;
      }

      id = R.id.vip_status_first_step_number_container;
      FrameLayout vipStatusFirstStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFirstStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_fourth_step_number_container;
      FrameLayout vipStatusFourthStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFourthStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_new_step_divider;
      View vipStatusNewStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusNewStepDivider == null) {
        break missingId;
      }

      id = R.id.vip_status_new_step_number_container;
      FrameLayout vipStatusNewStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusNewStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_second_step_description_text_view;
      TextView vipStatusSecondStepDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusSecondStepDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.vip_status_second_step_divider;
      View vipStatusSecondStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusSecondStepDivider == null) {
        break missingId;
      }

      id = R.id.vip_status_second_step_number_container;
      FrameLayout vipStatusSecondStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusSecondStepNumberContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_third_step_divider;
      View vipStatusThirdStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusThirdStepDivider == null) {
        break missingId;
      }

      id = R.id.vip_status_third_step_number_container;
      FrameLayout vipStatusThirdStepNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusThirdStepNumberContainer == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, only after all ten lookups
      // have succeeded.
      return new VipStatusNestedContentBinding((ScrollView) rootView, vipStatusFirstStepDivider,
          vipStatusFirstStepNumberContainer, vipStatusFourthStepNumberContainer,
          vipStatusNewStepDivider, vipStatusNewStepNumberContainer,
          vipStatusSecondStepDescriptionTextView, vipStatusSecondStepDivider,
          vipStatusSecondStepNumberContainer, vipStatusThirdStepDivider,
          vipStatusThirdStepNumberContainer);
    }
    // getResourceName gives the package:type/entry form, and the NullPointerException carries it
    // so the missing view can be identified from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
