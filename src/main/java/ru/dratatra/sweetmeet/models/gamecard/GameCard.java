/*
 * Base of the meeting feed cards. The constructor stores the card type and passes any non-null
 * data to the subclass's parseData. The public handle methods call the abstract onClick, onYes,
 * onNo and onDestroy hooks, and shows and clicks are counted as statistic events tagged with the
 * card's view type. Subclasses reach the feed screen through activityListener, and can fill a
 * ProductList with loadProduct, whose listener fires only after both the server list and the store
 * details have arrived.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbelio.pojo.Product;
import com.galbelio.pojo.Subscription;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.products.ProductList;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Click;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;

/**
 * A card of the meeting feed. The card data comes from the pool response and is parsed in the
 * constructor; the feed screen listens to the card's answers through {@link ActivityListener}.
 */
public abstract class GameCard implements IGameCardViewType {

    protected ActivityListener activityListener;
    protected GameCardListener listener;
    /**
     * Only subclasses can set this field; if none does, getCardNmber returns 0.
     */
    protected int mCardNmber;

    private final CardType viewType;
    /**
     * Starts false; it is kept only for setBottomVisible and isBottomVisible.
     */
    private boolean mIsBottomVisible;

    /**
     * parseData runs inside the super constructor, before the subclass's field initializers.
     * Values it writes to subclass fields that have initializers are overwritten afterwards.
     */
    public GameCard(CardType viewType, JsonElement data) {
        this.viewType = viewType;

        // Cards built without data, such as the advert cards that pass null, skip parsing
        // entirely.
        if (data != null) {
            parseData(data);
        }
    }

    protected abstract void parseData(JsonElement data);

    public abstract void onClick();

    public abstract void onYes();

    public abstract void onNo();

    public abstract void onDestroy();

    /**
     * The type the card was created for; {@link #getViewType()} is the layout it is shown with.
     */
    public CardType getCardType() {
        return viewType;
    }

    /**
     * By default a card is shown with the layout of the type it was created for.
     */
    @Override
    public CardType getViewType() {
        return viewType;
    }

    public int getCardNmber() {
        return mCardNmber;
    }

    public void setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public ActivityListener getActivityListener() {
        return activityListener;
    }

    public void setListener(GameCardListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    public void handleCardShown() {
        incrementShowStats();
    }

    public void handleCardClick() {
        onClick();
    }

    public void handleCardYes() {
        onYes();
    }

    public void handleCardNo() {
        onNo();
    }

    /**
     * The external listener hears of the destroy before the card's own onDestroy cleanup runs; the
     * listener is not cleared here.
     */
    public void handleCardDestroy() {
        if (listener != null) {
            listener.onDestroy();
        }

        onDestroy();
    }

    /**
     * Defaults are one layout, an animated switch and not kept visible; subclasses override these
     * to change them.
     */
    public boolean hasTwoLayouts() {
        return false;
    }

    public boolean switchLayoutsWithoutAimation() {
        return false;
    }

    public boolean keepVisible() {
        return false;
    }

    public boolean isBottomVisible() {
        return mIsBottomVisible;
    }

    public void setBottomVisible(boolean bottomVisible) {
        mIsBottomVisible = bottomVisible;
    }

    public void incrementShowStats() {
        sendCardEvent("card_shown");
    }

    public void incrementClickStats() {
        sendCardEvent("card_click");
    }

    /**
     * Example: a card whose view type is CARD_ADVERT_MAX that is shown sends {name: "card_shown",
     * type: "card_advert_max", source: "feed"}. The type comes from getViewType, not getCardType,
     * so a subclass override changes what is reported.
     */
    private void sendCardEvent(String name) {
        HashMap<String, String> event = new HashMap<>();
        event.put("name", name);
        event.put("type", getViewType().name().toLowerCase(Locale.ROOT));
        event.put("source", "feed");
        Statistic.getInstance().incrementEvent(event);
    }

    /**
     * Loads the products offered on feed cards into productList: the list of the place from the
     * server, then the store details of its SKUs. The listener is called only when both arrive.
     */
    protected void loadProduct(final ProductList productList, final ProductLoadListener productLoadListener) {
        // Asks for the VIP items of the place that VipSourcesHelper maps from the card source.
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("type", "VIP");
        params.put("place", VipSourcesHelper.getSourceFromPlace(VipSourcesHelper.SOURCE_CARD));

        new OapiRequest("billing.getItemsForPlace", params, 2).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                // Without a "list" key nothing is parsed and the listener is never called; the
                // empty onError below likewise ends the load silently.
                if (!response.has("list")) {
                    return;
                }

                productList.parseFsData(response.get("list").getAsJsonArray());

                // On success, only Subscription products are passed to parseSkuDetails; the
                // failure callback returns Unit without calling the listener.
                BillingExtended.Companion.getBillingExtendedInstance().getSkuDetails(
                        productList.getSkuList(),
                        details -> {
                            List<Subscription> subscriptions = new ArrayList<>();
                            for (Product product : details) {
                                if (product instanceof Subscription) {
                                    subscriptions.add((Subscription) product);
                                }
                            }

                            productList.parseSkuDetails(subscriptions);
                            productLoadListener.onProductLoaded(productList);
                            // The callbacks are Kotlin functions, so they must return
                            // Unit.INSTANCE.
                            return Unit.INSTANCE;
                        },
                        () -> Unit.INSTANCE
                );
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Receives the same ProductList object that was passed to loadProduct, now filled.
     */
    public interface ProductLoadListener {
        void onProductLoaded(ProductList productList);
    }

    /**
     * handleCardDestroy calls this before the card's own onDestroy.
     */
    public interface GameCardListener {
        void onDestroy();
    }

    /**
     * What a card asks of the feed screen that shows it.
     */
    public interface ActivityListener {
        void notifyDataSetChanged();

        void removeFirstItem();

        void removeFromCache(String url);

        void selectLeft();

        void selectRight();

        void saveAnswer(String userHash, String answer);

        void saveAnswer(String answer, Click click, UserModel user);

        void saveAnswer(String answer, String userHash, boolean isFromFeed, UserModel user);

        void showMutual(UserModel user, GameCard gameCard);

        void showWannaTalk(UserModel user);

        void onOpenProfile(UserModel user);

        void onOpenChat(UserModel user);

        void openUploadPhoto();

        void openOfferWall();

        void openBuyVip(boolean isFromFeed);

        void openBuyCoins();

        void sendGift(UserModel user, GiftGroup giftGroup, Gift gift);

        void showVideo(String zone);

        void showVideoForGift(UserModel user, GiftGroup giftGroup, Gift gift);

        void buySendBomb(String message, int price, boolean isFromFeed);

        void buyWantHere(int price);

        void buyBoostAttention(int price);

        void buyTriplePopularity(int price, boolean isFromFeed);

        void buyWannaTalk(int price, boolean isFromFeed);
    }
}
