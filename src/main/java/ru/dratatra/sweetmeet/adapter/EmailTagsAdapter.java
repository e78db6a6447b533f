/*
 * Shows a set of email tags as rows built by EmailTagsViewHolder, and each holder receives one tag
 * string and the selection listener. setData copies the set into a list in the set's iteration
 * order, and a null set leaves the list empty.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.EmailTagsViewHolder;

public class EmailTagsAdapter extends RecyclerView.Adapter<EmailTagsViewHolder> {

    private List<String> mData = new ArrayList<>();
    OnItemSelectedListener mListener;

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setData(Set<String> data) {
        mData.clear();
        if (data != null) {
            // A new list replaces the cleared one, so row order follows the set's iterator; a
            // sorted set, for example, keeps its sort order.
            mData = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener reaches holders only when they are created, so it must be set before the list
     * first lays out; holders created earlier keep the listener they were given.
     */
    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(EmailTagsViewHolder holder, int position) {
        holder.setData(mData.get(position));
    }

    @Override
    public EmailTagsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new EmailTagsViewHolder(inflater.inflate(R.layout.item_email_tag, parent, false), mListener);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String key);
    }
}
