/*
 * Shows an advert slot in the profile list: bind asks the item's mediation for an ad view and
 * places it in a FrameLayout container, and when there is no mediation or no view it fills the
 * container with a fallback layout.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAdvert;

public class UserProfileItemAdvertDelegate implements IUserProfileViewHolderDelegate
{
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_profile_advert_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position)
	{
		((ViewHolder)holder).bind((UserProfileItemAdvert)item);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		FrameLayout advertContainer;

		public ViewHolder(@NonNull View itemView)
		{
			super(itemView);
			advertContainer = itemView.findViewById(R.id.user_profile_advert_container);
		}

		public void bind(UserProfileItemAdvert advert)
		{
			// Without an item or a container there is nothing to fill, and the container keeps
			// whatever it showed last.
			if(advert == null || advertContainer == null) return;

			if(advert.getMediation() != null)
			{
				View nativeBanner = advert.getMediation().getAdView(advertContainer.getContext(), advertContainer);

				if(nativeBanner != null)
				{
					// An Android view may have only one parent, and addView throws if the child is
					// still attached elsewhere, so the ad view is detached from any previous
					// parent first.
					if(nativeBanner.getParent() != null) ((ViewGroup)nativeBanner.getParent()).removeView(nativeBanner);

					// Clearing first keeps exactly one child in the container when the holder is
					// bound again.
					advertContainer.removeAllViews();
					advertContainer.addView(nativeBanner);
					return;
				}
			}

			// This is reached when the item has no mediation or the mediation returns no view.
			View cityAdvView = LayoutInflater.from(advertContainer.getContext()).inflate(R.layout.view_advert_list_embded_pseudo, advertContainer, false);

			advertContainer.removeAllViews();
			advertContainer.addView(cityAdvView);
		}
	}
}
