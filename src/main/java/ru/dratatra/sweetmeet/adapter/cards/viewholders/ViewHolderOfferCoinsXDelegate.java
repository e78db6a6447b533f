/*
 * Supplies the view holder for the coins offer game card: onCreateViewHolder inflates the card
 * layout into a plain holder and onBindViewHolder leaves it untouched, so the card shows only what
 * its layout defines and nothing taken from the bound item.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderOfferCoinsXDelegate implements IGameCardViewHolderDelegate {
    private final static int TIMER_PERIOD_UPDATE_IN_MS = 1000;

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed only for layout params; with attach false, RecyclerView adds the
        // view itself.
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_card_offer_coins_x, parent, false);

        return new ViewHolderOfferCoinsXDelegate.ViewHolder(mView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
