/*
 * Binds the profile_photos_item layout, a FrameLayout root holding one Fresco SimpleDraweeView, so
 * a caller gets the photo view without its own lookup. inflate defers to bind, which requires that
 * child and otherwise throws a message naming the missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ProfilePhotosItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a Fresco image view, and bind guarantees it is non-null.
   */
  @NonNull
  public final SimpleDraweeView photo;

  private ProfilePhotosItemBinding(@NonNull FrameLayout rootView, @NonNull SimpleDraweeView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.profile_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePhotosItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.photo;
      SimpleDraweeView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and getRoot returns this same object.
      return new ProfilePhotosItemBinding((FrameLayout) rootView, photo);
    }
    // Only reached when the photo lookup broke out, so id is always R.id.photo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
