/*
 * Binds the fragment_game_helper_upload_avatar layout, whose root must be a LinearLayout. bind
 * finds five required child views by id and then exposes the root a second time as helperWrapper,
 * so getRoot and helperWrapper return the same object. inflate builds the view tree and passes its
 * root to bind, so both entry points apply the same checks.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentGameHelperUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final LinearLayout closer;

  @NonNull
  public final LinearLayout helperContainer;

  @NonNull
  public final ImageView helperContainerImg;

  @NonNull
  public final RelativeLayout helperContainerParent;

  /**
   * Refers to the same object as rootView; it is set by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout helperWrapper;

  private FragmentGameHelperUploadAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonUpload, @NonNull LinearLayout closer,
      @NonNull LinearLayout helperContainer, @NonNull ImageView helperContainerImg,
      @NonNull RelativeLayout helperContainerParent, @NonNull LinearLayout helperWrapper) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.closer = closer;
    this.helperContainer = helperContainer;
    this.helperContainerImg = helperContainerImg;
    this.helperContainerParent = helperContainerParent;
    this.helperWrapper = helperWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameHelperUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameHelperUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_game_helper_upload_avatar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameHelperUploadAvatarBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    // The five lookups run in field order and stop at the first view that is missing.
    missingId: {
      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.closer;
      LinearLayout closer = ViewBindings.findChildViewById(rootView, id);
      if (closer == null) {
        break missingId;
      }

      id = R.id.helper_container;
      LinearLayout helperContainer = ViewBindings.findChildViewById(rootView, id);
      if (helperContainer == null) {
        break missingId;
      }

      id = R.id.helper_container_img;
      ImageView helperContainerImg = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerImg == null) {
        break missingId;
      }

      id = R.id.helper_container_parent;
      RelativeLayout helperContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerParent == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, so the root itself is used.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout helperWrapper = (LinearLayout) rootView;

      // The root is cast a second time here, so helperWrapper and rootView end up as the same
      // reference.
      return new FragmentGameHelperUploadAvatarBinding((LinearLayout) rootView, buttonUpload,
          closer, helperContainer, helperContainerImg, helperContainerParent, helperWrapper);
    }
    // If button_upload is missing, id is R.id.button_upload, because it is checked first, and no
    // later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
