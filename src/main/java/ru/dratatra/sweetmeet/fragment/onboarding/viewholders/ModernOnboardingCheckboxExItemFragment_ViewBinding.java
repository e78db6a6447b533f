/*
 * Links the fragment's annotated view fields to views in its layout, and clears them again. The
 * constructor finds the list, title, subtitle and save button by id under the given root view.
 * unbind sets the same four fields to null and drops the target.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingCheckboxExItemFragment_ViewBinding implements Unbinder {
  private ModernOnboardingCheckboxExItemFragment target;

  @UiThread
  public ModernOnboardingCheckboxExItemFragment_ViewBinding(final ModernOnboardingCheckboxExItemFragment target,
      final View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so the layout must contain all four views.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.prefer_rv, "field 'rvItems'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final ModernOnboardingCheckboxExItemFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.btnSave = null;
  }
}
