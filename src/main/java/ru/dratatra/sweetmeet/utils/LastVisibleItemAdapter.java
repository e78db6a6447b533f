package ru.dratatra.sweetmeet.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that reports every item once as it is scrolled into view: sendItem is called for each
 * position up to the last visible one, in order, and never twice for the same position.
 */
public abstract class LastVisibleItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private int mLastSentPosition = -1;

    /**
     * Called when the adapter's list is replaced, so the new items are reported again.
     */
    public void initializeList() {
        mLastSentPosition = -1;
    }

    public void updateLastVisibleItem(int position) {
        for (int i = mLastSentPosition + 1; i <= position && i < getItemCount(); i++) {
            mLastSentPosition = i;
            sendItem(i);
        }
    }

    /**
     * Called once for each item that has been shown. Does nothing here.
     */
    public void sendItem(int position) {
    }
}
