/*
 * Wraps the my_profile_menu_add_photo_action_layout layout, whose root is a lone ImageView, so
 * getRoot and myProfileMenuAddPhotoActionItem return the same view. inflate reads the layout and
 * passes the root to bind, which only checks it for null and casts it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class MyProfileMenuAddPhotoActionLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView myProfileMenuAddPhotoActionItem;

  private MyProfileMenuAddPhotoActionLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView myProfileMenuAddPhotoActionItem) {
    this.rootView = rootView;
    this.myProfileMenuAddPhotoActionItem = myProfileMenuAddPhotoActionItem;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileMenuAddPhotoActionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileMenuAddPhotoActionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view is added to parent just when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.my_profile_menu_add_photo_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileMenuAddPhotoActionLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException naming rootView, so the failure
    // points at the argument rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an ImageView; the field and
    // the root are one object.
    ImageView myProfileMenuAddPhotoActionItem = (ImageView) rootView;

    return new MyProfileMenuAddPhotoActionLayoutBinding((ImageView) rootView,
        myProfileMenuAddPhotoActionItem);
  }
}
