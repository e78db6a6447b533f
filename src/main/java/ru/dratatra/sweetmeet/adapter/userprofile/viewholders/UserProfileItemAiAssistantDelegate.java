/*
 * Displays an assistant widget as a profile list row: the Context given to the constructor is kept
 * and handed to every bind, where the holder finds its AIAssistantView and initializes it in the
 * profile state.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAiAssistant;
import ru.dratatra.sweetmeet.widget.AIAssistantView;

public class UserProfileItemAiAssistantDelegate implements IUserProfileViewHolderDelegate
{
	/**
	 * This Context is held for the delegate's lifetime and shared by all the holders it binds.
	 */
	private Context activity;

	public UserProfileItemAiAssistantDelegate(Context activity)
	{
		this.activity = activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_profile_ai_assistant_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position)
	{
		((ViewHolder)holder).bind((UserProfileItemAiAssistant)item, activity);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);

		}

		/**
		 * The item is not read here; each bind looks the view up again and calls initState with
		 * the stored Context, so the layout must contain assistant_view, because the found view is
		 * used without a null check.
		 */
		public void bind(UserProfileItem item, Context context)
		{
			AIAssistantView assistantView = itemView.findViewById(R.id.assistant_view);
			assistantView.initState(AIAssistantView.Type.profile, context);
		}
	}
}
