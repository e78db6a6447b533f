/*
 * Shows the user's event feed: onCreate logs entry, wires pull-to-refresh, requests the events
 * list, sets up inline ads and the menu counter indicator. Server events are first cut by
 * transformEvents, so runs of one type keep only their last six. createEventsList then turns them
 * into single or grouped rows plus an optional popularity banner, which go into one adapter; an
 * empty result shows a motivator, and a failed request shows an error view. A single Handler using
 * message code 0 drives inline-ad reloads, rescheduling itself at a fixed delay or at times the ad
 * loader reports, and is cleared in onDestroy. Row clicks send statistics and open chat or profile
 * screens, and the popularity motivator starts a purchase whose success reloads the list.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.events.EventsDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.events.viewholders.EventMultiUserViewHolder;
import ru.dratatra.sweetmeet.adapter.events.viewholders.EventPopularityBannerViewHolder;
import ru.dratatra.sweetmeet.adapter.events.viewholders.EventSingleUserViewHolder;
import ru.dratatra.sweetmeet.adapter.events.viewholders.IEventBannerActionsListener;
import ru.dratatra.sweetmeet.adapter.events.viewholders.IEventUserActionListener;
import ru.dratatra.sweetmeet.fragment.dialog.PopularityBoostDialog;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.events.BaseEventItem;
import ru.dratatra.sweetmeet.models.events.EventPopularityBannerItem;
import ru.dratatra.sweetmeet.models.events.EventUserMultiItem;
import ru.dratatra.sweetmeet.models.events.EventUserSingleItem;
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.billing.BillingExtended;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable.STATS_PROVIDER;
import ru.dratatra.sweetmeet.widget.decorations.SimpleDividerItemDecoration;

public class ModernEventsActivity extends BaseActivity implements IEventUserActionListener, IEventBannerActionsListener {

    /**
     * Default inline-ad reload interval in milliseconds (40 * 1000 = 40000); initInlineAd also
     * compares against it to tell a stored seconds value from the untouched default.
     */
    private static int DEFAULT_AD_DELAY = 40 * 1000;

    private EventsDelegateAdapter<IEventsItemViewType> mAdapter;
    @BindView(R.id.request_error)
    View mRequestErrorView;

    @BindView(R.id.motivator_container)
    FrameLayout mMotivatorContainer;

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mEventsRv;
    @BindView(R.id.inline_ads_container)
    FrameLayout mInlineContainer;
    @BindView(R.id.indicator_counters_in_menu)
    @Nullable
    View mIndicatorInMenu;

    private int currentOffset;

    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

    /**
     * Reload interval in milliseconds for the non-union ad cycle; it is set only in initInlineAd's
     * second branch, so it stays 0 if that branch never runs.
     */
    private int mAdInlineDelay;

    /**
     * Every message here uses code 0. With the union placement off, the handler loads an ad and
     * reposts itself after mAdInlineDelay, forming a fixed-period loop. With it on, the handler
     * only loads, and the loader callbacks in loadInlineIntAdvertFromHandler queue the next
     * message.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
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
    public String getScreenName() {
        return "events";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_events;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "on_start");

        viewInit();

        // Список событий
        loadEvents(currentOffset);

        initInlineAd();

        // Shares the preference key "showInlineAdvertInEvent" that initInlineAd reads to choose an
        // ad path.
        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(
                mInlineContainer, getDrawerLayout(), "showInlineAdvertInEvent");

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "enter");
        params.put("place", "events");
        Statistic.getInstance().incrementEvent(params);

        initIndicator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes pending messages of any code so the self-rescheduling ad loop cannot fire after
        // the activity is destroyed.
        mAdHandler.removeCallbacksAndMessages(null);
        drawerAdvertBehavior.onDestroy();
    }

    private void viewInit() {
        if (mSwipeRefreshLayout != null) {
            // Pull-to-refresh reloads the list; the spinner is turned off again by the request
            // callbacks in loadEvents.
            mSwipeRefreshLayout.setOnRefreshListener(() -> loadCurrentEvents());
        }
    }

    private void initInternationalAd() {
        // Posts message 0 without delay, so the first ad loads on the next looper pass; later
        // loads are scheduled by the handler or by the loader callbacks.
        mAdHandler.sendEmptyMessage(0);
    }

    private void loadInlineIntAdvertFromHandler() {
        // The setting is read again on every message, so the scheduling mode follows its current
        // value rather than the one seen at startup.
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, this, mInlineContainer);
        } else {
            // In union mode this class does no timing of its own; the next load waits for the
            // loader to report a ready or failed placement.
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, mInlineContainer, new AdsInlineMediation.IOnReadyCallback() {
                @Override
                public void onReady(AdsInlineMediation placement, long nextRefreshMillis) {
                    // Shows the prepared placement and queues the next reload after the interval
                    // the placement reports, which keeps the cycle going.
                    placement.showAdvert();
                    mAdHandler.sendEmptyMessageDelayed(0, nextRefreshMillis);
                }

                @Override
                public void onPlacementFailed(long nextTry) {
                    // A failed placement does not end the cycle; the next attempt is queued after
                    // the retry delay the loader supplies.
                    mAdHandler.sendEmptyMessageDelayed(0, nextTry);
                }
            });
        }

    }

    private void initInlineAd() {

        // Without a bound container no ad path is set up and no handler message is ever sent from
        // here.
        if (mInlineContainer == null) return;

        mInlineContainer.setVisibility(View.VISIBLE);

        // A missing current user counts as not VIP, so ads are still prepared before user data is
        // loaded.
        boolean isAdFree = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();
        boolean showInlineAdvert = SharedPrefs.getInstance().getBoolean("showInlineAdvertInEvent", true);

        // The in-house promo banner is loaded once, only for non-VIP users whose inline-advert
        // preference is off; this path never starts the handler loop.
        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isAdFree && !showInlineAdvert) {
            mInlineContainer.setVisibility(View.VISIBLE);
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId())
                    .init(this, this, mInlineContainer);
        } else if (!isAdFree && showInlineAdvert) {
            int adDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);

            // A stored value is read as seconds and scaled, so 30 becomes 30000 ms; only a value
            // equal to the default 40000 is kept as is, because the default is already in
            // milliseconds.
            mAdInlineDelay = adDelay != DEFAULT_AD_DELAY ? adDelay * 1000 : adDelay;

            initInternationalAd();
        }
    }

    private void loadCurrentEvents() {
        loadEvents(currentOffset);
    }

    /**
     * Метод для получения списка событий с сервера
     */
    private void loadEvents(int offset) {
        // The spinner is switched on before the request and switched off in both onError and
        // onSuccess.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        OapiRequest request = new OapiRequest("events.list", 1);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // On failure the rows already shown stay in place; only the spinner stops and the
                // error view, which retries when clicked, appears.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                if (mRequestErrorView != null) {
                    mRequestErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                if (mRequestErrorView != null) {
                    mRequestErrorView.setVisibility(View.GONE);
                }
                // getAsJsonArray throws if the response is not a JSON array; the array is trimmed
                // by transformEvents before any rows are built.
                JsonArray responseArray = response.getAsJsonArray();
                JsonArray transformedEvents = transformEvents(responseArray);
                // transformEvents never returns null, so an empty server array shows the motivator
                // instead of the list, as does a missing adapter.
                if (mAdapter != null && transformedEvents != null && transformedEvents.size() > 0) {
                    hideMotivator();
                    // показываем список событий
                    for (JsonElement ignored : transformedEvents) {
                        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show");
                    }
                    List<IEventsItemViewType> items = createEventsList(transformedEvents);
                    // setItems replaces the whole list, so each reload shows only the latest
                    // response.
                    mAdapter.setItems(items);
                } else {
                    // показываем мотиватор
                    showMotivator();
                }

                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // The adapter and list setup are created once, on the first call, after the request has
        // been sent; later calls reuse them and only replace items. Each view holder gets this
        // activity as its click listener.
        if (mAdapter == null) {
            mAdapter = new EventsDelegateAdapter<>()
                    .addDelegate(IEventsItemViewType.EVENTS_TYPE.POPULARITY_BANNER, new EventPopularityBannerViewHolder(this))
                    .addDelegate(IEventsItemViewType.EVENTS_TYPE.USER_SINGLE, new EventSingleUserViewHolder(this))
                    .addDelegate(IEventsItemViewType.EVENTS_TYPE.USER_MULTI, new EventMultiUserViewHolder(this));

            mEventsRv.setLayoutManager(new LinearLayoutManager(this));
            mEventsRv.setHasFixedSize(false);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            SimpleDividerItemDecoration dividerListEvents = new SimpleDividerItemDecoration(
                    ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.divider_events_list_layer));
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_events_list_layer));
            mEventsRv.addItemDecoration(dividerListEvents);
            mEventsRv.setAdapter(mAdapter);
        }
    }

    /**
     * Формирует список для отображения в разных ViewHolder'ах в зависимости от типа
     */
    private List<IEventsItemViewType> createEventsList(JsonArray eventsArray) {
        // Returns null only for a null array. An event whose successor differs in type becomes a
        // single row; a run of equal types becomes one multi row.
        if (eventsArray != null) {
            ArrayList<IEventsItemViewType> result = new ArrayList<>();

            for (int i = 0; i < eventsArray.size(); i++) {
                JsonElement el = eventsArray.get(i);
                HashMap<String, Object> params = new HashMap<>();
                if (!isNeedGroupEvent(i, el, eventsArray)) {
                    params.put("grouped", false);
                    params.put("count", 1);

                    EventUserSingleItem item = new EventUserSingleItem(el.getAsJsonObject());
                    result.add(item);

                    sendMetricaByEventType(params, item.getItem().getType());
                } else {
                    EventUserMultiItem item = new EventUserMultiItem();

                    // groupEvents returns the index of the run's last element, and the loop's own
                    // increment then moves to the first element after the run.
                    i = groupEvents(item, eventsArray, el, i);
                    result.add(item);

                    params.put("grouped", true);
                    params.put("count", item.getItems().size());

                    // The statistic uses the first grouped event's type, which every member of the
                    // run shares.
                    sendMetricaByEventType(params, item.getItems().get(0).getType());
                }
            }

            if (InAppsConfigProvider.getInstance().isPopularityBoostEnabled()) {
                EventPopularityBannerItem bannerItem = new EventPopularityBannerItem();
                // The banner goes at index 3, or at the end when there are fewer rows: with 2 rows
                // it becomes the third item, with 5 rows the fourth.
                result.add(Math.min(3, result.size()), bannerItem);
            }

            return result;
        }

        return null;
    }

    /**
     * Adds events from i on until it reaches one whose successor differs, adds that one as well
     * and returns its index. Types A, A, A, B starting at 0: indices 0 and 1 are added while
     * grouping holds, index 2 fails the check against B, is added, and 2 is returned. The last
     * index never groups, so the loop always ends through the else branch.
     */
    private int groupEvents(EventUserMultiItem multiEvent, JsonArray eventsArray, JsonElement el, int i) {
        multiEvent.addUserEvent(el.getAsJsonObject());
        for (int j = i + 1; j < eventsArray.size(); j++) {
            JsonElement subEl = eventsArray.get(j);
            if (isNeedGroupEvent(j, subEl, eventsArray)) {
                multiEvent.addUserEvent(subEl.getAsJsonObject());
            } else {
                i = j;
                multiEvent.addUserEvent(subEl.getAsJsonObject());
                break;
            }
        }

        return i;
    }

    /**
     * Проверяет, совпадает ли тип события с типом следующего за ним
     */
    private boolean isNeedGroupEvent(int index, JsonElement currentElement, JsonArray events) {
        // The last element has no successor and never groups; this is what ends every run in
        // groupEvents.
        if (index == events.size() - 1) return false;

        BaseEventItem currentEvent = new BaseEventItem(currentElement.getAsJsonObject());
        BaseEventItem nextEvent = new BaseEventItem(events.get(index + 1).getAsJsonObject());
        boolean result = false;
        // Two neighbours group only when their types compare equal with ==; each call builds both
        // events from JSON again.
        if (currentEvent.getType() == nextEvent.getType()) {
            result = true;
        }

        return result;
    }

    /**
     * Считает количество подряд идущих однотипных событий, начиная с index
     */
    private int getSameEventsCount(int index, JsonElement currentElement, JsonArray events) {
        // Counts the run of same-type events starting at index, the element at index included:
        // types A, A, B from 0 give 2. transformEvents calls it only after isNeedGroupEvent
        // succeeds, so index is never the last one and -1 is not returned there.
        if (index == events.size() - 1) return -1;

        BaseEventItem currentEvent = new BaseEventItem(currentElement.getAsJsonObject());
        int endPosition = 0;
        for (int i = index; i < events.size(); i++) {
            BaseEventItem event = new BaseEventItem(events.get(i).getAsJsonObject());
            if (event.getType() == currentEvent.getType()) {
                endPosition++;
            } else {
                break;
            }
        }

        return endPosition;
    }

    /**
     * Проходится по массиву событий, ищет группы однотипных
     * и оставляет из каждой не более 6 последних
     */
    private JsonArray transformEvents(JsonArray events) {
        // Types eight times A and then B: at i = 0 the run length is 8, so addSubArray(2, 8) keeps
        // indices 2 to 7, the last six. i then becomes 7, the loop moves to 8, and B, being last,
        // is added alone, giving seven elements.
        JsonArray transformedEvents = new JsonArray();

        for (int i = 0; i < events.size(); i++) {
            JsonElement el = events.get(i);
            if (!isNeedGroupEvent(i, el, events)) {
                transformedEvents.add(el);
            } else {
                int sameEventsCount = getSameEventsCount(i, el, events);
                if (sameEventsCount > 6) {
                    transformedEvents.addAll(addSubArray(i + sameEventsCount - 6, i + sameEventsCount, events));
                } else {
                    transformedEvents.addAll(addSubArray(i, i + sameEventsCount, events));
                }
                // Skips the rest of the run; together with the loop's increment, i lands on the
                // first element after it.
                i += sameEventsCount - 1;
            }
        }

        return transformedEvents;
    }

    /**
     * Помещает в массив элементы из array[startIndex..endIndex)
     */
    private JsonArray addSubArray(int startIndex, int endIndex, JsonArray array) {
        // endIndex is exclusive, so (2, 8) yields the six elements at indices 2 to 7 in their
        // original order.
        JsonArray result = new JsonArray();
        for (int i = startIndex; i < endIndex; i++) {
            result.add(array.get(i));
        }
        return result;
    }

    @Override
    public void onPopularityBannerClick() {
        showPopularityBoostDialog();
    }

    private void hideMotivator() {
        if (mMotivatorContainer == null) return;
        if (mMotivatorContainer.getVisibility() == View.VISIBLE) {
            mMotivatorContainer.setVisibility(View.GONE);
        }
    }

    private void showMotivator() {
        // The list_empty statistic is sent even when the motivator container is not bound.
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty");

        if (mMotivatorContainer == null) return;

        // A fresh view is inflated on each empty result without attaching it; the old content is
        // removed before adding, so repeated empty loads do not stack motivators.
        View motivatorView = LayoutInflater
                .from(this)
                .inflate(R.layout.view_modern_events_motivators, mMotivatorContainer, false);

        // An avatar leads to the dating or popularity motivator; no avatar leads to the
        // photo-upload motivator.
        if (PhotoManager.getInstance().hasAvatar()) {
            setupDatingMotivator(motivatorView);
        } else {
            setupNoPhotoMotivator(motivatorView);
        }

        mMotivatorContainer.removeAllViews();
        mMotivatorContainer.addView(motivatorView);

        mMotivatorContainer.setVisibility(View.VISIBLE);
    }

    private void setupDatingMotivator(View motivatorView) {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty_has_avatar");
        // With the boost disabled, the dating section is shown and the popularity section hidden;
        // with it enabled, the popularity section is filled and shown. Every view lookup may
        // return null, so each is checked.
        if (!InAppsConfigProvider.getInstance().isPopularityBoostEnabled()) {
            RelativeLayout boostMotivator = motivatorView.findViewById(R.id.popularity_motivator);
            RelativeLayout datingContainer = motivatorView.findViewById(R.id.dating_container);
            Button datingBtn = motivatorView.findViewById(R.id.dating_btn);
            ImageView datingPlaceHolder = motivatorView.findViewById(R.id.gender_placeholder);

            if (datingPlaceHolder != null) {
                datingPlaceHolder.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                        BaseUtils.isMan() ? R.drawable.ic_dating_motivator_placeholder_male : R.drawable.ic_dating_motivator_placeholder_female));
            }

            if (boostMotivator != null) {
                boostMotivator.setVisibility(View.GONE);
            }

            if (datingContainer != null) {
                datingContainer.setVisibility(View.VISIBLE);
            }

            if (datingBtn != null) {
                datingBtn.setOnClickListener(view -> {
                    StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "click_motivator_game");

                    // Navigation is handed to the base activity's drawer handler with index 1.
                    onNavDrawerItemSelected(1);
                });
            }
        } else {
            RelativeLayout popularityContainer = motivatorView.findViewById(R.id.popularity_motivator);
            ImageView popularityLeftAvatar = motivatorView.findViewById(R.id.popularity_boost_avatar);
            RoundedImageView popularityRightAvatar = motivatorView.findViewById(R.id.popularity_my_avatar);
            LinearLayout popularityCta = motivatorView.findViewById(R.id.popularity_cta);
            TextView popularityTitle = motivatorView.findViewById(R.id.popularity_title);
            TextView popularityPrice = motivatorView.findViewById(R.id.popularity_price);

            if (popularityTitle != null) {
                popularityTitle.setText(Html.fromHtml(SweetMeet.getAppContext().getString(R.string.popularity_boost_title)));
            }

            // The price line is filled only when a boost product is configured; its offer price is
            // formatted into the price template string.
            if (popularityPrice != null && InAppsConfigProvider.getInstance().getPopularityBoostProduct() != null) {
                popularityPrice.setText(SweetMeet.getAppContext().getString(R.string.popularity_boost_price_template,
                        InAppsConfigProvider.getInstance().getPopularityBoostProduct().getOffer().getPrice()));
            }

            if (popularityLeftAvatar != null) {
                Glide.with(SweetMeet.getAppContext())
                        .load(BaseUtils.isMan() ? R.drawable.im_popularity_man : R.drawable.im_popularity_woman)
                        .centerCrop()
                        .into(popularityLeftAvatar);
            }

            if (popularityRightAvatar != null) {
                // Loads the user's own avatar URL next to the gender-based promo picture.
                Glide.with(SweetMeet.getAppContext())
                        .load(PhotoManager.getInstance().getAvatarUrl())
                        .centerCrop()
                        .into(popularityRightAvatar);
            }

            if (popularityCta != null) {
                popularityCta.setOnClickListener(view -> {
                    handlePopularityCta(view);
                });
            }

            if (popularityContainer != null) {
                popularityContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupNoPhotoMotivator(View motivatorView) {
        // Hides the popularity and dating sections and shows only the photo-upload section, whose
        // button opens the upload dialog.
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "list_empty_hasnt_avatar");
        RelativeLayout boostMotivator = motivatorView.findViewById(R.id.popularity_motivator);
        RelativeLayout datingContainer = motivatorView.findViewById(R.id.dating_container);

        if (boostMotivator != null) {
            boostMotivator.setVisibility(View.GONE);
        }

        if (datingContainer != null) {
            datingContainer.setVisibility(View.GONE);
        }

        RelativeLayout photoContainer = motivatorView.findViewById(R.id.photo_container);
        Button uploadBtn = motivatorView.findViewById(R.id.upload_btn);
        ImageView datingPlaceHolder = motivatorView.findViewById(R.id.upload_placeholder);

        if (datingPlaceHolder != null) {
            datingPlaceHolder.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),
                    BaseUtils.isMan() ? R.drawable.ic_dating_motivator_placeholder_male : R.drawable.ic_dating_motivator_placeholder_female));
        }

        if (photoContainer != null) {
            photoContainer.setVisibility(View.VISIBLE);
        }

        if (uploadBtn != null) {
            uploadBtn.setOnClickListener(view -> {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "click_upload_photo");

                showUploadPhotoDialog();
            });
        }
    }

    @OnClick(R.id.request_error)
    public void onRetryClick() {
        // Retries from offset 0 only when a network is available; otherwise the error view stays
        // and a toast asks the user to check the connection. mRequestErrorView is used without a
        // null check because this method is bound to that view's click.
        if (BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            mRequestErrorView.setVisibility(View.GONE);
            loadEvents(0);
        } else {
            Toast.makeText(ModernEventsActivity.this, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAvatarClick(UserModel userModel, String eventType, boolean grouped) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", eventType);
        params.put("grouped", grouped ? "true" : "false");

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_avatar_click", params);

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", userModel);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", userModel.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "events");

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, this,
                    () -> {
                        ModernEventsActivity.this.showProgress(getResources().getString(R.string.ad_preloader_text));
                        // Returns null because the lambda implements a Kotlin function type that
                        // must return a value.
                        return null;
                    },
                    () -> {
                        ModernEventsActivity.this.hideProgress();
                        return null;
                    }
            );
        } else {
            startActivityForResultWithReferrer(intent, 12459);
        }
    }

    @Override
    public void onContainerClick(UserModel userModel, String eventType, boolean grouped) {
    }

    @Override
    public void onActionButtonClick(UserModel userModel, String buttonAction, String eventType, boolean grouped) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", eventType);
        params.put("grouped", grouped ? "true" : "false");

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_btn_click", params);

        // Only "chat" opens the chat; any other action reaches default, which opens the profile
        // with no allowed actions and logs a profile view from events. Listing default first does
        // not change the matching.
        switch (buttonAction) {
            default:
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", userModel);
                intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
                intent.putExtra("source", "events");
                goToActivity(intent);
                new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.EVENTS);
                break;
            case "chat":
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", userModel);
                intent.putExtra("ModernChatFragment.PARAM_USER_ID", userModel.getId());
                intent.putExtra("ModernChatFragment.FROM_SOURCE", "events");

                if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                    ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent, this,
                            () -> {
                                ModernEventsActivity.this.showProgress(getResources().getString(R.string.ad_preloader_text));
                                return null;
                            },
                            () -> {
                                ModernEventsActivity.this.hideProgress();
                                return null;
                            }
                    );
                } else {
                    startActivityForResultWithReferrer(intent, 12459);
                }
                break;
        }
    }

    private void handlePopularityCta(View view) {
        // commonParams feeds the SnowPlow events, while params feeds the Statistic counter both
        // here and again after a successful purchase.
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put("placement", "activity_empty");

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "buy_init");
        params.put("type", "popularity_boost");
        params.put("placement", "activity_empty");

        Statistic.getInstance().incrementEvent(params);

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_initiated", commonParams);

        // The success lambda passes both maps to onPopularityBoostPurchased; a cancel shows a
        // toast and returns null as its Kotlin result.
        BillingExtended.Companion.getBillingExtendedInstance()
                .launchIapBillingFlow(this, new HashMap<>(), InAppsConfigProvider.getInstance().getPopularityBoostProduct(),
                        (result) -> onPopularityBoostPurchased(commonParams, params, result),
                        (value) -> {
                            Toast.makeText(ModernEventsActivity.this, R.string.purchase_cancelled, Toast.LENGTH_LONG).show();
                            return null;
                        });
    }

    /**
     * Вызывается после успешной покупки буста популярности
     */
    Unit onPopularityBoostPurchased(HashMap<String, String> commonParams, HashMap<String, String> params, List<?> result) {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "POPULARITY_BOOST", "boost_popularity_purchase_completed", commonParams);

        HashMap<String, String> payParams = new HashMap<>();
        payParams.put("name", "sent");
        payParams.put("type", "popularity_boost");
        payParams.put("placement", "activity_empty");
        Statistic.getInstance().incrementEvent(payParams);

        Statistic.getInstance().incrementEvent(params);
        InAppsConfigProvider.getInstance().setPopularityBoostActivate();
        SharedPrefs.getInstance().set("hasBoostAttention", true);
        showNotification(3000);

        loadEvents(0);
        return null;
    }

    private void showPopularityBoostDialog() {
        // The dialog opens only from the banner row, which lives in the adapter, so mAdapter
        // already exists when onBoostActivated removes the banner. Activation does not reload the
        // list.
        PopularityBoostDialog popularityBoostDialog = new PopularityBoostDialog();

        popularityBoostDialog.setDialogCallback(new PopularityBoostDialog.onPopularityBoostDialogCallback() {
            @Override
            public void onBoostActivated() {
                InAppsConfigProvider.getInstance().setPopularityBoostActivate();
                mAdapter.removeBanner();

                showNotification(3000);
            }

            @Override
            public void onDismiss() {

            }
        });

        popularityBoostDialog.setPlacement("activity_promo_banner");
        popularityBoostDialog.show(getSupportFragmentManager(), PopularityBoostDialog.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // For non-VIP users in union mode, restarts the ad cycle on return to the screen, delayed
        // by what getRefreshTimeFromLastLoad returns.
        boolean isAdFree = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isVip();

        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isAdFree) {
            long nextRefreshMillis = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.EVENTS_INLINE.getId()).getRefreshTimeFromLastLoad();
            // Skipped when message 0 is already queued, so resuming never runs two reload loops at
            // once.
            if (!mAdHandler.hasMessages(0)) {
                mAdHandler.sendEmptyMessageDelayed(0, nextRefreshMillis);
            }
        }
    }

    /**
     * Maps five user event types to their show statistics; any other type sends nothing. params
     * carries the grouped flag and the row's event count.
     */
    private void sendMetricaByEventType(HashMap<String, Object> params, BaseEventItem.EVENT_ITEM_TYPE type) {
        switch (type) {
            case USER_GUEST:
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_guest", params);
                break;
            case USER_NEAR:
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_nearby", params);
                break;
            case USER_ONLINE:
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_online", params);
                break;
            case USER_UPDATE:
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_update", params);
                break;
            case USER_INTERESTING:
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_EVENTS", "event_show_interesting", params);
                break;
            default:
                break;
        }
    }

    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent currentIntent = getIntent();
                Bundle navBundle = currentIntent.getBundleExtra("navigateStat");

                if (navBundle != null) {
                    String lastScreen = navBundle.getString("lastScreen", "unknown");
                    String currentScreen = navBundle.getString("currentScreen", "unknown");
                    HashMap<String, Object> params = new HashMap<>();
                    HashMap<String, String> paramsComb = new HashMap<>();

                    params.put("currentScreen", currentScreen);

                    paramsComb.put("name", "click");
                    paramsComb.put("type", "system_back");
                    paramsComb.put("place", currentScreen);

                    StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW,
                            "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", params);

                    Statistic.getInstance().incrementEvent(paramsComb);

                    getIntent().removeExtra("navigateStat");
                }
            }
        });
    }

    public void initIndicator() {
        // Does nothing unless accent labels are enabled and the menu indicator view is bound.
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) return;

        CountersManager countersManager = CountersManager.Companion.getInstance();

        if (mIndicatorInMenu != null) {
            // On each counters update, the indicator animates over 500 ms to full scale and
            // opacity when accentLabels is above 0, and to zero scale and alpha otherwise.
            // menu_has_counter is sent on every positive update, not just the first. The lambda
            // returns null as its Kotlin result.
            subscribeOnCountersChange((counters) -> {
                if (counters.accentLabels > 0) {
                    StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter");
                }

                mIndicatorInMenu.animate()
                        .setDuration(500)
                        .scaleX(counters.accentLabels > 0 ? 1 : 0)
                        .scaleY(counters.accentLabels > 0 ? 1 : 0)
                        .alpha(counters.accentLabels > 0 ? 1 : 0)
                        .start();

                return null;
            });
        }
    }
}
