/*
 * Looks up each of the fragment's nine views in the inflated layout by id and stores them in its
 * fields, then clears those fields on unbind.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableBasicInfoItemFragment_ViewBinding implements Unbinder {
  private ModernOnboardingEditableBasicInfoItemFragment target;

  @UiThread
  public ModernOnboardingEditableBasicInfoItemFragment_ViewBinding(
      ModernOnboardingEditableBasicInfoItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with this id is missing or has another class; the
    // quoted field name appears in that error message.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
    target.ivFooterIcon = Utils.findRequiredViewAsType(source, R.id.selector_footer_icon, "field 'ivFooterIcon'", ImageView.class);
    target.tvFooterText = Utils.findRequiredViewAsType(source, R.id.selector_footer_text, "field 'tvFooterText'", TextView.class);
    target.etTextInput = Utils.findRequiredViewAsType(source, R.id.etTextInput, "field 'etTextInput'", EditText.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.btnSelectorSave = Utils.findRequiredViewAsType(source, R.id.btnSelectorSave, "field 'btnSelectorSave'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernOnboardingEditableBasicInfoItemFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its null checks expect.
    target.rvItems = null;
    target.tvTitle = null;
    target.llSelector = null;
    target.ivFooterIcon = null;
    target.tvFooterText = null;
    target.etTextInput = null;
    target.rlInput = null;
    target.btnSelectorSave = null;
    target.btnSave = null;
  }
}
