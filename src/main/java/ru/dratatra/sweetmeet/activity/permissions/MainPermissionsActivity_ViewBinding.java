/*
 * Binds MainPermissionsActivity's content frame from a view tree and clears that reference again
 * on unbind.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MainPermissionsActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private MainPermissionsActivity target;
	
	@UiThread
	public MainPermissionsActivity_ViewBinding(MainPermissionsActivity target)
	{
		// With no view given, the window's decor view is searched for the bound id.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public MainPermissionsActivity_ViewBinding(MainPermissionsActivity target, View source)
	{
		super(target, source);
		
		this.target = target;
		
		target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentContainer'", FrameLayout.class);
	}
	
	public void unbind()
	{
		MainPermissionsActivity target = this.target;
		
		if (target == null)
		{
			// A second unbind is rejected, because the target has already been set to null.
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		target.contentContainer = null;
		
		super.unbind();
	}
}
