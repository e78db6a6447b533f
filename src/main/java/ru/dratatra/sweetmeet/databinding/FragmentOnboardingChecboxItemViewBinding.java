/*
 * Holds typed references into the fragment_onboarding_checbox_item_view layout: a LinearLayout
 * root, a save Button, a RelativeLayout, a RecyclerView and two TextViews. inflate builds the view
 * tree and hands its root to bind, and bind can also be used on its own with an already inflated
 * view. bind resolves all five children before constructing anything, so a returned binding never
 * holds a null field. If a child is missing, bind reports which one with an exception naming the
 * resource.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentOnboardingChecboxItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout rlBlocker;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentOnboardingChecboxItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull RelativeLayout rlBlocker, @NonNull RecyclerView rvItems,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rlBlocker = rlBlocker;
    this.rvItems = rvItems;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingChecboxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, giving a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingChecboxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; when attachToParent
    // is true it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_onboarding_checbox_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingChecboxItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each block sets id before its lookup, so after a break id names exactly the first missing
    // view; the order is btnSave, rlBlocker, rvItems, tvSubtitle, tvTitle.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rlBlocker;
      RelativeLayout rlBlocker = ViewBindings.findChildViewById(rootView, id);
      if (rlBlocker == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentOnboardingChecboxItemViewBinding((LinearLayout) rootView, btnSave,
          rlBlocker, rvItems, tvSubtitle, tvTitle);
    }
    // Turns the numeric id into its resource name so the error says which view was missing, e.g.
    // one ending in id/rvItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
