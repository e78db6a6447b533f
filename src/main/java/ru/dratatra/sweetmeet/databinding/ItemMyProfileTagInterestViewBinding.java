/*
 * Binds the profile interest tag layout: an icon and a text inside a LinearLayout chip container,
 * under a RelativeLayout root. inflate creates the tree, and bind looks up the three children by
 * their underscore-named ids, mapping them to camel-case fields. Any absent child stops the lookup
 * with an exception naming its id. The binding keeps only these references and the root.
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

public final class ItemMyProfileTagInterestViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chipContainer;

  @NonNull
  public final ImageView tagInterestIcon;

  @NonNull
  public final TextView tagInterestText;

  private ItemMyProfileTagInterestViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chipContainer, @NonNull ImageView tagInterestIcon,
      @NonNull TextView tagInterestText) {
    this.rootView = rootView;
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
  public static ItemMyProfileTagInterestViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whichever container adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfileTagInterestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws.
    View root = inflater.inflate(R.layout.item_my_profile_tag_interest_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfileTagInterestViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The resource ids here use underscores while the fields use camel case. Renaming an id in
      // the layout changes the R.id constant used on this line.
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

      return new ItemMyProfileTagInterestViewBinding((RelativeLayout) rootView, chipContainer,
          tagInterestIcon, tagInterestText);
    }
    // For example, if chip_container and tag_interest_icon resolve but tag_interest_text does not,
    // id holds R.id.tag_interest_text and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
