/*
 * Gives typed access to a profile list row, an ImageView next to a TextView inside a LinearLayout
 * root. The two inflate methods create the view tree from the layout resource and pass it to bind,
 * and bind also serves views made elsewhere. bind finds both children by id and throws, naming the
 * first missing one, if either cannot be found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemUserProfileListViewBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userProfileListIconView;

  @NonNull
  public final TextView userProfileListTextView;

  private ItemUserProfileListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userProfileListIconView, @NonNull TextView userProfileListTextView) {
    this.rootView = rootView;
    this.userProfileListIconView = userProfileListIconView;
    this.userProfileListTextView = userProfileListTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching, if asked for, is done with
    // addView just below.
    View root = inflater.inflate(R.layout.item_user_profile_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.user_profile_list_icon_view;
      ImageView userProfileListIconView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileListIconView == null) {
        break missingId;
      }

      id = R.id.user_profile_list_text_view;
      TextView userProfileListTextView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileListTextView == null) {
        break missingId;
      }

      // Only reached once both children are found, so neither field of the new instance is null.
      return new ItemUserProfileListViewBinding((LinearLayout) rootView, userProfileListIconView,
          userProfileListTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
