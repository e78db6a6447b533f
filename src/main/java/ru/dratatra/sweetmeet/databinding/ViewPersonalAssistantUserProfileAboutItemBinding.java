/*
 * Binds the about item layout: a RelativeLayout root containing a TextView aboutView and a
 * LinearLayout uploadPhotoRv (id upload_photo_rv). inflate creates the tree and passes its root to
 * bind. bind resolves aboutView then uploadPhotoRv and wraps them with the root, or throws naming
 * the first id not found.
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

public final class ViewPersonalAssistantUserProfileAboutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutView;

  /**
   * Typed as LinearLayout, and bound from the snake_case id upload_photo_rv.
   */
  @NonNull
  public final LinearLayout uploadPhotoRv;

  private ViewPersonalAssistantUserProfileAboutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutView, @NonNull LinearLayout uploadPhotoRv) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.uploadPhotoRv = uploadPhotoRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileAboutItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileAboutItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileAboutItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.aboutView;
      TextView aboutView = ViewBindings.findChildViewById(rootView, id);
      if (aboutView == null) {
        break missingId;
      }

      // If aboutView was found but this child is absent, id is now R.id.upload_photo_rv and the
      // message reads "Missing required view with ID: " plus its resource name.
      id = R.id.upload_photo_rv;
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      return new ViewPersonalAssistantUserProfileAboutItemBinding((RelativeLayout) rootView,
          aboutView, uploadPhotoRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
