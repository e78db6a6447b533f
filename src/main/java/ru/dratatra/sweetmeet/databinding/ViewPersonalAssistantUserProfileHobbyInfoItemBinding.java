/*
 * Binds the hobby info item layout: a RelativeLayout root with TextViews textView and titleView
 * and a LinearLayout uploadPhotoRv. inflate builds the tree and passes its root to bind. bind
 * looks the three children up in that order and returns a binding holding them, or throws a
 * NullPointerException naming the first id it failed to find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalAssistantUserProfileHobbyInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  /**
   * Same id, upload_photo_rv, as in the about and list item bindings. The lookup is scoped to this
   * layout's root, so the shared id does not clash.
   */
  @NonNull
  public final LinearLayout uploadPhotoRv;

  private ViewPersonalAssistantUserProfileHobbyInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textView, @NonNull TextView titleView,
      @NonNull LinearLayout uploadPhotoRv) {
    this.rootView = rootView;
    this.textView = textView;
    this.titleView = titleView;
    this.uploadPhotoRv = uploadPhotoRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileHobbyInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileHobbyInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_hobby_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileHobbyInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // If textView resolved but titleView did not, id holds R.id.titleView at the break. The
      // error then names titleView, and the upload_photo_rv lookup is never reached.
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.upload_photo_rv;
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      return new ViewPersonalAssistantUserProfileHobbyInfoItemBinding((RelativeLayout) rootView,
          textView, titleView, uploadPhotoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
