/*
 * Binds the upload fragment's gallery list by id and wires the add-photo view to onAddPhotoClicked
 * through ButterKnife's debouncing click listener, which filters quick repeat clicks. unbind
 * clears the list field, removes the click listener and throws if it is called twice.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ModernOnboardingUploadPhotoItemFragment_ViewBinding implements Unbinder {
	private ModernOnboardingUploadPhotoItemFragment target;

	private View btnAddPhoto;

	@UiThread
	public ModernOnboardingUploadPhotoItemFragment_ViewBinding(ModernOnboardingUploadPhotoItemFragment target, View source) {
		this.target = target;

		target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btnAddPhoto, "method 'onAddPhotoClicked'");
		// The view is kept so unbind can detach its click listener later.
		btnAddPhoto = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p1) {
				target.onAddPhotoClicked();
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		ModernOnboardingUploadPhotoItemFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvGallery = null;

		// Removing the listener stops the old view from calling into the fragment after unbind.
		btnAddPhoto.setOnClickListener(null);
		btnAddPhoto = null;
	}
}
