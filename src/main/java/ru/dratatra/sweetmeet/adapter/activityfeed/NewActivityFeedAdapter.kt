/*
 * Shows paged activity-feed items in a RecyclerView, with an optional "want more" header row at
 * position 0 that shifts every feed index by one, and getFeedItem undoes that shift.
 * getItemViewType turns each item's numeric type into a view type and splits mutual-photo items
 * into five layouts by photo count. onCreateViewHolder inflates the layout for that view type and
 * gives the holder the current action listener. onBindViewHolder binds the item and tints the card
 * when it matches the selection stored by setSelected.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.BaseFeedViewHolder
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.CityViewHolder
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.GuestsViewHolder
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.MutualIgViewHolder
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.MutualPhotoViewHolder
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.MutualProfileViewHolder
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.WantMoreViewHolder
import ru.dratatra.sweetmeet.models.activityfeed.CityItem
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem
import ru.dratatra.sweetmeet.models.activityfeed.HasUser
import ru.dratatra.sweetmeet.models.activityfeed.MutualIgItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualPhotosItem
import ru.dratatra.sweetmeet.models.activityfeed.MutualProfileItem
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem

// Feed item types: 1 - guests, 2 - mutual photos, 3 - mutual IG, 4 - mutual profile, 5 - city
class NewActivityFeedAdapter : PagingDataAdapter<FeedItem, BaseFeedViewHolder>(POST_COMPARATOR) {

    /**
     * Handed to a holder only when it is created, so a listener set later reaches only holders
     * created after that.
     */
    private var mOnFeedActionListener: ActivityFeedAdapter.OnFeedActionsListener? = null
    private var mSelectedUserID: String? = null

    /**
     * Toggling this moves every feed row by one position, which is why setShowWantMore redraws the
     * whole list.
     */
    private var mShowWantMore: Boolean = false

    /**
     * These view types stay apart from the raw item types 1, 3, 4 and 5, which getItemViewType
     * returns unchanged.
     */
    val TYPE_WANT_MORE = 777

    /**
     * Chosen by photo count: 3 photos gives 22 and the photo_3 layout, while 5 or more, or none,
     * gives 24.
     */
    val TYPE_MUTUAL_PHOTO_1 = 20
    val TYPE_MUTUAL_PHOTO_2 = 21
    val TYPE_MUTUAL_PHOTO_3 = 22
    val TYPE_MUTUAL_PHOTO_4 = 23
    val TYPE_MUTUAL_PHOTO_5 = 24

    /**
     * -1 matches no item type, so nothing is highlighted until setSelected is called.
     */
    private var mSelectedType = -1

    // The "want more" header occupies position 0 when shown
    private fun getFeedItem(position: Int) = getItem(position - (if (mShowWantMore) 1 else 0))

    /**
     * Ten loaded items with the header shown give 11 rows.
     */
    override fun getItemCount(): Int = super.getItemCount() + (if (mShowWantMore) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        if (position == 0 && mShowWantMore)
            return TYPE_WANT_MORE

        // A null item, such as a placeholder that has not loaded yet, falls through to view type
        // 0.
        return if (getFeedItem(position)?.type == 2) {
            // The cast depends on every type 2 item being a MutualPhotosItem.
            when ((getFeedItem(position) as MutualPhotosItem).photos.size) {
                1 -> TYPE_MUTUAL_PHOTO_1
                2 -> TYPE_MUTUAL_PHOTO_2
                3 -> TYPE_MUTUAL_PHOTO_3
                4 -> TYPE_MUTUAL_PHOTO_4
                else -> TYPE_MUTUAL_PHOTO_5
            }
        } else
            getFeedItem(position)?.type ?: 0
    }

    /**
     * Paged rows can't be taken out of the list in place: the feed is loaded again, without the
     * row the server has removed.
     */
    fun removeAtPosition(position: Int) {
        // The position is not used; refresh() reloads the feed from the paging source.
        refresh()
    }

    fun setOnFeedActionListener(onFeedActionListener: ActivityFeedAdapter.OnFeedActionsListener?) {
        mOnFeedActionListener = onFeedActionListener
    }

    fun setSelected(selectedUserID: String?, selectedType: Int) {
        mSelectedUserID = selectedUserID
        mSelectedType = selectedType
    }

    fun setShowWantMore(showWantMore: Boolean) {
        mShowWantMore = showWantMore
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        // The header row has nothing to bind, and getFeedItem would map position 0 to index -1.
        if (position == 0 && mShowWantMore) {
            return
        }
        else {
            val feedItem = getFeedItem(position)
            // An item with a user is selected only when both its user id and its type match, so
            // selection ("42", 4) highlights just the mutual-profile row of user "42". When type 1
            // is selected, every guests row is highlighted whatever its user.
            val isSelected = (feedItem is HasUser && feedItem.user.id == mSelectedUserID && feedItem.type == mSelectedType) ||
                    (feedItem != null && feedItem.type == 1 && mSelectedType == 1)

            // Each cast depends on onCreateViewHolder having built the matching holder class for
            // this view type; the position passed on still includes the header offset.
            when(feedItem?.type) {
                3 -> (holder as MutualIgViewHolder).bind(position, feedItem as MutualIgItem, isSelected)
                5 -> (holder as CityViewHolder).bind(position, feedItem as CityItem, isSelected)
                4 -> (holder as MutualProfileViewHolder).bind(position, feedItem as MutualProfileItem, isSelected)
                1 -> (holder as GuestsViewHolder).bind(position, feedItem as GuestsItem, isSelected)
                2 -> (holder as MutualPhotoViewHolder).bind(position, feedItem as MutualPhotosItem, isSelected)
            }

            // Both branches set a colour so that a recycled card does not keep an earlier
            // highlight.
            if(isSelected)
                (holder.itemView as CardView).setCardBackgroundColor(holder.itemView.resources.getColor(R.color.sm_red_transparent))
            else
                (holder.itemView as CardView).setCardBackgroundColor(holder.itemView.resources.getColor(R.color.default_background))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        val holder = when(viewType) {
            4 -> MutualProfileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_profile, parent, false))
            1 -> GuestsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_guest, parent, false))
            5 -> CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_city, parent, false))
            // Mutual Instagram rows reuse the five-photo layout.
            3 -> MutualIgViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false))
            TYPE_WANT_MORE -> WantMoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_header_want_more, parent, false))
            TYPE_MUTUAL_PHOTO_1 -> MutualPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_photo_1, parent, false))
            TYPE_MUTUAL_PHOTO_2 -> MutualPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_photo_2, parent, false))
            TYPE_MUTUAL_PHOTO_3 -> MutualPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_photo_3, parent, false))
            TYPE_MUTUAL_PHOTO_4 -> MutualPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_photo_4, parent, false))
            TYPE_MUTUAL_PHOTO_5 -> MutualPhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false))
            else -> throw IllegalArgumentException("invalid view type: $viewType")
        }
        holder.setOnFeedActionsListener(mOnFeedActionListener)
        return holder
    }


    companion object {
        val POST_COMPARATOR: DiffUtil.ItemCallback<FeedItem> = object : DiffUtil.ItemCallback<FeedItem>() {
            // Returning false makes DiffUtil treat every matched item as changed, so it is fully
            // rebound on each new page list; the null payload below also asks for a full rebind.
            override fun areContentsTheSame(
                oldItem: FeedItem,
                newItem: FeedItem
            ): Boolean = false

            // Rows are matched across updates by id alone.
            override fun areItemsTheSame(
                oldItem: FeedItem,
                newItem: FeedItem
            ): Boolean = oldItem.id == newItem.id

            override fun getChangePayload(oldItem: FeedItem, newItem: FeedItem): Any? = null
        }
    }
}
