/*
 * Binds the notification_mutual layout, a RelativeLayout root with an avatar SimpleDraweeView and
 * two TextViews for the description and the redirect. Callers either inflate, which creates the
 * root and optionally adds it to a parent, or pass an existing root straight to bind. bind checks
 * the children in a fixed order and builds the binding only when every one is present.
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

public final class NotificationMutualBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself rather than a child, so it is never looked up by id and cannot
   * trigger the missing-view exception.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationMutualAvatarImageView;

  @NonNull
  public final TextView notificationMutualDescriptionTextView;

  @NonNull
  public final TextView notificationMutualRedirectView;

  private NotificationMutualBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationMutualAvatarImageView,
      @NonNull TextView notificationMutualDescriptionTextView,
      @NonNull TextView notificationMutualRedirectView) {
    this.rootView = rootView;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationMutualAvatarImageView = notificationMutualAvatarImageView;
    this.notificationMutualDescriptionTextView = notificationMutualDescriptionTextView;
    this.notificationMutualRedirectView = notificationMutualRedirectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching is kept separate so that bind
    // runs on the root whether or not it is added.
    View root = inflater.inflate(R.layout.notification_mutual, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent. Otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMutualBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // The checks stop at the first absent view, so when several are missing only the earliest is
      // reported. For example, with all three absent the message names
      // notification_mutual_avatar_image_view.
      id = R.id.notification_mutual_avatar_image_view;
      SimpleDraweeView notificationMutualAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_description_text_view;
      TextView notificationMutualDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_redirect_view;
      TextView notificationMutualRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualRedirectView == null) {
        break missingId;
      }

      return new NotificationMutualBinding((RelativeLayout) rootView, localNotificationRoot,
          notificationMutualAvatarImageView, notificationMutualDescriptionTextView,
          notificationMutualRedirectView);
    }
    // Looking up the name can itself throw Resources.NotFoundException if the id is not a valid
    // resource in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
