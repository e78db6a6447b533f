package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import ru.dratatra.sweetmeet.models.user.UserModel;

/**
 * Click listener whose kind value picks the handler and the types that first and second are cast
 * to. Kind 0 is the photo click of UserPhotoAdapter; other kinds do nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {
	public final Object first;
	public final Object second;
	public final int kind;

	public ClickDispatcher(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				UserPhotoAdapter.ViewHolder.handleClick((UserPhotoAdapter.ViewHolder) first, (UserModel) second, view);
				return;
		}
	}
}
