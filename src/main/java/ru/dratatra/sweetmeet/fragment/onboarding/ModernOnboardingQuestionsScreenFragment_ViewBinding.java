/*
 * Binds the fragment's five view fields to views of the inflated layout and later clears them;
 * ButterKnife.bind in the fragment returns an instance of this class as the fragment's Unbinder.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingQuestionsScreenFragment_ViewBinding implements Unbinder {
  private ModernOnboardingQuestionsScreenFragment target;

  @UiThread
  public ModernOnboardingQuestionsScreenFragment_ViewBinding(
      ModernOnboardingQuestionsScreenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must hold all five views.
    target.tvStepOnboarding = Utils.findRequiredViewAsType(source, R.id.tvStepOnboarding, "field 'tvStepOnboarding'", TextView.class);
    target.progressOnboarding = Utils.findRequiredViewAsType(source, R.id.progressOnboarding, "field 'progressOnboarding'", ProgressBar.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.rlBlocker = Utils.findRequiredViewAsType(source, R.id.rlBlocker, "field 'rlBlocker'", RelativeLayout.class);
    target.nextSectionBtn = Utils.findRequiredViewAsType(source, R.id.next_section_btn, "field 'nextSectionBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingQuestionsScreenFragment target = this.target;
    // Clearing target makes a second unbind on the same binding throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's null checks rely on once its view is gone, as in
    // the save callbacks and the progress animation.
    target.tvStepOnboarding = null;
    target.progressOnboarding = null;
    target.tvSkip = null;
    target.rlBlocker = null;
    target.nextSectionBtn = null;
  }
}
