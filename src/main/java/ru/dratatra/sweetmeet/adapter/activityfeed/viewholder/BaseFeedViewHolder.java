/*
 * Base for activity-feed row holders: it binds annotated view fields when the holder is built and
 * keeps the action listener that subclasses call from their click handlers.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ru.dratatra.sweetmeet.adapter.activityfeed.ActivityFeedAdapter;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {

    protected ActivityFeedAdapter.OnFeedActionsListener onFeedActionsListener;

    public BaseFeedViewHolder(@NonNull View itemView) {
        super(itemView);

        // This runs inside the superclass constructor, so subclass fields are already filled when
        // their own constructor bodies run.
        ButterKnife.bind(this, itemView);
    }

    public void setOnFeedActionsListener(ActivityFeedAdapter.OnFeedActionsListener onFeedActionsListener) {
        this.onFeedActionsListener = onFeedActionsListener;
    }
}
