/*
 * Wraps the tag-interest item layout so callers get typed references to its RelativeLayout root,
 * the chip container and the text view instead of looking them up by id. Both inflate overloads
 * end in bind, and bind can also be given a view inflated elsewhere. bind resolves each child once
 * and stops at the first id it cannot find, so every field of a built instance points at a real
 * view.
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

public final class ItemPersonalAssistantMyProfileTagInterestViewBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind by a cast, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final TextView tagInterestText;

  private ItemPersonalAssistantMyProfileTagInterestViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chipContainer, @NonNull TextView tagInterestText) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.tagInterestText = tagInterestText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalAssistantMyProfileTagInterestViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAssistantMyProfileTagInterestViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params; the view is added by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_personal_assistant_my_profile_tag_interest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAssistantMyProfileTagInterestViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chip_container;
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.tag_interest_text;
      TextView tagInterestText = ViewBindings.findChildViewById(rootView, id);
      if (tagInterestText == null) {
        break missingId;
      }

      return new ItemPersonalAssistantMyProfileTagInterestViewBinding((RelativeLayout) rootView,
          chipContainer, tagInterestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
