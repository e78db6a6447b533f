/*
 * Shared lifecycle for the app's screens. onCreate sets the content from getLayoutResource or
 * overrideBinding, binds views with ButterKnife, and installs the toolbar and a drawer toggle. It
 * also hosts NavDrawerFragment when there is a drawer root, registers the back callback and
 * subscribes to interview popups. onStart connects a NotificationsRepository whose notifications
 * are posted to the main thread, and onStop disconnects it. Each onResume opens one pending
 * open-like from a static queue shared by all screens. onDestroy hides the progress dialog, drops
 * posted callbacks and unbinds.
 */
package ru.dratatra.sweetmeet.activity.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.LikesActivity;
import ru.dratatra.sweetmeet.activity.ModernEventsActivity;
import ru.dratatra.sweetmeet.activity.NearbieUsersActivity;
import ru.dratatra.sweetmeet.activity.BestMatchUsersActivity;
import ru.dratatra.sweetmeet.activity.OpenLikesActivity;
import ru.dratatra.sweetmeet.activity.TopBeautyActivity;
import ru.dratatra.sweetmeet.activity.VideosActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.permissions.geo_new.RequestGeoHardActivity;
import ru.dratatra.sweetmeet.activity.permissions.geo_new.RequestGeoSoftActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.databinding.ViewBoostBuyNotificationBinding;
import ru.dratatra.sweetmeet.debug.DebugActivity;
import ru.dratatra.sweetmeet.fragment.NavDrawerFragment;
import ru.dratatra.sweetmeet.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.sweetmeet.fragment.dialog.InterviewDialog;
import ru.dratatra.sweetmeet.manager.InterviewPopupManager;
import ru.dratatra.sweetmeet.models.InterviewDataModel;
import ru.dratatra.sweetmeet.models.conversation.ConversationItem;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel;
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseActivityExtended;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.LocationUtils;
import ru.dratatra.sweetmeet.utils.MultipickerWrapper;
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener;
import ru.dratatra.sweetmeet.utils.OnLocationCallback;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.widget.CustomProgressDialog;

/**
 * Base of the app's screens. It sets the layout and binds the common views (drawer, toolbar, app
 * bar, notification containers), hosts the navigation drawer, shows the progress dialog, the
 * local notifications, the interview popup and the "a woman liked you" screen, and starts other
 * screens with the referrer.
 */
public abstract class BaseActivity extends BaseActivityExtended implements BaseNavDrawerFragment.OnNavDrawerItemSelectedListener {

    /**
     * The drawer fragment is found again under this tag after recreation, so setupNavDrawer does
     * not add a second one.
     */
    private static final String NAV_DRAWER_TAG = "nav_drawer";
    /**
     * Request code passed with the notification permission request.
     */
    private static final int REQUEST_CODE_PUSH_NOTIFICATIONS = 101;

    /**
     * Users whose likes are waiting to be shown on the open-likes screen.
     */
    private static final List<String> sOpenLikes = new ArrayList<>();

    /**
     * These can stay null when a layout lacks the view, and each use below checks for that.
     */
    protected DrawerLayout mDrawerLayout;
    protected View mNavDrawerRoot;
    protected Toolbar mToolbar;
    protected AppBarLayout mAppBarLayout;
    protected FrameLayout mNotificationsContainer;
    protected LocalNotificationView mLocalNotificationView;

    /**
     * Created in every onCreate, even without a drawer, because it also handles the toolbar's up
     * button.
     */
    protected ActionBarDrawerToggle mDrawerToggle;
    /**
     * Left to subclasses. When null, local notifications use the class's simple name.
     */
    protected String screenName;
    /**
     * Told when the device location has updated the user's city (see requestGeoActivity).
     */
    protected OnLocationCallback locationCallback;

    /**
     * The screen's own back handling: it closes the open drawer, else the screen. A screen that
     * handles back itself turns it off.
     */
    protected final OnBackPressedCallback baseBackPressedCallback = new BaseBackPressedCallback();

    /**
     * Set in onCreate and unbound in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * At most one dialog exists at a time, since showProgress hides any earlier one first.
     */
    private CustomProgressDialog mProgressDialog;
    /**
     * Live only between onStart and onStop.
     */
    private NotificationsRepository mNotificationsRepository;
    /**
     * Main-thread handler for notification posts and the boost notice. It is cleared in onDestroy,
     * so nothing runs on a destroyed screen.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returning 0 makes onCreate call overrideBinding instead of setting a layout.
     */
    public abstract int getLayoutResource();

    /**
     * Sets the content view of a screen without a layout resource (getLayoutResource() is 0),
     * for example from a view binding.
     */
    public void overrideBinding() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content must be set before ButterKnife.bind, which looks the views up in it.
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
        } else {
            overrideBinding();
        }
        mUnbinder = ButterKnife.bind(this);

        if (mToolbar != null) {
            // The action bar shows only a title the screen sets (setTitle), not the app's label,
            // which stood beside the title view of a layout that has one.
            super.setTitle(null);
            setSupportActionBar(mToolbar);
        }

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void setDrawerIndicatorEnabled(boolean enable) {
                super.setDrawerIndicatorEnabled(enable);
                // In the drawer indicator's place the action bar (a fragment's own toolbar too)
                // shows the up button, "Back".
                ActionBar actionBar = getSupportActionBar();
                if (!enable && actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_up_back_arrow);
                    actionBar.setHomeActionContentDescription(R.string.back);
                }
            }
        };
        // With the drawer indicator off (always so without a drawer), the toolbar's up button goes
        // back.
        mDrawerToggle.setToolbarNavigationClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Without a drawer the indicator is switched off, and the override above then shows the
        // back arrow.
        if (mDrawerLayout == null) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        } else {
            // The toggle listens to the drawer so its icon follows opening and closing.
            mDrawerLayout.addDrawerListener(mDrawerToggle);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            setupNavDrawer();
        }

        // Registered with this screen as its owner, so it goes away when the screen is destroyed.
        // A callback a subclass adds later runs before it.
        getOnBackPressedDispatcher().addCallback(this, baseBackPressedCallback);

        // Popups keep arriving for as long as the screen lives. Errors from the stream are dropped
        // by ignoreError.
        unsubscribeOnDestroy(InterviewPopupManager.getInstance().interviewDataObs(), this::showInterviewPopup, this::ignoreError);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerLayout != null) {
            // Syncs the indicator after the drawer's open state has been restored.
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerLayout != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a drawer, the toggle gets the home item first. Otherwise home goes back, the same
        // as the system back button.
        if (mDrawerLayout != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only screens whose layout has the notification view listen. The repository is keyed by
        // the class's simple name.
        if (mLocalNotificationView != null) {
            mLocalNotificationView.setActivity(this);
            mNotificationsRepository = new NotificationsRepository(getClass().getSimpleName());
            mNotificationsRepository.connect(notification -> {
                // Posting to the main handler puts the view work on the UI thread, whatever thread
                // the repository calls from.
                mHandler.post(() -> showLocalNotification(new Pair<LocalNotificationView.State, SimpleUserModel>(notification.getFirst(), notification.getSecond())));
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume opens at most one queued like. The next one waits for a later resume.
        showOpenLike();
    }

    @Override
    protected void onStop() {
        // Disconnected before super.onStop, so no notification reaches a stopped screen.
        if (mNotificationsRepository != null) {
            mNotificationsRepository.disconnect();
            mNotificationsRepository = null;
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists.
        hideProgress();
        // A null token drops every pending callback and message, including delayed boost-notice
        // removals.
        mHandler.removeCallbacksAndMessages(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        super.onDestroy();
    }


    /**
     * Back handling: an open drawer takes the press and the screen stays. Otherwise the press is
     * passed on.
     */
    private class BaseBackPressedCallback extends OnBackPressedCallback {

        BaseBackPressedCallback() {
            super(true);
        }

        @Override
        public void handleOnBackPressed() {
            if (tryToCloseDrawer()) {
                return;
            }
            // Switched off for the re-dispatch, so the press reaches the next callback or the
            // default handler, which finishes the screen. It is then switched back on for the next
            // press.
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
            setEnabled(true);
        }
    }

    // region screens

    public void goToActivity(Intent intent) {
        startActivityWithReferrer(intent);
    }

    public void goToActivity(Intent intent, int requestCode) {
        startActivityForResultWithReferrer(intent, requestCode);
    }

    /**
     * The referrer is given by the caller instead of being taken from this screen.
     */
    public void goToActivity(String referrer, Intent intent) {
        ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt.startActivityWithReferrer(this, referrer, intent);
    }

    /**
     * Starts the screen for the fragment, so that a result comes back to the fragment.
     */
    public void goToActivity(Fragment fragment, Intent intent) {
        // The fragment's referrer name is used, not this screen's.
        ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt.putReferrerIntoIntent(intent,
                ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt.getFixedReferrerName(fragment));
        fragment.startActivity(intent);
    }

    /**
     * Starts the screen with its parents (as the manifest names them) under it.
     */
    public void createBackStack(Intent intent) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);
        stackBuilder.startActivities();
    }

    public String getScreenName() {
        return screenName;
    }

    public int getSelfNavDrawerItem() {
        return BaseNavDrawerFragment.MENU_ITEM_INVALID;
    }

    public boolean isDualPane() {
        return false;
    }

    public boolean isTablet() {
        // A smallest width of 600dp or more counts as a tablet.
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Asks for the location: the blocking or the soft screen, as the config says, while the
     * permission is not granted.
     */
    public void requestGeoActivity() {
        // With the permission already granted, the location is checked at once. locationCallback
        // is passed as it stands, which is null if no subclass set it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationUtils.Companion.checkLocationWithoutPermission(locationCallback);
            return;
        }

        // The blocking screen wins when both flags are on. With neither flag on, nothing is asked.
        if (SharedPrefs.getInstance().getBoolean(SharedPrefs.KEY_NEW_GEO_PERMISSIONS_BLOCKING, false)) {
            startActivityWithReferrer(new Intent(this, RequestGeoHardActivity.class));
        } else if (SharedPrefs.getInstance().getBoolean(SharedPrefs.KEY_NEW_GEO_PERMISSIONS_ENABLED, false)) {
            startActivityWithReferrer(new Intent(this, RequestGeoSoftActivity.class));
        }
    }

    public void requestPushNotificationsPermission() {
        // Only Android 13 and later have the runtime notification permission, so older versions
        // ask nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_PUSH_NOTIFICATIONS);
        }
    }

    // endregion

    // region progress and photos

    public void showProgress() {
        showProgress(getString(R.string.loading));
    }

    public void showProgress(String message) {
        // No dialog is shown on a screen that is closing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Any earlier dialog is removed first, so two never stack.
        hideProgress();
        mProgressDialog = new CustomProgressDialog(this, message);
        mProgressDialog.show();
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. The dialog reference is dropped either way.
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
        // Reset even when the dialog was not showing, so a later call does nothing.
        mProgressDialog = null;
    }

    public void showUploadPhotoDialog() {
        MultipickerWrapper.goToPickPhotoActivity(this, false);
    }

    public void showUploadPhotoDialog(OnFileSelectedListener fileSelectedListener, int maxCount) {
        MultipickerWrapper.goToPickPhotoActivity(this, fileSelectedListener, maxCount);
    }

    /**
     * Hands the picked photos to the listener that asked for them.
     */
    @Override
    public void onCompleted(List<? extends Uri> list, boolean fromCamera) {
        // An empty pick keeps the listener in place. A non-empty pick goes to the listener once,
        // as a new list, and then the listener is cleared.
        if (!list.isEmpty() && MultipickerWrapper.mListener != null) {
            MultipickerWrapper.mListener.onFilesSelected(new ArrayList<>(list));
            MultipickerWrapper.mListener = null;
        }
    }

    @Override
    public void onCancelled(boolean fromCamera) {
        // Clearing the listener on cancel stops a later pick from reaching an old caller.
        MultipickerWrapper.mListener = null;
    }

    // endregion

    // region drawer and toolbar

    private void setupNavDrawer() {
        // A layout with a drawer but no drawer root gets no menu fragment.
        if (mNavDrawerRoot == null) {
            return;
        }

        // After recreation the existing fragment is reused, and only its listener is set again.
        NavDrawerFragment fragment = getNavDrawerFragment();
        if (fragment == null) {
            fragment = new NavDrawerFragment();
            // commitNow attaches the fragment before its listener is set and before onCreate goes
            // on.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_drawer_root, fragment, NAV_DRAWER_TAG)
                    .commitNow();
        }
        fragment.setOnNavDrawerItemSelectedListener(this);
    }

    public NavDrawerFragment getNavDrawerFragment() {
        return (NavDrawerFragment) getSupportFragmentManager().findFragmentByTag(NAV_DRAWER_TAG);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    public void openDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Closes the drawer when it is open; true when it was.
     */
    public boolean tryToCloseDrawer() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /**
     * Moves the toolbar below the status bar, for screens drawn under it.
     */
    public void applyToolbarPadding() {
        if (mToolbar != null) {
            // Only the top padding changes. It is set to the status bar height, not added to the
            // old top padding.
            mToolbar.setPadding(mToolbar.getPaddingLeft(), BaseUtils.getStatusBarHeight(this),
                    mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
        }
    }

    @Override
    public void onNavDrawerItemSelected(int optionId) {
        navigateToMenuItem(optionId);
    }

    public void navigateToMenuItem(int menuItem) {
        navigateToMenuItem(menuItem, false);
    }

    public void navigateToMenuItem(int menuItem, boolean fromDrawer) {
        navigateToMenuItem(menuItem, fromDrawer, null);
    }

    /**
     * Opens the screen of a drawer item. The item of this screen only closes the drawer.
     */
    public void navigateToMenuItem(int menuItem, boolean fromDrawer, @Nullable Bundle extras) {
        // The drawer closes first, so even this screen's own item closes it.
        tryToCloseDrawer();
        if (menuItem == getSelfNavDrawerItem()) {
            return;
        }

        // Support has no screen in the item map and opens a chat instead.
        if (menuItem == BaseNavDrawerFragment.MENU_ITEM_SUPPORT) {
            supportChat();
            return;
        }

        Class<?> screen = getMenuItemScreen(menuItem);
        // Items with no mapped screen do nothing.
        if (screen == null) {
            return;
        }

        Intent intent = new Intent(this, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (fromDrawer) {
            // Tells the opened screen that it was reached from the drawer.
            intent.putExtra("navigateFromDrawer", true);
        }
        startActivityWithReferrer(intent);
    }

    private Class<?> getMenuItemScreen(int menuItem) {
        switch (menuItem) {
            case BaseNavDrawerFragment.MENU_ITEM_GAME:
                return GameActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_MESSAGES:
                return ConversationsActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_WHO_WANNA_MEET:
                return WhoWannaMeetActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_ACTIVITY_FEED:
                // The events screen depends on the events config version. Any version above 0
                // opens the modern one.
                return EventsConfigProvider.getInstance().getVersion() > 0 ? ModernEventsActivity.class : ActivityFeedActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_SETTINGS:
                return SettingsActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_LIKES:
                return LikesActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_DEBUG:
                return DebugActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_TOP_BEATY:
                return TopBeautyActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_NEARBIE:
                return NearbieUsersActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_BESTMATCH:
                return BestMatchUsersActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_VIDEOS:
                return VideosActivity.class;
            case BaseNavDrawerFragment.MENU_ITEM_MY_PROFILE:
                return MyProfileActivity.class;
            default:
                return null;
        }
    }

    /**
     * Opens the conversation with support.
     */
    public void supportChat() {
        Intent intent = new Intent(this, ChatActivity.class);
        // The extras are keyed by the chat fragment's parameter names, and the user is the support
        // account.
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", SweetMeet.getSupportUserId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "support");
        startActivityWithReferrer(intent);
    }

    // endregion

    // region notifications

    /**
     * Shows for a while that the boost was bought, with the user's own photo.
     */
    public void showNotification(long durationMillis) {
        // Screens without a notifications container show nothing.
        if (mNotificationsContainer == null) {
            return;
        }

        ViewBoostBuyNotificationBinding binding = ViewBoostBuyNotificationBinding.inflate(
                LayoutInflater.from(this), mNotificationsContainer, false);
        BaseUtils.loadMyPhotoSimple(binding.notificationAvatar);
        // Only one notice shows at a time, because the previous one is removed.
        mNotificationsContainer.removeAllViews();
        mNotificationsContainer.addView(binding.getRoot());
        mNotificationsContainer.setVisibility(View.VISIBLE);

        mHandler.postDelayed(() -> {
            // Only this notice's view is removed after the delay, and the container keeps its
            // visibility.
            if (mNotificationsContainer != null) {
                mNotificationsContainer.removeView(binding.getRoot());
            }
        }, durationMillis);
    }

    public void setLocalNotificationsEnabled(boolean enabled) {
        if (mLocalNotificationView != null) {
            mLocalNotificationView.setLocalNotificationsEnabled(enabled);
        }
    }

    /**
     * True for a sender whose notifications this screen does not show.
     */
    public Boolean ignoreLocalNotification(String senderId) {
        // By default all senders are shown. Subclasses override this.
        return false;
    }

    private void showLocalNotification(Pair<LocalNotificationView.State, SimpleUserModel> notification) {
        // Senders this screen ignores are dropped before the view is asked to show anything.
        if (mLocalNotificationView == null || ignoreLocalNotification(notification.getSecond().getId())) {
            return;
        }
        mLocalNotificationView.show(getScreenName() != null ? getScreenName() : getClass().getSimpleName(), notification);
    }

    /**
     * A like from a user waiting to be shown on the open-likes screen.
     */
    public static void addOpenLike(String userId) {
        // The queue is static and shared by every screen. All access locks on the list itself.
        synchronized (sOpenLikes) {
            // A repeated id is kept only once.
            if (!sOpenLikes.contains(userId)) {
                sOpenLikes.add(userId);
            }
        }
    }

    private void showOpenLike() {
        // Without a session token the queue is left as it is.
        if (isFinishing() || OapiSession.getInstance().getToken() == null) {
            return;
        }

        String userId;
        synchronized (sOpenLikes) {
            if (sOpenLikes.isEmpty()) {
                return;
            }
            // The id is taken under the lock, and the screen is started outside it.
            userId = sOpenLikes.remove(0);
        }
        startActivityWithReferrer(OpenLikesActivity.Companion.newInstance(this, userId));
    }

    private Unit showInterviewPopup(InterviewDataModel interview) {
        // A dialog fragment shown after the state is saved would throw, so the popup is skipped
        // then. It is not kept for later.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return Unit.INSTANCE;
        }

        InterviewDialog dialog = InterviewDialog.newInstance();
        dialog.setInterviewModel(interview);
        dialog.setListener(new BaseActivityInterviewPopupListener(this));
        dialog.show(getSupportFragmentManager(), InterviewDialog.class.getSimpleName());
        return Unit.INSTANCE;
    }

    /**
     * Stream errors are swallowed so the subscription does not crash the screen.
     */
    private Unit ignoreError(Throwable throwable) {
        return Unit.INSTANCE;
    }

    // endregion

    // region screen hooks of subclasses, called through this type

    public void shakeHelperBox() {
    }

    /**
     * Hooks with empty defaults. Callers can invoke them on any screen, and only screens that need
     * them override.
     */
    public void showRewardGiftIcon(int swipesCount) {
    }

    public void preparePopupReward(int swipesCount) {
    }

    public void showPopularityBoostDialog(boolean fromSwipe) {
    }

    public void setRated(boolean isRated) {
    }

    /**
     * By default the gift page is never blocked.
     */
    public boolean isGiftPageBlocked() {
        return false;
    }

    public void onSendMessageClick() {
    }

    public void collapseSearchMode() {
    }

    public void onUsersRemoved(List<String> usersRemoved, ConversationItem group) {
    }

    public void onConversationsLoaded(ConversationItem conversationToShow) {
    }

    public void onConversationsFailed() {
    }

    public void onConversationSelected(ConversationItem item) {
    }

    // endregion
}
