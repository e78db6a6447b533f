/*
 * Binds the six view fields of ModernOnboardingEditableBasicInfoFragment from a root view and
 * clears them again. The constructor looks up each id in the given source view and assigns the
 * result to the target's field. unbind then nulls them all and forgets the target, so it works
 * once per binding.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableBasicInfoFragment_ViewBinding implements Unbinder {
  private ModernOnboardingEditableBasicInfoFragment target;

  @UiThread
  public ModernOnboardingEditableBasicInfoFragment_ViewBinding(
          ModernOnboardingEditableBasicInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout lacking any of these ids fails at bind time.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
    target.etTextInput = Utils.findRequiredViewAsType(source, R.id.etTextInput, "field 'etTextInput'", EditText.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingEditableBasicInfoFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.tvTitle = null;
    target.llSelector = null;
    target.etTextInput = null;
    target.rlInput = null;
    target.btnSave = null;
  }
}
