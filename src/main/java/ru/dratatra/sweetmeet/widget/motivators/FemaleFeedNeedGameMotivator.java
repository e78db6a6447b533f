/*
 * Builds a fixed-content feed card whose only setting is a click listener. build() inflates the
 * layout and attaches the listener to the button and, if present, to the image.
 */
package ru.dratatra.sweetmeet.widget.motivators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import ru.dratatra.sweetmeet.R;

public class FemaleFeedNeedGameMotivator extends FrameLayout
{

	private View.OnClickListener mActionClickListener;


	public FemaleFeedNeedGameMotivator(Context context, int i)
	{
		this(context);
	}


	private FemaleFeedNeedGameMotivator(Context context)
	{
		super(context);
	}


	/**
	 * setActionClickListener must be called before build(), since init() attaches the listener
	 * only once.
	 */
	public static class Builder
	{
		private FemaleFeedNeedGameMotivator mMotivatorView;


		public Builder(Context context)
		{
			mMotivatorView = new FemaleFeedNeedGameMotivator(context, 0);
		}


		public FemaleFeedNeedGameMotivator build()
		{
			mMotivatorView.init();
			return mMotivatorView;
		}

		public FemaleFeedNeedGameMotivator.Builder setActionClickListener(View.OnClickListener clickListener)
		{
			mMotivatorView.mActionClickListener = clickListener;
			return this;
		}

	}


	private void init()
	{
		int layout = R.layout.female_feed_need_game_motivator;
		View rootView = LayoutInflater.from(getContext()).inflate(layout, this, true);
		View imageView = rootView.findViewById(R.id.feed_need_game_motivator_image_view);

		// The image view may be absent from the layout, so it is null-checked; the button is
		// assumed to exist.
		if (imageView != null) {
			imageView.setOnClickListener(mActionClickListener);
		}

		Button actionButton = rootView.findViewById(R.id.feed_need_game_motivator_action_button);
		actionButton.setOnClickListener(mActionClickListener);
	}

}
