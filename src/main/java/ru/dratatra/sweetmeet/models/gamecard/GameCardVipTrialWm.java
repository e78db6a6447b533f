/*
 * Face-list VIP trial card. parseData first runs the parent's parsing of faceUrls, moreCount and
 * the weekly product, then sets an expiry from ttl and loads the "vip_sub_trial" list for its
 * trial product. Accepting opens VIP purchase with true.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class GameCardVipTrialWm extends GameCardVipWm {

	public long timestampTo;
	public ProductVip trialProduct;

	public GameCardVipTrialWm(IGameCardViewType.CardType viewType, JsonElement data) {
		super(viewType, data);
	}

	@Override
	public IGameCardViewType.CardType getViewType() {
		return IGameCardViewType.CardType.VIP_TRIAL_WM;
	}

	@Override
	public void parseData(JsonElement data) {
		// The parent call comes first, so faceUrls and moreCount are required here as well, and
		// the parent's weekly-product load also starts.
		super.parseData(data);

		JsonObject obj = data.getAsJsonObject();

		int ttl = obj.get("ttl").getAsInt();
		// Seconds are widened to long before the multiplication; ttl 60 gives now plus 60,000 ms.
		timestampTo = System.currentTimeMillis() + (long) ttl * 1000;

		ProductListVip vipProductList = new ProductListVip("vip_sub_trial");
		loadProduct(vipProductList, new ProductLoadListener() {
			@Override
			public void onProductLoaded(ProductList productList) {
				if (productList instanceof ProductListVip) {
					ProductListVip productListVip = (ProductListVip) productList;

					// When the list has no trial product, trialProduct keeps its earlier value and
					// no notify is sent.
					ProductVip trialVipProduct = productListVip.getTrialProduct();
					if (trialVipProduct != null) {
						trialProduct = trialVipProduct;
						if (activityListener != null) activityListener.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override
	public void onYes() {
		incrementClickStats();
		if (activityListener != null) {
			activityListener.openBuyVip(true);
		}
	}


}
