/*
 * Shows a "wanna talk" screen for the UserModel passed in PARAM_USER: avatar, a title with the
 * user's name, a gender-specific subtitle, and a gift button whose label depends on
 * PARAM_CAN_SHOW_AD. onCreate also sends a meeting.wannaTalk request with the user's id.
 * onPostCreate animates the views in once layout has happened. Avatar, gift and message clicks
 * each open another activity for the same user and finish this one, while back sets
 * ON_BACK_RESULT_CODE. onStart consumes a watched-video flag kept statically in BaseGameFragment
 * and, for the "freeGift" zone, asks the server to add a gift and then opens GiftActivity.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;

public class WannaTalkActivity extends BaseActivity
{
	@BindView(R.id.app_bar)
	View mAppBar;

	@BindView(R.id.titles)
	View mTitles;

	@BindView(R.id.buttons)
	View mButtons;

	@BindView(R.id.wanna_talk_title)
	TextView mWannaTalkTitle;

	@BindView(R.id.wanna_talk_subtitle)
	TextView mWannaTalkSubtitle;

	@BindView(R.id.mutual_avatar_other)
	SimpleDraweeView mMutualAvatarImageView;

	@BindView(R.id.button_gift)
	TextView mGiftView;

	public static final String PARAM_USER = "WannaTalkActivity.PARAM_USER";
	public static final String PARAM_CAN_SHOW_AD = "WannaTalkActivity.PARAM_CAN_SHOW_AD";
	public static final int REQUEST_CODE = 12917;
	/**
	 * This result code is set only by the back callback, so the caller can tell a back exit apart
	 * from the other exits, which finish without setting a result.
	 */
	public static final int ON_BACK_RESULT_CODE = 17;

	private UserModel mUser;

	@Override
	public int getLayoutResource()
	{
		return R.layout.wanna_talk_activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setTitle(R.string.wanna_talk_activity_title);
		getOnBackPressedDispatcher()
				.addCallback(this, new OnBackPressedCallback(true) {
					@Override
					public void handleOnBackPressed() {
						setResult(ON_BACK_RESULT_CODE);
						finish();
					}
				});
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
		getSupportActionBar().setHomeActionContentDescription(R.string.close);

		Statistic.getInstance().increment(2211);

		// mUser is needed from here on, because its avatar, name, gender and id are read
		// immediately below.
		mUser = getIntent().getParcelableExtra(PARAM_USER);

		// A focus point of (0.5, 0) keeps the horizontal centre and the top edge of the avatar in
		// view when the image is cropped.
		PointF focusPoint = new PointF(0.5f, 0.0f);
		Uri myUri = Uri.parse(mUser.getAvatar().getMedium());
		mMutualAvatarImageView.getHierarchy().setActualImageFocusPoint(focusPoint);
		mMutualAvatarImageView.setImageURI(myUri);

		// Colours are ARGB: the free variant uses opaque green text, and the paid variant uses
		// white text with the whole view at half alpha.
		if (getIntent().getBooleanExtra(PARAM_CAN_SHOW_AD, false))
		{
			mGiftView.setText(R.string.gift_do_free);
			mGiftView.setTextColor(0xff77ff86);
		}
		else
		{
			mGiftView.setText(R.string.gift_do);
			mGiftView.setTextColor(0xffffffff);
			mGiftView.setAlpha(0.5f);
		}

		mWannaTalkTitle.setText(getResources().getString(R.string.wanna_talk_title,
				mUser.getName()));

		if (mUser.isFemale())
		{
			mWannaTalkSubtitle.setText(R.string.wanna_talk_subtitle_female);
		}
		else
		{
			mWannaTalkSubtitle.setText(R.string.wanna_talk_subtitle_male);
		}



		// This request is sent without a callback, so its result is ignored.
		OapiRequest.Parameters parameters2 = new OapiRequest.Parameters();
		parameters2.put("uId", mUser.getId());

		OapiRequest request2 = new OapiRequest("meeting.wannaTalk", parameters2);

		request2.send();
	}

	@OnClick(R.id.mutual_avatar_other)
	public void onMutualAvatarClick()
	{
		GlobalCounterProvider.getInstance().incrementStat("c_user_open");

		Intent intentProfile = new Intent(this, ProfileActivity.class);
		intentProfile.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
		intentProfile.putExtra("source", "wannatalk_activity");

		goToActivity(intentProfile);
		finish();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Posting delays the work until after layout, so getHeight() and getWidth() return real
		// sizes. For example, a 56 px app bar starts at -56 and moves down by 56 to rest at 0 over
		// 250 ms.
		mAppBar.post(new Runnable() {
			@Override
			public void run() {
				mAppBar.setTranslationY(-mAppBar.getHeight());
				mAppBar.animate()
						.setInterpolator(new LinearOutSlowInInterpolator())
						.setDuration(250)
						.translationYBy(mAppBar.getHeight());

				mButtons.setTranslationY(mButtons.getHeight());
				mButtons.animate()
						.setInterpolator(new LinearOutSlowInInterpolator())
						.setDuration(250)
						.translationYBy(-mButtons.getHeight());

				mTitles.setScaleX(0f);
				mTitles.setScaleY(0f);
				mTitles.animate()
						.setInterpolator(new LinearOutSlowInInterpolator())
						.scaleY(1f)
						.scaleX(1f)
						.setDuration(250);

				// The avatar starts half its width to the right and at zero scale. For a 200 px
				// wide view it begins 100 px right and slides back to 0 while growing to full
				// size.
				int offset = mMutualAvatarImageView.getWidth() / 2;

				mMutualAvatarImageView.setTranslationX(offset);
				mMutualAvatarImageView.setScaleX(0f);
				mMutualAvatarImageView.setScaleY(0f);
				mMutualAvatarImageView.animate()
						.setInterpolator(new LinearOutSlowInInterpolator())
						.translationX(0f)
						.scaleX(1f)
						.scaleY(1f)
						.setDuration(250);
			}
		});
	}

	@OnClick(R.id.button_gift)
	public void onSendGiftUser()
	{
		Intent giftIntent = new Intent(this, GiftActivity.class);
		giftIntent.putExtra("GiftActivity.PARAM_USER", mUser);

		goToActivity(giftIntent);
		finish();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// The static flag and zone are cleared before the switch, so one watched video is handled
		// only once, even if onStart runs again.
		if (BaseGameFragment.isVideoWatched())
		{
			String zone = BaseGameFragment.getVideoWatchedZone();
			BaseGameFragment.setVideoWatched(false);
			BaseGameFragment.setVideoWatchedZone(null);

			// Only the "freeGift" zone has a case, so any other zone is dropped.
			switch (zone)
			{
				case "freeGift":

					// The callback holds the activity only weakly, and it returns early if the
					// activity has been collected, is finishing or is destroyed, so no activity is
					// started from a dead screen.
					WeakReference<WannaTalkActivity> weakActivity = new WeakReference<>(this);

					OapiRequest request = new OapiRequest("meeting.addGift");

					request.send(new OapiRequest.OapiCallback()
					{
						@Override
						public void onSuccess(@NonNull JsonElement element)
						{

							WannaTalkActivity activity = weakActivity.get();

							if (activity == null)
							{
								return;
							}

							if (activity.isFinishing())
							{
								return;
							}

							if (activity.isDestroyed())
							{
								return;
							}

							Intent giftIntent = new Intent(activity, GiftActivity.class);
							giftIntent.putExtra("GiftActivity.PARAM_USER", mUser);

							activity.startActivityWithReferrer(giftIntent);
							activity.finish();
						}

						@Override
						public void onError(@Nullable OapiRequest.OapiError error)
						{

						}
					});


					break;
			}
		}
	}

	@OnClick(R.id.button_send_message)
	public void onWriteMessageClick()
	{
		Intent intentChat = new Intent(WannaTalkActivity.this, ChatActivity.class);
		intentChat.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser);
		intentChat.putExtra("ModernChatFragment.PARAM_USER_ID", mUser.getId());
		intentChat.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", false);
		intentChat.putExtra("ModernChatFragment.FROM_SOURCE", "wanna_talk");

		// When the advert is enabled, the helper receives the chat intent and two callbacks: the
		// first shows a progress overlay with the preloader text, and the second hides it. Both
		// return null to satisfy the Kotlin function type.
		if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled())
		{
			ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intentChat, this, () -> {
				Resources resources = getResources();
				String adText = resources.getString(R.string.ad_preloader_text);
				showProgress(adText);
				return null;
			}, () -> {
				hideProgress();
				return null;
			});
		}
		else
		{
			goToActivity(intentChat);
		}

		// finish() runs right after either branch returns, whether or not the advert helper has
		// started the chat yet.
		finish();
	}
}
