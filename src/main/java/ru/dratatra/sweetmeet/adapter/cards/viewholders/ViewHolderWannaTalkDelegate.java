/*
 * Supplies the "wanna talk" game card's view holder to the cards adapter through the
 * IGameCardViewHolderDelegate contract. A holder is built from its own layout, and binding leaves
 * the inflated views exactly as the layout defines them.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderWannaTalkDelegate implements IGameCardViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position )
    {
        // The layout is inflated against the parent so its layout params are resolved, but
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from( parent.getContext() ).inflate( R.layout.new_game_card_wanna_talk, parent, false );

        return new ViewHolder( itemView );
    }

    @Override
    public void onBindViewHolder( Context context, RecyclerView.ViewHolder holder, Object user )
    {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder( @NonNull View itemView )
        {
            super( itemView );
        }
    }
}
