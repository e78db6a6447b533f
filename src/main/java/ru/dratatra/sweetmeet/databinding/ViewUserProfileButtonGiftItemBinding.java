/*
 * Wraps the user-profile gift button layout, a RelativeLayout root with a single Button, in an
 * object that exposes that button as a field. Inflation produces the tree and bind resolves the
 * button by ID; if the lookup fails, the ID's resource name goes into a thrown exception instead
 * of a binding being returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileButtonGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button userProfileButton;

  private ViewUserProfileButtonGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button userProfileButton) {
    this.rootView = rootView;
    this.userProfileButton = userProfileButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileButtonGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileButtonGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_button_gift_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileButtonGiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_profile_button;
      Button userProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (userProfileButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ViewUserProfileButtonGiftItemBinding((RelativeLayout) rootView,
          userProfileButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
