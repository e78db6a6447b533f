/*
 * Renders one user card in the paid search list, acting as a delegate for the shared adapter.
 * onCreateViewHolder inflates the card and hands the listener to the nested ViewHolder.
 * onBindViewHolder casts the item to SearchUserModel and calls bind, which sets the name, the
 * photo count and the online indicator, loads the avatar and wires the taps.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

class ItemSearchUserViewHolder(val listener: SearchUserActionsListener): CommonAdapterViewHolderDelegate {

    /**
     * Implemented by the host of the list, which receives the user model for the tapped card.
     */
    interface SearchUserActionsListener {
        fun onUserClick(user: SearchUserModel)

        fun onProfileBtnClick(model: SearchUserModel)
    }

    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(group?.context)
            .inflate(R.layout.view_paid_search_user_one_item, group, false)

        return ViewHolder(v, listener)
    }

    /**
     * A holder of another class is skipped, but type must be a SearchUserModel, or the hard cast
     * throws.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        type: CommonAdapterViewType?,
        position: Int
    ) {
        (holder as? ViewHolder)?.bind((type as SearchUserModel))
    }

    class ViewHolder(itemView: View, val listener: SearchUserActionsListener): RecyclerView.ViewHolder(itemView){
        val root: RelativeLayout = itemView.findViewById(R.id.paid_search_user_root)
        val avatar: RoundedImageView = itemView.findViewById(R.id.paid_search_user_avatar)
        val photoCount: TextView = itemView.findViewById(R.id.paid_search_user_photo_count)
        val cta: Button = itemView.findViewById(R.id.paid_search_user_cta)
        val name: TextView = itemView.findViewById(R.id.paid_search_user_name)
        val online: ImageView = itemView.findViewById(R.id.paid_search_user_online)

        /**
         * The listeners are reassigned on every bind so that a recycled card always reports its
         * current user.
         */
        fun bind(user: SearchUserModel){
            name.text = user.name.toString()
            photoCount.text = user.photoCount.toString()

            // A tap anywhere on the card and a tap on the button both call onProfileBtnClick with
            // the same user.
            root.setOnClickListener { listener.onProfileBtnClick(user) }
            cta.setOnClickListener { listener.onProfileBtnClick(user) }

            online.isVisible = user.isOnline

            // The avatar is decoded at 300 by 300 pixels, and only the source data is cached on
            // disk. Loading into the same view replaces any earlier Glide request for a recycled
            // card.
            Glide.with(itemView.context)
                .load(user.avatarUrl)
                .apply(RequestOptions().override(300, 300))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(avatar)
        }
    }
}
