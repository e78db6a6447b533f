/*
 * Base for full-screen photo gallery fragments. It holds the bound view pager and takes the
 * current photo index from saved state, or from the arguments on a fresh start. It also shows the
 * system UI when the view is created and offers fade helpers that subclasses use for controls. The
 * helpers work as a pair: hideView disables a view and then removes it, and showView makes it
 * visible and enabled again.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.sweetmeet.widget.HackyViewPager;

public abstract class BaseGalleryFragment extends BaseFragment {

	/**
	 * Argument keys shared with subclasses; PARAM_PHOTO_POSITION is also the key the position is
	 * saved under.
	 */
	public static final String PARAM_USER = "BaseGalleryProfileFragment.PARAM_USER";
	public static final String PARAM_PHOTO_POSITION = "BaseGalleryProfileFragment.PARAM_PHOTO_POSITION";

	@BindView(R.id.gallery_profile_photo_view_pager)
	protected HackyViewPager mViewPager;

	protected int mPhotoPosition;
	/**
	 * Set to true when the view is created; this class never changes it afterwards, so subclasses
	 * track later toggles.
	 */
	protected boolean mControlsVisibility;

	public void hideView(final View view) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f);
		animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
		animator.addListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animator animator) {
				view.setVisibility(View.GONE);
			}
		});
		// The view is disabled at once so it ignores input while fading, and it becomes GONE only
		// when the alpha animation ends.
		view.setEnabled(false);

		animator.start();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(PARAM_PHOTO_POSITION, mPhotoPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Saved state takes priority over the arguments; on a fresh start the arguments must be
		// present, or this line throws.
		if (savedInstanceState != null) {
			mPhotoPosition = savedInstanceState.getInt(PARAM_PHOTO_POSITION, 0);
		} else {
			mPhotoPosition = getArguments().getInt(PARAM_PHOTO_POSITION);
		}

		BaseUtils.showSystemUI(getActivity().getWindow().getDecorView());
		mControlsVisibility = true;
	}

	public void showView(View view) {
		// Alpha is reset to 0 only for a hidden view, so a view that is still visible fades up
		// from its current alpha without a jump.
		if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
			view.setVisibility(View.VISIBLE);
			view.setAlpha(0.0f);
		}

		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f);
		animator.setDuration(getResources().getInteger(R.integer.default_anim_duration));
		animator.start();
		view.setEnabled(true);
	}
}
