/*
 * Binds the onboarding layout's views to typed fields so callers can reach them without repeated
 * lookups. A caller either inflates the layout through one of the two inflate overloads, both of
 * which end in bind, or hands an already inflated view to bind directly. bind looks up the eight
 * required child views in a fixed order and builds the holder only when every one is present;
 * otherwise it throws with the resource name of the first absent ID. All fields are final and set
 * once in the private constructor, so a holder always reflects the view tree it was bound to.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.dratatra.sweetmeet.R;

public final class ActivityModernOnboardingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final ImageView modernOnboardingSkipSection;

  @NonNull
  public final TextView questionCounterText;

  /**
   * Holds the root view itself rather than a child, since bind casts the root view instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ProgressBar userFormOnboardingProgress;

  @NonNull
  public final ViewPager2 userFormOnboardingViewpager;

  private ActivityModernOnboardingMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull RelativeLayout footer,
      @NonNull ImageView modernOnboardingSkipSection, @NonNull TextView questionCounterText,
      @NonNull RelativeLayout root, @NonNull TextView skipBtn,
      @NonNull RelativeLayout toolbarContainer, @NonNull ProgressBar userFormOnboardingProgress,
      @NonNull ViewPager2 userFormOnboardingViewpager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.footer = footer;
    this.modernOnboardingSkipSection = modernOnboardingSkipSection;
    this.questionCounterText = questionCounterText;
    this.root = root;
    this.skipBtn = skipBtn;
    this.toolbarContainer = toolbarContainer;
    this.userFormOnboardingProgress = userFormOnboardingProgress;
    this.userFormOnboardingViewpager = userFormOnboardingViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernOnboardingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernOnboardingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that match
    // the parent's type, while attachment is left to the step below. attachToParent set to true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_modern_onboarding_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernOnboardingMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; the ID of that view is reported below.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.modern_onboarding_skip_section;
      ImageView modernOnboardingSkipSection = ViewBindings.findChildViewById(rootView, id);
      if (modernOnboardingSkipSection == null) {
        break missingId;
      }

      id = R.id.question_counter_text;
      TextView questionCounterText = ViewBindings.findChildViewById(rootView, id);
      if (questionCounterText == null) {
        break missingId;
      }

      // No lookup is done for this field, so a root view that is not a RelativeLayout fails here
      // with ClassCastException, not with the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_progress;
      ProgressBar userFormOnboardingProgress = ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingProgress == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_viewpager;
      ViewPager2 userFormOnboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingViewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded.
      return new ActivityModernOnboardingMainBinding((RelativeLayout) rootView, btnNext, footer,
          modernOnboardingSkipSection, questionCounterText, root, skipBtn, toolbarContainer,
          userFormOnboardingProgress, userFormOnboardingViewpager);
    }
    // The checks run in declaration order, so when both footer and skip_btn are absent, only
    // footer is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
