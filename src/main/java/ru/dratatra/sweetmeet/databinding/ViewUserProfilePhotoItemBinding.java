/*
 * Gives typed handles to the user-profile photo item layout: a RelativeLayout root containing a
 * LinearLayout debug info container and an ImageView for the photo. Inflation delegates to bind,
 * which looks up the container first and the image second. Whichever lookup fails first decides
 * the ID reported in the exception, and no instance exists unless both succeed.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfilePhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout debugInfoContainer;

  @NonNull
  public final ImageView userProfilePhotoView;

  private ViewUserProfilePhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout debugInfoContainer, @NonNull ImageView userProfilePhotoView) {
    this.rootView = rootView;
    this.debugInfoContainer = debugInfoContainer;
    this.userProfilePhotoView = userProfilePhotoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfilePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfilePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new item root; when asked, attaching is done
    // separately through addView, so bind still receives that root.
    View root = inflater.inflate(R.layout.view_user_profile_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfilePhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debug_info_container;
      LinearLayout debugInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoContainer == null) {
        break missingId;
      }

      // Only reached once debug_info_container was found; if this lookup fails, id now holds
      // user_profile_photo_view, and that is the name the message gives.
      id = R.id.user_profile_photo_view;
      ImageView userProfilePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePhotoView == null) {
        break missingId;
      }

      return new ViewUserProfilePhotoItemBinding((RelativeLayout) rootView, debugInfoContainer,
          userProfilePhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
