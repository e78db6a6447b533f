/*
 * Wraps the list_item_interest layout: a LinearLayout root containing an ImageView, a nested
 * LinearLayout and a TextView. bind resolves all three children by id, in field order, and throws
 * on the first one missing, so inflate only ever returns a fully populated binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemInterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Found through findChildViewById, which skips the view it starts from. llRoot is therefore a
   * descendant LinearLayout, never the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvTagName;

  private ListItemInterestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagIcon,
      @NonNull LinearLayout llRoot, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.llRoot = llRoot;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually means the root, not the parent, is what gets bound below.
    View root = inflater.inflate(R.layout.list_item_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInterestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTagIcon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Both the root and llRoot are LinearLayouts, but only the root is cast. llRoot already has
      // its type from the lookup.
      return new ListItemInterestBinding((LinearLayout) rootView, ivTagIcon, llRoot, tvTagName);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
