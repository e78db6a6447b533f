/*
 * Creates holders for the game_card_advertisement layout. onBindViewHolder does nothing, so the
 * card shows only what the layout itself contains and ignores the card object it is given. The
 * holder keeps no references to child views.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderAdvertisementDelegate implements IGameCardViewHolderDelegate {
    public ViewHolderAdvertisementDelegate() {
    }

    /**
     * Intentionally empty: no card data reaches the view, so a recycled holder needs no reset.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object gameCard) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_advertisement, parent, false);
        return new ViewHolderAdvertisementDelegate.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
