/*
 * Binds the notification_new_message layout, whose RelativeLayout root holds an avatar
 * SimpleDraweeView and three TextViews: a redirect view, a user message and a user name. Both
 * inflate overloads end in bind. bind resolves the four children in a fixed order and hands them,
 * with the root, to the private constructor. A missing child stops the lookup and produces an
 * exception that names its id. The resulting binding is a holder of final references with no
 * behavior of its own.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NotificationNewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationNewMessageAvatarImageView;

  @NonNull
  public final TextView notificationNewMessageRedirectView;

  @NonNull
  public final TextView notificationNewMessageUserMessageTextView;

  @NonNull
  public final TextView notificationNewMessageUserNameTextView;

  /**
   * Private, so bind is the only way to create an instance. Every reference passed in has already
   * been checked as non-null there.
   */
  private NotificationNewMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationNewMessageAvatarImageView,
      @NonNull TextView notificationNewMessageRedirectView,
      @NonNull TextView notificationNewMessageUserMessageTextView,
      @NonNull TextView notificationNewMessageUserNameTextView) {
    this.rootView = rootView;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationNewMessageAvatarImageView = notificationNewMessageAvatarImageView;
    this.notificationNewMessageRedirectView = notificationNewMessageRedirectView;
    this.notificationNewMessageUserMessageTextView = notificationNewMessageUserMessageTextView;
    this.notificationNewMessageUserNameTextView = notificationNewMessageUserNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view comes back unattached and bind is still
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.notification_new_message, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. A null parent with a true flag throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationNewMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // Lookups run avatar, redirect, user message, then user name. For example, if only the user
      // name view is absent, the first three succeed, id ends as
      // notification_new_message_user_name_text_view, and that id is the one reported.
      id = R.id.notification_new_message_avatar_image_view;
      SimpleDraweeView notificationNewMessageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_redirect_view;
      TextView notificationNewMessageRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageRedirectView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_user_message_text_view;
      TextView notificationNewMessageUserMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageUserMessageTextView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_user_name_text_view;
      TextView notificationNewMessageUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageUserNameTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view, so the constructor never receives a
      // null child.
      return new NotificationNewMessageBinding((RelativeLayout) rootView, localNotificationRoot,
          notificationNewMessageAvatarImageView, notificationNewMessageRedirectView,
          notificationNewMessageUserMessageTextView, notificationNewMessageUserNameTextView);
    }
    // The resource name is resolved only on failure, so a successful bind does no resource-name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
