/*
 * Gives typed access to a list row made of an icon and a text view under a LinearLayout root. Both
 * inflate overloads feed into bind, which is also the entry point for a view that was inflated
 * some other way. bind looks for the icon first, then the text. If either is absent, it throws
 * with that view's id name rather than returning a half-filled binding.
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

public final class ItemPersonalAssistantUserProfileListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userProfileListIconView;

  @NonNull
  public final TextView userProfileListTextView;

  private ItemPersonalAssistantUserProfileListViewBinding(@NonNull LinearLayout rootView,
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
  public static ItemPersonalAssistantUserProfileListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout attributes on
    // the root element are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_assistant_user_profile_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup searches the views below rootView, and a null result means no view with this
      // id exists there.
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

      return new ItemPersonalAssistantUserProfileListViewBinding((LinearLayout) rootView,
          userProfileListIconView, userProfileListTextView);
    }
    // getResourceName turns the int id into its full package:type/entry form, so the message names
    // the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
