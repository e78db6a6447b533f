/*
 * Binds a VIP offer card with no face images. It shows a per-day price taken from the card's week
 * product and sends taps on the try button to the card. The base holder's setData runs first and
 * the price text is set next. The click listener is replaced on every bind, so a recycled holder
 * does not keep an earlier card's handler.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipOfferNoWm;

public class ViewHolderVipOfferNoWm extends ViewHolder<GameCardVipOfferNoWm>
{
	@BindView(R.id.dayPrice)
	TextView dayPrice;
	@BindView(R.id.button_try)
	TextView buttonTry;

	/**
	 * Holds the text the layout gave dayPrice. It is captured on the first bind, before any price
	 * overwrites it, so later binds can restore it for a card with no week product.
	 */
	private CharSequence layoutDayPrice;

	@Override
	public void setData(final GameCardVipOfferNoWm gameCard, int position)
	{
		super.setData(gameCard, position);

		if (layoutDayPrice == null) {
			layoutDayPrice = dayPrice.getText();
		}

		// With no week product the price text is reset to what the layout set.
		if (gameCard.weekProduct != null) {
			// A week price of 700 with currency code C shows as "100 C", and Math.round keeps the
			// shown figure a whole number.
			String dayPriceString = Math.round(gameCard.weekProduct.getPrice() / 7) + " " + gameCard.weekProduct.getCurrencyCode();

			dayPrice.setText(dayPriceString);
		} else {
			dayPrice.setText(layoutDayPrice);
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
		return R.layout.new_game_card_vip_offer_no_wm;
	}
}
