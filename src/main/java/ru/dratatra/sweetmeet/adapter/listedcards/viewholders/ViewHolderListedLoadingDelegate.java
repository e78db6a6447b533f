/*
 * Supplies the loading placeholder card for the listed-card list. onCreateViewHolder inflates the
 * loading layout, and binding leaves it unchanged, so every loading card looks the same.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderListedLoadingDelegate implements IGameListedCardViewHolderDelegate {
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object obj, boolean isActive) {
        ((ViewHolder) viewHolder).bind(obj, isActive);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_listed_card_loading, parent, false);
        return new ViewHolder(rootView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View item) {
            super(item);
        }

        /**
         * Neither the item nor isActive changes the view, and no cast happens, so any object,
         * including null, is accepted.
         */
        public void bind(Object obj, boolean isActive) {
        }
    }
}
