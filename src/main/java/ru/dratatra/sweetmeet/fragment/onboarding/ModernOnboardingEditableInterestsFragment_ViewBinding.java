/*
 * Connects the interests fragment to its layout with ButterKnife. The constructor looks up the
 * chip group, the subtitle, the save button and the title, failing if any is missing. No click
 * handlers are bound here; the fragment sets the save listener itself in onViewCreated.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableInterestsFragment_ViewBinding implements Unbinder {
  private ModernOnboardingEditableInterestsFragment target;

  @UiThread
  public ModernOnboardingEditableInterestsFragment_ViewBinding(
      ModernOnboardingEditableInterestsFragment target, View source) {
    this.target = target;

    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingEditableInterestsFragment target = this.target;
    // A second unbind throws instead of clearing twice. The target reference is dropped before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
    target.tvSubtitle = null;
    target.btnSave = null;
    target.tvTitle = null;
  }
}
