/*
 * Turns one user item into a RecyclerView row through the delegate hooks. onCreateViewHolder
 * inflates the row layout and builds a ViewHolder that carries the listener. onBindViewHolder
 * passes each item to ViewHolder.bind, which fills the name, the online dot and the avatar, and
 * sends button and avatar taps back to the listener with that row's user.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.viewholders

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
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

class ItemWWMUserViewHolder(val listener: WWMUserActionsListener) : CommonAdapterViewHolderDelegate {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: CommonAdapterViewType?, position: Int) {
        // The safe cast skips binding for a holder of any other type, but the item cast throws
        // unless the item is a WWMUserModel.
        val source = holder as? ViewHolder
        source?.bind(item as WWMUserModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params resolve.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.view_paid_wwm_user_one_item, parent, false)
        return ViewHolder(view, listener)
    }

    class ViewHolder(itemView: View, val listener: WWMUserActionsListener) : RecyclerView.ViewHolder(itemView) {
        val avatar: RoundedImageView = itemView.findViewById(R.id.paid_wwm_user_avatar)
        val cta: Button = itemView.findViewById(R.id.paid_wwm_user_cta)
        val name: TextView = itemView.findViewById(R.id.paid_wwm_user_name)
        val city: TextView = itemView.findViewById(R.id.paid_wwm_user_city)
        val online: ImageView = itemView.findViewById(R.id.paid_wwm_user_online)

        fun bind(user: WWMUserModel) {
            name.text = user.name.toString()
            // Click handlers are set again on every bind, so a recycled row reports the user it
            // shows now rather than an earlier one.
            cta.setOnClickListener {
                listener.onChatBtnClick(user)
            }
            // GONE rather than INVISIBLE, so the indicator of an offline user takes no space.
            online.visibility = if (user.isOnline) View.VISIBLE else View.GONE

            avatar.setOnClickListener {
                listener.onAvatarClick(user)
            }

            // Glide decodes the avatar at 300 by 300 pixels and caches the downloaded source data
            // on disk, not the resized result.
            Glide.with(itemView.context)
                .load(user.avatar)
                .apply(RequestOptions()
                    .override(300, 300)
                )
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(avatar)
        }

    }

    interface WWMUserActionsListener {
        fun onChatBtnClick(model: WWMUserModel)
        fun onAvatarClick(model: WWMUserModel)
    }
}
