/*
 * Binds a ConstraintLayout with two children, state1 and state2, each wrapped by its own binding
 * class instead of being held as a raw view. bind finds each child by id and binds it straight
 * away. A child missing from this layout raises an exception naming its id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityOpenLikesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the state1 child; that child's views are reached through this object's
   * fields.
   */
  @NonNull
  public final ActivityOpenLikesState1Binding state1;

  @NonNull
  public final ActivityOpenLikesState2Binding state2;

  private ActivityOpenLikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityOpenLikesState1Binding state1,
      @NonNull ActivityOpenLikesState2Binding state2) {
    this.rootView = rootView;
    this.state1 = state1;
    this.state2 = state2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenLikesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.state1;
      // Only the child's presence is checked here; the views inside it are checked by the nested
      // bind call.
      View state1 = ViewBindings.findChildViewById(rootView, id);
      if (state1 == null) {
        break missingId;
      }
      // ActivityOpenLikesState1Binding.bind throws its own missing-view exception if any of its
      // children is absent, so state1 is fully checked before state2 is searched.
      ActivityOpenLikesState1Binding binding_state1 = ActivityOpenLikesState1Binding.bind(state1);

      id = R.id.state2;
      View state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }
      // Any exception from ActivityOpenLikesState2Binding.bind ends this method before the outer
      // binding is built.
      ActivityOpenLikesState2Binding binding_state2 = ActivityOpenLikesState2Binding.bind(state2);

      return new ActivityOpenLikesBinding((ConstraintLayout) rootView, binding_state1,
          binding_state2);
    }
    // Reports only this layout's own missing child; failures inside state1 come from the nested
    // bind with that layout's id instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
