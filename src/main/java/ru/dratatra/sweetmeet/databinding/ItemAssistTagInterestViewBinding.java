/*
 * Connects the item_assist_tag_interest_view layout, rooted in a RelativeLayout, to its four child
 * views: an intersected-avatar image, a LinearLayout container, an icon and a text label. inflate
 * builds the root and hands it to bind, and bind can also wrap a view inflated elsewhere. bind
 * checks the four ids in declaration order. It either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemAssistTagInterestViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chipAvatarIntersected;

  /**
   * Found by id beneath rootView like the other fields, so it is a descendant of the root, not the
   * root.
   */
  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final ImageView tagInterestIcon;

  @NonNull
  public final TextView tagInterestText;

  private ItemAssistTagInterestViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chipAvatarIntersected, @NonNull LinearLayout chipContainer,
      @NonNull ImageView tagInterestIcon, @NonNull TextView tagInterestText) {
    this.rootView = rootView;
    this.chipAvatarIntersected = chipAvatarIntersected;
    this.chipContainer = chipContainer;
    this.tagInterestIcon = tagInterestIcon;
    this.tagInterestText = tagInterestText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistTagInterestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistTagInterestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_assist_tag_interest_view, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistTagInterestViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // A missing view breaks out of this block with id naming it, so the throw below reports that
    // view.
    missingId: {
      id = R.id.chip_avatar_intersected;
      ImageView chipAvatarIntersected = ViewBindings.findChildViewById(rootView, id);
      if (chipAvatarIntersected == null) {
        break missingId;
      }

      id = R.id.chip_container;
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.tag_interest_icon;
      ImageView tagInterestIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagInterestIcon == null) {
        break missingId;
      }

      id = R.id.tag_interest_text;
      TextView tagInterestText = ViewBindings.findChildViewById(rootView, id);
      if (tagInterestText == null) {
        break missingId;
      }

      // Reached only if all four views were found; the root must be a RelativeLayout for this
      // cast.
      return new ItemAssistTagInterestViewBinding((RelativeLayout) rootView, chipAvatarIntersected,
          chipContainer, tagInterestIcon, tagInterestText);
    }
    // If tagInterestText alone is absent, the name is ru.dratatra.sweetmeet:id/tag_interest_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
