package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Header of the activity feed offering more attention; a tap on it goes to the listener.
 */
public class WantMoreViewHolder extends BaseFeedViewHolder {

    public WantMoreViewHolder(@NonNull View itemView) {
        super(itemView);

        itemView.setOnClickListener(v -> {
            if (onFeedActionsListener != null) {
                onFeedActionsListener.onWantMoreClick(getBindingAdapterPosition());
            }
        });
    }
}
