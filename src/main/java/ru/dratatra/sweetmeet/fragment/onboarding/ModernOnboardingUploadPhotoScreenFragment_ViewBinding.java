/*
 * Binds the fragment's view fields by looking up each id in the inflated layout and assigning the
 * view to the matching field. unbind reverses this by nulling the same five fields and dropping
 * the target, so each instance can be unbound only once.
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

public class ModernOnboardingUploadPhotoScreenFragment_ViewBinding implements Unbinder {
  private ModernOnboardingUploadPhotoScreenFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing from the layout or its
   * view has a different class.
   */
  @UiThread
  public ModernOnboardingUploadPhotoScreenFragment_ViewBinding(
      ModernOnboardingUploadPhotoScreenFragment target, View source) {
    this.target = target;

    target.tvStepOnboarding = Utils.findRequiredViewAsType(source, R.id.tvStepOnboarding, "field 'tvStepOnboarding'", TextView.class);
    target.progressOnboarding = Utils.findRequiredViewAsType(source, R.id.progressOnboarding, "field 'progressOnboarding'", ProgressBar.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.rlBlocker = Utils.findRequiredViewAsType(source, R.id.rlBlocker, "field 'rlBlocker'", RelativeLayout.class);
    target.nextSectionBtn = Utils.findRequiredViewAsType(source, R.id.next_section_btn, "field 'nextSectionBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingUploadPhotoScreenFragment target = this.target;
    // A second unbind call throws because the first call cleared target. Each onCreateView creates
    // a fresh binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStepOnboarding = null;
    target.progressOnboarding = null;
    target.tvSkip = null;
    target.rlBlocker = null;
    target.nextSectionBtn = null;
  }
}
