/*
 * Binds the user-profile variant of the tag-interest item: a RelativeLayout root holding a chip
 * container and a text view. inflate builds the view tree from the layout resource and hands it to
 * bind. bind can also wrap a tree built elsewhere. A finished instance holds final references
 * only, so it stays tied to the one view tree it was bound to.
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

public final class ItemPersonalAssistantUserProfileTagInterestViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final TextView tagInterestText;

  private ItemPersonalAssistantUserProfileTagInterestViewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPersonalAssistantUserProfileTagInterestViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileTagInterestViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching lets the root take the parent's layout params
    // before it is added.
    View root = inflater.inflate(R.layout.item_personal_assistant_user_profile_tag_interest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileTagInterestViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in this order, so if both children are missing the error names
      // chip_container, not tag_interest_text.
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

      // Reached only after both lookups succeed; the root itself must be a RelativeLayout or the
      // cast throws.
      return new ItemPersonalAssistantUserProfileTagInterestViewBinding((RelativeLayout) rootView,
          chipContainer, tagInterestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
