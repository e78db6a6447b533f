/*
 * Turns the notification action popup layout into typed view references. inflate builds the tree
 * from the layout resource and passes its root to bind, which resolves nine children by ID and
 * hands them, with the root, to the private constructor. An instance exists only when every lookup
 * succeeds, so none of its fields is null; otherwise bind throws.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewNewMessageNotificationActionPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final CardView cvMainAvatar;

  @NonNull
  public final CardView cvSecondaryAvatar;

  @NonNull
  public final ImageView ivMainAvatar;

  @NonNull
  public final ImageView ivSecondaryAvatar;

  @NonNull
  public final ImageView ivTypeAvatar;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvMain;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ViewNewMessageNotificationActionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button btnAction, @NonNull CardView cvMainAvatar,
      @NonNull CardView cvSecondaryAvatar, @NonNull ImageView ivMainAvatar,
      @NonNull ImageView ivSecondaryAvatar, @NonNull ImageView ivTypeAvatar,
      @NonNull TextView tvCounter, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAction = btnAction;
    this.cvMainAvatar = cvMainAvatar;
    this.cvSecondaryAvatar = cvSecondaryAvatar;
    this.ivMainAvatar = ivMainAvatar;
    this.ivSecondaryAvatar = ivSecondaryAvatar;
    this.ivTypeAvatar = ivTypeAvatar;
    this.tvCounter = tvCounter;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewMessageNotificationActionPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewMessageNotificationActionPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout's own root rather than the parent; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.view_new_message_notification_action_popup, parent, false);
    // A true flag with a null parent fails at parent.addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewNewMessageNotificationActionPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID that
    // failed; the only normal exit is the return inside.
    missingId: {
      id = R.id.barrier;
      // Lookups run in field order and stop at the first null, so if btnAction and tvMain are both
      // absent, only btnAction is named.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cvMainAvatar;
      CardView cvMainAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvMainAvatar == null) {
        break missingId;
      }

      id = R.id.cvSecondaryAvatar;
      CardView cvSecondaryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvSecondaryAvatar == null) {
        break missingId;
      }

      id = R.id.ivMainAvatar;
      ImageView ivMainAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMainAvatar == null) {
        break missingId;
      }

      id = R.id.ivSecondaryAvatar;
      ImageView ivSecondaryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryAvatar == null) {
        break missingId;
      }

      id = R.id.ivTypeAvatar;
      ImageView ivTypeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeAvatar == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups pass.
      return new ViewNewMessageNotificationActionPopupBinding((ConstraintLayout) rootView, barrier,
          btnAction, cvMainAvatar, cvSecondaryAvatar, ivMainAvatar, ivSecondaryAvatar, ivTypeAvatar,
          tvCounter, tvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
