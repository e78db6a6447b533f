/*
 * Binds the fragment_modern_game_helper_upload_avatar layout, whose root is a LinearLayout. It
 * uses the same four required child ids as the invisible-mode helper: button_upload, closer,
 * helper_container and helper_container_parent. Both inflate overloads end in bind, which resolves
 * them in that order, throws at the first one missing, and then stores the root both as rootView
 * and as helperWrapper.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * All fields are final and set once by the private constructor, which bind calls only after every
 * lookup succeeds.
 */
@SuppressWarnings("all")
public final class FragmentModernGameHelperUploadAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final LinearLayout closer;

  @NonNull
  public final LinearLayout helperContainer;

  @NonNull
  public final RelativeLayout helperContainerParent;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout helperWrapper;

  private FragmentModernGameHelperUploadAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonUpload, @NonNull LinearLayout closer,
      @NonNull LinearLayout helperContainer, @NonNull RelativeLayout helperContainerParent,
      @NonNull LinearLayout helperWrapper) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.closer = closer;
    this.helperContainer = helperContainer;
    this.helperContainerParent = helperContainerParent;
    this.helperWrapper = helperWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernGameHelperUploadAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernGameHelperUploadAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so that bind receives the layout root. When attachToParent is
    // true, the explicit addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modern_game_helper_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernGameHelperUploadAvatarBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the lookup that failed, so the message names it: a missing
    // helper_container_parent is reported only after the three earlier ids have been found.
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

      id = R.id.helper_container_parent;
      RelativeLayout helperContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (helperContainerParent == null) {
        break missingId;
      }

      // Taken from the root by a cast, since child lookups never return the root itself; a root of
      // another type throws ClassCastException.
      LinearLayout helperWrapper = (LinearLayout) rootView;

      return new FragmentModernGameHelperUploadAvatarBinding((LinearLayout) rootView, buttonUpload,
          closer, helperContainer, helperContainerParent, helperWrapper);
    }
    // getResourceName converts the failed id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
