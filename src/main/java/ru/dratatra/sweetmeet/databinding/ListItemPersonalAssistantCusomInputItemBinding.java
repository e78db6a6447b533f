/*
 * Binds the list_item_personal_assistant_cusom_input_item layout. Its LinearLayout root holds a
 * RelativeLayout container, an EditText etItem, a FrameLayout hidden and a RadioButton rbItem.
 * inflate builds the layout and hands its root to bind. bind resolves the four children by id in
 * that order and returns a binding with all of them. If one is missing it throws
 * NullPointerException naming the first id it could not resolve.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemPersonalAssistantCusomInputItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etItem;

  @NonNull
  public final FrameLayout hidden;

  @NonNull
  public final RadioButton rbItem;

  private ListItemPersonalAssistantCusomInputItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText etItem, @NonNull FrameLayout hidden,
      @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.container = container;
    this.etItem = etItem;
    this.hidden = hidden;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPersonalAssistantCusomInputItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless form: the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersonalAssistantCusomInputItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the returned view is the layout root for bind,
    // and attaching it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_personal_assistant_cusom_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersonalAssistantCusomInputItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break always carries the id that just failed; if
    // hidden is absent, rbItem is never looked up.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etItem;
      EditText etItem = ViewBindings.findChildViewById(rootView, id);
      if (etItem == null) {
        break missingId;
      }

      id = R.id.hidden;
      // The declared type must match the layout's view class; a view of another class under this
      // id throws ClassCastException on assignment, not the missing-view error.
      FrameLayout hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.rbItem;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      // Reached only when container, etItem, hidden and rbItem were all found.
      return new ListItemPersonalAssistantCusomInputItemBinding((LinearLayout) rootView, container,
          etItem, hidden, rbItem);
    }
    // getResourceName yields the id's package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
