/*
 * Lists the users of one guests feed card in a nested RecyclerView, one row per user, taken from a
 * copy of the list given at construction. Each row shows an avatar, the name with age, a VIP mark
 * and an underlined write link, and passes row and link clicks to the feed's
 * OnFeedActionsListener.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.activityfeed.ActivityFeedAdapter.OnFeedActionsListener;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class GuestsInnerAdapter extends RecyclerView.Adapter<GuestsInnerAdapter.ViewHolder>
{
	private List<UserModel> mUsers;
	private OnFeedActionsListener onFeedActionsListener;

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView userName, userInfo, userLink;
		public SimpleDraweeView userImage;
		public View vipIndicator;

		public ViewHolder(View itemView) {
			super(itemView);

			userImage = itemView.findViewById(R.id.guests_item_user_image);
			userName = itemView.findViewById(R.id.guests_item_user_name);
			userInfo = itemView.findViewById(R.id.guests_item_user_info);
			userLink = itemView.findViewById(R.id.guests_item_user_link);
			vipIndicator = itemView.findViewById(R.id.vip_indicator);
		}
	}

	public GuestsInnerAdapter(List<UserModel> users) {
		// Copied so that later changes to the caller's list do not change this adapter.
		mUsers = new ArrayList<>(users);
	}

	@Override
	public int getItemCount() {
		return mUsers.size();
	}

	public void setOnFeedActionsListener(OnFeedActionsListener onFeedActionsListener) {
		this.onFeedActionsListener = onFeedActionsListener;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		final UserModel user = mUsers.get(position);

		// A null user leaves the row's views as they were, but the click listeners below are still
		// set and would pass null.
		if (user != null) {
			holder.userImage.setImageURI(Uri.parse(user.getAvatar().getMedium()));
			// An age of 0 is left out: age 25 gives "name, 25", and age 0 gives just the name.
			holder.userName.setText(user.getName() + (user.getAge() == 0 ? "" : (", " + user.getAge())));
			holder.vipIndicator.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
			// OR-ing the flag keeps the other paint flags and changes nothing when a reused row is
			// already underlined.
			holder.userLink.setPaintFlags(holder.userLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			// The link text uses a female or a male wording resource, depending on the user's
			// gender.
			holder.userLink.setText(user.isFemale() ? R.string.btn_write_w : R.string.btn_write_m);
		}

		// 1 is the guests feed item type
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional here; clicks do nothing until one is set.
				if (onFeedActionsListener != null)
					onFeedActionsListener.onOpenProfileClick(user, 1);
			}
		});

		// The link opens a chat, while tapping the row itself opens the profile.
		holder.userLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onFeedActionsListener != null)
					onFeedActionsListener.onOpenChatClick(user, 1);
			}
		});
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_guest_inner, parent, false));
	}
}
