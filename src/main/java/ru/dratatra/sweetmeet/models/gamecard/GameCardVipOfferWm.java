/*
 * Face-list VIP card whose accept action opens the offer wall. Its constructor loads "vip_sub" and
 * stores a product whose divider is 1 in its own weekProduct field. The inherited parseData also
 * fills faceUrls and moreCount.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class GameCardVipOfferWm extends GameCardVipWm {

	/**
	 * This field hides the one of the same name in GameCardVipWm, so reads through this type see
	 * the value set by the constructor's callback.
	 */
	public ProductVip weekProduct;

	public GameCardVipOfferWm(IGameCardViewType.CardType viewType, JsonElement data) {
		super(viewType, data);

		ProductListVip vipProductList = new ProductListVip("vip_sub");
		loadProduct(vipProductList, new ProductLoadListener() {
			@Override
			public void onProductLoaded(ProductList productList) {
				if (productList instanceof ProductListVip) {
					ProductListVip productListVip = (ProductListVip) productList;

					// The last product with divider 1 wins, and each match triggers a notify.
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
		return IGameCardViewType.CardType.VIP_OFFER_WM;
	}

	@Override
	public void onYes() {
		incrementClickStats();
		if (activityListener != null) {
			activityListener.openOfferWall();
		}
	}
}
