/*
 * Models a card for a mutual match. The user comes either from the JSON payload or directly from
 * the second constructor. sendMessageToUser and goToProfile each log an event and navigate through
 * activityListener, and both swipe directions log the same skip event.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class GameCardMutual extends GameCard {

    private UserModel mUser;

    public GameCardMutual(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    /**
     * Builds the card for a user already in hand, assigning mUser directly instead of parsing it
     * from JSON.
     */
    public GameCardMutual(UserModel user) {
        super(IGameCardViewType.CardType.CARD_MUTUAL, null);
        mUser = user;
    }

    @Override
    public void parseData(JsonElement dataElement) {
        JsonObject data = dataElement.getAsJsonObject();
        // A missing "user" key falls back to an empty object, so mUser is still assigned.
        JsonObject userData = (data.has("user")) ? data.getAsJsonObject("user") : new JsonObject();

        mUser = new UserModel(userData);
    }

    @Override
    public void onDestroy() {
        if (activityListener != null) {
            activityListener.removeFromCache(mUser.getAvatar().getMedium());
        }
    }

    public UserModel getUser() {
        return mUser;
    }

    public void sendMessageToUser() {
        // The statistics event is sent only when a listener is attached, so nothing is logged
        // without navigation.
        if (activityListener != null) {
            StatisticsManager.getInstance().send("card_mutual", "card_mutual_send_message_action");
            activityListener.onOpenChat(mUser);
        }
    }

    public void goToProfile() {
        if (activityListener != null) {
            StatisticsManager.getInstance().send("card_mutual", "card_mutual_go_to_profile");
            activityListener.onOpenProfile(mUser);
        }
    }

    @Override
    public void onClick() {
        //nothing
    }

    @Override
    public void onYes() {
        // Both swipe directions are logged as a skip, matching onNo.
        StatisticsManager.getInstance().send("card_mutual", "card_mutual_skip");
    }

    @Override
    public void onNo() {
        StatisticsManager.getInstance().send("card_mutual", "card_mutual_skip");
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.CARD_MUTUAL;
    }
}
