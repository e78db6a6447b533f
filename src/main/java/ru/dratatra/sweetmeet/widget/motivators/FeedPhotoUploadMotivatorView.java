/*
 * Builds a feed card asking for a photo upload, with a title, a description and an action button
 * supplied through its Builder. build() inflates a tab or non-tab layout, chosen by the current
 * navigation type, and binds the stored values once. The same click listener is attached to the
 * button and, if the layout has one, to the add-photo view.
 */
package ru.dratatra.sweetmeet.widget.motivators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;

public class FeedPhotoUploadMotivatorView extends FrameLayout {
	private String mTitleText;
	private String mDescriptionText;
	private String mActionButtonTitleText;
	private View.OnClickListener mActionClickListener;

	/**
	 * The int argument is ignored; it only gives the Builder a public constructor to call.
	 */
	public FeedPhotoUploadMotivatorView(Context context, int i) {
		this(context);
	}

	private FeedPhotoUploadMotivatorView(Context context) {
		super(context);
	}

	/**
	 * Setters must run before build(), because init() copies the fields into views only once.
	 */
	public static class Builder {
		private FeedPhotoUploadMotivatorView mMotivatorView;

		public Builder(Context context) {
			mMotivatorView = new FeedPhotoUploadMotivatorView(context, 0);
		}

		public FeedPhotoUploadMotivatorView build() {
			mMotivatorView.init();
			return mMotivatorView;
		}

		public Builder setTitle(String title) {
			mMotivatorView.mTitleText = title;
			return this;
		}

		public Builder setDescription(String description) {
			mMotivatorView.mDescriptionText = description;
			return this;
		}

		public Builder setActionButtonTitle(String buttonTitle) {
			mMotivatorView.mActionButtonTitleText = buttonTitle;
			return this;
		}

		public Builder setActionClickListener(View.OnClickListener clickListener) {
			mMotivatorView.mActionClickListener = clickListener;
			return this;
		}
	}

	/**
	 * The same navigation check also decides the button typeface in init(), so the two layouts are
	 * styled differently.
	 */
	private int getResourceLayout(){

		return NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)
			? R.layout.view_feed_photo_upload_motivator_tab_ver
			: R.layout.feed_photo_upload_motivator;
	}

	private void init() {
		int layout = getResourceLayout();
		View rootView = LayoutInflater.from(getContext()).inflate(layout, this, true);
		View imageView = rootView.findViewById(R.id.feed_photo_upload_motivator_add_photo_view);
		// The add-photo view is optional in the chosen layout; the title, description and button
		// views are required.
		if (imageView != null) {
			imageView.setOnClickListener(mActionClickListener);
		}
		TextView titleTextView = rootView.findViewById(R.id.feed_photo_upload_motivator_title_text_view);
		titleTextView.setText(mTitleText);
		TextView descriptionTextView = rootView.findViewById(R.id.feed_photo_upload_motivator_description_text_view);
		descriptionTextView.setText(mDescriptionText);
		Button actionButton = rootView.findViewById(R.id.feed_photo_upload_motivator_action_button);
		actionButton.setText(mActionButtonTitleText);
		actionButton.setOnClickListener(mActionClickListener);

		// The Roboto Medium typeface is applied only to the non-tab layout; the tab layout keeps
		// whatever its XML sets.
		if (!NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) {
			SweetMeet.setRobotoMediumTypeface(actionButton);
		}
	}
}
