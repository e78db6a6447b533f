/*
 * Fills the animated variant of the gift card. setData lets ViewHolderUser bind first, then starts
 * an asynchronous meeting.getGifts request. The reply decides whether the watch-video hint is
 * shown and which send label the action view carries. setData then shows the back face if
 * required, loads the medium avatar and a bundled card background, wires the action to onYes, and
 * picks the description by the shown user's gender. If the shared
 * BaseGameFragment.sGiftSentSuccessfully flag is set, this bind clears it, marks the card watched
 * and swipes it left at once.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

import sg.bigo.ads.a.HierarchyHelper;

public class ViewHolderPopularGiftAnim extends ViewHolderUser {

	@BindView(R.id.game_card_avatar)
	SimpleDraweeView mAvatar;

	@BindView(R.id.top)
	View top;

	@BindView(R.id.bottom)
	View bottom;

	@BindView(R.id.card_background)
	SimpleDraweeView mCardBackground;

	@BindView(R.id.game_card_popular_gift_anim_show_action_view)
	TextView mShowActionTextView;

	@BindView(R.id.game_card_popular_gift_anim_description_text_view)
	TextView mDescriptionTextView;

	@BindView(R.id.game_card_popular_gift_anim_watch_video_text_view)
	TextView mSubDescriptionTextView;

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_popular_gift_anim;
	}

	@Override
	public void setData(final GameCardUser gameCard, int position) {
		super.setData(gameCard, position);

		// Sent before the rest of binding; the reply arrives later and touches only the two text
		// views that loadGifts holds weakly.
		loadGifts();

		if (gameCard.isBottomVisible()) {
			top.setVisibility(View.INVISIBLE);
			bottom.setVisibility(View.VISIBLE);

			bottom.setRotationY(0f);
		}

		final UserModel user = gameCard.getUser();
		if (user.getAvatar() != null) {
			HierarchyHelper.setFocusPoint(0.5f, 0f, mAvatar.getHierarchy());
			// Unlike ViewHolderPopularGift, this card loads the medium-size avatar.
			mAvatar.setImageURI(Uri.parse(user.getAvatar().getMedium()));
		}

		HierarchyHelper.setFocusPoint(0.5f, 0f, mCardBackground.getHierarchy());
		// Builds a res: URI whose path is the drawable's resource id, so the background loads
		// through the same image view call as a URL.
		Uri cardBgUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.bg_game_card_15)).build();
		mCardBackground.setImageURI(cardBgUri);

		mShowActionTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameCard.onYes();
			}
		});

		// Gender is read from the card's user, not from the current user.
		mDescriptionTextView.setText(user.isFemale() ?
				R.string.game_card_popular_gift_anim_text_f :
				R.string.game_card_popular_gift_anim_text_m);

		// No thank-you state is drawn here; after clearing the flag the card is marked watched and
		// dismissed right away.
		if (BaseGameFragment.sGiftSentSuccessfully) {
			BaseGameFragment.sGiftSentSuccessfully = false;

			gameCard.setVideoWatched(true);
			gameCard.swipeLeft();
		}
	}

	/**
	 * Runs on every bind, so a recycled holder can have several requests in flight. The views are
	 * held through WeakReference so a pending reply does not keep them alive, and a cleared
	 * reference skips the update.
	 */
	public void loadGifts() {
		final WeakReference<TextView> weakSubDescription = new WeakReference<>(mSubDescriptionTextView);
		final WeakReference<TextView> weakShowActionTextView = new WeakReference<>(mShowActionTextView);

		OapiRequest request = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);
		request.send(new OapiRequest.OapiCallbackArray() {
			@Override
			public void onSuccess(@NonNull JsonArray response) {
				TextView subDescription = weakSubDescription.get();
				if (subDescription != null) {
					// Only the first element is read, and only when it is a JSON object; an empty
					// array or a non-object first element leaves group null.
					JsonArray data = response.getAsJsonArray();
					JsonElement first = data.size() > 0 ? data.get(0) : null;

					GiftGroup group = null;
					if (first instanceof JsonObject) {
						group = new GiftGroup(data.get(0).getAsJsonObject());
					}

					// Example: restCount 0 shows the hint; restCount 3, or no group, hides it with
					// INVISIBLE, which keeps its layout space.
					if (group != null && group.restCount == 0) {
						subDescription.setVisibility(View.VISIBLE);
					} else {
						subDescription.setVisibility(View.INVISIBLE);
					}

					TextView showActionView = weakShowActionTextView.get();
					if (showActionView != null) {
						// A positive restCount selects the free-send label; zero, negative or a
						// missing group selects the regular send label.
						if (group != null && group.restCount > 0) {
							showActionView.setText(showActionView.getContext().getString(R.string.game_card_send_free_text));
						} else {
							showActionView.setText(showActionView.getContext().getString(R.string.game_card_send_text));
						}
					}
				}
			}

			// Errors are ignored, leaving both views as the layout or an earlier reply set them.
			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		});
	}
}
