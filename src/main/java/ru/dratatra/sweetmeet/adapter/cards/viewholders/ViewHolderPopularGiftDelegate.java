/*
 * Builds and binds the popular-gift game card. The delegate keeps the listener given at
 * construction and passes it to every holder it inflates; onBindViewHolder casts the holder and
 * item to the popular-gift types and calls bind, which makes a tap on the whole card report that
 * item to the listener. Passing any other holder or item type makes the casts throw
 * ClassCastException.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.models.gamecard.GameCardPopularGift;

public class ViewHolderPopularGiftDelegate implements IGameCardViewHolderDelegate {
    /**
     * May be null; holders then attach no click handler and taps on the card do nothing here.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderPopularGiftDelegate(OnGameCardItemListener gameCardItemListener){
        this.gameCardItemListener = gameCardItemListener;
    }


    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object){
        ViewHolderPopularGiftDelegate.ViewHolder popularGiftViewHolder = (ViewHolderPopularGiftDelegate.ViewHolder) holder;

        GameCardPopularGift gameCardPopularGift = (GameCardPopularGift) object;

        popularGiftViewHolder.bind(gameCardPopularGift);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_game_card_popular_gift, parent, false);

        return new ViewHolderPopularGiftDelegate.ViewHolder(mView, gameCardItemListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        OnGameCardItemListener listener;

        public ViewHolder(@NonNull View itemView, OnGameCardItemListener listener) {
            super(itemView);
            this.listener = listener;
        }

        /**
         * Forwards the bound item, not the tapped view, to the listener; reached only from the
         * handler set in bind.
         */
        private void onGiftClicked(GameCardPopularGift gameCardPopularGift, View view){
            listener.onItemClicked(gameCardPopularGift);
        }

        public void bind(final GameCardPopularGift gameCardPopularGift){
            // The handler is replaced on each bind, so a recycled holder reports the item it now
            // shows rather than the one it held before.
            if (listener != null){
                itemView.setOnClickListener(
                        v -> ViewHolderPopularGiftDelegate.ViewHolder.this.onGiftClicked(gameCardPopularGift, v)
                );
            }
        }
    }
}
