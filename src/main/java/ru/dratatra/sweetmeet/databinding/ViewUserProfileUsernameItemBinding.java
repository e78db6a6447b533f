/*
 * Binds the view_user_profile_username_item layout: a RelativeLayout root plus six required
 * children (three ImageViews, two TextViews and a LinearLayout), each exposed as a public final
 * field. inflate creates the tree, optionally attaches it, and passes it to bind, which looks the
 * six children up one at a time in a fixed order. The first missing child ends the search and is
 * reported in a NullPointerException. The binding is constructed only when all six are found, so
 * every field of a returned binding is non-null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileUsernameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final ImageView userProfileOnlineView;

  @NonNull
  public final TextView userProfileSubtitleView;

  @NonNull
  public final TextView userProfileUsernameView;

  @NonNull
  public final ImageView userProfileVipView;

  @NonNull
  public final LinearLayout usernameContainer;

  private ViewUserProfileUsernameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVerify, @NonNull ImageView userProfileOnlineView,
      @NonNull TextView userProfileSubtitleView, @NonNull TextView userProfileUsernameView,
      @NonNull ImageView userProfileVipView, @NonNull LinearLayout usernameContainer) {
    this.rootView = rootView;
    this.ivVerify = ivVerify;
    this.userProfileOnlineView = userProfileOnlineView;
    this.userProfileSubtitleView = userProfileSubtitleView;
    this.userProfileUsernameView = userProfileUsernameView;
    this.userProfileVipView = userProfileVipView;
    this.usernameContainer = usernameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileUsernameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters have no container to resolve
    // against. Use the three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileUsernameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_username_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileUsernameItemBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if ivVerify is found but user_profile_online_view is not, id still holds
    // R.id.user_profile_online_view when the break runs. The message names that ID, and the four
    // later lookups are never tried.
    missingId: {
      id = R.id.ivVerify;
      // findChildViewById returns its result typed by the assignment. A view with this ID but of
      // another class therefore fails with ClassCastException here instead of reaching the
      // missing-ID path.
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.user_profile_online_view;
      ImageView userProfileOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileOnlineView == null) {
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

      return new ViewUserProfileUsernameItemBinding((RelativeLayout) rootView, ivVerify,
          userProfileOnlineView, userProfileSubtitleView, userProfileUsernameView,
          userProfileVipView, usernameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
