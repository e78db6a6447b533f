/*
 * Gives typed access to the layout_invisible_mode_blocker layout: an upload button, an icon, and
 * title and description text views under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind finds the four children by ID in order and constructs the binding
 * only when all are present. If any is missing, bind throws a NullPointerException naming that
 * child's resource, so callers never receive a binding with a null field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class LayoutInvisibleModeBlockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the camel-case form of the layout ID button_upload used in bind.
   */
  @NonNull
  public final Button buttonUpload;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private LayoutInvisibleModeBlockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUpload, @NonNull ImageView ivIcon, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonUpload = buttonUpload;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvisibleModeBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInvisibleModeBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because the root is added through
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_invisible_mode_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInvisibleModeBlockerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The resource ID uses snake case while the field does not. The name in any error message
      // comes from this ID, not from the field.
      id = R.id.button_upload;
      Button buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded at this point. The root is cast here, so a root of another type
      // throws ClassCastException.
      return new LayoutInvisibleModeBlockerBinding((ConstraintLayout) rootView, buttonUpload, ivIcon,
          tvDescription, tvTitle);
    }
    // Resolves the numeric id to its resource name so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
