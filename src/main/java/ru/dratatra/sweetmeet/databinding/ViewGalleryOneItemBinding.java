/*
 * Gives typed access to the views of the gallery item layout: the image, the overlay and the
 * selection mark under a RelativeLayout root. Both inflate overloads inflate that layout and pass
 * the root to bind. bind looks up the three children and calls the private constructor, so every
 * instance comes through bind and its fields are fixed from then on.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewGalleryOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView selectionMark;

  private ViewGalleryOneItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull View overlay, @NonNull ImageView selectionMark) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.selectionMark = selectionMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. The parent only shapes the root's layout params, and the
    // attach happens below when attachToParent is set. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_gallery_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryOneItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The lookups run in the order image, overlay, selection_mark. If overlay and selection_mark
    // are both absent, the loop stops at overlay and the error names overlay.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.selection_mark;
      ImageView selectionMark = ViewBindings.findChildViewById(rootView, id);
      if (selectionMark == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ViewGalleryOneItemBinding((RelativeLayout) rootView, image, overlay,
          selectionMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
