/*
 * Binds PermissionCameraActivity's views and click handlers from a view tree and removes them
 * again on unbind. The settings and cancel views get debounced listeners that call the activity's
 * methods; the request button and both text views are only bound as fields.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class PermissionCameraActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private PermissionCameraActivity target;
	
	private View btnSettingsView;
	private View btnCancelView;
	
	@UiThread
	public PermissionCameraActivity_ViewBinding(PermissionCameraActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public PermissionCameraActivity_ViewBinding(PermissionCameraActivity target, View source)
	{
		super(target, source);
		
		this.target = target;
		
		View view;
		
		// The description names both the field and the method, so a missing view reports both
		// uses.
		view = Utils.findRequiredView(source, R.id.btn_settings, "field 'mBtnSettings' and method 'btnSettings'");
		target.mBtnSettings = view;
		
		btnSettingsView = view;
		// The debounced listener ignores a second tap that comes before the first one has been
		// handled, so btnSettings does not run twice from a quick double tap.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.btnSettings();
			}
		});
		
		// Only bound as a field; its click listener is set by the activity in onCreate.
		target.mBtnRequest = Utils.findRequiredView(source, R.id.btn_request, "field 'mBtnRequest'");
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.permission_camera_title, "field 'mTitle'", TextView.class);
		target.mText = Utils.findRequiredViewAsType(source, R.id.permission_camera_text, "field 'mText'", TextView.class);
		
		// The cancel button has no field in the activity, so its view is held only here in order
		// to detach the listener later.
		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancel'");
		btnCancelView = view;
		
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.btnCancel();
			}
		});
	}
	
	/**
	 * Clears every field on the target and detaches both listeners; a second call throws because
	 * the target is already null.
	 */
	public void unbind()
	{
		PermissionCameraActivity target = this.target;
		
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		target.mBtnSettings = null;
		target.mBtnRequest = null;
		target.mTitle = null;
		target.mText = null;
		
		// The listeners are removed so that the views no longer refer back to the activity after
		// unbind.
		btnSettingsView.setOnClickListener(null);
		btnSettingsView = null;
		
		btnCancelView.setOnClickListener(null);
		btnCancelView = null;
		
		super.unbind();
	}
}
