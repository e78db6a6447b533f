/*
 * Contract for profile card delegates: create a holder for a view type, then bind an
 * IUserProfileViewType item into it at a position.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;

public interface IUserProfileViewHolderDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position);
}
