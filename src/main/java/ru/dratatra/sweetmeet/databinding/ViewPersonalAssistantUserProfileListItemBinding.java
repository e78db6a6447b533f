/*
 * Binds the list item layout, whose RelativeLayout root must contain a LinearLayout with id
 * upload_photo_rv. inflate builds the view tree and passes the root to bind. bind finds that one
 * child and returns a binding holding both, or throws with the id's name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalAssistantUserProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  private ViewPersonalAssistantUserProfileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout uploadPhotoRv) {
    this.rootView = rootView;
    this.uploadPhotoRv = uploadPhotoRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to addView below, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.upload_photo_rv;
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or passed root is not a RelativeLayout.
      return new ViewPersonalAssistantUserProfileListItemBinding((RelativeLayout) rootView,
          uploadPhotoRv);
    }
    // Reached only by the break above, when upload_photo_rv was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
