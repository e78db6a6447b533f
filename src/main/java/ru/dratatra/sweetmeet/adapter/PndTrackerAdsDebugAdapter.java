/*
 * Shows a list of debug statistic groups, one row per group, where each group is a TreeMap of
 * DebugStatItem entries keyed by Long. onCreateViewHolder inflates the row layout and passes the
 * adapter's click callback to each ViewHolder, and onBindViewHolder hands the group at that
 * position to ViewHolder.bind. bind writes a time of day and the stat's text into the row. A click
 * on a row reports its adapter position, and getItem maps that position back to the group.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.loggin.debug.DebugStatItem;

public class PndTrackerAdsDebugAdapter extends RecyclerView.Adapter<PndTrackerAdsDebugAdapter.ViewHolder> {

    /**
     * Rows come from this list in order; the reference is stored as passed rather than copied, so
     * the caller's later changes appear only after it notifies the adapter.
     */
    private List<TreeMap<Long, DebugStatItem>> mItems;

    private PndTrackerAdsDebugAdapter.OnClick mCallback;

    public PndTrackerAdsDebugAdapter (List<TreeMap<Long, DebugStatItem>> items, PndTrackerAdsDebugAdapter.OnClick callback) {
        mItems = items;
        mCallback = callback;
    }

    public TreeMap<Long, DebugStatItem> getItem (int position) {
        return mItems.get(position);
    }

    public interface OnClick {
        public void onClick (int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        PndTrackerAdsDebugAdapter.OnClick mCallback;
        LinearLayout container;
        TextView timestampView,
                prefName;

        public ViewHolder(@NonNull View itemView, PndTrackerAdsDebugAdapter.OnClick callback) {
            super(itemView);
            container = itemView.findViewById(R.id.root);
            timestampView = itemView.findViewById(R.id.timestamp);
            prefName = itemView.findViewById(R.id.item);
            if (callback != null) {
                mCallback = callback;
                // The position is read when the click happens, not when the holder is built, so a
                // recycled holder reports the row it shows now; during layout changes
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1). Without a callback,
                // no listener is attached at all.
                container.setOnClickListener(v -> mCallback.onClick(getAdapterPosition()));
            }
        }

        public void bind (TreeMap<Long, DebugStatItem> item) {
            // Each pass overwrites both TextViews, and TreeMap iterates in ascending key order, so
            // the row ends up showing the entry with the largest key; an empty map leaves whatever
            // text a recycled view already had.
            for(Map.Entry<Long, DebugStatItem> entry : item.entrySet()) {
                DebugStatItem stat = entry.getValue();
                // The stat's data must hold a Long under "timestamp"; a missing value throws
                // NullPointerException on unboxing. The millisecond value is shown in the device's
                // default time zone, so a value 250 ms past a second renders as HH:mm:ss.250.
                long timestamp = (Long) stat.getmData().get("timestamp");
                Calendar date = Calendar.getInstance(TimeZone.getDefault());
                date.setTimeInMillis(timestamp);
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
                String finalDate = dateFormat.format(date.getTime());
                timestampView.setText(finalDate);
                prefName.setText(stat.toString());
            }
        }
    }

    @NonNull
    @Override
    public PndTrackerAdsDebugAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_one_item_tracker_stat, parent, false);
        return new PndTrackerAdsDebugAdapter.ViewHolder(view, mCallback);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PndTrackerAdsDebugAdapter.ViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
