/*
 * Builds the VIP offer card whose bind step reads a price from the card model and routes the Try
 * button back to that same card object.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipOfferWm;

/**
 * onCreateViewHolder inflates new_game_card_vip_offer_wm; onBindViewHolder binds the day price of
 * the card's week product and the Try button, as ViewHolderVipOfferWm does. The rest comes from the
 * layout.
 */
public class ViewHolderVipOfferWmDelegate implements IGameCardViewHolderDelegate
{
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.new_game_card_vip_offer_wm, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object object) {
        // The cast is unchecked, so binding any other card type throws ClassCastException.
        GameCardVipOfferWm gameCard = (GameCardVipOfferWm) object;
        if (gameCard.weekProduct != null) {
            TextView dayPrice = viewHolder.itemView.findViewById(R.id.dayPrice);
            // The week price is divided by 7 and rounded, then followed by the currency code: a
            // week price of 70 with code X shows "10 X". Without a week product, the text keeps
            // the layout's or a previous bind's value.
            dayPrice.setText(Math.round(gameCard.weekProduct.getPrice() / 7) + " " + gameCard.weekProduct.getCurrencyCode());
        }
        // The listener is replaced on each bind, so the button acts on the card bound last.
        viewHolder.itemView.findViewById(R.id.button_try).setOnClickListener(v -> gameCard.handleCardClick());
    }
}
