/*
 * Wraps the view_event_user_multi_one_item layout, exposing a rounded avatar image, an online
 * marker view and two text views for the time and the username. Inflation goes through the
 * three-argument inflate into bind. bind finds the four children in order and throws a
 * NullPointerException naming the first missing id. Otherwise it returns a binding whose getRoot
 * is the RelativeLayout root.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewEventUserMultiOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView eventUserOneAvatar;

  /**
   * Typed only as View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View eventUserOneOnline;

  @NonNull
  public final TextView eventUserOneTime;

  @NonNull
  public final TextView eventUserOneUsername;

  /**
   * Private; bind is the only path that creates an instance.
   */
  private ViewEventUserMultiOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView eventUserOneAvatar, @NonNull View eventUserOneOnline,
      @NonNull TextView eventUserOneTime, @NonNull TextView eventUserOneUsername) {
    this.rootView = rootView;
    this.eventUserOneAvatar = eventUserOneAvatar;
    this.eventUserOneOnline = eventUserOneOnline;
    this.eventUserOneTime = eventUserOneTime;
    this.eventUserOneUsername = eventUserOneUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUserMultiOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUserMultiOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_event_user_multi_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUserMultiOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if the avatar and online view are present but the time view is missing, the block
    // exits with id set to event_user_one_time, and the username is never looked up.
    missingId: {
      id = R.id.event_user_one_avatar;
      RoundedImageView eventUserOneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneAvatar == null) {
        break missingId;
      }

      id = R.id.event_user_one_online;
      View eventUserOneOnline = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneOnline == null) {
        break missingId;
      }

      id = R.id.event_user_one_time;
      TextView eventUserOneTime = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneTime == null) {
        break missingId;
      }

      id = R.id.event_user_one_username;
      TextView eventUserOneUsername = ViewBindings.findChildViewById(rootView, id);
      if (eventUserOneUsername == null) {
        break missingId;
      }

      return new ViewEventUserMultiOneItemBinding((RelativeLayout) rootView, eventUserOneAvatar,
          eventUserOneOnline, eventUserOneTime, eventUserOneUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
