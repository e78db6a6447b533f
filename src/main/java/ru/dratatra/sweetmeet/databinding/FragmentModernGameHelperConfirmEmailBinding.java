/*
 * Binds the fragment_modern_game_helper_confirm_email layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which resolves four required child ids and throws, naming the id,
 * at the first one missing. One field, helperWrapper, is the root itself rather than a child found
 * by lookup.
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

/**
 * Every field is final and filled by the private constructor once bind has found all the views.
 */
@SuppressWarnings("all")
public final class FragmentModernGameHelperConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final LinearLayout helperContainer;

  @NonNull
  public final RelativeLayout helperContainerParent;

  /**
   * Refers to the same object as rootView, because bind casts the root into this field rather than
   * looking it up.
   */
  @NonNull
  public final LinearLayout helperWrapper;

  @NonNull
  public final ImageView icClose;

  private FragmentModernGameHelperConfirmEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonUpload, @NonNull LinearLayout helperContainer,
      @NonNull RelativeLayout helperContainerParent, @NonNull LinearLayout helperWrapper,
      @NonNull ImageView icClose) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.helperContainer = helperContainer;
    this.helperContainerParent = helperContainerParent;
    this.helperWrapper = helperWrapper;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernGameHelperConfirmEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernGameHelperConfirmEmailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so that bind always receives the layout root; the explicit
    // addView handles attaching and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_modern_game_helper_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernGameHelperConfirmEmailBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the failed lookup, which is what the exception message
    // reports.
    missingId: {
      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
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

      // No lookup and no null check here: findChildViewById searches only beneath rootView, so the
      // root is taken directly, and the cast fails if it is not a LinearLayout.
      LinearLayout helperWrapper = (LinearLayout) rootView;

      // Resolved after helperWrapper is assigned, but it is still the fourth required child; if it
      // is absent, the first three succeed and the error names ic_close.
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      return new FragmentModernGameHelperConfirmEmailBinding((LinearLayout) rootView, buttonUpload,
          helperContainer, helperContainerParent, helperWrapper, icClose);
    }
    // getResourceName gives the readable package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
