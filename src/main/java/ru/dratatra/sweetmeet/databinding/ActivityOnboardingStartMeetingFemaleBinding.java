/*
 * Holds typed references to thirteen views of one layout under a RelativeLayout root: text views,
 * image views, a progress bar, two LinearLayouts and two RelativeLayouts. inflate loads the layout
 * and passes its root to bind. bind checks twelve child ids in field order and reuses the root
 * itself as onboardingEndContainer instead of searching for it. The first id that resolves to null
 * ends binding with a NullPointerException carrying that id's resource name, so a constructed
 * binding never has a null field. The object keeps no other state; callers read the public fields
 * directly.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityOnboardingStartMeetingFemaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout matchContainer;

  @NonNull
  public final TextView matchingHint;

  @NonNull
  public final TextView matchingHintTitle;

  @NonNull
  public final TextView motivationSubtitle;

  @NonNull
  public final TextView motivationTitle;

  /**
   * The same object as rootView: bind assigns it from the root rather than by lookup, so this
   * field has no id check of its own.
   */
  @NonNull
  public final RelativeLayout onboardingEndContainer;

  @NonNull
  public final ImageView onboardingEndImage;

  @NonNull
  public final ProgressBar onboardingEndProgress;

  @NonNull
  public final RelativeLayout onboardingEndProgressContainer;

  @NonNull
  public final TextView onboardingEndTitle;

  /**
   * Typed as LinearLayout rather than Button; any click listener is set on this container.
   */
  @NonNull
  public final LinearLayout startMeetBtn;

  @NonNull
  public final TextView startMeetHint;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Private; bind is the only caller, and it passes rootView twice, once for rootView and once for
   * onboardingEndContainer.
   */
  private ActivityOnboardingStartMeetingFemaleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout matchContainer, @NonNull TextView matchingHint,
      @NonNull TextView matchingHintTitle, @NonNull TextView motivationSubtitle,
      @NonNull TextView motivationTitle, @NonNull RelativeLayout onboardingEndContainer,
      @NonNull ImageView onboardingEndImage, @NonNull ProgressBar onboardingEndProgress,
      @NonNull RelativeLayout onboardingEndProgressContainer, @NonNull TextView onboardingEndTitle,
      @NonNull LinearLayout startMeetBtn, @NonNull TextView startMeetHint,
      @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.matchContainer = matchContainer;
    this.matchingHint = matchingHint;
    this.matchingHintTitle = matchingHintTitle;
    this.motivationSubtitle = motivationSubtitle;
    this.motivationTitle = motivationTitle;
    this.onboardingEndContainer = onboardingEndContainer;
    this.onboardingEndImage = onboardingEndImage;
    this.onboardingEndProgress = onboardingEndProgress;
    this.onboardingEndProgressContainer = onboardingEndProgressContainer;
    this.onboardingEndTitle = onboardingEndTitle;
    this.startMeetBtn = startMeetBtn;
    this.startMeetHint = startMeetHint;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingStartMeetingFemaleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the view detached and without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingStartMeetingFemaleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the same root is bound either way; a true attachToParent needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding_start_meeting_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingStartMeetingFemaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run in field order. If matching_hint_title and user_avatar are both missing,
    // the block exits on the third check, so the message names only matching_hint_title.
    missingId: {
      id = R.id.match_container;
      LinearLayout matchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchContainer == null) {
        break missingId;
      }

      id = R.id.matching_hint;
      TextView matchingHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchingHint == null) {
        break missingId;
      }

      id = R.id.matching_hint_title;
      TextView matchingHintTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchingHintTitle == null) {
        break missingId;
      }

      id = R.id.motivation_subtitle;
      TextView motivationSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (motivationSubtitle == null) {
        break missingId;
      }

      id = R.id.motivation_title;
      TextView motivationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (motivationTitle == null) {
        break missingId;
      }

      // No id is set or checked for this step; id still holds motivation_title's id until the next
      // assignment. If the root is not a RelativeLayout, the cast throws ClassCastException here
      // before any later lookup.
      RelativeLayout onboardingEndContainer = (RelativeLayout) rootView;

      id = R.id.onboarding_end_image;
      ImageView onboardingEndImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndImage == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress;
      ProgressBar onboardingEndProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress_container;
      // The cast assumes the view with this id is a RelativeLayout; another class fails with
      // ClassCastException instead of the missing-view path.
      RelativeLayout onboardingEndProgressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgressContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_end_title;
      TextView onboardingEndTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndTitle == null) {
        break missingId;
      }

      id = R.id.start_meet_btn;
      LinearLayout startMeetBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startMeetBtn == null) {
        break missingId;
      }

      id = R.id.start_meet_hint;
      TextView startMeetHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startMeetHint == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null, which is what lets every field be
      // declared non-null.
      return new ActivityOnboardingStartMeetingFemaleBinding((RelativeLayout) rootView,
          matchContainer, matchingHint, matchingHintTitle, motivationSubtitle, motivationTitle,
          onboardingEndContainer, onboardingEndImage, onboardingEndProgress,
          onboardingEndProgressContainer, onboardingEndTitle, startMeetBtn, startMeetHint,
          userAvatar);
    }
    // id is whichever lookup failed last; getResourceName converts it into a readable
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
