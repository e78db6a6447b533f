/*
 * Gives typed access to the user-profile advert item layout, which is a RelativeLayout root
 * holding one FrameLayout container. Both inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind finds the container by ID, then either wraps root and
 * container in a new instance or throws a NullPointerException naming the absent ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileAdvertItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout userProfileAdvertContainer;

  private ViewUserProfileAdvertItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout userProfileAdvertContainer) {
    this.rootView = rootView;
    this.userProfileAdvertContainer = userProfileAdvertContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileAdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root instead of the parent;
    // parent only supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.view_user_profile_advert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileAdvertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_profile_advert_container;
      FrameLayout userProfileAdvertContainer = ViewBindings.findChildViewById(rootView, id);
      // On a miss, control leaves the labelled block and reaches the throw with id still set to
      // the ID just searched.
      if (userProfileAdvertContainer == null) {
        break missingId;
      }

      return new ViewUserProfileAdvertItemBinding((RelativeLayout) rootView,
          userProfileAdvertContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
