/*
 * Binds the custom_dialog_advertisment_id_premission_view layout: a RelativeLayout root holding
 * two buttons and two text views. inflate builds the tree and hands the root to bind. bind looks
 * up dialog_deny, dialog_desc, dialog_grant and dialog_title in that order and builds the binding
 * only if all four exist. The views are exposed as public final fields; this class sets no text or
 * listeners on them.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class CustomDialogAdvertismentIdPremissionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dialogDeny and dialogGrant have the same type, so swapping their IDs in the layout would pass
   * bind without any error and silently exchange the two buttons.
   */
  @NonNull
  public final Button dialogDeny;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final Button dialogGrant;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Stores views that bind has already checked. The parameter order must match the constructor
   * call at the end of bind.
   */
  private CustomDialogAdvertismentIdPremissionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogDeny, @NonNull TextView dialogDesc, @NonNull Button dialogGrant,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogDeny = dialogDeny;
    this.dialogDesc = dialogDesc;
    this.dialogGrant = dialogGrant;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogAdvertismentIdPremissionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogAdvertismentIdPremissionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards only on request, so the object bound is always
    // the dialog's RelativeLayout root.
    View root = inflater.inflate(R.layout.custom_dialog_advertisment_id_premission_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogAdvertismentIdPremissionViewBinding bind(@NonNull View rootView) {
    int id;
    // The first missing ID is left in id. Example: if only dialog_grant is absent, dialog_deny and
    // dialog_desc pass, dialog_title is never checked, and the message names dialog_grant.
    missingId: {
      id = R.id.dialog_deny;
      Button dialogDeny = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeny == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_grant;
      Button dialogGrant = ViewBindings.findChildViewById(rootView, id);
      if (dialogGrant == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // instead of the missing-view exception.
      return new CustomDialogAdvertismentIdPremissionViewBinding((RelativeLayout) rootView,
          dialogDeny, dialogDesc, dialogGrant, dialogTitle);
    }
    // Builds the exception text from the resource name of the ID that failed, not from its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
