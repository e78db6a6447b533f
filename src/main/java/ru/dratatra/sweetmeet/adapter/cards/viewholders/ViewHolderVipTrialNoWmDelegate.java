/*
 * Supplies the holder for the VIP trial card variant: onCreateViewHolder inflates
 * new_game_card_vip_trial_no_wm into a holder that only wraps the view, and onBindViewHolder
 * changes nothing, so what the card shows comes from the layout.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderVipTrialNoWmDelegate implements IGameCardViewHolderDelegate
{
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches item views itself.
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.new_game_card_vip_trial_no_wm, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object object) {

    }
}
