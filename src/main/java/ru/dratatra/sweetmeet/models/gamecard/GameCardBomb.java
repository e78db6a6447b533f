/*
 * Card offering to send a bomb message for coins. parseData ignores its argument and starts two
 * independent asynchronous requests: meeting.checkBomb fills the list of message variants, and the
 * price request stores the coin cost. Each success refreshes the deck through the activity
 * listener. The user cycles through variants with nextMessage and prevMessage, and buySendBomb
 * passes the current variant's key and the price on. Until the checkBomb response arrives the list
 * is empty.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;
import ru.dratatra.sweetmeet.models.response.CheckBombResponse;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

import sg.bigo.ads.a.RequestHelper;

public class GameCardBomb extends GameCard {

    /**
     * Null until meeting.checkBomb succeeds.
     */
    public CheckBombResponse checkBombResponse;
    /**
     * Coin price from the response's coins field; 0 until that request succeeds.
     */
    public int coins;
    /**
     * Содержит текущие варианты бомб для отправки
     */
    private List<Pair<String, String>> mMessagesList = new ArrayList<>();
    /**
     * Содержит индекс из {@link #mMessagesList}
     */
    private int mCurrentMessageIndex = 0;

    public GameCardBomb(CardType cardType, JsonElement transport) {
        super(cardType, transport);
    }

    @Override
    public CardType getViewType() {
        return CardType.BOMB;
    }

    @Override
    public void parseData(JsonElement data) {
        new OapiRequest("meeting.checkBomb").send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject json) {
                checkBombResponse = new Gson().fromJson(json, CheckBombResponse.class);

                // Each entry becomes a pair whose key is what buySendBomb sends and whose value is
                // the text getCurrentMessage returns; the order follows the map's iteration order.
                for (Map.Entry<String, String> message : checkBombResponse.messages.entrySet()) {
                    mMessagesList.add(Pair.create(message.getKey(), message.getValue()));
                }

                // Pointing back at the first variant keeps the index inside the newly filled list.
                mCurrentMessageIndex = 0;

                if (activityListener != null) {
                    activityListener.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        RequestHelper.requestWithProduct(8, parameters, "product", "billing.getCoinsPrice", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject json) {
                coins = json.get("coins").getAsInt();
                notifyDataSetChanged();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * The parameter shadows the field, so this.coins supplies the price and the flag is passed as
     * the last argument; onYes passes false.
     */
    public void buySendBomb(boolean coins) {
        if (activityListener != null) {
            // Requires at least one loaded message. Before the checkBomb response the list is
            // empty and nothing is sent.
            if (mMessagesList.isEmpty()) {
                return;
            }
            activityListener.buySendBomb(mMessagesList.get(mCurrentMessageIndex).first, this.coins, coins);
        }
    }

    public String getCurrentMessage() {
        // Throws IndexOutOfBoundsException while the list is still empty.
        return mMessagesList.get(mCurrentMessageIndex).second;
    }

    public void nextMessage() {
        // Wraps around: with three variants, index 2 goes back to 0.
        if (mCurrentMessageIndex + 1 < mMessagesList.size()) {
            ++mCurrentMessageIndex;
        } else {
            // Вернулись к началу
            mCurrentMessageIndex = 0;
        }
    }

    public void prevMessage() {
        // With three variants, index 0 moves to 2.
        if (mCurrentMessageIndex - 1 >= 0) {
            --mCurrentMessageIndex;
        } else {
            // Вернулись к концу
            mCurrentMessageIndex = mMessagesList.size() - 1;
        }
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNo() {
    }

    @Override
    public void onYes() {
        buySendBomb(false);
    }

    public void notifyDataSetChanged() {
        if (activityListener != null) {
            activityListener.notifyDataSetChanged();
        }
    }
}
