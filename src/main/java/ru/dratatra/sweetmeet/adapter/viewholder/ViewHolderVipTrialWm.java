/*
 * Binds a VIP trial card that shows faces. It displays a countdown to timestampTo, the trial
 * price, two post-processed avatar images and a try button that swipes the card right. The
 * countdown timer is held in a static field, so one reference is shared across all instances of
 * this holder, and a bind at position 0 in any of them cancels the timer stored there before.
 * Binds at other positions leave the timer alone. When the countdown ends the card swipes left,
 * and the card's destroy listener stops the timer captured for that bind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipTrialWm;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

public class ViewHolderVipTrialWm extends ViewHolder<GameCardVipTrialWm>
{
	// Shared so that only one countdown runs at a time
	private static CountDownTimer mTimer;

	@BindView(R.id.trialPrice)
	TextView trialPrice;
	@BindView(R.id.wwm_avatar_1)
	SimpleDraweeView wwmAvatar1;
	@BindView(R.id.wwm_avatar_2)
	SimpleDraweeView wwmAvatar2;
	@BindView(R.id.button_try)
	TextView buttonTry;
	@BindView(R.id.digit1)
	TextView digit1;
	@BindView(R.id.digit2)
	TextView digit2;

	@Override
	public void setData(final GameCardVipTrialWm gameCard, int position)
	{
		super.setData(gameCard, position);

		if (position == 0) {
			// This is zero or negative once timestampTo has passed, in which case the new timer
			// finishes at start and swipes the card left immediately.
			long timeLeftInMs = gameCard.timestampTo - System.currentTimeMillis();

			digit1.setText("00");
			digit2.setText("00");

			// This cancels a timer started by any instance of this holder, including one bound to
			// a different card.
			if (mTimer != null) {
				mTimer.cancel();
			}

			// The timer is stored both in the local final, which the destroy listener captures,
			// and in mTimer, which the next position-0 bind cancels.
			final CountDownTimer timer = mTimer = new CountDownTimer(timeLeftInMs,500) {
				public void onTick(long millisTillFinished) {
					// Seconds are truncated, not rounded. With 59999 ms left, timeLeftInSec is 59,
					// shown as "00" and "59".
					long timeLeftInSec = millisTillFinished / 1000;
					digit1.setText(String.format("%02d", (int) (timeLeftInSec / 60)));
					digit2.setText(String.format("%02d", (int) (timeLeftInSec % 60)));
				}

				public void onFinish() {
					gameCard.swipeCardLeft();
				}
			}.start();

			// Destroying the card cancels the timer it started and removes this listener.
			gameCard.setListener(new GameCard.GameCardListener() {
				@Override
				public void onDestroy() {
					timer.cancel();
					gameCard.removeListener();
				}
			});
		}

		// With no trial product the price text is cleared.
		if (gameCard.trialProduct != null) {
			// The trial price and currency code are joined by a space, with no per-day division.
			String dayPriceString = gameCard.trialProduct.getPrice() + " " + gameCard.trialProduct.getCurrencyCode();

			trialPrice.setText(dayPriceString);
		} else {
			trialPrice.setText("");
		}

		SweetMeet.getAppContext().getResources();

		// Faces of users who liked are shown blurred
		if (gameCard.faceUrls.size() >= 2) {
			// Visibility is set in both branches because a recycled holder may still carry GONE
			// from an earlier card with fewer faces.
			wwmAvatar1.setVisibility(View.VISIBLE);
			wwmAvatar2.setVisibility(View.VISIBLE);
			ImageRequest imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(0).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
					.build();
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(wwmAvatar1.getController())
					.build();
			// A half-alpha black drawable is laid over each face, the same overlay the face offer
			// card uses.
			wwmAvatar1.getHierarchy().setOverlayImage(new ColorDrawable(Color.argb(0.5f, 0, 0, 0)));
			wwmAvatar1.setController(controller);

			imageRequest = ImageRequestBuilder
					.newBuilderWithSource(Uri.parse(gameCard.faceUrls.get(1).getAsString()))
					.setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
					.build();
			controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setOldController(wwmAvatar2.getController())
					.build();
			wwmAvatar2.getHierarchy().setOverlayImage(new ColorDrawable(Color.argb(0.5f, 0, 0, 0)));
			wwmAvatar2.setController(controller);
		} else {
			// With fewer than two URLs both avatars are hidden. Their controllers and overlays
			// from an earlier bind stay set.
			wwmAvatar1.setVisibility(View.GONE);
			wwmAvatar2.setVisibility(View.GONE);
		}

		buttonTry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other VIP holders shown, this try button swipes the card right
				// instead of calling handleCardClick.
				gameCard.swipeCardRight();
			}
		});
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_trial_wm;
	}
}
