/*
 * Binds the notification_verification_photo_upload_error layout: a ConstraintLayout root with an
 * icon ImageView and a retry Button. inflate creates the view tree, adds it to a parent if asked,
 * and passes it to bind. bind finds icon and then retry_btn, and fails on the first one that is
 * missing. The resulting object holds the root and both children for the caller.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class NotificationVerificationPhotoUploadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button retryBtn;

  private NotificationVerificationPhotoUploadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull Button retryBtn) {
    this.rootView = rootView;
    this.icon = icon;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVerificationPhotoUploadErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVerificationPhotoUploadErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The view is added to it below, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_verification_photo_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVerificationPhotoUploadErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If icon is found but retry_btn is not, id is R.id.retry_btn when the block breaks, so the
    // error names retry_btn.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires a ConstraintLayout root.
      return new NotificationVerificationPhotoUploadErrorBinding((ConstraintLayout) rootView, icon,
          retryBtn);
    }
    // The resource name comes from rootView's resources, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
