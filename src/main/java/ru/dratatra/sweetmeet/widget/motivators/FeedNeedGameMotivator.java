/*
 * Builds a feed card with a title, a description and an action button from values given to its
 * Builder. build() inflates the layout once and binds those values, so the setters only take
 * effect before build(). A single click listener serves both the button and, when the layout has
 * one, the image.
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

public class FeedNeedGameMotivator extends FrameLayout
{
	private String mTitleText;
	private String mDescriptionText;
	private String mActionButtonTitleText;
	private OnClickListener mActionClickListener;


	/**
	 * The int argument is ignored; it only gives the Builder a public constructor to call.
	 */
	public FeedNeedGameMotivator(Context context, int i)
	{
		this(context);
	}


	private FeedNeedGameMotivator(Context context)
	{
		super(context);
	}


	/**
	 * Each setter writes a field that init() reads once, so calls made after build() change
	 * nothing on screen.
	 */
	public static class Builder
	{
		private FeedNeedGameMotivator mMotivatorView;


		public Builder(Context context)
		{
			mMotivatorView = new FeedNeedGameMotivator(context, 0);
		}


		public FeedNeedGameMotivator build()
		{
			mMotivatorView.init();
			return mMotivatorView;
		}


		public Builder setTitle(String title)
		{
			mMotivatorView.mTitleText = title;
			return this;
		}


		public Builder setDescription(String description)
		{
			mMotivatorView.mDescriptionText = description;
			return this;
		}


		public Builder setActionButtonTitle(String buttonTitle)
		{
			mMotivatorView.mActionButtonTitleText = buttonTitle;
			return this;
		}


		public Builder setActionClickListener(OnClickListener clickListener)
		{
			mMotivatorView.mActionClickListener = clickListener;
			return this;
		}

	}


	private void init()
	{
		int layout = R.layout.feed_need_game_motivator;
		View rootView = LayoutInflater.from(getContext()).inflate(layout, this, true);
		View imageView = rootView.findViewById(R.id.feed_need_game_motivator_image_view);

		// The image view is optional in the layout, so it is wired only when it exists; the text
		// views and the button are required.
		if (imageView != null) {
			imageView.setOnClickListener(mActionClickListener);
		}

		TextView titleTextView = rootView.findViewById(R.id.feed_need_game_motivator_title_text_view);
		titleTextView.setText(mTitleText);

		TextView descriptionTextView = rootView.findViewById(R.id.feed_need_game_motivator_description_text_view);
		descriptionTextView.setText(mDescriptionText);

		Button actionButton = rootView.findViewById(R.id.feed_need_game_motivator_action_button);
		actionButton.setText(mActionButtonTitleText);
		// A null listener is allowed and leaves the button without a click action.
		actionButton.setOnClickListener(mActionClickListener);
		SweetMeet.setRobotoMediumTypeface(actionButton);
	}

}
