/*
 * Binds the interests fragment's views for ButterKnife. The constructor finds four views by id in
 * the source view and assigns them to the fragment's fields. Utils.findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind nulls those fields and the stored target.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableInterestsItemFragment_ViewBinding implements Unbinder {
  private ModernOnboardingEditableInterestsItemFragment target;

  @UiThread
  public ModernOnboardingEditableInterestsItemFragment_ViewBinding(
      ModernOnboardingEditableInterestsItemFragment target, View source) {
    this.target = target;

    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingEditableInterestsItemFragment target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
    target.tvSubtitle = null;
    target.btnSave = null;
    target.tvTitle = null;
  }
}
