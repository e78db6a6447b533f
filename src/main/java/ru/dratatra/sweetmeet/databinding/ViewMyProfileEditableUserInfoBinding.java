/*
 * Binds the editable user info layout, a LinearLayout root holding a title and an inner
 * LinearLayout container, to typed fields. inflate builds the view tree and hands its root to
 * bind, which resolves both children before constructing, so every field is non-null once an
 * instance exists.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileEditableUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only this group is bound, not its children, so callers reach or add anything inside it through
   * this reference.
   */
  @NonNull
  public final LinearLayout llUserInfoContainer;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileEditableUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUserInfoContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llUserInfoContainer = llUserInfoContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileEditableUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileEditableUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root;
    // attaching is then done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_profile_editable_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileEditableUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The container is checked first, so when both ids are absent the error names
    // llUserInfoContainer, not tvTitle.
    missingId: {
      id = R.id.llUserInfoContainer;
      LinearLayout llUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children exist here; the root cast throws ClassCastException if the layout's root is
      // another type.
      return new ViewMyProfileEditableUserInfoBinding((LinearLayout) rootView, llUserInfoContainer,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
