/*
 * Contract for one view type in the video content list: onCreateViewHolder builds a holder, and
 * onBindViewHolder later fills that holder with an item.
 */
package ru.dratatra.sweetmeet.adapter.videos;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.models.videos.IVideoContentViewType;

public interface IVideoContentViewHolderDelegate {

    void onBindViewHolder(RecyclerView.ViewHolder holder, IVideoContentViewType item, int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
