/*
 * Abstract base for VIP cards that show a row of faces. parseData reads faceUrls and moreCount and
 * loads the "vip_sub" products, keeping a product whose divider is 1 as weekProduct. The swipe
 * helpers forward to the listener, and a tap removes the card and then runs the subclass's onYes.
 * Subclasses override getViewType and onYes.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public abstract class GameCardVipWm extends GameCard {

	public JsonArray faceUrls;
	public int moreCount;
	public ProductVip weekProduct;

	public GameCardVipWm(IGameCardViewType.CardType viewType, JsonElement data) {
		super(viewType, data);
	}

	@Override
	public IGameCardViewType.CardType getViewType() {
		return IGameCardViewType.CardType.VIP_BUY_WM;
	}

	@Override
	public void parseData(JsonElement data) {

		JsonObject obj = data.getAsJsonObject();

		// Both keys are required; a missing one makes get return null, and the following call
		// throws a NullPointerException.
		faceUrls = obj.get("faceUrls").getAsJsonArray();
		moreCount = obj.get("moreCount").getAsInt();

		ProductListVip vipProductList = new ProductListVip("vip_sub");
		loadProduct(vipProductList, new ProductLoadListener() {
			@Override
			public void onProductLoaded(ProductList productList) {
				if (productList instanceof ProductListVip) {
					ProductListVip productListVip = (ProductListVip) productList;

					// The last product with divider 1 wins, with a notify for every match.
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
	public void onDestroy() {

	}

	@Override
	public void onNo() {

	}

	public void swipeCardLeft() {
		if (activityListener != null) activityListener.selectLeft();
	}

	public void swipeCardRight() {
		if (activityListener != null) activityListener.selectRight();
	}

	@Override
	public void onClick() {
		// Removal happens before onYes, which each subclass defines.
		if (activityListener != null) activityListener.removeFirstItem();
		onYes();
	}

}
