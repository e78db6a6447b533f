/*
 * Wraps the view tree of layout notification_filter_view, whose root is a RelativeLayout. It holds
 * an icon ImageView and two TextViews, with the root itself exposed a second time as
 * localNotificationRoot. inflate builds the tree and passes it to bind, which looks up the three
 * children by id and constructs the instance only after all are found. A missing child ends
 * binding with a NullPointerException naming its resource id.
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

public final class NotificationFilterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child view; bind fills it by casting the root, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final TextView notificationFilterDesc;

  @NonNull
  public final TextView notificationFilterTitle;

  private NotificationFilterViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout localNotificationRoot, @NonNull TextView notificationFilterDesc,
      @NonNull TextView notificationFilterTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationFilterDesc = notificationFilterDesc;
    this.notificationFilterTitle = notificationFilterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time. parent only provides layout params, and attaching is
    // done by the addView call that follows.
    View root = inflater.inflate(R.layout.notification_filter_view, parent, false);
    // parent must be non-null if attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFilterViewBinding bind(@NonNull View rootView) {
    // Names the lookup in progress so the exception can report the child that was missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken from the root rather than searched by id, so this step has no null check and cannot
      // trigger the exception. It does throw ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      id = R.id.notification_filter_desc;
      TextView notificationFilterDesc = ViewBindings.findChildViewById(rootView, id);
      if (notificationFilterDesc == null) {
        break missingId;
      }

      id = R.id.notification_filter_title;
      TextView notificationFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationFilterTitle == null) {
        break missingId;
      }

      return new NotificationFilterViewBinding((RelativeLayout) rootView, icon,
          localNotificationRoot, notificationFilterDesc, notificationFilterTitle);
    }
    // Only a break reaches this point. For example, if notification_filter_title is absent, id
    // holds its value, and getResourceName supplies the full name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
