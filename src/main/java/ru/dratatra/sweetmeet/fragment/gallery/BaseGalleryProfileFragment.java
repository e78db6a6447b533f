/*
 * Base for gallery fragments that show a user's photos through a GalleryProfileAdapter. On view
 * creation it reads the user, the start index and a list of photo URLs from the arguments. It
 * enables the complain menu unless SweetMeet.isSupportUser or isSweety is true for the user, then
 * has the subclass build its adapter. It then subscribes to the photo manager's photo stream and
 * rejected-photo stream for as long as the view lives. Subclasses supply the adapter setup, the
 * reaction to photo changes and the title for a position, which onResume sets for the current
 * photo.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ComplainActivity;
import ru.dratatra.sweetmeet.adapter.GalleryProfileAdapter;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;

public abstract class BaseGalleryProfileFragment extends BaseGalleryFragment {

	protected UserModel mUser;
	protected int mStartIndex;

	protected GalleryProfileAdapter mGalleryAdapter;
	protected List<String> urls;
	protected MenuItem mComplainMenuItem;
	protected boolean mIsEnableAction;

	/**
	 * Opens the complaint screen about mUser with complaint type 0, marked as coming from the
	 * profile, through the base activity.
	 */
	private void startComplainActivity(Context context) {
		Intent complainIntent = new Intent(context, ComplainActivity.class);
		complainIntent.putExtra("ComplainActivity.PARAM_USER", mUser);
		complainIntent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", 0);
		complainIntent.putExtra("ComplainActivity.PARAM_FROM_PROFILE", true);
		getBaseActivity().goToActivity(this, complainIntent);
	}

	private void subscribeOnUserPhotoChanged() {
		// Errors are mapped to null and otherwise dropped; the subscription ends when the view is
		// destroyed.
		unsubscribeOnDestroyView(
				PhotoManager.getInstance().photosObs(),
				entries -> {
					onUserPhotoChanged(entries);
					return null;
				},
				error -> null);
	}

	private void subscribeOnUserPhotoRejected() {
		unsubscribeOnDestroyView(
				PhotoManager.getInstance().getRejectedObs(),
				photos -> {
					// This local list shadows the urls field: it holds only the rejected photos'
					// URLs, and the manager's rejected list is cleared after the subclass has
					// handled them.
					final List<String> urls = new ArrayList<>(photos.size());
					for (int i = 0; i < photos.size(); ++i) {
						urls.add(photos.get(i).getUrl());
					}
					onUserPhotoRejected(urls);
					PhotoManager.getInstance().clearRejected();
					return null;
				},
				error -> null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_gallery_profile, menu);
		mComplainMenuItem = menu.findItem(R.id.menu_gallery_profile_complain_item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While the flag is false, taps go to the default handling, which blocks a second
		// complaint launch.
		if (!mIsEnableAction) {
			return super.onOptionsItemSelected(item);
		}

		switch (item.getItemId()) {
			case R.id.menu_gallery_profile_complain_item:
				startComplainActivity(getActivity());
				// The flag is turned back on after 1000 ms through the view's message queue. If
				// there is no view, nothing is posted, and actions stay off until the next
				// onViewCreated.
				mIsEnableAction = false;
				if (getView() != null) {
					getView().postDelayed(new Runnable() {
						@Override
						public void run() {
							mIsEnableAction = true;
						}
					}, 1000);
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(mPhotoPosition);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mUser = getArguments().getParcelable(PARAM_USER);
		mStartIndex = getArguments().getInt("GalleryPrivateProfileActivity.PARAM_PHOTO_START");
		// Null when the arguments hold no "urls" entry; subclasses that read it in
		// initPhotoAdapter see it already set.
		urls = getArguments().getStringArrayList("urls");

		// The options menu, and with it the complaint entry, appears only when neither check is
		// true for the user.
		if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
			setHasOptionsMenu(true);
		}

		// The adapter is built before the subscriptions, so the change callbacks can use an
		// adapter the subclass has already created.
		initPhotoAdapter();

		subscribeOnUserPhotoChanged();
		subscribeOnUserPhotoRejected();

		// Enabled last, so menu taps that arrive before setup finishes fall through to the default
		// handling.
		mIsEnableAction = true;
	}

	public abstract void initPhotoAdapter();

	/**
	 * Ignores rejections by default; subclasses override it to react to the rejected URLs.
	 */
	public void onUserPhotoRejected(List<String> entries) {}

	public abstract void onUserPhotoChanged(List<PhotoManager.Entry> entries);

	public abstract void setTitle(int position);
}
