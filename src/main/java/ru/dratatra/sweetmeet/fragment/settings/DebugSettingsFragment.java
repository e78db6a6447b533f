/*
 * Provides a debug screen whose eight switches each mirror one boolean pref: onViewCreated loads
 * the stored values into the switches and then attaches a ChangeListener that writes each later
 * toggle back. The buttons clear stored data or cookies, show the loader, log out, open the
 * Instagram promo, change the daily video-ad counter, log a Firebase event or set the rate-popup
 * flag. Every handler is wired through Butter Knife @OnClick, so the ids must exist in
 * fragment_settings_debug.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.popup.InstagramPromoPopupActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class DebugSettingsFragment extends BaseFragment
{

	/**
	 * These keys are public so other code can read the same flags, which are stored in the default
	 * SharedPrefs instance.
	 */
	public static final String KEY_DEBUG_CARDS = "DebugSettingsFragment.KEY_DEBUG_CARDS";
	public static final String KEY_DEBUG_UNITY_ADS = "DebugSettingsFragment.KEY_DEBUG_UNITY_ADS";
	public static final String KEY_DEBUG_ALWAYS_MUTUAL = "DebugSettingsFragment.KEY_DEBUG_ALWAYS_MUTUAL";
	public static final String KEY_DEBUG_ALWAYS_WANNA_TALK = "DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK";
	public static final String KEY_DEBUG_REQUESTS_DELAY = "DebugSettingsFragment.KEY_DEBUG_REQUESTS_DELAY";
	public static final String KEY_DEBUG_REQUESTS_FAIL = "DebugSettingsFragment.KEY_DEBUG_REQUESTS_FAIL";
	public static final String KEY_DEBUG_GAME_CARDS_SHADOW = "DebugSettingsFragment.KEY_DEBUG_GAME_CARDS_SHADOW";
	public static final String KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY = "DebugSettingsFragment.KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY";


	/**
	 * Assigned in onViewCreated and handed to every ChangeListener, so all switches write to the
	 * same store.
	 */
	private SharedPrefs mSharedPreferences;

	@BindView(R.id.debug_settings_debug_cards)
	SwitchCompat mDebugCardsView;

	@BindView(R.id.debug_settings_unity_ads)
	SwitchCompat mUnityAdsView;

	@BindView(R.id.debug_settings_always_mutual)
	SwitchCompat mAlwaysMutualView;

	@BindView(R.id.debug_settings_always_wanna_talk)
	SwitchCompat mAlwaysWannaTalkView;

	@BindView(R.id.debug_settings_requests_delay)
	SwitchCompat mRequestsDelayView;

	@BindView(R.id.debug_settings_requests_fail)
	SwitchCompat mRequestsFailView;

	@BindView(R.id.debug_settings_game_cards_shadow)
	SwitchCompat mGameCardsShadowyView;

	@BindView(R.id.debug_settings_game_cards_white_overlay)
	SwitchCompat mGameCardsWhiteOverlayView;

	@BindView(R.id.debug_clear_rl)
	Button mDebugClearRL;
	@BindView(R.id.debug_clear_get_config_flag)
	Button mDebugClearGetConfigFlag;
	@BindView(R.id.debug_clear_cookie)
	Button mDebugClearCookie;

	@BindView(R.id.debug_show_rl)
	Button mDebugShowRL;

	@BindView(R.id.debug_show_loader)
	Button mDebugShowloader;

	@BindView(R.id.debug_settings_video_counter)
	TextView mVideoCounter;

	@OnClick(R.id.debug_clear_rl)
	public void onClearRL() {
		SharedPrefs.getInstance().deleteRlData();
		Toast.makeText(getActivity(), "finished", Toast.LENGTH_LONG).show();
	}

	@OnClick(R.id.debug_clear_get_config_flag)
	public void onClearGetConfigFlag() {
		// Uses the persistent prefs instance rather than the default one used by the switches.
		SharedPrefs.getPersistInstance().unlock("international_set_from_query");
		Toast.makeText(getActivity(), "finished", Toast.LENGTH_LONG).show();
	}
	@OnClick(R.id.debug_clear_cookie)
	public void onClearCookie() {
		// Passing null means no callback, and the toast appears without waiting for removal to
		// finish.
		CookieManager.getInstance().removeAllCookies(null);
		Toast.makeText(getActivity(), "finished", Toast.LENGTH_LONG).show();
	}
	@OnClick(R.id.debug_show_rl)
	public void onShowRL() {
		String login = SharedPrefs.getInstance().getRlUser();
		String pass = SharedPrefs.getInstance().getRlPassword();

		Toast.makeText(getActivity(), "user: " + login + "; pass: " + pass, Toast.LENGTH_LONG).show();
	}

	@OnClick(R.id.debug_show_loader)
	public void onClickShowLoader() {
		// Nothing on this screen hides the progress indicator again.
		getBaseActivity().showProgress();
	}

	@OnClick(R.id.text_exit)
	public void onTextExitClick() {
		SweetMeet.logout(getBaseActivity());
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_settings_debug;
	}

	public static DebugSettingsFragment newInstance() {
		return new DebugSettingsFragment();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mSharedPreferences = SharedPrefs.getInstance();

		// Every flag defaults to false except the game-card shadow, so on a fresh install only the
		// shadow switch starts checked.
		mDebugCardsView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_CARDS, false));
		mUnityAdsView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_UNITY_ADS, false));
		mAlwaysMutualView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_ALWAYS_MUTUAL, false));
		mAlwaysWannaTalkView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_ALWAYS_WANNA_TALK, false));
		mRequestsDelayView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_REQUESTS_DELAY, false));
		mRequestsFailView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_REQUESTS_FAIL, false));
		mGameCardsShadowyView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_GAME_CARDS_SHADOW, true));
		mGameCardsWhiteOverlayView.setChecked(mSharedPreferences.getBoolean(KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY, false));

		// Listeners are attached after the initial setChecked calls, so loading the stored state
		// does not fire them and rewrite the prefs.
		mDebugCardsView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_CARDS));
		mUnityAdsView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_UNITY_ADS));
		mAlwaysMutualView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_ALWAYS_MUTUAL));
		mAlwaysWannaTalkView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_ALWAYS_WANNA_TALK));
		mRequestsDelayView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_REQUESTS_DELAY));
		mRequestsFailView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_REQUESTS_FAIL));
		mGameCardsShadowyView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_GAME_CARDS_SHADOW));
		mGameCardsWhiteOverlayView.setOnCheckedChangeListener(new ChangeListener(mSharedPreferences, KEY_DEBUG_GAME_CARDS_WHITE_OVERLAY));

		String videoCounterText = "Видосы сегодня: " + SharedPrefs.getInstance().getVideoAdsTodayCounter();
		mVideoCounter.setText(videoCounterText);
	}

	@OnClick(R.id.debug_settings_instagram_connect_promo)
	public void onInstagramConnectPromoClick() {
		startActivityWithReferrer(new Intent(getActivity(), InstagramPromoPopupActivity.class));
	}

	@OnClick(R.id.debug_settings_video_counter_incr)
	public void onVideoCounterIncrClick() {
		// The counter is read back after incrementing, so the label shows the stored value.
		SharedPrefs.getInstance().incrementVideoAdsTodayCounter();
		String videoCounterText = "Видосы сегодня: " + SharedPrefs.getInstance().getVideoAdsTodayCounter();
		mVideoCounter.setText(videoCounterText);
	}

	@OnClick(R.id.debug_settings_video_counter_reset)
	public void onVideoCounterResetClick() {
		SharedPrefs.getInstance().resetVideoAdsTodayCounter();

		// After a reset the label is set to 0 directly instead of being read back from prefs.
		String videoCounterText = "Видосы сегодня: 0";
		mVideoCounter.setText(videoCounterText);
		Toast.makeText(getActivity(), "Счётчик сброшен", Toast.LENGTH_SHORT).show();
	}

	@OnClick(R.id.debug_send_firebase)
	public void onSendFirebase() {
		// Logs the standard SEARCH event with an empty parameter bundle.
		FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SEARCH, new Bundle());
	}

	@OnClick(R.id.debug_rate_app)
	public void onRateAppClick() {
		// Writes to the per-user prefs instance, not the default one.
		SharedPrefs.getUserInstance().setShowRatePopupFlag();
	}


	/**
	 * Each switch gets its own instance, which holds the prefs store and the key that switch
	 * controls.
	 */
	public static class ChangeListener implements CompoundButton.OnCheckedChangeListener {

		private SharedPrefs mSharedPreferences;
		private String mKey;

		public ChangeListener(SharedPrefs sharedPreferences, String key) {
			mSharedPreferences = sharedPreferences;
			mKey = key;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// apply() writes in the background, so each toggle is saved at once without blocking
			// the UI thread.
			mSharedPreferences.edit().putBoolean(mKey, isChecked).apply();

			// Only the debug-cards key also invalidates the game cards pool, and every other key
			// just updates its pref.
			if (mKey.equals(KEY_DEBUG_CARDS)) {
				BaseGameFragment.invalidateCardsPool();
			}
		}
	}
}
