/*
 * Links PickerPhotoActivity's annotated fields to views under a root view and gives the Facebook
 * tab a debounced click handler that calls pickPhotoByFb. The one-argument constructor uses the
 * window's decor view as root. unbind undoes this: it clears the fields and the click listener,
 * then calls the base unbind, and throws if called twice.
 */
package ru.dratatra.sweetmeet.picker_photo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class PickerPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
	private PickerPhotoActivity target;

	/**
	 * Kept so that unbind can detach the tab's click listener.
	 */
	private View view7f0a06b5;

	public PickerPhotoActivity_ViewBinding(PickerPhotoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PickerPhotoActivity_ViewBinding(final PickerPhotoActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// The optional lookup may leave the list null; the required lookups throw when their view
		// is missing.
		target.mRecyclerPhoto = Utils.findOptionalViewAsType(source, R.id.picker_recycler_photo, "field 'mRecyclerPhoto'", RecyclerView.class);
		target.photoAddBtn = Utils.findRequiredViewAsType(source, R.id.picker_photo_add_btn, "field 'photoAddBtn'", Button.class);
		target.uploadOverlayContainerView = Utils.findRequiredViewAsType(source, R.id.upload_overlay_view, "field 'uploadOverlayContainerView'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.picker_tab_fb, "method 'pickPhotoByFb'");
		view7f0a06b5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.pickPhotoByFb();
			}
		});
	}

	@Override
	public void unbind() {
		PickerPhotoActivity target = this.target;
		// target is cleared below, so a second unbind call reaches this throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerPhoto = null;
		target.photoAddBtn = null;
		target.uploadOverlayContainerView = null;

		view7f0a06b5.setOnClickListener(null);
		view7f0a06b5 = null;

		super.unbind();
	}
}
