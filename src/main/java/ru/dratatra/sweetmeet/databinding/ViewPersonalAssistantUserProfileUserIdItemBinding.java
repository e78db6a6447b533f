/*
 * Binds the user ID item layout, a RelativeLayout root holding the TextView userProfileUseridView.
 * inflate turns the layout into views and passes the root to bind, which finds that text view or
 * throws. The holder then gives the view and the root to callers through its final field and
 * getRoot.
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

public final class ViewPersonalAssistantUserProfileUserIdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userProfileUseridView;

  private ViewPersonalAssistantUserProfileUserIdItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewPersonalAssistantUserProfileUserIdItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileUserIdItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attach is false here. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_user_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileUserIdItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets the single lookup reach the error path with id already set to the ID
    // that was not found.
    missingId: {
      id = R.id.user_profile_userid_view;
      TextView userProfileUseridView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileUseridView == null) {
        break missingId;
      }

      return new ViewPersonalAssistantUserProfileUserIdItemBinding((RelativeLayout) rootView,
          userProfileUseridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
