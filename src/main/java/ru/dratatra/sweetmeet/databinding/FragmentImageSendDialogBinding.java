/*
 * Binds the fragment_image_send_dialog layout: a LinearLayout root with four required TextViews
 * whose ids are upload_camera, upload_fb, upload_gallery and upload_vk. bind resolves the four
 * views in that order, and inflate feeds it a root it has just inflated, so both entry points
 * share the same checks.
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

public final class FragmentImageSendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uploadCamera;

  @NonNull
  public final TextView uploadFb;

  @NonNull
  public final TextView uploadGallery;

  @NonNull
  public final TextView uploadVk;

  private FragmentImageSendDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uploadCamera, @NonNull TextView uploadFb, @NonNull TextView uploadGallery,
      @NonNull TextView uploadVk) {
    this.rootView = rootView;
    this.uploadCamera = uploadCamera;
    this.uploadFb = uploadFb;
    this.uploadGallery = uploadGallery;
    this.uploadVk = uploadVk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_image_send_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSendDialogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    // The four lookups run in field order; the first one that returns null ends the block.
    missingId: {
      id = R.id.upload_camera;
      TextView uploadCamera = ViewBindings.findChildViewById(rootView, id);
      if (uploadCamera == null) {
        break missingId;
      }

      id = R.id.upload_fb;
      TextView uploadFb = ViewBindings.findChildViewById(rootView, id);
      if (uploadFb == null) {
        break missingId;
      }

      id = R.id.upload_gallery;
      TextView uploadGallery = ViewBindings.findChildViewById(rootView, id);
      if (uploadGallery == null) {
        break missingId;
      }

      id = R.id.upload_vk;
      TextView uploadVk = ViewBindings.findChildViewById(rootView, id);
      if (uploadVk == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentImageSendDialogBinding((LinearLayout) rootView, uploadCamera, uploadFb,
          uploadGallery, uploadVk);
    }
    // If upload_gallery and upload_vk are both missing, id is R.id.upload_gallery, because that
    // lookup runs first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
