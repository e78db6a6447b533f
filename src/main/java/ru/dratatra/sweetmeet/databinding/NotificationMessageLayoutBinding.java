/*
 * Binds the standard message notification layout to typed fields for its avatar image, title text
 * and sub text. The IDs and field types are the same as in the big variant; only the layout
 * resource being inflated differs. Inflation always goes through bind, which either returns a
 * holder with every field non-null or throws. The exception names the first ID that could not be
 * found.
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

public final class NotificationMessageLayoutBinding implements ViewBinding {
  /**
   * The layout root and the value getRoot returns; all three child fields were found by searching
   * from it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationAvatar;

  @NonNull
  public final TextView notificationSub;

  @NonNull
  public final TextView notificationTitle;

  private NotificationMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationAvatar, @NonNull TextView notificationSub,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationAvatar = notificationAvatar;
    this.notificationSub = notificationSub;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated standalone: it gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose: parent only shapes the layout params, and the
    // addView below does the attaching when the flag is set.
    View root = inflater.inflate(R.layout.notification_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMessageLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // Checks go avatar, sub, title; the first null breaks out, so the reported ID is the
      // earliest missing one in that order.
      id = R.id.notification_avatar;
      ImageView notificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notificationAvatar == null) {
        break missingId;
      }

      id = R.id.notification_sub;
      TextView notificationSub = ViewBindings.findChildViewById(rootView, id);
      if (notificationSub == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // All lookups succeeded; a root that is not a RelativeLayout makes this cast throw
      // ClassCastException instead.
      return new NotificationMessageLayoutBinding((RelativeLayout) rootView, notificationAvatar,
          notificationSub, notificationTitle);
    }
    // At this point id holds the failed ID, e.g. notification_avatar when the avatar is absent,
    // and it is turned into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
