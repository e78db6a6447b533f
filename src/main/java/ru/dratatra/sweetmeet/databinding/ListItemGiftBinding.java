/*
 * Wraps the list_item_gift layout: a FrameLayout root holding a SquareImageView and a ProgressBar.
 * The inflate overloads both end in bind, which requires both children and reports the first
 * absent one by its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.SquareImageView;

public final class ListItemGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SquareImageView picture;

  @NonNull
  public final ProgressBar preloader;

  private ListItemGiftBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView picture,
      @NonNull ProgressBar preloader) {
    this.rootView = rootView;
    this.picture = picture;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if requested, added afterwards. The parent still lends
    // its layout parameters to the new root.
    View root = inflater.inflate(R.layout.list_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // picture is checked before preloader, so when both are missing the error names picture.
      id = R.id.picture;
      SquareImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails here with ClassCastException rather
      // than with the missing-id message.
      return new ListItemGiftBinding((FrameLayout) rootView, picture, preloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
