/*
 * Binds the layout_add_coins_how_to_use layout to two typed fields, a RecyclerView and a TextView.
 * inflate builds the tree, and bind looks both children up by ID. Construction succeeds only when
 * both are found; otherwise a NullPointerException names the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class LayoutAddCoinsHowToUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCons;

  @NonNull
  public final TextView tvHowToUse;

  private LayoutAddCoinsHowToUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCons, @NonNull TextView tvHowToUse) {
    this.rootView = rootView;
    this.rvCons = rvCons;
    this.tvHowToUse = tvHowToUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCoinsHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCoinsHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. The inflater therefore returns the
    // layout's own root, not the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.layout_add_coins_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCoinsHowToUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checked before tvHowToUse, so if both views are absent the error names rvCons.
      id = R.id.rvCons;
      RecyclerView rvCons = ViewBindings.findChildViewById(rootView, id);
      if (rvCons == null) {
        break missingId;
      }

      id = R.id.tvHowToUse;
      TextView tvHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUse == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutAddCoinsHowToUseBinding((ConstraintLayout) rootView, rvCons, tvHowToUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
