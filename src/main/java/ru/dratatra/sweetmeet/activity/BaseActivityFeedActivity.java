/*
 * Base screen for an activity feed: it loads feed events page by page from the meeting.getFeed
 * API, shows them in a RecyclerView, and swaps in motivator views when the list comes back empty.
 * Swipe-to-refresh and the new-items listener call onNextPage directly, while the pagination tool
 * built in init receives this class as its PagingListener. The mRemoving flag, set by the delete
 * and unsubscribe actions, makes the next subscription to onNextPage emit nothing. The boost
 * dialog and a completed boost purchase both store "hasBoostAttention", mark the boost active and
 * call init again to reload the list. Inline adverts either load once as a promo banner or reload
 * in a Handler loop that starts in onCreate, restarts in onStart and is cleared in onStop.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.activityfeed.ActivityFeedAdapter;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.FeedManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.models.activityfeed.CityItem;
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem;
import ru.dratatra.sweetmeet.models.activityfeed.MutualIgItem;
import ru.dratatra.sweetmeet.models.activityfeed.MutualPhotosItem;
import ru.dratatra.sweetmeet.models.activityfeed.MutualProfileItem;
import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.SpacesItemDecoration;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.VerticalSpaceItemDecoration;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.pagination.PaginationTool;
import ru.dratatra.sweetmeet.utils.pagination.PagingListener;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.motivators.BuyBoostAttentionMotivator;
import ru.dratatra.sweetmeet.widget.motivators.FeedNeedGameMotivator;
import ru.dratatra.sweetmeet.widget.motivators.FeedPhotoUploadMotivatorView;
import ru.dratatra.sweetmeet.widget.motivators.PopularityBoostWithAvatarMotivator;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements PagingListener so the pagination tool can ask for pages, and OnFeedActionsListener so
 * the adapter can report row actions; the adapter holds this listener only between onResume and
 * onPause.
 */
public abstract class BaseActivityFeedActivity extends BaseActivity implements PagingListener<List<FeedItem>>,
                                                                               ActivityFeedAdapter.OnFeedActionsListener
{
    /**
     * Page size, used both for the pagination tool and as the "limit" request parameter, so
     * offsets advance in steps of 50.
     */
    private static final int LIMIT = 50;

    /**
     * Intent extras read in onCreate and handed to the adapter's setSelected; a missing PARAM_TYPE
     * becomes -1.
     */
    public static final String PARAM_USER_ID = "ActivityFeedActivity.PARAM_USER_ID";
    public static final String PARAM_TYPE = "ActivityFeedActivity.PARAM_TYPE";

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeToRefreshView;

    @BindView(R.id.preloader)
    View mPreloader;

    @BindView(R.id.request_error)
    View mRequestErrorView;

    @BindView(R.id.new_items)
    View mNewItemsView;

    @BindView(R.id.indicator_counters_in_menu)
    View mIndicatorInMenu;

    /**
     * Set by onUnsubscribeClick and onDeleteClick; the next subscription to onNextPage, whichever
     * caller makes it (pager, swipe refresh or new-items fetch), sees it, resets it to false and
     * returns without sending a request or emitting anything.
     */
    private boolean mRemoving;
    /**
     * Read once in onCreate; when true, type 1 entries are left out of every parsed page.
     */
    private boolean isGuestsEnabled;

    /**
     * Stays null when the device was offline in onCreate, which is why onDestroy checks it.
     */
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

    private ActivityFeedAdapter mAdapter;

    /**
     * Subscription of the current pagination stream; non-null after the first init, which is how
     * init tells a first load from a reload.
     */
    private Subscription mPagingSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenName = "ACTIVITY";
        Map<String,String> mapCounters = new HashMap<>();
        mapCounters.put("name", "enter");
        mapCounters.put("place", "events");

        // Counts one "enter" event for the events place each time the activity is created.
        Statistic.getInstance().incrementEvent(mapCounters);

        isGuestsEnabled = SharedPrefs.getInstance().getBoolean("enableGuestsInWWM", false);

        applyToolbarPadding();

        setTitle(R.string.activity_feed_title);

        mSwipeToRefreshView.setColorSchemeResources(R.color.color_accent);
        mSwipeToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh bypasses the pagination tool and fetches offset 0 on its own; the
                // result replaces the adapter contents through clear(feedItems).
                unsubscribeOnDestroy(
                        onNextPage(0).subscribe(new Action1<List<FeedItem>>() {
                            @Override
                            public void call(final List<FeedItem> feedItems) {
                                mAdapter.clear(feedItems);
                                mSwipeToRefreshView.setRefreshing(false);
                                mRequestErrorView.setVisibility(View.GONE);

                                // An empty first page shows one of two empty containers, chosen by
                                // whether the user has an avatar: a game or boost motivator with
                                // an avatar, a photo upload motivator without one.
                                if (mAdapter.getItemCount() == 0) {
                                    MetricaManager.getInstance().send("ACTIVITY_EVENTS", "list_empty");

                                    if (PhotoManager.getInstance().hasAvatar()) {
                                        MetricaManager.getInstance().send("ACTIVITY_EVENTS", "list_empty_has_avatar");
                                        ViewGroup messagesEmptyView = (ViewGroup) findViewById(R.id.messages_empty);
                                        // Old children are removed first so repeated empty
                                        // refreshes do not stack motivators in the container.
                                        messagesEmptyView.removeAllViews();
                                        messagesEmptyView.addView(getConfiguredNeedGameMotivator());
                                        messagesEmptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        MetricaManager.getInstance().send("ACTIVITY_EVENTS", "list_empty_hasnt_avatar");
                                        ViewGroup messagesEmptyView = (ViewGroup) findViewById(R.id.messages_empty_no_photo);
                                        messagesEmptyView.removeAllViews();
                                        messagesEmptyView.addView(getConfiguredPhotoUploadMotivator());
                                        messagesEmptyView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A non-empty page hides both empty containers, since an
                                    // earlier load may have shown either one.
                                    findViewById(R.id.messages_empty).setVisibility(View.GONE);
                                    findViewById(R.id.messages_empty_no_photo).setVisibility(View.GONE);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a refresh failure the spinner is stopped and the
                                // error view is shown.
                                mSwipeToRefreshView.setRefreshing(false);
                                mRequestErrorView.setVisibility(View.VISIBLE);
                            }
                        })
                );
            }
        });

        // Tablets in landscape get a two-column staggered grid with SpacesItemDecoration;
        // everything else gets a single vertical list with VerticalSpaceItemDecoration. The choice
        // is made once, here.
        if (isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StaggeredGridLayoutManager mStaggeredLayoutManager;
            mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);

            mList.setLayoutManager(mStaggeredLayoutManager);

            // Creating a ItemDecoration
            int spacingInPixels = (int) (8 * getResources().getDisplayMetrics().density);
            // 8 dp converted to pixels and truncated by the cast, e.g. density 2.0 gives 16 px and
            // density 1.5 gives 12 px.
            mList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        } else {

            LinearLayoutManager lm = new LinearLayoutManager(this);
            mList.setLayoutManager(lm);

            // Creating a ItemDecoration
            int spacingInPixels = (int) (8 * getResources().getDisplayMetrics().density);
            mList.addItemDecoration(new VerticalSpaceItemDecoration(spacingInPixels));
        }

        String userId = getIntent().getStringExtra(PARAM_USER_ID);
        int type = getIntent().getIntExtra(PARAM_TYPE, -1);

        mAdapter = new ActivityFeedAdapter(new ArrayList<FeedItem>());

        mAdapter.setSelected(userId, type);

        mList.setAdapter(mAdapter);

        // When offline at creation only the error view is shown; a later retry runs init alone, so
        // the inline ads, the drawer advert behaviour and the menu indicator stay unset for this
        // activity instance.
        if (!Utils.isNetworkAvailable(SweetMeet.getAppContext())) {
            mRequestErrorView.setVisibility(View.VISIBLE);
        } else {
            init();
            initInlineAd();
            drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer,
                    getDrawerLayout(),
                    "showInlineAdvertInEvent");
            initIndicator();
        }
    }

    /**
     * Does nothing unless accent labels are enabled in the feed config and the indicator view
     * exists; otherwise it follows the counters stream for the rest of the activity's life.
     */
    public void initIndicator() {
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            return;
        }
        CountersManager countersManager = CountersManager.getInstance();
        if (mIndicatorInMenu != null) {
            unsubscribeOnDestroy(countersManager.countersDataObs(), countersData -> {
                if (countersData.accentLabels > 0)
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "MENU", "menu_has_counter");
                // Over 500 ms the dot grows to full size and opacity when accentLabels is positive
                // and shrinks to zero otherwise, so it hides again once the counter drops to 0.
                mIndicatorInMenu.animate().setDuration(500).
                        scaleX(countersData.accentLabels > 0 ? 1 : 0)
                        .scaleY(countersData.accentLabels > 0 ? 1 : 0).
                        alpha(countersData.accentLabels > 0 ? 1F : 0F)
                        .start();
                return Unit.INSTANCE;
            }, throwable -> Unit.INSTANCE);
        }
    }

    private void init() {
        // Each call builds a new pagination stream tied to mList with page size LIMIT. init() also
        // runs on retry and after a boost is activated or bought: the stream of the earlier call is
        // dropped and the list is loaded again from its start, while the new-items subscription of
        // the first call stays.
        boolean reload = mPagingSubscription != null;
        if (reload) {
            mPagingSubscription.unsubscribe();
            mAdapter.clear(new ArrayList<FeedItem>());
        }
        // The builder receives this activity as the paging listener, tying page requests to
        // onNextPage.
        PaginationTool paginationTool = PaginationTool.buildPagingObservable(mList, this)
                .setLimit(LIMIT)
                .build();

        // The preloader stays visible until the first page or an error arrives.
        mPreloader.setVisibility(View.VISIBLE);

        unsubscribeOnDestroy(
                mPagingSubscription = paginationTool.getPagingObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<FeedItem>>() {
                            @Override
                            public void onNext(final List<FeedItem> feedItems) {
                                mPreloader.setVisibility(View.GONE);

                                mAdapter.addItems(feedItems);

                                CountersManager.getInstance().change(2, 0, false);


                                // Checked after adding, so this is only true when the list was
                                // empty and the page brought no items.
                                if (mAdapter.getItemCount() == 0) {
                                    if (PhotoManager.getInstance().hasAvatar()) {
                                        ViewGroup messagesEmptyView = (ViewGroup) findViewById(R.id.messages_empty);
                                        messagesEmptyView.removeAllViews();
                                        messagesEmptyView.addView(getConfiguredNeedGameMotivator());
                                        messagesEmptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        ViewGroup messagesEmptyView = (ViewGroup) findViewById(R.id.messages_empty_no_photo);
                                        messagesEmptyView.removeAllViews();
                                        messagesEmptyView.addView(getConfiguredPhotoUploadMotivator());
                                        messagesEmptyView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    findViewById(R.id.messages_empty).setVisibility(View.GONE);
                                    findViewById(R.id.messages_empty_no_photo).setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A paging failure hides the preloader and shows the error view,
                                // whose retry button calls init again.
                                mPreloader.setVisibility(View.GONE);
                                mRequestErrorView.setVisibility(View.VISIBLE);
                            }
                        })
        );

        if (reload) {
            return;
        }
        // Registered only on the first init: every emission of newItemsObs fetches offset 0 again
        // and offers it to the adapter's addNewItems; the emitted count itself is not used.
        unsubscribeOnDestroy(FeedManager.getInstance().newItemsObs(),
                newItemsCount -> {
                        unsubscribeOnDestroy(onNextPage(0).subscribe(new Action1<List<FeedItem>>() {
                            @Override
                            public void call(List<FeedItem> feedItems) {
                                int itemsAdded = mAdapter.addNewItems(feedItems);
                                // The "new items" banner shows only when addNewItems reports a
                                // non-zero count; fetch errors are ignored.
                                if (itemsAdded != 0) {
                                    mNewItemsView.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        }));
                    return Unit.INSTANCE;
                }, throwable -> Unit.INSTANCE);
    }

    @OnClick(R.id.retry)
    public void onRetryClick() {
        if (Utils.isNetworkAvailable(SweetMeet.getAppContext())) {
            mRequestErrorView.setVisibility(View.GONE);
            init();
        } else {
            Toast.makeText(this, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.new_items)
    public void onNewItemsClick() {
        // Scrolls back to the top, where addNewItems placed fresh entries, and hides the banner.
        mList.smoothScrollToPosition(0);
        mNewItemsView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached only while resumed, so row callbacks such as delete or go-to-game do not reach
        // a paused activity.
        mAdapter.setOnFeedActionListener(this);
        // Once a boost is stored the adapter's "want more" entry is turned off; this class never
        // turns it back on.
        if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
            mAdapter.setShowWantMore(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdapter.setOnFeedActionListener(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MetricaManager.getInstance().send("ACTIVITY_EVENTS", "on_start");
        // Restarts the ad reload loop after onStop cleared it. mAdInlineDelay is positive only on
        // the periodic-ad path, and the hasMessages check keeps a message already pending from
        // onCreate from starting a second loop.
        if (mAdInlineDelay > 0 && !mAdHandler.hasMessages(0)) {
            mAdHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public Observable<List<FeedItem>> onNextPage(final int offset) {
        // Each subscription sends one meeting.getFeed request for the given offset, e.g. offset 50
        // with limit 50 asks for the second page.
        return Observable.create(new Observable.OnSubscribe<List<FeedItem>>() {
            @Override
            public void call(final Subscriber<? super List<FeedItem>> subscriber) {
                // Consumes the flag set by a delete or unsubscribe: this subscription gets no
                // onNext, onError or onCompleted, and the request is skipped.
                if (mRemoving) {
                    mRemoving = false;
                    return;
                }
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("offset", offset);
                params.put("limit", LIMIT);

                new OapiRequest("meeting.getFeed", params).send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Results for a subscriber that has left, such as the stream dropped by a
                        // reloading init, are discarded.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        List<FeedItem> result = new ArrayList<>();

                        JsonArray jsonArray = data.getAsJsonArray("feed");
                        FeedItem item;

                        // Each entry is parsed inside its own try, so a malformed entry is skipped
                        // without losing the rest of the page.
                        for (JsonElement jsonElement : jsonArray) {
                            try {
                                int type = jsonElement.getAsJsonObject().get("type").getAsInt();

                                // Server types map to item classes: 1 guests, 2 mutual photos, 3
                                // mutual Ig, 4 mutual profile, 5 city; any other type is dropped.
                                switch (type) {
                                    case 1:
                                        // Guest entries are added only while the
                                        // "enableGuestsInWWM" preference is false.
                                        if (!isGuestsEnabled) {
                                            item = new GuestsItem(jsonElement.getAsJsonObject());
                                            result.add(item);
                                        }
                                        break;
                                    case 4:
                                        item = new MutualProfileItem(jsonElement.getAsJsonObject());
                                        result.add(item);
                                        break;
                                    case 2:
                                        item = new MutualPhotosItem(jsonElement.getAsJsonObject());
                                        result.add(item);
                                        break;
                                    case 3:
                                        item = new MutualIgItem(jsonElement.getAsJsonObject());
                                        result.add(item);
                                        break;

                                    case 5:
                                        item = new CityItem(jsonElement.getAsJsonObject());
                                        result.add(item);
                                        break;
                                }
                            } catch (Exception e) {

                            }
                        }

                        // Emitted even when every entry was filtered out, so callers can receive
                        // an empty list.
                        subscriber.onNext(result);

                        // The stream completes only when the server reports no further page;
                        // otherwise it stays open after this one emission.
                        if (!data.get("hasNext").getAsBoolean()) {
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // The API error is wrapped in a RuntimeException carrying its message, or
                        // an empty message when no error object is passed.
                        subscriber.onError(new RuntimeException(error != null ? error.getMessage() : ""));
                    }
                });
            }
        });
    }

    @Override
    public void onUnsubscribeClick(int position, UserModel user, int type) {
        // The row is removed locally at once; the flag makes the next onNextPage subscription emit
        // nothing.
        mRemoving = true;
        mAdapter.removeAtPosition(position);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", user.getId());

        OapiRequest oapiRequest = new OapiRequest("meeting.feedUnsubscribe", params);
        // Sent with no callback, so the local removal stands whatever the server answers.
        oapiRequest.send();
    }

    @Override
    public void onDeleteClick(int position, FeedItem item, int type) {
        // Same pattern as unsubscribe, except the request removes one feed entry by its id instead
        // of a user.
        mRemoving = true;
        mAdapter.removeAtPosition(position);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("id", item.id);

        OapiRequest oapiRequest = new OapiRequest("meeting.removeFeed", params);
        oapiRequest.send();
    }

    @Override
    public void onWantMoreClick(int position) {
        // With popularity boost enabled in the in-app config a dialog opens in place; otherwise a
        // separate BoostAttentionActivity is started.
        if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled()) {
            showPopularityBoostDialog();
        } else {
            startActivity(new Intent(this, BoostAttentionActivity.class));
        }
    }

    @Override
    public void onGoToGameClick(int position) {
        // Counts a click keyed by row position, e.g. "feed_click_3", then closes this screen.
        Statistic.getInstance().increment("feed_click_" + position);
        finish();
    }

    private FeedPhotoUploadMotivatorView getConfiguredPhotoUploadMotivator() {
        // Built fresh for each empty result; its button logs the click and selects drawer item
        // 777.
        return new FeedPhotoUploadMotivatorView.Builder(this)
                .setTitle(getString(R.string.feed_events_photo_upload_motivator_title_text_view))
                .setDescription(getString(R
                        .string
                        .feed_events_photo_upload_motivator_description_text_view))
                .setActionButtonTitle(getString(R.string.feed_events_photo_upload_motivator_action_button_text_view))
                .setActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MetricaManager.getInstance().send("ACTIVITY_EVENTS", "click_upload_photo");
                        onNavDrawerItemSelected(777);
                    }
                }).build();
    }

    private void showPopularityBoostDialog() {
        PopularityBoostDialog dlg = new PopularityBoostDialog();
        // On activation the boost is marked active and "hasBoostAttention" stored, which hides
        // "want more" from the next onResume on and changes the empty motivator; init then reloads
        // the list.
        dlg.setDialogCallback(new PopularityBoostDialog.onPopularityBoostDialogCallback() {
            @Override
            public void onBoostActivated() {
                InAppsConfigProvider.getInstance().setPopularityBoostActivate();
                SharedPrefs.getInstance().set("hasBoostAttention", true);
                init();

                showNotification(3000);
            }

            @Override
            public void onDismiss() {

            }
        });

        dlg.setPlacement("activity_want_more");
        dlg.show(getSupportFragmentManager(), dlg.getClass().getName());
    }

    private View getConfiguredNeedGameMotivator() {
        // Three outcomes: the popularity boost motivator when boost is enabled and the user has an
        // avatar; otherwise the game motivator once "hasBoostAttention" is stored, or the
        // buy-boost motivator before that.
        if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled() &&
            PhotoManager.getInstance().hasAvatar()) {
            HashMap<String, Object> metricParams = new HashMap<>();
            metricParams.put("placement", "activity_empty");
            HashMap<String, String> mapCounters = new HashMap<>();
            mapCounters.put("name", "seen");
            mapCounters.put("type", "popularity_boost");
            mapCounters.put("placement", "activity_empty");
            // "Seen" statistics are sent each time this motivator is built, i.e. each time an
            // empty list is shown on this branch.
            Statistic.getInstance().incrementEvent(mapCounters);
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "POPULARITY_BOOST",
                    "boost_popularity_popup_shown", metricParams);
            return new PopularityBoostWithAvatarMotivator.Builder(this)
                    .setActionClickListener(view -> {
                        handlePopularityBoostClick();
                    })
                    .build();
        } else {
            // After a boost has been stored, buying is no longer offered; the motivator points to
            // drawer item 1 instead.
            if (SharedPrefs.getInstance().getBoolean("hasBoostAttention")) {
                return new FeedNeedGameMotivator.Builder(this)
                        .setTitle(getString(R.string.feed_events_need_game_motivator_title_text_view))
                        .setDescription(getString(R
                                .string
                                .feed_events_need_game_motivator_description_text_view))
                        .setActionButtonTitle(getString(R.string.feed_events_need_game_motivator_action_button_text_view))
                        .setActionClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MetricaManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_game");
                                onNavDrawerItemSelected(1);
                            }
                        }).build();
            } else {
                // Before any boost the buy-boost motivator is shown; after its action it logs the
                // click and also selects drawer item 1.
                return new BuyBoostAttentionMotivator.Builder(this)
                        .setPostActionListener(new Runnable() {
                            @Override
                            public void run() {
                                MetricaManager.getInstance().send("ACTIVITY_EVENTS", "click_motivator_boost");
                                onNavDrawerItemSelected(1);
                            }
                        })
                        .build();
            }

        }
    }

    /**
     * Logs the purchase start, then makes sure the boost product is loaded before the billing
     * flow, since the flow reads it from the config provider.
     */
    private void handlePopularityBoostClick() {
        HashMap<String, Object> metricParams = new HashMap<>();
        metricParams.put("placement", "activity_empty");
        HashMap<String, String> mapCounters = new HashMap<>();
        mapCounters.put("name", "buy_init");
        mapCounters.put("type", "popularity_boost");
        mapCounters.put("placement", "activity_empty");

        Statistic.getInstance().incrementEvent(mapCounters);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "POPULARITY_BOOST",
                "boost_popularity_purchase_initiated", metricParams);

        if (InAppsConfigProvider.getInstance().getPopularityBoostProduct() == null) {
            // When no product is cached yet, the billing flow is started from the load callback
            // instead of right away.
            InAppsConfigProvider.getInstance().loadPopularitySkuProduct(this::launchPopularityBillingFlow);
        } else {
            launchPopularityBillingFlow();
        }
    }

    private void launchPopularityBillingFlow() {
        HashMap<String, Object> metricParams = new HashMap<>();
        metricParams.put("placement", "activity_empty");
        BillingExtended.Companion.getBillingExtendedInstance()
                .launchIapBillingFlow(
                        this,
                        new HashMap<>(),
                        InAppsConfigProvider.getInstance().getPopularityBoostProduct(),
                        purchases -> {
                            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "POPULARITY_BOOST",
                                    "boost_popularity_purchase_completed", metricParams);
                            HashMap<String, String> mapCounters = new HashMap<>();
                            mapCounters.put("name", "sent");
                            mapCounters.put("type", "popularity_boost");
                            mapCounters.put("placement", "activity_empty");
                            Statistic.getInstance().incrementEvent(mapCounters);
                            InAppsConfigProvider.getInstance().setPopularityBoostActivate();
                            SharedPrefs.getInstance().set("hasBoostAttention", true);
                            showNotification(3000);
                            init();
                            return null;
                        },
                        code -> null
                );
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_activity_feed;
    }

    @Override
    public int getSelfNavDrawerItem() {
        // Drawer position this screen reports as its own.
        return 4;
    }
    /**
     * Set in initInlineAd; stays null when the layout has no inline container, and then no ads are
     * loaded.
     */
    private FrameLayout mAdContainer;
    /**
     * Default reload delay already in milliseconds: 40 * 1000 = 40000.
     */
    private static int DEFAULT_AD_DELAY = 40 * 1000;
    /**
     * Message 0 drives the reload loop: each one loads an inline ad and schedules the next after
     * mAdInlineDelay, so it repeats until onStop removes it.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            loadInlineIntAdvertFromHandler();
            mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            return true;
        }
    });
    /**
     * Milliseconds between inline ad reloads; stays 0 unless the periodic path in initInlineAd
     * ran, and onStart checks it to decide whether to restart the loop.
     */
    private int mAdInlineDelay;

    /**
     * Chooses between a one-off promo banner and the periodic reload loop; a VIP user gets the
     * container shown but neither is started.
     */
    private void initInlineAd() {
        mAdContainer = (FrameLayout) findViewById(R.id.inline_ads_container);
        if (mAdContainer == null) {
            return;
        }
        mAdContainer.setVisibility(View.VISIBLE);

        boolean showPromoAd = false;

        boolean isVip = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();
        boolean isFooterAdEnabled = SharedPrefs.getInstance().getBoolean("showInlineAdvertInEvent", true);

        // The promo banner needs the provider's promo flag, a non-VIP user and the
        // "showInlineAdvertInEvent" preference off.
        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isVip && !isFooterAdEnabled) {
            showPromoAd = true;
        }

        if (showPromoAd) {
            mAdContainer.setVisibility(View.VISIBLE);
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, this, mAdContainer);
        }
        else if (!isVip && isFooterAdEnabled) {
            // The periodic path needs a non-VIP user with "showInlineAdvertInEvent" on, which is
            // the default when the key is missing.
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // A stored value is in seconds; the default is already in milliseconds
            if (mAdInlineDelay != DEFAULT_AD_DELAY) {
                // E.g. a stored 30 becomes 30000 ms; a stored value equal to 40000 is kept as it
                // is.
                mAdInlineDelay = mAdInlineDelay * 1000;
            }
            initInternationalAd();
        }
    }

    private void initInternationalAd() {
        // The first message is sent with no delay, so the first ad loads at once and later ones
        // follow mAdInlineDelay.
        mAdHandler.sendEmptyMessage(0);
    }

    /**
     * Asks the EVENTS_INLINE loader to load into mAdContainer again; run from the handler on each
     * tick.
     */
    private void loadInlineIntAdvertFromHandler() {
        InlineAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId()).init(this, this, mAdContainer);
    }


    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Bundle bundle = getIntent().getBundleExtra("navigateStat");
                if (bundle == null) return;
                String lastScreen = bundle.getString("lastScreen", "unknown");
                String currentScreen = bundle.getString("currentScreen", "unknown");
                HashMap<String, Object> metricStringHashMap = new HashMap<>();
                HashMap<String, String> mapCounters = new HashMap<>();
                metricStringHashMap.put("currentScreen", currentScreen);
                mapCounters.put("name", "click");
                mapCounters.put("type", "system_back");
                mapCounters.put("place", currentScreen);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", metricStringHashMap);
                Statistic.getInstance().incrementEvent(mapCounters);
                getIntent().removeExtra("navigateStat");
            }
        });
    }

    @Override
    protected void onStop() {
        // Clears pending ad reloads so the loop does not run while stopped. onStart restarts it
        // when the loop was configured.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the EVENTS_INLINE loader on every destroy, and the drawer advert behaviour only
        // when it was created.
        InlineAdvertsLoaderProvider.getInstance()
                .destroy(AdsMediationBase.Places.EVENTS_INLINE.getId());
        if (drawerAdvertBehavior != null) {
            drawerAdvertBehavior.onDestroy();
        }
    }
}
