/*
 * Looks up the four views of the checkbox onboarding screen in a source view and stores them in
 * the fragment's fields, then clears those fields on unbind. The constructor must run on the UI
 * thread after the layout exists. Unbind works once per binding, because the instance forgets its
 * target when it clears.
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

public class ModernOnboardingCheckboxItemFragment_ViewBinding implements Unbinder {
    private ModernOnboardingCheckboxItemFragment target;

    @UiThread
    public ModernOnboardingCheckboxItemFragment_ViewBinding(ModernOnboardingCheckboxItemFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given type,
        // so a fragment that binds successfully has all four fields set.
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModernOnboardingCheckboxItemFragment target = this.target;
        // A second unbind finds the target already null and fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItems = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.btnSave = null;
    }
}
