/*
 * Fills the card that offers triple popularity for coins. setData shows an avatar when
 * PhotoManager reports one, formats the coin price into the price text, and makes the price area
 * call buyTriplePopularity(true). Each bind also increments a Statistic counter, so a card rebound
 * on recycling is counted again.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardTriplePopularity;
import ru.dratatra.sweetmeet.utils.Statistic;

import sg.bigo.ads.a.DraweeHierarchyHelper;
import sg.bigo.ads.a.HierarchyHelper;

public class ViewHolderTriplePopularity extends ViewHolder<GameCardTriplePopularity> {

	@BindView(R.id.game_card_triple_popularity_avatar_image_view)
	SimpleDraweeView mMainAvatarImageView;

	@BindView(R.id.game_card_triple_popularity_action_bottom_container)
	View mPriceView;

	@BindView(R.id.game_card_triple_popularity_action_price_tex_view)
	TextView mPriceTextView;

	@Override
	public void setData(final GameCardTriplePopularity gameCard, int position) {
		super.setData(gameCard, position);

		// Whether the image is set depends on PhotoManager's hasAvatar(), not on the card; without
		// it the image view keeps whatever it showed before.
		if (PhotoManager.getInstance().hasAvatar()) {
			HierarchyHelper.setFocusPoint(0.5f, 0f, mMainAvatarImageView.getHierarchy());
			DraweeHierarchyHelper.showCurrentUserAvatar(mMainAvatarImageView);
		}

		// Example: a getCoins() of 50 is passed as the format argument of
		// game_card_triple_coins_price.
		mPriceTextView.setText(mPriceTextView.getResources().getString(R.string.game_card_triple_coins_price, gameCard.getCoins()));
		mPriceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The view is disabled before buying and re-enabled 200 ms later, so repeated taps
				// within that window do not start a second purchase call.
				v.setEnabled(false);
				gameCard.buyTriplePopularity(true);

				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						v.setEnabled(true);
						// The running runnable has already left the queue, so this only drops any
						// other pending copy of it.
						v.removeCallbacks(this);
					}
				}, 200);
			}
		});

		// statistics event for the triple popularity card
		(Statistic.getInstance()).increment(777);
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.game_card_triple_popularity;
	}
}
