/*
 * Feed card that reuses the face-list parsing and weekly-product loading of GameCardVipWm.
 * Accepting it records click statistics and calls openBuyVip with false, while the trial cards
 * pass true.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

public class GameCardVipBuyWm extends GameCardVipWm {

	public GameCardVipBuyWm(IGameCardViewType.CardType viewType, JsonElement data) {
		super(viewType, data);
	}

	@Override
	public IGameCardViewType.CardType getViewType() {
		return IGameCardViewType.CardType.VIP_BUY_WM;
	}

	@Override
	public void onYes() {
		incrementClickStats();
		if (activityListener != null) {
			activityListener.openBuyVip(false);
		}
	}
}
