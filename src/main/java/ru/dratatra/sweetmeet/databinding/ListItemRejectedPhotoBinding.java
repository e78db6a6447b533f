/*
 * Wraps the list_item_rejected_photo layout, a FrameLayout root with a single SquareImageView, so
 * callers reach that image through a typed field. Either inflate overload creates the tree and
 * hands it to bind. bind builds the binding only when the photo view is found and throws
 * otherwise.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SquareImageView;

public final class ListItemRejectedPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView photo;

  private ListItemRejectedPhotoBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRejectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRejectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so inflate returns the layout root itself. When
    // attachToParent is true the root is added to parent in a separate step.
    View root = inflater.inflate(R.layout.list_item_rejected_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRejectedPhotoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photo;
      SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the photo lookup succeeds, so a wrong root type
      // surfaces as ClassCastException, not the missing-view exception.
      return new ListItemRejectedPhotoBinding((FrameLayout) rootView, photo);
    }
    // Only one lookup exists here, so whenever this line runs the message names the photo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
