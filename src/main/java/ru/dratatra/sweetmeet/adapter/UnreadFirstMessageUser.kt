/*
 * Lists users from data and binds each one through UserViewHolder, passing along the click
 * callback given at construction.
 */
package ru.dratatra.sweetmeet.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel

class UnreadFirstMessageUser(val onItemClick: (SimpleUserModel) -> Unit) :
    RecyclerView.Adapter<UserViewHolder>() {

    val data = ArrayList<SimpleUserModel>()
    override fun getItemCount() = data.size

    /**
     * Replaces the whole list with the given items and redraws every row. An empty list clears the
     * view.
     */
    fun setItems(list: ArrayList<SimpleUserModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val post = data[position]
        holder.bind(post, onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder.create(parent)
    }
}
