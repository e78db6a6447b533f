/*
 * Shows another user's profile: onViewCreated reads the UserModel from saved state or arguments,
 * finishes the activity if it is missing or has no name, then builds the toolbar, photo area,
 * Instagram block, location and optional voice greeting before filling a list of profile fields.
 * Subclasses supply the action buttons, photo views and location views through abstract hooks that
 * onViewCreated calls in a fixed order. The field list needs the prefs structure from
 * UserPrefsProvider; when that is empty it is fetched first and initUserInfo runs on success.
 * Voice greeting playback shares mPlayer with a Handler that redraws progress every 200 ms while
 * playing, and the options menu offers report and blacklist actions.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity;
import ru.dratatra.sweetmeet.activity.ImageViewerActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryPrivateProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.InstagrammPhotosAdapter;
import ru.dratatra.sweetmeet.adapter.ProfilePhotoPagerAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialInstagram;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.adapter.IViewType;
import ru.dratatra.sweetmeet.utils.adapter.UserPrefsDelegateAdapter;
import ru.dratatra.sweetmeet.utils.audio.AudioNotesPlayer;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.sweetmeet.utils.prefs.BaseUserPrefs;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsRestHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public abstract class BaseProfileNewFragment extends BaseFragment implements InstagrammPhotosAdapter.OnInstagramPhotoClickListener, View.OnClickListener
{
	/**
	 * Bundle key for the photo pager position written in onSaveInstanceState; this class never
	 * reads it back.
	 */
	protected static final String PARAM_PAGER_POSITION = "ProfileFragment.PARAM_PAGER_POSITION";

	/**
	 * Key under which the UserModel is read from arguments or saved state and written back on
	 * save.
	 */
	protected static final String PARAM_USER = "ProfileFragment.PARAM_USER";
	/**
	 * Photo count requested in loadInstagramPhotos.
	 */
	protected static final int IG_PHOTOS_COUNT_NEED = 25;

	/**
	 * Argument key whose value, when present, is sent as the from parameter of the visit request.
	 */
	protected static final String PARAM_FROM = "ProfileFragment.PARAM_FROM";

	// ig container
	// ig controls
	@Nullable
	@BindView(R.id.profile_instagram_root_container)
	ViewGroup mIgRootContainer;
	@Nullable
	@BindView(R.id.profile_instagram_connect_offer_container)
	View mIgConnectOfferView;
	@Nullable
	@BindView(R.id.profile_instagram_connect_button)
	View mIgConnectButton;
	@Nullable
	@BindView(R.id.profile_instagram_photo_container)
	ViewGroup mIgPhotoContainer;
	@Nullable
	@BindView(R.id.profile_instagram_photo_indicator)
	UnderlinePageIndicator mIgPhotosIndicator;
	@Nullable
	@BindView(R.id.profile_instagram_photo_view_pager)
	ViewPager mIgPhotosPager;
	@Nullable
	@BindView(R.id.profile_instagram_photo_preloader)
	View mIgPhotosPreloader;
	// Tablet layout

	@Nullable
	@BindView(R.id.profile_tablet_root_layout)
	GameCardTabletRootLayout mTabletRootLayout;

	/**
	 * Optional view; initUserInfo writes the user id into it only when the layout contains it.
	 */
	@Nullable
	@BindView(R.id.profile_user_id)
	TextView mUserId;

	// Pager
	@BindView(R.id.profile_images)
	ViewPager mViewPager;
	/**
	 * Not assigned in this class, so subclasses own its creation.
	 */
	protected ProfilePhotoPagerAdapter mPhotosPagerAdapter;

	@BindView(R.id.profile_pager_indicator_text_view)
	TextView mPhotoIndicatorTextView;
	// Private photo block
	@BindView(R.id.private_photo_container)
	LinearLayout mPrivatePhotoContainer;
	@BindView(R.id.private_photo_first_image)
	SimpleDraweeView mFirstPrivateImage;
	@BindView(R.id.private_photo_second_image)
	SimpleDraweeView mSecondPrivateImage;
	@BindView(R.id.private_photo_hint)
	TextView mPrivatePhotoHint;
	@BindView(R.id.private_photo_diamond)
	ImageView mPrivatePhotoDiamond;
	@BindView(R.id.private_photo_lock)
	ImageView mPrivatePhotoLock;

	/**
	 * Loaded from the enablePrivatePhoto shared preference in onViewCreated, defaulting to false;
	 * this class only writes it, and subclasses can read it.
	 */
	protected boolean isPrivatePhotoEnabled;

	/**
	 * Profile being shown. Other methods use it without null checks, so they rely on onViewCreated
	 * having passed its null guard.
	 */
	protected UserModel mUser;

	/**
	 * Outside listener that receives the adjusted photo height once the tablet layout reports its
	 * sizes.
	 */
	private GameCardTabletRootLayout.OnViewParamsReadyListener mOnViewParamsReadyListener;

	/**
	 * Spinner shown while the greeting audio is being prepared.
	 */
	@BindView(R.id.user_voice_prepare_play_bar)
	ProgressBar mPrepareAudioBar;

	/**
	 * Set only in initVoiceGreeting, so it stays null when the user has no greeting.
	 */
	private ImageButton mControlBtn;

	private AudioPeeksVisualizerBarView mBarVisializer;

	/**
	 * Null until the first play click, and reset to null in onStop, so the next click prepares a
	 * player again.
	 */
	private AudioNotesPlayer mPlayer;

	/**
	 * Progress loop: each message moves the visualizer to position divided by duration and reposts
	 * itself 200 ms later. It keeps running only while mPlayer and mBarVisializer are both set;
	 * pauseAudio removes the pending message, and a null mPlayer ends the chain.
	 */
	private Handler mHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			if(mBarVisializer != null && mPlayer != null)
			{
				int duration = mPlayer.getDuration();
				int currentPosition = mPlayer.getCurrentPosition();

				// Both values must be positive. A zero duration would give a non-finite ratio, and
				// at position 0 the bar is left unchanged.
				if(duration > 0 && currentPosition > 0)
				{
					// Example: position 3000 ms of 12000 ms gives 0.25.
					float percent = (currentPosition * 1.0f / duration);

					mBarVisializer.updatePlayerPercent(percent);
				}
				// The message is reposted even when the ratio is skipped, so polling continues
				// until playback reports a position.
				mHandler.sendEmptyMessageDelayed(0, 200);
			}
			return true;
		}
	});

	private RecyclerView mProfileRecyclerView;
	/**
	 * Binds the field list. setHasFixedSize tells RecyclerView that changes to the items do not
	 * resize the list view itself.
	 */
	private void initProfileRecyclerView(View view)
	{
		mProfileRecyclerView = view.findViewById(R.id.rv);
		LinearLayoutManager layoutManager;
		layoutManager = new LinearLayoutManager(getContext());
		mProfileRecyclerView.setLayoutManager(layoutManager);
		mProfileRecyclerView.setHasFixedSize(true);
	}

	/**
	 * Fills the field list from the user's card extension, a map of numeric string keys to values.
	 * Entries are sorted by key as integers. Empty field values are removed, and a separator is
	 * removed when no non-empty field follows it within its block. Keys unknown to
	 * UserPrefsProvider are passed over by the block logic but stay in the map. When the extension
	 * is null or empty, nothing runs and the list gets no adapter.
	 */
	private void initUserInfo()
	{
		if (mUserId != null)
			mUserId.setText("userID " + this.mUser.getId());
		if (this.mUser.getCardExtension() != null && !this.mUser.getCardExtension().isEmpty())
		{
			List<BaseUserPrefs> prefsMetaData = UserPrefsProvider.getInstance().getPrefsAsList();
			HashSet<String> keysToDelete = new HashSet<>();

			// Numeric ordering keeps 9 before 10, which a string sort would reverse, and the block
			// logic below depends on this ascending order. Every key must parse as an int, or the
			// comparator throws NumberFormatException.
			TreeMap<String, String> treeMapCardExt = new TreeMap<>(( o1, o2 ) -> BaseProfileNewFragment.compareKeysAsInts(o1, o2));
			treeMapCardExt.putAll(this.mUser.getCardExtension());

			Iterator<Map.Entry<String, String>> itemIterator = treeMapCardExt.entrySet().iterator();
			// True while every field since the last separator has been empty. lastSeparatorKey
			// stays null until the first separator, so fields before it never affect any block.
			boolean lastItemsBlockEmpty = false;
			String lastSeparatorKey = null;
			while(itemIterator.hasNext())
			{
				Map.Entry<String, String> item = itemIterator.next();
				String key = item.getKey();
				String value = item.getValue();
				if (UserPrefsProvider.getInstance().getById(key) == null)
					//значить що якийсь параметр скаплений із бекенда на фронті немає, пропускаємо
					continue;
				// Separators are never removed in this loop, even when their value is empty; only
				// keysToDelete removes them.
				if (UserPrefsProvider.getInstance().getById(key).getType() == IViewType.PREFS_TYPE.SEPARATOR)
				{
					// Удаляем сепаратор предыдущего блока, если все его параметры были пустыми
					if(lastItemsBlockEmpty && lastSeparatorKey != null)
						keysToDelete.add(lastSeparatorKey);

					// A new block counts as empty until a field with a value turns the flag false.
					lastItemsBlockEmpty = true;
					lastSeparatorKey = key;
				}
				else
				{

					// Because the map is ascending, key is always greater than lastSeparatorKey
					// here. The flag therefore becomes false at the first field with a value and
					// stays false until the next separator.
					if (lastSeparatorKey != null && lastItemsBlockEmpty)
						// Если у предыдущего блока все параметры, кроме сепаратора были пустые, а текущее значение параметра не пустое и с ключом большим, чем ключ сепаратора, то точно блок не пуст
						lastItemsBlockEmpty = ( (value == null || value.isEmpty()) && (Integer.parseInt(key) > Integer.parseInt(lastSeparatorKey)) );
					// Removal goes through the iterator, the only way to remove entries while
					// iterating the TreeMap entry set.
					if(value == null || value.isEmpty())
						itemIterator.remove();
				}
			}
			// Если последний блок пуст, убираем и его сепаратор
			if(lastItemsBlockEmpty)
				keysToDelete.add(lastSeparatorKey);

			// Worked case: keys 10 (separator), 11 empty, 12 "a", 20 (separator), 21 empty leave
			// only 10 and 12, because separator 20's block has no values.
			for (String keyToDelete : keysToDelete)
			{
				treeMapCardExt.remove(keyToDelete);
			}

			// The adapter receives the full prefs metadata list. The HashMap copy does not keep
			// treeMapCardExt's key order.
			UserPrefsDelegateAdapter adapter = new UserPrefsDelegateAdapter(getContext(),prefsMetaData);
			mProfileRecyclerView.setAdapter(adapter);
			HashMap<String,String> cardExt = new HashMap<>(treeMapCardExt);
			adapter.setItems(cardExt,false);
			keysToDelete.clear();
		}
	}

	/**
	 * Compares keys by integer value. The explicit branches avoid the int overflow that
	 * subtracting the two numbers could cause.
	 */
	private static int compareKeysAsInts(String s1, String s2)
	{
		int num1 = Integer.parseInt(s1);
		int num2 = Integer.parseInt(s2);

		if (num1 == num2) return 0;
		return num1 > num2 ? 1 : -1;
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.fragment_profile_new;
	}

	/**
	 * onViewCreated calls these hooks once each, in order: action buttons, then photo views after
	 * the photo container is sized, then location views after the Instagram block.
	 */
	public abstract void initMainActionButtons(View rootView);

	public abstract void initLocationViews(View rootView);

	public abstract void initPhotoViews(View rootView, @Nullable Bundle savedInstanceState);

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		if (canOptionsMenu())
		{
			inflater.inflate(R.menu.menu_profile, menu);
		}
	}

	public boolean canOptionsMenu()
	{
		// Users for whom isSupportUser or isSweety is true get no report or blacklist menu.
		return !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_complain:
			{
				StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_menu_report");

				Intent intent = new Intent(getActivity(), ComplainProfileActivity.class);
				intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser);
				getBaseActivity().goToActivity(BaseProfileNewFragment.this, intent);
				return true;
			}

			case R.id.action_blacklist:
			{
				StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_menu_block");

				// Confirmation dialog; only its positive button sends the blacklist request.
				final AlertDialog ad = Utils.getBuilder(getActivity()).create();
				ad.setTitle(R.string.chat_dialog_blacklist_confirm_title);
				ad.setIcon(android.R.drawable.ic_dialog_alert);
				String text = getString(R.string.chat_dialog_blacklist_text);
				ad.setMessage(text);
				ad.setCancelable(true);
				ad.setCanceledOnTouchOutside(true);
				ad.setButton(Dialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Weak references keep the pending request from holding the fragment and
						// dialog alive if the screen closes before the reply arrives.
						final WeakReference<BaseProfileNewFragment> fragment = new WeakReference<>(BaseProfileNewFragment.this);
						final WeakReference<DialogInterface> dialogRef = new WeakReference<>(dialog);

						OapiRequest.Parameters parameters = new OapiRequest.Parameters();
						parameters.put("uid", mUser.getId());

						OapiRequest request = new OapiRequest("messages.addToBlacklist", parameters);

						request.send(new OapiRequest.OapiCallback()
						{
							// Runs on success. It dismisses the dialog and, if the
							// fragment is still added, finishes the activity with RESULT_OK, the
							// user and answer "1". It then shows the blacklisted toast.
							private void always()
							{
								if (dialogRef.get() != null)
								{
									dialogRef.get().dismiss();
								}

								if (fragment.get() != null)
								{
									final BaseProfileNewFragment _fragment = fragment.get();
									// The isAdded check avoids calling getActivity on a detached
									// fragment, where it returns null.
									if (_fragment.isAdded())
									{
										Intent data = new Intent();
										data.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
										data.putExtra("GameFragment.PARAM_ANSWER", "1");

										_fragment.getActivity().setResult(Activity.RESULT_OK, data);
										_fragment.getActivity().finish();
									}
								}

								Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show();
							}

							@Override
							public void onSuccess(@NonNull JsonElement ovData)
							{
								always();
							}

							// On error only the dialog closes; the profile stays open and no
							// message is shown.
							@Override
							public void onError(@Nullable OapiRequest.OapiError error)
							{
								if (dialogRef.get() != null)
								{
									dialogRef.get().dismiss();
								}
							}
						});
					}
				});
				ad.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
				ad.show();

				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onInstagramPhotoClick(Social.Photo photo)
	{
		Intent intent = new Intent(getContext(), ImageViewerActivity.class);
		intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.getUrl(Integer.MAX_VALUE));
		startActivityWithReferrer(intent);
	}

	@Override
	public void onInstagramMoreClick()
	{
		SocialInstagram.openUserProfile(getContext(), mUser.getIgUsername());
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saving the user lets onViewCreated restore it from saved state instead of from the
		// arguments.
		outState.putParcelable(PARAM_USER, mUser);
		outState.putInt(PARAM_PAGER_POSITION, mViewPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		// Releasing the player here also ends the progress loop, because the Handler reposts only
		// while mPlayer is set.
		if(mPlayer != null)
		{
			mPlayer.destroy();
			mPlayer = null;
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		setHasOptionsMenu(true);
		isPrivatePhotoEnabled = SharedPrefs.getInstance().getBoolean("enablePrivatePhoto", false);
		// Saved state takes priority over arguments, so a recreated fragment keeps the user it
		// last saved.
		if(savedInstanceState != null)
		{
			mUser = (UserModel) savedInstanceState.getParcelable(PARAM_USER);
		}
		else
		{
			mUser = (UserModel) getArguments().getParcelable(PARAM_USER);
		}

		// A missing user or name ends the activity before any view setup. The return skips the
		// rest of the method, all of which reads mUser.
		if (mUser == null || mUser.getName() == null)
		{
			Toast.makeText(getActivity(), "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();
			getActivity().finish();
			return;
		}

		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// The order matters: the photo container is sized before subclasses build their photo
		// views, and the field list is bound before initUserInfo sets its adapter.
		initToolbar();

		initMainActionButtons(view);
		calculatePhotoContainerSize(view);
		initPhotoViews(view, savedInstanceState);
		initInstagramViews(view);
		initLocationViews(view);

		// The greeting block appears only when the audioGreetings preference is on and the user
		// has a greeting.
		if(SharedPrefs.getInstance().getBoolean("audioGreetings", false))
			initVoiceGreeting(view);

		initProfileRecyclerView(view);
		// An empty provider means the field structure has not been loaded yet, so it is fetched
		// and initUserInfo runs from the callback.
		if (UserPrefsProvider.getInstance().isEmpty())
			requestProfileStructure();
		else
			initUserInfo();

		// Each setup that gets past the user check reports a visit to the server.
		viewedProfile(mUser);
	}

	private void initVoiceGreeting(View rootView)
	{
		// Without a greeting, mControlBtn and mBarVisializer stay null, so playback and its
		// progress loop never start.
		if (!mUser.hasAudioGreeting()) return;

		// Блок записи голосового приветствия
		(( RelativeLayout) rootView.findViewById(R.id.user_voice_play_container)).setVisibility(View.VISIBLE);
		mControlBtn = rootView.findViewById(R.id.user_voice_play_control);
		mControlBtn.setOnClickListener(this::onControlClick);

		mBarVisializer = rootView.findViewById(R.id.user_voice_visializer);
		mBarVisializer.setData(mUser.getAudioPeeks());

		StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_other_profile_shown");
	}

	/**
	 * Нажатие на кнопку Play/Stop
	 */
	private void onControlClick(View view)
	{
		// Если еще не был создан player и не происходит его подготовка
		if(mPlayer == null)
		{
			if(mPrepareAudioBar != null)
				mPrepareAudioBar.setVisibility(View.VISIBLE);
			// First click: gets the player, points it at the greeting URL and prepares it
			// asynchronously. The button stays disabled until onAudioPrepared re-enables it, so a
			// second click cannot start another prepare.
			mPlayer = AudioNotesPlayer.getInstance();
			mPlayer.setUrl(mUser.getAudioGreeting());
			mPlayer.prepare(this::onAudioPrepared);
			mControlBtn.setEnabled(false);
		}
		else
		{
			// Later clicks toggle between pause and play on the same prepared player.
			if(mPlayer.isPlaying())
				pauseAudio();
			else
				playAudio();
		}
	}

	/**
	 * Вызовется после завершения подготовки аудио к проигрыванию (после асинхронного prepare)
	 */
	void onAudioPrepared(MediaPlayer mp)
	{
		// Prepared audio starts immediately, so the first click both loads and plays.
		mControlBtn.setEnabled(true);
		if(mPrepareAudioBar != null)
			mPrepareAudioBar.setVisibility(View.GONE);
		playAudio();
	}

	private void playAudio()
	{
		// Guards against a player already released in onStop.
		if(mPlayer == null)
			return;

		mPlayer.play();
		// Starts the progress loop: each play sends one message, which then reposts itself.
		mHandler.sendEmptyMessage(0);
		mControlBtn.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_pause_player));

		StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_other_profile_played");
	}

	private void pauseAudio()
	{
		if(mPlayer == null)
			return;

		mPlayer.pause();
		// Removing message 0 stops the loop, so the bar freezes at the paused position.
		mHandler.removeMessages(0);
		mControlBtn.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_play_player));
	}

	public void initToolbar()
	{
		// The custom view is inflated without a parent, so the layout root's own layout params are
		// not applied before it is added to the toolbar.
		View toolbarView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_toolbar_view, null);
		TextView nameAgeTextView = toolbarView.findViewById(R.id.profile_toolbar_name_age_text_view);
		ImageView verifyImage = toolbarView.findViewById(R.id.verify);
		String name = getRepresentUserNameAgeString(mUser.getName(), mUser.getAge());
		nameAgeTextView.setText(name);
		TextView timeOutText = toolbarView.findViewById(R.id.profile_toolbar_last_online_text_view);
		ImageView isOnlineImage = toolbarView.findViewById(R.id.profile_toolbar_online_view);
		boolean isOnline = mUser.isOnline();
		// Online users get the indicator icon. Others get the last-seen text, with the icon set to
		// INVISIBLE rather than GONE so it still keeps its space.
		if (isOnline)
		{
			timeOutText.setVisibility(View.GONE);
			isOnlineImage.setVisibility(View.VISIBLE);
		}
		else
		{
			String timeOut = getOnlineString();
			timeOutText.setText(timeOut);
			timeOutText.setVisibility(View.VISIBLE);
			isOnlineImage.setVisibility(View.INVISIBLE);
		}
		// The badge view may be absent from the layout, hence the null check.
		if (verifyImage != null)
			verifyImage.setVisibility(mUser.isVerified() ? View.VISIBLE : View.GONE);
		getBaseActivity().getToolbar().addView(toolbarView);
	}

	public String getOnlineString()
	{
		// Empty for online users; otherwise the user's time-out text.
		return mUser.isOnline() ? "" : mUser.getTimeOutString();
	}

	public String getRepresentUserNameAgeString(String name, int age)
	{
		// Example: name N and age 25 give "N, 25"; support and isSweety users show the name alone.
		return (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) ? name : name + ", " + String.valueOf(age);
	}

	private void requestProfileStructure()
	{
		// On success initUserInfo runs only if the fragment is still attached; on failure the
		// field list stays empty.
		UserPrefsRestHelper.getInstance().getUserPrefsStructure(new UserPrefsRestHelper.Callback(){
			@Override
			public void onSuccess()
			{
				if (!isAdded())
				{
					return;
				}
				initUserInfo();
			}

			@Override
			public void onFailure()
			{
			}
		});
	}

	public void showGalleryActivity(Context context, UserModel user, int startPosition)
	{
		Intent intent = new Intent(context, GalleryProfileActivity.class);
		intent.putExtra("GalleryProfileActivity.PARAM_USER", user);
		intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", startPosition);
		getBaseActivity().goToActivity(BaseProfileNewFragment.this, intent);
	}

	public void showGalleryPrivateActivity(Context context, UserModel user, int position, int from)
	{
		Intent intent = new Intent(context, GalleryPrivateProfileActivity.class);
		intent.putExtra("GalleryPrivateProfileActivity.PARAM_USER", user);
		intent.putExtra("GalleryPrivateProfileActivity.PARAM_PHOTO_POSITION", position);
		intent.putExtra("GalleryPrivateProfileActivity.PARAM_PHOTO_START", from);
		getBaseActivity().goToActivity(BaseProfileNewFragment.this, intent);
	}


	public void calculatePhotoContainerSize(View rootView)
	{
		if (!getBaseActivity().isTablet())
		{
			// Phones reuse a height stored under this key. The default -1, or any other
			// non-positive value, keeps the layout's own height.
			int photoContainerHeight = SharedPrefs.getInstance().getInt("GameFragment.KEY_PHOTOVIEW_SIZE", -1);
			if (photoContainerHeight > 0)
			{
				View photosContainer = rootView.findViewById(R.id.photos_container);
				photosContainer.getLayoutParams().height = photoContainerHeight;
				// forceLayout only marks this view as needing layout; the new height applies at
				// the next layout pass.
				photosContainer.forceLayout();
			}
		}
		else if (mTabletRootLayout != null)
		{
			// Tablets wait for the root layout to report its sizes, then size the photo area once.
			mTabletRootLayout.setOnViewParamsReadyListener(new GameCardTabletRootLayout.OnViewParamsReadyListener()
			{
				@Override
				public void onViewParamsReady(int sizeInPx, int sizeInDp, int maxPaddings, int fotoPaddings)
				{
					View photoContainer = rootView.findViewById(R.id.photos_container);
					int photoViewContainerHeight;
					// Portrait subtracts padding on both sides: sizeInPx 800 and maxPaddings 40
					// give 720. Landscape uses sizeInPx unchanged.
					if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
						photoViewContainerHeight = (sizeInPx - 2 * maxPaddings);
					else
						photoViewContainerHeight = sizeInPx;
					photoContainer.getLayoutParams().height = photoViewContainerHeight;
					photoContainer.requestLayout();

					// Unregistering makes this a one-shot listener, so later layout passes do not
					// resize the container again.
					mTabletRootLayout.setOnViewParamsReadyListener(null);

					// The outside listener receives the adjusted height instead of sizeInPx.
					if (mOnViewParamsReadyListener != null)
					{
						mOnViewParamsReadyListener.onViewParamsReady(photoViewContainerHeight, sizeInDp, maxPaddings, fotoPaddings);
					}
				}
			});
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// The cast requires the hosting activity to be a ProfileActivity.
			case R.id.profile_like_action_button:
				if (getActivity() != null)
				{
					(( ProfileActivity) getActivity()).onLikeClick();
				}
				break;
			case R.id.profile_send_message_action_button:
			{
				getBaseActivity().onSendMessageClick();
			}
			break;
		}
	}

	/**
	 * Must be set before the tablet layout reports its sizes; the inner listener fires once, so a
	 * later listener misses the event.
	 */
	public void setOnViewParamsReadyListener(GameCardTabletRootLayout.OnViewParamsReadyListener listener)
	{
		mOnViewParamsReadyListener = listener;
	}

	public void initInstagramViews(View rootView)
	{
		// Photos load only for users with Instagram connected. The connect offer appears only if
		// the current user has not connected their own account.
		if (mUser.isInstagramConnected())
		{
			loadInstagramPhotos(mUser.getIgUserId(), mUser.getIgUsername());

			if (!CurrentUserManager.getInstance().get().isInstagramConnected())
			{
				mIgConnectOfferView.setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.profile_instagram_divider).setVisibility(View.VISIBLE);
			}

			Statistic.getInstance().increment(3217);
		}
	}

	public void loadInstagramPhotos(String igId, String igUsername)
	{
		// Shows the photo block with its preloader, then requests up to IG_PHOTOS_COUNT_NEED
		// photos. An empty list or a failure hides the whole Instagram block.
		SocialInstagram instagram = ((SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity()));

		mIgPhotoContainer.setVisibility(View.VISIBLE);
		mIgPhotosPreloader.setVisibility(View.VISIBLE);
		mIgPhotosIndicator.setFades(false);

		instagram.getUserPhotos(igId, igUsername, IG_PHOTOS_COUNT_NEED, new Social.SocialCallback<Social.PhotoList, Void>()
		{
			@Override
			public void onSuccess(Social.PhotoList data)
			{
				// Callbacks can arrive after the fragment is detached; the isAdded check keeps
				// them from touching views then.
				if (!isAdded())
				{
					return;
				}

				if (data.size() == 0)
				{
					mIgRootContainer.setVisibility(View.GONE);
					return;
				}

				always();

				mIgPhotosPreloader.setVisibility(View.GONE);

				InstagrammPhotosAdapter adapter = new InstagrammPhotosAdapter(getActivity());
				adapter.setPhotos(data);
				adapter.setOnInstagramPhotoClickListener(BaseProfileNewFragment.this);
				mIgPhotosPager.setAdapter(adapter);
				// This indicator's setViewPager needs the pager to already have an adapter, hence
				// this order.
				mIgPhotosIndicator.setViewPager(mIgPhotosPager);
			}

			@Override
			public void onFail(Void error)
			{
				if (!isAdded())
				{
					return;
				}

				mIgRootContainer.setVisibility(View.GONE);
			}

			private void always()
			{
				mIgPhotosPreloader.setVisibility(View.VISIBLE);
			}
		});
	}

	@OnClick(R.id.profile_instagram_connect_button)
	public void connectIg()
	{
		// Without a network connection no login is attempted and the button stays enabled.
		if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext()))
		{
			Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
			return;
		}

		// Disabled to block repeated logins. Only failure re-enables it, while success hides the
		// whole offer.
		mIgConnectButton.setEnabled(false);
		SocialInstagram instagram = ((SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getActivity()));
		instagram.login(new SocialInstagram.SocialLoginCallback()
		{
			@Override
			public void onSuccess(SocialInstagram.LoginData data)
			{
				if (!isAdded())
				{
					return;
				}

				Toast.makeText(getContext(), R.string.instagram_connect_success, Toast.LENGTH_SHORT).show();
				mIgConnectOfferView.setVisibility(View.GONE);
			}

			@Override
			public void onFail(Void error)
			{
				if (!isAdded())
				{
					return;
				}

				mIgConnectButton.setEnabled(true);
				Toast.makeText(getContext(), R.string.instagram_connect_error, Toast.LENGTH_SHORT).show();
			}
		});

		Statistic.getInstance().increment(3215);
	}

	public void viewedProfile(UserModel user)
	{
		// Sends the visit with the user id, the optional from argument and the activity's referrer
		// extra under the name referer. No callback is passed, so the reply is not handled.
		OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("uId", user.getId());

		if (getArguments().getString(PARAM_FROM) != null)
		{
			parameters.put("from", getArguments().getString(PARAM_FROM));
		}

		if (getActivity().getIntent().hasExtra("referrer"))
		{
			parameters.put("referer", getActivity().getIntent().getStringExtra("referrer"));
		}

		OapiRequest request = new OapiRequest("meeting.visit", parameters);
		request.send();
	}

	@Override
	public ProfileActivity getBaseActivity()
	{
		// Narrows the host type; callers rely on the hosting activity being a ProfileActivity.
		return (ProfileActivity) super.getBaseActivity();
	}
}
