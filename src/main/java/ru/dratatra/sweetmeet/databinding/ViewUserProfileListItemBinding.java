/*
 * Binds the user-profile list item layout, whose RelativeLayout root must contain a LinearLayout
 * with ID upload_photo_rv. The inflate overloads create the tree and delegate to bind, which
 * either returns an instance holding root and child or throws naming the missing ID.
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

public final class ViewUserProfileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  private ViewUserProfileListItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewUserProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upload_photo_rv;
      // A null result, including when no descendant carries this ID, sends control to the throw
      // below.
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      return new ViewUserProfileListItemBinding((RelativeLayout) rootView, uploadPhotoRv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
