/*
 * Shows gift groups as one flat list in which each group's header row is followed by one cell per
 * gift. setData rebuilds that list from the groups, and each row's view type comes from its item's
 * class. Gift cells load their picture with Glide and show a spinner until the load ends either
 * way. When selection is turned on, selectedPos marks one highlighted row; a click or setSelection
 * moves it and rebinds the old and new rows, and clicks are also passed to the
 * OnGiftClickListener.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.gift.GiftShort;

public class GiftGroupAdapter extends RecyclerView.Adapter<GiftGroupAdapter.ViewHolder>
{
	public static final int ITEM_TYPE_GIFT = 0;
	public static final int ITEM_TYPE_HEADER = 1;

	public static abstract class Item<E>
	{
		public final E data;
		/**
		 * Index of the header that starts this item's group. Example: a group of three gifts
		 * followed by a group of two gives header 0, gifts 1-3 with 0, header 4, and gifts 5-6
		 * with 4.
		 */
		public final int sectionFirstPosition;

		public Item(E p_data, int p_sectionFirstPosition)
		{
			data = p_data;
			sectionFirstPosition = p_sectionFirstPosition;
		}
	}

	public static class ItemGift extends Item<Gift>
	{
		public final GiftGroup giftGroup;
		public boolean selected = false;

		public ItemGift(Gift p_data, GiftGroup p_giftGroup, int p_sectionFirstPosition)
		{
			super(p_data, p_sectionFirstPosition);
			giftGroup = p_giftGroup;
		}
	}

	public static class ItemHeader extends Item<HashMap<String, String>>
	{
		public ItemHeader(HashMap<String, String> p_data, int p_sectionFirstPosition)
		{
			super(p_data, p_sectionFirstPosition);
		}
	}

	public static abstract class ViewHolder extends RecyclerView.ViewHolder
	{
		public ViewHolder(View v)
		{
			super(v);

			// Binding runs in the constructor, so the subclasses' view fields are set before
			// bindItem is ever called.
			ButterKnife.bind(this, v);
		}

		public abstract void bindItem(Item item, int position);
	}

	public static class ViewHolderHeader extends ViewHolder
	{
		@BindView(R.id.gift_group_header_text)
		TextView text;

		@BindView(R.id.gift_group_header_price)
		TextView price;

		public ViewHolderHeader(View v)
		{
			super(v);
		}

		@Override
		public void bindItem(Item item, int position)
		{
			// Items of another class are ignored, and the row stays as it was.
			if (item instanceof ItemHeader)
			{
				ItemHeader item_header = (ItemHeader)item;

				setData((HashMap<String, String>)item_header.data);
			}
		}

		public void setData(HashMap<String, String> data)
		{
			text.setText(data.get("header"));

			Resources res = SweetMeet.getAppContext().getResources();
			price.setText(res.getString(R.string.gift_group_cost, data.get("price")));
		}
	}

	/**
	 * Not static, because clicks read and change the adapter's listener and selectedPos and send
	 * item-change notices.
	 */
	public class ViewHolderGift extends ViewHolder implements View.OnClickListener
	{
		@BindView(R.id.picture)
		ImageView image;

		@BindView(R.id.preloader)
		ProgressBar preloader;

		private ItemGift item = null;
		private int mPosition;

		public ViewHolderGift(View v)
		{
			super(v);

			v.setOnClickListener(this);
		}

		private void hidePreloader()
		{
			preloader.setVisibility(View.GONE);
		}

		private void showPreloader()
		{
			preloader.setVisibility(View.VISIBLE);
		}

		@Override
		public void bindItem(Item item, int position)
		{
			if (item instanceof ItemGift)
			{
				this.item = (ItemGift)item;
				mPosition = position;
				setData();
			}
		}

		@Override
		public void onClick(View v)
		{
			if (onGiftClickListener != null)
			{
				onGiftClickListener.onGiftClick(item.giftGroup, item.data);
			}

			// The old row is rebound so it loses its highlight, while this row is highlighted
			// directly rather than through a rebind. A click on the row that is already selected
			// changes nothing here; the listener above is called either way.
			if (mNeedSelectItems && selectedPos != mPosition)
			{
				int prev_selection = selectedPos;
				selectedPos = mPosition;

				notifyItemChanged(prev_selection);
				itemView.setSelected(true);
			}
		}

		public void setData()
		{
			// The spinner is shown again on every bind, since a recycled cell may have hidden it
			// for an earlier gift.
			showPreloader();

			GiftShort gift = item.data;
			Glide
				.with(SweetMeet.getAppContext())
				.load(gift.getUrl())
				.addListener(new RequestListener<Drawable>()
				{
					@Override
					public boolean onResourceReady(
						Drawable resource, Object model,
						Target target, DataSource dataSource,
						boolean isFirstResource
					)
					{
						hidePreloader();

						// Returning false lets Glide still put the drawable into the image view.
						return false;
					}

					@Override
					public boolean onLoadFailed(
						@Nullable GlideException e, Object model,
						Target target, boolean isFirstResource
					)
					{
						// The spinner is hidden on failure too, so a failed load does not leave it
						// spinning.
						hidePreloader();

						return false;
					}
				})
				.into(image);
		}
	}

	public interface OnGiftClickListener
	{
		void onGiftClick(GiftGroup group, Gift gift);
	}

	private Context context;
	private int colNum;
	private LayoutInflater inflater;
	/**
	 * Adapter position of the highlighted row. It starts at 0, which is the first header when any
	 * groups exist.
	 */
	private int selectedPos = 0;
	private List<Item> items = new ArrayList<>();
	private OnGiftClickListener onGiftClickListener = null;
	private boolean mNeedSelectItems = false;

	public GiftGroupAdapter(Context context)
	{
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		colNum = context.getResources().getInteger(R.integer.giftroom_col_num);
	}

	private String getHeader(GiftGroup group)
	{
		if (group.isExpensive)
		{
			return context.getResources().getString(R.string.gift_group_expensive);
		}
		else
		{
			return context.getResources().getString(R.string.gift_group_usual);
		}
	}

	private String getPriceGroup(GiftGroup group)
	{
		// A zero coinsPrice falls back to a fixed label: 25 for expensive groups and 10 for the
		// rest.
		if (group.isExpensive)
		{
			return  group.coinsPrice != 0 ? String.valueOf(group.coinsPrice) :
				"25";
		}
		else
		{
			return group.coinsPrice != 0 ? String.valueOf(group.coinsPrice) : "10";
		}
	}

	public Item getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Anything that is not a header is treated as a gift cell.
		Item item = getItem(position);
		int type = ITEM_TYPE_GIFT;

		if (item instanceof ItemHeader)
		{
			type = ITEM_TYPE_HEADER;
		}
		else if (item instanceof ItemGift)
		{
			type = ITEM_TYPE_GIFT;
		}

		return type;
	}

	public int getSelectedItem()
	{
		return selectedPos;
	}

	public void setData(List<GiftGroup> groups)
	{
		// Each call replaces all items and leaves selectedPos unchanged, so afterwards it may
		// point at a different row.
		items.clear();

		for (GiftGroup group : groups)
		{
			// The header's index is taken before the header is added, so it equals the header's
			// own position.
			int header_position = items.size();

			HashMap<String, String> item = new HashMap<String, String>();
			item.put("header", getHeader(group));
			item.put("price", getPriceGroup(group));
			items.add(new ItemHeader(item, header_position));

			for (Gift gift : group.gifts)
			{
				items.add(new ItemGift(gift, group, header_position));
			}
		}

		notifyDataSetChanged();
	}

	public void setNeedSelectItems(boolean selectItems)
	{
		mNeedSelectItems = selectItems;
	}

	public void setOnGiftClickListener(OnGiftClickListener listener)
	{
		onGiftClickListener = listener;
	}

	public void setSelectedPos(int pos)
	{
		// This does not notify the list; rows show the new value only once they are bound again.
		selectedPos = pos;
	}

	public void setSelection(GiftGroup gift_group, Gift gift)
	{
		if (!mNeedSelectItems)
		{
			return;
		}

		int pos = 0;
		for (int i = 0; i < items.size(); i++)
		{
			Item item = items.get(i);

			if (item instanceof ItemGift)
			{
				ItemGift item_gift = (ItemGift)item;
				GiftGroup group = item_gift.giftGroup;

				// Gifts match on id and on the group's expensive flag, so the same gift id in both
				// kinds of group is told apart; the first match wins.
				if (group.isExpensive == gift_group.isExpensive &&
					item_gift.data.id == gift.id)
				{
					pos = i;
					break;
				}
			}
		}

		// If nothing matches, pos stays 0. Both the old and the new rows are notified, so one
		// loses the highlight and the other gains it.
		int prevPos = selectedPos;
		selectedPos = pos;

		notifyItemChanged(prevPos);
		notifyItemChanged(selectedPos);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		Item item = getItem(position);

		holder.bindItem(item, position);

		if (mNeedSelectItems)
		{
			// This is set on every bind because recycled views keep the selected state of their
			// last row.
			holder.itemView.setSelected(selectedPos == position);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = null;
		ViewHolder holder = null;

		switch (viewType)
		{
			case ITEM_TYPE_GIFT:
				v = inflater.inflate(R.layout.list_item_gift, parent, false);
				holder = new ViewHolderGift(v);
				break;

			case ITEM_TYPE_HEADER:
				v = inflater.inflate(R.layout.list_item_gift_header, parent, false);
				holder = new ViewHolderHeader(v);
				break;
		}

		return holder;
	}
}
