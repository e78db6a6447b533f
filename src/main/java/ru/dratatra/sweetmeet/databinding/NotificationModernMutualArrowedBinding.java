/*
 * Wraps the arrowed mutual notification layout, whose root RelativeLayout is exposed twice: as
 * getRoot and as localNotificationRoot. It also binds a SimpleDraweeView avatar, a description
 * TextView and a redirect ImageView. The inflate overloads load the layout and call bind. bind
 * casts the root first, then looks up the three children in order and throws on the first one it
 * cannot find. The texted mutual variant binds the same IDs, except that its redirect view is a
 * TextView.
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

public final class NotificationModernMutualArrowedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as localNotificationRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind takes this from the root by a cast rather than a lookup, so it can never be the ID
   * reported as missing.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationMutualAvatarImageView;

  @NonNull
  public final TextView notificationMutualDescriptionTextView;

  /**
   * Declared as ImageView, so a view of another type under this ID makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ImageView notificationMutualRedirectView;

  private NotificationModernMutualArrowedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationMutualAvatarImageView,
      @NonNull TextView notificationMutualDescriptionTextView,
      @NonNull ImageView notificationMutualRedirectView) {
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
  public static NotificationModernMutualArrowedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernMutualArrowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below performs the attach, so the root
    // is added once when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_modern_mutual_arrowed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernMutualArrowedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing ID is checked.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // Lookups go avatar, description, redirect; if both description and redirect are absent, id
      // holds the description ID at the break and that is the one reported.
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
      ImageView notificationMutualRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualRedirectView == null) {
        break missingId;
      }

      // Reached only when the three lookups all returned views; the root is passed both as
      // rootView and as localNotificationRoot.
      return new NotificationModernMutualArrowedBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationMutualAvatarImageView,
          notificationMutualDescriptionTextView, notificationMutualRedirectView);
    }
    // id names the lookup that failed; getResourceName expands it to the package:type/entry form
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
