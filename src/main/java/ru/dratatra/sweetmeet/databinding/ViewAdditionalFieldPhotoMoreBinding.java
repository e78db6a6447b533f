/*
 * Holds typed references to the views of a layout that shows a count over a photo: a FrameLayout
 * root, a TextView and a RoundedImageView. Either inflate overload creates the layout and passes
 * its root to bind. Callers that already hold a root can call bind directly.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewAdditionalFieldPhotoMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView moreCountView;

  @NonNull
  public final RoundedImageView photoView;

  private ViewAdditionalFieldPhotoMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView moreCountView, @NonNull RoundedImageView photoView) {
    this.rootView = rootView;
    this.moreCountView = moreCountView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdditionalFieldPhotoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdditionalFieldPhotoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that it returns the new root rather than the
    // parent, and bind needs that root. The parent still supplies layout params. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_additional_field_photo_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdditionalFieldPhotoMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view that was not found.
    // For example, it names photoView when more_count_view exists but photoView does not, and the
    // message then ends in :id/photoView.
    missingId: {
      id = R.id.more_count_view;
      TextView moreCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreCountView == null) {
        break missingId;
      }

      id = R.id.photoView;
      RoundedImageView photoView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ViewAdditionalFieldPhotoMoreBinding((FrameLayout) rootView, moreCountView,
          photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
