/*
 * Holds typed views of the texted new-message notification layout: the root RelativeLayout, also
 * exposed as localNotificationRoot, a SimpleDraweeView avatar, and three TextViews for the
 * redirect, the user's message and the user's name. Both inflate overloads load the layout and
 * pass the root to bind. bind casts the root and then looks up the children in a fixed order,
 * stopping at the first missing one to throw an exception that names it. This matches the arrowed
 * new-message binding, except that here the redirect view is a TextView.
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

public final class NotificationModernNewMessageTextedBinding implements ViewBinding {
  /**
   * getRoot returns this; localNotificationRoot points to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set by casting the root rather than by an ID lookup, so it is never the ID reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationNewMessageAvatarImageView;

  /**
   * Typed as TextView, unlike the arrowed variant's ImageView; any other view type under this ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView notificationNewMessageRedirectView;

  @NonNull
  public final TextView notificationNewMessageUserMessageTextView;

  @NonNull
  public final TextView notificationNewMessageUserNameTextView;

  private NotificationModernNewMessageTextedBinding(@NonNull RelativeLayout rootView,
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
  public static NotificationModernNewMessageTextedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernNewMessageTextedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does that when attachToParent is
    // set, so the root is added once.
    View root = inflater.inflate(R.layout.notification_modern_new_message_texted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernNewMessageTextedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // before child IDs are checked.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // Lookup order is avatar, redirect, message, name; with only the name view missing, all
      // three earlier checks pass and id ends as notification_new_message_user_name_text_view.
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

      // All four lookups succeeded; the same root object serves as both rootView and
      // localNotificationRoot.
      return new NotificationModernNewMessageTextedBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationNewMessageAvatarImageView,
          notificationNewMessageRedirectView, notificationNewMessageUserMessageTextView,
          notificationNewMessageUserNameTextView);
    }
    // id is the ID whose lookup returned null; getResourceName turns it into package:type/entry
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
