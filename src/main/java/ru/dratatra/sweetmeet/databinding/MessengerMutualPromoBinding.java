/*
 * Binds the messenger_mutual_promo layout, whose root is a ConstraintLayout, to typed fields for
 * an avatar, a redirect text, a name and a body text. inflate inflates the layout, optionally
 * attaches it, and calls bind. bind takes the root as localNotificationRoot, then looks up the
 * four children in turn and throws naming the first one missing. Only when all four are found does
 * it build the binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class MessengerMutualPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, assigned in bind, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationMutualAvatarImageView;

  @NonNull
  public final TextView notificationMutualRedirectView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText;

  /**
   * The constructor is private, so bind is the only caller, and it passes the root twice: once as
   * rootView and once as localNotificationRoot.
   */
  private MessengerMutualPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationMutualAvatarImageView,
      @NonNull TextView notificationMutualRedirectView, @NonNull TextView tvName,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationMutualAvatarImageView = notificationMutualAvatarImageView;
    this.notificationMutualRedirectView = notificationMutualRedirectView;
    this.tvName = tvName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerMutualPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerMutualPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that suit that
    // container. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.messenger_mutual_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessengerMutualPromoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any child is searched.
      ConstraintLayout localNotificationRoot = (ConstraintLayout) rootView;

      // The four lookups run avatar, redirect, name, then text, and the first one missing stops
      // the block. For example, if tv_name is absent, tv_text is never looked up.
      id = R.id.notification_mutual_avatar_image_view;
      SimpleDraweeView notificationMutualAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_redirect_view;
      TextView notificationMutualRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualRedirectView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new MessengerMutualPromoBinding((ConstraintLayout) rootView, localNotificationRoot,
          notificationMutualAvatarImageView, notificationMutualRedirectView, tvName, tvText);
    }
    // getResourceName converts the id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
