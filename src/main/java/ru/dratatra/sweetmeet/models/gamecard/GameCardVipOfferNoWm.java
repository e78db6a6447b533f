/*
 * Feed card offering VIP without the face list. It starts loading the "vip_sub" products as soon
 * as it is constructed, keeps a product whose divider is 1, and sends the user to the offer wall
 * on accept or tap. parseData, onNo and onDestroy do nothing, so the card holds no state from the
 * JSON.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class GameCardVipOfferNoWm extends GameCard {

	public ProductVip weekProduct;

	public GameCardVipOfferNoWm(IGameCardViewType.CardType viewType, JsonElement data) {
		super(viewType, data);

		// Product loading begins in the constructor, since parseData here is empty.
		ProductListVip vipProductList = new ProductListVip("vip_sub");
		loadProduct(vipProductList, new ProductLoadListener() {
			@Override
			public void onProductLoaded(ProductList productList) {
				if (productList instanceof ProductListVip) {
					ProductListVip productListVip = (ProductListVip) productList;

					// Every product with divider 1 is assigned in turn, so the last match wins and
					// the listener is notified once per match.
					for (ProductVip product : productListVip) {
						if (product.getDivider() == 1) {
							weekProduct = product;
							if (activityListener != null) activityListener.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}

	@Override
	public IGameCardViewType.CardType getViewType() {
		return IGameCardViewType.CardType.VIP_OFFER_NO_WM;
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void parseData(JsonElement data) {

	}

	@Override
	public void onNo() {

	}

	@Override
	public void onYes() {
		incrementClickStats();
		if (activityListener != null) {
			activityListener.openOfferWall();
		}
	}

	@Override
	public void onClick() {
		// The card is removed from the feed before onYes opens the offer wall.
		if (activityListener != null) activityListener.removeFirstItem();
		onYes();
	}


}
