/*
 * Exposes the tags info item layout's children, a LinearLayout, a Material ChipGroup and a title
 * TextView, all under a RelativeLayout root. Inflation builds the tree and passes it to bind,
 * which resolves the three views by ID one after another and throws on the first that is absent. A
 * returned binding therefore has every field filled.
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

public final class ViewUserProfileTagsInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout uploadPhotoRv;

  /**
   * Held as a ChipGroup from the Material Components library, so the layout must use that class or
   * a subclass under this ID.
   */
  @NonNull
  public final ChipGroup userProfileTagsInfoChipGroup;

  @NonNull
  public final TextView userProfileTagsInfoTitle;

  private ViewUserProfileTagsInfoItemBinding(@NonNull RelativeLayout rootView,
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
  public static ViewUserProfileTagsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileTagsInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the item root that bind expects and not
    // the parent.
    View root = inflater.inflate(R.layout.view_user_profile_tags_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileTagsInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides the report: with the LinearLayout present and the ChipGroup missing, id
      // becomes user_profile_tags_info_chip_group and the title lookup is skipped.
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

      return new ViewUserProfileTagsInfoItemBinding((RelativeLayout) rootView, uploadPhotoRv,
          userProfileTagsInfoChipGroup, userProfileTagsInfoTitle);
    }
    // Reached only through a break; the message joins a fixed prefix with the resource name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
