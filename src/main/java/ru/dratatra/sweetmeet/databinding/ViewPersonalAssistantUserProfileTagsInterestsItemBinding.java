/*
 * Holds typed references to the interests tags item layout: a RelativeLayout root with a
 * LinearLayout, a ChipGroup and a title TextView beneath it. inflate creates the tree and hands it
 * to bind, which must find all three children or throw. The resulting holder's fields are final,
 * so it stays tied to the one view tree it was bound to.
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

public final class ViewPersonalAssistantUserProfileTagsInterestsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  @NonNull
  public final ChipGroup userProfileTagsInterestsChipGroup;

  @NonNull
  public final TextView userProfileTagsInterestsTitle;

  private ViewPersonalAssistantUserProfileTagsInterestsItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewPersonalAssistantUserProfileTagsInterestsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout params stay unresolved and nothing is attached; the caller
    // adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileTagsInterestsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated from it. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_assistant_user_profile_tags_interests_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserProfileTagsInterestsItemBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run uploadPhotoRv, then the chip group, then the title, and the first null breaks out
    // with id still naming that view. A layout lacking both the chip group and the title therefore
    // reports only the chip group.
    missingId: {
      id = R.id.upload_photo_rv;
      LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      id = R.id.user_profile_tags_interests_chip_group;
      ChipGroup userProfileTagsInterestsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTagsInterestsChipGroup == null) {
        break missingId;
      }

      id = R.id.user_profile_tags_interests_title;
      TextView userProfileTagsInterestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (userProfileTagsInterestsTitle == null) {
        break missingId;
      }

      // Requires the bound view to be a RelativeLayout, else ClassCastException.
      return new ViewPersonalAssistantUserProfileTagsInterestsItemBinding((RelativeLayout) rootView,
          uploadPhotoRv, userProfileTagsInterestsChipGroup, userProfileTagsInterestsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
