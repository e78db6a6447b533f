/*
 * Shows profile cards by handing each card's view type to a delegate registered with addDelegate,
 * keyed by the type enum's ordinal. Delegates should be added before items are shown, since
 * getItemViewType returns that ordinal, and onCreateViewHolder and onBindViewHolder look it up. A
 * type with no delegate gets an empty View and is never bound. Helper methods update name items
 * with an online status, find an item by its type string, and replace the advert card in place.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAdvert;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemName;

/**
 * Адаптер для списка карточек в профиле
 * Все типы разных вью хранятся в списке делегатов
 */
public class UserProfileDelegateAdapter<T extends IUserProfileViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Registering the same type again replaces the earlier delegate.
	 */
	private SparseArray<IUserProfileViewHolderDelegate> delegates = new SparseArray<>();
	private List<T> items = new ArrayList<>();

	public UserProfileDelegateAdapter<T> addDelegate(IUserProfileViewType.TYPE type,
													 IUserProfileViewHolderDelegate delegate)
	{
		delegates.put(type.ordinal(), delegate);

		return this;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	/**
	 * Every UserProfileItemName gets the status, and each such row is redrawn on its own.
	 */
	public void changeOnlineState(UserOnlineStatusModel uosm){
		for(int i = 0; i < items.size(); i++){
			if(items.get(i) instanceof UserProfileItemName){
				((UserProfileItemName)items.get(i)).setStatusModel(uosm);
				notifyItemChanged(i);
			}
		}
	}
	/**
	 * Each item is cast to UserProfileItem, so any other item type throws ClassCastException. It
	 * returns the first index whose type equals the argument, or -1.
	 */
	public int getItemPosition(String type){
		if(items == null || items.isEmpty()) return -1;
		int index = -1;
		for(int i = 0; i < items.size(); i++){
			UserProfileItem item = (UserProfileItem) items.get(i);
			if(item != null && item.getType() != null && item.getType().equals(type)){
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public int getItemViewType(int position)
	{
		return items.get(position).getViewType().ordinal();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		IUserProfileViewHolderDelegate delegate = delegates.get(viewType);
		// Each holder creation is logged, along with whether a delegate was found.
		Log.e("Profile", "view: " + viewType + ", delegate: " + (delegate == null ? "null" : "found"));

		if (delegate == null){

			// A blank View stands in for an unregistered type. onBindViewHolder skips it because
			// the lookup there also finds nothing.
			return new EmptyViewHolder(new View(parent.getContext()));
		}

		return delegate.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		int viewType = items.get(position).getViewType().ordinal();

		if (delegates.get(viewType) != null)
		{
			delegates.get(viewType).onBindViewHolder(holder, items.get(position), position);
		}
	}

	/**
	 * Items are copied into the adapter's own list, so later changes to newItems don't affect it
	 * until setItems is called again. The whole list is then redrawn.
	 */
	public UserProfileDelegateAdapter<T> setItems(List<T> newItems)
	{
		items.clear();
		items.addAll(newItems);
		notifyDataSetChanged();

		return this;
	}

	/**
	 * Returns null for any position outside 0..size-1 rather than throwing.
	 */
	public T getItem(int position){
		if(position >= items.size() || position < 0) return null;
		return items.get(position);
	}

	/**
	 * Only the first UserProfileItemAdvert is replaced, and only that row is redrawn. If the list
	 * has none, nothing changes.
	 */
	public void updateAdvertItem(T newItem){
		int index = -1;
		for(int i = 0; i < items.size(); i++){
			if(items.get(i) instanceof UserProfileItemAdvert){
				index = i;
				break;
			}
		}

		if(index == -1) return;
		items.remove(index);
		items.add(index, newItem);
		notifyItemChanged(index);
	}

	public static class EmptyViewHolder extends RecyclerView.ViewHolder{

		public EmptyViewHolder(@NonNull View itemView)
		{
			super(itemView);
		}
	}
}
