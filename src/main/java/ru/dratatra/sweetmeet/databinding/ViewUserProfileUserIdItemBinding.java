/*
 * Holds the RelativeLayout root of the view_user_profile_user_id_item layout and the TextView with
 * ID user_profile_userid_view inside it. inflate builds the view tree and hands it to bind. bind
 * finds the TextView below the root and returns the binding, or throws a NullPointerException
 * naming the ID when it is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileUserIdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userProfileUseridView;

  private ViewUserProfileUserIdItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userProfileUseridView) {
    this.rootView = rootView;
    this.userProfileUseridView = userProfileUseridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileUserIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileUserIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_user_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileUserIdItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that, after the break, it still names the view that was
    // not found. getResourceName then turns it into a readable package:type/name string for the
    // message.
    missingId: {
      id = R.id.user_profile_userid_view;
      TextView userProfileUseridView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileUseridView == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-ID exception.
      return new ViewUserProfileUserIdItemBinding((RelativeLayout) rootView,
          userProfileUseridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
