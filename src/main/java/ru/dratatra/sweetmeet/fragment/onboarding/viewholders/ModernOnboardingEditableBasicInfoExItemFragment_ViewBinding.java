/*
 * Binds the nine views the basic-info onboarding fragment uses, looking each one up by id in the
 * source view and writing it to the fragment's field. Unbind nulls all nine. The layout must
 * contain every listed id, including selector_footer_icon and selector_footer_text, or
 * construction throws. Unbind may be called once; a second call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableBasicInfoExItemFragment_ViewBinding implements Unbinder {
    private ModernOnboardingEditableBasicInfoExItemFragment target;

    @UiThread
    public ModernOnboardingEditableBasicInfoExItemFragment_ViewBinding(ModernOnboardingEditableBasicInfoExItemFragment target, View source) {
        this.target = target;

        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", RelativeLayout.class);
        // The error text uses the field name rather than the id, so a missing footer view is
        // reported as ivFooterIcon or tvFooterText.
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
        ModernOnboardingEditableBasicInfoExItemFragment target = this.target;
        // The target is read into a local and nulled before the fields are cleared, so any later
        // unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment relies on its null checks of btnSave and etTextInput
        // when a save callback arrives late.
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
