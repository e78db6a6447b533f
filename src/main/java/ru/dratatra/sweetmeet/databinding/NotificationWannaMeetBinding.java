/*
 * Binds the notification_wanna_meet layout: a RelativeLayout root with an avatar SimpleDraweeView,
 * a description TextView and a redirect TextView. inflate builds the layout and hands it to bind.
 * bind looks up the three child ids in order and throws, naming the first one it cannot find.
 * localNotificationRoot is never looked up; it is the root view itself, so it and getRoot return
 * the same object.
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

public final class NotificationWannaMeetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationWannaMeetAvatarImageView;

  @NonNull
  public final TextView notificationWannaMeetDescriptionTextView;

  @NonNull
  public final TextView notificationWannaMeetRedirectView;

  private NotificationWannaMeetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationWannaMeetAvatarImageView,
      @NonNull TextView notificationWannaMeetDescriptionTextView,
      @NonNull TextView notificationWannaMeetRedirectView) {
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
  public static NotificationWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies layout params only. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_wanna_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWannaMeetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing id can be reported.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;
      id = R.id.notification_wanna_meet_avatar_image_view;
      // For example, if the avatar is present but the description text view is missing, id ends as
      // R.id.notification_wanna_meet_description_text_view, and that name goes into the error.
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
      TextView notificationWannaMeetRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationWannaMeetRedirectView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as localNotificationRoot.
      return new NotificationWannaMeetBinding((RelativeLayout) rootView, localNotificationRoot,
          notificationWannaMeetAvatarImageView, notificationWannaMeetDescriptionTextView,
          notificationWannaMeetRedirectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
