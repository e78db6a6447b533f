/*
 * Holds typed references to the views of one inflated layout: a progress bar, two text views, a
 * button and a ViewPager2 under a RelativeLayout root. Either inflate overload loads the layout
 * and passes the resulting root to bind. bind looks up each child by id, casts it to its widget
 * type and hands all of them, with the root, to the private constructor. A lookup that returns
 * null stops the build with an exception naming that id, so a returned instance always holds all
 * five views. Callers read the public final fields and show getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.dratatra.sweetmeet.R;

public final class ActivityOnboardingMainBinding implements ViewBinding {
  /**
   * The layout's top-level view; getRoot returns it so the owner can set it as the screen's
   * content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar userFormOnboardingProgress;

  @NonNull
  public final TextView userFormOnboardingQuestionLabel;

  @NonNull
  public final Button userFormOnboardingSave;

  @NonNull
  public final TextView userFormOnboardingSkipQuestion;

  @NonNull
  public final ViewPager2 userFormOnboardingViewpager;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private ActivityOnboardingMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar userFormOnboardingProgress,
      @NonNull TextView userFormOnboardingQuestionLabel, @NonNull Button userFormOnboardingSave,
      @NonNull TextView userFormOnboardingSkipQuestion,
      @NonNull ViewPager2 userFormOnboardingViewpager) {
    this.rootView = rootView;
    this.userFormOnboardingProgress = userFormOnboardingProgress;
    this.userFormOnboardingQuestionLabel = userFormOnboardingQuestionLabel;
    this.userFormOnboardingSave = userFormOnboardingSave;
    this.userFormOnboardingSkipQuestion = userFormOnboardingSkipQuestion;
    this.userFormOnboardingViewpager = userFormOnboardingViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view but still lets parent supply its
    // layout params; attaching is done separately below. When attachToParent is true, parent must
    // not be null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first gap. If both the progress bar and the save
    // button are absent, id still holds the progress bar's id when the block exits, so only that
    // one is reported.
    missingId: {
      id = R.id.user_form_onboarding_progress;
      ProgressBar userFormOnboardingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingProgress == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_question_label;
      TextView userFormOnboardingQuestionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingQuestionLabel == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_save;
      Button userFormOnboardingSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingSave == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_skip_question;
      TextView userFormOnboardingSkipQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingSkipQuestion == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_viewpager;
      ViewPager2 userFormOnboardingViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingViewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to RelativeLayout, which
      // throws ClassCastException if the inflated root is another type.
      return new ActivityOnboardingMainBinding((RelativeLayout) rootView,
          userFormOnboardingProgress, userFormOnboardingQuestionLabel, userFormOnboardingSave,
          userFormOnboardingSkipQuestion, userFormOnboardingViewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
