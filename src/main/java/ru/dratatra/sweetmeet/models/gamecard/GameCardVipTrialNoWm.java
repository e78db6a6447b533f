/*
 * VIP trial card without the face list. parseData turns a ttl in seconds into an absolute expiry
 * time and loads "vip_sub" to pick a product with divider 1 as trialProduct. Accepting or tapping
 * opens VIP purchase with true; tapping first removes the card from the feed.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class GameCardVipTrialNoWm extends GameCard {

	/**
	 * Expiry as epoch milliseconds, computed in parseData from the current clock.
	 */
	public long timestampTo;
	public ProductVip trialProduct;

	public GameCardVipTrialNoWm(IGameCardViewType.CardType viewType, JsonElement data) {
		super(viewType, data);
	}

	@Override
	public IGameCardViewType.CardType getViewType() {
		return IGameCardViewType.CardType.VIP_TRIAL_NO_WM;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void parseData(JsonElement data) {
		JsonObject obj = data.getAsJsonObject();

		// A missing ttl key makes get return null and getAsInt throw a NullPointerException.
		int ttl = obj.get("ttl").getAsInt();
		// The cast widens before multiplying, so large ttl values do not overflow int; ttl 3600
		// gives now plus 3,600,000 ms.
		timestampTo = System.currentTimeMillis() + (long) ttl * 1000;

		ProductListVip vipProductList = new ProductListVip("vip_sub");
		loadProduct(vipProductList, new ProductLoadListener() {
			@Override
			public void onProductLoaded(ProductList productList) {

				if (productList instanceof ProductListVip) {
					ProductListVip productListVip = (ProductListVip) productList;

					// Each product with divider 1 overwrites trialProduct in turn and triggers a
					// notify, so the last match stays.
					for (ProductVip product : productListVip) {
						if (product.getDivider() == 1) {
							trialProduct = product;
							if (activityListener != null) activityListener.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}

	@Override
	public void onNo() {

	}

	public void swipeCard() {
		if (activityListener != null) activityListener.selectLeft();
	}

	@Override
	public void onYes() {
		incrementClickStats();
		if (activityListener != null) {
			activityListener.openBuyVip(true);
		}
	}

	@Override
	public void onClick() {
		// The card is removed before onYes opens the purchase screen.
		if (activityListener != null) activityListener.removeFirstItem();
		onYes();
	}
}
