/*
 * Shows the current user's profile on top of BaseMyProfileFragment, adding a VIP status label, a
 * coins count and navigation to the VIP and add-coins screens. User data arrives through the base
 * class's onUserChanged and syncViewsByUser callbacks, which refresh the label and the coins.
 * onStart sets the label again from mCurrentUser. A photo rejection also opens a moderation dialog
 * listing the reasons.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class MyProfileFragment extends BaseMyProfileFragment
{
	@BindView(R.id.vip_status_label)
	TextView mVipStatusLabelView;

	@BindView(R.id.vip_info_container)
	View mVipInfoContainer;

	@BindView(R.id.coins_value)
	TextView mCoinsValueView;

	public static MyProfileFragment newInstance()
	{
		return new MyProfileFragment();
	}

	@Override
	public int getAccentColor()
	{
		return R.color.color_accent;
	}

	/**
	 * The gender and birthday locks read the same user flag, so they always change together.
	 */
	@Override
	public boolean isChangeGenderLock()
	{
		return mCurrentUser.canChangeAgeGender();
	}

	@Override
	public boolean isChangeBirthdayLock()
	{
		return mCurrentUser.canChangeAgeGender();
	}

	@Override
	public String getDescriptionForPhotoMotivator()
	{
		return getActivity().getString(mCurrentUser.isFemale()
				? R.string.my_profile_photo_motivator_description_for_woman
				: R.string.my_profile_photo_motivator_description_for_man);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Counts one statistic event each time the view is created.
		Statistic.getInstance().increment("vs_dummy_shows_5");
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Reads mCurrentUser each time the fragment starts, so the label shows the current VIP
		// state when the user comes back from another screen.
		setUserVipStatus(mCurrentUser.isVip());
	}

	@Override
	public void onUserChanged(UserModelCurrent user)
	{
		super.onUserChanged(user);

		// The listener is set again on every user change, and each new one replaces the previous
		// one.
		mVipInfoContainer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_vip");
				startVipStatusActivity(v.getContext());
			}
		});
		setUserVipStatus(user.isVip());
	}

	/**
	 * An active VIP status is shown in green, and the prompt to activate it is shown in red.
	 */
	private void setUserVipStatus(boolean isVip)
	{
		if (isVip)
		{
			mVipStatusLabelView.setText(R.string.profile_vip_active);
			mVipStatusLabelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.sm_green));
		}
		else
		{
			mVipStatusLabelView.setText(R.string.profile_vip_activate);
			mVipStatusLabelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.sm_red));
		}
	}

	private void startVipStatusActivity(Context context)
	{
		Intent intent = new Intent(context, VipStatusActivity.class);
		intent.putExtra("param_vip_source", 5);
		// The base activity opens the screen with this fragment as the source.
		getBaseActivity().goToActivity(this, intent);
	}

	@OnClick(R.id.coins_container)
	public void onAddCoinsClick()
	{
		StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "click_coins");
		getBaseActivity().goToActivity(this, AddCoinsModernActivity.getAddCoinsIntent(getContext()));
	}

	@Override
	public void syncViewsByUser(UserModelCurrent user)
	{
		super.syncViewsByUser(user);

		// The coins are shown as a plain decimal number, replacing the previous value on every
		// sync.
		mCoinsValueView.setText(String.valueOf(user.getCoins()));
	}

	@Override
	public void onUserPhotoChanged(List<Uri> uris)
	{
		super.onUserPhotoChanged(uris);
	}

	@Override
	public void onUserPhotoRejected(List<String> photoModerationReasons)
	{
		super.onUserPhotoRejected(photoModerationReasons);

		// The activity's fragment manager hosts the dialog under
		// PhotoModerationDialogFragment.TAG, after the base class has handled the rejection.
		PhotoModerationDialogFragment.newInstance(photoModerationReasons).show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);
	}
}
