/*
 * Binds the fragment_paid_events layout to typed fields for its ConstraintLayout root, a
 * RecyclerView, a FrameLayout container and a SwipeRefreshLayout. Both inflate overloads inflate
 * the layout and hand the root to bind, which checks that all three children exist before building
 * the object, and throws naming the missing one otherwise.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPaidEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout motivatorContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentPaidEventsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull FrameLayout motivatorContainer, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.motivatorContainer = motivatorContainer;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaidEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaidEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's own ConstraintLayout; when attachToParent
    // is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_paid_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaidEventsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Order is list, motivator_container, swipe_to_refresh; after the first failed lookup the rest
    // are skipped and id keeps the failing value.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.motivator_container;
      FrameLayout motivatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (motivatorContainer == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentPaidEventsBinding((ConstraintLayout) rootView, list, motivatorContainer,
          swipeToRefresh);
    }
    // Converts the id into a package:id/entry name, so a missing list yields a message ending in
    // id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
