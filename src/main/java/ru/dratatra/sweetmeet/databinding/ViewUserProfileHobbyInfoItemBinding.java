/*
 * Binds the hobby info item layout, a RelativeLayout root with two TextViews and a LinearLayout,
 * and exposes each child as a final field. Inflation feeds the new tree into bind. bind looks the
 * three children up by ID in the order textView, titleView, upload_photo_rv and builds an instance
 * only when all three are present.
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

public final class ViewUserProfileHobbyInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  private ViewUserProfileHobbyInfoItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewUserProfileHobbyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileHobbyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation returns the item root itself; the attachToParent flag is
    // honoured by the explicit addView that follows, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_user_profile_hobby_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileHobbyInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // If titleView is missing, textView has already been found, the break leaves id as
    // R.id.titleView, and the exception reports that name without checking upload_photo_rv.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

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

      // The root is narrowed to RelativeLayout for the private constructor; a root of another type
      // throws ClassCastException.
      return new ViewUserProfileHobbyInfoItemBinding((RelativeLayout) rootView, textView, titleView,
          uploadPhotoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
