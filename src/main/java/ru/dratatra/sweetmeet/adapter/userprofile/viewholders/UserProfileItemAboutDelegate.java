/*
 * Renders a profile text item in a RecyclerView: onCreateViewHolder inflates one of two layouts,
 * chosen by the personal-assistant flag, and onBindViewHolder casts the item to
 * UserProfileItemAbout and copies its text into the holder's TextView.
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
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAbout;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class UserProfileItemAboutDelegate implements IUserProfileViewHolderDelegate
{
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position)
	{
		((ViewHolder)holder).bind((UserProfileItemAbout)item);
	}

	/**
	 * The flag is read each time a holder is created, so holders created before and after the flag
	 * changes can use different layouts.
	 */
	private int getLayout(){
		return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.view_personal_assistant_user_profile_about_item: R.layout.view_user_profile_about_item;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView aboutView;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			// This is null when the inflated layout has no view with this id, and bind then skips
			// setting the text.
			aboutView = itemView.findViewById(R.id.aboutView);
		}

		public void bind(UserProfileItemAbout item)
		{
			if (item == null) return;
			if (aboutView != null) aboutView.setText(item.getText());
		}
	}
}
