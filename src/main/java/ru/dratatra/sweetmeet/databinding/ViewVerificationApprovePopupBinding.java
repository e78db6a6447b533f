/*
 * Binds the view_verification_approve_popup layout: a RelativeLayout root with the ImageView
 * verification_approve_close and the TextViews verification_approve_subtitle and
 * verification_approve_title. Either inflate overload ends in bind. bind checks close, subtitle
 * and title in that order and returns the binding only if all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewVerificationApprovePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView verificationApproveClose;

  @NonNull
  public final TextView verificationApproveSubtitle;

  @NonNull
  public final TextView verificationApproveTitle;

  private ViewVerificationApprovePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView verificationApproveClose,
      @NonNull TextView verificationApproveSubtitle, @NonNull TextView verificationApproveTitle) {
    this.rootView = rootView;
    this.verificationApproveClose = verificationApproveClose;
    this.verificationApproveSubtitle = verificationApproveSubtitle;
    this.verificationApproveTitle = verificationApproveTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationApprovePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false. The root's own layout parameters
    // therefore get no container to resolve against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerificationApprovePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is attached afterwards with
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_verification_approve_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerificationApprovePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verification_approve_close;
      ImageView verificationApproveClose = ViewBindings.findChildViewById(rootView, id);
      if (verificationApproveClose == null) {
        break missingId;
      }

      id = R.id.verification_approve_subtitle;
      TextView verificationApproveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationApproveSubtitle == null) {
        break missingId;
      }

      id = R.id.verification_approve_title;
      TextView verificationApproveTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationApproveTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded, so every public field is non-null. The root
      // cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewVerificationApprovePopupBinding((RelativeLayout) rootView,
          verificationApproveClose, verificationApproveSubtitle, verificationApproveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
