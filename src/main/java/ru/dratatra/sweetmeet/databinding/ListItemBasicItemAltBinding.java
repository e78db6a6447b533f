/*
 * Binds the alternate basic list item from R.layout.list_item_basic_item_alt, exposing its
 * LinearLayout root and one RadioButton. bind resolves the radio button by ID and returns the
 * holder, or throws a NullPointerException with the resource name when it is missing.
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

public final class ListItemBasicItemAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbItem;

  private ListItemBasicItemAltBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbItem) {
    this.rootView = rootView;
    this.rbItem = rbItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBasicItemAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBasicItemAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added with addView only when asked, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.list_item_basic_item_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBasicItemAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rbItem;
      // If a view with this ID exists but is not a RadioButton, the assignment fails with
      // ClassCastException rather than a missing-view error.
      RadioButton rbItem = ViewBindings.findChildViewById(rootView, id);
      if (rbItem == null) {
        break missingId;
      }

      return new ListItemBasicItemAltBinding((LinearLayout) rootView, rbItem);
    }
    // Reached only through the break above, so the reported name is always that of rbItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
