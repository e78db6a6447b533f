/*
 * Fills a gift card shown for another user's profile. setData lets ViewHolderUser bind its part
 * first. It then shows the back face when the card asks for it, loads the user's small avatar and
 * the gift picture, and wires buttonShow to gameCard.onYes(). When the card is already marked
 * video-watched, or the static BaseGameFragment.sGiftSentSuccessfully flag is set,
 * baseConfigureViewsAfterWatchVideo switches the card to its thank-you state. The flag is shared
 * state across holders: the first holder to bind while it is set clears it.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.models.gamecard.GameCardPopularGift;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gift.GiftShort;
import ru.dratatra.sweetmeet.models.user.UserModel;

import sg.bigo.ads.a.HierarchyHelper;

public class ViewHolderPopularGift extends ViewHolderUser {

	@BindView(R.id.game_card_avatar)
	SimpleDraweeView mAvatar;

	@BindView(R.id.buttonShow)
	TextView buttonShow;

	@BindView(R.id.top)
	View top;

	@BindView(R.id.bottom)
	View bottom;

	@BindView(R.id.game_card_gift)
	SimpleDraweeView giftView;

	@BindView(R.id.arrow)
	View arrow;

	@BindView(R.id.watch_video_desc)
	TextView watchVideoDesc;

	@BindView(R.id.description)
	TextView description;

	@Override
	public void setData(final GameCardUser gameCard, int position) {
		super.setData(gameCard, position);

		if (gameCard.isBottomVisible()) {
			top.setVisibility(View.INVISIBLE);
			bottom.setVisibility(View.VISIBLE);

			// Clears any Y rotation left on the back face so it is drawn facing the viewer.
			bottom.setRotationY(0f);
		}

		final UserModel user = gameCard.getUser();
		// A null avatar leaves mAvatar unchanged; this card uses the small-size URL.
		if (user.getAvatar() != null) {
			HierarchyHelper.setFocusPoint(0.5f, 0f, mAvatar.getHierarchy());
			mAvatar.setImageURI(Uri.parse(user.getAvatar().getSmall()));
		}
		// This is the default action; baseConfigureViewsAfterWatchVideo replaces the listener with
		// swipeLeft once the card counts as done.
		buttonShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameCard.onYes();
			}
		});
		if (gameCard instanceof GameCardPopularGift) {

			GiftShort gift = ((GameCardPopularGift) gameCard).gift;
			if (gift != null) {
				String url = gift.getUrl();
				// A null or empty URL falls back to the bundled ic_send_gift drawable, turned into
				// a resource URI so it goes through the same setImageURI path as a network image.
				if (TextUtils.isEmpty(url)) {
					Uri uri = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.ic_send_gift).build().getSourceUri();
					giftView.setImageURI(uri);
				} else {
					giftView.setImageURI(Uri.parse(url));
				}
			}

		}
		if (gameCard.isVideoWatched()) {
			baseConfigureViewsAfterWatchVideo(gameCard);
		} else {
			//Отправили подарок
			if (BaseGameFragment.sGiftSentSuccessfully) {
				// The flag is cleared before use so only this one bind reacts to it. Marking the
				// card watched makes later rebinds take the isVideoWatched branch instead.
				BaseGameFragment.sGiftSentSuccessfully = false;
				gameCard.setVideoWatched(true);
				baseConfigureViewsAfterWatchVideo(gameCard);
			}
		}

	}

	/**
	 * Puts the card into its done state: the button now swipes the card left, the arrow is hidden
	 * but keeps its space, the hint text is emptied, and the description is enlarged to 20 sp.
	 */
	private void baseConfigureViewsAfterWatchVideo(final GameCardUser gameCard) {

		buttonShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameCard.swipeLeft();
			}
		});
		buttonShow.setVisibility(View.VISIBLE);
		arrow.setVisibility(View.INVISIBLE);
		watchVideoDesc.setText("");
		buttonShow.setText(R.string.thanks);
		description.setText(R.string.game_card_popular_gift_gift_sent_successfully);
		description.setTextSize(20);
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_popular_gift;
	}
}
