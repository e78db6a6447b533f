/*
 * Renders a profile row with a title and a text: the delegate inflates one of two layouts
 * depending on the personal-assistant flag, and bind casts the item to UserProfileItemHobbyInfo
 * and copies both strings into their views.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemHobbyInfo;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class UserProfileItemHobbyInfoDelegate implements IUserProfileViewHolderDelegate
{
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position)
	{
		((ViewHolder)holder).bind((UserProfileItemHobbyInfo)item);
	}
	/**
	 * This is evaluated for each holder creation; both layouts are looked up by the titleView and
	 * textView ids, and bind's null checks tolerate a layout missing either one.
	 */
	private int getLayout(){
		return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()?
				R.layout.view_personal_assistant_user_profile_hobby_info_item:
				R.layout.view_user_profile_hobby_info_item;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView titleView;
		TextView textView;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			titleView = itemView.findViewById(R.id.titleView);
			textView = itemView.findViewById(R.id.textView);
		}

		public void bind(UserProfileItemHobbyInfo item)
		{
			// A null item leaves the previous texts in place on a recycled holder.
			if (item == null) return;
			if (titleView != null) titleView.setText(item.getTitle());
			if (textView != null) textView.setText(item.getText());
		}
	}
}
