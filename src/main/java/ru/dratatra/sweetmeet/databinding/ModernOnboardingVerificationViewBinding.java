/*
 * Gives typed, non-null access to the views of the modern_onboarding_verification_view layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods or wrap an existing view tree with bind. Both inflate methods end in bind, which looks
 * up each required child by id and passes them all to the private constructor. The fields are
 * final, so an instance holds the views found at bind time. A missing child makes bind throw
 * instead of returning a partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

/**
 * bind assigns each public field once and rejects null for every one, so code holding an instance
 * can use the fields without null checks. Nothing here changes visibility or content of the before
 * and after containers.
 */
public final class ModernOnboardingVerificationViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as onboardingStartContainer,
   * because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerToolbarContainer;

  @NonNull
  public final ImageView nextSectionBtn;

  @NonNull
  public final LinearLayout onboardingStartContainer;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStepOnboarding;

  @NonNull
  public final RelativeLayout verificationAfterContainer;

  @NonNull
  public final LinearLayout verificationAfterControllsContainer;

  @NonNull
  public final RoundedImageView verificationAfterGestureImage;

  @NonNull
  public final Button verificationAfterRentryBtn;

  @NonNull
  public final Button verificationAfterSendBtn;

  @NonNull
  public final TextView verificationAfterSubtitle;

  @NonNull
  public final TextView verificationAfterTitle;

  @NonNull
  public final RoundedImageView verificationAfterUserImage;

  @NonNull
  public final Button verificationBeforeActionBtn;

  @NonNull
  public final RelativeLayout verificationBeforeContainer;

  @NonNull
  public final RoundedImageView verificationBeforeGestureImage;

  @NonNull
  public final TextView verificationBeforeSubtitle;

  @NonNull
  public final TextView verificationBeforeTitle;

  private ModernOnboardingVerificationViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerToolbarContainer, @NonNull ImageView nextSectionBtn,
      @NonNull LinearLayout onboardingStartContainer, @NonNull TextView tvSkip,
      @NonNull TextView tvStepOnboarding, @NonNull RelativeLayout verificationAfterContainer,
      @NonNull LinearLayout verificationAfterControllsContainer,
      @NonNull RoundedImageView verificationAfterGestureImage,
      @NonNull Button verificationAfterRentryBtn, @NonNull Button verificationAfterSendBtn,
      @NonNull TextView verificationAfterSubtitle, @NonNull TextView verificationAfterTitle,
      @NonNull RoundedImageView verificationAfterUserImage,
      @NonNull Button verificationBeforeActionBtn,
      @NonNull RelativeLayout verificationBeforeContainer,
      @NonNull RoundedImageView verificationBeforeGestureImage,
      @NonNull TextView verificationBeforeSubtitle, @NonNull TextView verificationBeforeTitle) {
    this.rootView = rootView;
    this.headerToolbarContainer = headerToolbarContainer;
    this.nextSectionBtn = nextSectionBtn;
    this.onboardingStartContainer = onboardingStartContainer;
    this.tvSkip = tvSkip;
    this.tvStepOnboarding = tvStepOnboarding;
    this.verificationAfterContainer = verificationAfterContainer;
    this.verificationAfterControllsContainer = verificationAfterControllsContainer;
    this.verificationAfterGestureImage = verificationAfterGestureImage;
    this.verificationAfterRentryBtn = verificationAfterRentryBtn;
    this.verificationAfterSendBtn = verificationAfterSendBtn;
    this.verificationAfterSubtitle = verificationAfterSubtitle;
    this.verificationAfterTitle = verificationAfterTitle;
    this.verificationAfterUserImage = verificationAfterUserImage;
    this.verificationBeforeActionBtn = verificationBeforeActionBtn;
    this.verificationBeforeContainer = verificationBeforeContainer;
    this.verificationBeforeGestureImage = verificationBeforeGestureImage;
    this.verificationBeforeSubtitle = verificationBeforeSubtitle;
    this.verificationBeforeTitle = verificationBeforeTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModernOnboardingVerificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernOnboardingVerificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent still supplies
    // layout params for the root. Attaching is done by hand below, so the view handed to bind is
    // the layout's own root rather than the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.modern_onboarding_verification_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernOnboardingVerificationViewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the view that was not found.
    // Lookups run in field order, and the first missing view is the one reported.
    int id;
    // The labelled block acts as a single failure exit. Every null lookup breaks out of it, and
    // the only normal way out is the return of the finished binding.
    missingId: {
      id = R.id.header_toolbar_container;
      // findChildViewById is generic, so its result is cast on assignment. A view with this id but
      // a different class throws ClassCastException rather than taking the null path.
      RelativeLayout headerToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbarContainer == null) {
        break missingId;
      }

      id = R.id.next_section_btn;
      ImageView nextSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextSectionBtn == null) {
        break missingId;
      }

      // This container is not looked up; it is the root itself. rootView must therefore be a
      // LinearLayout, or a ClassCastException is thrown here before the remaining lookups run.
      LinearLayout onboardingStartContainer = (LinearLayout) rootView;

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

      id = R.id.verification_after_container;
      RelativeLayout verificationAfterContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterContainer == null) {
        break missingId;
      }

      id = R.id.verification_after_controlls_container;
      LinearLayout verificationAfterControllsContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterControllsContainer == null) {
        break missingId;
      }

      id = R.id.verification_after_gesture_image;
      RoundedImageView verificationAfterGestureImage = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterGestureImage == null) {
        break missingId;
      }

      id = R.id.verification_after_rentry_btn;
      Button verificationAfterRentryBtn = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterRentryBtn == null) {
        break missingId;
      }

      id = R.id.verification_after_send_btn;
      Button verificationAfterSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterSendBtn == null) {
        break missingId;
      }

      id = R.id.verification_after_subtitle;
      TextView verificationAfterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterSubtitle == null) {
        break missingId;
      }

      id = R.id.verification_after_title;
      TextView verificationAfterTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterTitle == null) {
        break missingId;
      }

      id = R.id.verification_after_user_image;
      RoundedImageView verificationAfterUserImage = ViewBindings.findChildViewById(rootView, id);
      if (verificationAfterUserImage == null) {
        break missingId;
      }

      id = R.id.verification_before_action_btn;
      Button verificationBeforeActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (verificationBeforeActionBtn == null) {
        break missingId;
      }

      id = R.id.verification_before_container;
      RelativeLayout verificationBeforeContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationBeforeContainer == null) {
        break missingId;
      }

      id = R.id.verification_before_gesture_image;
      RoundedImageView verificationBeforeGestureImage = ViewBindings.findChildViewById(rootView, id);
      if (verificationBeforeGestureImage == null) {
        break missingId;
      }

      id = R.id.verification_before_subtitle;
      TextView verificationBeforeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationBeforeSubtitle == null) {
        break missingId;
      }

      id = R.id.verification_before_title;
      TextView verificationBeforeTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationBeforeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so every argument is non-null, as the
      // constructor's annotations require.
      return new ModernOnboardingVerificationViewBinding((LinearLayout) rootView,
          headerToolbarContainer, nextSectionBtn, onboardingStartContainer, tvSkip,
          tvStepOnboarding, verificationAfterContainer, verificationAfterControllsContainer,
          verificationAfterGestureImage, verificationAfterRentryBtn, verificationAfterSendBtn,
          verificationAfterSubtitle, verificationAfterTitle, verificationAfterUserImage,
          verificationBeforeActionBtn, verificationBeforeContainer, verificationBeforeGestureImage,
          verificationBeforeSubtitle, verificationBeforeTitle);
    }
    // Turns the failing integer id into its resource name. For example, if
    // verification_after_title is the first view not found, the message ends with that entry name
    // in the form package:id/verification_after_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
