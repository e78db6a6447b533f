/*
 * Binds the arrowed new-message notification layout: the root RelativeLayout, also exposed as
 * localNotificationRoot, a SimpleDraweeView avatar, a redirect ImageView, and text views for the
 * user's message and name. inflate loads the layout and passes the root to bind. bind casts the
 * root, then looks up four children in the order avatar, redirect, message, name. It throws on the
 * first absent ID, so a returned holder always has every field non-null. The texted new-message
 * binding uses the same IDs, except that its redirect view is a TextView.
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

public final class NotificationModernNewMessageArrowedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as localNotificationRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root by a cast, so unlike the four child fields it is never looked up by ID.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationNewMessageAvatarImageView;

  /**
   * An ImageView here, whereas the texted variant binds this ID as a TextView; a view of the wrong
   * type makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView notificationNewMessageRedirectView;

  /**
   * The field order here follows the constructor parameters, which bind fills in the order it
   * looks the views up.
   */
  @NonNull
  public final TextView notificationNewMessageUserMessageTextView;

  @NonNull
  public final TextView notificationNewMessageUserNameTextView;

  private NotificationModernNewMessageArrowedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationNewMessageAvatarImageView,
      @NonNull ImageView notificationNewMessageRedirectView,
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
  public static NotificationModernNewMessageArrowedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernNewMessageArrowedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; the addView below attaches, and only when
    // attachToParent is true, so the root is never added twice.
    View root = inflater.inflate(R.layout.notification_modern_new_message_arrowed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernNewMessageArrowedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // Cast before any lookup: a root of another type throws ClassCastException, and no
      // missing-ID message is produced.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // Four lookups follow; for example, if the redirect and name views are both absent, the
      // break comes at the redirect check and notification_new_message_redirect_view is reported.
      id = R.id.notification_new_message_avatar_image_view;
      SimpleDraweeView notificationNewMessageAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationNewMessageAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_new_message_redirect_view;
      ImageView notificationNewMessageRedirectView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only with all four views found; the root fills both the rootView and the
      // localNotificationRoot parameters.
      return new NotificationModernNewMessageArrowedBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationNewMessageAvatarImageView,
          notificationNewMessageRedirectView, notificationNewMessageUserMessageTextView,
          notificationNewMessageUserNameTextView);
    }
    // id holds the failed ID; getResourceName expands it to package:type/entry form, so the
    // message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
