/*
 * Binds the username item layout: a RelativeLayout root with three ImageViews (verify, online and
 * VIP), two TextViews for username and subtitle, and a LinearLayout container. inflate builds the
 * tree and passes it to bind, which looks up all six children in turn. bind either creates the
 * holder or throws naming the first one missing. All references are final, so a holder always
 * belongs to the one tree it was bound to.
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

public final class ViewPersonalAssistantUserProfileUsernameItemBinding implements ViewBinding {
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

  /**
   * Private; instances come only from bind, once each of the six lookups has returned a non-null
   * view.
   */
  private ViewPersonalAssistantUserProfileUsernameItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewPersonalAssistantUserProfileUsernameItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; layout params on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileUsernameItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the item, not parent, is the root passed to bind. The addView
    // below attaches instead and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_username_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileUsernameItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in constructor-argument order and stop at the first null, so the message names
    // only the earliest missing view. If ivVerify and username_container are both absent, id is
    // R.id.ivVerify when the block is left.
    missingId: {
      id = R.id.ivVerify;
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

      // A non-RelativeLayout root makes this cast throw ClassCastException.
      return new ViewPersonalAssistantUserProfileUsernameItemBinding((RelativeLayout) rootView,
          ivVerify, userProfileOnlineView, userProfileSubtitleView, userProfileUsernameView,
          userProfileVipView, usernameContainer);
    }
    // Runs only after a break; getResourceName turns the int ID into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
