/*
 * Binds the basic list item from R.layout.list_item_basic_item: bind looks up one RadioButton by
 * ID and wraps it with the LinearLayout root. When the button is absent, a NullPointerException
 * names its resource ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemBasicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbItem;

  private ListItemBasicItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBasicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBasicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_basic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBasicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbItem;
      // The lookup covers the views beneath rootView; a null result ends the block with id still
      // holding rbItem's ID for the message.
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's root element must be of that type.
      return new ListItemBasicItemBinding((LinearLayout) rootView, rbItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
