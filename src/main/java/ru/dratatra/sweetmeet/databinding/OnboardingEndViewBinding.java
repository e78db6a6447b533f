/*
 * Binds the onboarding_end_view layout. Its RelativeLayout root holds an image, a ProgressBar
 * inside a progress container, a progress text, and text views under onboarding_end_title and
 * onboarding_start_subtitle. inflate builds the view tree and passes it to bind, which looks up
 * six child ids in a fixed order and throws on the first one missing. onboardingEndContainer is
 * taken from the root rather than by id, so it and getRoot are the same object.
 * OnboardingMatchingViewBinding binds several of the same ids, but each class resolves them only
 * inside its own layout tree.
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

public final class OnboardingEndViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout onboardingEndContainer;

  @NonNull
  public final ImageView onboardingEndImage;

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

  private OnboardingEndViewBinding(@NonNull RelativeLayout rootView,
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
  public static OnboardingEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The explicit addView below attaches the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEndViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before a missing id can be reported.
      RelativeLayout onboardingEndContainer = (RelativeLayout) rootView;
      id = R.id.onboarding_end_image;
      // Lookups run in the order image, progress, progress container, progress text, title,
      // subtitle. If all are present but onboarding_end_title is missing, id holds
      // R.id.onboarding_end_title when the block breaks, and the subtitle is never searched.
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

      id = R.id.onboarding_start_subtitle;
      TextView onboardingStartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingStartSubtitle == null) {
        break missingId;
      }

      // rootView is passed twice: as the root and as onboardingEndContainer.
      return new OnboardingEndViewBinding((RelativeLayout) rootView, onboardingEndContainer,
          onboardingEndImage, onboardingEndProgress, onboardingEndProgressContainer,
          onboardingEndProgressText, onboardingEndTitle, onboardingStartSubtitle);
    }
    // The error uses the package:id/entry name taken from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
