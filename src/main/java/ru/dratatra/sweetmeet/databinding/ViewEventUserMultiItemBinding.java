/*
 * Wraps the view_event_user_multi_item layout, giving typed access to its badge text, its grid and
 * its title under a RelativeLayout root. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up the three children in a fixed order and throws on the first one
 * missing. getRoot returns that root.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewEventUserMultiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eventUserBadgeView;

  @NonNull
  public final GridLayout eventUserGridlayout;

  @NonNull
  public final TextView eventUserTitle;

  /**
   * Only bind calls this, so the three view fields are set once and are never null.
   */
  private ViewEventUserMultiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eventUserBadgeView, @NonNull GridLayout eventUserGridlayout,
      @NonNull TextView eventUserTitle) {
    this.rootView = rootView;
    this.eventUserBadgeView = eventUserBadgeView;
    this.eventUserGridlayout = eventUserGridlayout;
    this.eventUserTitle = eventUserTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUserMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUserMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root, not the parent, is returned for
    // bind; attachToParent then adds it with addView.
    View root = inflater.inflate(R.layout.view_event_user_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUserMultiItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in declaration order, so if several views are absent only the first is
    // reported.
    missingId: {
      id = R.id.event_user_badge_view;
      TextView eventUserBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (eventUserBadgeView == null) {
        break missingId;
      }

      id = R.id.event_user_gridlayout;
      GridLayout eventUserGridlayout = ViewBindings.findChildViewById(rootView, id);
      if (eventUserGridlayout == null) {
        break missingId;
      }

      id = R.id.event_user_title;
      TextView eventUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventUserTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout.
      return new ViewEventUserMultiItemBinding((RelativeLayout) rootView, eventUserBadgeView,
          eventUserGridlayout, eventUserTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
