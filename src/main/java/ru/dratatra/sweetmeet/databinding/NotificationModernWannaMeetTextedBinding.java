/*
 * Binds the notification_modern_wanna_meet_texted layout with the same three child ids and the
 * same lookup order as the arrowed variant, but here the redirect id must resolve to a TextView.
 * inflate builds the root and calls bind. bind either returns a binding holding all four views or
 * throws for the first missing id, so a returned instance never has a null field.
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

public final class NotificationModernWannaMeetTextedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationWannaMeetAvatarImageView;

  @NonNull
  public final TextView notificationWannaMeetDescriptionTextView;

  /**
   * A TextView here, so the layout must declare this id on a TextView or a subclass of it. The
   * lookup below assigns the result to this type.
   */
  @NonNull
  public final TextView notificationWannaMeetRedirectView;

  private NotificationModernWannaMeetTextedBinding(@NonNull RelativeLayout rootView,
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
  public static NotificationModernWannaMeetTextedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernWannaMeetTextedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_modern_wanna_meet_texted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernWannaMeetTextedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    // Each break comes after an assignment to id, and the first statement that can break assigns
    // id before it. Java therefore sees id as definitely assigned after the block.
    missingId: {
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      id = R.id.notification_wanna_meet_avatar_image_view;
      // The generic lookup casts to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of taking the break.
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

      // rootView is cast again here, but it is the same object as localNotificationRoot from the
      // cast above.
      return new NotificationModernWannaMeetTextedBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationWannaMeetAvatarImageView,
          notificationWannaMeetDescriptionTextView, notificationWannaMeetRedirectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name that getResourceName
    // returned for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
