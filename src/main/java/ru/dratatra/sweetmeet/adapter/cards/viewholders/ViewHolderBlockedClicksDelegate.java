/*
 * Creates holders for the game_card_fake layout. onBindViewHolder does nothing, so every such card
 * looks the same whatever object is passed. The holder stores no child views, and all behaviour
 * comes from the inflated layout.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderBlockedClicksDelegate implements IGameCardViewHolderDelegate {
    /**
     * Empty: the card object is ignored and the view stays exactly as it was inflated.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object gameCard) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_fake, parent, false);
        return new ViewHolderBlockedClicksDelegate.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
