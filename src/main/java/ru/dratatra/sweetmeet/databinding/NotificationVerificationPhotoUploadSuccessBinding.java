/*
 * Wraps the notification_verification_photo_upload_success layout, whose LinearLayout root exposes
 * no child views, so binding needs no id lookups. inflate creates the view and passes it to bind,
 * which only checks the root for null and casts it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class NotificationVerificationPhotoUploadSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NotificationVerificationPhotoUploadSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVerificationPhotoUploadSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVerificationPhotoUploadSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_verification_photo_upload_success, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVerificationPhotoUploadSuccessBinding bind(@NonNull View rootView) {
    // Rejects a null root at run time even though the parameter is marked NonNull; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new NotificationVerificationPhotoUploadSuccessBinding((LinearLayout) rootView);
  }
}
