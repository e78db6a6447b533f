/*
 * Shows a button row in the profile list and reports its clicks: the listener given to the
 * delegate is passed to each holder at creation and wired to the button once there, while bind
 * only updates the button's title.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemButtonGift;

public class UserProfileItemButtonGiftDelegate implements IUserProfileViewHolderDelegate
{
	private OnButtonGiftListener listener;

	public UserProfileItemButtonGiftDelegate(OnButtonGiftListener listener)
	{
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_profile_button_gift_item, parent, false), listener);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position)
	{
		((ViewHolder)holder).bind((UserProfileItemButtonGift)item);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		Button button;
		OnButtonGiftListener listener;

		public ViewHolder(@NonNull View itemView, OnButtonGiftListener listener)
		{
			super(itemView);
			button = itemView.findViewById(R.id.user_profile_button);
			// With a null listener no click handler is attached and taps do nothing; the handler
			// is set here and not in bind, so rebinding never changes it.
			if (listener != null) {
				this.listener = listener;
				if (button != null) {
					button.setOnClickListener(v -> listener.onButtonGiftClick());
				}
			}
		}

		public void bind(UserProfileItemButtonGift item)
		{
			if (item == null) return;
			if (button != null) button.setText(item.getTitle());
		}
	}

	/**
	 * This is the callback fired on each button tap; it takes no arguments, so the receiver cannot
	 * tell which item was tapped.
	 */
	public interface OnButtonGiftListener {

		void onButtonGiftClick();
	}
}
