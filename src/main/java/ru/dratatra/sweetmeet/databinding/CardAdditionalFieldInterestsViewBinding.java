/*
 * Provides the card_additional_field_interests_view layout as an object with its RelativeLayout
 * root and a required Material ChipGroup. inflate creates the tree and delegates to bind. bind
 * finds the ChipGroup under the root or throws, so the field is never null on a built instance.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public final class CardAdditionalFieldInterestsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup interestsChipGroup;

  private CardAdditionalFieldInterestsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup interestsChipGroup) {
    this.rootView = rootView;
    this.interestsChipGroup = interestsChipGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAdditionalFieldInterestsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and no parent-based layout
    // params are created for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAdditionalFieldInterestsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the result is the layout root, not parent. The
    // attach step below then assumes a non-null parent.
    View root = inflater.inflate(R.layout.card_additional_field_interests_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAdditionalFieldInterestsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.interests_chip_group;
      // The lookup is typed by the assignment. A view with this id that is not a ChipGroup would
      // fail with ClassCastException rather than returning null.
      ChipGroup interestsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (interestsChipGroup == null) {
        break missingId;
      }

      return new CardAdditionalFieldInterestsViewBinding((RelativeLayout) rootView,
          interestsChipGroup);
    }
    // Reached only when interestsChipGroup is null. id still holds R.id.interests_chip_group, so
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
