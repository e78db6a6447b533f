/*
 * Binds the light onboarding selector item: a container, an icon, a title and a done-mark image
 * under a RelativeLayout root. inflate produces the tree and passes it to bind, which resolves the
 * four children in a fixed order. The binding is built only when every child is present. At the
 * first missing child, bind stops and throws a NullPointerException carrying that id's resource
 * name.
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

public final class ItemOnboardingCheckboxLightBinding implements ViewBinding {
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

  private ItemOnboardingCheckboxLightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout onboardingSelectorContainer, @NonNull ImageView onboardingSelectorIc,
      @NonNull TextView onboardingSelectorTitle, @NonNull ImageView redDoneMark) {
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
  public static ItemOnboardingCheckboxLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingCheckboxLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Because attachment happens below, a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_onboarding_checkbox_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingCheckboxLightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // An earlier missing view hides any later missing ones from the message, since the lookups
      // stop at the first failure.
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

      id = R.id.red_done_mark;
      ImageView redDoneMark = ViewBindings.findChildViewById(rootView, id);
      if (redDoneMark == null) {
        break missingId;
      }

      // redDoneMark and onboardingSelectorIc are both ImageViews taken from different ids, so
      // swapping those ids in the layout swaps the fields the images land in. The root cast
      // succeeds only for a RelativeLayout.
      return new ItemOnboardingCheckboxLightBinding((RelativeLayout) rootView,
          onboardingSelectorContainer, onboardingSelectorIc, onboardingSelectorTitle, redDoneMark);
    }
    // For example, with the container and icon found but the title missing, id is
    // R.id.onboarding_selector_title and red_done_mark is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
