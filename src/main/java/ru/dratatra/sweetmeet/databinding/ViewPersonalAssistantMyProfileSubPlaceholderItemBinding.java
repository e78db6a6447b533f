/*
 * Binds the add-photo placeholder item layout: a LinearLayout root holding an ImageView with id
 * ivAddPhoto. inflate creates the tree and hands its root to bind. bind finds that child and
 * stores both in a new binding; otherwise it throws with the id's resource name.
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

public final class ViewPersonalAssistantMyProfileSubPlaceholderItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddPhoto;

  private ViewPersonalAssistantMyProfileSubPlaceholderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddPhoto) {
    this.rootView = rootView;
    this.ivAddPhoto = ivAddPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubPlaceholderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubPlaceholderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. addView below does
    // the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_assistant_my_profile_sub_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubPlaceholderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivAddPhoto;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      return new ViewPersonalAssistantMyProfileSubPlaceholderItemBinding((LinearLayout) rootView,
          ivAddPhoto);
    }
    // Reached only through a break, when ivAddPhoto was not found; getResourceName turns the int
    // id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
