/*
 * Supplies the "want here" game card's view holder to the cards adapter through the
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

public class ViewHolderWantHereDelegate implements IGameCardViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position )
    {
        // Passing the parent with attachToRoot false keeps the layout params from the XML while
        // leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from( parent.getContext() ).inflate( R.layout.game_card_want_here, parent, false );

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
