/*
 * Binds the selector fragment's four view fields by id from the root view and clears them again on
 * unbind. Utils.findRequiredViewAsType fails with an exception when a view is missing or has the
 * wrong type. The fields are package-private so that this class can assign them from the same
 * package.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingEditableStringWithSelectorFragment_ViewBinding implements Unbinder {
    private ModernOnboardingEditableStringWithSelectorFragment target;

    @UiThread
    public ModernOnboardingEditableStringWithSelectorFragment_ViewBinding(ModernOnboardingEditableStringWithSelectorFragment target, View source) {
        this.target = target;

        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModernOnboardingEditableStringWithSelectorFragment target = this.target;
        // unbind may run only once per binding; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing btnSave and rvItems is what the fragment's completion listener guards against
        // with its null checks.
        target.btnSave = null;
        target.tvTitle = null;
        target.llSelector = null;
        target.rvItems = null;
    }
}
