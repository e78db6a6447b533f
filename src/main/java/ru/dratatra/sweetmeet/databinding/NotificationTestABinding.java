/*
 * Binds the notification_test_a layout: a RelativeLayout root with a Button, two ImageViews and
 * two TextViews, but no field for the root beyond getRoot. inflate creates the root and calls
 * bind. bind resolves the five children in field order and either constructs the binding or throws
 * for the first missing id.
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

public final class NotificationTestABinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private NotificationTestABinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTestABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTestABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the returned view is the layout's root itself, and attaching happens only
    // in the branch below.
    View root = inflater.inflate(R.layout.notification_test_a, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTestABinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      // Unlike bindings that keep a root field, this bind does not cast the root up front. Child
      // lookups run first, so missing children are reported before a wrong root type is noticed.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after every child was found. A root of
      // another type with all five children present throws ClassCastException at this line.
      return new NotificationTestABinding((RelativeLayout) rootView, btn, ivAvatar, ivIcon,
          tvDescription, tvTitle);
    }
    // id holds whichever of btn, ivAvatar, ivIcon, tvDescription or tvTitle was last assigned
    // before the break. For example, a missing ivIcon yields a name ending in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
