/*
 * Wraps one FrameLayout-rooted layout and exposes its single child, a rounded image view, as a
 * field. inflate builds the tree and calls bind, which returns an instance if the child is found
 * and otherwise throws, naming its id.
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

public final class ViewProfileVideoOneItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView videoThumbnail;

  private ViewProfileVideoOneItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView videoThumbnail) {
    this.rootView = rootView;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileVideoOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout size attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileVideoOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.view_profile_video_one_item, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileVideoOneItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.video_thumbnail;
      RoundedImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewProfileVideoOneItemBinding((FrameLayout) rootView, videoThumbnail);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
