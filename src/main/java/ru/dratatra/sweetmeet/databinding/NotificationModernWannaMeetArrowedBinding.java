/*
 * Turns the notification_modern_wanna_meet_arrowed layout into typed view references. Both inflate
 * overloads build the root view and pass it to bind, which looks up the avatar, description and
 * redirect children by id, in that order. If all three exist, the private constructor stores them
 * in final fields. Otherwise bind throws, naming the first id it could not find.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NotificationModernWannaMeetArrowedBinding implements ViewBinding {
  /**
   * Holds the same object as localNotificationRoot, because bind casts the one root view and
   * passes it for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationWannaMeetAvatarImageView;

  @NonNull
  public final TextView notificationWannaMeetDescriptionTextView;

  @NonNull
  public final ImageView notificationWannaMeetRedirectView;

  private NotificationModernWannaMeetArrowedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationWannaMeetAvatarImageView,
      @NonNull TextView notificationWannaMeetDescriptionTextView,
      @NonNull ImageView notificationWannaMeetRedirectView) {
    this.rootView = rootView;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationWannaMeetAvatarImageView = notificationWannaMeetAvatarImageView;
    this.notificationWannaMeetDescriptionTextView = notificationWannaMeetDescriptionTextView;
    this.notificationWannaMeetRedirectView = notificationWannaMeetRedirectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationModernWannaMeetArrowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernWannaMeetArrowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A non-null parent still supplies
    // layout params for the root's layout attributes, and attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.notification_modern_wanna_meet_arrowed, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException, so
    // this combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernWannaMeetArrowedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // looked up.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      id = R.id.notification_wanna_meet_avatar_image_view;
      SimpleDraweeView notificationWannaMeetAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_wanna_meet_description_text_view;
      TextView notificationWannaMeetDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notification_wanna_meet_redirect_view;
      ImageView notificationWannaMeetRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetRedirectView == null) {
        break missingId;
      }

      return new NotificationModernWannaMeetArrowedBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationWannaMeetAvatarImageView,
          notificationWannaMeetDescriptionTextView, notificationWannaMeetRedirectView);
    }
    // id still holds the value assigned just before the break, which is the id that was not found.
    // For example, with the avatar found but no description, the message ends with the resource
    // name in the form package:id/notification_wanna_meet_description_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
