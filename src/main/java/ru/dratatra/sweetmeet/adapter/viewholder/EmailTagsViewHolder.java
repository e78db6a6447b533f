/*
 * Shows one tag string in its TextView; a click anywhere on the row passes the string from the
 * latest setData to the listener given at construction, or null before any bind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.EmailTagsAdapter;

public class EmailTagsViewHolder extends RecyclerView.ViewHolder {

    protected TextView mTag;

    protected String mString;

    public EmailTagsViewHolder(View itemView, EmailTagsAdapter.OnItemSelectedListener listener) {
        super(itemView);
        mTag = itemView.findViewById(R.id.tag);

        itemView.setOnClickListener(v -> {
            listener.onItemSelected(mString);
        });
    }

    public void setData(String str) {
        mString = str;
        mTag.setText(str);
    }
}
