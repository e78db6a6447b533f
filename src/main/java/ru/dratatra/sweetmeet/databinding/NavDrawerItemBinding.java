/*
 * Wraps the nav_drawer_item layout, exposing its icon, two notification text views and title as
 * final fields under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * looks up the four children in order and constructs the binding only when all are found.
 * Otherwise it throws a NullPointerException whose message names the first absent id.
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

import ru.dratatra.sweetmeet.R;

public final class NavDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView notifications;

  @NonNull
  public final TextView notificationsNew;

  @NonNull
  public final TextView title;

  private NavDrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView notifications, @NonNull TextView notificationsNew,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.notifications = notifications;
    this.notificationsNew = notificationsNew;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Example: if icon and notifications are found but notifications_new is not, the block is left
    // with id equal to R.id.notifications_new, title is never looked up, and the message names
    // notifications_new.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notifications;
      TextView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.notifications_new;
      TextView notificationsNew = ViewBindings.findChildViewById(rootView, id);
      if (notificationsNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root means bind must be given a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NavDrawerItemBinding((RelativeLayout) rootView, icon, notifications,
          notificationsNew, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
