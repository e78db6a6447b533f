/*
 * Shows the activity feed in a RecyclerView, with an optional "want more" header at adapter
 * position 0 followed by the feed items. Whenever mShowWantMore is true, each adapter position is
 * one higher than its index in mItems, so getFeedItem, removeAtPosition and the notify calls all
 * shift by that offset. Feed item types map to view types, with mutual-photo items split by photo
 * count across five layouts, and onCreateViewHolder gives each holder the shared action listener.
 * A selection set through setSelected tints the matching cards the next time they are bound.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.BaseFeedViewHolder;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.CityViewHolder;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.GuestsViewHolder;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.MutualIgViewHolder;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.MutualPhotoViewHolder;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.MutualProfileViewHolder;
import ru.dratatra.sweetmeet.adapter.activityfeed.viewholder.WantMoreViewHolder;
import ru.dratatra.sweetmeet.models.activityfeed.CityItem;
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem;
import ru.dratatra.sweetmeet.models.activityfeed.HasUser;
import ru.dratatra.sweetmeet.models.activityfeed.MutualIgItem;
import ru.dratatra.sweetmeet.models.activityfeed.MutualPhotosItem;
import ru.dratatra.sweetmeet.models.activityfeed.MutualProfileItem;
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ActivityFeedAdapter extends RecyclerView.Adapter
{
	/**
	 * 777 keeps the header's view type apart from feed types 1 to 5 and photo types 20 to 24.
	 */
	public static final int TYPE_WANT_MORE = 777;

	public static final int TYPE_MUTUAL_PHOTO_1 = 20;
	public static final int TYPE_MUTUAL_PHOTO_2 = 21;
	public static final int TYPE_MUTUAL_PHOTO_3 = 22;
	public static final int TYPE_MUTUAL_PHOTO_4 = 23;
	public static final int TYPE_MUTUAL_PHOTO_5 = 24;

	/**
	 * The adapter's own copy of the items; getItems returns this list itself.
	 */
	private List<FeedItem> mItems;
	private OnFeedActionsListener mOnFeedActionListener;
	private boolean mShowWantMore;
	/**
	 * Selection key: a card is highlighted when its user id and type both match (see
	 * onBindViewHolder). A type of -1 matches no feed item.
	 */
	private String mSelectedUserID = null;
	private int mSelectedType = -1;

	public ActivityFeedAdapter(List<FeedItem> items) {
		mItems = new ArrayList<>(items);
		// The header is shown unless the "hasBoostAttention" preference is true.
		mShowWantMore = !SharedPrefs.getInstance().getBoolean("hasBoostAttention");
	}

	public void addItems(List<FeedItem> items) {
		mItems.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Merges a fresh batch. An item whose id is already present is not added again, but a
	 * mutual-photo or guests item whose inner list size changed replaces the old one; every other
	 * item goes to the top. Returns how many items were inserted.
	 */
	public int addNewItems(List<FeedItem> items) {
		int count = 0;
		ArrayList<Pair<FeedItem, FeedItem>> updateItems = new ArrayList<>();

		for (FeedItem item : items) {
			boolean isItemNew = true;

			for (FeedItem i : mItems) {
				if (item.id == i.id) {
					// item type 2: mutual photos, item type 1: guests
					if (item.type == 2) {
						if (((MutualPhotosItem) item).photos.size() != ((MutualPhotosItem) i).photos.size()) {
							updateItems.add(new Pair<>(i, item));
						}
					} else if (item.type == 1) {
						if (((GuestsItem) item).users.size() != ((GuestsItem) i).users.size()) {
							updateItems.add(new Pair<>(i, item));
						}
					}

					isItemNew = false;
					break;
				}
			}

			if (isItemNew) {
				// Each new item is put at index 0, so a batch arrives reversed: new items [A, B]
				// end up as [B, A, ...old].
				mItems.add(0, item);
				count++;
			}
		}

		// The inserted rows sit just after the header, so the range starts at 1 when the header is
		// shown.
		notifyItemRangeInserted(mShowWantMore ? 1 : 0, count);

		// Replacement runs after insertion so that indexes reflect the final list. For example,
		// with the header shown, mItems [X] and a batch [A, X'] where X' has 3 photos and X had 2:
		// A goes to index 0, X' replaces X at index 1, and adapter position 2 is refreshed.
		for (int i = 0; i < mItems.size(); i++) {
			for (Pair<FeedItem, FeedItem> pair : updateItems) {
				if (pair.second.id == mItems.get(i).id) {
					mItems.set(i, pair.second);
					notifyItemChanged(i + (mShowWantMore ? 1 : 0));
				}
			}
		}

		return count;
	}

	/**
	 * Replaces every item with the given list and redraws everything.
	 */
	public void clear(List<FeedItem> items) {
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
	}

	public FeedItem getFeedItem(int position) {
		// Maps an adapter position to a list index; with the header shown, position 1 is
		// mItems[0]. Position 0 must not be passed while the header is shown.
		return mItems.get(position - (mShowWantMore ? 1 : 0));
	}

	@Override
	public int getItemCount() {
		// An empty feed shows no rows at all, not even the header.
		if (mItems.size() == 0)
			return 0;
		return mItems.size() + (mShowWantMore ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0 && mShowWantMore)
			return TYPE_WANT_MORE;

		// A mutual-photo item picks its layout by photo count: 1 to 4 photos give types 20 to 23,
		// and any other count, including 0 or 7, gives 24.
		if (getFeedItem(position).type == 2)
			switch (((MutualPhotosItem) (getFeedItem(position))).photos.size()) {
				case 1:
					return TYPE_MUTUAL_PHOTO_1;
				case 2:
					return TYPE_MUTUAL_PHOTO_2;
				case 3:
					return TYPE_MUTUAL_PHOTO_3;
				case 4:
					return TYPE_MUTUAL_PHOTO_4;
				default:
					return TYPE_MUTUAL_PHOTO_5;
			}

		// Other items use their feed type directly, which onCreateViewHolder matches as 1, 3, 4 or
		// 5.
		return getFeedItem(position).type;
	}

	public List<FeedItem> getItems() {
		return mItems;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The header has no data to bind.
		if (position == 0 && mShowWantMore)
			return;

		FeedItem item = getFeedItem(position);

		boolean isSelected = false;

		// A card is selected when it carries a user whose id and item type match the selection.
		// Every guests card is selected whenever the selected type is 1, whatever its users.
		if ((item instanceof HasUser) && ((HasUser) item).getUser().getId().equals(mSelectedUserID) && item.type == mSelectedType) {
			isSelected = true;
		} else if (item.type == 1 && mSelectedType == 1) {
			isSelected = true;
		}

		// The position handed to bind is the adapter position, including the header offset.
		switch (item.type) {
			case 5:
				((CityViewHolder) holder).bind(position, (CityItem) item, isSelected);
				break;
			case 1:
				((GuestsViewHolder) holder).bind(position, (GuestsItem) item, isSelected);
				break;
			case 2:
				((MutualPhotoViewHolder) holder).bind(position, (MutualPhotosItem) item, isSelected);
				break;
			case 3:
				((MutualIgViewHolder) holder).bind(position, (MutualIgItem) item, isSelected);
				break;
			case 4:
				((MutualProfileViewHolder) holder).bind(position, (MutualProfileItem) item, isSelected);
				break;
		}

		// Both branches set a color, so a reused card never keeps another item's highlight; each
		// feed layout's root view must be a CardView for this cast.
		if (isSelected) {
			((CardView) holder.itemView).setCardBackgroundColor(holder.itemView.getResources().getColor(R.color.sm_red_transparent));
		} else {
			((CardView) holder.itemView).setCardBackgroundColor(holder.itemView.getResources().getColor(R.color.default_background));
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		BaseFeedViewHolder viewHolder;

		switch (viewType) {
			case TYPE_WANT_MORE:
				viewHolder = new WantMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header_want_more, parent, false));
				break;
			case TYPE_MUTUAL_PHOTO_1:
				viewHolder = new MutualPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_photo_1, parent, false));
				break;
			case TYPE_MUTUAL_PHOTO_2:
				viewHolder = new MutualPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_photo_2, parent, false));
				break;
			case TYPE_MUTUAL_PHOTO_3:
				viewHolder = new MutualPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_photo_3, parent, false));
				break;
			case TYPE_MUTUAL_PHOTO_4:
				viewHolder = new MutualPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_photo_4, parent, false));
				break;
			case TYPE_MUTUAL_PHOTO_5:
				viewHolder = new MutualPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false));
				break;
			case 3:
				// Type 3 holders use the same layout as the five-photo cards.
				viewHolder = new MutualIgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_photo_5, parent, false));
				break;
			case 4:
				viewHolder = new MutualProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_profile, parent, false));
				break;
			case 5:
				viewHolder = new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_mutual_city, parent, false));
				break;
			case 1:
				viewHolder = new GuestsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_activity_feed_guest, parent, false));
				break;
			default:
				// Reached for any type not listed, including 2 itself, which getItemViewType never
				// returns.
				throw new IllegalArgumentException("invalid view type: " + viewType);
		}

		// Each holder keeps the listener that was current when it was created; a later
		// setOnFeedActionListener call does not reach holders already made.
		viewHolder.setOnFeedActionsListener(mOnFeedActionListener);

		return viewHolder;
	}

	public void removeAtPosition(int position) {
		// position is an adapter position and is shifted to the list index before the removal.
		mItems.remove(position - (mShowWantMore ? 1 : 0));
		notifyItemRemoved(position);
		// Rebinding the rows that follow refreshes the positions they pass to bind, since each
		// moved up by one.
		notifyItemRangeChanged(position, mItems.size());
	}

	public void setOnFeedActionListener(OnFeedActionsListener onFeedActionListener) {
		this.mOnFeedActionListener = onFeedActionListener;
	}

	public void setSelected(String user_id, int itemType) {
		// Nothing is redrawn here; the highlight changes only as cards are rebound.
		mSelectedUserID = user_id;
		mSelectedType = itemType;
	}

	public void setShowWantMore(boolean showWantMore) {
		this.mShowWantMore = showWantMore;
		notifyDataSetChanged();
	}

	public interface OnFeedActionsListener
	{
		void onOpenProfileClick(UserModel user, int position);

		void onOpenChatClick(UserModel user, int position);

		void onUnsubscribeClick(int adapterPosition, UserModel user, int position);

		void onAvatarClick(UserModel user, int position);

		void onDeleteClick(int adapterPosition, FeedItem feedItem, int position);

		void onGoToGameClick(int position);

		void onWantMoreClick(int position);
	}
}
