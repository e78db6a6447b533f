/*
 * Binds the activity_user_profile_onboarding layout, whose root is a LinearLayout, to seven typed
 * child-view fields. inflate builds the view tree and passes its root to bind. bind fetches each
 * child by id in field order and either returns a binding or throws with the first absent id.
 * getRoot() returns the same LinearLayout that bind was given.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Instances come only from bind, since the constructor is private. So once a binding exists, every
 * public field holds a view that was found.
 */
public final class ActivityUserProfileOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerToolbarContainer;

  @NonNull
  public final ImageView nextSectionBtn;

  @NonNull
  public final ProgressBar progressOnboarding;

  @NonNull
  public final RelativeLayout rlBlocker;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStepOnboarding;

  @NonNull
  public final FrameLayout uploadPhotoRv;

  private ActivityUserProfileOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerToolbarContainer, @NonNull ImageView nextSectionBtn,
      @NonNull ProgressBar progressOnboarding, @NonNull RelativeLayout rlBlocker,
      @NonNull TextView tvSkip, @NonNull TextView tvStepOnboarding,
      @NonNull FrameLayout uploadPhotoRv) {
    this.rootView = rootView;
    this.headerToolbarContainer = headerToolbarContainer;
    this.nextSectionBtn = nextSectionBtn;
    this.progressOnboarding = progressOnboarding;
    this.rlBlocker = rlBlocker;
    this.tvSkip = tvSkip;
    this.tvStepOnboarding = tvStepOnboarding;
    this.uploadPhotoRv = uploadPhotoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached in the next step. A
    // true attachToParent therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_user_profile_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileOnboardingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // A break leaves id on the first child not found, and no later lookup runs. For example, if
    // the four lookups before tvSkip succeed and tvSkip is absent, id equals R.id.tvSkip at the
    // break and the exception names it. tvStepOnboarding and upload_photo_rv are then never
    // searched.
    missingId: {
      id = R.id.header_toolbar_container;
      RelativeLayout headerToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbarContainer == null) {
        break missingId;
      }

      id = R.id.next_section_btn;
      ImageView nextSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextSectionBtn == null) {
        break missingId;
      }

      id = R.id.progressOnboarding;
      ProgressBar progressOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (progressOnboarding == null) {
        break missingId;
      }

      id = R.id.rlBlocker;
      RelativeLayout rlBlocker = ViewBindings.findChildViewById(rootView, id);
      if (rlBlocker == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStepOnboarding;
      TextView tvStepOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOnboarding == null) {
        break missingId;
      }

      id = R.id.upload_photo_rv;
      FrameLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type throws
      // ClassCastException here even after all seven children were found.
      return new ActivityUserProfileOnboardingBinding((LinearLayout) rootView,
          headerToolbarContainer, nextSectionBtn, progressOnboarding, rlBlocker, tvSkip,
          tvStepOnboarding, uploadPhotoRv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
