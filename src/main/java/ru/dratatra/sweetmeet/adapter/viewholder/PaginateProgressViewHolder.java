/*
 * Wraps a given row view in a RecyclerView holder with no fields or binding, for rows that show no
 * data.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaginateProgressViewHolder extends RecyclerView.ViewHolder {

    public PaginateProgressViewHolder(View v) {
        super(v);
    }
}
