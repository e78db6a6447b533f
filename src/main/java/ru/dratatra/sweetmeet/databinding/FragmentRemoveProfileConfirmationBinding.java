/*
 * Gives typed, non-null access to the views of the profile-removal confirmation layout: a radio
 * group with three radio buttons, a next-step text view, a progress frame and a nested divider
 * binding. Both inflate overloads expand the layout resource and hand its root to bind. bind finds
 * each required child by id, wraps the divider view in its own binding, and only then builds the
 * instance. An absent child stops construction with an exception naming that child's id, and the
 * fields never change afterwards.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentRemoveProfileConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton profileRemoveConfirmFirstItem;

  @NonNull
  public final RadioGroup profileRemoveConfirmItemsRadioGroup;

  @NonNull
  public final TextView profileRemoveConfirmNextStepView;

  @NonNull
  public final FrameLayout profileRemoveConfirmProgressView;

  @NonNull
  public final RadioButton profileRemoveConfirmSecondItem;

  @NonNull
  public final RadioButton profileRemoveConfirmThirdItem;

  /**
   * This field holds a binding for the divider's own subtree, not a view; bind builds it from the
   * view found under profile_remove_next_step_divider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileRemoveNextStepDivider;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded,
   * which is what lets the NonNull fields hold.
   */
  private FragmentRemoveProfileConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton profileRemoveConfirmFirstItem,
      @NonNull RadioGroup profileRemoveConfirmItemsRadioGroup,
      @NonNull TextView profileRemoveConfirmNextStepView,
      @NonNull FrameLayout profileRemoveConfirmProgressView,
      @NonNull RadioButton profileRemoveConfirmSecondItem,
      @NonNull RadioButton profileRemoveConfirmThirdItem,
      @NonNull DefaultSelectableDividerBinding profileRemoveNextStepDivider) {
    this.rootView = rootView;
    this.profileRemoveConfirmFirstItem = profileRemoveConfirmFirstItem;
    this.profileRemoveConfirmItemsRadioGroup = profileRemoveConfirmItemsRadioGroup;
    this.profileRemoveConfirmNextStepView = profileRemoveConfirmNextStepView;
    this.profileRemoveConfirmProgressView = profileRemoveConfirmProgressView;
    this.profileRemoveConfirmSecondItem = profileRemoveConfirmSecondItem;
    this.profileRemoveConfirmThirdItem = profileRemoveConfirmThirdItem;
    this.profileRemoveNextStepDivider = profileRemoveNextStepDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, because with true inflate returns the parent
    // instead of the layout root and bind would search the wrong view; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_remove_profile_confirmation, parent, false);
    // addView is called on parent without a check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    // Checks run in field order, so the first absent view here is the one reported; for example,
    // with both the second and third items missing the message names
    // profile_remove_confirm_second_item.
    missingId: {
      id = R.id.profile_remove_confirm_first_item;
      RadioButton profileRemoveConfirmFirstItem = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmFirstItem == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_items_radio_group;
      RadioGroup profileRemoveConfirmItemsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmItemsRadioGroup == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_next_step_view;
      TextView profileRemoveConfirmNextStepView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmNextStepView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_progress_view;
      FrameLayout profileRemoveConfirmProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmProgressView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_second_item;
      RadioButton profileRemoveConfirmSecondItem = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmSecondItem == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_third_item;
      RadioButton profileRemoveConfirmThirdItem = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmThirdItem == null) {
        break missingId;
      }

      id = R.id.profile_remove_next_step_divider;
      View profileRemoveNextStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveNextStepDivider == null) {
        break missingId;
      }
      // The divider is looked up as a plain View and handed to
      // DefaultSelectableDividerBinding.bind; anything that call throws reaches this method's
      // caller unchanged.
      DefaultSelectableDividerBinding binding_profileRemoveNextStepDivider = DefaultSelectableDividerBinding.bind(profileRemoveNextStepDivider);

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentRemoveProfileConfirmationBinding((RelativeLayout) rootView,
          profileRemoveConfirmFirstItem, profileRemoveConfirmItemsRadioGroup,
          profileRemoveConfirmNextStepView, profileRemoveConfirmProgressView,
          profileRemoveConfirmSecondItem, profileRemoveConfirmThirdItem,
          binding_profileRemoveNextStepDivider);
    }
    // This is reached only by a break, so id holds the lookup that failed. The local may share the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
