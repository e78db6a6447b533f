/*
 * Wraps the answer tags item layout, a FrameLayout root holding one ChipGroup. inflate creates the
 * layout, and bind checks that the chip group is present. The binding only exposes the views;
 * nothing here adds or reads chips.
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

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public final class ViewAnswersTagsOneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The Material components ChipGroup; bind casts to it, so the view at
   * answers_tags_interests_chip_group must be a ChipGroup.
   */
  @NonNull
  public final ChipGroup answersTagsInterestsChipGroup;

  private ViewAnswersTagsOneItemBinding(@NonNull FrameLayout rootView,
      @NonNull ChipGroup answersTagsInterestsChipGroup) {
    this.rootView = rootView;
    this.answersTagsInterestsChipGroup = answersTagsInterestsChipGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswersTagsOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswersTagsOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_answers_tags_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswersTagsOneItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block still follows the same pattern: a null result breaks
    // out, and the name of answers_tags_interests_chip_group is reported.
    missingId: {
      id = R.id.answers_tags_interests_chip_group;
      ChipGroup answersTagsInterestsChipGroup =
          (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (answersTagsInterestsChipGroup == null) {
        break missingId;
      }

      // This cast needs the layout's root element to be a FrameLayout.
      return new ViewAnswersTagsOneItemBinding((FrameLayout) rootView,
          answersTagsInterestsChipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
