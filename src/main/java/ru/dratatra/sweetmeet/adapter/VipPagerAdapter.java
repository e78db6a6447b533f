/*
 * Pager adapter over a list of Page objects, each of which inflates its own layout when the pager
 * asks for it. instantiateItem returns the Page itself as the pager's key, so isViewFromObject
 * matches a view against the Page's current view and getItemPosition finds pages by identity or by
 * layout id. addView inflates the view, binds it with ButterKnife and passes it to prepareView.
 * destroyItem only detaches the view, while clear also unbinds.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

public class VipPagerAdapter extends PagerAdapter
{
	private List<Page> mPages = new ArrayList<Page>();
	private LayoutInflater mInflater;

	public static class Page {

		private LayoutInflater mInflater;
		@LayoutRes
		private int mLayoutResId;
		protected final Resources mResources;
		private View mView;
		private Unbinder mUnbinder;

		public Page(Context context, int layoutResId) {
			this(LayoutInflater.from(context), layoutResId);
		}

		public Page(LayoutInflater inflater, int layoutResId) {
			mLayoutResId = layoutResId;
			mInflater = inflater;
			mResources = inflater.getContext().getResources();
		}

		/**
		 * Called after binding and adding, so subclasses can use their bound fields here.
		 */
		public void prepareView(View view) {
			//TODO: override if need
		}

		public final View addView(ViewGroup container) {
			mView = mInflater.inflate(mLayoutResId, container, false);
			mUnbinder = ButterKnife.bind(this, mView);
			container.addView(mView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			prepareView(mView);
			return mView;
		}

		public void releaseView() {
			if (mUnbinder != null)
				mUnbinder.unbind();
			mView = null;
		}
	}

	public VipPagerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void addPage(int resId) {
		addPage(new Page(mInflater, resId));
	}

	public void addPage(int position, int resId) {
		mPages.add(position, new Page(mInflater, resId));
		this.notifyDataSetChanged();
	}

	public void addPage(Page page) {
		mPages.add(page);
		notifyDataSetChanged();
	}

	public void addPage(int position, Page page) {
		mPages.add(position, page);
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the index of the first page with this layout, or POSITION_NONE; if layouts repeat,
	 * later pages with the same layout are never found.
	 */
	public int getItemPosition(@LayoutRes int layoutResId) {
		for (int i = 0; i < mPages.size(); i++)
			if (mPages.get(i).mLayoutResId == layoutResId)
				return i;
		return POSITION_NONE;
	}

	public int getItemPosition(Page pageObject) {
		for (int i = 0; i < mPages.size(); i++)
			if (mPages.get(i) == pageObject)
				return i;
		return POSITION_NONE;
	}

	@Override
	public int getItemPosition(Object object) {
		// An Integer key is taken as a layout id. Pages still in the list report their index, and
		// removed pages report POSITION_NONE, so the pager drops them after notifyDataSetChanged.
		if (object instanceof Integer)
			return getItemPosition(((Integer) object).intValue());
		if (object instanceof Page)
			return getItemPosition((Page) object);
		return super.getItemPosition(object);
	}

	public Page getItem(int position) {
		return mPages.get(position);
	}

	public void clear() {
		// Pages are copied before the list is emptied, so the pager sees the empty list before
		// their bindings are released.
		List<Page> pages = new ArrayList<Page>(mPages);
		mPages.clear();
		notifyDataSetChanged();
		for (Page page : pages)
			page.releaseView();
	}

	@Override
	public int getCount() {
		return mPages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches only while the page holds a view; after releaseView the field is null.
		return view == ((Page) object).mView;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Page page = getItem(position);
		page.addView(container);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Page page = (Page) object;
		View view = page.mView;
		container.removeView(view);
	}
}
