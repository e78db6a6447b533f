/*
 * Binds the song row of a user profile list, shown in one of two modes chosen by whether the item
 * has an id. Without an id the row shows a plain title and, only when editable, an add prompt.
 * With an id it shows the song name, artist, cover image and, when editable, an edit icon. Clicks
 * on the row or share button go to onSearchSong, and clicks on the cover send the preview URL to
 * onPlayPause. The play/pause icon is read from getPlayPauseState on each bind, and
 * setPlayPauseState can refresh it on a held holder without a rebind.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileSpotify

/**
 * getPlayPauseState takes no item, so every holder made by this delegate shows the same playing
 * state.
 */
class UserProfileItemSpotifyDelegate(val listener: SpotifyClickListener,
                                     val editable: Boolean,
                                     val getPlayPauseState: () -> Boolean) : IUserProfileViewHolderDelegate {

    interface SpotifyClickListener {
        fun onSearchSong()
        fun onPlayPause(previewUrl: String)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val groupAdd: Group = itemView.findViewById(R.id.groupAdd)
        private val groupSong: Group = itemView.findViewById(R.id.groupSong)

        private val tvSongTitle = itemView.findViewById<TextView>(R.id.tvSongTitle)
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        private val tvSongDescription = itemView.findViewById<TextView>(R.id.tvSongDescription)

        private val ivSongImage: ImageView = itemView.findViewById(R.id.ivSongImage)
        private val ivPlayPauseState = itemView.findViewById<ImageView>(R.id.ivPlayPauseState)
        private val ivEditIcon = itemView.findViewById<ImageView>(R.id.ivEditIcon)

        private val btnShare = itemView.findViewById<Button>(R.id.btnShare)

        /**
         * Holders are recycled, so every listener, text and visibility is set again here from the
         * item and nothing is left over from a prior bind.
         */
        fun bind(item: MyProfileSpotify) {

            itemView.setOnClickListener {
                listener.onSearchSong()
            }

            btnShare.setOnClickListener {
                listener.onSearchSong()
            }

            ivSongImage.setOnClickListener {
                // With a null preview_url the tap does nothing, which matches the icon being
                // hidden below.
                item.preview_url?.let { listener.onPlayPause(it) }
            }

            ivPlayPauseState.visibility = if (item.preview_url != null) View.VISIBLE else View.GONE

            tvTitle.text = if (item.id == null) "Spotify" else itemView.context.getString(R.string.text_spotify_my_vibe)

            // Example: editable with a null id shows the add group and hides the song group, while
            // not editable with a null id hides both and leaves only the title.
            groupAdd.visibility = if (editable && item.id == null) View.VISIBLE else View.GONE
            groupSong.visibility = if (item.id != null) View.VISIBLE else View.GONE

            ivEditIcon.visibility = if (editable && item.id != null) View.VISIBLE else View.GONE

            // The icon is synced from the shared state on every bind, so a reused holder does not
            // keep a stale pause icon.
            setPlayPauseState(getPlayPauseState.invoke())

            tvSongTitle.text = item.name
            tvSongDescription.text = item.artist

            Glide
                .with(SweetMeet.getAppContext())
                .load(item.image_url)
                .centerCrop()
                .into(ivSongImage)
        }

        fun setPlayPauseState(isPlaying: Boolean) {
            val drawable: Int =
                if (isPlaying)
                    R.drawable.ic_audio_pause
                else
                    R.drawable.ic_crush_play

            ivPlayPauseState.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, drawable, itemView.context.theme))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.view_profile_spotify_item, parent, false)

        return ViewHolder(view)
    }

    /**
     * Both casts are unchecked, so a holder not built by this delegate or a pojo that is not
     * MyProfileSpotify throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, pojo: IUserProfileViewType?, position: Int) {
        holder as ViewHolder
        holder.bind(pojo as MyProfileSpotify)
    }
}
