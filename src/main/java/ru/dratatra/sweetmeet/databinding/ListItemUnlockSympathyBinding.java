/*
 * Wraps the list_item_unlock_sympathy layout in one object: a ConstraintLayout root holding an
 * image view, two TextViews and a plain View placeholder. inflate creates the tree and passes it
 * to bind. bind finds the four children in a fixed order, takes the root itself as wrapper, and
 * returns the binding, or throws naming the first id that was not found.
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

public final class ListItemUnlockSympathyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView username;

  /**
   * Typed as plain View because the lookup needs only a View; any widget with that id satisfies
   * it.
   */
  @NonNull
  public final View usernamePlaceholder;

  /**
   * wrapper is the root itself, set from the same cast as rootView, so wrapper and getRoot() are
   * one object.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private ListItemUnlockSympathyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView city, @NonNull TextView username,
      @NonNull View usernamePlaceholder, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.city = city;
    this.username = username;
    this.usernamePlaceholder = usernamePlaceholder;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUnlockSympathyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUnlockSympathyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root. parent is used only for
    // layout params, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.list_item_unlock_sympathy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUnlockSympathyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run avatar, city, username, then username_placeholder. With only city missing, the
    // search stops there, and the message names city.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_placeholder;
      View usernamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (usernamePlaceholder == null) {
        break missingId;
      }

      // The cast runs only after all four children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new ListItemUnlockSympathyBinding((ConstraintLayout) rootView, avatar, city, username,
          usernamePlaceholder, wrapper);
    }
    // id keeps the value of the lookup that failed, and getResourceName turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
