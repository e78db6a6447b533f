/*
 * Wraps the list_item_picker_image layout, a RelativeLayout root holding a CheckBox and an
 * ImageView, in one object with typed fields for each view. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The fields are set once in
 * the private constructor, and bind is the only code that calls it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemPickerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox photoCheck;

  /**
   * This field holds the root view itself rather than a child, so pickerItemCover and getRoot()
   * return the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout pickerItemCover;

  @NonNull
  public final ImageView pickerItemImage;

  private ListItemPickerImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox photoCheck, @NonNull RelativeLayout pickerItemCover,
      @NonNull ImageView pickerItemImage) {
    this.rootView = rootView;
    this.photoCheck = photoCheck;
    this.pickerItemCover = pickerItemCover;
    this.pickerItemImage = pickerItemImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and inflate returns the
    // layout's own root, which is the view bind expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_item_picker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickerImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photo_check;
      CheckBox photoCheck = ViewBindings.findChildViewById(rootView, id);
      if (photoCheck == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This cast only runs after photo_check is found,
      // and it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout pickerItemCover = (RelativeLayout) rootView;

      id = R.id.picker_item_image;
      ImageView pickerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pickerItemImage == null) {
        break missingId;
      }

      return new ListItemPickerImageBinding((RelativeLayout) rootView, photoCheck, pickerItemCover,
          pickerItemImage);
    }
    // If photo_check is found but picker_item_image is not, id still holds R.id.picker_item_image,
    // so the message names that entry by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
