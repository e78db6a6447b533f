/*
 * Binds the list_item_picker_camera layout, whose LinearLayout root contains an ImageView
 * pickerItemCameraIcn. The root is exposed both through getRoot and as the public field
 * pickerItemCover, which is the same object. inflate builds the layout and passes its root to
 * bind. bind looks up only the icon by id and throws NullPointerException naming it when absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemPickerCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerItemCameraIcn;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for an id.
   */
  @NonNull
  public final LinearLayout pickerItemCover;

  private ListItemPickerCameraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerItemCameraIcn, @NonNull LinearLayout pickerItemCover) {
    this.rootView = rootView;
    this.pickerItemCameraIcn = pickerItemCameraIcn;
    this.pickerItemCover = pickerItemCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPickerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_picker_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickerCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Only one id is searched, so the error path can only report picker_item_camera_icn.
    missingId: {
      id = R.id.picker_item_camera_icn;
      ImageView pickerItemCameraIcn = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemCameraIcn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view error.
      LinearLayout pickerItemCover = (LinearLayout) rootView;

      return new ListItemPickerCameraBinding((LinearLayout) rootView, pickerItemCameraIcn,
          pickerItemCover);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
