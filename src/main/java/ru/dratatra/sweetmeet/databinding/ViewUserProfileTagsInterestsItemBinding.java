/*
 * Binds the tags interests item layout, a RelativeLayout root whose LinearLayout, ChipGroup and
 * title TextView become public final fields. The inflate overloads produce the view tree and
 * forward it to bind. bind looks up those three children by ID in order and builds an instance
 * only if none is missing; otherwise it throws with the name of the first missing ID.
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

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileTagsInterestsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  @NonNull
  public final ChipGroup userProfileTagsInterestsChipGroup;

  @NonNull
  public final TextView userProfileTagsInterestsTitle;

  private ViewUserProfileTagsInterestsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout uploadPhotoRv, @NonNull ChipGroup userProfileTagsInterestsChipGroup,
      @NonNull TextView userProfileTagsInterestsTitle) {
    this.rootView = rootView;
    this.uploadPhotoRv = uploadPhotoRv;
    this.userProfileTagsInterestsChipGroup = userProfileTagsInterestsChipGroup;
    this.userProfileTagsInterestsTitle = userProfileTagsInterestsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileTagsInterestsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached root without layout
    // parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileTagsInterestsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_tags_interests_item, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root as the item itself; parent must be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileTagsInterestsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upload_photo_rv;
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      id = R.id.user_profile_tags_interests_chip_group;
      // The generic lookup is cast to ChipGroup at this assignment, so a different widget type
      // under this ID throws ClassCastException instead of yielding null.
      ChipGroup userProfileTagsInterestsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTagsInterestsChipGroup == null) {
        break missingId;
      }

      id = R.id.user_profile_tags_interests_title;
      TextView userProfileTagsInterestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTagsInterestsTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root cast still requires a RelativeLayout
      // top element.
      return new ViewUserProfileTagsInterestsItemBinding((RelativeLayout) rootView, uploadPhotoRv,
          userProfileTagsInterestsChipGroup, userProfileTagsInterestsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
