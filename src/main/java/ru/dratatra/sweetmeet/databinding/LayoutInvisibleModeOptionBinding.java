/*
 * Binds the layout_invisible_mode_option layout to a LinearLayout root, an llMain alias of that
 * root, an icon and a HandleCheckSwitch. The fields and lookup order match
 * LayoutInvisibleModeOption2Binding; only the inflated layout differs. inflate builds the tree and
 * passes its root to bind, which finds ivInvisible and swInvisible by ID. A missing child ends in
 * a NullPointerException naming its resource.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HandleCheckSwitch;

public final class LayoutInvisibleModeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInvisible;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final HandleCheckSwitch swInvisible;

  private LayoutInvisibleModeOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInvisible, @NonNull LinearLayout llMain,
      @NonNull HandleCheckSwitch swInvisible) {
    this.rootView = rootView;
    this.ivInvisible = ivInvisible;
    this.llMain = llMain;
    this.swInvisible = swInvisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvisibleModeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvisibleModeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root itself. A non-null parent is required
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_invisible_mode_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvisibleModeOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Searched first, so when both children are missing the reported name is ivInvisible.
      id = R.id.ivInvisible;
      ImageView ivInvisible = ViewBindings.findChildViewById(rootView, id);
      if (ivInvisible == null) {
        break missingId;
      }

      // An alias of the root, not a child, so it is never reported missing. Only this cast can
      // fail for it.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.swInvisible;
      HandleCheckSwitch swInvisible = ViewBindings.findChildViewById(rootView, id);
      if (swInvisible == null) {
        break missingId;
      }

      // The rootView and llMain passed here are the same object.
      return new LayoutInvisibleModeOptionBinding((LinearLayout) rootView, ivInvisible, llMain,
          swInvisible);
    }
    // Example: with ivInvisible found but swInvisible absent, id holds R.id.swInvisible and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
