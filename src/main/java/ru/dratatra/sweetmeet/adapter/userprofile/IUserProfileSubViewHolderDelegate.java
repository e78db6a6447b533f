/*
 * Contract for nested-list delegates: create a holder for a view type, then bind an
 * ISubUserProfileViewType item into it at a position.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;

public interface IUserProfileSubViewHolderDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, ISubUserProfileViewType item, int position);
}
