/*
 * Hosts the conversation list screen: onCreate puts a ModernConversationsFragment into the content
 * frame, keeps that fragment's listener to pass search, filter and back events to it, and may open
 * a chat straight from the launching intent. Chats open as a separate activity through the
 * startChatActivity overloads. These build the intent extras, pick the paid or ordinary chat
 * screen, and then either hand the intent to a fullscreen ad helper or start it with request code
 * 12459, whose result onActivityResult handles. An inline ad in the contacts container is either
 * loaded once or kept refreshing through a chain of delayed messages on mAdHandler, which onStop
 * cancels and onResume restarts. The menu counter indicator and the dialog-focus popup follow
 * subscriptions to CountersManager and NewMessageFeedManager.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BaseModernChatFragment;
import ru.dratatra.sweetmeet.fragment.BaseRateAppFragment;
import ru.dratatra.sweetmeet.fragment.ModernConversationsFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.NewMessageFeedManager;
import ru.dratatra.sweetmeet.manager.SimpleUser;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.conversation.ConversationItem;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemType;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemUser;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.DialogFocusPopup;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class BaseConversationsActivity extends BaseActivity
{
	/**
	 * Implemented by the conversations fragment. The activity reaches it only through the
	 * reference taken in onCreate, and every call here is guarded against a null listener.
	 */
	public interface OnConversationsActivityListener
	{
		void onSearchEnter();
		void onSearchExit();
		void onSearchQuery(String query);
		/**
		 * Checked on each back press: when true, the press goes to the listener instead of
		 * finishing the activity.
		 */
		boolean isFiltersShow();
		void onBackPressed();
	}

	/**
	 * Read from the PARAM_REDIRECT_TYPE extra as a Serializable. Only DESTROY_SELF changes
	 * behaviour: it makes this screen finish when the chat screen returns.
	 */
	public enum RedirectType {
		NONE,
		//выход из текущего экрана происходит без учета экрана в который осуществляется переход
		//(например выйти из чата к конструкторам беседы)
		DESTROY_SELF
	};

	private static final String PARAM_SELECTED_USER = "ConversationsActivity.PARAM_SELECTED_USER";
	public static final String PARAM_REDIRECT_TYPE = "ConversationsActivity.PARAM_REDIRECT_TYPE";
	public static final String PARAM_USER_ID = "ConversationsActivity.PARAM_USER_ID";
	/**
	 * Set to true in the intent when a chat returns and a redirect type extra exists. Also set in
	 * the saved state when the redirect type is DESTROY_SELF.
	 */
	private static final String PARAM_USE_DESTROY_SELF_REDIRECT_TYPE = "ConversationsActivity.PARAM_USE_DESTROY_SELF_REDIRECT_TYPE";
	public static final int REQUEST_CODE = 12983;

	/**
	 * Present only in layouts with a second pane; isDualPane reports whether it is there.
	 */
	@BindView(R.id.second_frame)
	@Nullable
	ViewGroup mSecondFrame;
	@BindView(R.id.preloader)
	View mPreloaderView;
	@BindView(R.id.request_error)
	View mRequestErrorBlock;
	@BindView(R.id.button_retry) Button mRetryButton;
	/**
	 * Optional in the layout; initIndicator subscribes to counters only when it exists.
	 */
	@BindView(R.id.indicator_counters_in_menu)
	@Nullable
	View mIndicatorInMenu;

	/**
	 * User whose chat the intent asks to open. Both openChat overloads reset it to null once the
	 * chat start is requested, so it is non-null only between reading an intent and opening that
	 * chat.
	 */
	private UserModel mSelectedUser;

	/**
	 * Default reload delay in milliseconds, and also a marker: a stored preference equal to it is
	 * used as is, while any other stored value is taken as seconds.
	 */
	static private int DEFAULT_AD_DELAY = 40000;
	/**
	 * Delay between reloads when the union placement is off. It stays 0 unless initInlineAd chose
	 * the refresh chain.
	 */
	private int mAdInlineDelay = 0;

	private Spinner mFilterSpinner;
	private OnConversationsActivityListener onConversationsActivityListener;
	private FrameLayout mAdContainer;

	private boolean isFromPush;

	/**
	 * True from the start of any startChatActivity call until onStop; protected so subclasses can
	 * read it.
	 */
	protected boolean mOpeningChat;

	/**
	 * Cleared of all callbacks and messages in onPause.
	 */
	private Handler mHandler = new Handler();
	private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

	/**
	 * Each message 0 loads the contacts inline ad once. With the union placement off, this handler
	 * schedules the next message after mAdInlineDelay. With it on, the loader's ready or failed
	 * callback schedules it using the refresh time the loader reports. Either way the chain goes
	 * on until onStop removes the pending message.
	 */
	private Handler mAdHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(@NonNull Message msg) {
			if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
				loadInlineIntAdvertFromHandler();
				mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
			} else {
				loadInlineIntAdvertFromHandler();
			}

			return true;
		}
	});

	@Override
	public int getLayoutResource()
	{
		return R.layout.activity_modern_conversations;
	}

	@Override
	public int getSelfNavDrawerItem()
	{
		return 2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The title is blanked before the toolbar becomes the action bar, so no activity label
		// shows.
		if (getToolbar() != null) {
			getToolbar().setTitle("");
			setSupportActionBar(getToolbar());
		}

		handleOnBackPressed();

		UserModel startedUser = null;

		// The fragment receives the same extras as the activity. Its listener is taken at once, so
		// menu and back events can reach it from here on.
		ModernConversationsFragment conversationsFragment = ModernConversationsFragment.newInstance(getIntent().getExtras());
		onConversationsActivityListener = conversationsFragment.getOnConversationsActivityListener();

		// A chat reached from a push skips the fullscreen ad in startChatActivity. The extra must
		// be present and its value must be exactly push.
		isFromPush = getIntent().hasExtra("ModernChatFragment.FROM_SOURCE") && Objects.equals(getIntent().getStringExtra("ModernChatFragment.FROM_SOURCE"), "push");

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_frame, conversationsFragment, null);
		// commitAllowingStateLoss lets the replacement go ahead even if the state has already been
		// saved.
		transaction.commitAllowingStateLoss();

		if (getIntent().hasExtra("ModernChatFragment.PARAM_USER_MODEL"))
		{
			// Filled from the intent only when not already set.
			if (mSelectedUser == null) {
				mSelectedUser = getIntent().getParcelableExtra("ModernChatFragment.PARAM_USER_MODEL");
			}
		}

		// The chat of the intent opens on the first create only; a re-created screen (the phone
		// turned, or the process restored) does not open it again.
		if (mSelectedUser != null)
		{
			//Если открыли диалог перед этим
			if (savedInstanceState == null) {
				StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "chat_auto_open");
				openChat(mSelectedUser.getId(), mSelectedUser, 0);
			}
			// Returning here also skips the counter indicator and the new-message-feed
			// subscription, so this instance never shows the menu dot or reacts to the feed.
			return;
		}
		else if (savedInstanceState == null && getIntent().hasExtra("ModernChatFragment.PARAM_USER_ID"))
		{
			// With only a user id in the intent, the chat opens without a user model and with a
			// decrement count of 1, again only on the first create.
			StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "chat_auto_open");
			openChat(getIntent().getStringExtra("ModernChatFragment.PARAM_USER_ID"), null, 1);
		}

		initInlineAd();
		// Uses the mAdContainer found by initInlineAd, which is null when the layout has no
		// inline_ads_container.
		drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer, getDrawerLayout(), "showInlineAdvertInGame");

		initIndicator();
		// Each user the new-message feed emits becomes the dialog-focus user, and the popup is
		// shown again. Errors are swallowed, and the subscription ends when the activity is
		// destroyed.
		unsubscribeOnDestroy(NewMessageFeedManager.Companion.getInstance().newMessageFeedObs(), (simpleUser) -> {
			setNewDialogFocusUser(simpleUser);
			return null;
		}, (e) -> {
			return null;
		});
	}
	
	private void handleOnBackPressed() {
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {

				// When the navigateStat extra is present, the first back press sends a statistics
				// event. The extra is removed afterwards, so later presses take the no-bundle
				// branch.
				Bundle bundle = getIntent().getBundleExtra("navigateStat");
				if (bundle == null) {
					if (onConversationsActivityListener != null && onConversationsActivityListener.isFiltersShow())
					{
						onConversationsActivityListener.onBackPressed();
					}
					else
					{
						BaseConversationsActivity.this.finish();
					}
				} else {
					// Missing keys fall back to unknown.
					String lastScreen = bundle.getString("lastScreen", "unknown");
					String currentScreen = bundle.getString("currentScreen", "unknown");

					HashMap<String, Object> params = new HashMap<>();
					HashMap<String, String> statistic = new HashMap<>();


					params.put("currentScreen", currentScreen);
					statistic.put("name", "click");
					statistic.put("type", "system_back");
					statistic.put("place", currentScreen);

					// Sent to SNOW_PLOW with the current screen, and also counted locally as a
					// system_back click at that place.
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", params);
					Statistic.getInstance().incrementEvent(statistic);
					getIntent().removeExtra("navigateStat");

					if (onConversationsActivityListener != null && onConversationsActivityListener.isFiltersShow())
					{
						onConversationsActivityListener.onBackPressed();
					}
					else
					{
						BaseConversationsActivity.this.finish();
					}
				}
			}
		});
	}

	/**
	 * Chooses one of three ad modes. Promo banner: promo enabled, block flag false and
	 * inline-in-contacts off; the loader is initialised once, with no refresh. Refresh chain:
	 * block flag false and inline-in-contacts on. Otherwise the container keeps the visibility the
	 * layout gives it. The block flag is true only when a current user exists and
	 * b$1$$ExternalSyntheticOutline0.m() returns true.
	 */
	private void initInlineAd() {
		boolean isShowInlineAdBlock = false;

		if (CurrentUserManager.getInstance().get() != null && b$1$$ExternalSyntheticOutline0.m()) {
			isShowInlineAdBlock = true;
		}

		final boolean  showInlineInContacts = AdvertSettingsProvider.getInstance().isShowInlineInContacts();
		mAdContainer = (FrameLayout) findViewById(R.id.inline_ads_container);
		// Without the container nothing is shown, and mAdInlineDelay stays 0.
		if (mAdContainer == null)
			return;

		if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner()  && !isShowInlineAdBlock && !showInlineInContacts) {
				mAdContainer.setVisibility(View.VISIBLE);
				InlineAdvertsLoaderProvider.getInstance()
						.getAdvertLoaderByProvider(AdsMediationBase.Places.CONTACTS_INLINE.getId())
						.init(BaseConversationsActivity.this, BaseConversationsActivity.this, mAdContainer);
		} else if (!isShowInlineAdBlock && showInlineInContacts) {
			mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
			// Example: a stored 30 becomes 30000 ms; with no stored value, the default 40000 stays
			// as is.
			mAdInlineDelay = mAdInlineDelay != DEFAULT_AD_DELAY ? mAdInlineDelay * 1000 : mAdInlineDelay;
			mAdContainer.setVisibility(View.VISIBLE);
			initInternationalAd();
		}
	}


	private void initInternationalAd() {
		// Sends the first message at once; later messages come from mAdHandler or the loader
		// callbacks.
		mAdHandler.sendEmptyMessage(0);
	}
	private void loadInlineIntAdvertFromHandler() {
		// Without the union placement, the loader is only initialised here and mAdHandler
		// reschedules. With it, the ready callback shows the ad, and both callbacks schedule the
		// next load after the loader's refresh time.
		if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
			InlineAdvertsLoaderProvider.getInstance()
					.getAdvertLoaderByProvider(AdsMediationBase.Places.CONTACTS_INLINE.getId())
					.init(BaseConversationsActivity.this, BaseConversationsActivity.this, mAdContainer);
		} else {
			InlineAdvertsLoaderProvider.getInstance()
					.getAdvertLoaderByProvider(AdsMediationBase.Places.CONTACTS_INLINE.getId())
					.init(BaseConversationsActivity.this, mAdContainer, new AdsInlineMediation.IOnReadyCallback() {
						@Override
						public void onReady(AdsInlineMediation adsManager, long refreshTime) {
							adsManager.showAdvert();
							mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
						}

						@Override
						public void onPlacementFailed(long refreshTime) {
							// A failed placement still schedules a retry, so a failure does not
							// end the chain.
							mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
						}
					});
		}
	}

	public void initIndicator() {
		// Nothing is subscribed when accent labels are disabled.
		if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) return;

		CountersManager.Companion.getInstance();

		if (mIndicatorInMenu != null) {
			subscribeOnCountersChange(data -> {
				// A statistics event goes out on every counter update with a positive count, not
				// just the first.
				if (data.accentLabels > 0) {
					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter");
				}

				// Over 500 ms, grows and shows the dot when accentLabels is positive, and shrinks
				// and fades it out otherwise.
				mIndicatorInMenu.animate()
						.setDuration(500)
						.scaleX(data.accentLabels > 0 ? 1 : 0)
						.scaleY(data.accentLabels > 0 ? 1 : 0)
						.alpha(data.accentLabels > 0 ? 1 : 0)
						.start();
				return null;
			});
		}
	}

	@Override
	public void onDestroy()
	{
		// Releases the loader for the contacts inline place.
		InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.CONTACTS_INLINE.getId());
		// not created when onCreate opened the chat right away
		if (drawerAdvertBehavior != null) {
			drawerAdvertBehavior.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean isDualPane()
	{
		return mSecondFrame != null;
	}

	/**
	 * Called once the list has loaded. It hides the preloader and, in dual pane only, fills an
	 * empty second frame with the chat for conversationToShow. That item must be a
	 * ConversationItemUser, since it is cast. A chat fragment already in the frame is left
	 * untouched.
	 */
	public void onConversationsLoaded(ConversationItem conversationToShow)
	{
		hidePreloaderView();

		if (mSecondFrame == null) {
			return;
		}

		Fragment secondFrame = getSupportFragmentManager().findFragmentById(R.id.second_frame);
		if (secondFrame == null)
		{
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.second_frame, BaseModernChatFragment.newInstance(
					((ConversationItemUser) conversationToShow).getUser().getId(),
					((ConversationItemUser) conversationToShow).getUser(),
					((ConversationItemUser) conversationToShow).getInfo().getNewCount()), null);
			transaction.commitAllowingStateLoss();
		}
	}

	public void onConversationsFailed() {
		// Only shows the error block; the preloader is not hidden here.
		if (mRequestErrorBlock != null) {
			mRequestErrorBlock.setVisibility(View.VISIBLE);
		}
	}

	public void hidePreloaderView()
	{
		mPreloaderView.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_messages, menu);

		final MenuItem searchItem = menu.findItem(R.id.action_search);
		// If the menu lacks the search item, no search listeners are set.
		if (searchItem != null)
		{
			SearchView searchView = (SearchView) searchItem.getActionView();
			searchView.setQueryHint(getString(R.string.conversations_modern_toolbar_search_hint));
			// Expanding and collapsing the item map to entering and leaving search mode; returning
			// true lets the item expand or collapse.
			searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
			{
				@Override
				public boolean onMenuItemActionCollapse(MenuItem item)
				{
					if (onConversationsActivityListener != null)
						onConversationsActivityListener.onSearchExit();

					return true;
				}

				@Override
				public boolean onMenuItemActionExpand(MenuItem item)
				{
					if (onConversationsActivityListener != null)
						onConversationsActivityListener.onSearchEnter();

					return true;
				}
			});

			// Both submitted and changed text go to onSearchQuery, so filtering follows every
			// keystroke. Returning false on submit keeps the SearchView's default submit handling.
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				@Override
				public boolean onQueryTextSubmit(String query)
				{
					if (onConversationsActivityListener != null)
						onConversationsActivityListener.onSearchQuery(query);

					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText)
				{
					if (onConversationsActivityListener != null)
						onConversationsActivityListener.onSearchQuery(newText);

					return true;
				}
			});
		}


		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// Unlike onCreate, a new intent with a user model opens the chat whatever the saved state,
		// and a user id alone is ignored here.
		super.onNewIntent(intent);
		// The new intent is kept, so the chat it opens is told its source and whether it came from
		// a push, as onCreate tells it for the first intent.
		setIntent(intent);
		isFromPush = intent.hasExtra("ModernChatFragment.FROM_SOURCE") && Objects.equals(intent.getStringExtra("ModernChatFragment.FROM_SOURCE"), "push");

		if (intent.hasExtra("ModernChatFragment.PARAM_USER_MODEL"))
		{
			mSelectedUser = (UserModel) intent.getParcelableExtra("ModernChatFragment.PARAM_USER_MODEL");

			if (mSelectedUser != null)
			{
				openChat(mSelectedUser.getId(), mSelectedUser, 0);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// ChatActivity.sIsUserBlocked is a static flag. It is cleared after being read, so one
		// block is reported once, through this activity's result RESULT_USER_BLOCKED.
		switch (requestCode)
		{
			// request code the chat screen is opened with
			case 12459:
				if (ChatActivity.sIsUserBlocked)
				{
					ChatActivity.sIsUserBlocked = false;
					setResult(ChatActivity.RESULT_USER_BLOCKED);
				}

				if (getIntent().hasExtra(PARAM_REDIRECT_TYPE))
				{
					// The marker is set whenever a redirect type exists, even when it is not
					// DESTROY_SELF.
					getIntent().putExtra(PARAM_USE_DESTROY_SELF_REDIRECT_TYPE, true);
					if ((RedirectType) getIntent().getSerializableExtra(PARAM_REDIRECT_TYPE) == RedirectType.DESTROY_SELF)
					{
						finish();
					}
				}
				break;
		}

		// super runs after the local handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		boolean isShowInlineAdBlock = false;
		if (CurrentUserManager.getInstance().get() != null && b$1$$ExternalSyntheticOutline0.m()) {
			isShowInlineAdBlock = true;
		}

		// Only where initInlineAd chose the refresh chain, with or without the union placement: not
		// with the promo banner, with inline-in-contacts off or when onCreate returned early after
		// opening a chat (no container).
		if (!isShowInlineAdBlock
				&& mAdContainer != null && AdvertSettingsProvider.getInstance().isShowInlineInContacts()) {
			long refreshTime = InlineAdvertsLoaderProvider
					.getInstance()
					.getAdvertLoaderByProvider(AdsMediationBase.Places.CONTACTS_INLINE.getId())
					.getRefreshTimeFromLastLoad();

			// Schedules nothing when a load is already pending, so resuming never queues a second
			// message 0. The delay is the loader's refresh time counted from its last load.
			if (!mAdHandler.hasMessages(0)) {
				mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
			}
		}

		// The popup is refreshed on each resume.
		checkNewDialogFocusPopup();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("name", "enter");
		params.put("place", "contacts");

		// Counts a contacts enter event on every resume.
		Statistic.getInstance().incrementEvent(params);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Writes the selected user, and the destroy-self marker when it applies, to the saved
		// state.
		outState.putParcelable(PARAM_SELECTED_USER, mSelectedUser);
		if (getIntent().getSerializableExtra(PARAM_REDIRECT_TYPE) != null)
		{
			RedirectType redirectType = (RedirectType) getIntent().getSerializableExtra(PARAM_REDIRECT_TYPE);
			if (redirectType == RedirectType.DESTROY_SELF)
			{
				outState.putBoolean(PARAM_USE_DESTROY_SELF_REDIRECT_TYPE, true);
			}
		}
		super.onSaveInstanceState(outState);
	}

	private void checkNewDialogFocusPopup() {
		// The popup view is optional in the layout; without it nothing happens.
		DialogFocusPopup dialogFocusPopup = findViewById(R.id.dialog_focus_popup);
		if (dialogFocusPopup == null) return;

		dialogFocusPopup.initWithActivity(this);
		dialogFocusPopup.initWithUser();

		dialogFocusPopup.setVisible();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Clears everything queued on mHandler; mAdHandler's messages are removed in onStop.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onStop() {
		mOpeningChat = false;

		if (mAdHandler != null) {
			// Removing message 0 ends the ad refresh chain until onResume restarts it.
			mAdHandler.removeMessages(0);
			mAdHandler.removeMessages(1);
		}

		super.onStop();
	}

	public void onConversationSelected(ConversationItem item)
	{
		// Null and non-user items are ignored.
		if (item == null)
			return;

		if (item.getType() == ConversationItemType.USER)
		{
			ConversationItemUser userItem = (ConversationItemUser) item;

			// Selecting the user already held in mSelectedUser opens nothing.
			if (mSelectedUser != null &&
					mSelectedUser.getId().equals(userItem.getUser().getId()))
			{
				return;
			}

			int newCount = ((ConversationItemUser) item).getInfo().getNewCount();
			StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "click_on_item_cover");
			openChat(((ConversationItemUser) item).getUser().getId(),
					((ConversationItemUser) item).getUser(),
					newCount,
					"contacts");

			// When the chat had unread messages and checkRatePopup returns true, the app-wide
			// popup flag is set to 3.
			if (newCount > 0 && BaseRateAppFragment.checkRatePopup()) {
				SweetMeet.setShowPopupFlag(3);
			}
		}
	}

	public void onUsersRemoved(List<String> usersRemoved, ConversationItem group) {

		// Sends only a chat-deletion statistics event.
		StatisticsManager.getInstance().send("ACTIVITY_CONVERSATION", "event_delete_chat");
	}

	public UserModel getSelectedUser()
	{
		// Returns null once an openChat overload has run, since both reset mSelectedUser.
		return mSelectedUser;
	}

	/**
	 * Takes the FROM_SOURCE extra of the current intent as the source, which may be null.
	 */
	private void openChat(String userId, @Nullable UserModel user, int decrementCounter) {
		openChat(userId, user, decrementCounter, getIntent().getStringExtra("ModernChatFragment.FROM_SOURCE"));
		mSelectedUser = null;
	}

	private void openChat(String userId, @Nullable UserModel user, int decrementCounter, String from) {
		// Clears mSelectedUser after the start request, whether the chat opens at once or waits
		// for an ad.
		startChatActivity(userId, user, decrementCounter, from);
		mSelectedUser = null;
	}

	/**
	 * Copies the mutual flag and card number from this screen's intent, defaulting to false and
	 * -1. The test id is copied only when it is not -1, and a null source leaves FROM_SOURCE out.
	 * With start-of-chat ads enabled and the chat not from a push,
	 * ShowOnStartChatFullscreenAdvertHelper receives the intent and the show and hide progress
	 * callbacks. Otherwise the chat starts directly with request code 12459.
	 */
	public void startChatActivity(String userId, @Nullable UserModel user, int unreadMessages, String from) {
		mOpeningChat = true;
		Intent intent;
		// The paid chatters setting picks PaidChatActivity over ChatActivity; both receive the
		// same extras.
		if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
			intent = new Intent(this, PaidChatActivity.class);
		} else {
			intent = new Intent(this, ChatActivity.class);
		}

		intent.putExtra("ModernChatFragment.PARAM_USER_ID", userId);
		intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
		intent.putExtra("ModernChatFragment.PARAM_DECREMENT_COUNTER", unreadMessages);
		intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", getIntent().getBooleanExtra("ModernChatFragment.PARAM_IS_MUTUAL", false));
		intent.putExtra("card_number", getIntent().getIntExtra("card_number", -1));

		if (from != null) {
			intent.putExtra("ModernChatFragment.FROM_SOURCE", from);
		}
		int lastTestId = getIntent().getIntExtra("PREFS_CURRENT_TEST_ID", -1);
		if (lastTestId != -1) {
			intent.putExtra("PREFS_CURRENT_TEST_ID", lastTestId);
		}
		if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled() && !isFromPush) {
			ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
				intent,
				BaseConversationsActivity.this,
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
			goToActivity(intent, 12459);
		}
	}

	/**
	 * Same as the first overload, but the caller gives the mutual flag and no test id is copied.
	 */
	public void startChatActivity(String userId, @Nullable UserModel user, int unreadMessages, boolean isMutual, String from) {
		mOpeningChat = true;
		Intent intent;
		if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
			intent = new Intent(this, PaidChatActivity.class);
		} else {
			intent = new Intent(this, ChatActivity.class);
		}

		intent.putExtra("ModernChatFragment.PARAM_USER_ID", userId);
		intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
		intent.putExtra("ModernChatFragment.PARAM_DECREMENT_COUNTER", unreadMessages);
		intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", isMutual);
		intent.putExtra("card_number", getIntent().getIntExtra("card_number", -1));

		if (from != null) {
			intent.putExtra("ModernChatFragment.FROM_SOURCE", from);
		}

		if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled() && !isFromPush) {
			ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
					intent,
					BaseConversationsActivity.this,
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
			goToActivity(intent, 12459);
		}
	}

	/**
	 * Same as the previous overload, plus each extraParams entry as a string extra. Entries are
	 * put after the id, user, counter and mutual extras, so an entry with one of those keys
	 * replaces it. card_number and FROM_SOURCE are put later and override any such entry. A null
	 * or empty map adds nothing.
	 */
	public void startChatActivity(String userId, @Nullable UserModel user, int unreadMessages, boolean isMutual, HashMap<String, String> extraParams, String from) {
		mOpeningChat = true;
		Intent intent;
		if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
			intent = new Intent(this, PaidChatActivity.class);
		} else {
			intent = new Intent(this, ChatActivity.class);
		}

		intent.putExtra("ModernChatFragment.PARAM_USER_ID", userId);
		intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
		intent.putExtra("ModernChatFragment.PARAM_DECREMENT_COUNTER", unreadMessages);
		intent.putExtra("ModernChatFragment.PARAM_IS_MUTUAL", isMutual);
		if (extraParams != null && extraParams.size() > 0) {
			for (Map.Entry<String, String> entry : extraParams.entrySet()) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		intent.putExtra("card_number", getIntent().getIntExtra("card_number", -1));

		if (from != null) {
			intent.putExtra("ModernChatFragment.FROM_SOURCE", from);
		}

		if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled() && !isFromPush) {
			ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
					intent,
					BaseConversationsActivity.this,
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
			goToActivity(intent, 12459);
		}
	}

	/**
	 * Stores the user as the popup's shared user, then refreshes the popup at once.
	 */
	private void setNewDialogFocusUser(SimpleUser user) {
		DialogFocusPopup.Companion.setUser(user);
		checkNewDialogFocusPopup();
	}
}
