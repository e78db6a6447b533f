/*
 * Shows a VIP promotion card. parseData stores the faceUrls array and asynchronously loads the
 * "vip_sub" product list, keeping the product whose divider is 1 as weekProduct and asking the
 * listener to refresh. A click removes the card and then does the same as a yes swipe: it counts
 * the click and opens the VIP purchase screen.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.products.ProductListVip;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class GameCardMaximumAttention extends GameCard {

    public JsonArray faceUrls;
    public ProductVip weekProduct;

    public GameCardMaximumAttention(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement dataElement) {
        // faceUrls is read without a has-check, so the payload must carry an array under that key.
        faceUrls = dataElement.getAsJsonObject().get("faceUrls").getAsJsonArray();
        ProductList products = new ProductListVip("vip_sub");
        loadProduct(products, new ProductLoadListener() {
            @Override
            public void onProductLoaded(ProductList products) {
                if (products instanceof ProductListVip) {
                    // The loop does not break, so if several products have divider 1, the last one
                    // wins and notifyDataSetChanged fires once for each match.
                    for (ProductVip item : (ProductListVip) products) {
                        if (item.getDivider() == 1) {
                            weekProduct = item;
                            if (activityListener != null) {
                                activityListener.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        //nothing
    }

    @Override
    public void onClick() {
        // The card is removed before onYes, so the purchase screen opens with this card already
        // gone from the list.
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }
        onYes();
    }

    @Override
    public void onYes() {
        incrementClickStats();
        if (activityListener != null) {
            activityListener.openBuyVip(false);
        }
    }

    @Override
    public void onNo() {
        //nothing
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.MAXIMUM_ATTENTION;
    }
}
