/*
 * Gives typed access to the three required children of the fragment_paid_search_users layout: a
 * loader frame, a popup notification frame and a RecyclerView. inflate builds the tree and calls
 * bind. bind looks each child up in turn and throws with the resource name of the first one
 * missing; the private constructor only stores what bind found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPaidSearchUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout paidLoader;

  @NonNull
  public final FrameLayout paidPopupsNotificationView;

  @NonNull
  public final RecyclerView paidSearchRv;

  private FragmentPaidSearchUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout paidLoader, @NonNull FrameLayout paidPopupsNotificationView,
      @NonNull RecyclerView paidSearchRv) {
    this.rootView = rootView;
    this.paidLoader = paidLoader;
    this.paidPopupsNotificationView = paidPopupsNotificationView;
    this.paidSearchRv = paidSearchRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaidSearchUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaidSearchUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes parent only to derive the root's layout params; attaching happens on the
    // next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_paid_search_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaidSearchUsersBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break from this block reports the lookup that failed, for
    // example paid_loader when the first search finds nothing.
    missingId: {
      id = R.id.paid_loader;
      FrameLayout paidLoader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidLoader == null) {
        break missingId;
      }

      id = R.id.paid_popups_notification_view;
      FrameLayout paidPopupsNotificationView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidPopupsNotificationView == null) {
        break missingId;
      }

      id = R.id.paid_search_rv;
      RecyclerView paidSearchRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paidSearchRv == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the cast assumes the root view is a
      // ConstraintLayout.
      return new FragmentPaidSearchUsersBinding((ConstraintLayout) rootView, paidLoader,
          paidPopupsNotificationView, paidSearchRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
