/*
 * Card shown while clicks are blocked: parseData reads a ttl in seconds from the payload and
 * stores it in milliseconds, and a tap or yes counts a click and opens the VIP purchase.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;

public class GameCardBlockedClicks extends GameCard {

    /**
     * Block duration in milliseconds, or 0 when the payload has no ttl key.
     */
    private long mBlockTime;

    public GameCardBlockedClicks(CardType cardType, JsonElement transport) {
        super(cardType, transport);
    }

    public long getBlockTime() {
        return mBlockTime;
    }

    public void setBlockTime(long blockTime) {
        mBlockTime = blockTime;
    }

    @Override
    public void parseData(JsonElement data) {
        if (data.getAsJsonObject().has("ttl")) {
            // The multiply is done in long, so a ttl of 45 gives 45000. Throws if the payload is
            // not a JSON object.
            mBlockTime = data.getAsJsonObject().get("ttl").getAsLong() * 1000L;
        } else {
            mBlockTime = 0L;
        }
    }

    @Override
    public CardType getViewType() {
        return CardType.BLOCKED_CLICKS;
    }

    @Override
    public void incrementShowStats() {
        super.incrementShowStats();
    }

    @Override
    public void onClick() {
        // The card removes itself from the deck before onYes counts the click and opens the
        // purchase.
        if (activityListener != null) {
            activityListener.removeFirstItem();
        }

        onYes();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNo() {

    }

    @Override
    public void onYes() {
        incrementClickStats();
        if (activityListener != null) {
            activityListener.openBuyVip(false);
        }
    }
}
