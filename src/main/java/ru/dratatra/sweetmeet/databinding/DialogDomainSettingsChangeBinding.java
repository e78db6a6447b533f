/*
 * Binds the four child views of dialog_domain_settings_change, under a ConstraintLayout root, to
 * final fields. Both inflate overloads end in bind, which looks up applyBtn, closeView, declineBtn
 * and descView in that order. It throws NullPointerException naming the first id that finds
 * nothing, so only a full set reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogDomainSettingsChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * applyBtn and declineBtn are both Button and closeView is an ImageView. bind's typed locals
   * throw ClassCastException if the layout puts another class at these ids.
   */
  @NonNull
  public final Button applyBtn;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final Button declineBtn;

  @NonNull
  public final TextView descView;

  private DialogDomainSettingsChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyBtn, @NonNull ImageView closeView, @NonNull Button declineBtn,
      @NonNull TextView descView) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.closeView = closeView;
    this.declineBtn = declineBtn;
    this.descView = descView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDomainSettingsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDomainSettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ConstraintLayout root itself, which bind
    // casts. The parent only supplies LayoutParams, and attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_domain_settings_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDomainSettingsChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // Order decides the report: if applyBtn and descView are both absent, the message names
      // applyBtn.
      id = R.id.applyBtn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.declineBtn;
      Button declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.descView;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogDomainSettingsChangeBinding((ConstraintLayout) rootView, applyBtn,
          closeView, declineBtn, descView);
    }
    // For example, a missing descView gives the message "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/descView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
