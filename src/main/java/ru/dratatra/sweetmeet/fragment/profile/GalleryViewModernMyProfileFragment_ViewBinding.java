/*
 * Connects the gallery fragment's close and delete icons to onCloseClicked and onDeleteClicked
 * through debouncing listeners, so rapid repeat taps are ignored. It keeps both views so unbind
 * can detach their listeners.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GalleryViewModernMyProfileFragment_ViewBinding implements Unbinder
{
	private GalleryViewModernMyProfileFragment target;

	private View view7f0a089f;
	private View view7f0a0886;

	@UiThread
	public GalleryViewModernMyProfileFragment_ViewBinding(final GalleryViewModernMyProfileFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws if the layout lacks the id, and the quoted text names the bound
		// method in that error.
		view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClicked'");
		view7f0a0886 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onCloseClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onDeleteClicked'");
		view7f0a089f = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onDeleteClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		// unbind may run only once. Clearing target first makes a second call throw instead of
		// touching views that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;


		view7f0a0886.setOnClickListener(null);
		view7f0a0886 = null;
		view7f0a089f.setOnClickListener(null);
		view7f0a089f = null;
	}
}
