/*
 * Connects the selector fragment's four view fields to views found by id in the inflated layout
 * and clears them again on unbind. findRequiredViewAsType fails at bind time if an id is missing
 * or has the wrong type, so layout changes must keep these ids and classes.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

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

public class ModernOnboardingSelectorEditableItemFragment_ViewBinding implements Unbinder {

	private ModernOnboardingSelectorEditableItemFragment target;

	@UiThread
	public ModernOnboardingSelectorEditableItemFragment_ViewBinding(
		ModernOnboardingSelectorEditableItemFragment target,
		View source) {
		this.target = target;

		target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
		target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ModernOnboardingSelectorEditableItemFragment target = this.target;
		// A second unbind on the same binding is an error rather than a no-op.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is detached before its fields are nulled, so later view access from the
		// fragment sees null.
		this.target = null;

		target.btnSave = null;
		target.tvTitle = null;
		target.llSelector = null;
		target.rvItems = null;
	}
}
