/*
 * Binds the tracker stat item layout, a LinearLayout root with two TextViews, to typed fields.
 * inflate builds the tree and bind resolves the children by ID before the private constructor
 * stores them. The public root field and getRoot return the same view object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewOneItemTrackerStatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView item;

  /**
   * Same object as rootView: bind casts the inflated root itself into this field, so it gives
   * public access to the root without calling getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView timestamp;

  private ViewOneItemTrackerStatBinding(@NonNull LinearLayout rootView, @NonNull TextView item,
      @NonNull LinearLayout root, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.item = item;
    this.root = root;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneItemTrackerStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneItemTrackerStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_one_item_tracker_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneItemTrackerStatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here, after item is found but before timestamp is
      // checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as root.
      return new ViewOneItemTrackerStatBinding((LinearLayout) rootView, item, root, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
