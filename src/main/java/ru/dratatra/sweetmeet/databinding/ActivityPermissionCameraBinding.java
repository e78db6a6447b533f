/*
 * Binds the activity_permission_camera layout. The inflate overloads build the tree and pass its
 * root to bind. bind resolves the three buttons, the two texts and the action container by id. It
 * wraps the divider child in a DefaultSelectableDividerBinding and keeps the root itself as
 * mainContent. The result never changes after construction: it exposes each view as a public final
 * field, and getRoot returns the same RelativeLayout that mainContent holds. If any required id is
 * absent, bind throws a NullPointerException naming the first one missing.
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

public final class ActivityPermissionCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRequest;

  @NonNull
  public final TextView btnSettings;

  /**
   * The same object as rootView: bind casts the root instead of looking it up, so this field is
   * not a separate child view.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout permissionActionViewContainer;

  /**
   * Holds the result of DefaultSelectableDividerBinding.bind on the divider view, not the raw view
   * itself.
   */
  @NonNull
  public final DefaultSelectableDividerBinding permissionActionViewContainerDivider;

  @NonNull
  public final TextView permissionCameraText;

  @NonNull
  public final TextView permissionCameraTitle;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private ActivityPermissionCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnRequest, @NonNull TextView btnSettings,
      @NonNull RelativeLayout mainContent, @NonNull LinearLayout permissionActionViewContainer,
      @NonNull DefaultSelectableDividerBinding permissionActionViewContainerDivider,
      @NonNull TextView permissionCameraText, @NonNull TextView permissionCameraTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.btnSettings = btnSettings;
    this.mainContent = mainContent;
    this.permissionActionViewContainer = permissionActionViewContainer;
    this.permissionActionViewContainerDivider = permissionActionViewContainerDivider;
    this.permissionCameraText = permissionCameraText;
    this.permissionCameraTitle = permissionCameraTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked, so the returned binding
    // always wraps the layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_permission_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionCameraBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // id is set before every lookup, so a break leaves it naming the missing view. The lookups run
    // in this order, so if both btn_request and btn_settings are absent, only btn_request is
    // reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_request;
      TextView btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // No lookup and no id change here. The cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.permission_action_view_container;
      LinearLayout permissionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.permission_action_view_container_divider;
      // Fetched as a plain View because it goes straight to DefaultSelectableDividerBinding.bind,
      // and only after the null check has passed.
      View permissionActionViewContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainerDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_permissionActionViewContainerDivider = DefaultSelectableDividerBinding.bind(permissionActionViewContainerDivider);

      id = R.id.permission_camera_text;
      TextView permissionCameraText = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraText == null) {
        break missingId;
      }

      id = R.id.permission_camera_title;
      TextView permissionCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionCameraTitle == null) {
        break missingId;
      }

      return new ActivityPermissionCameraBinding((RelativeLayout) rootView, btnCancel, btnRequest,
          btnSettings, mainContent, permissionActionViewContainer,
          binding_permissionActionViewContainerDivider, permissionCameraText, permissionCameraTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
