/*
 * Binds the wanna-talk card. It shows up to two faces from the card and the current user's avatar
 * in the third slot. It also shows a coin price and attaches one purchase handler to both the
 * button and the price text. A statistic counter is incremented each time the card is bound at
 * position 0.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardWannaTalk;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Statistic;

public class ViewHolderWannaTalk extends ViewHolder<GameCardWannaTalk>
{
	@BindViews({R.id.avatar_1, R.id.avatar_2, R.id.avatar_3})
	List<SimpleDraweeView> mAvatars;
	@BindView(R.id.wanna_talk_icon)
	View mWannaTalkIconView;
	@BindView(R.id.coins_price)
	TextView mCoinsPrice;
	@BindView(R.id.button)
	View mButton;

	@Override
	public void setData(final GameCardWannaTalk gameCard, int position)
	{
		super.setData(gameCard, position);

		// Only slots 0 and 1 take card faces, and any further URLs are ignored. A card with one
		// URL sets slot 0 only, and slot 1 keeps whatever image it already had.
		for (int i = 0; i < 2; i++) {
			if (i < gameCard.faceUrls.size()) {
				mAvatars.get(i).setImageURI(Uri.parse(gameCard.faceUrls.get(i).getAsString()));
			}
		}

		// Slot 2 shows the avatar URL from PhotoManager. When that URL is null, the slot is left
		// unchanged.
		String photoUrl = PhotoManager.getInstance().getAvatarUrl();

		if (photoUrl != null) {
			mAvatars.get(2).setImageURI(Uri.parse(photoUrl));
		}

		BaseUtils.disableClipOnParents(mWannaTalkIconView);

		// The coin count is turned into a string and substituted into the coins_price resource;
		// for example, 50 coins passes "50".
		mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(gameCard.coins)));

		// One listener serves both views, so a tap on either calls buyWannaTalk(true).
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameCard.buyWannaTalk(true);
			}
		};
		mButton.setOnClickListener(clickListener);
		mCoinsPrice.setOnClickListener(clickListener);

		// The counter is bumped on every bind at position 0, so rebinding the same card there
		// counts again.
		if (position == 0) {
			Statistic.getInstance().increment(731);
		}
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_wanna_talk;
	}
}
