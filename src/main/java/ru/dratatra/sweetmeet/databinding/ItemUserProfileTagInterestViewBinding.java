/*
 * Binds the richer tag-interest item: a RelativeLayout root with an avatar image, a chip
 * container, an icon and a text view. inflate builds the tree from the layout resource and passes
 * it to bind, which can also wrap a tree built elsewhere. bind resolves the four children in a
 * fixed order and throws on the first one it cannot find. An instance therefore exists only when
 * all four views are present, and its fields never change afterwards.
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

public final class ItemUserProfileTagInterestViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chipAvatarIntersected;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final ImageView tagInterestIcon;

  @NonNull
  public final TextView tagInterestText;

  private ItemUserProfileTagInterestViewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemUserProfileTagInterestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileTagInterestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added separately, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_user_profile_tag_interest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileTagInterestViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is chip_avatar_intersected, chip_container, tag_interest_icon,
      // tag_interest_text. For example, if only the icon is missing, the first two lookups pass,
      // id is then tag_interest_icon, and the exception names it even though the text view would
      // have been found.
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

      // The cast happens only here, after all four lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new ItemUserProfileTagInterestViewBinding((RelativeLayout) rootView,
          chipAvatarIntersected, chipContainer, tagInterestIcon, tagInterestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
