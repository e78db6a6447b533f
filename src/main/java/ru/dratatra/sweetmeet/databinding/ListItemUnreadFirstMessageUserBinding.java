/*
 * Wraps the list_item_unread_first_message_user layout, a ConstraintLayout root holding a Button,
 * a CardView, an ImageView and two TextViews, in one object with typed fields. The inflate
 * overloads create the tree and pass its root to bind. bind finds btn, cv, ivAvatar, tvAge and
 * tvName in that order and returns a binding only if all five are present. Otherwise it throws
 * naming the first id not found. Fields are final and set only through the private constructor
 * that bind calls.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemUnreadFirstMessageUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  private ListItemUnreadFirstMessageUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btn, @NonNull CardView cv, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAge, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btn = btn;
    this.cv = cv;
    this.ivAvatar = ivAvatar;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUnreadFirstMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUnreadFirstMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind needs.
    // With attachToParent true the root is added to parent afterwards, and the binding still wraps
    // the root, not parent.
    View root = inflater.inflate(R.layout.list_item_unread_first_message_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUnreadFirstMessageUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each lookup runs only if every earlier one succeeded. If tvAge is absent, tvName is never
    // looked up, and the message names tvAge even when tvName is also missing.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups pass, so a root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ListItemUnreadFirstMessageUserBinding((ConstraintLayout) rootView, btn, cv,
          ivAvatar, tvAge, tvName);
    }
    // getResourceName turns the stored id into its full resource name, so the message names the
    // first missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
