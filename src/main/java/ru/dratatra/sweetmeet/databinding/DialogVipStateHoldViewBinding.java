/*
 * Exposes five child views of the dialog_vip_state_hold_view layout through final typed fields.
 * inflate builds the view tree, adds it to a parent only on request, and passes the root to bind.
 * bind looks each child up by ID in turn and returns a binding only when all five exist. Otherwise
 * it throws, naming the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogVipStateHoldViewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind stores it after casting it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView vipStatusBtn;

  @NonNull
  public final TextView vipStatusState;

  @NonNull
  public final LinearLayout vipStatusWarning;

  @NonNull
  public final TextView vipStatusWarningHoldTime;

  private DialogVipStateHoldViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView vipStatusBtn, @NonNull TextView vipStatusState,
      @NonNull LinearLayout vipStatusWarning, @NonNull TextView vipStatusWarningHoldTime) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusState = vipStatusState;
    this.vipStatusWarning = vipStatusWarning;
    this.vipStatusWarningHoldTime = vipStatusWarningHoldTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipStateHoldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipStateHoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.dialog_vip_state_hold_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipStateHoldViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // A null result means no view with this ID under rootView, and the break skips every later
      // lookup.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.vip_status_btn;
      TextView vipStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBtn == null) {
        break missingId;
      }

      id = R.id.vip_status_state;
      TextView vipStatusState = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusState == null) {
        break missingId;
      }

      id = R.id.vip_status_warning;
      // The view found under this ID must be a LinearLayout; a view of another type fails the
      // assignment with ClassCastException instead of reaching the missing-view throw.
      LinearLayout vipStatusWarning = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarning == null) {
        break missingId;
      }

      id = R.id.vip_status_warning_hold_time;
      TextView vipStatusWarningHoldTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningHoldTime == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the root view itself must be a RelativeLayout for
      // the cast to hold.
      return new DialogVipStateHoldViewBinding((RelativeLayout) rootView, closeBtn, vipStatusBtn,
          vipStatusState, vipStatusWarning, vipStatusWarningHoldTime);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
