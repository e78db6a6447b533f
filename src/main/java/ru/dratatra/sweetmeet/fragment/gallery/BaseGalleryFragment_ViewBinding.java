/*
 * Binds the gallery view pager into a BaseGalleryFragment by its id and clears it again on unbind.
 * findRequiredViewAsType fails if the id is missing or has another type. unbind may run only once;
 * a second call throws because target is already null.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyViewPager;

public class BaseGalleryFragment_ViewBinding implements Unbinder {
	private BaseGalleryFragment target;

	@UiThread
	public BaseGalleryFragment_ViewBinding(BaseGalleryFragment target, View source) {
		this.target = target;

		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gallery_profile_photo_view_pager, "field 'mViewPager'", HackyViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseGalleryFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
	}
}
