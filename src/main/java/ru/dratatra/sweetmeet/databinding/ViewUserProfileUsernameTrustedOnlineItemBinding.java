/*
 * Binds the view_user_profile_username_trusted_online_item layout, whose root is a
 * ConstraintLayout, to its six required children. These use the same ivVerify, subtitle, username,
 * VIP and container IDs as the plain username item, with a TrustedOnlineView under
 * trusted_online_view in place of the online ImageView. inflate creates and optionally attaches
 * the tree. bind then resolves the children in a fixed order and either returns a binding with all
 * six non-null or throws a NullPointerException naming the first ID it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.TrustedOnlineView;

public final class ViewUserProfileUsernameTrustedOnlineItemBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ConstraintLayout, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final TrustedOnlineView trustedOnlineView;

  @NonNull
  public final TextView userProfileSubtitleView;

  @NonNull
  public final TextView userProfileUsernameView;

  @NonNull
  public final ImageView userProfileVipView;

  @NonNull
  public final LinearLayout usernameContainer;

  private ViewUserProfileUsernameTrustedOnlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVerify, @NonNull TrustedOnlineView trustedOnlineView,
      @NonNull TextView userProfileSubtitleView, @NonNull TextView userProfileUsernameView,
      @NonNull ImageView userProfileVipView, @NonNull LinearLayout usernameContainer) {
    this.rootView = rootView;
    this.ivVerify = ivVerify;
    this.trustedOnlineView = trustedOnlineView;
    this.userProfileSubtitleView = userProfileSubtitleView;
    this.userProfileUsernameView = userProfileUsernameView;
    this.userProfileVipView = userProfileVipView;
    this.usernameContainer = usernameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileUsernameTrustedOnlineItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileUsernameTrustedOnlineItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout parameters come from parent here; the inflater never attaches. When
    // attachToParent is true the root is added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_user_profile_username_trusted_online_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileUsernameTrustedOnlineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivVerify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.trusted_online_view;
      // The assignment fixes the lookup's result type to TrustedOnlineView, so a view of another
      // class under this ID throws ClassCastException instead of breaking out as missing.
      TrustedOnlineView trustedOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (trustedOnlineView == null) {
        break missingId;
      }

      id = R.id.user_profile_subtitle_view;
      TextView userProfileSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSubtitleView == null) {
        break missingId;
      }

      id = R.id.user_profile_username_view;
      TextView userProfileUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileUsernameView == null) {
        break missingId;
      }

      id = R.id.user_profile_vip_view;
      ImageView userProfileVipView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileVipView == null) {
        break missingId;
      }

      id = R.id.username_container;
      LinearLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root is cast to ConstraintLayout, and a
      // root of any other class fails here with ClassCastException.
      return new ViewUserProfileUsernameTrustedOnlineItemBinding((ConstraintLayout) rootView,
          ivVerify, trustedOnlineView, userProfileSubtitleView, userProfileUsernameView,
          userProfileVipView, usernameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
