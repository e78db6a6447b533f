/*
 * Binds the views of the modern_onboarding_end_view resource to typed fields. inflate inflates the
 * layout and passes the root to bind. bind first casts the root to RelativeLayout, then finds six
 * required children by id in order, and throws with the resource name of the first one missing.
 * The root plays two roles: getRoot returns it and onboardingEndContainer holds it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ModernOnboardingEndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view, so changes made through either this field or getRoot affect
   * one view.
   */
  @NonNull
  public final RelativeLayout onboardingEndContainer;

  @NonNull
  public final ImageView onboardingEndImage;

  /**
   * A ProgressBar; the lookup fails with ClassCastException if the view with this id is of another
   * class.
   */
  @NonNull
  public final ProgressBar onboardingEndProgress;

  @NonNull
  public final RelativeLayout onboardingEndProgressContainer;

  @NonNull
  public final TextView onboardingEndProgressText;

  @NonNull
  public final TextView onboardingEndTitle;

  @NonNull
  public final TextView onboardingStartSubtitle;

  /**
   * Private; bind is the only caller, so each field is set and non-null.
   */
  private ModernOnboardingEndViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout onboardingEndContainer, @NonNull ImageView onboardingEndImage,
      @NonNull ProgressBar onboardingEndProgress,
      @NonNull RelativeLayout onboardingEndProgressContainer,
      @NonNull TextView onboardingEndProgressText, @NonNull TextView onboardingEndTitle,
      @NonNull TextView onboardingStartSubtitle) {
    this.rootView = rootView;
    this.onboardingEndContainer = onboardingEndContainer;
    this.onboardingEndImage = onboardingEndImage;
    this.onboardingEndProgress = onboardingEndProgress;
    this.onboardingEndProgressContainer = onboardingEndProgressContainer;
    this.onboardingEndProgressText = onboardingEndProgressText;
    this.onboardingEndTitle = onboardingEndTitle;
    this.onboardingStartSubtitle = onboardingStartSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernOnboardingEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernOnboardingEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The adding happens below and needs a non-null parent
    // when attachToParent is true, otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.modern_onboarding_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernOnboardingEndViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child is checked.
      RelativeLayout onboardingEndContainer = (RelativeLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves it naming the absent view.
      id = R.id.onboarding_end_image;
      ImageView onboardingEndImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndImage == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress;
      ProgressBar onboardingEndProgress = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress_container;
      RelativeLayout onboardingEndProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgressContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress_text;
      TextView onboardingEndProgressText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgressText == null) {
        break missingId;
      }

      id = R.id.onboarding_end_title;
      TextView onboardingEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndTitle == null) {
        break missingId;
      }

      // Looks up onboarding_start_subtitle, an id the start view binding also uses. The search is
      // confined to this root, so the two layouts do not interfere.
      id = R.id.onboarding_start_subtitle;
      TextView onboardingStartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartSubtitle == null) {
        break missingId;
      }

      return new ModernOnboardingEndViewBinding((RelativeLayout) rootView, onboardingEndContainer,
          onboardingEndImage, onboardingEndProgress, onboardingEndProgressContainer,
          onboardingEndProgressText, onboardingEndTitle, onboardingStartSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if onboarding_end_title is absent, the image, progress, progress container and
    // progress text lookups pass, and the message names onboarding_end_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
