/*
 * Holds the song list for a RecyclerView and passes each song, with the click callback, to a
 * MessageViewHolder.
 */
package ru.dratatra.sweetmeet.adapter.userprofile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dratatra.sweetmeet.models.userprofile.pojo.SpotifySong

class SpotifyAdapter(val onItemClick: (String) -> Unit): RecyclerView.Adapter<MessageViewHolder>() {

    val data = arrayListOf<SpotifySong>()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the old songs with a copy of the given ones, then redraws every row, since no
     * per-item change is worked out.
     */
    fun setItems(list: ArrayList<SpotifySong>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(data[position],onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder.create(parent)
    }
}
