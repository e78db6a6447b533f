/*
 * Binds the view_additional_field_photo layout: a FrameLayout root with a single RoundedImageView
 * child. Inflation goes through bind, which finds photoView or throws with that id's resource
 * name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewAdditionalFieldPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView photoView;

  private ViewAdditionalFieldPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalFieldPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalFieldPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching applies that parent's layout params; the
    // optional addView then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_additional_field_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalFieldPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      id = R.id.photoView;
      // Needs the child with this id to be a RoundedImageView; a plain ImageView under the same id
      // would fail this cast with ClassCastException rather than being reported as missing.
      RoundedImageView photoView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ViewAdditionalFieldPhotoBinding((FrameLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
