/*
 * Holds the views of the texted mutual notification layout: the root RelativeLayout, also exposed
 * as localNotificationRoot, a SimpleDraweeView avatar, and description and redirect TextViews.
 * inflate loads the layout and passes the root to bind. bind casts the root, then finds each child
 * by ID in a fixed order and throws as soon as one is missing. The IDs match the arrowed mutual
 * binding; the difference is that its redirect view is an ImageView rather than a TextView.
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

public final class NotificationModernMutualTextedBinding implements ViewBinding {
  /**
   * getRoot hands this back; localNotificationRoot refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind sets this by casting the root, not by lookup, so it never causes a missing-ID error.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationMutualAvatarImageView;

  @NonNull
  public final TextView notificationMutualDescriptionTextView;

  /**
   * Typed as TextView; a view of another type under this ID makes bind throw ClassCastException
   * when it assigns it.
   */
  @NonNull
  public final TextView notificationMutualRedirectView;

  private NotificationModernMutualTextedBinding(@NonNull RelativeLayout rootView,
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
  public static NotificationModernMutualTextedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernMutualTextedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; attaching is done by the addView
    // below, so a true attachToParent adds the root exactly once.
    View root = inflater.inflate(R.layout.notification_modern_mutual_texted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernMutualTextedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // Cast first: a root that is not a RelativeLayout throws ClassCastException before any child
      // ID is checked.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // Order is avatar, description, redirect; for example, with the avatar missing the chain
      // stops at once and notification_mutual_avatar_image_view is the ID reported.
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

      // Runs only when every lookup returned a view; the root is passed as both rootView and
      // localNotificationRoot.
      return new NotificationModernMutualTextedBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationMutualAvatarImageView,
          notificationMutualDescriptionTextView, notificationMutualRedirectView);
    }
    // id still holds the ID of the lookup that came back null; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
