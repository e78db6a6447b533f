/*
 * Wraps the list_item_sympathy_to_open layout, a ConstraintLayout root with two ImageViews and a
 * TextView, in one object with typed fields. The inflate overloads create the view tree and pass
 * its root to bind. bind finds btnOpen, btnText and icLock in that order and returns a binding
 * only if all three are present.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemSympathyToOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView icLock;

  private ListItemSympathyToOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnOpen, @NonNull TextView btnText, @NonNull ImageView icLock) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnText = btnText;
    this.icLock = icLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSympathyToOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSympathyToOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent. The view is attached
    // only if attachToParent asks for it.
    View root = inflater.inflate(R.layout.list_item_sympathy_to_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSympathyToOpenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block at once. For example, a missing btnText means
    // icLock is never looked up, and the message names btnText.
    missingId: {
      id = R.id.btnOpen;
      ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.icLock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      return new ListItemSympathyToOpenBinding((ConstraintLayout) rootView, btnOpen, btnText,
          icLock);
    }
    // The exception carries the full resource name of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
