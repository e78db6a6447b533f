/*
 * Creates and binds RecyclerView rows that each show one WWMUserModel, as a delegate for a shared
 * adapter. onCreateViewHolder inflates the row and gives every ViewHolder the delegate's listener.
 * onBindViewHolder casts the holder and item, then bind fills the name, online marker and avatar,
 * and sends chat and avatar taps back through that listener.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.data.wwm.WWMUserModel
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType

class ItemWWMUserViewHolder(val listener: WWMUserActionsListener) : CommonAdapterViewHolderDelegate {

    /**
     * Implemented by the host; each callback receives the user bound to the tapped row.
     */
    interface WWMUserActionsListener {
        fun onChatBtnClick(user: WWMUserModel)

        fun onAvatarClick(user: WWMUserModel)
    }

    class ViewHolder(itemView: View, val listener: WWMUserActionsListener) : RecyclerView.ViewHolder(itemView) {
        val avatar: RoundedImageView = itemView.findViewById(R.id.paid_wwm_user_avatar)
        val cta: Button = itemView.findViewById(R.id.paid_wwm_user_cta)
        val name: TextView = itemView.findViewById(R.id.paid_wwm_user_name)
        val city: TextView = itemView.findViewById(R.id.paid_wwm_user_city)
        val online: ImageView = itemView.findViewById(R.id.paid_wwm_user_online)

        fun bind(user: WWMUserModel) {
            name.text = user.name.toString()
            // Listeners are set again on every bind, so a recycled row reports the user it shows
            // now, not one it held earlier.
            cta.setOnClickListener {
                listener.onChatBtnClick(user)
            }

            online.visibility = if (user.isOnline) View.VISIBLE else View.GONE
            avatar.setOnClickListener { listener.onAvatarClick(user) }

            // Glide scales the image to 300 by 300 and keeps the fetched source data in its disk
            // cache. Loading into the same view replaces the request from an earlier bind.
            Glide.with(itemView.context)
                    .load(user.avatar)
                    .apply(RequestOptions().override(300, 300))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(avatar)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
                LayoutInflater.from(viewGroup?.context).inflate(R.layout.view_paid_wwm_user_one_item, viewGroup, false)
                , listener
        )
    }

    /**
     * The safe cast skips other holder types, and the item cast runs only after it passes; the
     * item must then be a non-null WWMUserModel or the cast throws.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: CommonAdapterViewType?, position: Int) {
        (viewHolder as? ViewHolder)?.bind(item as WWMUserModel)
    }
}
