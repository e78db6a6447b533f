/*
 * Binds the notification_test_b layout, a RelativeLayout root with a Button, three ImageViews
 * (avatar, background and icon) and a description TextView. inflate creates the root and calls
 * bind. bind finds the five children in field order and passes them to the private constructor, or
 * throws naming the first missing id. The root is cast only when the binding is built.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class NotificationTestBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  private NotificationTestBBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBG, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivAvatar = ivAvatar;
    this.ivBG = ivBG;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTestBBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view, since no parent is given and the flag is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTestBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_test_b, parent, false);
    if (attachToParent) {
      // A null parent with a true flag throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTestBBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Checked between ivAvatar and ivIcon. If both ivBG and ivIcon are absent, the message names
      // ivBG, because the lookup stops at the first failure.
      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found. A root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new NotificationTestBBinding((RelativeLayout) rootView, btn, ivAvatar, ivBG, ivIcon,
          tvDescription);
    }
    // Converts the numeric id to its full resource name so that the exception text identifies the
    // view, in the form package:id/tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
