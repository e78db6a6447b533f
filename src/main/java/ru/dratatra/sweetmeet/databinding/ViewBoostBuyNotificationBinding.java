/*
 * Binds R.layout.view_boost_buy_notification, a RelativeLayout root with three required children:
 * a RelativeLayout, a plain View and a Fresco SimpleDraweeView. The root itself is exposed a
 * second time as notificationRoot. inflate delegates to bind, which resolves the three children by
 * id and then constructs the holder.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ViewBoostBuyNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avaContainer;

  @NonNull
  public final View boostAttentionAvatarBackgroundView;

  @NonNull
  public final SimpleDraweeView notificationAvatar;

  /**
   * Same object as rootView; bind takes it from the root without a lookup, so it can never be the
   * reported missing view.
   */
  @NonNull
  public final RelativeLayout notificationRoot;

  private ViewBoostBuyNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avaContainer, @NonNull View boostAttentionAvatarBackgroundView,
      @NonNull SimpleDraweeView notificationAvatar, @NonNull RelativeLayout notificationRoot) {
    this.rootView = rootView;
    this.avaContainer = avaContainer;
    this.boostAttentionAvatarBackgroundView = boostAttentionAvatarBackgroundView;
    this.notificationAvatar = notificationAvatar;
    this.notificationRoot = notificationRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBoostBuyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the view is added to parent afterwards only when attachToParent
   * is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static ViewBoostBuyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_boost_buy_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only three ids are searched. If avaContainer is missing, the block breaks with id set to
   * ava_container and the later lookups are skipped.
   */
  @NonNull
  public static ViewBoostBuyNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ava_container;
      RelativeLayout avaContainer = ViewBindings.findChildViewById(rootView, id);
      if (avaContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_avatar_background_view;
      View boostAttentionAvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.notification_avatar;
      SimpleDraweeView notificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (notificationAvatar == null) {
        break missingId;
      }

      // Taken from rootView directly because findChildViewById looks only among the root's
      // descendants and would not return the root itself.
      RelativeLayout notificationRoot = (RelativeLayout) rootView;

      return new ViewBoostBuyNotificationBinding((RelativeLayout) rootView, avaContainer,
          boostAttentionAvatarBackgroundView, notificationAvatar, notificationRoot);
    }
    // id still holds the id whose lookup failed, so the message names the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
