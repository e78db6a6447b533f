/*
 * Exposes the item_personal_assistant_my_profile_tag_interest_add_view layout as a RelativeLayout
 * root plus one LinearLayout, chipContainer. Both inflate overloads inflate the layout and call
 * bind. bind looks up chipContainer beneath the root and throws a NullPointerException naming
 * chip_container if it is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemPersonalAssistantMyProfileTagInterestAddViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chipContainer;

  private ItemPersonalAssistantMyProfileTagInterestAddViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chipContainer) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalAssistantMyProfileTagInterestAddViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAssistantMyProfileTagInterestAddViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here, so root is the inflated RelativeLayout rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_personal_assistant_my_profile_tag_interest_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAssistantMyProfileTagInterestAddViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any break means chip_container was not found, and that is the name
      // the exception carries.
      id = R.id.chip_container;
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout.
      return new ItemPersonalAssistantMyProfileTagInterestAddViewBinding((RelativeLayout) rootView,
          chipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
