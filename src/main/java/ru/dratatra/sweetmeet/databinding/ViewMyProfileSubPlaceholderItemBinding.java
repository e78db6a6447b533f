/*
 * Binds the view_my_profile_sub_placeholder_item layout, a LinearLayout root with one ImageView,
 * to the ivAddPhoto field. Both inflate overloads pass the inflated root to bind. bind returns the
 * binding when ivAddPhoto is found and otherwise throws NullPointerException naming that id.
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

public final class ViewMyProfileSubPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddPhoto;

  private ViewMyProfileSubPlaceholderItemBinding(@NonNull LinearLayout rootView,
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
  public static ViewMyProfileSubPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileSubPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches the root afterward when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_my_profile_sub_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileSubPlaceholderItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.ivAddPhoto;
      // ivAddPhoto is the sole required child, so id is always R.id.ivAddPhoto if the throw below
      // is reached.
      ImageView ivAddPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewMyProfileSubPlaceholderItemBinding((LinearLayout) rootView, ivAddPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
