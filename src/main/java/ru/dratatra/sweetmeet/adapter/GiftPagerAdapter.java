/*
 * Pages gift pictures two to a screen, with one blank page after the last gift. instantiateItem
 * inflates and adds an image page that Glide fills, or makes a bare view for the blank page.
 * destroyItem removes pages by view identity, which isViewFromObject also uses.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftList;

public class GiftPagerAdapter extends PagerAdapter
{
	private LayoutInflater inflater;
	private GiftList gifts;

	public GiftPagerAdapter(Context context, GiftList giftList)
	{
		super();

		inflater = LayoutInflater.from(context);
		gifts = giftList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}

	@Override
	public int getCount()
	{
		// последний объект - пустая страница
		return gifts.size() + 1;
	}

	@Override
	public float getPageWidth(int position)
	{
		// Each page takes half the pager width, so two pages show at once.
		return 0.5F;
	}

	public Gift getItem(int index)
	{
		return gifts.get(index);
	}

	@Override
	public int getItemPosition(Object object)
	{
		int pos = gifts.indexOf(object);
		// Objects not found in the list report POSITION_NONE, so the pager drops and recreates
		// them after notifyDataSetChanged.
		return pos >= 0 ? pos : POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view;

		// последний объект - пустая страница
		if (position == getCount() - 1)
		{
			view = new View(container.getContext());
		}
		else
		{
			view = inflater.inflate(R.layout.pager_item_gift, container, false);
			container.addView(view);

			ImageView image = (ImageView)view.findViewById(R.id.picture);
			Glide.with(SweetMeet.getAppContext())
				.load(gifts.get(position).getUrl())
				.into(image);
		}

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object o)
	{
		return view == o;
	}

	public void setGifts(GiftList giftList)
	{
		// список заменяется, только если один из списков пуст или отличается первый подарок
		if (gifts.size() == 0 || giftList.size() == 0 || gifts.get(0).id != giftList.get(0).id)
		{
			// Otherwise the old list is kept and no refresh happens.
			gifts = giftList;
			notifyDataSetChanged();
		}
	}
}
