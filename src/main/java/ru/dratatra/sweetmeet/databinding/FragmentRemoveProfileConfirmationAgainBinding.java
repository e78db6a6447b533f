/*
 * Wraps the fragment_remove_profile_confirmation_again layout, which has a RelativeLayout root, so
 * callers get its seven required children as final fields. Either inflate overload builds the tree
 * and passes it to bind. bind checks the ids in declaration order and turns the included divider
 * view into a DefaultSelectableDividerBinding. It calls the private constructor only after all
 * seven lookups succeed. The first absent id ends the lookups with a NullPointerException carrying
 * its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentRemoveProfileConfirmationAgainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout profileRemoveConfirmAgainActionViewContainer;

  @NonNull
  public final TextView profileRemoveConfirmAgainDayCountTextView;

  @NonNull
  public final TextView profileRemoveConfirmAgainGetVipStatusView;

  @NonNull
  public final FrameLayout profileRemoveConfirmAgainProgressView;

  @NonNull
  public final TextView profileRemoveConfirmAgainRemoveView;

  /**
   * Stores the nested divider binding built by bind, not the divider view itself.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileRemoveNextStepDivider;

  @NonNull
  public final LinearLayout vipRound;

  /**
   * Assigns without checks; bind is the only caller and has already confirmed that each reference
   * is non-null.
   */
  private FragmentRemoveProfileConfirmationAgainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout profileRemoveConfirmAgainActionViewContainer,
      @NonNull TextView profileRemoveConfirmAgainDayCountTextView,
      @NonNull TextView profileRemoveConfirmAgainGetVipStatusView,
      @NonNull FrameLayout profileRemoveConfirmAgainProgressView,
      @NonNull TextView profileRemoveConfirmAgainRemoveView,
      @NonNull DefaultSelectableDividerBinding profileRemoveNextStepDivider,
      @NonNull LinearLayout vipRound) {
    this.rootView = rootView;
    this.profileRemoveConfirmAgainActionViewContainer = profileRemoveConfirmAgainActionViewContainer;
    this.profileRemoveConfirmAgainDayCountTextView = profileRemoveConfirmAgainDayCountTextView;
    this.profileRemoveConfirmAgainGetVipStatusView = profileRemoveConfirmAgainGetVipStatusView;
    this.profileRemoveConfirmAgainProgressView = profileRemoveConfirmAgainProgressView;
    this.profileRemoveConfirmAgainRemoveView = profileRemoveConfirmAgainRemoveView;
    this.profileRemoveNextStepDivider = profileRemoveNextStepDivider;
    this.vipRound = vipRound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationAgainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root's layout_ attributes get no LayoutParams
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationAgainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated top view; with true the inflater would return parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_remove_profile_confirmation_again, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoveProfileConfirmationAgainBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss: if both the progress view and vipRound are absent, only
    // profile_remove_confirm_again_progress_view is reported.
    missingId: {
      id = R.id.profile_remove_confirm_again_action_view_container;
      FrameLayout profileRemoveConfirmAgainActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainActionViewContainer == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_day_count_text_view;
      TextView profileRemoveConfirmAgainDayCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainDayCountTextView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_get_vip_status_view;
      TextView profileRemoveConfirmAgainGetVipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainGetVipStatusView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_progress_view;
      FrameLayout profileRemoveConfirmAgainProgressView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainProgressView == null) {
        break missingId;
      }

      id = R.id.profile_remove_confirm_again_remove_view;
      TextView profileRemoveConfirmAgainRemoveView = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveConfirmAgainRemoveView == null) {
        break missingId;
      }

      id = R.id.profile_remove_next_step_divider;
      View profileRemoveNextStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveNextStepDivider == null) {
        break missingId;
      }
      // The divider was found as a plain View because only its nested binding is stored; an
      // exception from DefaultSelectableDividerBinding.bind leaves this method directly, skipping
      // the missing-id message.
      DefaultSelectableDividerBinding bindingProfileRemoveNextStepDivider = DefaultSelectableDividerBinding.bind(profileRemoveNextStepDivider);

      id = R.id.vipRound;
      LinearLayout vipRound = ViewBindings.findChildViewById(rootView, id);
      if (vipRound == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after every child lookup has succeeded, so a wrong root
      // type shows up as ClassCastException rather than as a missing id.
      return new FragmentRemoveProfileConfirmationAgainBinding((RelativeLayout) rootView,
          profileRemoveConfirmAgainActionViewContainer, profileRemoveConfirmAgainDayCountTextView,
          profileRemoveConfirmAgainGetVipStatusView, profileRemoveConfirmAgainProgressView,
          profileRemoveConfirmAgainRemoveView, bindingProfileRemoveNextStepDivider, vipRound);
    }
    // getResourceName turns the saved id into a package:type/entry name for the message, such as
    // one ending in id/vipRound; an id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
