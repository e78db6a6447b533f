/*
 * Binds the view_user_profile_videos_item layout: a RelativeLayout root holding the LinearLayout
 * videos_container and the TextView videos_title. bind looks up videos_container first and
 * videos_title second, and returns the binding only when both are present. Otherwise it throws a
 * NullPointerException whose message names the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileVideosItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in any binding that bind returns, since construction happens only after both lookups
   * succeed.
   */
  @NonNull
  public final LinearLayout videosContainer;

  @NonNull
  public final TextView videosTitle;

  private ViewUserProfileVideosItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout videosContainer, @NonNull TextView videosTitle) {
    this.rootView = rootView;
    this.videosContainer = videosContainer;
    this.videosTitle = videosTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileVideosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileVideosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_videos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileVideosItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if videos_container exists but videos_title does not, the second break leaves id
      // equal to R.id.videos_title. The thrown message then names that ID through getResourceName.
      id = R.id.videos_container;
      LinearLayout videosContainer = ViewBindings.findChildViewById(rootView, id);
      if (videosContainer == null) {
        break missingId;
      }

      id = R.id.videos_title;
      TextView videosTitle = ViewBindings.findChildViewById(rootView, id);
      if (videosTitle == null) {
        break missingId;
      }

      return new ViewUserProfileVideosItemBinding((RelativeLayout) rootView, videosContainer,
          videosTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
