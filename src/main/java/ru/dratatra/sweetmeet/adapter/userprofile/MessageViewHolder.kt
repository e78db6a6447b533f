/*
 * Fills one song row with the song's name, artist and cover image, and reports the song id when
 * the row is tapped. SpotifyAdapter builds these holders through create and calls bind for each
 * position.
 */
package ru.dratatra.sweetmeet.adapter.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.models.userprofile.pojo.SpotifySong

class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(post: SpotifySong, onItemClick:(String) -> Unit) {
        // The listener is set again on every bind, so a recycled row reports the id of the song it
        // now shows.
        itemView.setOnClickListener {
            onItemClick.invoke(post.id)
        }

        itemView.findViewById<TextView>(R.id.tvSongTitle).text = post.name
        itemView.findViewById<TextView>(R.id.tvSongDescription).text = post.artist

        Glide.with(SweetMeet.getAppContext())
            .load(post.image_url)
            .centerCrop()
            .into(itemView.findViewById<ImageView>(R.id.ivSongImage))
    }

    companion object {
        fun create(parent: ViewGroup): MessageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_spotify_item, parent, false)
            return MessageViewHolder(view)
        }
    }
}
