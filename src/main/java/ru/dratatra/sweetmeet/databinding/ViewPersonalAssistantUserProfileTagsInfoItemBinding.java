/*
 * Keeps typed references to the tags info item layout: a RelativeLayout root over a LinearLayout,
 * a ChipGroup and a title TextView. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID and either returns a holder with all fields set or
 * throws naming the first ID it could not find. Callers then read the public final fields instead
 * of calling findViewById themselves.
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

public final class ViewPersonalAssistantUserProfileTagsInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  @NonNull
  public final ChipGroup userProfileTagsInfoChipGroup;

  @NonNull
  public final TextView userProfileTagsInfoTitle;

  private ViewPersonalAssistantUserProfileTagsInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout uploadPhotoRv, @NonNull ChipGroup userProfileTagsInfoChipGroup,
      @NonNull TextView userProfileTagsInfoTitle) {
    this.rootView = rootView;
    this.uploadPhotoRv = uploadPhotoRv;
    this.userProfileTagsInfoChipGroup = userProfileTagsInfoChipGroup;
    this.userProfileTagsInfoTitle = userProfileTagsInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileTagsInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileTagsInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout params
    // and the returned root is the item, not the parent. The addView below does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_tags_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileTagsInfoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still set to the ID that was not found.
    // If the chip group is missing, id is R.id.user_profile_tags_info_chip_group and the title is
    // never searched for.
    missingId: {
      id = R.id.upload_photo_rv;
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      id = R.id.user_profile_tags_info_chip_group;
      ChipGroup userProfileTagsInfoChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTagsInfoChipGroup == null) {
        break missingId;
      }

      id = R.id.user_profile_tags_info_title;
      TextView userProfileTagsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTagsInfoTitle == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; any other view type throws ClassCastException
      // here.
      return new ViewPersonalAssistantUserProfileTagsInfoItemBinding((RelativeLayout) rootView,
          uploadPhotoRv, userProfileTagsInfoChipGroup, userProfileTagsInfoTitle);
    }
    // Only reached through a break; getResourceName gives the full resource name of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
