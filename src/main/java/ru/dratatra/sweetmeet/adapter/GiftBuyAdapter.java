/*
 * Backs a list of one or two choices for buying a gift: an optional free row at position 0 and a
 * paid row priced in coins after it. getView inflates a layout for each row type and keeps a
 * holder in the view's tag for reuse, and each holder redraws its radio button from the shared
 * checked position. Clicking a row calls selectItem, which stores the position, tells the
 * ItemChangedListener the button text and whether the free choice is picked, and refreshes the
 * list. setData changes the price, and setFreeAvailable changes the row set.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.gift.ProductGiftPack;
import ru.dratatra.sweetmeet.utils.Statistic;

/**
 * Адаптер для списка типов покупки подарков
 */
public class GiftBuyAdapter extends BaseAdapter
{
	/**
	 * Two, one per ItemType; BaseAdapter needs each value returned by getItemViewType to be below
	 * this count, which FREE 0 and REGULAR 1 meet.
	 */
	private static final int viewTypeCount = ItemType.values().length;
	public static final String PRODUCT_ID_FREE = "free";
	/**
	 * Coin price set by setData, shown in the regular row and in the button text for the paid
	 * choice.
	 */
	private int mCoinsPrice;

	public class ViewHolderRegular extends ViewHolder
	{
		@BindView(R.id.economy)
		TextView labelEconomy;

		@BindView(R.id.textPrice)
		TextView textPrice;

		@BindView(R.id.itemText)
		TextView itemText;

		public ViewHolderRegular(View v)
		{
			super(v);
		}

		@Override
		public void setData(int position, ProductGiftPack product)
		{
			super.setData(position, product);

			Resources res = SweetMeet.getAppContext().getResources();

			itemText.setText(res.getString(R.string.item_gift_item_text, mCoinsPrice));
			// The total line always shows a count of one gift, using the plural with quantity 1,
			// followed by the price.
			textPrice.setText(res.getString(R.string.gift_price_total, res.getQuantityString(R.plurals.gifts_count, 1, 1), mCoinsPrice));
			labelEconomy.setVisibility(View.GONE);
		}
	}

	public class ViewHolderFree extends ViewHolder
	{
		public ViewHolderFree(View v)
		{
			super(v);
		}
	}

	public enum ItemType
	{
		FREE(0),
		REGULAR(1);

		public final int id;

		private ItemType(int p_id)
		{
			id = p_id;
		}
	}

	public abstract class ViewHolder implements View.OnClickListener
	{
		@BindView(R.id.radioButton)
		RadioButton mRadioBtn;
		protected ProductGiftPack mProduct;
		private int mPosition;

		public ViewHolder(View v)
		{
			// The tag lets getView get this holder back when a recycled row is passed in as
			// convertView.
			v.setTag(this);
			// Binding must run before the radio button listener is set, since mRadioBtn is null
			// until then.
			ButterKnife.bind(this, v);
			mRadioBtn.setOnClickListener(this);
			v.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			selectItem(mPosition);
		}

		public void setData(int position, ProductGiftPack product)
		{
			mPosition = position;
			mProduct = product;
			// Only the row whose position equals the adapter's checked position is checked; with
			// -1 none is.
			mRadioBtn.setChecked(mCheckedItem == position);
		}
	}

	public interface ItemChangedListener
	{
		void setItemText(String text);
		void setItemFree(boolean toShare);
	}

	private boolean freeAvailable = false;
	private LayoutInflater mLayoutInflater;
	private int mCheckedItem = -1;
	private GiftBuyAdapter.ItemChangedListener itemChangedListener;

	public GiftBuyAdapter(Context context)
	{
		super();

		mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private ItemType getItemViewTypeInner(int position)
	{
		if (position == 0 && freeAvailable)
		{
			return ItemType.FREE;
		}
		return ItemType.REGULAR;
	}

	private int getLayoutResId(ItemType itemType)
	{
		switch (itemType)
		{
			case FREE:
				return R.layout.list_item_buy_gift_free;
			default:
				return R.layout.list_item_buy_gift;
		}
	}

	private ViewHolder makeViewHolder(ItemType itemType, View v)
	{
		switch (itemType)
		{
			case FREE:
				return new ViewHolderFree(v);
			default:
				return new ViewHolderRegular(v);
		}
	}

	@Override
	public int getCount()
	{
		// The count follows freeAvailable alone: free plus paid rows, or just the paid row.
		return freeAvailable ? 2 : 1;
	}

	@Nullable
	@Override
	public ProductGiftPack getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		return getItemViewTypeInner(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemType iType = getItemViewTypeInner(position);
		ViewHolder vh = null;

		if (convertView == null)
		{
			// Reuse assumes the list only passes in a convertView made for the same view type.
			convertView = mLayoutInflater.inflate(getLayoutResId(iType), parent, false);
			vh = makeViewHolder(iType, convertView);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}

		vh.setData(position, getItem(position));

		return convertView;
	}

	@Override
	public int getViewTypeCount()
	{
		return viewTypeCount;
	}

	public boolean isFreeAvailable()
	{
		return freeAvailable;
	}

	public void selectItem(int position)
	{
		mCheckedItem = position;

		if (itemChangedListener != null)
		{
			// The paid row is at position 1 when the free row exists and at 0 otherwise; any other
			// position counts as the free choice. Example: with free available, position 0 gives
			// the watch-video text and setItemFree(true).
			if ((freeAvailable && position == 1) || (!freeAvailable && position == 0))
			{
				itemChangedListener.setItemText(SweetMeet.getAppContext().getResources().getString(R.string.item_buy_gift_btn, String.valueOf(mCoinsPrice)));
				itemChangedListener.setItemFree(false);
			}
			else
			{
				itemChangedListener.setItemText(SweetMeet.getAppContext().getResources().getString(R.string.btn_watch_video));
				itemChangedListener.setItemFree(true);
			}
		}
		notifyDataSetChanged();
	}

	public void setData(int mCoinsPrice)
	{
		this.mCoinsPrice = mCoinsPrice;
		notifyDataSetChanged();
	}

	public void setFreeAvailable(boolean freeAvailable)
	{
		boolean changed = this.freeAvailable != freeAvailable;
		this.freeAvailable = freeAvailable;

		// The counter goes up on every call with true, even if free was already available.
		if (freeAvailable)
		{
			Statistic.getInstance().increment(450);
		}
		// selectItem also updates the listener and refreshes the list before the refresh below.
		// Example: the paid row is checked at 0 and free turns on, so the selection moves to 1;
		// the free row is checked at 0 and free turns off, so max(-1, 0) gives 0.
		if (changed && mCheckedItem != -1)
		{
			// The paid row moves between positions 0 and 1; a removed free row falls to the paid row.
			selectItem(freeAvailable ? mCheckedItem + 1 : Math.max(mCheckedItem - 1, 0));
		}
		notifyDataSetChanged();
	}

	public void setOnItemChangedListener(ItemChangedListener listener)
	{
		itemChangedListener = listener;
	}
}
