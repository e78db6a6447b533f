/*
 * Binds the four views that OnboardingEditableStringWithSelectorFragment uses from its inflated
 * view and clears them again. The constructor looks up each id in source and assigns it to the
 * fragment's package-private field, and it throws if a view is missing or has the wrong type.
 * unbind nulls those fields and may run only once.
 */
package ru.dratatra.sweetmeet.fragment.profile;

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

public class OnboardingEditableStringWithSelectorFragment_ViewBinding implements Unbinder
{
	/**
	 * A null target marks the bindings as cleared, which is what makes a second unbind throw.
	 */
	private OnboardingEditableStringWithSelectorFragment target;

	@UiThread
	public OnboardingEditableStringWithSelectorFragment_ViewBinding(OnboardingEditableStringWithSelectorFragment target, View source)
	{
		this.target = target;

		target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
		target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		OnboardingEditableStringWithSelectorFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target before the fields means a failed or repeated call can never unbind
		// twice.
		this.target = null;

		target.btnSave = null;
		target.tvTitle = null;
		target.llSelector = null;
		target.rvItems = null;
	}
}
