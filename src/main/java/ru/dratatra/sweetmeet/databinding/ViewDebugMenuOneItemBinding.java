/*
 * Binds the debug menu item layout, a ConstraintLayout root with two required TextViews, desc and
 * title. inflate passes the inflated root to bind. bind looks up both children and throws with the
 * missing view's resource name if either is absent.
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

import ru.dratatra.sweetmeet.R;

public final class ViewDebugMenuOneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  /**
   * Receives the same ConstraintLayout twice, as rootView and as root.
   */
  private ViewDebugMenuOneItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugMenuOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugMenuOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; if attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.view_debug_menu_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugMenuOneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // root is the root view itself, cast instead of looked up, so it can never be missing; the
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewDebugMenuOneItemBinding((ConstraintLayout) rootView, desc, root, title);
    }
    // Lookups stop at the first failure, so if desc is missing, title is never searched and the
    // message names desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
