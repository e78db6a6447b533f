package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import java.util.regex.Matcher;

import ru.dratatra.sweetmeet.models.geosearch.GeoSearchItem;
import ru.dratatra.sweetmeet.models.user.UserModel;

/**
 * One listener class serves four click targets. The kind value picks the handler and the types
 * that first and second are cast to.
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
			case 1:
				ModernChatAdapter.SystemViewHolder.$r8$lambda$y6w_yITEcHrwHuRxcOEobJqO84s((ModernChatAdapter.SystemViewHolder) first, (Matcher) second, view);
				return;
			case 2:
				SettingSearchUserAdapter.ViewHolder.$r8$lambda$9Iyi_4QwLzkJDsLSjGjjm6Nv8a0((SettingSearchUserAdapter.ViewHolder) first, (UserModel) second, view);
				return;
			// Any kind other than 0, 1 or 2 ends up here.
			default:
				SettingsFilterListAdapter.ViewHolder.$r8$lambda$OZcDEtW2f7JwhazemWRbpUIh1Bo((SettingsFilterListAdapter.ViewHolder) first, (GeoSearchItem) second, view);
		}
	}
}
