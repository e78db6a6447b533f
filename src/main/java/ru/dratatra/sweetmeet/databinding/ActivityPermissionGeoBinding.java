/*
 * Binds the activity_permission_geo layout. inflate produces the view tree, and bind resolves its
 * five required children by id: two buttons, the action container, the divider and the geo text.
 * bind wraps the divider in a DefaultSelectableDividerBinding and keeps the root as mainContent.
 * The resulting instance exposes these as public final fields and returns the root from getRoot.
 * Any missing id stops bind with a NullPointerException naming that id.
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

public final class ActivityPermissionGeoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRequest;

  /**
   * The same RelativeLayout as rootView, taken by casting the root, not found as a child.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout permissionActionViewContainer;

  /**
   * Holds what DefaultSelectableDividerBinding.bind returned for the divider view, not the view
   * itself.
   */
  @NonNull
  public final DefaultSelectableDividerBinding permissionActionViewContainerDivider;

  @NonNull
  public final TextView permissionGeoText;

  /**
   * Private, so bind alone creates instances, and only once all five lookups have succeeded.
   */
  private ActivityPermissionGeoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnRequest,
      @NonNull RelativeLayout mainContent, @NonNull LinearLayout permissionActionViewContainer,
      @NonNull DefaultSelectableDividerBinding permissionActionViewContainerDivider,
      @NonNull TextView permissionGeoText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.mainContent = mainContent;
    this.permissionActionViewContainer = permissionActionViewContainer;
    this.permissionActionViewContainerDivider = permissionActionViewContainerDivider;
    this.permissionGeoText = permissionGeoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root; attaching is done after
    // via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGeoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // id is updated before each lookup, so on a break it names the view that was missing. For
    // example, a tree with btn_cancel but no btn_request reports btn_request.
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

      // The root serves as mainContent without a lookup; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.permission_action_view_container;
      LinearLayout permissionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.permission_action_view_container_divider;
      // Looked up as a plain View because only DefaultSelectableDividerBinding.bind consumes it,
      // after this null check.
      View permissionActionViewContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainerDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_permissionActionViewContainerDivider = DefaultSelectableDividerBinding.bind(permissionActionViewContainerDivider);

      id = R.id.permission_geo_text;
      TextView permissionGeoText = ViewBindings.findChildViewById(rootView, id);
      if (permissionGeoText == null) {
        break missingId;
      }

      return new ActivityPermissionGeoBinding((RelativeLayout) rootView, btnCancel, btnRequest,
          mainContent, permissionActionViewContainer, binding_permissionActionViewContainerDivider,
          permissionGeoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
