/*
 * Holds typed references to the avatar image and the title and sub text views of the big message
 * notification layout, so callers reach them without looking up IDs themselves. Either inflate
 * overload loads the layout resource and hands its root to bind. bind looks up each child, throws
 * an exception naming the first ID it cannot find, and otherwise builds the holder. bind can also
 * wrap a root that was inflated elsewhere, provided that root is a RelativeLayout.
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

public final class NotificationMessageLayoutBigBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind found each child field below
   * by searching from this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationAvatar;

  @NonNull
  public final TextView notificationSub;

  @NonNull
  public final TextView notificationTitle;

  private NotificationMessageLayoutBigBinding(@NonNull RelativeLayout rootView,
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
  public static NotificationMessageLayoutBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMessageLayoutBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the addView below, and only happens when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_message_layout_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMessageLayoutBigBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent the error names the first one:
      // with both notification_sub and notification_title gone, id still holds notification_sub at
      // the break.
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

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new NotificationMessageLayoutBigBinding((RelativeLayout) rootView, notificationAvatar,
          notificationSub, notificationTitle);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
