/*
 * Wraps the list_item_cusom_input_item layout in typed references to its LinearLayout root and
 * four descendant views. A caller can inflate a fresh item or hand an existing root to bind.
 * Either way, bind looks up the children in a fixed order and throws at the first one that is
 * missing. An instance therefore only exists when all four children were found.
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

public final class ListItemCusomInputItemBinding implements ViewBinding {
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

  private ListItemCusomInputItemBinding(@NonNull LinearLayout rootView,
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
  public static ListItemCusomInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout parameters for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCusomInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root, not the parent. The parent
    // only supplies layout parameters here, and attaching happens separately below. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_cusom_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCusomInputItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched for. After a break, it still holds the first id that
    // was not found.
    int id;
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
      FrameLayout hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.rbItem;
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a LinearLayout.
      return new ListItemCusomInputItemBinding((LinearLayout) rootView, container, etItem, hidden,
          rbItem);
    }
    // For example, if container is found but etItem is not, id equals R.id.etItem here and the
    // message names it as package:id/etItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
