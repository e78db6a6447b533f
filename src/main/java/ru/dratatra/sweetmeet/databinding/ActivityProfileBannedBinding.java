/*
 * Binds the activity_profile_banned layout, whose only required child is content_frame under a
 * FrameLayout root. Inflate inflates detached, adds the root to the parent if asked, and then
 * binds. Bind performs a single lookup and throws directly when the view is absent, with no
 * id-tracking labeled block.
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

public final class ActivityProfileBannedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityProfileBannedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the layout root, not the parent, comes back and
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_profile_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBannedBinding bind(@NonNull View rootView) {
    // Returns null when no view below rootView has content_frame; that is the only missing-view
    // failure.
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
    if (contentFrame == null) {
      // Resolved only on failure, to turn the numeric id into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(R.id.content_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityProfileBannedBinding((FrameLayout) rootView, contentFrame);
  }
}
