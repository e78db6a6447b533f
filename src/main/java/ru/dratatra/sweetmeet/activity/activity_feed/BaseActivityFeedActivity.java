/*
 * Shows a user activity feed in a RecyclerView and runs an inline advert slot beside it. onCreate
 * picks a list layout by device and orientation. It creates an adapter seeded with the selected
 * user and type from the intent. If the network is up, it shows the preloader and sets up adverts
 * and the indicator. Adverts reload through mAdHandler: each message loads the slot, and the next
 * message is queued either after mAdInlineDelay or after the delay that the mediation callback
 * reports. onStop drops queued messages and onResume re-queues them, while onPause and onResume
 * detach and reattach the adapter listener. Feed actions remove rows locally and send server
 * requests, and popularity-boost paths end by persisting hasBoostAttention and rerunning init.
 */
package ru.dratatra.sweetmeet.activity.activity_feed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BoostAttentionActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.activityfeed.ActivityFeedAdapter;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.content_mapping.ActivityContentMappingPoint;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.SpacesItemDecoration;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.VerticalSpaceItemDecoration;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.pagination.PagingListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.motivators.BuyBoostAttentionMotivator;
import ru.dratatra.sweetmeet.widget.motivators.FeedNeedGameMotivator;
import ru.dratatra.sweetmeet.widget.motivators.FeedPhotoUploadMotivatorView;
import ru.dratatra.sweetmeet.widget.motivators.PopularityBoostWithAvatarMotivator;

public abstract class BaseActivityFeedActivity extends BaseActivity implements PagingListener<List<FeedItem>>, ActivityFeedAdapter.OnFeedActionsListener, ActivityContentMappingPoint {

    private static final int LIMIT = 50;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.preloader)
    View mPreloader;
    @BindView(R.id.new_items)
    View mNewItemsView;
    @BindView(R.id.err)
    View mRequestErrorView;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshView;
    @BindView(R.id.indicator_counters_in_menu)
    @Nullable
    View mIndicatorInMenu;

    private ActivityFeedAdapter mAdapter;
    private boolean mRemoving;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_activity_feed;
    }


    private boolean isGuestsEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.screenName = "ACTIVITY";

        Map<String, String> map = new HashMap<>();
        map.put("name", "enter");
        map.put("place", "events");
        Statistic.getInstance().incrementEvent(map);

        isGuestsEnabled = SharedPrefs.getInstance().getBoolean("enableGuestsInWWM", false);
        setTitle(R.string.activity_feed_title);

        // Tablets in landscape get a two-column staggered grid, and everything else gets a single
        // vertical list, each with its own spacing decoration. Both convert 8 dp to pixels by
        // screen density, so a density of 2.0 gives 16 px.
        if (isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mList.setLayoutManager(layoutManager);
            mList.addItemDecoration(new SpacesItemDecoration((int) ((8) * getResources().getDisplayMetrics().density)));
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mList.setLayoutManager(layoutManager);
            mList.addItemDecoration(new VerticalSpaceItemDecoration((int) ((8) * getResources().getDisplayMetrics().density)));
        }

        // Missing extras give a null user id and a type of -1, and both go to the adapter as the
        // current selection.
        String userId = getIntent().getStringExtra("ActivityFeedActivity.PARAM_USER_ID");
        int type = getIntent().getIntExtra("ActivityFeedActivity.PARAM_TYPE", -1);

        mAdapter = new ActivityFeedAdapter(new ArrayList<FeedItem>());
        mAdapter.setSelected(userId, type);

        mList.setAdapter(mAdapter);

        // Without a network, the error view is shown and setup stops. init, the advert slot, the
        // drawer behavior and the indicator are all skipped, so mAdContainer and
        // drawerAdvertBehavior stay null and mAdLoopStarted stays false. A later retry reruns only
        // init.
        if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())){
            mRequestErrorView.setVisibility(View.VISIBLE);
            return;
        }

        init();

        initInlineAd();

        // Created after initInlineAd so it receives the container found there. It uses the same
        // "showInlineAdvertInEvent" key that initInlineAd reads.
        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer, getDrawerLayout(), "showInlineAdvertInEvent");

        initIndicator();
    }

    /**
     * Fallback reload period in milliseconds. It also marks the unconverted case in the unit
     * conversion inside initInlineAd.
     */
    private static int DEFAULT_AD_DELAY = 40000;
    private int mAdInlineDelay;
    /**
     * Set once the handler loop has been started, and onResume re-arms reloads only when it is
     * true.
     */
    private boolean mAdLoopStarted;
    private FrameLayout mAdContainer;
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

    /**
     * Returns early if the layout has no advert container. In the promo-banner case the loader is
     * initialised once and the reload loop never starts. That case needs the banner enabled, the
     * once-shown state not reached and the "showInlineAdvertInEvent" flag false. Otherwise the
     * reload period is read and the handler loop starts.
     */
    private void initInlineAd() {
        mAdContainer = findViewById(R.id.inline_ads_container);
        if (mAdContainer == null) return;
        mAdContainer.setVisibility(View.VISIBLE);

        // With no current user this is false whatever BaseUtils reports, which lets the promo
        // branch run.
        boolean isOnceShown = CurrentUserManager.getInstance().get() != null && BaseUtils.isOnceShown();
        boolean isRewardedFirstShowOrHide = SharedPrefs.getInstance().getBoolean("showInlineAdvertInEvent", true);

        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isOnceShown && !isRewardedFirstShowOrHide) {
            mAdContainer.setVisibility(View.VISIBLE);

            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, this, mAdContainer);
            return;
        }

        // Traced: a stored 30 becomes 30000 ms, and a missing key yields 40000, which is kept as
        // is. A stored value of exactly 40000 is also left unconverted.
        mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
        // A stored value other than the default is given in seconds
        mAdInlineDelay = mAdInlineDelay == DEFAULT_AD_DELAY ? mAdInlineDelay : mAdInlineDelay * 1000;

        initInternationalAd();
    }

    /**
     * Each message with what 0 triggers one advert load. Without union placement, the handler
     * re-queues the next message after mAdInlineDelay, giving a fixed-period loop. With union
     * placement it only loads, and the mediation callbacks queue the next message with their own
     * delay. The handler binds to the looper of the thread that creates the activity, so loads run
     * there.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Log.d("ZXCZXCZXCZXC", "a");
            if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                loadInlineIntAdvertFromHandler();
                mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            } else {
                loadInlineIntAdvertFromHandler();
            }
            return true;
        }
    });

    /**
     * The first message is sent with no delay, so the first load happens on the next pass of the
     * looper.
     */
    private void initInternationalAd() {
        mAdLoopStarted = true;
        mAdHandler.sendEmptyMessage(0);
    }

    /**
     * Both branches initialise the same EVENTS_INLINE loader. In the union branch, a ready
     * placement shows the advert and schedules the next load after timeToReload ms. A failed
     * placement also schedules one, so the chain continues after failures.
     */
    private void loadInlineIntAdvertFromHandler() {
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, this, mAdContainer);
        }else{
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, mAdContainer, new AdsInlineMediation.IOnReadyCallback() {
                        @Override
                        public void onReady(AdsInlineMediation adsInlineMediation, long timeToReload) {
                            adsInlineMediation.showAdvert();
                            mAdHandler.sendEmptyMessageDelayed(0, timeToReload);
                        }

                        @Override
                        public void onPlacementFailed(long timeToReload) {
                            mAdHandler.sendEmptyMessageDelayed(0, timeToReload);
                        }
                    });
        }
    }

    /**
     * Hides the new-items banner immediately, not when the smooth scroll to the top finishes.
     */
    @OnClick(R.id.new_items)
    public void onNewItemsClick() {
        mList.smoothScrollToPosition(0);
        mNewItemsView.setVisibility(View.GONE);
    }

    /**
     * Reruns only init, and only after the network check passes; adverts and the indicator skipped
     * in onCreate are not started from here.
     */
    @OnClick(R.id.button_retry)
    public void onRetryClick() {
        if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            mRequestErrorView.setVisibility(View.GONE);
            init();
        } else {
            Toast.makeText(this, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The row leaves the adapter before the request is sent, and the request outcome is not
     * observed here. The list therefore shows the removal whatever the server answers.
     * onDeleteClick follows the same pattern, keyed by feed item id instead of user id.
     */
    @Override
    public void onUnsubscribeClick(int position, UserModel user, int entity) {
        mRemoving = true;
        mAdapter.removeAtPosition(position);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uid", user.getId());

        new OapiRequest("meeting.feedUnsubscribe", parameters).send();
    }

    @Override
    public void onDeleteClick(int position, FeedItem feedItem, int entity) {
        mRemoving = true;
        mAdapter.removeAtPosition(position);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("id", feedItem.id);

        new OapiRequest("meeting.removeFeed", parameters).send();
    }

    /**
     * Counts a click per position, for example position 2 increments "feed_click_2", then closes
     * this screen.
     */
    @Override
    public void onGoToGameClick(int position) {
        Statistic.getInstance().increment("feed_click_" + position);

        finish();
    }

    /**
     * With popularity boost enabled, a dialog opens over this screen; otherwise the boost screen
     * is started through startActivityWithReferrer.
     */
    @Override
    public void onWantMoreClick(int position) {
        if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled()){
            showPopularityBoostDialog();
        } else {
            Intent intent = new Intent(this, BoostAttentionActivity.class);
            startActivityWithReferrer(intent);
        }
    }

    private void showPopularityBoostDialog() {
        PopularityBoostDialog dialog = new PopularityBoostDialog();
        dialog.setDialogCallback(new PopularityBoostDialog.onPopularityBoostDialogCallback() {
            @Override
            public void onDismiss() {}

            @Override
            public void onBoostActivated() {
                InAppsConfigProvider.getInstance().setPopularityBoostActivate();
                SharedPrefs.getInstance().set("hasBoostAttention", true);
                init();
                showNotification(3000);
            }
        });
        dialog.setPlacement("activity_want_more");
        dialog.show(getSupportFragmentManager(), PopularityBoostDialog.class.getName());
    }

    /**
     * destroyPoint runs before super.onDestroy, pairing with resumePoint in onResume. The
     * EVENTS_INLINE loader is released even when onCreate returned early, while the drawer
     * behavior is torn down only if it was created.
     */
    @Override
    public void onDestroy() {
        destroyPoint();

        super.onDestroy();

        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.EVENTS_INLINE.getId());

        if (drawerAdvertBehavior != null) {
            drawerAdvertBehavior.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detached while paused so adapter actions do not reach the activity, and reattached in
        // onResume.
        mAdapter.setOnFeedActionListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumePoint();

        mAdapter.setOnFeedActionListener(this);

        // Once a boost is recorded, the want-more row is hidden; this method never tells the
        // adapter to show it again.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            mAdapter.setShowWantMore(false);
        }

        // The union-mode re-arm below is skipped once the once-shown state is reached.
        boolean isOnceShown = BaseUtils.isOnceShown();

        // onStop clears pending reloads, so resuming re-arms a started loop; with union placement
        // it uses the time remaining since the last load. The hasMessages check keeps two chains
        // from running at once.
        if(mAdLoopStarted && !AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !mAdHandler.hasMessages(0)){
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
        }
        if(mAdLoopStarted && AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isOnceShown){
            long refresh = InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .getRefreshTimeFromLastLoad();
            if(!mAdHandler.hasMessages(0)){
                mAdHandler.sendEmptyMessageDelayed(0, refresh);
            }
        }
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 4;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "on_start");
    }

    @Override
    public void onStop() {
        // Drops queued reload messages before super.onStop, so no advert loads run while the
        // activity is stopped; onResume queues them again.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }

        super.onStop();
    }

    /**
     * Only shows the preloader. It is called on create, on retry, after boost activation and after
     * a successful purchase.
     */
    private void init() {
        mPreloader.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once unless accent labels are enabled; otherwise it only obtains the
     * CountersManager instance and discards it.
     */
    public void initIndicator() {
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            return;
        }
        CountersManager.Companion.getInstance();
    }

    /**
     * Chooses one of three empty-feed cards in priority order. First comes the popularity boost
     * card when boost is enabled and the user has an avatar, after logging a "seen" event to both
     * stat systems. Next is the need-game card when hasBoostAttention is set, and otherwise the
     * buy-boost card. The last two log a click and navigate to drawer item 1.
     */
    private View getConfiguredNeedGameMotivator() {
        if(InAppsConfigProvider.getInstance().isPopularityBoostEnabled() && PhotoManager.getInstance().hasAvatar()){
            HashMap<String, String> extra = new HashMap<>();
            extra.put("placement", "activity_empty");

            Map<String, String> params = new HashMap<>();
            params.put("name", "seen");
            params.put("type", "popularity_boost");
            params.put("placement", "activity_empty");
            Statistic.getInstance().incrementEvent(params);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_popup_shown", extra);
            return new PopularityBoostWithAvatarMotivator.Builder(this)
                    .setActionClickListener(this::onPopularityBoostMotivatorClick)
                    .build();
        }

        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            return new FeedNeedGameMotivator.Builder(this)
                    .setTitle(getString(R.string.feed_events_need_game_motivator_title_text_view))
                    .setDescription(getString(R.string.feed_events_need_game_motivator_description_text_view))
                    .setActionButtonTitle(getString(R.string.feed_events_need_game_motivator_action_button_text_view))
                    .setActionClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_game");
                            onNavDrawerItemSelected(1);
                        }
                    })
                    .build();
        } else {
            return new BuyBoostAttentionMotivator.Builder(this)
                    .setPostActionListener(new Runnable() {
                        @Override
                        public void run() {
                            StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_boost");
                            onNavDrawerItemSelected(1);
                        }
                    })
                    .build();
        }
    }

    private void onPopularityBoostMotivatorClick(View view) {
        handlePopularityBoostClick();
    }

    /**
     * Logs a purchase-initiated event, then starts billing. If the boost product has not been
     * loaded, the launch is passed as the load callback so it runs after loading; otherwise it
     * runs at once.
     */
    private void handlePopularityBoostClick(){
        HashMap<String, String> extra = new HashMap<>();
        extra.put("placement", "activity_empty");

        Map<String, String> params = new HashMap<>();
        params.put("name", "buy_init");
        params.put("type", "popularity_boost");
        params.put("placement", "activity_empty");
        Statistic.getInstance().incrementEvent(params);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_initiated", extra);


        if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() == null) {
            InAppsConfigProvider.getInstance().loadPopularitySkuProduct(this::launchPopularityBillingFlow);
        }else{
            launchPopularityBillingFlow();
        }
    }

    /**
     * On success it logs completion, marks the boost active, persists hasBoostAttention, shows a
     * notification and reruns init. On error it does nothing. Both lambdas return null because the
     * callbacks require a return value.
     */
    private void launchPopularityBillingFlow(){
        HashMap<String, String> extra = new HashMap<>();
        extra.put("placement", "activity_empty");

        BillingExtended.Companion.getBillingExtendedInstance().launchIapBillingFlow(
                this,
                new HashMap<>(),
                InAppsConfigProvider.getInstance().getPopularityBoostProduct(),
                (purchaseInfo) -> {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_completed", extra);
                    Map<String, String> params = new HashMap<>();
                    params.put("name", "sent");
                    params.put("type", "popularity_boost");
                    params.put("placement", "activity_empty");
                    Statistic.getInstance().incrementEvent(params);

                    InAppsConfigProvider.getInstance().setPopularityBoostActivate();
                    SharedPrefs.getInstance().set("hasBoostAttention", true);

                    showNotification(3000);
                    init();
                    return null;
                },
                (errorCode) -> {
                    return null;
                });
    }

    /**
     * The button logs a click and navigates to drawer item 777.
     */
    private FeedPhotoUploadMotivatorView getConfiguredPhotoUploadMotivator() {
        return new FeedPhotoUploadMotivatorView.Builder(this)
                .setTitle(getString(R.string.feed_events_photo_upload_motivator_title_text_view))
                .setDescription(getString(R.string.feed_events_photo_upload_motivator_description_text_view))
                .setActionButtonTitle(getString(R.string.feed_events_photo_upload_motivator_action_button_text_view))
                .setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatisticsManager.getInstance().send("ACTIVITY_EVENTS", "click_upload_photo");
                        onNavDrawerItemSelected(777);
                    }
                })
                .build();
    }

    /**
     * Registers an enabled back callback tied to this activity's lifecycle. It logs the press only
     * when the intent carries a "navigateStat" bundle, with missing screen names defaulting to
     * "unknown". It then removes that bundle, so later presses log nothing.
     */
    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Bundle extra = getIntent().getBundleExtra("navigateStat");
                if (extra == null) return;

                String lastScreen = extra.getString("lastScreen", "unknown");
                String currentScreen = extra.getString("currentScreen", "unknown");


                Map<String, Object> snowplowExtra = new HashMap<>();
                Map<String, String> params = new HashMap<>();

                snowplowExtra.put("currentScreen", currentScreen);
                params.put("name", "click");
                params.put("type", "system_back");
                params.put("place", currentScreen);
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "SYSTEM_BACK_WITHOUT_TAB_ADS",
                        "on_back_arrow",
                        snowplowExtra);

                Statistic.getInstance().incrementEvent(params);
                getIntent().removeExtra("navigateStat");
            }
        });
    }
}
