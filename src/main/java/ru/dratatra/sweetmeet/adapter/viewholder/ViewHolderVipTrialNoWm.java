/*
 * Binds a VIP trial card with a minutes:seconds countdown, the trial price and a try button. Each
 * bind first cancels the timer this holder started before, so a recycled holder never has two
 * timers writing to its digits. Only a bind at position 0 starts a new countdown, which swipes the
 * card when it ends. The card's destroy listener cancels that timer and unregisters itself.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipTrialNoWm;

public class ViewHolderVipTrialNoWm extends ViewHolder<GameCardVipTrialNoWm>
{
	@BindView(R.id.digit1)
	TextView digit1;
	@BindView(R.id.digit2)
	TextView digit2;
	@BindView(R.id.trialPrice)
	TextView trialPrice;
	@BindView(R.id.button_try)
	TextView buttonTry;

	/**
	 * This timer belongs to this holder instance and is kept only so the next setData can stop it.
	 */
	private CountDownTimer activeTimer;

	@Override
	public void setData(final GameCardVipTrialNoWm gameCard, int position)
	{
		super.setData(gameCard, position);

		if (activeTimer != null) {
			activeTimer.cancel();
			activeTimer = null;
		}

		if (position == 0) {
			// When timestampTo has already passed, this is zero or negative, and
			// CountDownTimer.start then calls onFinish at once, swiping the card immediately.
			long timeLeftInMs = gameCard.timestampTo - System.currentTimeMillis();

			digit1.setText("00");
			digit2.setText("00");

			final CountDownTimer timer = new CountDownTimer(timeLeftInMs,500) {
				public void onTick(long millisTillFinished) {
					// It ticks every 500 ms. With 125000 ms left this gives 125 s, shown as "02"
					// and "05". Minutes are not folded into hours, so 6000 s shows "100" in the
					// first field.
					long timeLeftInSec = millisTillFinished / 1000;
					digit1.setText(String.format("%02d", (int) (timeLeftInSec / 60)));
					digit2.setText(String.format("%02d", (int) (timeLeftInSec % 60)));
				}

				public void onFinish() {
					gameCard.swipeCard();
				}
			}.start();
			activeTimer = timer;

			gameCard.setListener(new GameCard.GameCardListener() {
				@Override
				public void onDestroy() {
					timer.cancel();
					gameCard.removeListener();
				}
			});
		}

		if (gameCard.trialProduct != null) {
			// The trial price is shown whole, not divided per day: the price and currency code
			// joined by a space.
			String trialPriceString = gameCard.trialProduct.getPrice() + " " + gameCard.trialProduct.getCurrencyCode();

			trialPrice.setText(trialPriceString);
		} else {
			trialPrice.setText("");
		}

		buttonTry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gameCard.handleCardClick();
			}
		});
	}

	@Override
	public int getLayoutResId(Context context) {
		return R.layout.new_game_card_vip_trial_no_wm;
	}
}
