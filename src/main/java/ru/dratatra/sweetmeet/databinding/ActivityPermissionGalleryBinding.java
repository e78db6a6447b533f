/*
 * Binds the activity_permission_gallery layout to typed fields. inflate builds the view tree, then
 * bind walks the required ids in a fixed order: the cancel, request and settings buttons, the
 * action container, the divider, then the gallery text and title. bind wraps the divider in its
 * own DefaultSelectableDividerBinding and reuses the root as mainContent. A complete tree yields
 * an instance whose fields never change, with getRoot returning the root. Any absent id makes bind
 * throw a NullPointerException that carries the resource name of the first gap.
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

public final class ActivityPermissionGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRequest;

  @NonNull
  public final TextView btnSettings;

  /**
   * The root view itself, reached through a cast rather than an id lookup, so it is always
   * identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final LinearLayout permissionActionViewContainer;

  /**
   * A nested binding built from the divider child; the divider view itself is passed to
   * DefaultSelectableDividerBinding.bind and not kept here.
   */
  @NonNull
  public final DefaultSelectableDividerBinding permissionActionViewContainerDivider;

  @NonNull
  public final TextView permissionGalleryText;

  @NonNull
  public final TextView permissionGalleryTitle;

  /**
   * Private, so an instance can only come from bind, after every lookup has succeeded.
   */
  private ActivityPermissionGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnRequest, @NonNull TextView btnSettings,
      @NonNull RelativeLayout mainContent, @NonNull LinearLayout permissionActionViewContainer,
      @NonNull DefaultSelectableDividerBinding permissionActionViewContainerDivider,
      @NonNull TextView permissionGalleryText, @NonNull TextView permissionGalleryTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequest = btnRequest;
    this.btnSettings = btnSettings;
    this.mainContent = mainContent;
    this.permissionActionViewContainer = permissionActionViewContainer;
    this.permissionActionViewContainerDivider = permissionActionViewContainerDivider;
    this.permissionGalleryText = permissionGalleryText;
    this.permissionGalleryTitle = permissionGalleryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the layout's root comes back, then adds it to parent by
    // hand if requested. A true flag with a null parent cannot work, because addView is called on
    // parent.
    View root = inflater.inflate(R.layout.activity_permission_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGalleryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Assigning id ahead of each lookup lets the code after the block report which view was
    // missing. For example, if every view through permission_gallery_text is found but
    // permission_gallery_title is not, the message names permission_gallery_title.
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

      // mainContent needs no lookup because it is the root; a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.permission_action_view_container;
      LinearLayout permissionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainer == null) {
        break missingId;
      }

      id = R.id.permission_action_view_container_divider;
      // Kept as a View until the null check passes, then wrapped by
      // DefaultSelectableDividerBinding.bind below.
      View permissionActionViewContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (permissionActionViewContainerDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_permissionActionViewContainerDivider = DefaultSelectableDividerBinding.bind(permissionActionViewContainerDivider);

      id = R.id.permission_gallery_text;
      TextView permissionGalleryText = ViewBindings.findChildViewById(rootView, id);
      if (permissionGalleryText == null) {
        break missingId;
      }

      id = R.id.permission_gallery_title;
      TextView permissionGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionGalleryTitle == null) {
        break missingId;
      }

      return new ActivityPermissionGalleryBinding((RelativeLayout) rootView, btnCancel, btnRequest,
          btnSettings, mainContent, permissionActionViewContainer,
          binding_permissionActionViewContainerDivider, permissionGalleryText,
          permissionGalleryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
