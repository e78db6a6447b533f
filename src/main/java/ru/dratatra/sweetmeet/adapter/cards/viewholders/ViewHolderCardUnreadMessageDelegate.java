/*
 * Supplies the RecyclerView view holder for the unread-message game card: onCreateViewHolder
 * inflates the card layout into a plain holder, and onBindViewHolder leaves that holder as
 * inflated, so whatever this card shows comes from its layout alone and nothing depends on the
 * bound item.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderCardUnreadMessageDelegate implements IGameCardViewHolderDelegate {

    public ViewHolderCardUnreadMessageDelegate(){
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object object){
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the view the parent's layout params
        // while leaving it to RecyclerView to add the view.
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_card_unread_message, parent, false);

        return new ViewHolderCardUnreadMessageDelegate.ViewHolder(mView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }


}
