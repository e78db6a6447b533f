/*
 * Maps the item_onboarding_selector_light layout onto a holder with a RelativeLayout root and four
 * children: a RelativeLayout container, an ImageView icon, a TextView title and an ImageView named
 * redDoneMark. Both inflate overloads produce the view tree and call bind. bind resolves the
 * children in declaration order and throws a NullPointerException naming the first absent ID. Any
 * instance it returns therefore has all four references non-null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemOnboardingSelectorLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout onboardingSelectorContainer;

  @NonNull
  public final ImageView onboardingSelectorIc;

  @NonNull
  public final TextView onboardingSelectorTitle;

  @NonNull
  public final ImageView redDoneMark;

  private ItemOnboardingSelectorLightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout onboardingSelectorContainer,
      @NonNull ImageView onboardingSelectorIc, @NonNull TextView onboardingSelectorTitle,
      @NonNull ImageView redDoneMark) {
    this.rootView = rootView;
    this.onboardingSelectorContainer = onboardingSelectorContainer;
    this.onboardingSelectorIc = onboardingSelectorIc;
    this.onboardingSelectorTitle = onboardingSelectorTitle;
    this.redDoneMark = redDoneMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingSelectorLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingSelectorLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the returned view the inflated RelativeLayout for bind. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_onboarding_selector_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingSelectorLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs share R.id constants with any other layout that uses the same names. The search
      // is limited to rootView's descendants, so it picks up this layout's views only.
      id = R.id.onboarding_selector_container;
      RelativeLayout onboardingSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSelectorContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_selector_ic;
      ImageView onboardingSelectorIc = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSelectorIc == null) {
        break missingId;
      }

      id = R.id.onboarding_selector_title;
      TextView onboardingSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSelectorTitle == null) {
        break missingId;
      }

      // Checked last. If only red_done_mark is missing, the first three lookups succeed and the
      // message names red_done_mark.
      id = R.id.red_done_mark;
      ImageView redDoneMark = ViewBindings.findChildViewById(rootView, id);
      if (redDoneMark == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The cast requires the bound view itself to be a
      // RelativeLayout.
      return new ItemOnboardingSelectorLightBinding((RelativeLayout) rootView,
          onboardingSelectorContainer, onboardingSelectorIc, onboardingSelectorTitle, redDoneMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
