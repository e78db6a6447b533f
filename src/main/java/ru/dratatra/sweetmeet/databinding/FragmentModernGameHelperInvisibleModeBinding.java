/*
 * Binds the fragment_modern_game_helper_invisible_mode layout, whose root is a RelativeLayout.
 * Both inflate overloads end in bind. bind looks up four required child ids in order and throws at
 * the first missing one, naming it. It then takes helperWrapper as the root itself and builds the
 * immutable holder.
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
 * Only bind creates instances, through the private constructor, once every required view has been
 * found.
 */
@SuppressWarnings("all")
public final class FragmentModernGameHelperInvisibleModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final LinearLayout closer;

  @NonNull
  public final LinearLayout helperContainer;

  @NonNull
  public final RelativeLayout helperContainerParent;

  /**
   * Refers to the same object as rootView, since bind takes the root itself into this field rather
   * than finding it by id.
   */
  @NonNull
  public final RelativeLayout helperWrapper;

  private FragmentModernGameHelperInvisibleModeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonUpload, @NonNull LinearLayout closer,
      @NonNull LinearLayout helperContainer, @NonNull RelativeLayout helperContainerParent,
      @NonNull RelativeLayout helperWrapper) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.closer = closer;
    this.helperContainer = helperContainer;
    this.helperContainerParent = helperContainerParent;
    this.helperWrapper = helperWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernGameHelperInvisibleModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernGameHelperInvisibleModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so that bind gets the
    // layout root rather than the parent. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_modern_game_helper_invisible_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernGameHelperInvisibleModeBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming it. For example, if closer and
    // helper_container are both absent, the error names closer, because it is looked up first.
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

      // Assigned by casting the root instead of by lookup, because child searches never return the
      // root; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout helperWrapper = (RelativeLayout) rootView;

      return new FragmentModernGameHelperInvisibleModeBinding((RelativeLayout) rootView,
          buttonUpload, closer, helperContainer, helperContainerParent, helperWrapper);
    }
    // getResourceName turns the failing id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
