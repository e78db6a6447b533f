/*
 * Builds and binds one found-user card for the shared list adapter. onCreateViewHolder inflates
 * the card, and onBindViewHolder passes a SearchUserModel to the inner ViewHolder. bind fills in
 * the name, photo count, online marker and avatar, then forwards taps to the
 * SearchUserActionsListener given to the delegate.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType

class ItemSearchUserViewHolder constructor(
        val listener: SearchUserActionsListener
) : CommonAdapterViewHolderDelegate {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.view_paid_search_user_one_item, viewGroup, false)

        return ViewHolder(view, listener)
    }

    /**
     * item must be a SearchUserModel. A holder of another type is skipped silently, but a wrong
     * item type makes the hard cast throw.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: CommonAdapterViewType?, position: Int) {
        val vh = viewHolder as? ViewHolder
        vh?.bind(item as SearchUserModel)
    }

    interface SearchUserActionsListener {
        fun onUserClick(user: SearchUserModel)
        fun onProfileBtnClick(user: SearchUserModel)
    }

    class ViewHolder constructor(
            itemView: View,
            val listener: SearchUserActionsListener
    ) : RecyclerView.ViewHolder(itemView) {
        val root: RelativeLayout = itemView.findViewById(R.id.paid_search_user_root)
        val avatar: RoundedImageView = itemView.findViewById(R.id.paid_search_user_avatar)
        val photoCount: TextView = itemView.findViewById(R.id.paid_search_user_photo_count)
        val cta: Button = itemView.findViewById(R.id.paid_search_user_cta)
        val name: TextView = itemView.findViewById(R.id.paid_search_user_name)
        val online: ImageView = itemView.findViewById(R.id.paid_search_user_online)

        /**
         * The click lambdas capture this call's model, so they are reset on every bind to keep
         * recycled views from reporting the previous user.
         */
        fun bind(searchUserModel: SearchUserModel) {
            name.text = searchUserModel.name.toString()
            photoCount.text = searchUserModel.photoCount.toString()
            // A tap on the whole card and a tap on the button both report onProfileBtnClick, so
            // both lead to the same action.
            root.setOnClickListener { listener.onProfileBtnClick(searchUserModel) }
            cta.setOnClickListener { listener.onProfileBtnClick(searchUserModel) }
            // GONE rather than INVISIBLE takes the marker out of the layout for offline users.
            online.visibility = if (searchUserModel.isOnline) View.VISIBLE else View.GONE
            // The avatar is decoded at 300x300 to keep memory low. DiskCacheStrategy.DATA caches
            // only the original downloaded bytes, not the resized result.
            Glide.with(itemView.context)
                    .load(searchUserModel.avatarUrl)
                    .apply(RequestOptions().override(300, 300))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(avatar)
        }
    }
}
