/*
 * Delegate for the popularity banner row in the events list, whose content comes entirely from its
 * layout. The listener passed to the constructor is handed to every holder, and bind connects the
 * banner's call-to-action container to onPopularityBannerClick. EventsDelegateAdapter.removeBanner
 * removes this row from the list.
 */
package ru.dratatra.sweetmeet.adapter.events.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.events.IEventsItemViewHolderDelegate;
import ru.dratatra.sweetmeet.models.events.EventPopularityBannerItem;
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType;

public class EventPopularityBannerViewHolder implements IEventsItemViewHolderDelegate {
    private IEventBannerActionsListener mActionListener = null;

    public EventPopularityBannerViewHolder(IEventBannerActionsListener actionsListener) {
        mActionListener = actionsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(SweetMeet.getAppContext()).inflate( R.layout.view_popularity_banner_one_item, parent, false);

        return new ViewHolder(itemView, mActionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IEventsItemViewType item, int position) {
        ((ViewHolder) holder).bind((EventPopularityBannerItem) item);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout cta;
        IEventBannerActionsListener listener;

        public ViewHolder(@NonNull View itemView, IEventBannerActionsListener actionsListener) {
            super(itemView);

            cta = itemView.findViewById(R.id.popularity_banner_cta);

            // With a null listener the field stays null and bind never sets a click handler.
            if (actionsListener != null) {
                listener = actionsListener;
            }
        }

        public void bind(EventPopularityBannerItem item) {

            // A click handler is set only when both the container exists in the layout and a
            // listener was supplied; otherwise the call-to-action does not respond to taps.
            if (cta != null && listener != null) {
                cta.setOnClickListener(v -> { listener.onPopularityBannerClick(); } );
            }
        }
    }
}
