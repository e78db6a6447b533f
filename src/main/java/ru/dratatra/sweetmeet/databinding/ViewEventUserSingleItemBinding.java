/*
 * Wraps the view_event_user_single_item layout, which holds an action button, a rounded avatar, a
 * badge, a description, an online marker, a time and a username under a RelativeLayout root. Both
 * inflate overloads inflate the layout without having the inflater attach it, then pass the root
 * to bind. bind resolves the seven children in a fixed sequence. It either returns a binding
 * holding them all or throws, naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewEventUserSingleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button eventUserActionBtn;

  @NonNull
  public final RoundedImageView eventUserAvatar;

  @NonNull
  public final TextView eventUserBadgeView;

  @NonNull
  public final TextView eventUserDesc;

  /**
   * Declared as plain View, so bind accepts a view of any type for this id.
   */
  @NonNull
  public final View eventUserOnlineView;

  @NonNull
  public final TextView eventUserTime;

  @NonNull
  public final TextView eventUserUsername;

  /**
   * Reached only from bind, so every value passed here is non-null.
   */
  private ViewEventUserSingleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button eventUserActionBtn, @NonNull RoundedImageView eventUserAvatar,
      @NonNull TextView eventUserBadgeView, @NonNull TextView eventUserDesc,
      @NonNull View eventUserOnlineView, @NonNull TextView eventUserTime,
      @NonNull TextView eventUserUsername) {
    this.rootView = rootView;
    this.eventUserActionBtn = eventUserActionBtn;
    this.eventUserAvatar = eventUserAvatar;
    this.eventUserBadgeView = eventUserBadgeView;
    this.eventUserDesc = eventUserDesc;
    this.eventUserOnlineView = eventUserOnlineView;
    this.eventUserTime = eventUserTime;
    this.eventUserUsername = eventUserUsername;
  }

  /**
   * Returns the same root that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUserSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUserSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params but still return the layout
    // root. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_event_user_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUserSingleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow field order, so if both the badge and time views were missing, id would
    // name the badge view, because its check comes first.
    missingId: {
      id = R.id.event_user_action_btn;
      Button eventUserActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventUserActionBtn == null) {
        break missingId;
      }

      id = R.id.event_user_avatar;
      RoundedImageView eventUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (eventUserAvatar == null) {
        break missingId;
      }

      id = R.id.event_user_badge_view;
      TextView eventUserBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserBadgeView == null) {
        break missingId;
      }

      id = R.id.event_user_desc;
      TextView eventUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventUserDesc == null) {
        break missingId;
      }

      id = R.id.event_user_online_view;
      View eventUserOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOnlineView == null) {
        break missingId;
      }

      id = R.id.event_user_time;
      TextView eventUserTime = ViewBindings.findChildViewById(rootView, id);
      if (eventUserTime == null) {
        break missingId;
      }

      id = R.id.event_user_username;
      TextView eventUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (eventUserUsername == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewEventUserSingleItemBinding((RelativeLayout) rootView, eventUserActionBtn,
          eventUserAvatar, eventUserBadgeView, eventUserDesc, eventUserOnlineView, eventUserTime,
          eventUserUsername);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
