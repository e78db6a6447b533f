package ru.dratatra.sweetmeet.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.popup.ResultsPopupActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.fragment.GameEmptyFragment;
import ru.dratatra.sweetmeet.fragment.GameHelperBoxUploadAvatarFragment;
import ru.dratatra.sweetmeet.fragment.GameListFragment;
import ru.dratatra.sweetmeet.fragment.ModernGameEmptyFragment;
import ru.dratatra.sweetmeet.fragment.UpdateDialogFragment;
import ru.dratatra.sweetmeet.fragment.dialog.FeedMutalRewardPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.FeedRewardPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.FeedRewardRecievedPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener;
import ru.dratatra.sweetmeet.fragment.dialog.IFeedMutualRewardActionListener;
import ru.dratatra.sweetmeet.fragment.dialog.MyProfileAttentionDialog;
import ru.dratatra.sweetmeet.fragment.dialog.OnMyProfileAttentionDialogListener;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.fragment.dialog.RecordGreetingAfterPhotoUploadDialog;
import ru.dratatra.sweetmeet.fragment.dialog.RequestPhotoInFeedDialog;
import ru.dratatra.sweetmeet.fragment.dialog.VipStateHoldPopupDialog;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.VerificationPopupManager;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.FullscreenSepAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.VerificationPopupModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.local_notifications.FilterLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.models.local_notifications.MutualLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.SympathyGiftLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.providers.SystemConfigProvider;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.ISMEventsObserver;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.LifecycleUtilsKt;
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfig;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.verifiaction.FakeVerificationHelper;
import ru.dratatra.sweetmeet.widget.notifications.FilterNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.MutualNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.NewMessageNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.SympathyGiftNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.WannaMeetNotificationView;

import sg.bigo.ads.a.RequestHelper;

/**
 * Listens for the upload helper box being closed and implements the app event observer; its notify
 * override only inspects the event status and type. Most behaviour is driven by lifecycle
 * callbacks and by callbacks from fragments and dialogs created here.
 */
public class GameListActivity extends BaseActivity implements GameHelperBoxUploadAvatarFragment.Listener, ISMEventsObserver
{
	/**
	 * Read by isOfferCompleted and dropped from the launching intent by removeExtraOfferCompleted,
	 * so the flag is seen once per launch if the remover is called.
	 */
	public static final String EXTRA_OFFER_COMPLETED = "GameActivity.EXTRA_OFFER_COMPLETED";
	public static final String EXTRA_KEY_EMAIL_CONFIRMED = "extra_email_confirmed";
	public static final String EXTRA_KEY_FROM_EMAIL = "extra_from_email";
	public static final String PREFS_KEY_UNDO_TUTORIAL = "GameActivity.PREFS_KEY_UNDO_TUTORIAL";
	public static final String PREFS_KEY_SEARCH_FROM = "GameActivity.PREFS_KEY_SEARCH_FROM";
	public static final String PREFS_KEY_SEARCH_TO = "GameActivity.PREFS_KEY_SEARCH_TO";
	public static final String PREFS_KEY_GENDER_TYPE = "GameActivity.PREFS_KEY_GENDER_TYPE";
	/**
	 * Bundle key for the pending local-notification queue; written in onSaveInstanceState and read
	 * back in onCreate when the activity is recreated.
	 */
	private static final String PARAM_LOCAL_NOTIFICATION_LIST = "GameActivity.PARAM_LOCAL_NOTIFICATION_LIST";
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. Swiping away a new-message, mutual or
	 * wanna-meet banner passes this to disableLocalNotification for that banner's type.
	 */
	private static final long PERMANENT_BAN_TIME_IN_MS = 1000 * 60 * 60 * 24;
	/**
	 * Fallback time a banner stays up before the hide runnable runs, used only when no
	 * LocalNotificationConfig is available.
	 */
	private static final int SHOW_NOTIFICATION_IN_MS = 10000;
	/**
	 * Steps of the back-off ladder applied by incrementDelayBetweenLocalNotifications: 15 s, 30 s,
	 * 60 s, 180 s. They only matter when there is no config, because getDelayBetweenNotification
	 * prefers the config value.
	 */
	private static final int DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS = 15000;
	private static final int DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS = 30000;
	private static final int DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS = 60000;
	private static final int DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS = 180000;
    @BindView(R.id.game_helper_container)
    FrameLayout mHelperContainer;
    @BindView(R.id.messageCounter)
	@Nullable
	TextView mTvMessageCounter;
	@BindView(R.id.messageBtn)
	@Nullable
	ImageView mMessageBtn;
    @BindView(R.id.eventsCounter)
	@Nullable
	TextView mNotificationCounter;
    @BindView(R.id.eventsBtn)
	@Nullable
	ImageView mNotificationBtn;
    @BindView(R.id.filterBtn)
	ImageView mFiltersBtn;
    @BindView(R.id.game_toolbar_title_text_view)
	TextView mTitleTextView;
	@BindView(R.id.game_notification_container)
	FrameLayout mNotificationContainer;
	@BindView(R.id.popularity_icon_container)
	@Nullable
	FrameLayout mPopularityContainer;
	@BindView(R.id.popularity_icon_container_shadow)
	@Nullable
	FrameLayout mPopularityContainerShadow;
	@BindView(R.id.verification_container)
	@Nullable
	FrameLayout mVerificationContainer;
	@BindView(R.id.popularity_icon)
	@Nullable
	ImageView mPopularityIcon;
    @BindView(R.id.popularity_icon_main) @Nullable
    FrameLayout mPopularityMain;

    /**
     * Looked up with findViewById in onCreate instead of bound, so it can be null;
     * gameCardProgressInit and gameCardProgressAnimateProgress then do nothing.
     */
    private ProgressBar mGameCardsProgressBar;

	/**
	 * Time of the previous back press. The back callback finishes the activity only if the next
	 * press comes within 1500 ms of this value.
	 */
	private long mBackPressedTime = 0;
	@BindView(R.id.undo_tutorial)
	@Nullable
	View mUndoTutorial;
	/**
	 * Set by showGame to the freshly created fragment and also handed to locationCallback. After
	 * recreation it stays null, because showGame is not called then.
	 */
	private GameListFragment mGameFragment;
	/**
	 * Whether initHelperBox may add the upload box. onCreate sets it to "no avatar yet", and
	 * closing the box sets it false for the life of this activity instance.
	 */
	private boolean mHelperBoxForUploadPhotoVisible = true;
	/**
	 * Most recent meeting.getUser call from loadUser; onStop cancels it and clears the reference
	 * so a late response does not open a screen.
	 */
	private Call mGetUserRequest;

	@BindView(R.id.advert_swipe_start_soon_container)
	LinearLayout mAdvertSwipeStartSoonContainer;

	@BindView(R.id.advert_swipe_progress_bar)
	ProgressBar mAdvertSwipeProgress;

	@BindView(R.id.advert_swipe_progress_textview)
	TextView mAdvertSwipeTextView;
	/**
	 * Animated by updateIndicators without a null check; initIndicator subscribes to counter
	 * changes only when this view exists.
	 */
	@BindView(R.id.indicator_counters_in_menu)
	@Nullable
	View mIndicatorInMenu;
	@BindView(R.id.advert_countdown_layout)
	@Nullable
	FrameLayout mAdvertSwipeCountdownLayout;

	@BindView(R.id.game_progress_coins_container)
	@Nullable
	LinearLayout mProgressNCoinsContainer;

	@BindView(R.id.game_coins_reward_icon)
	@Nullable
	ImageView mRewardedAdvertIcon;

	/**
	 * True after hideMotivator removed the box, false after initHelperBox or removeHelperBox. It
	 * stops onStart from re-adding the box, blocks canShowHelperBox, and selects which
	 * photo-stream emissions are acted on.
	 */
	private boolean isHiding = false;
	/**
	 * True only while initHelperBox's fragment is in place; hideMotivator needs it and
	 * showMotivator refuses to add a second box while it is set.
	 */
	private boolean isUploadMotivatorShown = false;
	/**
	 * Guards the looping active-boost animation so startPopularityAnimations starts its three
	 * animators only once; callers reset it before a restart.
	 */
	private boolean isPopularityAnimationLaunch = false;
	/**
	 * Set once the subscriptions of onStart and onResume are made. They collect while the screen is
	 * started, so a later start or resume makes none again.
	 */
	private boolean isSubscribed = false;

	/**
	 * Set in initLocalNotification and nulled in onStop. mCheckShowNotificationRunnable feeds
	 * queued items through it, so a null listener means no queued item is shown.
	 */
	private LocalNotificationManager.OnLocalNotificationListener mLocalNotificationListener;
	/**
	 * Hides the visible banner, steps the delay ladder and schedules the next queue check; posted
	 * after each show and removed on click and in onStop.
	 */
	Runnable mDefaultHideNotificationRunnable;
	/**
	 * Re-offers the head of the queue to the listener; posted on start, after a hide, and after a
	 * swipe.
	 */
	private Runnable mCheckShowNotificationRunnable;
	/**
	 * True from the moment a banner is shown until it is hidden, clicked or swiped;
	 * tryShowLocalNotification refuses to show another while it is set.
	 */
	boolean mIsLocalNotificationVisible;
	/**
	 * Pending notifications, newest first, at most one per type. Created lazily in
	 * initLocalNotification or restored from saved state.
	 */
	private ArrayList<LocalNotification> mLocalNotificationList;
	/**
	 * Drives the idle popularity animation every 10 s; replaced in startPopularityAnimations and
	 * cancelled on pause, on resume and when the boost is activated.
	 */
	private Timer mPopularityAnimTimer;
	/**
	 * Holds the infinite active-boost animators so cancelPopularityAnimators can stop them; they
	 * would otherwise keep running after pause.
	 */
	private final List<ValueAnimator> mPopularityAnimators = new ArrayList<>();

	public void resetAdvertSwipeProgressBar()
	{
		// Each countdown method first checks the remote flag, so with
		// enableCountdownSwipeViewInFeed off the whole countdown strip is left untouched.
		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false))
			return;

		if (mAdvertSwipeProgress == null)
			return;

		// Back to zero and the label shows the full interval: with max 10 the text reads 10
		// swipes, through the ad_swipe plural.
		mAdvertSwipeProgress.setProgress(0, true);

		if (mAdvertSwipeStartSoonContainer != null)
			mAdvertSwipeStartSoonContainer.setVisibility(View.GONE);

		if (mAdvertSwipeTextView != null) {
			mAdvertSwipeTextView.setAlpha(1);
			updateAdvertSwipeProgressText(mAdvertSwipeProgress.getMax());
		}
	}

	public void initAdvertSwipeProgressBar(int advertInterval)
	{
		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false))
			return;

		if (mAdvertSwipeProgress == null)
			return;

		// The view changes are posted to the main looper, so they run on the UI thread after the
		// current message whatever thread called this; only the flag and null checks run on the
		// caller's thread.
		if (mAdvertSwipeCountdownLayout != null && mAdvertSwipeCountdownLayout.getVisibility() != View.VISIBLE) {
			new Handler(Looper.getMainLooper()).post(() -> mAdvertSwipeCountdownLayout.setVisibility(View.VISIBLE));
		}

		new Handler(Looper.getMainLooper()).post(() -> {
			// The interval becomes the bar maximum, and the label starts at the whole interval
			// because nothing has been swiped yet.
			mAdvertSwipeProgress.setMax(advertInterval);
			if (mAdvertSwipeTextView != null) {
				updateAdvertSwipeProgressText(advertInterval);
				mAdvertSwipeTextView.setAlpha(1);
			}
		});
	}

	public void incrementAdvertSwipeProgressBar()
	{
		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false))
			return;

		if (mAdvertSwipeProgress == null)
			return;

		// Advances one swipe and shows what is left: max 10, progress 3 becomes 4 and the label
		// reads 6. ProgressBar clamps progress at its max, so extra calls leave the label at 0.
		mAdvertSwipeProgress.setProgress(mAdvertSwipeProgress.getProgress() + 1, true);
		updateAdvertSwipeProgressText(mAdvertSwipeProgress.getMax() - mAdvertSwipeProgress.getProgress());
	}

	public void showAdvertStartSoonOnSwipeProgressBar()
	{
		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false))
			return;

		if (mAdvertSwipeProgress == null)
			return;

		// Alpha 0 keeps the count label's space in the layout while the start-soon message is
		// shown in its place.
		if (mAdvertSwipeTextView != null)
			mAdvertSwipeTextView.setAlpha(0);

		if (mAdvertSwipeStartSoonContainer != null)
			mAdvertSwipeStartSoonContainer.setVisibility(View.VISIBLE);
	}

	private void updateAdvertSwipeProgressText(int leftProgress)
	{
		if (mAdvertSwipeTextView == null)
			return;

		// The plural form is chosen by the same count that is formatted into it, using the default
		// locale for the digits.
		mAdvertSwipeTextView.setText(String.format(Locale.getDefault(),
                getResources().getQuantityString(R.plurals.ad_swipe, leftProgress), leftProgress));
	}

	//Отображение вибери фото
	private void initHelperBox()
	{
		// Adds the box only while there is no avatar and the user has not closed it. Any existing
		// box is removed first, and commitAllowingStateLoss lets this run from posted handlers
		// even after state has been saved, at the cost of the transaction being lost on restore.
		if (!PhotoManager.getInstance().hasAvatar() && mHelperBoxForUploadPhotoVisible)
		{
			removeHelperBox();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			Fragment newFragment = new GameHelperBoxUploadAvatarFragment();
			ft.replace(R.id.game_helper_container, newFragment, null);
			ft.commitAllowingStateLoss();
			isHiding = false;
			isUploadMotivatorShown = true;
		}
	}

	@Override
	public void onCloseHelperBoxUploadAvatar()
	{
		// Keeps initHelperBox from adding the box again on later onStart calls or photo events in
		// this instance.
		mHelperBoxForUploadPhotoVisible = false;
		removeHelperBox();
	}

	//Локал. уведомления
	private void initLocalNotification()
	{
		// Runs on every onStart. On Lollipop and above the banner container is pushed below the
		// status bar by its height.
		if (BaseUtils.isLollipopAndHigher())
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNotificationContainer.getLayoutParams();
			params.topMargin = BaseUtils.getStatusBarHeight(this);
		}

		// A queue restored in onCreate is kept; only a missing one is created.
		if (mLocalNotificationList == null)
			mLocalNotificationList = new ArrayList<>();

		mLocalNotificationListener = new LocalNotificationManager.OnLocalNotificationListener()
		{
			@Override
			public void onReceiveNotification(LocalNotification notification)
			{
				// Listener calls may come from any thread; running on the UI thread keeps all
				// queue and view state on one thread.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// May be null; then the hide delay, the global delay and the ban times
						// come from constants and stored preferences instead.
						LocalNotificationConfig config = LocalNotificationConfigProvider.getInstance().getConfig();

						HashMap<String, String> eventParams = new HashMap<>();
						eventParams.put("name", "counter");
						eventParams.put("place", "local_notification_received");
						if (notification.secondUserId != null)
							eventParams.put("user_id_second", notification.secondUserId);
						eventParams.put("type", notification.getType().name().toLowerCase());
						Statistic.getInstance().incrementEvent(eventParams);

						HashMap<String, Object> receivedParams = new HashMap<>();
						receivedParams.put("type", notification.getType().name());
						StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
								"received", receivedParams);

						// Queued before the show attempt, so a notification refused because of the
						// visible flag or the global delay stays pending and the check runnable
						// can offer it again later.
						addNotificationToQueue(notification, config);

						if (tryShowLocalNotification(notification, notification.getType(), config))
						{
							mIsLocalNotificationVisible = true;

							if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
							{
								HashMap<String, Object> params = new HashMap<>();
								params.put("type", notification.getType().name());
								StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
										"on_show", params);
							}

							LocalNotificationView view = getLocalNotificationView(notification);

							// Tablets get a fixed banner height; in landscape the width is 65% of
							// the window rounded up, so a 1280 px wide window gives a 832 px
							// banner.
							if (isTablet())
							{
								int width;
								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
									width = FrameLayout.LayoutParams.MATCH_PARENT;
								else
									width = (int) Math.ceil(getWindow().getDecorView().getWidth() * 0.65);
								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
									width,
									(int) getResources().getDimension(R.dimen.local_notification_height));
								params.gravity = Gravity.CENTER_HORIZONTAL;
								view.setLayoutParams(params);
							}

							view.show(mNotificationContainer);
							// The shown item leaves the queue, so the next check offers a
							// different type.
							removeNotificationFromQueue(notification.getType());

							// Both the global and the per-type show times are stored;
							// tryShowLocalNotification and addNotificationToQueue read them for
							// the delay and ban checks.
							long currentTime = Calendar.getInstance().getTime().getTime();

							LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(currentTime);
							LocalNotificationManager.getInstance().setLastNotificationShowTimeByType(notification.getType(), currentTime);
							mNotificationContainer.postDelayed(mDefaultHideNotificationRunnable,
									(config != null) ? config.getHideDelay() : SHOW_NOTIFICATION_IN_MS);
						}
					}
				});
			}
		};
		LocalNotificationManager.getInstance().setNotificationListener(mLocalNotificationListener);

		mDefaultHideNotificationRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// Found by the tag that every getConfigure... method sets on its view; null if a
				// click or swipe already removed it.
				LocalNotificationView view = (LocalNotificationView) mNotificationContainer.findViewWithTag("LocalNotificationView");
				if (view != null)
					view.hide();

				// Without a config, a stored 15000 becomes 30000 here, and the next check is then
				// posted 30000 + 2000 ms after the 2 s removal delay.
				incrementDelayBetweenLocalNotifications();

				mNotificationContainer.postDelayed(
						new Runnable()
						{
							@Override
							public void run()
							{
								mNotificationContainer.removeAllViews();
								mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000);
							}
						},
						2000L);
				// Cleared right away even though the view stays in the container for another 2 s.
				mIsLocalNotificationVisible = false;
			}
		};

		mCheckShowNotificationRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// Takes the newest pending item and runs it through the same path as a fresh
				// notification, including the queue, delay and ban checks.
				if (mLocalNotificationList.isEmpty())
					return;

				if (mLocalNotificationListener != null)
				{
					LocalNotification notification = mLocalNotificationList.get(0);
					mLocalNotificationListener.onReceiveNotification(notification);
				}
			}
		};
		// First check once the container's message queue runs, which lets a restored queue show
		// without waiting for a new notification.
		mNotificationContainer.post(mCheckShowNotificationRunnable);
	}

	private void initPopularityIcon()
	{
		if (mPopularityContainer != null) {
			// Gold background while the boost is active, white otherwise; the shadow is shown only
			// for the inactive icon.
			mPopularityContainer.setBackground(InAppsConfigProvider.getInstance().isPopularityBoostActivated() ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__gold_opacity_radius_16) : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__white_radius_16));
			mPopularityContainer.setOnClickListener(v -> {
				onPopularityIconClick(v);
			});
		}
        if (mPopularityContainerShadow != null) mPopularityContainerShadow.setVisibility(InAppsConfigProvider.getInstance().isPopularityBoostActivated() ? View.GONE : View.VISIBLE);

        if (mPopularityMain != null) mPopularityMain.setVisibility(View.VISIBLE);

        // Either the periodic idle animation or the looping active animation, depending on the
        // boost state.
        startPopularityAnimations();
    }

	private void onPopularityIconClick(View v) {
		// Clicks on an already active icon do nothing.
		if (!InAppsConfigProvider.getInstance().isPopularityBoostActivated()) {
			handlePopularityClick();
		}
	}

	private void initVoiceGreetingMotivatorPopup()
    {
        UserModelCurrent mCurrentUser = CurrentUserManager.getInstance().get();
        if (mCurrentUser.hasAudioGreeting())
            return;

        new RecordGreetingAfterPhotoUploadDialog(null).show(getSupportFragmentManager(), "RecordAfterUploadDialog");
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_shown");
    }

    public void initVoiceGreetingMotivatorPopup(String avatarField)
    {
        // Nothing is shown once the user has an audio greeting; otherwise the dialog receives the
        // avatar field and a shown event is sent.
        UserModelCurrent mCurrentUser = CurrentUserManager.getInstance().get();
        if (mCurrentUser.hasAudioGreeting())
            return;

        new RecordGreetingAfterPhotoUploadDialog(avatarField).show(getSupportFragmentManager(), "RecordAfterUploadDialog");
        StatisticsManager.getInstance().send("AUDIO_GREETING", "audio_motivator_shown");
    }

    private void handlePopularityClick()
	{
		showPopularityBoostDialog(false);
	}

	private void checkForUpdates()
	{
		// isShown stops a second update dialog from stacking on repeated onStart calls.
		if (!UpdateDialogFragment.isShown() && SystemConfigProvider.INSTANCE.isApplicationNeedUpdate()) {
			new UpdateDialogFragment().show(getSupportFragmentManager(), "updateDialog");
		}
	}

	private void checkSubscriptionState()
	{
		// The shown flag is checked before the request and again in handleSubscriptionState, since
		// it may have changed while the request was pending. A failed request shows nothing.
		boolean isSubscriptionPopupShown = SharedPrefs.getInstance().getBoolean("subscription_popup_shown", false);
		if (!isSubscriptionPopupShown)
		{
			VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
				@Override
				public void onReceive() {
					handleSubscriptionState();
				}

				@Override
				public void onFailure() { }
			});
		}
	}

	private void handleSubscriptionState() {
		boolean isSubscriptionPopupShown = SharedPrefs.getInstance().getBoolean("subscription_popup_shown", false);

		// Only the "hold" status shows the popup; this code reads the shown flag but does not
		// write it.
		if ("hold".equals(VipActiveStateProvider.getInstance().get().getStatus()) && !isSubscriptionPopupShown) {
			showSubscriptionHoldPopup();
		}
	}

	private void showSubscriptionHoldPopup()
	{
		VipStateHoldPopupDialog dialog = VipStateHoldPopupDialog.newInstance();
		dialog.show(getSupportFragmentManager(), "VipStateHoldPopupDialog");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to whichever fragment fills content_frame, the game or the empty-feed
		// fragment, so screens started from here, such as the filter screen, reach it.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		HashMap<String, String> eventParams = new HashMap<>();
		eventParams.put("name", "enter");
		eventParams.put("place", "feed");
		Statistic.getInstance().incrementEvent(eventParams);

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// An open drawer is closed first. Otherwise a press at 0 s shows a toast, a press
				// at 1.2 s finishes, and a press at 2 s would show the toast again and restart the
				// window.
				if (tryToCloseDrawer())
					return;

				if (System.currentTimeMillis() - mBackPressedTime < 1500)
					finish();
				else
				{
					mBackPressedTime = System.currentTimeMillis();
					Toast.makeText(GameListActivity.this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
				}
			}
		});
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "modern_feed");
		// FLAG_SECURE blocks screenshots and non-secure displays. The preference defaults to true,
		// so it is set unless the device is a test device or the flag was turned off.
		if( !CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false)
				&& SharedPrefs.getInstance().getBoolean("denyScreenCapturing", true) )
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}

        mGameCardsProgressBar = findViewById(R.id.game_coins_progress);

        if (mGameCardsProgressBar != null)
            mGameCardsProgressBar.setOnClickListener(v -> {
                Statistic.getInstance().increment(1018);
                StatisticsManager.getInstance().send("ACTIVITY_ADD_COINS", "box_click");
                startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(this));
            });

        PhotoManager.getInstance().refresh();
		BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
		// The toolbar title view starts hidden; the setTitle overrides still write into it.
		mTitleTextView.setVisibility(View.GONE);

		// Only a fresh start creates the game fragment. After recreation the fragment manager
		// restores it, and the notification queue comes from saved state; no notification view
		// survives, so the visibility flag starts false.
		if (savedInstanceState == null)
			showGame();
		else
		{
			mIsLocalNotificationVisible = false;
			mLocalNotificationList = savedInstanceState.getParcelableArrayList(PARAM_LOCAL_NOTIFICATION_LIST);
		}
		mDrawerToggle.setDrawerIndicatorEnabled(true);

        showBoxCoins();

        initIndicator();

		// Recomputed per creation, which re-enables the box after a recreation unless an avatar
		// now exists.
		mHelperBoxForUploadPhotoVisible = !PhotoManager.getInstance().hasAvatar();

		// The popularity icon is offered only to users who already have an avatar; onResume
		// repeats this choice.
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed() && PhotoManager.getInstance().hasAvatar())
			initPopularityIcon();

		if (mFiltersBtn != null)
		{
			// The configured button type picks one toolbar button: FILTER shows the filter button
			// and hides messages, EVENTS shows the events button, CONTACTS shows messages and
			// hides filters.
			mFiltersBtn.setVisibility(FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.FILTER ? View.VISIBLE : View.GONE);
			if (mFiltersBtn.getVisibility() == View.VISIBLE)
			{
				if (mMessageBtn != null)
					mMessageBtn.setVisibility(View.GONE);
			}

			mFiltersBtn.setOnClickListener(GameListActivity.this::onFilterClick);
		}

		if (mNotificationBtn != null)
		{
			// With a threshold of 20 and 5 swiped cards the events button stays hidden; a
			// threshold of 0 never hides it.
			boolean isMigrationNotAvailableForUser = FeedConfigProvider.getInstance().getCountToShowNotificationBtn() > 0
					&& SharedPrefs.getInstance().getInt("total_swiped_cards", 0) < FeedConfigProvider.getInstance().getCountToShowNotificationBtn();
			if (FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS
					&& !isMigrationNotAvailableForUser)
			{
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_events_icon_showed");
			}

			mNotificationBtn.setVisibility(FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS
					&& !isMigrationNotAvailableForUser
					? View.VISIBLE : View.GONE);
			mNotificationBtn.setOnClickListener(GameListActivity.this::onNotificationClick);
		}

		if (mMessageBtn != null)
		{
			mMessageBtn.setVisibility(FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.CONTACTS ? View.VISIBLE : View.GONE);
			if (mMessageBtn.getVisibility() == View.VISIBLE)
			{
				mFiltersBtn.setVisibility(View.GONE);
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_messages_icon_showed");
			}

			mMessageBtn.setOnClickListener(v -> onMessagesClick());
		}

		//Проверка на окончание платежа
		WeakReference<GameListActivity> context = new WeakReference<>(this);
		new OapiRequest("meeting.checkPaymentResult")
			.send(new OapiRequest.OapiCallbackArray()
			{
				@Override
				public void onSuccess(@NonNull JsonArray array)
				{
					final GameListActivity activity = context.get();
					if (!BaseUtils.isActivityAvailable(activity))
						return;

					if (array.size() == 0)
						return;

					// Every result item of a known type starts its own popup screen, so two items
					// open two screens; unknown types and request errors are ignored.
					for (int i = 0; i < array.size(); i++)
					{
						JsonObject object = array.get(i).getAsJsonObject();
						String type = object.get("type").getAsString();
						int shows = 0;
						int views = 0;
						switch (type)
						{
							case "wanthere":
								views = object.get("views").getAsInt();
								shows = object.get("shows").getAsInt();
								Intent intent = new Intent(activity, ResultsPopupActivity.class);
								intent.putExtra("ResultsPopupActivity.PARAM_TYPE", type);
								intent.putExtra("ResultsPopupActivity.PARAM_SHOWS", shows);
								intent.putExtra("ResultsPopupActivity.PARAM_VIEWS", views);
								activity.startActivityWithReferrer(intent);
								break;

							case "boost":
								activity.startActivityWithReferrer(new Intent(activity, ResultBoostPopupActivity.class));
								break;

							default:
								break;
						}
					}
				}

				@Override
				public void onError(@Nullable OapiRequest.OapiError error) { }
			});

		// Each one-off dialog marks itself shown as soon as it is displayed, so it appears once
		// even if dismissed without action.
		if (SharedPrefs.getInstance().getBoolean("showMyProfileDialogInFeed", false) &&
				!SharedPrefs.getInstance().getBoolean("my_profile_dialog_was_shown", false))
			showMyProfileAttentionDialog();

		if (FeedConfigProvider.getInstance().isRequestPhotoInFeedEnable() &&
				!SharedPrefs.getInstance().getBoolean("request_photo_for_woman_dialog_was_shown", false))
			showRequestPhotoPopup();

		if (mProgressNCoinsContainer != null)
			mProgressNCoinsContainer.setVisibility(View.VISIBLE);
	}

	private void showMyProfileAttentionDialog()
	{
		MyProfileAttentionDialog dialog = MyProfileAttentionDialog.newInstance();
		dialog.setListener(new OnMyProfileAttentionDialogListener()
		{
			@Override
			public void onProfileEnter()
			{
				// The extra asks the profile screen to redirect to its best-practice section on
				// creation.
				Intent intent = new Intent(GameListActivity.this, MyProfileActivity.class);
				intent.putExtra("PARAM_REDIRECT_TO_BEST_PRACTICE_ON_CREATE", true);
				startActivityWithReferrer(intent);
			}

			@Override
			public void close()
			{

			}
		});

		dialog.show(getSupportFragmentManager(), "FullScreenMyProfileAttentionDialog");
		SharedPrefs.getInstance().set("my_profile_dialog_was_shown", true);
	}

	private void showRequestPhotoPopup()
	{
		RequestPhotoInFeedDialog dialog = RequestPhotoInFeedDialog.newInstance();
		// The dialog's single action opens the camera screen.
		dialog.setListener(() -> startActivityWithReferrer(new Intent(GameListActivity.this, CameraActivity.class)));

		dialog.show(getSupportFragmentManager(), "RequestPhotoInFeedDialog");
		SharedPrefs.getInstance().set("request_photo_for_woman_dialog_was_shown", true);
	}

	@Override
	public void onPause()
	{
		// Stops the idle timer and the looping animators while the screen is paused; onResume
		// creates a new timer.
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed())
		{
			if (mPopularityAnimTimer != null)
			{
				mPopularityAnimTimer.cancel();
				isPopularityAnimationLaunch = false;
				cancelPopularityAnimators();
			}
		}

		super.onPause();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with onStop, which removes the listener, the runnables and the manager, so each
		// start rebuilds them.
		initLocalNotification();
		if (!isHiding) {
			initHelperBox();
		}
		// Runs before the subscription guard, so the update check happens on every start.
		checkForUpdates();

		if (isSubscribed) {
			return;
		}

		// getRejectedMainObs emissions are acted on only while hasMainRejectedAndNotHiding holds.
		// getRejectedObs emissions are acted on only while hasNoCardsAndHiding holds. Both
		// handlers post their work to the main thread.
		unsubscribeOnDestroy(
				PhotoManager.getInstance().getRejectedMainObs(),
				this::hasMainRejectedAndNotHiding,
				this::onPhotosUpdated,
				GameListActivity::ignorePhotoRejectedError);
		// Second subscription over the same manager.
		unsubscribeOnDestroy(
				PhotoManager.getInstance().getRejectedObs(),
				this::hasNoCardsAndHiding,
				this::onRejectedPhotos,
				GameListActivity::ignorePhotoError);
	}

	public void removeHelperBox()
	{
		// Only the upload box is removed; any other fragment in the container is left. Both helper
		// flags are reset, so a later start may show the box again.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
		if (fragment instanceof GameHelperBoxUploadAvatarFragment)
		{
			GameHelperBoxUploadAvatarFragment frag = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
			if (frag != null)
			{
				frag.removeFragment(false);
				isHiding = false;
				isUploadMotivatorShown = false;
			}
		}
	}

	public void shakeHelperBox()
	{
		// Plays the shake animation on the box if one is present.
		GameHelperBoxUploadAvatarFragment frag = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
		if (frag != null)
		{
			frag.startShakeAnim();
		}
	}

	public void hideMotivator()
	{
		// Unlike removeHelperBox this sets isHiding, which keeps onStart and the upload stream
		// from bringing the box back until showMotivator or initHelperBox runs.
		if (isUploadMotivatorShown)
		{
			GameHelperBoxUploadAvatarFragment frag = (GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);
			if (frag != null)
			{
				frag.removeFragment(false);
				isHiding = true;
				isUploadMotivatorShown = false;
			}
		}
	}

	public void showMotivator()
	{
		// No-op once an avatar exists or while the box is already shown; otherwise it goes through
		// initHelperBox, which also respects a box the user closed.
		if (PhotoManager.getInstance().hasAvatar())
			return;

		if (!isUploadMotivatorShown)
			initHelperBox();
	}

	private LocalNotificationView getLocalNotificationView(LocalNotification notification)
	{
		LocalNotificationView view = null;
		// Each supported type is cast to its own model and gets its own view; the show counter
		// below is logged for every call.
		switch (notification.getType())
		{
			case NEW_MESSAGE:
				view = getConfigureNewMessageNotificationView((NewMessageLocalNotification) notification);
				break;
			case MUTUAL:
				view = getConfigureMutualNotificationView((MutualLocalNotification) notification);
				break;
			case WANNA_MEET:
				view = getConfigureWannaMeetNotificationView((WannaMeetLocalNotification) notification);
				break;
			case FILTER:
				view = getConfigureFilterNotificationView((FilterLocalNotification) notification);
				break;
			case SYMPATHY_GIFT:
				view = getConfigureSympathyGiftNotificationView((SympathyGiftLocalNotification) notification);
				break;
		}

		HashMap<String, String> eventParams = new HashMap<>();
		eventParams.put("name", "counter");
		eventParams.put("place", "local_notification_show");
		if (notification.secondUserId != null)
			eventParams.put("user_id_second", notification.secondUserId);
		eventParams.put("type", notification.getType().name().toLowerCase());
		Statistic.getInstance().incrementEvent(eventParams);

		return view;
	}

	private NewMessageNotificationView getConfigureNewMessageNotificationView(final NewMessageLocalNotification notification)
	{
		// The tag lets the hide runnable find this view inside the container.
		NewMessageNotificationView view = new NewMessageNotificationView(this);
		view.setTag("LocalNotificationView");
		view.setNotification(notification);
		// Click: the pending auto-hide is cancelled, so the delay ladder is not stepped and no
		// queue check is scheduled from this banner; the delay is reset to 15 s and the chat with
		// the sender opens.
		view.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener()
		{
			@Override
			public void onNotificationActionViewClick()
			{
				//Убираем задержку отскрытие уведомления
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);

				//Убираем задержку времени переходов между локальными уведомлениями
				resetDelayBetweenNotifications();

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_click");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_click", params);
				}

				//Переходим на диалог
				view.setOnRedirectClickListener(null);
				Intent chatIntent = new Intent(view.getContext(), ChatActivity.class);
				chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
				chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_local_notification");
				if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
					// The helper may show a fullscreen advert before the chat; the two Kotlin
					// callbacks show and hide a progress overlay and return null in place of Unit.
					ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, GameListActivity.this, () -> {
						showProgress(getResources().getString(R.string.ad_preloader_text));
						return null;
					}, () -> {
						hideProgress();
						return null;
					});
				} else {
					startActivityWithReferrer(chatIntent);
				}
				//Скрываем view
				view.hide();
				mIsLocalNotificationVisible = false;
			}
		});
		view.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener()
		{
			@Override
			public void onSwipe(LocalNotificationView view)
			{
				// Swipe: the type is banned for one day and the queue is checked again after the
				// current delay plus 2 s, e.g. 15000 + 2000 = 17000 ms.
				view.setOnSwipeListener(null);
				LocalNotificationManager.getInstance().disableLocalNotification(view.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_swipe", params);
				}

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_swipe");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.init();
		return view;
	}

	private MutualNotificationView getConfigureMutualNotificationView(final MutualLocalNotification notification) {
		MutualNotificationView view = new MutualNotificationView(this);
		view.setTag("LocalNotificationView");
		view.setNotification(notification);
		view.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				//Убираем задержку отскрытие уведомления
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				view.setOnRedirectClickListener(null);

				//Убираем задержку времени переходов между локальными уведомлениями
				resetDelayBetweenNotifications();

				//Определенеи пользвателя по Id
				WeakReference<GameListActivity> referrerActivity = new WeakReference<>(GameListActivity.this);
				// The screen opens only on success and only while the activity is still reachable;
				// errors are ignored, and the click statistic is sent from the success path.
				loadUser(notification.getUser().getId(), new OapiRequest.OapiCallbackObject() {
						@Override
						public void onSuccess(@NonNull JsonObject response)
						{
							final GameListActivity context = referrerActivity.get();
							if (context == null)
								return;

							UserModel user = new UserModel(response.getAsJsonObject());

							if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
							{
								HashMap<String, Object> params = new HashMap<>();
								params.put("type", notification.getType().name());
								StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
										"on_click", params);
							}

							final Intent intent = MutualModernActivity.getMutualIntent(context, user);
							intent.putExtra("MutualActivity.PARAM_USER", user);
							intent.putExtra("source", "feed_local_notification");
							context.startActivityWithReferrer(intent);
						}

						@Override
						public void onError(@Nullable OapiRequest.OapiError error) { }
				});

				//Скрываем view
				view.hide();
				mIsLocalNotificationVisible = false;
				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_click");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener()
		{
			@Override
			public void onSwipe(LocalNotificationView view)
			{
				view.setOnSwipeListener(null);
				LocalNotificationManager.getInstance().disableLocalNotification(view.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_swipe", params);
				}

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_swipe");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.init();
		return view;
	}

	private WannaMeetNotificationView getConfigureWannaMeetNotificationView(final WannaMeetLocalNotification notification) {
		WannaMeetNotificationView view = new WannaMeetNotificationView(this);
		view.setTag("LocalNotificationView");
		view.setNotification(notification);
		// Clicks open the who-wants-to-meet list; swipes ban the type for one day like new-message
		// and mutual banners.
		view.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				//Убираем задержку отскрытие уведомления
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				view.setOnRedirectClickListener(null);

				//Убираем задержку времени переходов между локальными уведомлениями
				resetDelayBetweenNotifications();

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_click", params);
				}

				onReceiveLikeBehavior(notification);
				//Скрываем view
				view.hide();
				mIsLocalNotificationVisible = false;
				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_click");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener()
		{
			@Override
			public void onSwipe(LocalNotificationView view)
			{
				view.setOnSwipeListener(null);
				LocalNotificationManager.getInstance().disableLocalNotification(view.getNotificationType(), PERMANENT_BAN_TIME_IN_MS);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_swipe", params);
				}

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_swipe");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.init();
		return view;
	}

	private SympathyGiftNotificationView getConfigureSympathyGiftNotificationView(final SympathyGiftLocalNotification notification)
	{
		SympathyGiftNotificationView view = new SympathyGiftNotificationView(this);
		view.setTag("LocalNotificationView");
		view.setNotification(notification);
		// Click opens the chat with the gift sender; unlike the message banner it does not reset
		// the delay between notifications.
		view.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener()
		{
			@Override
			public void onNotificationActionViewClick()
			{
				//Убираем задержку отскрытие уведомления
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				view.setOnRedirectClickListener(null);

				//Переходим на пакет подарков
				Intent chatIntent = new Intent(view.getContext(), ChatActivity.class);
				chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
				chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_crush_notification");
				if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
					ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, GameListActivity.this, () -> {
						showProgress(getResources().getString(R.string.ad_preloader_text));
						return null;
					}, () -> {
						hideProgress();
						return null;
					});
				} else {
					startActivityWithReferrer(chatIntent);
				}


				//Скрываем view
				view.hide();
				mIsLocalNotificationVisible = false;
				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_click");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener()
		{
			@Override
			public void onSwipe(LocalNotificationView view)
			{
				// No ban for this type; the queue is checked again after a fixed 2 s.
				view.setOnSwipeListener(null);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, 2000);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_swipe", params);
				}

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_swipe");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.init();

		return view;
	}

	private FilterNotificationView getConfigureFilterNotificationView(final FilterLocalNotification notification)
	{
		FilterNotificationView view = new FilterNotificationView(this);
		view.setTag("LocalNotificationView");
		view.setNotification(notification);
		// Click only hides the banner and opens no screen; a swipe bans nothing and rechecks the
		// queue after 2 s.
		view.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener()
		{
			@Override
			public void onNotificationActionViewClick()
			{
				//Убираем задержку отскрытие уведомления
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				view.setOnRedirectClickListener(null);

				//Скрываем view
				view.hide();
				mIsLocalNotificationVisible = false;
			}
		});
		view.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener()
		{
			@Override
			public void onSwipe(LocalNotificationView view)
			{
				view.setOnSwipeListener(null);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, 2000);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false))
				{
					HashMap<String, Object> params = new HashMap<>();
					params.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
							"on_swipe", params);
				}

				HashMap<String, String> eventParams = new HashMap<>();
				eventParams.put("name", "counter");
				eventParams.put("place", "local_notification_swipe");
				if (notification.secondUserId != null)
					eventParams.put("user_id_second", notification.secondUserId);
				eventParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(eventParams);
			}
		});
		view.init();

		return view;
	}

	/**
	 * Fetches a user by id and forwards the result only while this activity is still reachable.
	 * The activity is held weakly and the caller's callback strongly, so the result is dropped if
	 * the activity has been collected. The call is stored so onStop can cancel it; a newer call replaces
	 * the stored one.
	 */
	private void loadUser(String id, @NonNull final OapiRequest.OapiCallbackObject callback)
	{
		// Held weakly so the pending request does not keep the activity alive.
		final WeakReference<Activity> activityRef = new WeakReference<>(this);

		final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
		parameters.put("user_id", id);
		mGetUserRequest = new OapiRequest("meeting.getUser", parameters).send(new OapiRequest.OapiCallbackObject()
		{
            @Override
            public void onError(@Nullable OapiRequest.OapiError error)
            {
                final Activity activity = activityRef.get();
                final OapiRequest.OapiCallbackObject cb = callback;
                if (activity == null || cb == null)
                    return;

                cb.onError(error);
            }
            @Override
            public void onSuccess(@NonNull JsonObject response)
            {
                final Activity activity = activityRef.get();
                final OapiRequest.OapiCallbackObject cb = callback;
                if (activity == null || cb == null)
                    return;

                cb.onSuccess(response);
            }
        });
	}

	private void onReceiveLikeBehavior(WannaMeetLocalNotification notification) {
		//Переход на активити
		WeakReference<GameListActivity> activityWeakReference = new WeakReference<>(this);
		// Opens the list with the local-notification source.
		Intent intent = new Intent(GameListActivity.this, WhoWannaMeetActivity.class);
		intent.putExtra("source", "feed_local_notification");
		startActivityWithReferrer(intent);
	}

	private boolean tryShowLocalNotification(LocalNotification notification, LocalNotificationType type, LocalNotificationConfig config)
	{
		// Another banner is on screen, so the call is counted as a delay and refused; the item
		// stays queued.
		if (mIsLocalNotificationVisible)
		{
			HashMap<String, String> eventParams = new HashMap<>();
			eventParams.put("name", "counter");
			eventParams.put("place", "local_notification_delay");
			if (notification.secondUserId != null)
				eventParams.put("user_id_second", notification.secondUserId);
			eventParams.put("type", type.name().toLowerCase());
			Statistic.getInstance().incrementEvent(eventParams);

			HashMap<String, Object> params = new HashMap<>();
			params.put("type", type.name());
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
					"on_delay", params);

			return false;
		}

		long lastLocalNotificationShowTime = LocalNotificationManager.getInstance().getLastLocalNotificationShowTime();
		// The config delay wins, else the stored ladder value. FILTER skips the delay, so it can
		// show even right after another type.
		long delayTime =  (config != null) ? config.getDelayTime() : getDelayBetweenNotification();

		if (type == LocalNotificationType.FILTER)
			delayTime = 0;

		//Текущее время
		long currentTime = Calendar.getInstance().getTime().getTime();

		//Текущее время - время последнего отображения уведомления
		if ((currentTime - lastLocalNotificationShowTime) > delayTime)
		{

			//Проверка на бан данного типа уведомлений
			String keyPrefs = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(type);
			long currentBanTime = 0;

			// Ban time comes from the type's config entry, else from the per-type preference key;
			// FILTER is never banned.
			if (config != null && config.isNotificationTypeExist(type))
				currentBanTime = config.getNotificationByType(type).getBanTime();
			else
				currentBanTime = SharedPrefs.getInstance().getLong(keyPrefs, 0);

			if (type == LocalNotificationType.FILTER)
				currentBanTime = 0;

			if (currentBanTime == 0) //Уведомление возможно показать
				return true;

			//Время последнего отображения уведомления данного типа
			long lastNotificationTypeShowTime = LocalNotificationManager.getInstance().getLastLocalNotificationShowTimeByType(type);

			// With a one-hour ban (3,600,000 ms) and this type last shown 30 minutes ago,
			// 1,800,000 + 3,600,000 is still ahead of now, so the item is counted as banned and
			// refused.
			if (lastNotificationTypeShowTime + currentBanTime < currentTime)
				return true;

			HashMap<String, String> eventParams = new HashMap<>();
			eventParams.put("name", "counter");
			eventParams.put("place", "local_notification_ban");
			if (notification.secondUserId != null)
				eventParams.put("user_id_second", notification.secondUserId);
			eventParams.put("type", type.name().toLowerCase());
			Statistic.getInstance().incrementEvent(eventParams);

			HashMap<String, Object> params = new HashMap<>();
			params.put("type", type.name());
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
					"on_ban", params);
		}
		else
		{
			HashMap<String, String> eventParams = new HashMap<>();
			eventParams.put("name", "counter");
			eventParams.put("place", "local_notification_delay");
			if (notification.secondUserId != null)
				eventParams.put("user_id_second", notification.secondUserId);
			eventParams.put("type", type.name().toLowerCase());
			Statistic.getInstance().incrementEvent(eventParams);

			HashMap<String, Object> params = new HashMap<>();
			params.put("type", type.name());
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
					"on_delay", params);
		}

		return false;
	}

	/**
	 * Queues a notification so it can be retried later. A type is not queued while it is still
	 * inside its ban window. FILTER is never treated as banned. The
	 * queue keeps the newest entry first and holds at most one entry per type.
	 */
	public void addNotificationToQueue(LocalNotification notification, LocalNotificationConfig config)
	{
		String keyPrefs = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(notification.getType());
		long currentBanTime = 0;

		if (config != null && config.isNotificationTypeExist(notification.getType()))
			currentBanTime = config.getNotificationByType(notification.getType()).getBanTime();
		else
			currentBanTime = SharedPrefs.getInstance().getLong(keyPrefs, 0);

		// Matches the FILTER exemption in tryShowLocalNotification.
		if ((notification.getType() == LocalNotificationType.FILTER))
			currentBanTime = 0;

		//Проверка на бан данного типа уведомлений
		if (currentBanTime != 0 && LocalNotificationManager.getInstance().getLastLocalNotificationShowTimeByType(notification.getType())
				+ currentBanTime >= Calendar.getInstance().getTime().getTime()) //Уведомление нельзя отображать
		{
			HashMap<String, String> eventParams = new HashMap<>();
			eventParams.put("name", "counter");
			eventParams.put("place", "local_notification_ban");
			if (notification.secondUserId != null)
				eventParams.put("user_id_second", notification.secondUserId);
			eventParams.put("type", notification.getType().name().toLowerCase());
			Statistic.getInstance().incrementEvent(eventParams);

			HashMap<String, Object> params = new HashMap<>();
			params.put("type", notification.getType().name());
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS",
					"on_ban", params);

			return;
		}

		// Adding MUTUAL to [NEW_MESSAGE, MUTUAL(old)] gives [MUTUAL, NEW_MESSAGE, MUTUAL(old)];
		// the loop starts at 1 to skip the new entry and drops the old one.
		mLocalNotificationList.add(0, notification);

		for (int i = 1; i < mLocalNotificationList.size(); i++)
		{
			if (mLocalNotificationList.get(i).getType() == notification.getType())
			{
				mLocalNotificationList.remove(i);
				break;
			}
		}
	}

	private void removeNotificationFromQueue(LocalNotificationType type)
	{
		// Since the queue holds one entry per type, the first match is the only one.
		for (int i = 0; i < mLocalNotificationList.size(); i++)
		{
			if (mLocalNotificationList.get(i).getType() == type)
			{
				mLocalNotificationList.remove(i);
				break;
			}
		}
	}

	// 15с -> 30с -> 60с -> 180с, любое другое значение сбрасывается на 15с
	private void incrementDelayBetweenLocalNotifications()
	{
		// Reads through getDelayBetweenNotification, which returns the config delay when a config
		// exists; a config value matching no step stores 15000, while the getter keeps returning
		// the config value.
		long delay = getDelayBetweenNotification();
		if (delay == DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS)
			delay = DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS;
		else if (delay == DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS)
			delay = DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS;
		else if (delay == DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS)
			delay = DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS;
		else
			delay = DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS;

		setDelayBetweenNotification(delay);
	}

	private long getDelayBetweenNotification()
	{
		long result = 0;
		LocalNotificationConfig config = LocalNotificationConfigProvider.getInstance().getConfig();
		// With a config its delay is always used; otherwise the stored ladder value, 15000 ms when
		// nothing is stored.
		if (config != null)
			result = config.getDelayTime();
		else
			result = SharedPrefs.getInstance().getLong("notificationDelayTime", DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);

		return result;
	}

	private void setDelayBetweenNotification(long delay)
	{
		// Persisted in preferences, so the ladder position outlives this activity.
		SharedPrefs.getInstance().edit().putLong("notificationDelayTime", delay).apply();
	}

	final void resetDelayBetweenNotifications()
	{
		// Called after a banner click, so the next gap starts again at 15 s.
		setDelayBetweenNotification(DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
	}

	private Class<?> getEventScreenClass()
	{
		// Any version above 0 opens the modern events screen; 0 or less opens the activity feed.
		int eventsScreenType = EventsConfigProvider.getInstance().getVersion();
		return eventsScreenType > 0 ? ModernEventsActivity.class : ActivityFeedActivity.class;
	}

    public void preparePopupReward(int totalSwipes)
    {
        // The popup is offered only when both the rewarded and the fullscreen advert are loaded,
        // since either button may be chosen.
        if (!checkIfReadyRewardMediation())
        	return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("total_swipes", totalSwipes);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
                "reward_popup_swipes_show", params);

        // Both loaders are taken once here and captured by the listener; a button does nothing if
        // its loader is null.
        AdsRewardedMediation rewardAdsMediation = (AdsRewardedMediation) RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_REWARDER);
        AdsFullscreenMediation fullscreenMediation = (AdsFullscreenMediation) FullscreenSepAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_FULLSCREEN);

        FeedRewardPopupDialog dialog = FeedRewardPopupDialog.newInstance();
        dialog.setRewardType(FeedConfigProvider.getInstance().getFeedRewardType());
        // Negative shows the fullscreen advert, positive the rewarded one, and each opens its own
        // reward-received popup once it closes.
        dialog.setActionListener(new IDialogActionListener()
        {
            @Override
            public void onNegativeClick()
            {
                if (fullscreenMediation == null)
                    return;
                MediationPNDProvider.getInstance().getOrCreate(fullscreenMediation.getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(fullscreenMediation.getCurrentAdUnit().getRequestedPlacementId()))
                        .setAdGroup(fullscreenMediation.getCurrentAdUnit().getGroup())
                        .setPlacementId(fullscreenMediation.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();
                // The fullscreen path ends in a reward of 3 coins, the rewarded path at 1525 in 6,
                // each tagged with its place id as the source.
                fullscreenMediation.setCallableOnClose(() -> createRewardRecievedPopup(3, AdsMediationBase.Places.FEED_REWARD_FULLSCREEN.getId()));
                fullscreenMediation.showAdvert();
            }

            @Override
            public void onPositiveClick()
            {
                if (rewardAdsMediation == null)
                    return;
                MediationPNDProvider.getInstance().getOrCreate(rewardAdsMediation.getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardAdsMediation.getCurrentAdUnit().getRequestedPlacementId()))
                        .setAdGroup(rewardAdsMediation.getCurrentAdUnit().getGroup())
                        .setPlacementId(rewardAdsMediation.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();
                rewardAdsMediation.setCallableOnClose(() -> createRewardRecievedPopup(6, AdsMediationBase.Places.FEED_REWARD_REWARDER.getId()));
                rewardAdsMediation.showAdvert();
            }
        });
        dialog.show(getSupportFragmentManager(), "FeedRewardPopupDialog");
    }

    final void createRewardRecievedPopup(int reward, String source)
    {
        // new Handler() binds to the calling thread's looper, so the popup and request run after
        // the advert's close callback returns.
        Handler handler = new Handler();
        handler.post(() -> sendRewardRecievedAndUpdateCoins(reward, source));
    }

    private void sendRewardRecievedAndUpdateCoins(int reward, String source)
    {
        // The timestamp is stored and the popup shown before the server confirms the reward.
        FeedConfigProvider.getInstance().setRewardTimestamp();
        FeedRewardRecievedPopupDialog dialog = FeedRewardRecievedPopupDialog.newInstance();
        dialog.setRewardCount(reward);
        dialog.show(getSupportFragmentManager(), "FeedRewardRecievedPopupDialog");

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("place", source);
        new OapiRequest("advert.reward", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response)
            {
                // The server's coin total replaces the local one and daily coin progress goes to
                // 0; a response without coins, or an error, leaves the user unchanged.
                if (!response.has("coins"))
                    return;

                int coins = response.get("coins").getAsInt();
                UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                currentUser.setCoins(coins);
                currentUser.setDailyCoinsProgressCurrent(0);
                CurrentUserManager.getInstance().set(currentUser);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) { }
        });
    }

    private boolean checkIfReadyRewardMediation()
    {
        // True only when both feed reward loaders report loaded.
        AdsMediationBase rewardAdsMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_REWARDER);
        AdsMediationBase fullscreenMediation = FullscreenSepAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_FULLSCREEN);

        if(!rewardAdsMediation.isLoaded() || !fullscreenMediation.isLoaded()) {
			return false;
		} else {
			return true;
		}
	}

	public void showRewardGiftIcon(int totalSwipes)
	{
		if(mRewardedAdvertIcon == null || mProgressNCoinsContainer == null)
			return;

		// Nothing is shown unless both adverts are ready, so the icon never leads to a popup that
		// cannot show.
		if (!checkIfReadyRewardMediation())
		    return;

		HashMap<String, Object> params = new HashMap<>();
		params.put("total_swipes", totalSwipes);
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
				"reward_icon_swipes_show", params);

		// The coins and progress container is dimmed to 30% while the gift icon is up;
		// closeRewardGiftIcon restores full opacity.
		mProgressNCoinsContainer.setAlpha(0.3f);
		mRewardedAdvertIcon.setOnClickListener(v -> {
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
					"on_reward_icon_click");
			closeRewardGiftIcon();
			preparePopupReward(totalSwipes);
		});

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.wobble_anim);
		mRewardedAdvertIcon.startAnimation(anim);

		// The shown event is sent only when the icon goes from gone to visible, not on repeated
		// calls that only replay the wobble.
		if (mRewardedAdvertIcon.getVisibility() == View.GONE)
		{
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
					"on_reward_icon_shown");
		}

		mRewardedAdvertIcon.setVisibility(View.VISIBLE);
	}

	public void closeRewardGiftIcon()
	{
		if(mRewardedAdvertIcon == null || mProgressNCoinsContainer == null)
		    return;

		mProgressNCoinsContainer.setAlpha(1f);
		mRewardedAdvertIcon.setVisibility(View.GONE);
	}

	//Обработчик клика на значок фильтров
	private void onFilterClick(View v) {
		Intent filterIntent;
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
				"on_filters_click");
		boolean isRealGeoEnabled = SettingsConfigProvider.getInstance().isEnableRealGeo();
		// Real geo selects the modern settings screen; the result reaches the content fragment
		// through onActivityResult.
		filterIntent = new Intent(this, isRealGeoEnabled ?
				ModernFilterSettingsActivity.class : FilterActivity.class);
		filterIntent.putExtra(ModernFilterSettingsActivity.PARAM_SOURCE, "feed_filters");
		startActivityForResultWithReferrer(filterIntent, 12478);

		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, StatisticsConstants.ACTIVITY_FILTERS,
				StatisticsConstants.ACTIVITY_FILTERS_START);
	}

	//Обработчик клика на значок сообщений
	private void onMessagesClick() {
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
				"on_messages_icon_click");
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CONVERSATIONS",
				"on_start");
		Intent intent = new Intent(this, ConversationsActivity.class);
		intent.putExtra("from_feed_test_msgr", true);
		// With the extended feed advert setting on, the target screen is told it was opened as if
		// from the drawer.
		if (AdvertSettingsProvider.getInstance().isEnableExtendAdvertInFeed()) {
			intent.putExtra("navigateFromDrawer", true);
		}
		startActivityWithReferrer(intent);
	}

	//Обработчик клика на значок событий
	private void onNotificationClick(View v) {
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
				"on_events_icon_click");
		Intent intent = new Intent(this, getEventScreenClass());
		intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed");
		if (AdvertSettingsProvider.getInstance().isEnableExtendAdvertInFeed()) {
			intent.putExtra("navigateFromDrawer", true);
		}

		startActivityWithReferrer(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// LocalNotification is Parcelable, which lets the pending queue survive recreation;
		// onCreate restores it.
		outState.putParcelableArrayList(PARAM_LOCAL_NOTIFICATION_LIST, mLocalNotificationList);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop(){
		super.onStop();

		// Cancelling keeps a slow getUser response from opening the mutual screen after the user
		// left.
		if (mGetUserRequest != null) {
			mGetUserRequest.cancel();
			mGetUserRequest = null;
		}

		// The listener is cleared and both runnables removed before the manager is destroyed, so
		// no queued check can show a banner while stopped.
		mLocalNotificationListener = null;

		mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
		mNotificationContainer.removeCallbacks(mCheckShowNotificationRunnable);
		LocalNotificationManager.getInstance().destroy();
	}

    @Override
    public String getScreenName() {
        return "feed";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_game;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 1;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Women see the protection screen on every resume while enableFemaleProtectionInfoScreen
        // is on and isFemaleProtectionInfoScreenShown is unset; that flag is not written here.
        if( SharedPrefs.getInstance().getBoolean("enableFemaleProtectionInfoScreen", false)
				&& !CurrentUserManager.getInstance().get().isMale()
				&& !SharedPrefs.getInstance().getBoolean("isFemaleProtectionInfoScreenShown", false) )   {
        	startActivityWithReferrer(new Intent(this, FemaleProtectionActivity.class));
		}

		if (SharedPrefs.getInstance().getBoolean("enableAdvertIdPermissionDialog", false)) {
			// The advert-id dialog is shown once: its flag is stored when it appears, and
			// requestGeoActivity runs either after a dialog button or right away.
			if (!SharedPrefs.getPersistInstance().getBoolean("is_advert_id_permission_dialog_show", false))
			{
				View advertisementIdDialog = LayoutInflater.from(this).inflate(R.layout.custom_dialog_advertisment_id_premission_view, getDrawerLayout(), false);
				final AlertDialog popupPermissionAdId = new MaterialAlertDialogBuilder(this).setView(advertisementIdDialog).setCancelable(false).show();

				Button dialogDeny = advertisementIdDialog.findViewById(R.id.dialog_deny);
				Button dialogGrant = advertisementIdDialog.findViewById(R.id.dialog_grant);

				dialogDeny.setOnClickListener(v -> onAdIdDenyClick(popupPermissionAdId, v));
				dialogGrant.setOnClickListener(v -> onAdIdGrantClick(popupPermissionAdId, v));

				//Send the stats
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_ID", "dialog_show");
				SharedPrefs.getPersistInstance().set("is_advert_id_permission_dialog_show", true);
			} else {
			    requestGeoActivity();
			}
		} else {
		    requestGeoActivity();
		}

		// Обновляепм значения в покупках
		final BillingExtended billingExtended = BillingExtended.Companion.getBillingExtendedInstance();
		// Billing data is refreshed on each resume.
		billingExtended.updateBillingData(this);

		FakeVerificationHelper.getInstance().startTimer();

        checkSubscriptionState();

        // An avatar uploaded elsewhere removes the box when the feed comes back.
        if (PhotoManager.getInstance().hasAvatar())
            removeHelperBox();

		// Made in the same resume that sets isSubscribed below, so this subscription also happens
		// once.
		if (!isSubscribed) {
			unsubscribeOnDestroy(
					MultiSelectionUploadHelper.getInstance().getUploadEventsObs(this::canShowHelperBox, 2000L),
					this::onPhotoUploadFinished,
					GameListActivity::ignoreMultiSelectionError);
		}

		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_ID",
            SweetMeet.isLimitAdTrackingEnabled() ? "limit_ad_tracking_enable" : "limit_ad_tracking_disable");

        // clearObs after showing keeps the same popup from reappearing when the collection starts
        // again after a stop.
        if (!isSubscribed) {
            unsubscribeOnDestroy(VerificationPopupManager.getInstance().verificationDataObs(),
                    model -> {
                        if (model != null) {
                            showVerificationPopup(model);
                            VerificationPopupManager.getInstance().clearObs();
                        }
                        return null;
                    },
                    GameListActivity::ignoreVerificationError);

            unsubscribeOnDestroy(SweetMeetEventBus.Companion.getInstance().getBusQueue(),
                    GameListActivity::isRewardPopupReady,
                    this::showMutualRewardFromEvent,
                    GameListActivity::ignoreRewardError);
            isSubscribed = true;
        }

		// The old timer is cancelled and the launch flag reset so initPopularityIcon starts fresh;
		// without an avatar the whole popularity section is hidden instead.
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed())
		{
			if (mPopularityAnimTimer != null)
				mPopularityAnimTimer.cancel();

			isPopularityAnimationLaunch = false;
			if (PhotoManager.getInstance().hasAvatar()) {
                initPopularityIcon();
            }else{
                if (mPopularityMain != null) mPopularityMain.setVisibility(View.GONE);
            }
		}
    }

    private void onAdIdDenyClick(AlertDialog popup, View v)
	{
		// Deny and grant differ only in the statistic; both dismiss the dialog and continue to
		// requestGeoActivity.
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_ID", "on_dialog_deny");
		popup.dismiss();
		requestGeoActivity();
	}

	private void onAdIdGrantClick(AlertDialog popup, View v)
	{
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_ID", "on_dialog_granted");
		popup.dismiss();
		requestGeoActivity();
	}

    private Boolean canShowHelperBox(Integer countOfCards) {
		// True when a current user exists, the box is not hidden, and either there are cards
		// (count 3 passes, 0 fails) or the photo came from onboarding.
		return CurrentUserManager.getInstance().exists() && ((countOfCards > 0)
				|| MultiSelectionUploadHelper.getInstance().isLoadedPhotoFromOnboarding) && !isHiding;
	}

	private Unit onPhotoUploadFinished(Integer totalUploaded) {
		// The onboarding flag is cleared so later uploads are judged by card count only.
		MultiSelectionUploadHelper.getInstance().isLoadedPhotoFromOnboarding = false;
		removeHelperBox();
		Handler handler = new Handler(Looper.getMainLooper());
		// Posted to the main looper; the popularity icon appears once there is an avatar.
		handler.post(this::refreshPopularityInFeed);

		return null;
	}

	private void refreshPopularityInFeed() {
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed())
			initPopularityIcon();
	}

	private Unit onPhotosUpdated(Boolean isMainRejected) {
		Handler handler = new Handler(Looper.getMainLooper());
		// The payload is not used; posting runs initHelperBox on the UI thread.
		handler.post(this::initHelperBox);
		return null;
	}

	private Unit onRejectedPhotos(List photos) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(this::restoreHelperAndPopularity);
		return null;
	}

	private void showVerificationPopup(VerificationPopupModel model) {
		if (mVerificationContainer == null) return;

		// Each popup replaces whatever the container held and makes it visible. APPROVE closes
		// itself after 5 s; DECLINE times out after 10 s unless closed or retried.
		switch (model.getType()) {
			case APPROVE:
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MEETING", "verification_popup_approve_show");
				final View approvePopupLayout = LayoutInflater
						.from(this)
						.inflate(R.layout.view_verification_approve_popup, mVerificationContainer, false);

				TextView approveTitle = approvePopupLayout.findViewById(R.id.verification_approve_title);
				TextView approveSubtitle = approvePopupLayout.findViewById(R.id.verification_approve_subtitle);
				View approveClose = approvePopupLayout.findViewById(R.id.verification_approve_close);

				if (approveTitle != null) approveTitle.setText(model.getTitle());

				if (approveSubtitle != null) approveSubtitle.setText(model.getSubtitle());

				if (approveClose != null) approveClose.setOnClickListener(this::onVerificationCloseClick);

				mVerificationContainer.removeAllViews();
				mVerificationContainer.addView(approvePopupLayout);
				mVerificationContainer.setVisibility(View.VISIBLE);

				// runWithDelay is tied to this lifecycle.
				LifecycleUtilsKt.runWithDelay(getLifecycle(), this::onVerificationAutoClose, 5000);
				break;

			case DECLINE:
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MEETING", "verification_popup_decline_show");
				final View declinePopupLayout = LayoutInflater.from(this).inflate(R.layout.view_verification_decline_popup, mVerificationContainer, false);
				TextView declineTitle = declinePopupLayout.findViewById(R.id.verification_decline_title);
				TextView declineSubtitle = declinePopupLayout.findViewById(R.id.verification_decline_subtitle);
				View declineClose = declinePopupLayout.findViewById(R.id.verification_decline_close);
				Button declineAction = declinePopupLayout.findViewById(R.id.verification_decline_btn);

				if (declineTitle != null) declineTitle.setText(model.getTitle());

				if (declineSubtitle != null) declineSubtitle.setText(model.getSubtitle());

				// The returned job is captured by both buttons so a manual close or retry cancels
				// the pending timeout.
				Job declineFakeTimeout = LifecycleUtilsKt.runWithDelay(getLifecycle(), this::onVerificationDeclineTimeout, 10000);

				if (declineClose != null)
					declineClose.setOnClickListener(v -> onVerificationDeclineCloseClick(declineFakeTimeout, v));

				if (declineAction != null) {
					declineAction.setText(model.getAction());
					declineAction.setOnClickListener(v -> onVerificationDeclineRetryClick(declineFakeTimeout, v));
				}

				mVerificationContainer.removeAllViews();
				mVerificationContainer.addView(declinePopupLayout);
				mVerificationContainer.setVisibility(View.VISIBLE);
				break;
		}
	}

	private Unit onVerificationAutoClose() {
		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);
			// Auto-close, manual close and the decline timeout each clear the container and report
			// the popup as read.
			new OapiRequest("verification.readPopup", 1).send();
		}

		return null;
	}

	private void onVerificationCloseClick(View v) {
		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);
			new OapiRequest("verification.readPopup", 1).send();
		}
	}

	private void onVerificationDeclineCloseClick(Job fakeTimeout, View v) {
		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);
			new OapiRequest("verification.readPopup", 1).send();
		}

		fakeTimeout.cancel(null);
	}

	private void onVerificationDeclineRetryClick(Job fakeTimeout, View v) {
		// Retry cancels the timeout and opens verification without sending the read report.
		fakeTimeout.cancel(null);
		handleRestartVerification();
	}

	private void handleRestartVerification() {
		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);
		}

		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING", "on_verification_popup_decline_retry_click");
		startActivityWithReferrer(new Intent(this, VerificationActivity.class));
	}

	private Unit onVerificationDeclineTimeout() {
		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);
			new OapiRequest("verification.readPopup", 1).send();
		}

		return null;
	}

	private static Boolean isRewardPopupReady(SweetMeetEventObject event) {
		// Only successful POPUP events whose payload carries a user pass, and only while the
		// WWM_REWARD rewarded advert is loaded.
		return event.getStatus() == EVENT_STATUS_CODE.OK
				&& event.getType() == EVENT_TYPE.POPUP
				&& event.getPayload().get("user") != null
				&& RewardedAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD)
				.isLoaded();
	}

	private Unit showMutualRewardFromEvent(SweetMeetEventObject event) {
		createMutualRewardPopup((UserModel) event.getPayload().get("user"));

		// The bus queue is cleared after showing, so the same event does not open a second popup.
		SweetMeetEventBus.Companion.getInstance().clearQueue();

		return null;
	}

	private void createMutualRewardPopup(final UserModel mutual) {
		FeedMutalRewardPopupDialog dialog = FeedMutalRewardPopupDialog.newInstance();
		dialog.setMutualUserModel(mutual);
		dialog.setActionListener(new IFeedMutualRewardActionListener() {
			/**
			 * Does nothing when no loader exists for the WWM_REWARD place, so no intent is logged
			 * and no advert is shown. A completed reward opens the user's profile.
			 */
			private void showRewardedAdvert(UserModel userModel) {
				AdsRewardedMediation rewardedAdvertisement = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
				if (rewardedAdvertisement == null) {
					return;
				}
				MediationPNDProvider.getInstance().getOrCreate(rewardedAdvertisement.getPlaceId())
						.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
						.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardedAdvertisement.getCurrentAdUnit().getRequestedPlacementId()))
						.setAdGroup(rewardedAdvertisement.getCurrentAdUnit().getGroup())
						.setPlacementId(rewardedAdvertisement.getCurrentAdUnit().getPlacementId())
						.sendLogAdIntent();
				rewardedAdvertisement.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
					@Override
					public void onRewardComplete() {
						StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_complete");
						Intent profileIntent = new Intent(GameListActivity.this, ProfileActivity.class);
						profileIntent.putExtra("ProfileActivity.PARAM_USER_ID", userModel.getId());
						profileIntent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
						profileIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
						profileIntent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true);
						profileIntent.putExtra("source", "mutual_reward_popup");
						startActivityForResultWithReferrer(profileIntent, 12897);
					}

					@Override
					public void onRewardDecline() {
					}
				}).showAdvert();
			}

			@Override
			public void onCloseClick() {
			}

			@Override
			public void onRewardClick() {
				// The dialog is dismissed, the reward request with the mutual user's id is sent,
				// and the advert is shown 800 ms later; a completed reward then opens that user's
				// profile.
				if (dialog.isVisible()) {
					dialog.dismiss();
				}
				OapiRequest.Parameters parameters = RequestHelper.paramsOf("place", "wwm-reward");
				parameters.put("uid", mutual.getId());
				new OapiRequest("advert.reward", parameters).send();
				new Handler().postDelayed(() -> showRewardedAdvert(mutual), 800L);
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_started");
			}
		});
		dialog.show(getSupportFragmentManager(), "FeedMutualRewardPopupDialog");
	}

	public void showEventBtn()
	{
		// Unlike onCreate and updateIndicators, the visibility here ignores the swipe-count
		// threshold.
		FeedConfigProvider.NOTIFICATION_BTN_TYPE type = FeedConfigProvider.getInstance().getNotificationBtnType();
		if (type == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS)
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
					"on_events_icon_showed");

		if (mNotificationBtn != null)
		{
			mNotificationBtn.setVisibility(FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS ? View.VISIBLE : View.GONE);
			mNotificationBtn.setOnClickListener(GameListActivity.this::onNotificationClick);
			int eventCount = CountersManager.Companion.getInstance().getEventsCount();
			if (mNotificationCounter != null)
			{
				if (eventCount > 0 && FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS)
				{
					// Counts above 99 are capped: 150 shows as 99+, 7 as 7.
					mNotificationCounter.setText(eventCount > 99 ? "99+" : String.valueOf(eventCount));
					mNotificationCounter.setVisibility(View.VISIBLE);
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
							"on_events_icon_counter_not_empty");
				}
				else
					mNotificationCounter.setVisibility(View.GONE);
			}
		}
	}

	public void gameCardProgressInit(int cardsSize, int swipedCount)
	{
		//if null не ошибка
		if (mGameCardsProgressBar != null)
		{
			// The bar runs from 0 to the card count, e.g. 4 of 20 swiped shows 20%.
			mGameCardsProgressBar.setMax(cardsSize);
			mGameCardsProgressBar.setProgress(swipedCount);
		}
	}

	public void gameCardProgressAnimateProgress(int progress)
	{
		//if null не ошибка
		if (mGameCardsProgressBar != null)
		{
			// Animates from the current progress to the new value over 200 ms.
			ObjectAnimator animation = ObjectAnimator.ofInt(mGameCardsProgressBar, "progress", progress);
			animation.setDuration(200);
			animation.start();
		}
	}


	public void showGameEmpty()
	{
		StatisticsManager.getInstance().send("ACTIVITY_MEETING", "empty_pool");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		boolean isRealGeoEnabled = SettingsConfigProvider.getInstance().isEnableRealGeo();
		// Real geo picks the modern empty-feed fragment; either replaces the card fragment in
		// content_frame.
		Fragment fragmentNew = (isRealGeoEnabled ? ModernGameEmptyFragment.newInstance() : GameEmptyFragment.newInstance());
		ft.replace(R.id.content_frame, fragmentNew, null);
		ft.commitAllowingStateLoss();
	}

	public void showGame()
	{
		// A new fragment each call; it also becomes the location callback.
		mGameFragment = GameListFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, mGameFragment, null);
		ft.commitAllowingStateLoss();

		locationCallback = mGameFragment;
	}

	public void showBoxCoins() {
        // The same flag also makes initIndicator return early, so disabling it removes both the
        // coins box and the counter indicators.
        if (SharedPrefs.getInstance().getBoolean("disableCoinsIndicatorInFeed", false))
            return;

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment fragmentNew = BoxCoinsInToolbarFragment.newInstance(true, false, true);
		ft.replace(R.id.coins_box_in_toolbar_holder, fragmentNew, null);
		ft.commitAllowingStateLoss();
	}

	public void initIndicator()
	{
		if (SharedPrefs.getInstance().getBoolean("disableCoinsIndicatorInFeed", false))
			return;

		CountersManager countersManager = CountersManager.Companion.getInstance();
		// updateIndicators animates mIndicatorInMenu without a null check, so both subscriptions
		// are made only when it exists.
		if (mIndicatorInMenu != null) {
				unsubscribeOnDestroy(
						InvisibleModeManager.getInstance().modeDataObs(),
						mode -> {
							GameListActivity.refreshCountersOnModeChange(countersManager, mode);
							return null;
						},
						GameListActivity::ignoreCountersError);

				subscribeOnCountersChange(uiState -> {
					updateIndicators(uiState);
					return null;
		    });
		}
	}

	private static Unit refreshCountersOnModeChange(CountersManager countersManager, InvisibleModeManager.InvisibleModeType mode) {
		// Any invisible-mode change triggers a counters refresh, which in turn reaches
		// updateIndicators through the counters subscription.
		countersManager.refresh();
		return null;
	}

	private Unit updateIndicators(CountersData countersData)
	{
		// The events counter obeys the same swipe threshold as the events button in onCreate.
		boolean isHiddenByMigration = FeedConfigProvider.getInstance().getCountToShowNotificationBtn() > 0
				&& SharedPrefs.getInstance().getInt("total_swiped_cards", 0) < FeedConfigProvider.getInstance().getCountToShowNotificationBtn();

		if (countersData.events > 0 && FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS && !isHiddenByMigration)
		{
			if (mNotificationCounter != null)
			{
				mNotificationCounter.setText(countersData.events > 99 ? "99+" : String.valueOf(countersData.events));
				mNotificationCounter.setVisibility(View.VISIBLE);
			}

			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
					"on_events_icon_counter_not_empty");
		}
		else
		{
			if (mNotificationCounter != null)
			{
				mNotificationCounter.setVisibility(View.GONE);
			}
		}

		if (countersData.messages > 0 && FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.CONTACTS)
		{
			if (mTvMessageCounter != null)
			{
				mTvMessageCounter.setText(countersData.messages > 99 ? "99+" : String.valueOf(countersData.messages));
				mTvMessageCounter.setVisibility(View.VISIBLE);
			}

			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
					"on_messages_icon_counter_not_empty");
		}
		else
		{
			if (mTvMessageCounter != null)
			{
				mTvMessageCounter.setVisibility(View.GONE);
			}
		}

		// The menu dot shrinks and fades out over 500 ms when all counters are empty or invisible
		// mode is Paused, and grows back otherwise.
		if (countersData.isEmpty() || InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused)
		{
			mIndicatorInMenu
					.animate()
					.setDuration(500)
					.scaleX(0f)
					.scaleY(0f)
					.alpha(0f)
					.start();
		}
		else
		{
			mIndicatorInMenu
					.animate()
					.setDuration(500)
					.alpha(1f)
					.scaleX(1f)
					.scaleY(1f)
					.start();
		}

		// In Paused mode both counters are hidden even if the branches above showed them.
		if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {

			if (mNotificationCounter != null)
				mNotificationCounter.setVisibility(View.GONE);
			if (mTvMessageCounter != null)
				mTvMessageCounter.setVisibility(View.GONE);
		}

		return null;
	}

	/**
	 * These handlers swallow stream errors and return null in place of Kotlin Unit, so one failure
	 * leaves the screen as it was.
	 */
	private static Unit ignoreCountersError(Throwable throwable) {
	    return null;
    }

	private static Unit ignoreMultiSelectionError(Throwable throwable) {
	    return null;
    }

    private static Unit ignoreVerificationError(Throwable throwable) {
	    return null;
    }
	private static Unit ignoreRewardError(Throwable throwable) {
	    return null;
    }

    private static Unit ignorePhotoRejectedError(Throwable throwable) {
	    return null;
    }

    private static Unit ignorePhotoError(Throwable throwable) {
	    return null;
    }

	public void showPopularityBoostDialog(boolean fromAutoShow) {
		PopularityBoostDialog dialog = new PopularityBoostDialog();
		dialog.setDialogCallback(new PopularityBoostDialog.onPopularityBoostDialogCallback()
		{
			@Override
			public void onBoostActivated()
			{
				// Activation stores the boost, stops the idle timer and re-runs
				// initPopularityIcon, which now draws the gold background and starts the looping
				// animation.
				InAppsConfigProvider.getInstance().setPopularityBoostActivate();
				if (mPopularityAnimTimer != null)
				{
					mPopularityAnimTimer.cancel();
				}
				isPopularityAnimationLaunch = false;
				initPopularityIcon();
				showNotification(3000);
			}

			@Override
			public void onDismiss()
			{
				//noop

			}
		});
		// The placement tells the dialog whether it opened automatically after swipes or from the
		// icon.
		dialog.setPlacement(fromAutoShow ? "feed_swipe_autoshow" : "feed_icon");
		dialog.show(getSupportFragmentManager(), PopularityBoostDialog.class.getName());
	}

	public void resetPopularityAnimations()
	{
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed())
		{
			// Only restarts when a timer already exists; the idle animation then starts again
			// after a full 10 s.
			if (mPopularityAnimTimer != null)
			{
				mPopularityAnimTimer.cancel();
				isPopularityAnimationLaunch = false;
				startPopularityAnimations();
			}
		}
	}

	private void startPopularityTimerAnimations(long time) {
		// With time 20000 the container rotates 0 to 2 degrees over 20 s and back, 40 s in all.
		// The icon rotates to 45 degrees in 1111 ms (20000 / 18) and back, again after 2222 ms
		// (20000 / 9). It scales to 1.2 in 1250 ms (20000 / 16), and from 0 in 1000 ms (20000 /
		// 20) after 2222 ms.
		ValueAnimator animContainer = ValueAnimator.ofFloat(0f, 2f);
		animContainer.setStartDelay(10);
		animContainer.setDuration(time);
		animContainer.setInterpolator(new FastOutSlowInInterpolator());
		animContainer.addUpdateListener(GameListActivity.this::rotateContainer);
		animContainer.setRepeatMode(ValueAnimator.REVERSE);
		animContainer.setRepeatCount(1);

		ValueAnimator rotateIconAnim = ValueAnimator.ofFloat(0, 45f);
		rotateIconAnim.setInterpolator(new LinearInterpolator());
		rotateIconAnim.setDuration((time/18));
		rotateIconAnim.addUpdateListener(GameListActivity.this::rotateIcon);
		rotateIconAnim.setStartDelay(10);
		rotateIconAnim.setRepeatMode(ValueAnimator.REVERSE);
		rotateIconAnim.setRepeatCount(1);

		//Отделный повтор
		ValueAnimator rotateIconAnim2 = ValueAnimator.ofFloat(0f, 45f);
		rotateIconAnim2.setInterpolator(new LinearInterpolator());
		rotateIconAnim2.setDuration((time/18));
		rotateIconAnim2.addUpdateListener(GameListActivity.this::rotateIcon);
		rotateIconAnim2.setStartDelay(time/9);
		rotateIconAnim2.setRepeatMode(ValueAnimator.REVERSE);
		rotateIconAnim2.setRepeatCount(1);

		ValueAnimator scaleIconAnim = ValueAnimator.ofFloat(1f, 1.2f);
		scaleIconAnim.setInterpolator(new FastOutSlowInInterpolator());
		scaleIconAnim.setDuration((time/16));
		scaleIconAnim.addUpdateListener(GameListActivity.this::scaleIcon);
		scaleIconAnim.setStartDelay(10);
		scaleIconAnim.setRepeatMode(ValueAnimator.REVERSE);
		scaleIconAnim.setRepeatCount(1);

		ValueAnimator scaleIconAnim2 = ValueAnimator.ofFloat(0f, 1.2f);
		scaleIconAnim2.setInterpolator(new FastOutSlowInInterpolator());
		scaleIconAnim2.setDuration((time/20));
		scaleIconAnim2.addUpdateListener(GameListActivity.this::scaleIcon);
		scaleIconAnim2.setStartDelay((time/9));
		scaleIconAnim2.setRepeatMode(ValueAnimator.REVERSE);
		scaleIconAnim2.setRepeatCount(1);

		animContainer.start();
		rotateIconAnim.start();
		rotateIconAnim2.start();
		scaleIconAnim.start();
		scaleIconAnim2.start();
	}

	private void rotateContainer(ValueAnimator animation) {
		float animatedValue = (float) animation.getAnimatedValue();
		// Listeners write into the views directly; callers check for null before starting the
		// animators.
		mPopularityContainer.setRotation(animatedValue);
	}

	private void rotateIcon(ValueAnimator animation) {
		float animatedValue = (float) animation.getAnimatedValue();
		mPopularityIcon.setRotation(animatedValue);
	}

	private void scaleIcon(ValueAnimator animation) {
		float animatedValue = (float) animation.getAnimatedValue();
		mPopularityIcon.setScaleX(animatedValue);
		mPopularityIcon.setScaleY(animatedValue);
	}

	private void startPopularityAnimations() {

		//Если popularity не активен
		//Показ анимации
		if (mPopularityAnimTimer != null)
			mPopularityAnimTimer.cancel();
		// A cancelled java.util.Timer cannot take new tasks, so a new one is created each time.
		mPopularityAnimTimer = new Timer();
		if (!InAppsConfigProvider.getInstance().isPopularityBoostActivated()){

			TimerTask task = new TimerTask()
			{
				@Override
				public void run()
				{
					// TimerTask runs on the timer's own thread, so the animation start is posted
					// to the main looper. The first run is at 10 s and then every 10 s, while each
					// container cycle lasts 40 s.
					new Handler(Looper.getMainLooper()).post(() -> {
						if (mPopularityIcon == null || mPopularityContainer == null)
							return;

						long time = 20000;//Продолжительность анимации
						startPopularityTimerAnimations(time);
					});
				}
			};
			mPopularityAnimTimer.schedule(task, 10000, 10000);

		}else{

			// The active animation loops forever, so the flag keeps a second resume or click from
			// starting another set on top of it.
			if(mPopularityIcon != null && mPopularityContainer != null && !isPopularityAnimationLaunch) {

				// Если popularity активен
				// Показ анимации
				isPopularityAnimationLaunch = true;
				cancelPopularityAnimators();

				ValueAnimator rotateIconAnim = ValueAnimator.ofFloat(0f, 45f);
				ValueAnimator rotateIconAnim2 = ValueAnimator.ofFloat(0f, -45f);

				ValueAnimator scaleIconAnim = ValueAnimator.ofFloat(1.2f, 0.8f);
				scaleIconAnim.setInterpolator(new FastOutLinearInInterpolator());

				rotateIconAnim.setInterpolator(new LinearInterpolator());
				rotateIconAnim2.setInterpolator(new LinearInterpolator());

				rotateIconAnim.setDuration(1000);
				rotateIconAnim2.setDuration(1000);

				scaleIconAnim.setDuration(1000);

				rotateIconAnim.addUpdateListener(GameListActivity.this::rotateContainer);
				rotateIconAnim2.addUpdateListener(GameListActivity.this::rotateIcon);
				scaleIconAnim.addUpdateListener(GameListActivity.this::scaleIcon);



				rotateIconAnim.setRepeatMode(ValueAnimator.REVERSE);
				rotateIconAnim.setRepeatCount(ValueAnimator.INFINITE);

				rotateIconAnim2.setRepeatMode(ValueAnimator.REVERSE);
				rotateIconAnim2.setRepeatCount(ValueAnimator.INFINITE);

				scaleIconAnim.setRepeatMode(ValueAnimator.REVERSE);
				scaleIconAnim.setRepeatCount(ValueAnimator.INFINITE);

				rotateIconAnim.start();
				rotateIconAnim2.start();
				scaleIconAnim.start();

				mPopularityAnimators.add(rotateIconAnim);
				mPopularityAnimators.add(rotateIconAnim2);
				mPopularityAnimators.add(scaleIconAnim);
			}
		}
	}

	private void cancelPopularityAnimators() {
		// Stops each looping animator and empties the list so the next start begins clean.
		for (ValueAnimator animator : mPopularityAnimators)
			animator.cancel();
		mPopularityAnimators.clear();
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// Titles go into the custom toolbar text view.
		mTitleTextView.setText(title);
	}

	@Override
	public void setTitle(int titleId)
	{
		mTitleTextView.setText(titleId);
	}

	@Override
	public void notify(SweetMeetEventObject event)
	{
		if (event.getStatus() != EVENT_STATUS_CODE.ERROR)
		{
			if (event.getType() == EVENT_TYPE.COMMON)
			{

			}
		}
	}

	public boolean isOfferCompleted()
	{
		// False when there is no intent or the extra is missing.
		return getIntent() != null && getIntent().getBooleanExtra(EXTRA_OFFER_COMPLETED, false);
	}

	public void removeExtraOfferCompleted()
	{
		if (getIntent() != null)
			getIntent().removeExtra(EXTRA_OFFER_COMPLETED);
	}

	private Boolean hasNoCardsAndHiding(List cards) {
		// Acted on only when the rejected list is empty and the box is currently hidden.
		return cards.isEmpty() && isHiding;
	}

	private Boolean hasMainRejectedAndNotHiding(Boolean isMainRejected) {
		return isMainRejected && !isHiding;
	}

	private void restoreHelperAndPopularity() {
		// Shows the upload box again, stops the idle timer and hides the popularity section.
		this.initHelperBox();
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed()){
			if (mPopularityAnimTimer != null){
				mPopularityAnimTimer.cancel();
			}
			isPopularityAnimationLaunch = false;
			if (mPopularityMain != null) mPopularityMain.setVisibility(View.GONE);
		}
	}
}
