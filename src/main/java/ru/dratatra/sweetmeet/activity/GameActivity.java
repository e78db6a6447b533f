/*
 * Runs the main feed screen. It places the card or list feed fragment and wires the toolbar
 * buttons, the helper boxes, the verification banners, the popularity-boost icon, the
 * rewarded-advert offers and a queue of in-app notification banners. Each incoming notification
 * goes through one listener. The listener queues it, checks the visible flag, the global gap and
 * the per-type ban, shows one view and posts a hide runnable; that runnable steps the gap and
 * schedules the next queue check. onStart builds the listener and runnables and onStop drops them.
 * Flags such as isHiding, isUploadMotivatorShown and isSubscribed are shared between lifecycle
 * callbacks and stream handlers.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.popup.ResultsPopupActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityReadMore;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityUnlock;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.fragment.GameEmptyFragment;
import ru.dratatra.sweetmeet.fragment.GameFragment;
import ru.dratatra.sweetmeet.fragment.GameHelperBoxConfrimAccountFragment;
import ru.dratatra.sweetmeet.fragment.GameHelperBoxConfrimEmailFragment;
import ru.dratatra.sweetmeet.fragment.GameHelperBoxInvisibleModeFragment;
import ru.dratatra.sweetmeet.fragment.GameHelperBoxUploadAvatarFragment;
import ru.dratatra.sweetmeet.fragment.GameListFragment;
import ru.dratatra.sweetmeet.fragment.ModernGameEmptyFragment;
import ru.dratatra.sweetmeet.fragment.UpdateDialogFragment;
import ru.dratatra.sweetmeet.fragment.dialog.FeedMutalRewardPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.FeedRewardPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.FeedRewardRecievedPopupDialog;
import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener;
import ru.dratatra.sweetmeet.fragment.dialog.IFeedMutualRewardActionListener;
import ru.dratatra.sweetmeet.fragment.dialog.LikesForVipDialog;
import ru.dratatra.sweetmeet.fragment.dialog.MyProfileAttentionDialog;
import ru.dratatra.sweetmeet.fragment.dialog.OnMyProfileAttentionDialogListener;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.fragment.dialog.RecordGreetingAfterPhotoUploadDialog;
import ru.dratatra.sweetmeet.fragment.dialog.RequestPhotoInFeedDialog;
import ru.dratatra.sweetmeet.fragment.dialog.VipStateHoldPopupDialog;
import ru.dratatra.sweetmeet.fragment.email.ConfirmEmailPopup;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.NavigationManager;
import ru.dratatra.sweetmeet.manager.NewMessageFeedManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.SimpleUser;
import ru.dratatra.sweetmeet.manager.VerificationPopupManager;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.base.FullscreenSepAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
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
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper;
import ru.dratatra.sweetmeet.utils.OnLocationCallback;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfig;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfigProvider;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationNew;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsConstants;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.verifiaction.FakeVerificationHelper;
import ru.dratatra.sweetmeet.widget.DialogFocusPopup;
import ru.dratatra.sweetmeet.widget.InvisibleModeOptionLayout;
import ru.dratatra.sweetmeet.widget.notifications.FilterNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.MutualNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.NewMessageNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.SympathyGiftNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.WannaMeetNotificationView;

import sg.bigo.ads.a.RequestHelper;

public class GameActivity extends BaseActivity implements GameHelperBoxUploadAvatarFragment.Listener, ISMEventsObserver
{
	/**
	 * Hide delay for a shown banner when no server config exists: 10 * 1000 = 10 000 ms. The
	 * listener passes it to postDelayed for the hide runnable.
	 */
	private static final int SHOW_NOTIFICATION_IN_MS = 10 * 1000;
	/**
	 * These are the rungs of the gap ladder in incrementDelayBetweenLocalNotifications: 15 s, 30
	 * s, 60 s and 180 s. The 15 s value is also the pref default and the value that
	 * resetDelayBetweenNotifications writes.
	 */
	private static final int DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS = 15 * 1000;
	private static final int DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS = 30 * 1000;
	private static final int DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS = 60 * 1000;
	private static final int DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS = 180 * 1000;
	private static final long PERMANENT_BAN_TIME_IN_MS = 24 * 60 * 60 * 1000;
	/**
	 * Read by isOfferCompleted and removed by removeExtraOfferCompleted. A missing extra counts as
	 * false.
	 */
	public static final String EXTRA_OFFER_COMPLETED = "GameActivity.EXTRA_OFFER_COMPLETED";
	public static final String EXTRA_KEY_FROM_EMAIL = "extra_from_email";
	public static final String EXTRA_KEY_EMAIL_CONFIRMED = "extra_email_confirmed";
	public static final String PREFS_KEY_GENDER_TYPE = "GameActivity.PREFS_KEY_GENDER_TYPE";
	public static final String PREFS_KEY_SEARCH_FROM = "GameActivity.PREFS_KEY_SEARCH_FROM";
	public static final String PREFS_KEY_SEARCH_TO = "GameActivity.PREFS_KEY_SEARCH_TO";

	/**
	 * Bundle key under which onSaveInstanceState stores the notification queue and onCreate reads
	 * it back on recreation.
	 */
	private static final String PARAM_LOCAL_NOTIFICATION_LIST = "GameActivity.PARAM_LOCAL_NOTIFICATION_LIST";

	@BindView(R.id.messageBtn)
	@Nullable ImageView mMessageBtn;
	@BindView(R.id.messageCounter)
	@Nullable TextView mTvMessageCounter;
	@BindView(R.id.eventsBtn) @Nullable ImageView mNotificationBtn;
	@BindView(R.id.eventsCounter) @Nullable TextView mNotificationCounter;
	@BindView(R.id.filterBtn) ImageView mFiltersBtn;
	@BindView(R.id.game_helper_container) FrameLayout mHelperContainer;
	@BindView(R.id.game_swipe_progress) @Nullable ProgressBar gameSwipeProgress;
	@BindView(R.id.popularity_icon_container) @Nullable FrameLayout mPopularityContainer;
	@BindView(R.id.popularity_icon_container_shadow) @Nullable FrameLayout mPopularityContainerShadow;
	@BindView(R.id.popularity_icon) @Nullable ImageView mPopularityIcon;
	@BindView(R.id.popularity_icon_main) @Nullable FrameLayout mPopularityMain;
	/**
	 * Holds the single notification banner, which is found later by its "LocalNotificationView"
	 * tag. The hide and check runnables are posted through this view, so removeCallbacks on it
	 * cancels them.
	 */
	@BindView(R.id.game_notification_container) FrameLayout mNotificationContainer;
	@BindView(R.id.advert_swipe_progress_textview) @Nullable TextView mAdvertSwipeTextView;
	@BindView(R.id.advert_swipe_progress_bar) @Nullable ProgressBar mAdvertSwipeProgress;
	@BindView(R.id.advert_swipe_start_soon_container) @Nullable LinearLayout mAdvertSwipeStartSoonContainer;
	/**
	 * Stays hidden until initAdvertSwipeProgressBar runs with the countdown pref on.
	 * showAdvertCountdownLayout then makes it visible without a null check, relying on the check
	 * that caller makes.
	 */
	@BindView(R.id.advert_countdown_layout) @Nullable FrameLayout mAdvertSwipeCountdownLayout;
	@BindView(R.id.game_toolbar_title_text_view) TextView mTitleTextView;
	@BindView(R.id.game_coins_reward_icon) @Nullable ImageView mRewardedAdvertIcon;
	@BindView(R.id.game_progress_coins_container) @Nullable LinearLayout mProgressNCoinsContainer;
	@BindView(R.id.game_progress_swipe_container) @Nullable LinearLayout mProgressNSwipesContainer;
	@BindView(R.id.game_progress_swipe_container_done) @Nullable ConstraintLayout mProgressNSwipesContainerDone;
	@BindView(R.id.tvSwipesCount) @Nullable TextView tvSwipesCount;
	@BindView(R.id.tvSwipesMax) @Nullable TextView tvSwipesMax;
	/**
	 * Menu dot that onCountersChanged fades and scales in or out. When the view is absent,
	 * initIndicator makes no subscription and the badge block in onCountersChanged is skipped.
	 */
	@BindView(R.id.indicator_counters_in_menu) @Nullable View mIndicatorInMenu;
	@BindView(R.id.undo_tutorial) @Nullable View mUndoTutorial;
	/**
	 * Holds at most one verification banner at a time, since showVerificationPopup clears it
	 * before adding a view.
	 */
	@BindView(R.id.verification_container) @Nullable FrameLayout mVerificationContainer;

	/**
	 * Looked up by id only when the modern feed pref is on. On the classic feed it stays null and
	 * the gameCardProgress methods do nothing.
	 */
	private ProgressBar mGameCardsProgressBar;

	/**
	 * Assigned only by showGame, which runs only on a fresh create. After recreation the fragment
	 * restored by the fragment manager is not stored here.
	 */
	private Fragment mGameFragment;
	/**
	 * Set to true first and then overwritten with the "enableModernFeed" pref in onCreate.
	 * onFilterClick reads it to decide whether to send its extra click stat.
	 */
	private boolean isModernFeedEnable;
	/**
	 * Latest call started by loadUser. Each new call overwrites it, so onStop can cancel only the
	 * most recent request.
	 */
	private Call mGetUserRequest;

	/**
	 * Pending notifications, newest at index 0, with at most one entry per type as
	 * addNotificationToQueue enforces. The check runnable offers the head again, and an entry
	 * leaves the queue only when its type is shown. The queue survives recreation through the
	 * saved state.
	 */
	private ArrayList<LocalNotification> mLocalNotificationList;
	/**
	 * Built in initLocalNotification and set to null in onStop. The check runnable replays the
	 * queue only while this field is non-null.
	 */
	private LocalNotificationManager.OnLocalNotificationListener mLocalNotificationListener;
	/**
	 * Read and written on the UI thread.
	 */
	boolean mIsLocalNotificationVisible;

	/**
	 * Time of the last single back press. A second press less than 1500 ms later finishes the
	 * activity.
	 */
	private long mBackPressedTime = 0;
	/**
	 * Gates the upload-avatar box in initHelperBox. onCreate sets it to whether the avatar is
	 * missing. Closing the box clears it, so this activity instance does not offer that box again.
	 */
	private boolean mHelperBoxForUploadPhotoVisible = true;
	/**
	 * Set after hideMotivator removes a helper box. While it is true, onStart skips initHelperBox,
	 * and the rejected-photo filters and the onboarding part of shouldShowHelperBox reject their
	 * events. removeHelperBox and initHelperBox clear it.
	 */
	private boolean isHiding = false;
	/**
	 * True while one of the motivator boxes sits in game_helper_container. showMotivator re-runs
	 * initHelperBox only when it is false.
	 */
	private boolean isUploadMotivatorShown = false;
	/**
	 * Stops the activated branch of startPopularityAnimations from starting a second animator set.
	 * Every place that cancels the timer also clears this flag.
	 */
	private boolean isPopularityAnimationLaunch = false;
	/**
	 * Set once the subscriptions of onStart and onResume are made. They collect while the screen is
	 * started, so a later start or resume makes none again.
	 */
	private boolean isSubscribed = false;

	/**
	 * Hides the visible banner, steps the gap ladder and, 2 s later, empties the container and
	 * schedules the next check. It is built in initLocalNotification and stays null until then.
	 */
	Runnable mDefaultHideNotificationRunnable;
	/**
	 * Replays the head of the queue through the listener. It is posted on start, after swipes and
	 * after each hide.
	 */
	private Runnable mCheckShowNotificationRunnable;

	/**
	 * startPopularityAnimations makes a new Timer on each call. onPause, onResume,
	 * resetPopularityAnimations, boost activation and refreshHelperBoxAndHidePopularity cancel it.
	 */
	private Timer mPopularityAnimTimer;
	/**
	 * The three running animators of the activated icon, kept so that cancelPopularityAnimators
	 * can stop and forget them.
	 */
	private final List<ValueAnimator> mPopularityAnimators = new ArrayList<>();

	/**
	 * Called on every onStart. The isShown check keeps a second update dialog from stacking over
	 * one already on screen.
	 */
	private void checkForUpdates() {
		if (!UpdateDialogFragment.isShown() && SystemConfigProvider.INSTANCE.isApplicationNeedUpdate()) {
			new UpdateDialogFragment().show(getSupportFragmentManager(), "updateDialog");
		}
	}

	/**
	 * True only when both feed-reward loaders report loaded. onResume starts loading them when
	 * reward via card swipe is enabled and the user is not VIP.
	 */
	private boolean checkIfReadyRewardMediation() {
		AdsMediationBase rewardAdvert = RewardedAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_REWARDER);
		AdsMediationBase fullscreenAdvert = FullscreenSepAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_FULLSCREEN);

		return rewardAdvert.isLoaded() && fullscreenAdvert.isLoaded();
	}

	/**
	 * The popup view exists only in some layouts; if it is missing, nothing happens. This runs on
	 * every resume and again after the new-message stream sets a user.
	 */
	private void checkNewDialogFocusPopup()
	{
		DialogFocusPopup focusPopup = findViewById(R.id.dialog_focus_popup);
		if (focusPopup == null) return;

		focusPopup.initWithActivity(this);
		focusPopup.initWithUser();
		focusPopup.setVisible();
	}

	/**
	 * Skipped once the "subscription_popup_shown" pref is true. Otherwise it asks for the VIP
	 * state and lets handleSubscriptionState decide once the state arrives. A failed request shows
	 * nothing.
	 */
	private void checkSubscriptionState(){
		if (!SharedPrefs.getInstance().getBoolean("subscription_popup_shown", false)) {
			VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
				@Override
				public void onReceive() {
					handleSubscriptionState();
				}

				@Override
				public void onFailure() {}
			});
		}
	}

	/**
	 * Offers the matched user's profile in exchange for watching a rewarded ad. Declining the ad
	 * and closing the popup both do nothing, so the profile opens only through onRewardComplete.
	 */
	private void createMutualRewardPopup(UserModel userModel) {

		FeedMutalRewardPopupDialog popupDialog = FeedMutalRewardPopupDialog.newInstance();
		popupDialog.setMutualUserModel(userModel);
		popupDialog.setActionListener(new IFeedMutualRewardActionListener() {

			// Logs an ad-intent event built from the loader's place id and current ad unit, then
			// shows the ad. The reward listener is set before showAdvert so that completion can
			// reach it. A missing loader shows nothing.
			void showRewardedAdvert(UserModel model) {
				AdsRewardedMediation advertsRewarded = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
				if (advertsRewarded == null) return;
				MediationPNDProvider.getInstance().getOrCreate(advertsRewarded.getPlaceId())
						.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
						.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertsRewarded.getRealPlaceId()))
						.setAdGroup(advertsRewarded.getCurrentAdUnit().getGroup())
						.setPlacementId(advertsRewarded.getCurrentAdUnit().getPlacementId())
						.sendLogAdIntent();
				advertsRewarded.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
					@Override
					public void onRewardComplete() {
						StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_complete");

						// Opens the profile for result, with every action allowed and an ad on
						// exit. The source extra marks the reward popup as the origin.
						Intent intent = new Intent(GameActivity.this, ProfileActivity.class);
						intent.putExtra("ProfileActivity.PARAM_USER_ID", model.getId());
						intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
						intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
						intent.putExtra("ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT", true);
						intent.putExtra("source", "mutual_reward_popup");
						startActivityForResultWithReferrer(intent, 12897);
					}

					@Override
					public void onRewardDecline() {

					}
				}).showAdvert();
			}

			@Override
			public void onRewardClick() {
				// The popup closes before the reward request is sent and the delayed ad is shown.
				if (popupDialog.isVisible()) {
					popupDialog.dismiss();
				}

				// Tells the server the reward place and the user id. No response callback is
				// attached.
				OapiRequest.Parameters params = RequestHelper.paramsOf("place", "wwm-reward");
				params.put("uid", userModel.getId());

				OapiRequest request = new OapiRequest("advert.reward", params);
				request.send();

				// The ad is shown 800 ms later through a Handler on the calling thread's looper,
				// which for a click is the UI thread.
				new Handler().postDelayed(() -> showRewardedAdvert(userModel), 800);
				StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_mutual_reward_started");
			}

			@Override
			public void onCloseClick() {
			}
		});

		popupDialog.show(getSupportFragmentManager(), "FeedMutualRewardPopupDialog");
	}

	/**
	 * Posts the popup to the calling thread's looper instead of showing it inline, so it runs
	 * after the ad close callback returns. The count is only what the popup displays; the stored
	 * coin total comes from the server in showRewardReceivedPopup.
	 */
	final void createRewardRecievedPopup(int coinsCount, String tag) {

		new Handler().post(() -> {

			showRewardReceivedPopup(coinsCount, tag);
		});
	}

	/**
	 * A FILTER banner. A click only hides it. A swipe neither mutes the type nor waits the gap; it
	 * waits just 2 s before the next check.
	 */
	private FilterNotificationView getConfigureFilterNotificationView(final FilterLocalNotification notification) {
		final FilterNotificationView localNotificationView = new FilterNotificationView(this);
		// The tag lets the hide runnable find the current banner with findViewWithTag.
		localNotificationView.setTag("LocalNotificationView");
		localNotificationView.setNotification(notification);
		localNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				// Removing the pending hide runnable also removes the only path that schedules a
				// check after a shown banner. The queue is replayed again only by a swipe, a new
				// incoming notification or the next initLocalNotification.
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				// The click listener is cleared first, so this body cannot be reached again
				// through this view.
				localNotificationView.setOnRedirectClickListener(null);
				localNotificationView.hide();
				mIsLocalNotificationVisible = false;
			}
		});
		localNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
			@Override
			public void onSwipe(LocalNotificationView localNotificationView) {
				localNotificationView.setOnSwipeListener(null);
				// FILTER swipes wait a fixed 2 s before the next check, with no gap and no mute.
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, 2000L);

				// The stats-provider event depends on the "localNotificationStat" pref. The
				// counter below is incremented on every swipe.
				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_swipe",
							sendData
					);
				}

				Map<String, String> stat = new HashMap<>();
				stat.put("name", "counter");
				stat.put("place", "local_notification_swipe");

				if (notification.secondUserId != null) {
					stat.put("user_id_second", notification.secondUserId);
				}

				stat.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(stat);
			}
		});
		localNotificationView.init();

		// This runs after the listener has already set the flag to true, and keeps it true while
		// the FILTER notification is on screen.
		mIsLocalNotificationVisible = true;

		return localNotificationView;
	}

	/**
	 * A MUTUAL banner. A click resets the gap and opens either a chat or the mutual screen. A
	 * swipe mutes the type for a day.
	 */
	private MutualNotificationView getConfigureMutualNotificationView(final MutualLocalNotification notification) {
		final MutualNotificationView localNotificationView = new MutualNotificationView(this);
		localNotificationView.setTag("LocalNotificationView");
		localNotificationView.setNotification(notification);
		localNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				localNotificationView.setOnRedirectClickListener(null);
				// A click sets the gap back to 15 s, so the next banner can come sooner than after
				// a banner that was left to time out.
				resetDelayBetweenNotifications();

				// Held weakly so the pending user load does not keep a finished activity alive.
				// onSuccess gives up when the reference has been cleared.
				WeakReference<GameActivity> reference = new WeakReference<>(GameActivity.this);

				// Priority-promo users go straight to a chat. Other users are first loaded with
				// meeting.getUser and then shown on the mutual screen.
				if (notification.getUser().isPriorityPromo()) {
					Intent chatIntent = new Intent(localNotificationView.getContext(), ChatActivity.class);
					chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
					chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "priority_promo_feed_banner");
					// With the chat-start ad on, the helper gets the intent plus a pair of show
					// and hide progress lambdas. Returning null is how a Java lambda meets the
					// Kotlin Unit return type.
					if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
						ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, GameActivity.this, () -> {
							showProgress(getResources().getString(R.string.ad_preloader_text));
							return null;
						}, () -> {
							hideProgress();
							return null;
						});
					} else {
						startActivityWithReferrer(chatIntent);
					}
				} else {
					// A failed load is ignored, so the click then opens nothing.
					loadUser(notification.getUser().getId(), new OapiRequest.OapiCallbackObject() {
						@Override
						public void onSuccess(@NonNull JsonObject object) {
							GameActivity activity = reference.get();
							if (activity == null) {
								return;
							}

							UserModel userModel = new UserModel(object.getAsJsonObject());

							if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {
								HashMap<String, Object> payload = new HashMap<>();
								payload.put("type", notification.getType().name());

								StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
										"LOCAL_NOTIFICATIONS", "on_click", payload);
							}

							Intent mutualIntent = MutualModernActivity.getMutualIntent(activity, userModel);
							mutualIntent.putExtra("MutualActivity.PARAM_USER", userModel);
							mutualIntent.putExtra("source", "feed_local_notification");
							activity.startActivityWithReferrer(mutualIntent);
						}

						@Override
						public void onError(@Nullable OapiRequest.OapiError error) {}
					});
				}

				// The banner hides right away, even while a user load may still be pending.
				localNotificationView.hide();
				mIsLocalNotificationVisible = false;

				// STATISTIC
				HashMap<String, String> statParams = new HashMap<>();
				statParams.put("name", "counter");
				statParams.put("place", "local_notification_click");
				if (notification.secondUserId != null) {
					statParams.put("user_id_second", notification.secondUserId);
				}
				statParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(statParams);
			}
		});
		localNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
			@Override
			public void onSwipe(LocalNotificationView localNotificationView) {

				localNotificationView.setOnSwipeListener(null);
				// A swipe mutes this type for 24 * 60 * 60 * 1000 = 86 400 000 ms and waits one
				// full gap plus 2 s before the next check. With a 30 s gap that is 32 s.
				LocalNotificationManager.getInstance().disableLocalNotification(localNotificationView.getNotificationType(), 24 * 60 * 60 * 1000L);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_swipe",
							sendData
					);
				}

				Map<String, String> stat = new HashMap<>();
				stat.put("name", "counter");
				stat.put("place", "local_notification_swipe");

				if (notification.secondUserId != null) {
					stat.put("user_id_second", notification.secondUserId);
				}

				stat.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(stat);
			}
		});
		localNotificationView.init();

		return localNotificationView;
	}

	/**
	 * A NEW_MESSAGE banner. A click resets the gap and opens the chat with that user, through the
	 * chat-start ad when it is enabled. A swipe mutes the type for a day.
	 */
	private NewMessageNotificationView getConfigureNewMessageNotificationView(final NewMessageLocalNotification notification) {
		final NewMessageNotificationView localNotificationView = new NewMessageNotificationView(this);
		localNotificationView.setTag("LocalNotificationView");
		localNotificationView.setNotification(notification);
		localNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				localNotificationView.setOnRedirectClickListener(null);
				resetDelayBetweenNotifications();

				// The click event goes to the stats provider before navigation starts, and only
				// when the "localNotificationStat" pref is on.
				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {
					HashMap<String, Object> payload = new HashMap<>();
					payload.put("type", notification.getType().name());

					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS", "on_click", payload);
				}

				// The same intent, carrying the user id and source extras, is either handed to the
				// ad helper or started directly.
				Intent chatIntent = new Intent(localNotificationView.getContext(), ChatActivity.class);
				chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
				chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_local_notification");

				if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
					ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, GameActivity.this, () -> {
						showProgress(getResources().getString(R.string.ad_preloader_text));
						return null;
					}, () -> {
						hideProgress();
						return null;
					});
				} else {
					startActivityWithReferrer(chatIntent);
				}

				// The banner hides and the flag clears after the navigation call. The check
				// runnable is not re-posted here.
				localNotificationView.hide();
				mIsLocalNotificationVisible = false;

				// STATISTIC
				HashMap<String, String> statParams = new HashMap<>();
				statParams.put("name", "counter");
				statParams.put("place", "local_notification_click");
				if (notification.secondUserId != null) {
					statParams.put("user_id_second", notification.secondUserId);
				}
				statParams.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(statParams);
			}
		});
		localNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
			@Override
			public void onSwipe(LocalNotificationView localNotificationView) {

				localNotificationView.setOnSwipeListener(null);
				// Same day-long mute and gap-plus-2 s wait as the MUTUAL swipe.
				LocalNotificationManager.getInstance().disableLocalNotification(localNotificationView.getNotificationType(), 24 * 60 * 60 * 1000L);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_swipe",
							sendData
					);
				}

				Map<String, String> stat = new HashMap<>();
				stat.put("name", "counter");
				stat.put("place", "local_notification_swipe");

				if (notification.secondUserId != null) {
					stat.put("user_id_second", notification.secondUserId);
				}

				stat.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(stat);
			}
		});
		localNotificationView.init();

		return localNotificationView;
	}

	/**
	 * A SYMPATHY_GIFT banner. A click opens the chat with the sender. A swipe waits only 2 s
	 * before the next check.
	 */
	private SympathyGiftNotificationView getConfigureSympathyGiftNotificationView(final SympathyGiftLocalNotification notification) {
		final SympathyGiftNotificationView localNotificationView = new SympathyGiftNotificationView(this);
		localNotificationView.setTag("LocalNotificationView");
		localNotificationView.setNotification(notification);
		localNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				localNotificationView.setOnRedirectClickListener(null);

				Intent intent = new Intent(localNotificationView.getContext(), ChatActivity.class);
				intent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
				intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_crush_notification");

				// When the chat-start ad is enabled, the helper receives the intent plus a show and
				// hide progress pair. Otherwise the chat starts directly. A SYMPATHY_GIFT click
				// neither mutes its type nor resets the gap.
				if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
					ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
							intent,
							GameActivity.this,
							() -> {
								showProgress(getResources().getString(R.string.ad_preloader_text));
								return null;
							},
							() -> {
								hideProgress();
								return null;
							}
					);
				} else {
					startActivityWithReferrer(intent);
				}

				localNotificationView.hide();
				mIsLocalNotificationVisible = false;
			}
		});
		localNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
			@Override
			public void onSwipe(LocalNotificationView localNotificationView) {
				localNotificationView.setOnSwipeListener(null);
				// As with FILTER, a swipe here neither mutes the type nor waits the gap.
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, 2000L);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_swipe",
							sendData
					);
				}

				Map<String, String> stat = new HashMap<>();
				stat.put("name", "counter");
				stat.put("place", "local_notification_swipe");

				if (notification.secondUserId != null) {
					stat.put("user_id_second", notification.secondUserId);
				}

				stat.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(stat);
			}
		});
		localNotificationView.init();

		// As with FILTER, the flag stays true while this notification is visible.
		mIsLocalNotificationVisible = true;

		return localNotificationView;
	}

	/**
	 * A WANNA_MEET banner. A click resets the gap and opens the who-wants-to-meet screen. A swipe
	 * mutes the type for a day.
	 */
	private WannaMeetNotificationView getConfigureWannaMeetNotificationView(final WannaMeetLocalNotification notification) {
		final WannaMeetNotificationView localNotificationView = new WannaMeetNotificationView(this);
		localNotificationView.setTag("LocalNotificationView");
		localNotificationView.setNotification(notification);
		localNotificationView.setOnRedirectClickListener(new LocalNotificationView.OnNotificationClickListener() {
			@Override
			public void onNotificationActionViewClick() {
				mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
				localNotificationView.setOnRedirectClickListener(null);
				resetDelayBetweenNotifications();
				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_click",
							sendData
					);
				}
				// Navigation starts before the banner hides.
				onReceiveLikeBehavior(notification);
				localNotificationView.hide();
				mIsLocalNotificationVisible = false;

				Map<String, String> stat = new HashMap<>();
				stat.put("name", "counter");
				stat.put("place", "local_notification_click");

				if (notification.secondUserId != null) {
					stat.put("user_id_second", notification.secondUserId);
				}

				stat.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(stat);
			}
		});
		localNotificationView.setOnSwipeListener(new LocalNotificationView.OnNotificationSwipeListener() {
			@Override
			public void onSwipe(LocalNotificationView localNotificationView) {

				localNotificationView.setOnSwipeListener(null);
				// Same day-long mute and gap-plus-2 s wait as the MUTUAL swipe.
				LocalNotificationManager.getInstance().disableLocalNotification(localNotificationView.getNotificationType(), 24 * 60 * 60 * 1000L);
				mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);

				if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notification.getType().name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_swipe",
							sendData
					);
				}

				Map<String, String> stat = new HashMap<>();
				stat.put("name", "counter");
				stat.put("place", "local_notification_swipe");

				if (notification.secondUserId != null) {
					stat.put("user_id_second", notification.secondUserId);
				}

				stat.put("type", notification.getType().name().toLowerCase());
				Statistic.getInstance().incrementEvent(stat);
			}
		});
		localNotificationView.init();

		return localNotificationView;
	}

	/**
	 * Whenever a server config exists, its delay wins; the "notificationDelayTime" pref, default
	 * 15 000 ms, applies only without one. So with a config delay of 30 000 the ladder keeps
	 * writing 60 000 to the pref while this method still returns 30 000.
	 */
	private long getDelayBetweenNotification() {
		LocalNotificationConfig config = LocalNotificationConfigProvider.getInstance().getConfig();

		if (config != null) {
			return config.getDelayTime();
		} else {
			return SharedPrefs.getInstance().getLong("notificationDelayTime", DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
		}
	}

	/**
	 * A positive events-config version selects the modern events screen. Zero or below keeps the
	 * activity feed.
	 */
	private Class<?> getEventScreenClass() {
		if (EventsConfigProvider.getInstance().getVersion() > 0) {
			return ModernEventsActivity.class;
		}

		return ActivityFeedActivity.class;
	}

	/**
	 * Builds the view for the notification's type and counts a show event. A type outside the five
	 * cases leaves the returned view null, but the show counter is incremented anyway.
	 */
	private LocalNotificationView getLocalNotificationView(LocalNotification notification) {
		LocalNotificationView localNotificationView = null;
		Map<String, String> stat = new HashMap<>();

		switch (notification.getType()) {

			case NEW_MESSAGE: {
				localNotificationView = getConfigureNewMessageNotificationView((NewMessageLocalNotification) notification);
				break;
			}
			case MUTUAL: {
				localNotificationView = getConfigureMutualNotificationView((MutualLocalNotification) notification);
				break;
			}
			case WANNA_MEET: {
				localNotificationView = getConfigureWannaMeetNotificationView((WannaMeetLocalNotification) notification);
				break;
			}
			case FILTER: {
				localNotificationView = getConfigureFilterNotificationView((FilterLocalNotification) notification);
				break;
			}
			case SYMPATHY_GIFT: {
				localNotificationView = getConfigureSympathyGiftNotificationView((SympathyGiftLocalNotification) notification);
				break;
			}
		}

		stat.put("name", "counter");
		stat.put("place", "local_notification_show");

		if (notification.secondUserId != null) {
			stat.put("user_id_second", notification.secondUserId);
		}

		stat.put("type", notification.getType().name().toLowerCase());
		Statistic.getInstance().incrementEvent(stat);

		return localNotificationView;
	}

	/**
	 * Registers an always-enabled back callback tied to this activity's lifecycle. An open drawer
	 * is closed first. Otherwise two presses within 1500 ms exit: presses at 0 s and 1.2 s finish
	 * the activity, while a press at 2 s shows the toast again.
	 */
	private void handleOnBackPressed()
	{
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				if (tryToCloseDrawer()) return;

				if (System.currentTimeMillis() - mBackPressedTime < 1500)
				{
					finish();
				}
				else
				{
					mBackPressedTime = System.currentTimeMillis();
					Toast.makeText(GameActivity.this, getResources().getString(R.string.press_again_to_exit),
							Toast.LENGTH_SHORT).show();

					// Navigation stats travel in the "navigateStat" bundle extra. It is removed
					// after sending, so only the first toast press for an intent reports them.
					Bundle b = getIntent().getBundleExtra("navigateStat");
					if (b == null) return;
					String lastScreen = b.getString("lastScreen", "unknown");
					String currentScreen = b.getString("currentScreen", "unknown");

					Map<String, Object> backBack = new HashMap<>();
					Map<String, String> eventsParams = new HashMap<>();

					backBack.put("currentScreen", currentScreen);
					eventsParams.put("name", "click");
					eventsParams.put("type", "system_back");
					eventsParams.put("place", currentScreen);

					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"SYSTEM_BACK_WITHOUT_TAB_ADS",
							"on_back_arrow",
							backBack);

					Statistic.getInstance().incrementEvent(eventsParams);
					getIntent().removeExtra("navigateStat");
				}
			}
		});
	}

	private void handlePopularityClick() {
		showPopularityBoostDialog(false);
	}

	/**
	 * Clears the decline banner, logs the retry and opens the verification screen. Unlike the
	 * close paths, it does not send verification.readPopup.
	 */
	private void handleRestartVerification() {

		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);
		}

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				"on_verification_popup_decline_retry_click"
		);

		Intent intent = new Intent(this, VerificationActivity.class);
		startActivityWithReferrer(intent);
	}

	/**
	 * Shows the hold popup only when the VIP status string equals "hold" and the shown pref is
	 * still false. Any other status does nothing.
	 */
	private void handleSubscriptionState(){
		boolean isPopupShown = SharedPrefs.getInstance().getBoolean("subscription_popup_shown", false);
		boolean holdState = "hold".equals(VipActiveStateProvider.getInstance().get().getStatus());

		if (holdState && !isPopupShown) {
			showSubscriptionHoldPopup();
		}
	}

	/**
	 * Moves the gap up one rung: 15 s → 30 s → 60 s → 180 s. Any other value, 180 s included,
	 * falls back to 15 s. The current gap comes from getDelayBetweenNotification, so a config
	 * value that is not on the ladder yields 15 s.
	 */
	private void incrementDelayBetweenLocalNotifications() {
		long currentDelay = getDelayBetweenNotification();
		long newDelay;

		if (currentDelay == DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS) {
			newDelay = DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS;
		} else if (currentDelay == DELAY_NORMAL_1_BETWEEN_NOTIFICATION_IN_MS) {
			newDelay = DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS;
		} else if (currentDelay == DELAY_NORMAL_2_BETWEEN_NOTIFICATION_IN_MS) {
			newDelay = DELAY_LARGE_BETWEEN_NOTIFICATION_IN_MS;
		} else {
			newDelay = DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS;
		}

		setDelayBetweenNotification(newDelay);
	}

	/**
	 * The feed behaviour mode selects the component type. LIST gives the list fragment; any other
	 * type gives the card fragment.
	 */
	private Fragment initGameFragment() {
		String mode = FeedConfigProvider.getInstance().getFeedBehavior();

		Fragment fragment =
				FeedConfigProvider.getInstance().getfeedComponentType(mode) == FeedConfigProvider.FEED_COMPONENT_TYPE.LIST ?
				GameListFragment.newInstance() :
				GameFragment.newInstance();

		return fragment;
	}

	/**
	 * The upload-avatar box has priority. The email banners are considered only when an avatar
	 * exists or that box was closed. If both email managers want a banner, the account box
	 * replaces the email box, since removeHelperBox runs before each replace. Every box shown
	 * mutes local notifications.
	 */
	private void initHelperBox()
	{
		//Если нет аватара в профиле
		if (!PhotoManager.getInstance().hasAvatar() && mHelperBoxForUploadPhotoVisible)
		{
			removeHelperBox();
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			GameHelperBoxUploadAvatarFragment helpBox = new GameHelperBoxUploadAvatarFragment();
			fragmentTransaction.replace(R.id.game_helper_container, helpBox, null);
			// commitAllowingStateLoss lets the replace go through even after state was saved,
			// since this method is also reached from posted runnables. The transaction may then be
			// lost on restore.
			fragmentTransaction.commitAllowingStateLoss();
			setLocalNotificationsEnabled(false);
			isHiding = false;
			isUploadMotivatorShown = true;
		}
		else
		{
			if(EmailPopupConfirmManager.isNeedShowFeedBanner()){
				removeHelperBox();
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				GameHelperBoxConfrimEmailFragment helpBox = new GameHelperBoxConfrimEmailFragment();
				fragmentTransaction.replace(R.id.game_helper_container, helpBox, null);
				fragmentTransaction.commitAllowingStateLoss();
				setLocalNotificationsEnabled(false);
				isHiding = false;
				isUploadMotivatorShown = true;
			}
			if(EmailPopupManager.isNeedShowFeedBanner()){
				removeHelperBox();
				FragmentManager fragmentManager = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				GameHelperBoxConfrimAccountFragment helpBox = new GameHelperBoxConfrimAccountFragment();
				fragmentTransaction.replace(R.id.game_helper_container, helpBox, null);
				fragmentTransaction.commitAllowingStateLoss();
				setLocalNotificationsEnabled(false);
				isHiding = false;
				isUploadMotivatorShown = true;
			}
		}
	}

	/**
	 * Runs on every onStart and rebuilds the listener and both runnables while keeping the queue.
	 * When the newer notification system is enabled it returns at once and leaves them unset.
	 */
	private void initLocalNotification() {

		if (LocalNotificationNew.Companion.getEnabled()) return;

		// On Lollipop and later, the container is pushed down by the status-bar height so that
		// banners sit below the status bar.
		if (BaseUtils.isLollipopAndHigher()) {
			((RelativeLayout.LayoutParams)mNotificationContainer.getLayoutParams()).topMargin = BaseUtils.getStatusBarHeight(this);
		}

		if (mLocalNotificationList == null) {
			mLocalNotificationList = new ArrayList<>();
		}

		mLocalNotificationListener = new LocalNotificationManager.OnLocalNotificationListener() {
			@Override
			public void onReceiveNotification(final LocalNotification notification) {

				// The body runs on the UI thread, where the queue and the visibility flag are read
				// and written.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LocalNotificationConfig config = LocalNotificationConfigProvider.getInstance().getConfig();
						Map<String, String> stat = new HashMap<>();
						stat.put("name", "counter");
						stat.put("place", "local_notification_received");

						if (notification.secondUserId != null) {
							stat.put("user_id_second", notification.secondUserId);
						}

						stat.put("type", notification.getType().name().toLowerCase());
						Statistic.getInstance().incrementEvent(stat);

						Map<String, Object> sendData = new HashMap<>();
						sendData.put("type", notification.getType().name());
						StatisticsManager.getInstance().send(
								IStatSendable.STATS_PROVIDER.SNOW_PLOW,
								"LOCAL_NOTIFICATIONS",
								"received",
								sendData
						);

						// The notification is queued before the show check, so one that cannot
						// show now stays for the check runnable. A notification that is shown is
						// taken out again below.
						addNotificationToQueue(notification, config);

						if (tryShowLocalNotification(notification, notification.getType(), config)) {

							// The flag is set before the view is built and stays true while the
							// view is on screen.
							mIsLocalNotificationVisible = true;

							if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {

								Map<String, Object> sendData1 = new HashMap<>();
								sendData1.put("type", notification.getType().name());
								StatisticsManager.getInstance().send(
										IStatSendable.STATS_PROVIDER.SNOW_PLOW,
										"LOCAL_NOTIFICATIONS",
										"on_show",
										sendData1
								);
							}

							LocalNotificationView localNotificationView = getLocalNotificationView(notification);
							// On tablets the banner is full width in portrait and 65 % of the
							// decor view's width in landscape, rounded up. A 1280 px width gives
							// ceil(832.0) = 832 px.
							if (isTablet()) {

								double mWidthScreenPercent = 0.65;
								int height = (int) getResources().getDimension(R.dimen.local_notification_height);
								int orientation = getResources().getConfiguration().orientation;
								int widthPx;

								if (orientation == Configuration.ORIENTATION_PORTRAIT) {
									widthPx = FrameLayout.LayoutParams.MATCH_PARENT;
								} else {
									int mWidth = getWindow().getDecorView().getWidth();
									widthPx = (int) Math.ceil(mWidth * mWidthScreenPercent);
								}

								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, height);
								params.gravity = Gravity.CENTER_HORIZONTAL;
								localNotificationView.setLayoutParams(params);

							}
							localNotificationView.show(mNotificationContainer);

							// Removes the first queued entry of this type, normally the one just
							// added at index 0.
							removeNotificationFromQueue(notification.getType());

							// Both stamps get the same time. The global stamp drives the gap
							// check; the per-type stamp drives the ban checks here and in
							// addNotificationToQueue.
							long time = Calendar.getInstance().getTime().getTime();
							LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(time);
							LocalNotificationManager.getInstance().setLastNotificationShowTimeByType(notification.getType(), time);

							// The banner hides after the config's hide delay, or after 10 s when
							// there is no config.
							mNotificationContainer.postDelayed(
									mDefaultHideNotificationRunnable,
									config != null ? config.getHideDelay() : SHOW_NOTIFICATION_IN_MS
							);
						}
					}
				});
			}
		};

		LocalNotificationManager.getInstance().setNotificationListener(mLocalNotificationListener);

		// After a banner times out, the gap grows one rung and the next check waits 2 s plus the
		// new gap. From 15 s with no config, the check runs 2 + 30 + 2 = 34 s after the hide. The
		// flag clears at once, while the view may still be leaving.
		mDefaultHideNotificationRunnable = new Runnable() {
			@Override
			public void run() {
				LocalNotificationView localNotificationView = (LocalNotificationView) mNotificationContainer.findViewWithTag("LocalNotificationView");
				if (localNotificationView != null) {
					localNotificationView.hide();
				}

				incrementDelayBetweenLocalNotifications();

				mNotificationContainer.postDelayed(new Runnable() {
					@Override
					public void run() {
						mNotificationContainer.removeAllViews();
						mNotificationContainer.postDelayed(mCheckShowNotificationRunnable, getDelayBetweenNotification() + 2000L);
					}
				}, 2000L);

				mIsLocalNotificationVisible = false;
			}
		};

		// этот runnable должен запускаться из UI thread
		mCheckShowNotificationRunnable = new Runnable() {
			@Override
			public void run() {
				// An empty queue ends the cycle until a new notification, a swipe or the next
				// start posts this runnable again.
				if (mLocalNotificationList.isEmpty()) return;

				if (mLocalNotificationListener != null) {
					// The head is only offered, not removed. The listener re-queues it unless its
					// type is banned, which drops the older copy, and then removes it when it is
					// shown.
					LocalNotification notification = mLocalNotificationList.get(0);
					mLocalNotificationListener.onReceiveNotification(notification);
				}
			}
		};
		// The first check is posted immediately, so a queue restored from saved state is offered
		// on start.
		mNotificationContainer.post(mCheckShowNotificationRunnable);
	}

	/**
	 * Styles the boost container gold while the boost is active and white otherwise, and hides its
	 * shadow while active. It then shows the icon and starts the timer or the animators. Each call
	 * makes a new timer; onResume and onBoostActivated cancel the previous one first.
	 */
	private void initPopularityIcon() {
		if (mPopularityContainer != null) {
			if (InAppsConfigProvider.getInstance().isPopularityBoostActivated()) {
				mPopularityContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__gold_opacity_radius_16));
			} else {
				mPopularityContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__white_radius_16));
			}

			mPopularityContainer.setOnClickListener(this::onPopularityIconClick);
		}

		if (mPopularityContainerShadow != null) {
			mPopularityContainerShadow.setVisibility(InAppsConfigProvider.getInstance().isPopularityBoostActivated() ? View.GONE : View.VISIBLE);
		}

		if (mPopularityMain != null) {
			mPopularityMain.setVisibility(View.VISIBLE);
		}

		startPopularityAnimations();
	}

	/**
	 * Shows the voice-greeting prompt with no source, unless the current user already has a
	 * greeting. The public overload below passes a source.
	 */
	private void initVoiceGreetingMotivatorPopup() {

		if (CurrentUserManager.getInstance().get().hasAudioGreeting()) {
			return;
		}

		new RecordGreetingAfterPhotoUploadDialog(null).show(getSupportFragmentManager(), "RecordAfterUploadDialog");
		StatisticsManager.getInstance().send(
				"AUDIO_GREETING",
				"audio_motivator_shown"
		);
	}

	public void initVoiceGreetingMotivatorPopup(String source) {

		if (CurrentUserManager.getInstance().get().hasAudioGreeting()) {
			return;
		}

		new RecordGreetingAfterPhotoUploadDialog(source).show(getSupportFragmentManager(), "RecordAfterUploadDialog");
		StatisticsManager.getInstance().send(
				"AUDIO_GREETING",
				"audio_motivator_shown"
		);
	}

	/**
	 * Stamps the reward time, shows how many coins were earned and reports the reward place to the
	 * server. A response with "coins" replaces the local total with the server's and resets the
	 * daily progress to 0. Without that field, or on error, the user stays unchanged.
	 */
	private void showRewardReceivedPopup(int coinsCount, String place) {

		FeedConfigProvider.getInstance().setRewardTimestamp();

		FeedRewardRecievedPopupDialog popupDialog = FeedRewardRecievedPopupDialog.newInstance();
		popupDialog.setRewardCount(coinsCount);
		popupDialog.show(getSupportFragmentManager(), "FeedRewardRecievedPopupDialog");

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("place", place); // тег, для которого показали рекламу

		final OapiRequest request = new OapiRequest("advert.reward", params);
		request.send(new OapiRequest.OapiCallbackObject() {
			@Override
			public void onSuccess(@NonNull @NotNull JsonObject object) {
				if (!object.has("coins")) return;

				int newCount = object.get("coins").getAsInt();
				UserModelCurrent user = CurrentUserManager.getInstance().get();
				user.setCoins(newCount);
				user.setDailyCoinsProgressCurrent(0);

				CurrentUserManager.getInstance().set(user);

			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		});
	}

	/**
	 * There is no null check here. Its only caller, initAdvertSwipeProgressBar, checks the layout
	 * first.
	 */
	private void showAdvertCountdownLayout() {
		mAdvertSwipeCountdownLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The invisible-mode layout wins whenever that mode is available. Otherwise the
	 * "enableModernFeed" pref picks the modern or the classic layout.
	 */
	@Override
	public int getLayoutResource() {
		if (InvisibleModeManager.getInstance().isAvailable()) {
			return R.layout.activity_modern_game_with_invisible_mode;
		}
		return SharedPrefs.getInstance().getBoolean("enableModernFeed", false) ? R.layout.activity_modern_game : R.layout.activity_game;
	}

	@Override
	public String getScreenName() {
		return "feed";
	}

	@Override
	public int getSelfNavDrawerItem() {
		return 1;
	}

	/**
	 * Hiding the container also stops the boost timer from offering its dialog, since that task
	 * returns while the container is GONE.
	 */
	public void hideLocalNotifications(boolean hide) {

		if (mNotificationContainer != null) {
			mNotificationContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
		}
	}

	public void hideMotivationTooltip() {
		View tooltip = findViewById(R.id.swipeMotivationTooltip);

		if (tooltip != null) {
			tooltip.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes whichever motivator box is in game_helper_container and sets isHiding, so the next
	 * onStart does not put it back. Local notifications are muted even when no box was shown.
	 */
	public void hideMotivator() {

		if (isUploadMotivatorShown) {

			if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxUploadAvatarFragment) {
				GameHelperBoxUploadAvatarFragment fragment =
						(GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

				if (fragment != null) {
					fragment.removeFragment(false);
					isHiding = true;
					isUploadMotivatorShown = false;
				}
			}

			if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxConfrimEmailFragment) {
				GameHelperBoxConfrimEmailFragment fragment =
						(GameHelperBoxConfrimEmailFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

				if (fragment != null) {
					fragment.removeFragment(false);
					isHiding = true;
					isUploadMotivatorShown = false;
				}
			}

			if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxConfrimAccountFragment) {
				GameHelperBoxConfrimAccountFragment fragment =
						(GameHelperBoxConfrimAccountFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

				if (fragment != null) {
					fragment.removeFragment(false);
					isHiding = true;
					isUploadMotivatorShown = false;
				}
			}
		}

		setLocalNotificationsEnabled(false);
	}

	/**
	 * Advances the countdown by one animated step and shows the remaining swipes, which is max
	 * minus progress: max 10 at progress 7 shows 3. Nothing happens when the countdown pref is off
	 * or the bar is missing.
	 */
	public void incrementAdvertSwipeProgressBar() {

		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
			return;
		}

		if (mAdvertSwipeProgress == null) {
			return;
		}

		int newVal = mAdvertSwipeProgress.getProgress() + 1;
		mAdvertSwipeProgress.setProgress(newVal, true);

		int restSwipe = (mAdvertSwipeProgress.getMax() - mAdvertSwipeProgress.getProgress());
		updateAdvertSwipeProgressText(restSwipe);
	}

	/**
	 * Posts to the main looper so it can be called off the UI thread. The countdown layout is
	 * shown only if it is not already visible, then the max and the text are set.
	 */
	public void initAdvertSwipeProgressBar(int maxVal) {

		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
			return;
		}

		if (mAdvertSwipeProgress == null) {
			return;
		}

		if (mAdvertSwipeCountdownLayout != null && mAdvertSwipeCountdownLayout.getVisibility() != View.VISIBLE) {

			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showAdvertCountdownLayout();
				}
			});
		}

		new Handler(Looper.getMainLooper()).post(() -> updateAdvertSwipeMax(maxVal));
	}

	/**
	 * Subscribes to invisible-mode changes so the counters refresh. Nothing is subscribed when the
	 * coins indicator is disabled or the menu dot is absent.
	 */
	public void initIndicator() {

		if (SharedPrefs.getInstance().getBoolean("disableCoinsIndicatorInFeed", false)) {
			return;
		}

		if (mIndicatorInMenu != null) {
			unsubscribeOnDestroy(
					InvisibleModeManager.getInstance().modeDataObs(),
					(m) -> refreshCountersOnModeChange(m),
					(ignore) -> ignoreIndicatorError(ignore)
			);
		}
	}

	/**
	 * Needs an avatar, a pending tutorial, an available mode whose switch is shown in the feed,
	 * and a second helper container in the layout. The box mutes local notifications, and the
	 * tutorial is marked shown at once.
	 */
	public void initInvisibleModeTutorial() {

		if (!PhotoManager.getInstance().hasAvatar()) {
			return;
		}

		if (
				InvisibleModeManager.getInstance().isNeedToShowTutorial() &&
				InvisibleModeManager.getInstance().isAvailable() &&
				InvisibleModeManager.getInstance().isSwitchShowInFeed &&
				findViewById(R.id.game_helper_container2) != null
		) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			GameHelperBoxInvisibleModeFragment helpBox = new GameHelperBoxInvisibleModeFragment();
			fragmentTransaction.replace(R.id.game_helper_container2, helpBox, null);
			fragmentTransaction.commitAllowingStateLoss();

			setLocalNotificationsEnabled(false);

			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"invisible_mode_tutorial_shown"
			);
			InvisibleModeManager.getInstance().setTutorialShown();
		}
	}

	/**
	 * A missing intent or extra counts as false.
	 */
	public boolean isOfferCompleted() {
		return getIntent() != null && getIntent().getBooleanExtra(EXTRA_OFFER_COMPLETED, false);
	}

	@Override
	public void notify(SweetMeetEventObject event)
	{
		if (event.getStatus() == EVENT_STATUS_CODE.ERROR) return;

		event.getType();
	}

	/**
	 * A successful result for request 1025 opens the email confirm popup with the returned
	 * placement. Every result is then forwarded to the content fragment as well.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1025 && resultCode == RESULT_OK) {
			ConfirmEmailPopup
					.newInstance(data.getStringExtra("placement"))
					.show(getSupportFragmentManager(), "ConfirmEmailPopup");
		}
		super.onActivityResult(requestCode, resultCode, data);
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (f != null)
		{
			f.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCloseHelperBoxUploadAvatar()
	{
		// Clearing the flag before removal keeps initHelperBox from adding the upload box again
		// later in this instance.
		mHelperBoxForUploadPhotoVisible = false;

		removeHelperBox();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		screenName = "FEED";
		isModernFeedEnable = true;
		Map<String, String> eventsParams = new HashMap<>();
		eventsParams.put("name", "enter");
		eventsParams.put("place", "feed");
		Statistic.getInstance().incrementEvent(eventsParams);

		LocationUtils locationUtils = LocationUtils.Companion.getInstance();

		// The push-permission request is made here only when the location helper is not doing a
		// blocking request.
		if (!locationUtils.blockingRequestEnabled()) {
			requestPushNotificationsPermission();
		}

		// call new back navigation node
		handleOnBackPressed();

		isModernFeedEnable = SharedPrefs.getInstance().getBoolean("enableModernFeed", false);
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				isModernFeedEnable ? "modern_feed" : "classic_feed"
		);

		// The window gets FLAG_SECURE unless the device is cached as a test device. The pref
		// defaults to true, so with no stored value screen capture is blocked.
		if (!CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false) && SharedPrefs.getInstance().getBoolean("denyScreenCapturing", true) )
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // запрет на скрины
		}

		// The coins progress bar exists only in the modern layout. Its click opens the add-coins
		// screen.
		if (isModernFeedEnable) {
			mGameCardsProgressBar = findViewById(R.id.game_coins_progress);

			if (mGameCardsProgressBar != null) {
				if (SharedPrefs.getInstance().getBoolean("disableCoinsIndicatorInFeed", false)) {
					mGameCardsProgressBar.setVisibility(View.GONE);
				}

				mGameCardsProgressBar.setOnClickListener(this::onAddCoinsBoxClick);
			}
		}

		PhotoManager.getInstance().refresh();
		boolean lightStatusBar = getResources().getBoolean(R.bool.window_light_status_bar);
		BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), lightStatusBar);

		// The modern feed hides the toolbar title text.
		if (isModernFeedEnable) {
			mTitleTextView.setVisibility(View.GONE);
		}

		// On recreation the fragment manager restores the content fragment itself, so showGame is
		// skipped. Only the queue is restored here; no notification view survives, so the
		// visibility flag starts false.
		if (savedInstanceState == null)
		{
			showGame();
		} else {
			mIsLocalNotificationVisible = false;
			mLocalNotificationList = savedInstanceState.getParcelableArrayList(PARAM_LOCAL_NOTIFICATION_LIST);
		}

		mDrawerToggle.setDrawerIndicatorEnabled(true);
		showBoxCoins();
		initIndicator();

		// The upload box may be offered only while the profile has no avatar.
		mHelperBoxForUploadPhotoVisible = !PhotoManager.getInstance().hasAvatar();

		// The boost icon is set up only when the config shows it in the feed and the profile has
		// an avatar.
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed() && PhotoManager.getInstance().hasAvatar()) {
			initPopularityIcon();
		}

		// The notification button type decides the toolbar. FILTER shows filters and hides
		// messages, CONTACTS shows messages and hides filters, and EVENTS shows the events button.
		if (mFiltersBtn != null) {
			mFiltersBtn.setVisibility(
					FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.FILTER ?
							View.VISIBLE : View.GONE
			);

			if (mFiltersBtn.getVisibility() == View.VISIBLE && mMessageBtn != null) {
				mMessageBtn.setVisibility(View.GONE);
			}

			mFiltersBtn.setOnClickListener(this::onFilterClick);
		}

		if (mNotificationBtn != null) {
			// showInFeed is true while the user has swiped fewer cards than a positive threshold;
			// a zero threshold turns it off. With a threshold of 20, the events button stays
			// hidden at 5 swipes and shows from 20 on.
			boolean showInFeed = FeedConfigProvider.getInstance().getCountToShowNotificationBtn() > 0 &&
					SharedPrefs.getInstance().getInt("total_swiped_cards", 0) < FeedConfigProvider.getInstance().getCountToShowNotificationBtn();

			if (FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS && !showInFeed) {
				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MEETING",
						"on_events_icon_showed"
				);
			}

			mNotificationBtn.setVisibility(
					FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS &&
							!showInFeed ?
							View.VISIBLE : View.GONE
			);

			mNotificationBtn.setOnClickListener(this::onNotificationClick);
		}

		if (mMessageBtn != null) {
			mMessageBtn.setVisibility(
					FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.CONTACTS ?
							View.VISIBLE : View.GONE
			);

			if (mMessageBtn.getVisibility() == View.VISIBLE) {
				mFiltersBtn.setVisibility(View.GONE);
				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MEETING",
						"on_messages_icon_showed"
				);
			}

			mMessageBtn.setOnClickListener(v -> {

				onMessagesIconClick(v);
			});
		}

		WeakReference<GameActivity> weakReference = new WeakReference<>(this);
		// Asks for pending payment results. Each "boost" item opens the boost result screen, and
		// each "wanthere" item opens the results screen with its views and shows counts. Other
		// types, an empty array and errors do nothing.
		OapiRequest request = new OapiRequest("meeting.checkPaymentResult");

		request.send(new OapiRequest.OapiCallbackArray() {
			@Override
			public void onSuccess(@NonNull JsonArray array) {
				GameActivity activity = weakReference.get();
				// The activity may be gone by the time the response arrives. The weak reference
				// and the availability check stop navigation in that case.
				if (!BaseUtils.isActivityAvailable(activity)) return;

				if (array.size() == 0) return;

				for (int i = 0; i < array.size(); i++) {
					JsonObject object = array.get(i).getAsJsonObject();
					String type = object.get("type").getAsString();
					switch (type) {
						case "boost":

							Intent boostIntent = new Intent(activity, ResultBoostPopupActivity.class);
							activity.startActivityWithReferrer(boostIntent);

							break;

						case "wanthere":
							int wantHereViews = object.get("views").getAsInt();
							int klikedOnId = object.get("shows").getAsInt();
							Intent wantHereIntent = new Intent(activity, ResultsPopupActivity.class);
							wantHereIntent.putExtra("ResultsPopupActivity.PARAM_TYPE", type);
							wantHereIntent.putExtra("ResultsPopupActivity.PARAM_SHOWS", klikedOnId);
							wantHereIntent.putExtra("ResultsPopupActivity.PARAM_VIEWS", wantHereViews);
							activity.startActivityWithReferrer(wantHereIntent);
							break;
						default:
							break;
					}
				}
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		});

		// Shown only once, since showMyProfileAttentionDialog sets the was-shown pref.
		if (SharedPrefs.getInstance().getBoolean("showMyProfileDialogInFeed", false) && !SharedPrefs.getInstance().getBoolean("my_profile_dialog_was_shown", false)) {
			showMyProfileAttentionDialog();
		}

		// Also shown only once, through the pref set in showRequestPhotoPopup.
		if (FeedConfigProvider.getInstance().isRequestPhotoInFeedEnable() && !SharedPrefs.getInstance().getBoolean("request_photo_for_woman_dialog_was_shown", false)) {
			showRequestPhotoPopup();
		}


		InvisibleModeOptionLayout modeOptionLayout = findViewById(R.id.invisibleModeOptionsController);

		if (modeOptionLayout != null) {
			modeOptionLayout.setListener(new InvisibleModeOptionLayout.Listener() {
				@Override
				public void onControllerClick() {
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"ACTIVITY_MEETING",
							"invisible_mode_controller_clicked"
					);
					startActivityWithReferrer(new Intent(GameActivity.this, InvisibleModeOptionsActivity.class));
				}

				@Override
				public void onModeDeactivated() {
					// Each deactivation is logged by the current mode, so only Paused and
					// Invisible send an event.
					if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
						StatisticsManager.getInstance().send(
								IStatSendable.STATS_PROVIDER.SNOW_PLOW,
								"ACTIVITY_MEETING",
								"invisible_mode_pause_deactivated"
						);
					}

					if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Invisible) {
						StatisticsManager.getInstance().send(
								IStatSendable.STATS_PROVIDER.SNOW_PLOW,
								"ACTIVITY_MEETING",
								"invisible_mode_invisible_deactivated"
						);
					}
				}
			});
		}

		swipeMotivationToolbarStateUpdate();

		// When the switch is not shown in the feed, the layout is forced gone as well as hidden.
		if (modeOptionLayout != null) {
			modeOptionLayout.setForceGone(!InvisibleModeManager.getInstance().isSwitchShowInFeed);
			modeOptionLayout.setVisibility(InvisibleModeManager.getInstance().isSwitchShowInFeed ? View.VISIBLE : View.GONE);
		}

		// Intent navigation is handled on create and again on every new intent.
		NavigationManager.Companion.processIntent(this);
	}

	@OnClick(R.id.motivationTooltipClose)
	public void onMotivationTooltipClose() {
		FeedConfigProvider.getInstance().hideTooltip();
		hideMotivationTooltip();
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		NavigationManager.Companion.processIntent(this);
	}

	@Optional
	@OnClick({R.id.game_progress_swipe_container, R.id.game_progress_swipe_container_done})
	public void onOpenReadMore() {
		// IN_PROGRESS opens the read-more screen; every other stimulation state opens the unlock
		// screen. @Optional lets binding succeed when the layout has neither container.
		Intent intent = FeedConfigProvider.getInstance().getSwipeStimulationState() == FeedConfigProvider.SwipeStimulationState.IN_PROGRESS ?
				new Intent(this, ActivityReadMore.class) :
				new Intent(this, ActivityUnlock.class);

		startActivityWithReferrer(intent);
	}

	@Override
	public void onPause()
	{
		// The timer and animators stop while paused. isPopularityAnimationLaunch is cleared so
		// onResume can start them again.
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed() && mPopularityAnimTimer != null) {
			mPopularityAnimTimer.cancel();

			isPopularityAnimationLaunch = false;
			cancelPopularityAnimators();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// These run on every resume: the focus popup, the session report, the email config and the
		// toolbar state.
		checkNewDialogFocusPopup();
		sendSessionInfo();
		updateEmailConfirmationInfo();

		swipeMotivationToolbarStateUpdate();

		// The female protection screen opens for non-male users while its enable pref is on and
		// its shown pref is off.
		if (SharedPrefs.getInstance().getBoolean("enableFemaleProtectionInfoScreen", false) &&
			!CurrentUserManager.getInstance().get().isMale() &&
			!SharedPrefs.getInstance().getBoolean("isFemaleProtectionInfoScreenShown", false)) {
			startActivityWithReferrer(new Intent(this, FemaleProtectionActivity.class));
		}

		if(SharedPrefs.getInstance().getBoolean("enableAdvertIdPermissionDialog", false)) {

			// The ad-id dialog appears once, guarded by a flag in the persistent prefs. It is not
			// cancelable, and both of its buttons dismiss it and go on to requestGeoActivity, so
			// the geo request waits for the user's choice.
			if(!SharedPrefs.getPersistInstance().getBoolean("is_advert_id_permission_dialog_show", false)) {

				View view = LayoutInflater
						.from(this)
						.inflate(R.layout.custom_dialog_advertisment_id_premission_view, getDrawerLayout(), false);

				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this).setView(view);
				builder.setCancelable(false);
				AlertDialog dialog = builder.show();
				Button denyBtn = view.findViewById(R.id.dialog_deny);
				Button grantBtn = view.findViewById(R.id.dialog_grant);

				denyBtn.setOnClickListener(v -> {
					onAdvertIdDialogDeny(dialog, v);
				});
				grantBtn.setOnClickListener(v -> {
					onAdvertIdDialogGrant(dialog, v);
				});
				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"AD_ID",
						"dialog_show"
				);
				// The flag is stored as soon as the dialog shows, so the dialog does not return
				// even if no button is ever pressed.
				SharedPrefs.getPersistInstance().set("is_advert_id_permission_dialog_show", true);
			} else {
				requestGeoActivity();
			}
		}else {
			requestGeoActivity();
		}

		BillingExtended.Companion.getBillingExtendedInstance().updateBillingData(this);
		FakeVerificationHelper.getInstance().startTimer();

		checkSubscriptionState();

		// The swipe reward is offered only once its rewarded and full-screen adverts are loaded.
		if (FeedConfigProvider.getInstance().isRewardViaCardSwipeEnable() && !CurrentUserManager.getInstance().get().isVip()) {
			AdsMediationBase rewardAdvert = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_REWARDER);
			// A loader is started only when it is neither loaded nor loading.
			if (!rewardAdvert.isLoaded() && !rewardAdvert.isLoading()) rewardAdvert.init(this);
			AdsMediationBase fullscreenAdvert = FullscreenSepAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_FULLSCREEN);
			if (!fullscreenAdvert.isLoaded() && !fullscreenAdvert.isLoading()) fullscreenAdvert.init(this);
		}

		// Subscribes to photo-upload events, with shouldShowHelperBox as the Boolean check and
		// 2000L as the extra argument. Finished uploads go to onPhotoUploadFinished.
		if (!isSubscribed) {
			unsubscribeOnDestroy(
					MultiSelectionUploadHelper.getInstance().getUploadEventsObs(
							(isLoading) -> shouldShowHelperBox(isLoading),
							2000L
					),
					(uploadResult) -> onPhotoUploadFinished(uploadResult),
					(ignore) -> ignoreResumeError1(ignore)
			);
		}

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"AD_ID",
		SweetMeet.isLimitAdTrackingEnabled() ? "limit_ad_tracking_enable" : "limit_ad_tracking_disable"
		);

		// These two streams join the upload subscription above. The flag set after them also ends
		// onStart's one-time block.
		if (!isSubscribed) {
			unsubscribeOnDestroy(
					VerificationPopupManager.getInstance().verificationDataObs(),
					(popup) -> onVerificationPopupModel(popup),
					(ignore) -> ignoreResumeError2(ignore)
			);

			unsubscribeOnDestroy(
					SweetMeetEventBus.Companion.getInstance().getBusQueue(),
					(event) -> isMutualRewardEventReady(event),
					(event) -> onMutualRewardEvent(event),
					(ignore) -> ignoreResumeError3(ignore)
			);
			isSubscribed = true;
		}

		// The boost icon is rebuilt on every resume. The timer is cancelled and the launch flag
		// cleared, then the icon is shown when there is an avatar and hidden when there is not.
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed()) {

			if (mPopularityAnimTimer != null) {
				mPopularityAnimTimer.cancel();
			}

			isPopularityAnimationLaunch = false;

			if (PhotoManager.getInstance().hasAvatar()) {
				initPopularityIcon();
			} else {
				if (mPopularityMain != null) {
					mPopularityMain.setVisibility(View.GONE);
				}
			}
		}

		// Offered on every resume to non-VIP users while the config asks for it. No shown flag is
		// kept here.
		if (FeedConfigProvider.getInstance().isNeedShowLikesPopupForVip() && !CurrentUserManager.getInstance().get().isVip()) {
			showLikesPopupForVip();
		}

		// The confirmed-by-deeplink banner shows for 2500 ms. The hide is routed through
		// runOnUiThread.
		if (EmailPopupConfirmManager.needShowFeedBannerConfirmedByDeeplink()) {

			View view = findViewById(R.id.confirme_by_deeplink);

			if (view != null) {
				view.setVisibility(View.VISIBLE);
				new Handler().postDelayed(
					this::hideConfirmByDeeplinkOnUiThread,
					2500
				);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// The queue is saved before the superclass call; onCreate restores it.
		outState.putParcelableArrayList(PARAM_LOCAL_NOTIFICATION_LIST, mLocalNotificationList);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Notifications are rebuilt on every start, because onStop dropped the listener and the
		// posted callbacks.
		initLocalNotification();

		// A box the user hid stays hidden across restarts.
		if (!isHiding) {
			initHelperBox();
		}

		checkForUpdates();

		// On the first start isSubscribed is still false, since onResume sets it afterwards. Later
		// starts return here.
		if (isSubscribed) {
			return;
		}

		unsubscribeOnDestroy(
				NewMessageFeedManager.Companion.getInstance().newMessageFeedObs(),
				(user) -> setDialogFocusUser(user),
				(ignore) -> ignoreStartError1(ignore)
		);

		// Counter changes update the swipe progress, the toolbar badges and the menu dot in
		// onCountersChanged.
		subscribeOnCountersChange((counters) -> onCountersChanged(counters));

		// A rejected main photo re-runs initHelperBox only while the box is not hidden.
		unsubscribeOnDestroy(
				PhotoManager.getInstance().getRejectedMainObs(),
				(rejectedMain) -> rejectedMain && !isHiding,
				(rejectedMain) -> onRejectedMainPhotoUpdate(),
				(ignore) -> ignoreStartError2(ignore)
		);

		// A non-empty rejected-photo list re-runs initHelperBox and hides the boost icon.
		unsubscribeOnDestroy(
				PhotoManager.getInstance().getRejectedObs(),
				(rejected) -> hasRejectedPhotos(rejected),
				(rejected) -> onRejectedPhotoUpdate(rejected),
				(ignore) -> ignoreStartError3(ignore)
		);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		// The pending user load is cancelled, so a mutual click cannot open a screen after the
		// activity stops.
		if (mGetUserRequest != null) {
			mGetUserRequest.cancel();
			mGetUserRequest = null;
		}

		// Dropping the listener and both runnables stops the show, hide and check cycle; the next
		// initLocalNotification rebuilds it. The queue itself is kept.
		mLocalNotificationListener = null;
		mNotificationContainer.removeCallbacks(mDefaultHideNotificationRunnable);
		mNotificationContainer.removeCallbacks(mCheckShowNotificationRunnable);
		LocalNotificationManager.getInstance().destroy();
	}

	public void preparePopupReward(int swipesCount) {

		// Both feed-reward ads must be loaded; otherwise no popup is shown and no stat is sent.
		if (!checkIfReadyRewardMediation()) return;

		Map<String, Object> sendData1 = new HashMap<>();
		sendData1.put("total_swipes", swipesCount);
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				"reward_popup_swipes_show",
				sendData1
		);

		// The loaders are cast to their rewarded and full-screen types. Each click handler checks
		// its own loader for null.
		AdsRewardedMediation rewardAdvert = (AdsRewardedMediation) RewardedAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_REWARDER);
		AdsFullscreenMediation fullscreenAdvert = (AdsFullscreenMediation) FullscreenSepAdvertsLoaderProvider.getInstance()
				.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_REWARD_FULLSCREEN);

		FeedRewardPopupDialog popupDialog = FeedRewardPopupDialog.newInstance();
		popupDialog.setRewardType(FeedConfigProvider.getInstance().getFeedRewardType());
		// Positive click shows the rewarded ad and negative click shows the fullscreen reward ad;
		// each opens its reward popup when the ad closes. If the chosen mediation is null, the
		// click does nothing.
		popupDialog.setActionListener(new IDialogActionListener() {
			@Override
			public void onPositiveClick() {
				if (rewardAdvert == null) {
					return;
				}
				MediationPNDProvider.getInstance().getOrCreate(rewardAdvert.getPlaceId())
						.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
						.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardAdvert.getRealPlaceId()))
						.setAdGroup(rewardAdvert.getCurrentAdUnit().getGroup())
						.setPlacementId(rewardAdvert.getCurrentAdUnit().getPlacementId())
						.sendLogAdIntent();
				// Closing the rewarded ad leads to a popup for 6 coins, and the full-screen ad
				// below leads to one for 3. Each is tagged with its place id.
				rewardAdvert.setCallableOnClose(() -> createRewardRecievedPopup(6, AdsMediationBase.Places.FEED_REWARD_REWARDER.getId()));
				rewardAdvert.showAdvert();
			}

			@Override
			public void onNegativeClick() {
				if (fullscreenAdvert == null) {
					return;
				}
				MediationPNDProvider.getInstance().getOrCreate(fullscreenAdvert.getPlaceId())
						.setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
						.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(fullscreenAdvert.getRealPlaceId()))
						.setAdGroup(fullscreenAdvert.getCurrentAdUnit().getGroup())
						.setPlacementId(fullscreenAdvert.getCurrentAdUnit().getPlacementId())
						.sendLogAdIntent();

				fullscreenAdvert.setCallableOnClose(() -> createRewardRecievedPopup(3, AdsMediationBase.Places.FEED_REWARD_FULLSCREEN.getId()));
				fullscreenAdvert.showAdvert();
			}
		});

		popupDialog.show(getSupportFragmentManager(), "FeedRewardPopupDialog");

	}

	public void removeExtraOfferCompleted() {

		if (getIntent() != null) {
			getIntent().removeExtra(EXTRA_OFFER_COMPLETED);
		}
	}

	/**
	 * Removes any motivator box from either helper container and clears isHiding and
	 * isUploadMotivatorShown when it removes one. Local notifications are re-enabled on every
	 * call. Clearing isHiding lets the next onStart show a box again.
	 */
	public void removeHelperBox()
	{
		if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxUploadAvatarFragment)
		{
			GameHelperBoxUploadAvatarFragment fragment =
					(GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

			if (fragment != null) {
				fragment.removeFragment(false);
				isHiding = false;
				isUploadMotivatorShown = false;
			}
		}

		// The invisible-mode tutorial sits in the second container. It is looked up only when that
		// container exists and the mode is available.
		if (
				findViewById(R.id.game_helper_container2) != null &&
						InvisibleModeManager.getInstance().isAvailable() &&
						getSupportFragmentManager().findFragmentById(R.id.game_helper_container2) instanceof GameHelperBoxInvisibleModeFragment
		)
		{
			GameHelperBoxInvisibleModeFragment fragment =
					(GameHelperBoxInvisibleModeFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container2);

			if (fragment != null) {
				fragment.removeFragment();
				isHiding = false;
				isUploadMotivatorShown = false;
			}
		}

		if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxConfrimEmailFragment)
		{
			GameHelperBoxConfrimEmailFragment fragment =
					(GameHelperBoxConfrimEmailFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

			if (fragment != null) {
				fragment.removeFragment(false);
				isHiding = false;
				isUploadMotivatorShown = false;
			}
		}

		if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxConfrimAccountFragment)
		{
			GameHelperBoxConfrimAccountFragment fragment =
					(GameHelperBoxConfrimAccountFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

			if (fragment != null) {
				fragment.removeFragment(false);
				isHiding = false;
				isUploadMotivatorShown = false;
			}
		}

		setLocalNotificationsEnabled(true);
	}

	/**
	 * Puts the countdown back to zero, hides the start-soon row and shows the full count, which is
	 * the bar's max.
	 */
	public void resetAdvertSwipeProgressBar() {

		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
			return;
		}

		if (mAdvertSwipeProgress == null) {
			return;
		}

		mAdvertSwipeProgress.setProgress(0, true);

		if (mAdvertSwipeStartSoonContainer != null) {
			mAdvertSwipeStartSoonContainer.setVisibility(View.GONE);
		}

		if (mAdvertSwipeTextView != null) {
			mAdvertSwipeTextView.setAlpha(1);
			updateAdvertSwipeProgressText(mAdvertSwipeProgress.getMax());
		}
	}

	/**
	 * Restarts the timer or animators only when a timer exists and the boost is shown in the feed.
	 */
	public void resetPopularityAnimations() {
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed() && mPopularityAnimTimer != null) {
			mPopularityAnimTimer.cancel();

			isPopularityAnimationLaunch = false;

			startPopularityAnimations();
		}
	}

	@Override
	public void setTitle(int titleId)
	{
		// Titles go to the toolbar text view instead of the window title.
		mTitleTextView.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		mTitleTextView.setText(title);
	}

	/**
	 * Only the upload-avatar box can shake; other boxes are left alone.
	 */
	public void shakeHelperBox()
	{
		if (getSupportFragmentManager().findFragmentById(R.id.game_helper_container) instanceof GameHelperBoxUploadAvatarFragment)
		{
			GameHelperBoxUploadAvatarFragment fragment =
					(GameHelperBoxUploadAvatarFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

			if (fragment != null) {
				fragment.startShakeAnim();
			}
		}
	}

	/**
	 * The count text turns transparent rather than gone, so it keeps its space while the
	 * start-soon row shows.
	 */
	public void showAdvertStartSoonOnSwipeProgressBar() {

		if (!SharedPrefs.getInstance().getBoolean("enableCountdownSwipeViewInFeed", false)) {
			return;
		}

		if (mAdvertSwipeProgress == null) {
			return;
		}

		if (mAdvertSwipeTextView != null) {
			mAdvertSwipeTextView.setAlpha(0);
		}

		if (mAdvertSwipeStartSoonContainer != null) {
			mAdvertSwipeStartSoonContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the toolbar coins box with a new fragment, unless the coins indicator is disabled
	 * by pref.
	 */
	public void showBoxCoins()
	{
		if (SharedPrefs.getInstance().getBoolean("disableCoinsIndicatorInFeed", false)) {
			return;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		BoxCoinsInToolbarFragment boxCoins = BoxCoinsInToolbarFragment.newInstance(true, false, true);
		fragmentTransaction.replace(R.id.coins_box_in_toolbar_holder, boxCoins, null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * For the EVENTS type, shows and wires the events button and sets its badge from the current
	 * events count, capped at "99+": 150 shows "99+" and 99 shows "99". A zero count or another
	 * button type hides the badge.
	 */
	public void showEventBtn() {

		if (FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS) {
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"on_events_icon_showed"
			);
		}

		mNotificationBtn.setVisibility(
				FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS ?
						View.VISIBLE : View.GONE
		);

		mNotificationBtn.setOnClickListener(this::onNotificationClick);

		int newEventsCount = CountersManager.Companion.getInstance().getEventsCount();

		if (newEventsCount > 0 && FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS) {

			mNotificationCounter.setText(newEventsCount > 99 ? "99+" : String.valueOf(newEventsCount));
			mNotificationCounter.setVisibility(View.VISIBLE);

			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"on_events_icon_counter_not_empty"
			);
		} else {
			mNotificationCounter.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the content with a new feed fragment and uses it as the location callback. Both
	 * fragment types must implement OnLocationCallback, or the cast throws.
	 */
	public void showGame()
	{
		mGameFragment = initGameFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, mGameFragment, null);
		fragmentTransaction.commitAllowingStateLoss();
		locationCallback = (OnLocationCallback) mGameFragment;
	}

	/**
	 * Reports an empty pool and shows the empty screen, the modern one when real geo is enabled.
	 */
	public void showGameEmpty()
	{
		StatisticsManager.getInstance().send(
				"ACTIVITY_MEETING",
				"empty_pool"
		);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, SettingsConfigProvider.getInstance().isEnableRealGeo() ? ModernGameEmptyFragment.newInstance() : GameEmptyFragment.newInstance(), null);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * The tooltip view may be missing from the layout. The stat is sent only when the view exists.
	 */
	public void showMotivationTooltip() {
		View tooltip = findViewById(R.id.swipeMotivationTooltip);

		if (tooltip != null) {
			tooltip.setVisibility(View.VISIBLE);
			StatisticsManager.getInstance().send("SWIPE_MOTIVATOR", "ttip_shown");
		}
	}

	public void showMotivator() {

		if (!isUploadMotivatorShown) {
			initHelperBox();
		}
	}

	/**
	 * The placement records where the dialog came from. On activation the boost is stored, the
	 * timer cancelled and the launch flag cleared, so initPopularityIcon takes the activated
	 * branch and starts the animators.
	 */
	public void showPopularityBoostDialog(boolean fromSwipe) {
		PopularityBoostDialog dialog = new PopularityBoostDialog();

		dialog.setDialogCallback(new PopularityBoostDialog.onPopularityBoostDialogCallback() {
			@Override
			public void onBoostActivated() {
				InAppsConfigProvider.getInstance().setPopularityBoostActivate();

				if (mPopularityAnimTimer != null) {
					mPopularityAnimTimer.cancel();
				}

				isPopularityAnimationLaunch = false;

				initPopularityIcon();

				showNotification(3000L);
			}

			@Override
			public void onDismiss() {

			}
		});

		dialog.setPlacement(fromSwipe ? "feed_swipe_autoshow" : "feed_icon");

		dialog.show(getSupportFragmentManager(), PopularityBoostDialog.class.getName());
	}

	public void showRewardGiftIcon(int swipesCount) {

		// Needs both views and both loaded reward ads; otherwise nothing changes.
		if (mRewardedAdvertIcon == null || mProgressNCoinsContainer == null) return;

		if (!checkIfReadyRewardMediation()) return;

		Map<String, Object> sendData = new HashMap<>();
		sendData.put("total_swipes", swipesCount);

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				"reward_icon_swipes_show",
				sendData
		);

		// The coins container dims to 0.3 alpha while the gift icon shows. closeRewardGiftIcon
		// restores it to 1.
		mProgressNCoinsContainer.setAlpha(0.3f);

		mRewardedAdvertIcon.setOnClickListener(v -> {
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"on_reward_icon_click"
			);
			closeRewardGiftIcon();
			preparePopupReward(swipesCount);
		});

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.wobble_anim);
		mRewardedAdvertIcon.startAnimation(animation);

		// The shown event fires only on a change from GONE to VISIBLE, so repeated calls while the
		// icon is visible only restart the wobble.
		if (mRewardedAdvertIcon.getVisibility() == View.GONE) {
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"on_reward_icon_shown"
			);
		}
		mRewardedAdvertIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Maps the swipe-stimulation state to one toolbar group. NONE shows the coins container unless
	 * the invisible-mode switch is in the feed, IN_PROGRESS and CLAIMING_REWARD show the swipe
	 * progress, and REWARDED shows the done view. The tooltip is hidden on every call.
	 */
	public void swipeMotivationToolbarStateUpdate() {

		if (mProgressNCoinsContainer != null) {
			mProgressNCoinsContainer.setVisibility(
					!InvisibleModeManager.getInstance().isSwitchShowInFeed &&
					FeedConfigProvider.getInstance().getSwipeStimulationState() == FeedConfigProvider.SwipeStimulationState.NONE ?
							View.VISIBLE :
							View.GONE
			);
		}

		if (mProgressNSwipesContainer != null) {
			mProgressNSwipesContainer.setVisibility(
					FeedConfigProvider.getInstance().getSwipeStimulationState() == FeedConfigProvider.SwipeStimulationState.IN_PROGRESS ||
					FeedConfigProvider.getInstance().getSwipeStimulationState() == FeedConfigProvider.SwipeStimulationState.CLAIMING_REWARD ?
							View.VISIBLE :
							View.GONE
			);
		}

		if (mProgressNSwipesContainerDone != null) {
			mProgressNSwipesContainerDone.setVisibility(
					FeedConfigProvider.getInstance().getSwipeStimulationState() == FeedConfigProvider.SwipeStimulationState.REWARDED ?
					View.VISIBLE :
					View.GONE
			);
		}

		TextView tvInMenu = findViewById(R.id.tvSwipeMotivationCounter);

		if (tvInMenu != null) {
			// The menu text takes the maximum number of swipes to unlock as its format argument.
			tvInMenu.setText(getString(R.string.swipe_motivation_for_100_swipes_a_day, FeedConfigProvider.getInstance().getMaxSwipesToUnlock()));
		}

		hideMotivationTooltip();
	}

	/**
	 * Entering the profile opens my profile with the best-practice redirect; closing does nothing.
	 * The pref marks the dialog shown before any choice is made.
	 */
	private void showMyProfileAttentionDialog() {

		MyProfileAttentionDialog attentionFullDialog = MyProfileAttentionDialog.newInstance();
		attentionFullDialog.setListener(new OnMyProfileAttentionDialogListener() {
			@Override
			public void onProfileEnter() {

				Intent intent = new Intent(GameActivity.this, MyProfileActivity.class);
				intent.putExtra("PARAM_REDIRECT_TO_BEST_PRACTICE_ON_CREATE", true);
				GameActivity.this.startActivityWithReferrer(intent);
			}

			@Override
			public void close() {

			}
		});
		attentionFullDialog.show(getSupportFragmentManager(), "FullScreenMyProfileAttentionDialog");

		SharedPrefs.getInstance().set("my_profile_dialog_was_shown", true);
	}

	/**
	 * The dialog's action opens the camera. The dialog is marked shown as soon as it appears.
	 */
	private void showRequestPhotoPopup() {

		RequestPhotoInFeedDialog dialog = RequestPhotoInFeedDialog.newInstance();
		dialog.setListener(() -> {
			Intent intent = new Intent(GameActivity.this, CameraActivity.class);
			startActivityWithReferrer(intent);
		});

		dialog.show(getSupportFragmentManager(), "RequestPhotoInFeedDialog");

		SharedPrefs.getInstance().set("request_photo_for_woman_dialog_was_shown", true);
	}

	private void showSubscriptionHoldPopup(){
		VipStateHoldPopupDialog dialog = VipStateHoldPopupDialog.newInstance();
		dialog.show(getSupportFragmentManager(), "VipStateHoldPopupDialog");
	}

	/**
	 * Shows the approve or decline banner from the model. Approve hides itself after 5 s. Decline
	 * hides itself after 10 s, and its close and retry buttons cancel that delayed hide first.
	 * Both delays are tied to this lifecycle.
	 */
	private void showVerificationPopup(VerificationPopupModel verificationPopupModelL) {

		if (mVerificationContainer == null) {
			return;
		}

		switch (verificationPopupModelL.getType()) {
			case APPROVE: {
				StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"verification_popup_approve_show"
				);

				View approvePopupView = LayoutInflater.from(this).inflate(R.layout.view_verification_approve_popup, mVerificationContainer, false);

				TextView approveTitle = approvePopupView.findViewById(R.id.verification_approve_title);
				TextView approveSubtitle = approvePopupView.findViewById(R.id.verification_approve_subtitle);
				ImageView approveCloseIcon = approvePopupView.findViewById(R.id.verification_approve_close);

				if (approveTitle != null) {
					approveTitle.setText(verificationPopupModelL.getTitle());
				}

				if (approveSubtitle != null) {
					approveSubtitle.setText(verificationPopupModelL.getSubtitle());
				}

				if (approveCloseIcon != null) {
					approveCloseIcon.setOnClickListener(this::onVerificationCloseClick);
				}

				mVerificationContainer.removeAllViews();
				mVerificationContainer.addView(approvePopupView);
				mVerificationContainer.setVisibility(View.VISIBLE);

				// Runs onVerificationAutoHide 5000 ms later, bound to this activity's lifecycle.
				LifecycleUtilsKt.runWithDelay(
						getLifecycle(),
						this::onVerificationAutoHide,
						5000L
				);

				break;
			}

			case DECLINE: {
				StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"verification_popup_decline_show"
				);

				View declinePopupView = LayoutInflater.from(this).inflate(R.layout.view_verification_decline_popup, mVerificationContainer, false);

				TextView declineTitle = declinePopupView.findViewById(R.id.verification_decline_title);
				TextView declineSubtitle = declinePopupView.findViewById(R.id.verification_decline_subtitle);
				ImageView declineCloseIcon = declinePopupView.findViewById(R.id.verification_decline_close);
				Button declineBtn = declinePopupView.findViewById(R.id.verification_decline_btn);

				if (declineTitle != null) {
					declineTitle.setText(verificationPopupModelL.getTitle());
				}

				if (declineSubtitle != null) {
					declineSubtitle.setText(verificationPopupModelL.getSubtitle());
				}

				// The job is kept so the close and retry handlers can cancel the 10 s auto-hide.
				Job hideJog = LifecycleUtilsKt.runWithDelay(
						getLifecycle(),
						this::onVerificationDeclineAutoHide,
						10000L
				);

				if (declineCloseIcon != null) {
					declineCloseIcon.setOnClickListener(v -> onVerificationDeclineCloseClick(hideJog, v));
				}

				if (declineBtn != null) {
					declineBtn.setText(verificationPopupModelL.getAction());
					declineBtn.setOnClickListener(v -> onVerificationRetryClick(hideJog, v));
				}

				mVerificationContainer.removeAllViews();
				mVerificationContainer.addView(declinePopupView);
				mVerificationContainer.setVisibility(View.VISIBLE);

				break;
			}
		}
	}

	/**
	 * When the boost is not activated, a new timer offers the boost dialog every 10 s after a
	 * first 10 s wait. It does so only while no notification is visible, the container is not GONE
	 * and the queue is empty. The task runs on the timer thread, so the checks and the dialog run
	 * through runOnUiThread. When activated, three endlessly reversing 1 s animators rock the container to
	 * 45 degrees, rock the icon to -45 degrees and pulse its scale between 1.2 and 0.8.
	 */
	private void startPopularityAnimations() {

		mPopularityAnimTimer = new Timer();

		if (!InAppsConfigProvider.getInstance().isPopularityBoostActivated()) {
			mPopularityAnimTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(() -> {
						if (mIsLocalNotificationVisible) return;
						if (mNotificationContainer.getVisibility() == View.GONE) return;
						if (mLocalNotificationList == null || mLocalNotificationList.isEmpty()) {
							showPopularityBoostDialog(true);
						}
					});
				}
			}, 10000L, 10000L);

		} else {

			// Missing views or an already running set stop here. Old animators are cancelled
			// before three new ones start.
			if (mPopularityIcon == null || mPopularityContainer == null || isPopularityAnimationLaunch) return;

			isPopularityAnimationLaunch = true;
			cancelPopularityAnimators();

			// The container rotates from 0 to 45°, the icon from 0 to −45°, and the icon scale
			// runs from 1.2 to 0.8. Each runs for 1000 ms and reverses forever, so one full swing
			// lasts 2 s.
			ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0, 45);
			ValueAnimator rotateBackAnimator = ValueAnimator.ofFloat(0, -45);
			ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.2f, 0.8f);

			rotateAnimator.setInterpolator(new LinearInterpolator());
			rotateBackAnimator.setInterpolator(new LinearInterpolator());
			scaleAnimator.setInterpolator(new FastOutLinearInInterpolator());

			rotateAnimator.setDuration(1000);
			rotateBackAnimator.setDuration(1000);
			scaleAnimator.setDuration(1000);

			rotateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
			rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);

			rotateBackAnimator.setRepeatMode(ObjectAnimator.REVERSE);
			rotateBackAnimator.setRepeatCount(ObjectAnimator.INFINITE);

			scaleAnimator.setRepeatMode(ObjectAnimator.REVERSE);
			scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);

			rotateAnimator.addUpdateListener(this::rotateContainer);
			rotateBackAnimator.addUpdateListener(this::rotateIcon);
			scaleAnimator.addUpdateListener(this::scaleIcon);

			rotateAnimator.start();
			rotateBackAnimator.start();
			scaleAnimator.start();

			mPopularityAnimators.add(rotateAnimator);
			mPopularityAnimators.add(rotateBackAnimator);
			mPopularityAnimators.add(scaleAnimator);
		}
	}

	/**
	 * Applies three gates in order: a visible banner, the global gap since the last show, and the
	 * per-type ban. Any failing gate logs a delay or ban stat and returns false. FILTER skips both
	 * time gates.
	 */
	private boolean tryShowLocalNotification(
			LocalNotification notification,
			LocalNotificationType notificationType,
			LocalNotificationConfig config
			) {

		if (mIsLocalNotificationVisible) {

			Map<String, String> stat = new HashMap<>();
			stat.put("name", "counter");
			stat.put("place", "local_notification_delay");

			if (notification.secondUserId != null) {
				stat.put("user_id_second", notification.secondUserId);
			}

			stat.put("type", notificationType.name().toLowerCase());
			Statistic.getInstance().incrementEvent(stat);

			Map<String, Object> sendData = new HashMap<>();
			sendData.put("type", notificationType.name());
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"LOCAL_NOTIFICATIONS",
					"on_delay",
					sendData
			);

			return false;
		}

		long lastLocalNotificationShowTime = LocalNotificationManager.getInstance().getLastLocalNotificationShowTime();
		// A config delay wins over the stored one. With the last show at 100 000 ms, a 30 000 ms
		// gap and now at 125 000, the difference 25 000 ≤ 30 000 delays the banner. A difference
		// equal to the gap also delays it.
		long delayTime = config != null ? config.getDelayTime() : getDelayBetweenNotification();

		if (notificationType.equals(LocalNotificationType.FILTER)) {
			delayTime = 0;
		}

		long currentTime = Calendar.getInstance().getTime().getTime();

		if (currentTime - lastLocalNotificationShowTime <= delayTime) {

			Map<String, String> stat = new HashMap<>();
			stat.put("name", "counter");
			stat.put("place", "local_notification_delay");

			if (notification.secondUserId != null) {
				stat.put("user_id_second", notification.secondUserId);
			}

			stat.put("type", notificationType.name().toLowerCase());
			Statistic.getInstance().incrementEvent(stat);

			Map<String, Object> sendData = new HashMap<>();
			sendData.put("type", notificationType.name());
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"LOCAL_NOTIFICATIONS",
					"on_delay",
					sendData
			);

			return false;
		} else {
			long banTime = 0;
			String banPrefPrefix = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(notificationType);

			// The ban comes from the config when it lists the type, otherwise from the per-type
			// pref, default 0. Zero means no ban.
			if (config != null && config.isNotificationTypeExist(notificationType)) {
				banTime = config.getNotificationByType(notificationType).getBanTime();
			} else {
				banTime = SharedPrefs.getInstance().getLong(
						banPrefPrefix,
						0l
				);
			}

			if (notificationType.equals(LocalNotificationType.FILTER)) {
				banTime = 0;
			}

			if (banTime != 0) {
				long lastNotificationTypeShowTime = LocalNotificationManager.getInstance()
						.getLastLocalNotificationShowTimeByType(notificationType);

				// The type is banned while its last show plus the ban is at or after now. Last 50
				// 000, ban 60 000 and now 105 000 give 110 000 ≥ 105 000, so it is banned.
				if (lastNotificationTypeShowTime + banTime >= currentTime) {

					Map<String, String> stat = new HashMap<>();
					stat.put("name", "counter");
					stat.put("place", "local_notification_ban");

					if (notification.secondUserId != null) {
						stat.put("user_id_second", notification.secondUserId);
					}

					stat.put("type", notificationType.name().toLowerCase());
					Statistic.getInstance().incrementEvent(stat);

					Map<String, Object> sendData = new HashMap<>();
					sendData.put("type", notificationType.name());
					StatisticsManager.getInstance().send(
							IStatSendable.STATS_PROVIDER.SNOW_PLOW,
							"LOCAL_NOTIFICATIONS",
							"on_ban",
							sendData
					);

					return false;
				}
			}

			return true;
		}
	}

	/**
	 * There is no bar null check here. Only initAdvertSwipeProgressBar posts this method, after
	 * checking the bar.
	 */
	private void updateAdvertSwipeMax(int maxVal) {
		mAdvertSwipeProgress.setMax(maxVal);

		if (mAdvertSwipeTextView != null) {
			updateAdvertSwipeProgressText(maxVal);
			mAdvertSwipeTextView.setAlpha(1);
		}
	}

	/**
	 * The plural form is chosen by the count, and the count is formatted with the default locale.
	 */
	private void updateAdvertSwipeProgressText(int restSwipe) {
		if (mAdvertSwipeTextView == null) return;

		mAdvertSwipeTextView.setText(
				String.format(
						Locale.getDefault(),
						getResources().getQuantityString(R.plurals.ad_swipe, restSwipe),
						restSwipe
				)
		);
	}

	/**
	 * Fetches the mail config and updates both email managers for the feed placement, plus the
	 * email tags. It then removes any confirm box whose banner is no longer needed and unmutes
	 * notifications. Any exception, such as a non-object response, is swallowed, and request
	 * errors are ignored.
	 */
	private void updateEmailConfirmationInfo() {

		OapiRequest.Parameters params = new OapiRequest.Parameters();

		OapiRequest request = new OapiRequest("mail.Config", params, 1);
		request.send(new OapiRequest.OapiCallback() {
			@Override
			public void onSuccess(@NonNull JsonElement response) {

				try {
					EmailPopupConfirmManager.updateNeedShowPlacement(
							EmailPopupConfirmManager.PopupConfirmPlacement.FEED,
							response.getAsJsonObject()
					);

					EmailPopupManager.updateNeedShowPlacement(
							EmailPopupManager.PopupPlacement.FEED,
							response.getAsJsonObject()
					);

					EmailPopupManager.updateEmailTags(response.getAsJsonObject());

					if (!EmailPopupConfirmManager.isNeedShowFeedBanner() &&
							getSupportFragmentManager().findFragmentById(R.id.game_helper_container)
							instanceof GameHelperBoxConfrimEmailFragment) {

						GameHelperBoxConfrimEmailFragment helpBox =
							(GameHelperBoxConfrimEmailFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

						if (helpBox != null) {
							helpBox.removeFragment(false);
						}

						setLocalNotificationsEnabled(true);
					}

					if (!EmailPopupManager.isNeedShowFeedBanner() &&
							getSupportFragmentManager().findFragmentById(R.id.game_helper_container)
							instanceof GameHelperBoxConfrimAccountFragment) {

						GameHelperBoxConfrimAccountFragment helpBox =
							(GameHelperBoxConfrimAccountFragment) getSupportFragmentManager().findFragmentById(R.id.game_helper_container);

						if (helpBox != null) {
							helpBox.removeFragment(false);
						}

						setLocalNotificationsEnabled(true);
					}
				} catch (Exception ignore) {}
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		});
	}

	/**
	 * Queues an incoming notification unless its type is inside its ban window. The ban time comes from the
	 * server config when the config lists the type, otherwise from the per-type pref, otherwise 0.
	 * It is called from the UI-thread runnable in the notification listener.
	 */
	public void addNotificationToQueue(LocalNotification notification, LocalNotificationConfig config) {

		long banTime = 0;
		String banPrefPrefix = LocalNotificationManager.getInstance().getPrefBanTimeKeyByType(notification.getType());

		if (config != null && config.isNotificationTypeExist(notification.getType())) {
			banTime = config.getNotificationByType(notification.getType()).getBanTime();
		} else {
			banTime = SharedPrefs.getInstance().getLong(
					banPrefPrefix,
					0l
			);
		}

		if (notification.getType() == LocalNotificationType.FILTER) {
			banTime = 0;
		}

		// A non-zero ban time keeps the notification out of the queue while its type is still
		// inside the ban window. FILTER is forced to zero here, so it is always queued.
		if (banTime != 0 && LocalNotificationManager.getInstance()
				.getLastLocalNotificationShowTimeByType(notification.getType()) + banTime
				>= Calendar.getInstance().getTime().getTime()) {
			Map<String, String> stat = new HashMap<>();
			stat.put("name", "counter");
			stat.put("place", "local_notification_ban");

			if (notification.secondUserId != null) {
				stat.put("user_id_second", notification.secondUserId);
			}

			stat.put("type", notification.getType().name().toLowerCase());
			Statistic.getInstance().incrementEvent(stat);

			Map<String, Object> sendData = new HashMap<>();
			sendData.put("type", notification.getType().name());
			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"LOCAL_NOTIFICATIONS",
					"on_ban",
					sendData
			);

			return;
		}

		// The newest entry goes to the front, then the first older entry of the same type is
		// dropped, keeping one entry per type. Adding MUTUAL to [MUTUAL, NEW_MESSAGE] gives [new
		// MUTUAL, NEW_MESSAGE].
		mLocalNotificationList.add(0, notification);

		for (int i = 1; i < mLocalNotificationList.size(); i++) {
			if (mLocalNotificationList.get(i).getType() == notification.getType()) {
				mLocalNotificationList.remove(i);
				return;
			}
		}
	}

	/**
	 * Restores the coins container's alpha and hides the gift icon. Both views must exist.
	 */
	public void closeRewardGiftIcon() {

		if (mRewardedAdvertIcon != null && mProgressNCoinsContainer != null) {
			mProgressNCoinsContainer.setAlpha(1f);
			mRewardedAdvertIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Animates the bar's progress property to the new value over 200 ms. Without the modern bar,
	 * nothing happens.
	 */
	public void gameCardProgressAnimateProgress(int progress) {

		if (mGameCardsProgressBar != null) {
			ObjectAnimator animation = ObjectAnimator.ofInt(mGameCardsProgressBar, "progress", progress);
			animation.setDuration(200);
			animation.start();
		}
	}

	/**
	 * The max is set before the progress, so the initial value is not clamped by an older, smaller
	 * max.
	 */
	public void gameCardProgressInit(int max, int initProgress) {

		if (mGameCardsProgressBar != null) {
			mGameCardsProgressBar.setMax(max);
			mGameCardsProgressBar.setProgress(initProgress);
		}
	}

	/**
	 * Returns the gap to the 15 s rung after a banner click.
	 */
	final void resetDelayBetweenNotifications() {
		setDelayBetweenNotification(DELAY_SMALL_BETWEEN_NOTIFICATION_IN_MS);
	}

	/**
	 * Reports the saved session data. It runs only while "session_data_saved" is true, reads each
	 * value from prefs with the tracker's value as the default, and removes the flag on success.
	 * An error keeps the flag, so the next resume retries.
	 */
	private void sendSessionInfo() {

		if (!SharedPrefs.getInstance().getBoolean("session_data_saved", false)) {
			return;
		}

		long session_id = SharedPrefs.getInstance().getLong(
			"session_id",
			PNDTracker.getInstance().getSessionId()
		);
		long session_number = SharedPrefs.getInstance().getLong(
			"session_number",
			PNDTracker.getInstance().getSessionNumber()
		);
		boolean session_first = SharedPrefs.getInstance().getBoolean(
			"session_first",
			PNDTracker.getInstance().getDeviceInfo().isFirstStart()
		);
		long first_open_time = SharedPrefs.getInstance().getLong(
			"first_time_open",
			PNDTracker.getInstance().getFirstOpenTime()
		);

		boolean allow_attribution = SharedPrefs.getInstance().getBoolean(
			"allow_attribution",
			PNDTracker.getInstance().isAllowPostAttribution()
		);

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("session_id", session_id);
		params.put("session_number", session_number);
		params.put("session_first_start", session_first);
		params.put("first_open_time", first_open_time);
		params.put("is_allow_post_attribution", allow_attribution);

		OapiRequest request = new OapiRequest("user.sessionStarted", params, 1);
		request.send(new OapiRequest.OapiCallback() {
			@Override
			public void onSuccess(@NonNull JsonElement response) {
				SharedPrefs.getInstance().remove("session_data_saved");
			}

			@Override
			public void onError(@Nullable OapiRequest.OapiError error) {

			}
		});
	}

	/**
	 * Stores the gap in the "notificationDelayTime" pref, which getDelayBetweenNotification reads
	 * when no config exists.
	 */
	private void setDelayBetweenNotification(long l) {
		SharedPrefs.getInstance()
				.edit()
				.putLong(
						"notificationDelayTime",
						l
				)
				.apply();
	}

	/**
	 * The static user is set before the popup reads it again in initWithUser.
	 */
	private void setNewDialogFocusUser(SimpleUser simpleUser)
	{
		DialogFocusPopup.Companion.setUser(simpleUser);
		checkNewDialogFocusPopup();
	}

	/**
	 * Logs the show to both stats systems, then shows the dialog.
	 */
	private void showLikesPopupForVip() {
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				"subscription_likes_unlock_popup_shown"
		);

		Map<String, String> stat = new HashMap<>();
		stat.put("name", "enter");
		stat.put("place", "subscription_likes_unlock_popup_shown");
		Statistic.getInstance().incrementEvent(stat);

		LikesForVipDialog.newInstance().show(getSupportFragmentManager(), "LikesForVipDialog");
	}

	/**
	 * Error handlers for the streams. Each one drops the error and returns null as the Kotlin
	 * Unit.
	 */
	private static Unit ignoreIndicatorError(Throwable ignore)
	{
		return null;
	}

	private static Unit ignoreResumeError1(Throwable ignore)
	{
		return null;
	}

	private static Unit ignoreResumeError2(Throwable ignore)
	{
		return null;
	}

	private static Unit ignoreResumeError3(Throwable ignore)
	{
		return null;
	}

	private static Unit ignoreStartError1(Throwable ignore)
	{
		return null;
	}

	private static Unit ignoreStartError2(Throwable ignore)
	{
		return null;
	}

	private static Unit ignoreStartError3(Throwable ignore)
	{
		return null;
	}

	/**
	 * Any mode change refreshes the counters; the mode value itself is not used.
	 */
	private static Unit refreshCountersOnModeChange(InvisibleModeManager.InvisibleModeType invisibleModelType)
	{
		CountersManager.Companion.getInstance().refresh();
		return null;
	}

	/**
	 * Clicks do nothing once the boost is active.
	 */
	private void onPopularityIconClick(View v) {
		if (!InAppsConfigProvider.getInstance().isPopularityBoostActivated()) {
			handlePopularityClick();
		}
	}

	/**
	 * Counts the click, reports it and opens the add-coins screen.
	 */
	private void onAddCoinsBoxClick(View v) {
		Statistic.getInstance().increment(1018);

		StatisticsManager.getInstance().send(
				"ACTIVITY_ADD_COINS",
				"box_click"
		);

		Intent intent = AddCoinsModernActivity.getAddCoinsIntent(GameActivity.this);
		startActivityWithReferrer(intent);
	}

	private void onMessagesIconClick(View v) {
		onMessagesClick();
	}

	/**
	 * Deny and grant differ only in their stat. Both dismiss the dialog and continue to the geo
	 * request.
	 */
	private void onAdvertIdDialogDeny(AlertDialog dialog, View v) {
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"AD_ID",
				"on_dialog_deny"
		);
		dialog.dismiss();
		requestGeoActivity();
	}

	private void onAdvertIdDialogGrant(AlertDialog dialog, View v) {
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"AD_ID",
				"on_dialog_granted"
		);
		dialog.dismiss();
		requestGeoActivity();
	}

	/**
	 * && binds tighter than ||, so this reads as (user exists and uploads pending) or (photo from
	 * onboarding and box not hidden). For example, 0 pending uploads with onboarding true and not
	 * hiding gives true.
	 */
	private Boolean shouldShowHelperBox(Integer isLoading)
	{
		return CurrentUserManager.getInstance().exists() && isLoading > 0 || MultiSelectionUploadHelper.getInstance().isLoadedPhotoFromOnboarding && !isHiding;
	}

	private void initPopularityIconInFeed() {
		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed()) {
			initPopularityIcon();
		}
	}

	/**
	 * When an upload finishes, the onboarding flag is cleared, the helper box removed and the
	 * boost icon setup posted to the main looper.
	 */
	private Unit onPhotoUploadFinished(Integer uploadResult)
	{
		MultiSelectionUploadHelper.getInstance().isLoadedPhotoFromOnboarding = false;
		removeHelperBox();
		new Handler(Looper.getMainLooper()).post(this::initPopularityIconInFeed);
		return null;
	}

	/**
	 * A null model is ignored. After a model is shown, clearObs is called on the manager.
	 */
	private Unit onVerificationPopupModel(VerificationPopupModel verificationPopupModelL) {

		if (verificationPopupModelL != null) {
			showVerificationPopup(verificationPopupModelL);
			VerificationPopupManager.getInstance().clearObs();
		}

		return null;
	}

	/**
	 * Ready only for an OK POPUP event that carries a user while the mutual-reward ad is loaded.
	 */
	private static Boolean isMutualRewardEventReady(SweetMeetEventObject event)
	{
		if (
				event.getStatus() == EVENT_STATUS_CODE.OK &&
						event.getType() == EVENT_TYPE.POPUP &&
						event.getPayload().get("user") != null &&
						RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD).isLoaded()
		) return true;

		return false;
	}

	private Unit onMutualRewardEvent(SweetMeetEventObject event)
	{
		// The payload user is cast to UserModel, and the bus queue is cleared afterwards.
		createMutualRewardPopup((UserModel) event.getPayload().get("user"));
		SweetMeetEventBus.Companion.getInstance().clearQueue();
		return null;
	}

	private void hideConfirmByDeeplink() {
		View view = findViewById(R.id.confirme_by_deeplink);

		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Called from a Handler delay; runOnUiThread keeps the view change on the UI thread.
	 */
	private void hideConfirmByDeeplinkOnUiThread() {

		this.runOnUiThread(this::hideConfirmByDeeplink);
	}

	/**
	 * Refreshes the swipe counter text and progress from the feed config. It also opens the unlock
	 * screen while the state is CLAIMING_REWARD, schedules the tooltip after 5 s, and updates the
	 * badges and the menu dot.
	 */
	private Unit onCountersChanged(CountersData countersData)
	{
		swipeMotivationToolbarStateUpdate();

		tvSwipesCount.setText(FeedConfigProvider.getInstance().getCurrentSwipesToUnlock() + "");
		tvSwipesMax.setText("/" + FeedConfigProvider.getInstance().getMaxSwipesToUnlock());
		gameSwipeProgress.setProgress(FeedConfigProvider.getInstance().getCurrentSwipesToUnlock());

		gameSwipeProgress.setMax(FeedConfigProvider.getInstance().getMaxSwipesToUnlock());

		// This runs on every counters change, so the unlock screen opens again on each change
		// while the state stays CLAIMING_REWARD.
		if (FeedConfigProvider.getInstance().getSwipeStimulationState() == FeedConfigProvider.SwipeStimulationState.CLAIMING_REWARD) {
			startActivityWithReferrer(new Intent(this, ActivityUnlock.class));
		}

		if (FeedConfigProvider.getInstance().isNeedToShowTooltip()) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					showMotivationTooltip();
				}
			}, 5000L);
		}

		if (mIndicatorInMenu != null) {
			// Same threshold rule as in onCreate: the events badge stays hidden while the swiped
			// cards are below a positive threshold.
			boolean isEnableOldFeedBehaviour = FeedConfigProvider.getInstance().getCountToShowNotificationBtn() > 0 &&
					SharedPrefs.getInstance().getInt("total_swiped_cards", 0) < FeedConfigProvider.getInstance().getCountToShowNotificationBtn();

			// event
			if (countersData.events > 0 && FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.EVENTS && !isEnableOldFeedBehaviour) {
				if (mNotificationCounter != null) {
					int events = countersData.events;
					// Counts above 99 show "99+".
					mNotificationCounter.setText(events > 99 ? "99+" : String.valueOf(events));
					mNotificationCounter.setVisibility(View.VISIBLE);
				}

				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MEETING",
						"on_events_icon_counter_not_empty"
				);
			} else {
				if (mNotificationCounter != null) {
					mNotificationCounter.setVisibility(View.GONE);
				}
			}

			// message
			if (countersData.messages > 0 && FeedConfigProvider.getInstance().getNotificationBtnType() == FeedConfigProvider.NOTIFICATION_BTN_TYPE.CONTACTS) {
				if (mTvMessageCounter != null) {
					int messages = countersData.messages;
					mTvMessageCounter.setText(messages > 99 ? "99+" : String.valueOf(messages));
					mTvMessageCounter.setVisibility(View.VISIBLE);
				}

				StatisticsManager.getInstance().send(
						IStatSendable.STATS_PROVIDER.SNOW_PLOW,
						"ACTIVITY_MEETING",
						"on_messages_icon_counter_not_empty"
				);
			} else {
				if (mTvMessageCounter != null) {
					mTvMessageCounter.setVisibility(View.GONE);
				}
			}

			//indicator
			if (!countersData.isEmpty() && InvisibleModeManager.getInstance().getCurrentMode() != InvisibleModeManager.InvisibleModeType.Paused) {
				mIndicatorInMenu
						.animate()
						.setDuration(500)
						.alpha(1f)
						.scaleX(1f)
						.scaleY(1f)
						.start();
			} else {
				mIndicatorInMenu
						.animate()
						.setDuration(500)
						.scaleX(0f)
						.scaleY(0f)
						.alpha(0f)
						.start();
			}

			// Paused mode hides both badges whatever the counts.
			if (InvisibleModeManager.getInstance().getCurrentMode() == InvisibleModeManager.InvisibleModeType.Paused) {
				mNotificationCounter.setVisibility(View.GONE);
				mTvMessageCounter.setVisibility(View.GONE);
			}

		}

		return null;
	}

	/**
	 * Filter for the rejected-photo stream: it passes a non-empty list only while the box is not
	 * hidden.
	 */
	private Boolean hasRejectedPhotos(List<?> rejectedPhotos)
	{
		return !rejectedPhotos.isEmpty() && !isHiding;
	}

	/**
	 * Posted so the fragment transaction runs on the main looper.
	 */
	private Unit onRejectedMainPhotoUpdate()
	{
		new Handler(Looper.getMainLooper()).post(this::initHelperBox);
		return null;
	}

	private Unit onRejectedPhotoUpdate(List<?> photos)
	{
		new Handler(Looper.getMainLooper()).post(this::refreshHelperBoxAndHidePopularity);
		return null;
	}

	/**
	 * Shows the helper box again and hides the boost icon with its timer stopped.
	 */
	private void refreshHelperBoxAndHidePopularity()
	{
		initHelperBox();

		if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed()) {
			if (mPopularityAnimTimer != null) {
				mPopularityAnimTimer.cancel();
			}

			isPopularityAnimationLaunch = false;

			if (mPopularityMain != null) {
				mPopularityMain.setVisibility(View.GONE);
			}
		}
	}

	private Unit setDialogFocusUser(SimpleUser user) {
		setNewDialogFocusUser(user);
		return null;
	}

	/**
	 * Stops every stored animator and empties the list, so a restart begins with none running.
	 */
	private void cancelPopularityAnimators() {
		for (ValueAnimator animator : mPopularityAnimators) {
			animator.cancel();
		}
		mPopularityAnimators.clear();
	}

	/**
	 * The update listeners apply the animated float to the icon rotation, the container rotation
	 * and the icon scale.
	 */
	private void rotateIcon(ValueAnimator update) {
		mPopularityIcon.setRotation((float) update.getAnimatedValue());
	}

	private void rotateContainer(ValueAnimator update) {
		mPopularityContainer.setRotation((float) update.getAnimatedValue());
	}

	private void scaleIcon(ValueAnimator update) {
		mPopularityIcon.setScaleX((float) update.getAnimatedValue());
		mPopularityIcon.setScaleY((float) update.getAnimatedValue());
	}

	/**
	 * Each hide path clears the container and tells the server that the banner was read.
	 */
	private void onVerificationCloseClick(View closeBtnView) {

		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);

			new OapiRequest("verification.readPopup", 1).send();
		}
	}

	private Unit onVerificationAutoHide() {

		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);

			new OapiRequest("verification.readPopup", 1).send();
		}

		return null;
	}

	private Unit onVerificationDeclineAutoHide() {

		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);

			new OapiRequest("verification.readPopup", 1).send();
		}

		return null;
	}

	/**
	 * The 10 s auto-hide job is cancelled after the manual close.
	 */
	private void onVerificationDeclineCloseClick(Job hideJob, View closeBtnView) {

		if (mVerificationContainer != null) {
			mVerificationContainer.removeAllViews();
			mVerificationContainer.setVisibility(View.GONE);

			new OapiRequest("verification.readPopup", 1).send();
		}

		hideJob.cancel(null);
	}

	/**
	 * Retry cancels the auto-hide, then restarts verification.
	 */
	private void onVerificationRetryClick(Job hideJob, View retryBtnView) {
		hideJob.cancel(null);
		handleRestartVerification();
	}

	/**
	 * The activity is held weakly and the callback strongly until the request ends. The call is kept so that onStop can
	 * cancel it.
	 */
	final void loadUser(String uid, final OapiRequest.OapiCallbackObject responseObject)
	{
		final WeakReference<GameActivity> activityReference = new WeakReference<>(this);

		OapiRequest.Parameters params = new OapiRequest.Parameters();
		params.put("user_id", uid);
		mGetUserRequest = new OapiRequest("meeting.getUser", params)
				.send(new OapiRequest.OapiCallbackObject()
				{
					@Override
					public void onSuccess(@NonNull JsonObject response)
					{
						Activity activity = activityReference.get();
						OapiRequest.OapiCallback callback = responseObject;
						// The caller's callback runs only while the activity is still referenced.
						// Success and error follow the same rule.
						if (activity != null && callback != null)
						{
							((OapiRequest.OapiCallbackObject) callback).onSuccess(response);
						}
					}

					@Override
					public void onError(@Nullable OapiRequest.OapiError error)
					{
						Activity activity = activityReference.get();
						OapiRequest.OapiCallback callback = responseObject;
						if (activity != null && callback != null)
						{
							callback.onError(error);
						}
					}
				});
	}

	/**
	 * Real geo selects the modern filter settings screen; otherwise the classic one opens. Both
	 * get the feed_filters source and are started for result.
	 */
	private void onFilterClick(View view) {
		if (isModernFeedEnable) {

			StatisticsManager.getInstance().send(
					IStatSendable.STATS_PROVIDER.SNOW_PLOW,
					"ACTIVITY_MEETING",
					"on_filters_click"
			);
		}

		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				StatisticsConstants.ACTIVITY_FILTERS,
				StatisticsConstants.ACTIVITY_FILTERS_START
		);
		Intent intentFilter = new Intent(GameActivity.this,
				SettingsConfigProvider.getInstance().isEnableRealGeo() ?
						ModernFilterSettingsActivity.class :
						FilterActivity.class
		);
		intentFilter.putExtra(ModernFilterSettingsActivity.PARAM_SOURCE, "feed_filters");
		startActivityForResultWithReferrer(intentFilter, 12478);
	}

	private void onMessagesClick() {
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				"on_messages_icon_click"
		);
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"CONVERSATIONS",
				"on_start"
		);

		// When ads run before tab navigation, drawer navigation takes over with the same marker
		// extra. Otherwise the conversations screen starts directly.
		if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()) {
			Bundle extras = new Bundle();
			extras.putBoolean("from_feed_test_msgr", true);
			navigateToMenuItem(2, true, extras);
			return;
		}

		Intent intent = new Intent(GameActivity.this, ConversationsActivity.class);
		intent.putExtra("from_feed_test_msgr", true);

		if (AdvertSettingsProvider.getInstance().isEnableExtendAdvertInFeed()) {
			intent.putExtra("navigateFromDrawer", true);
		}

		startActivityWithReferrer(intent);
	}

	private void onNotificationClick(View view) {
		StatisticsManager.getInstance().send(
				IStatSendable.STATS_PROVIDER.SNOW_PLOW,
				"ACTIVITY_MEETING",
				"on_events_icon_click"
		);

		// Same split as onMessagesClick, with the feed source extra and the screen class from
		// getEventScreenClass.
		if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()) {
			Bundle extras = new Bundle();
			extras.putString("ModernChatFragment.FROM_SOURCE", "feed");
			navigateToMenuItem(4, true, extras);
			return;
		}

		Intent intent = new Intent(GameActivity.this, getEventScreenClass());
		intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed");

		if (AdvertSettingsProvider.getInstance().isEnableExtendAdvertInFeed()) {
			intent.putExtra("navigateFromDrawer", true);
		}

		startActivityWithReferrer(intent);
	}

	/**
	 * Opens the who-wants-to-meet screen with the banner as its source.
	 */
	private void onReceiveLikeBehavior(WannaMeetLocalNotification notification) {
		WeakReference<GameActivity> activityWeakReference = new WeakReference<>(this);

		Intent intent = new Intent(this, WhoWannaMeetActivity.class);
		intent.putExtra("source", "feed_local_notification");
		startActivityWithReferrer(intent);
	}

	/**
	 * Removes only the first entry of that type; addNotificationToQueue keeps at most one entry
	 * per type anyway.
	 */
	private void removeNotificationFromQueue(LocalNotificationType type) {

		for (int i = 0; i < mLocalNotificationList.size(); i++) {
			if (mLocalNotificationList.get(i).getType() == type) {
				mLocalNotificationList.remove(i);
				break;
			}
		}
	}
}
