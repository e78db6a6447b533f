/*
 * Shows a scrolling feed of meeting cards loaded page by page from the server, records the user's
 * answers and reports them back, and places list and inline adverts in the feed. loadGameCards
 * sends a pool request carrying the queued clicks. handleOnSuccess, run through the executor pool,
 * updates the current user's coins and limits, builds the cards, queues a default "no" click for
 * each user card and posts the cards to the main thread. The scroll listener set up in initRv
 * triggers the next page, local coin rewards and advert intents. mClickedAnswersObject is the
 * click queue shared by saveAnswer, sendPoolRequest, uploadAnswers and sendMeetingClick, and
 * message 0 on mAdHandler drives inline advert reloads.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.FilterActivity;
import ru.dratatra.sweetmeet.activity.ModernFilterSettingsActivity;
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.listedcards.ModernListedGamePagerAdapter;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.ViewHolderListedChangeFiltersDelegate;
import ru.dratatra.sweetmeet.adapter.listedcards.viewholders.ViewHolderListedUserDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.dialog.SendMessageDialog;
import ru.dratatra.sweetmeet.fragment.dialog.SendNotCustomMessageDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.EmbeddedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gamecard.GameCardsFabric;
import ru.dratatra.sweetmeet.models.gamecard.pojo.GameCardChageFilters;
import ru.dratatra.sweetmeet.models.gamecard.pojo.GameCardEmbeddedAdvert;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Click;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.MeetingConfigProvider;
import ru.dratatra.sweetmeet.utils.Notify;
import ru.dratatra.sweetmeet.utils.OnLocationCallback;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardConsts;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class GameListFragment extends BaseFragment implements OnLocationCallback,
        GameCard.ActivityListener, ViewHolderListedUserDelegate.OnListedUserAction,
        ViewHolderListedChangeFiltersDelegate.OnFiltersActionCallback,
        AdsEmbeddedMediation.IOnLoadStatusEmbeddedListener,
        ModernListedGamePagerAdapter.IEmbeddedAdvertActions
{

    /**
     * Answer ids that go into click JSON and that saveAnswer compares against. ANSWER_NO is the
     * default queued for each new user card; ANSWER_YES is what sendMeetingClick sends.
     */
    public final static String ANSWER_NO = "1";
    public final static String ANSWER_MAYBE = "2";
    public final static String ANSWER_YES = "3";
    /**
     * Set when a pool request fails with code -100 and cleared by onRetryBtnClick. It is static,
     * so every instance of the fragment shares it.
     */
    static boolean sRequestError;
    @BindView(R.id.game_list_rv)
    RecyclerView gameRv;
    @BindView(R.id.request_error)
    View mRequestErrorBlock;
    @BindView(R.id.button_retry)
    Button mRetryBtn;
    @BindView(R.id.game_inline_ads_container)
    FrameLayout mAdsContainer;
    /**
     * Package-visible because the bound callback classes in this package read it directly. It
     * stays null until initRv runs, and several paths check for that.
     */
    ModernListedGamePagerAdapter mGamePagerAdapter;
    private UserModelCurrent mUser;
    /**
     * Replaced by getUserHashedIds with the hashed ids of the user cards in the latest page. It is
     * built from a set, so repeated ids appear once.
     */
    private String[] usersHashIds = new String[]{};
    private OapiRequest mGetPoolRequest;
    private boolean mIsShowSendMessageDialog;
    private int mSendMessageDialogDelay;
    /**
     * Last visible adapter position, updated on every scroll. onLoad reads it to choose the next
     * list advert slot. invalidateCards sets it back to 0.
     */
    private int currentScrollPosition = 0;
    /**
     * Highest position reached so far. Coin rewards and advert intents fire only on positions
     * above it, so scrolling back does not repeat them. invalidateCards does not reset it.
     */
    private int currentMaxScrollPosiotion = 0;
    /**
     * Hashed ids of users answered through saveAnswer since the last pool request. uploadAnswers
     * sends only when this list is non-empty, and sendPoolRequest clears it.
     */
    private ArrayList<String> mClickedUserIds = new ArrayList<>();
    /**
     * Pending click JSON. It holds a default "no" for each new user card, which saveAnswer or
     * sendMeetingClick removes by uid. sendPoolRequest, uploadAnswers and invalidateCards empty
     * it.
     */
    private ArrayList<JsonObject> mClickedAnswersObject = new ArrayList<>();
    /**
     * Set by loadGameCards. Cleared by either request callback, or when handleOnSuccess fails to
     * parse a response. While it is set, loadGameCards does nothing.
     */
    boolean mIsGetUsersLocked;
    /**
     * Mediation for adverts shown as list cards. onViewCreated initialises it for non-VIP users,
     * and initAdvert initialises it again.
     */
    AdsEmbeddedMediation listMediation = EmbeddedAdvertsLoaderProvider
            .getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;
    /**
     * Milliseconds between handler-driven inline reloads outside union mode; initInlineAd sets it.
     */
    private int mAdInlineDelay;
    /**
     * Message 0 is the only message used. Outside union mode, handleMessage loads an inline advert
     * and reschedules itself every mAdInlineDelay ms. In union mode the next message comes from
     * the onReady or onPlacementFailed callback set up in loadInlineIntAdvertFromHandler.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                loadInlineIntAdvertFromHandler();

                mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);

            } else {
                //Объединенный таймаут совпадает со встроенным в AdsInlineMediation.IOnReadyCallback
                //поэтому здесь запускать больше не надо ничего, только загрузить
                loadInlineIntAdvertFromHandler();
            }

            return true;
        }
    });

    /**
     * List advert card that onLoad keeps back when the list is still too short for its slot.
     * handleOnSuccess inserts it into the first later page that reaches past that slot.
     */
    private GameCardEmbeddedAdvert waitingDeployAdvert;
    /**
     * Set when a page comes back empty. The scroll listener then stops asking for more pages until
     * a later page brings cards. It is static, so every instance shares it.
     */
    private static boolean needToChangeFilters;

    public static GameListFragment newInstance() {
        return new GameListFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game_list;
    }

    /**
     * Advert interval taken from the server's countClickForAdvert. It is always used as
     * Math.max(10, value), so 0 or any value under 10 means every 10th position.
     */
    private static int mCountClicksNeededForBanner;
    /**
     * Once true, countClickForAdvert is ignored in later responses for as long as the process
     * lives.
     */
    private static boolean mCountClicksNeededForBannerGot;
    /**
     * Each new maximum position that is a multiple of this value earns one coin locally; 0 turns
     * the reward off. It comes from coins_daily_progress_maximum.
     */
    private static int viewCountToEarnACoin;

    /**
     * Releases the shared FEED_INLINE loader and the drawer behaviour after the base class's own
     * cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.FEED_INLINE.getId());
        drawerAdvertBehavior.onDestroy();
    }

    /**
     * Cancels pending message 0 before the view goes away, so the handler does not load into the
     * container of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
        }

        super.onDestroyView();
    }

    /**
     * These interface methods take no action in this list feed.
     */
    @Override
    public void openUploadPhoto() {

    }

    @Override
    public void openOfferWall() {
    }

    @Override
    public void buyBoostAttention(int sourceId) {

    }

    @Override
    public void buyTriplePopularity(int sourceId, boolean isDailyBoost) {

    }

    @Override
    public void buyWantHere(int sourceId) {

    }

    @Override
    public void buyWannaTalk(int sourceId, boolean isDailyBoost) {

    }

    @Override
    public void buySendBomb(String source, int sourceId, boolean isDailyBoost) {

    }

    @Override
    public void openBuyCoins() {

    }

    @Override
    public void saveAnswer(String saveAnswer, String answerType) {

    }

    @Override
    public void showVideo(String source) {

    }

    @Override
    public void showWannaTalk(UserModel user) {

    }

    /**
     * Builds the chat intent for the tapped user with source feed. With start-chat adverts
     * enabled, the helper receives the intent and the two progress callbacks. Otherwise the chat
     * starts directly with request code 12459.
     */
    @Override
    public void onOpenChat(UserModel model) {
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", model);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", model.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed");

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    getBaseActivity(),
                    () -> {
                        getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
                        return null;
                    }, () -> {
                        getBaseActivity().hideProgress();
                        return null;
                    }
            );
        } else {
            startActivityForResultWithReferrer(intent, 12459);
        }
    }

    /**
     * For a user card, marks it liked and may show a send-message dialog. The adapter is then told
     * about the like at that position whatever the card type.
     */
    @Override
    public void onLike(int position) {
        if (mGamePagerAdapter.getItem(position) instanceof GameCardUser) {
            GameCardUser liker = (GameCardUser) mGamePagerAdapter.getItem(position);
            liker.setLiked(true);

            if (mIsShowSendMessageDialog) {
                long timestamp = SharedPrefs.getInstance().getLong("lastLikeTimestamp", 0L);
                long curTimestamp = System.currentTimeMillis() / 1000;
                // Times are Unix seconds, and the stored value is the time of the last dialog, not
                // of the last like. With the default delay of 43200 s, a like 12 hours after the
                // previous dialog shows one, while a like 11 hours after it does not.
                if (curTimestamp - timestamp >= mSendMessageDialogDelay) {
                    saveTimestampOfSendMessageDialog(curTimestamp);
                    showSendMessageDialog(liker.getUser(), liker.getCardNmber());
                }
            }
        }

        mGamePagerAdapter.setGameCardLike(position);
    }

    /**
     * Counts the profile open, starts the profile screen for result 12897 with every action
     * allowed, then sends a dashboard view event and a statistic event tagged feed with the user's
     * id.
     */
    @Override
    public void onOpenProfile(UserModel model) {
        GlobalCounterProvider.getInstance().incrementStat("c_user_open");

        final Intent intent = new Intent(getContext(), ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", model);
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        intent.putExtra("source", "feed");
        startActivityForResultWithReferrer(intent, 12897);

        BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
        biDashboardEvents.sendApProfileView(BIDashboardProfileSourcesConst.FEED);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "enter");
        params.put("place", "profile");
        params.put("source", "feed");
        params.put("uid", model.getId());

        Statistic.getInstance().incrementEvent(params);
    }

    /**
     * Picks the first advert slot at or after the current scroll position. If the list already
     * reaches that slot, the advert card is inserted now; otherwise it waits in
     * waitingDeployAdvert for handleOnSuccess.
     */
    @Override
    public void onLoad() {
        int size = mGamePagerAdapter.getCount();
        int possibleAdvertPosition = getFirstPossibleAdvertPosition(
                currentScrollPosition,
                Math.max(10, mCountClicksNeededForBanner)
        );
        boolean deployed = false;

        // Example with interval 10 and position 23: the slot is 30. With 35 items the card goes in
        // at 30; with 28 it waits. When the position already equals the slot (30 at 30), the card
        // never deploys here.
        if (currentScrollPosition < possibleAdvertPosition
                && size >= possibleAdvertPosition
            ) {
            deployed = true;
        }

        Log.e("Advert", String.format(Locale.ENGLISH,
                "size: %s, possible position: %s, deployed: %s",
                size, possibleAdvertPosition, deployed ? "true" : "false"
                )
        );

        GameCardEmbeddedAdvert advert = new GameCardEmbeddedAdvert(listMediation, possibleAdvertPosition);

        if (deployed) {
            mGamePagerAdapter.addCard(advert, possibleAdvertPosition);
        } else {
            waitingDeployAdvert = advert;
        }
    }

    /**
     * Rounds position up to the next multiple of interval and leaves exact multiples unchanged: 23
     * with 10 gives 30, while 30 and 0 stay as they are. interval must not be 0; both callers pass
     * at least 10.
     */
    private int getFirstPossibleAdvertPosition(int position, int interval) {

        int result = position;

        if (result % interval != 0) {
            result = (result / interval + 1) * interval;
        }

        return result;
    }

    /**
     * Stops pending inline reloads while the fragment is stopped. onResume schedules them again
     * only in union mode for non-VIP users.
     */
    @Override
    public void onStop() {
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
        }
        super.onStop();
    }

    /**
     * Posts its work to the main looper, so it can be called from any thread. A positive position
     * removes that card first, while -1 from the scroll listener skips removal. listMediation is
     * then initialised again with this fragment as listener.
     */
    @Override
    public void initAdvert(int position) {

        new Handler(Looper.getMainLooper()).post(() -> {
            if (position > 0) {
                mGamePagerAdapter.removeCard(position);
            }

            listMediation.init(getBaseActivity(), this);
        });
    }

    /**
     * For non-VIP users in union mode, schedules the next inline load after the delay the loader
     * reports. The hasMessages check keeps a resume from queueing a second message when one is
     * already pending.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean isVip = CurrentUserManager.getInstance().get().isVip();

        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isVip) {
            long delay = InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .getRefreshTimeFromLastLoad();

            if (!mAdHandler.hasMessages(0)) {
                mAdHandler.sendEmptyMessageDelayed(0, delay);
            }
        }
    }

    /**
     * Creates the list and its adapter, with this fragment serving as all three adapter listeners.
     * It then attaches the scroll listener and starts the first page load, so mUser must already
     * be set.
     */
    private void initRv() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        gameRv.setLayoutManager(layoutManager);
        gameRv.setHasFixedSize(true);

        mGamePagerAdapter = new ModernListedGamePagerAdapter(
                this,
                this,
                this
        );
        gameRv.setAdapter(mGamePagerAdapter);

        gameRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                //текущая последняя видимая позиция
                currentScrollPosition = layoutManager.findLastVisibleItemPosition();
                int minVisible = layoutManager.findFirstVisibleItemPosition();
                int advertPositio = mGamePagerAdapter.getAdvertCardPosition();

                // The list advert card counts as visible when its position lies between the first
                // and last visible positions. For non-VIP users the inline container is hidden
                // while that card is on screen, so toggleInlineAdvertContauiner runs on every
                // scroll step.
                if (!mUser.isVip()) {
                    toggleInlineAdvertContauiner(advertPositio >= minVisible && advertPositio <= currentScrollPosition);
                }

                // With viewCountToEarnACoin 5, reaching positions 5, 10, 15 for the first time
                // adds one coin each. Only mUser changes here; nothing is sent to the server.
                if (viewCountToEarnACoin != 0) {
                    if (currentScrollPosition > currentMaxScrollPosiotion) {
                        if ((currentScrollPosition % viewCountToEarnACoin) == 0) {
                            int currentCoins = mUser.getCoins();
                            mUser.setCoins(++currentCoins);
                        }
                    }
                }

                // Advert intents fire on new maximum positions that are multiples of the interval.
                // Position 0 never qualifies, because the maximum starts at 0. A stopped placement
                // is restarted with initAdvert(-1), which removes no card.
                if (!mUser.isVip()
                        && currentScrollPosition % Math.max(10, mCountClicksNeededForBanner) == 0
                        && currentScrollPosition > currentMaxScrollPosiotion) {
                    logAdIntent();

                    if (listMediation.getState() == AdsMediationBase.AdapterState.PLACEMENT_STOPPED) {
                        initAdvert(-1);
                    }
                }

                // The next page is requested only when the last visible position is exactly four
                // before the end, for example 16 of 20 items, and only if the adapter is not
                // already loading.
                if (currentScrollPosition == (mGamePagerAdapter.getItemCount() - 4)
                        && !mGamePagerAdapter.isLoading()) {
                    // Returning here also skips the maximum-position update below.
                    if (needToChangeFilters) return;
                    loadGameCards();
                }

                // Updated last, so every check above compared against the maximum from before this
                // scroll step.
                currentMaxScrollPosiotion = Math.max(currentScrollPosition, currentMaxScrollPosiotion);
            }
        });

        loadGameCards();
    }

    private void initViews() {
        mRetryBtn.setOnClickListener(this::onRetryBtnClick);
    }

    /**
     * mUser is read first because the scroll listener created in initRv uses it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUser = CurrentUserManager.getInstance().get();

        // VIP users get no list adverts; listMediation is not initialised for them here.
        if (!mUser.isVip()) {
            listMediation.init(getBaseActivity(), this);
        }

        mIsShowSendMessageDialog = SharedPrefs.getInstance().getBoolean("isShowSendMessageDialog", false);
        // Default is 12 * 60 * 60 = 43200 seconds, compared against Unix seconds in onLike.
        mSendMessageDialogDelay = SharedPrefs.getInstance().getInt("sendMessageDelayInSecs", 12 * 60 * 60);
        // On an OK INVALIDATE_POOL event, the bus queue is cleared and, if the list has cards,
        // they are dropped and the first page is loaded again; errors are ignored. Unlike
        // invalidateCards, this path keeps the pending clicks and the scroll position.
        unsubscribeOnDestroyView(SweetMeetEventBus.Companion.getInstance().getBusQueue(),
                o -> o.getStatus() == EVENT_STATUS_CODE.OK && o.getType() == EVENT_TYPE.INVALIDATE_POOL,
                o -> {
                    SweetMeetEventBus.Companion.getInstance().clearQueue();
                    if (mGamePagerAdapter != null && mGamePagerAdapter.getItemCount() > 0) {
                        mGamePagerAdapter.removeAllCards();
                        loadGameCards();
                    }
                    return null;
                },
                error -> null
        );

        initViews();
        stats();
        initRv();
        initInlineAd();

        // Uses the same showInlineAdvertInGame key that initInlineAd reads as its pause flag.
        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdsContainer, getBaseActivity().getDrawerLayout(), "showInlineAdvertInGame");
    }

    /**
     * Chooses one of three inline modes. The promo loader is used when the promo banner is on and
     * the pause flag is false. Handler-driven loading through initInternationalAd is used when the
     * pause flag is true. Otherwise the container is hidden. VIP users always end in the hidden
     * branch.
     */
    private void initInlineAd() {
        boolean isVip = (CurrentUserManager.getInstance().get()==null ? false : CurrentUserManager.getInstance().get().isVip());

        boolean isAdInPauseFlag = SharedPrefs.getInstance().getBoolean("showInlineAdvertInGame", true);

        if (mAdsContainer == null) {
            return;
        }
        mAdsContainer.setVisibility(View.VISIBLE);

        // The pref is taken as seconds unless it equals the default 40000, which is already
        // milliseconds. A stored 40 becomes 40000 ms, an absent value gives 40000 ms, and a stored
        // 40000 is also read as 40000 ms.
        int delay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", 40000);
        mAdInlineDelay = delay;
        mAdInlineDelay = delay != 40000 ? delay * 1000 : mAdInlineDelay;

        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner()
                && !isVip && !isAdInPauseFlag) {
            mAdsContainer.setVisibility(View.VISIBLE);

            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .init(
                            getContext(),
                            getBaseActivity(),
                            mAdsContainer
                    );


        } else if (!isVip && isAdInPauseFlag) {
            initInternationalAd();
        } else {
            mAdsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends message 0 at once unless one is already queued; handleMessage does the loading and
     * any rescheduling.
     */
    private void initInternationalAd() {
        //попытаемся загрузить адверт
        if (!mAdHandler.hasMessages(0)) {
            mAdHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Full reset: drops pending clicks without sending them, sets the scroll position back to 0,
     * clears the list and loads from the first page. Used after a location update and after the
     * filter screen returns OK.
     */
    private void invalidateCards() {
        mClickedAnswersObject.clear();
        currentScrollPosition = 0;
        mGamePagerAdapter.removeAllCards();
        loadGameCards();
    }

    /**
     * Sets bit 1 when VIP offers are available. Any exception, including one from a null current
     * user, leaves the mask at 0.
     */
    private byte getPoolRequestCardsMask() {

        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        byte mask = 0;
        try {
            if (currentUser.isOffersVipAvailable()) {
                mask = 1;
            }
        } catch (Exception ignored) {
        }

        return mask;
    }

    private void showRequestErrorBlock() {
        if (mRequestErrorBlock != null) {
            mRequestErrorBlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the error flag and tries to load. If a request is already locked, the load is
     * skipped, but the error block is still hidden.
     */
    void onRetryBtnClick(View v) {
        sRequestError = false;
        loadGameCards();
        mRequestErrorBlock.setVisibility(View.GONE);
    }

    /**
     * Called through the executor pool, and adds cards only through main-thread posts. It reads
     * server limits and coin counts into the current user, turns cards into card objects and then
     * takes one of two paths. When the page has cards, it appends them with any waiting list
     * advert inserted; when the page is empty, it adds a change-filters card. It saves the
     * returned age and gender filter last.
     */
    final void handleOnSuccess(final JsonObject jsonResponse) {
        // countClickForAdvert is taken only until it first differs from the stored value. For
        // example, 15 arriving while the stored value is 0 is accepted and locks the setting, and
        // a later 20 is ignored. A first value equal to the stored one leaves it unlocked.
        if (!mCountClicksNeededForBannerGot) {
            if (jsonResponse.has("countClickForAdvert")) {
                if (jsonResponse.get("countClickForAdvert") instanceof JsonPrimitive) {
                    int countClicksNeededForBanner = jsonResponse.get("countClickForAdvert").getAsInt();
                    if (countClicksNeededForBanner != mCountClicksNeededForBanner) {
                        mCountClicksNeededForBanner = countClicksNeededForBanner;
                        mCountClicksNeededForBannerGot = true;
                    }
                }
            }
        }

        // Coin fields that arrive as primitives overwrite the current user's values. Absent or
        // non-primitive fields keep the old values, and the model is stored back after all
        // updates.
        UserModelCurrent userModel = CurrentUserManager.getInstance().get();
        if (jsonResponse.has("coins")) {
            if (jsonResponse.get("coins") instanceof JsonPrimitive) {
                int newUserCoins = jsonResponse.get("coins").getAsInt();
                userModel.setCoins(newUserCoins);
            }
        }

        if (jsonResponse.has("coins_daily")) {
            if (jsonResponse.get("coins_daily") instanceof JsonPrimitive) {
                int newUserDailyCoins = jsonResponse.get("coins_daily").getAsInt();
                userModel.setCoinsDaily(newUserDailyCoins);
            }
        }

        if (jsonResponse.has("coins_daily_progress_current")) {
            if (jsonResponse.get("coins_daily_progress_current") instanceof JsonPrimitive) {
                int newUserDailyCoins = jsonResponse.get("coins_daily_progress_current").getAsInt();
                userModel.setDailyCoinsProgressCurrent(newUserDailyCoins);
            }
        }

        if (jsonResponse.has("coins_daily_progress_maximum")) {
            if (jsonResponse.get("coins_daily_progress_maximum") instanceof JsonPrimitive) {
                int newDailyCoinsProgressMax = jsonResponse.get("coins_daily_progress_maximum").getAsInt();
                if (newDailyCoinsProgressMax != viewCountToEarnACoin) {
                    viewCountToEarnACoin = newDailyCoinsProgressMax;
                }
            }
        }

        CurrentUserManager.getInstance().set(userModel);

        List<IGameCardViewType> cardsToAdd = new ArrayList<>();

        try {
            // A missing or non-array cards field throws here and reaches the catch below, like any
            // other parse failure.
            JsonArray cardsArray = jsonResponse.get("cards").getAsJsonArray();
            for (JsonElement e : cardsArray) {
                JsonObject card = e.getAsJsonObject();
                // A card without a numeric type is treated as USER. Missing or non-object data
                // becomes an empty object, so the factory always receives input.
                int cardTypeId = IGameCardViewType.CardType.USER.id;
                JsonObject cardData;
                GameCard cardVO = null;

                if (card.has("type")) {
                    if (card.get("type") instanceof JsonPrimitive) {
                        cardTypeId = card.get("type").getAsInt();
                    }
                }

                if (card.has("data") && card.get("data") instanceof JsonObject) {
                    cardData = card.getAsJsonObject("data");
                } else {
                    cardData = new JsonObject();
                }

                GameCardsFabric fabric = new GameCardsFabric();

                // A card the factory rejects is printed and then skipped by the null check,
                // without failing the whole page.
                try {
                    cardVO = fabric.createGameCard(
                            IGameCardViewType.CardType.fromId(cardTypeId),
                            cardData
                    );
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Every incoming user card queues a default "no" click for its user, so cards that
                // are never answered are still reported. saveAnswer replaces that click by "uid", and
                // sendMeetingClick drops it.
                if (cardVO instanceof GameCardUser) {
                    JsonObject defaultClick = JsonParser.parseString(
                            new Gson().toJson(
                                    ((GameCardUser) cardVO).getClick(GameListFragment.ANSWER_NO)
                            )
                    ).getAsJsonObject();
                    // Posted to the main thread, so this worker thread never changes
                    // mClickedAnswersObject itself.
                    new Handler(Looper.getMainLooper()).post(() -> mClickedAnswersObject.add(defaultClick));

                    cardVO.setActivityListener(this);
                }

                if (cardVO == null) continue;

                cardsToAdd.add(cardVO);
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(this::showRequestErrorBlock);

            mIsGetUsersLocked = false;

            if (mGetPoolRequest != null) {
                mGetPoolRequest.resetCallback();
            }
            return;
        }

        if (cardsToAdd.size() > 0) {
            needToChangeFilters = false;


            if (waitingDeployAdvert != null) {
                int size = mGamePagerAdapter.getItemCount();

                int newSize = size + cardsToAdd.size();

                // Example with interval 10, 25 items, 10 new cards and an advert waiting at 30:
                // newSize 35 > 30, delta 35 % 10 = 5, index 10 - 5 = 5, position 25 + 5 = 30. The
                // advert goes in front of the sixth new card.
                if (newSize > waitingDeployAdvert.getOrderPosition()) {

                    int delta = newSize % Math.max(10, mCountClicksNeededForBanner);
                    int index = cardsToAdd.size() - delta;
                    int position = index + mGamePagerAdapter.getItemCount();

                    mGamePagerAdapter.setAdvertCardPosition(position);

                    cardsToAdd.add(index, waitingDeployAdvert);
                    waitingDeployAdvert = null;
                }
            }

            // usersHashIds then describes only this page.
            getUserHashedIds(cardsToAdd);
            updateList(cardsToAdd);
        } else {

            // An empty page blocks further scroll-triggered loads and shows a change-filters card
            // with the saved age range, 18 to 99 if none is saved.
            needToChangeFilters = true;

            int ageFrom = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 18);
            int ageTo = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", 99);

            addEmptyCard(new GameCardChageFilters(ageFrom, ageTo));
        }

        // The filter is saved only when both ageFrom and ageTo are present, and genderFilterType
        // is saved only in that case too.
        JsonObject filterVO = jsonResponse.get("filter").getAsJsonObject();
        if (filterVO.has("ageFrom") && filterVO.has("ageTo")) {
            int ageFrom = filterVO.get("ageFrom").getAsInt();
            int ageTo = filterVO.get("ageTo").getAsInt();

            SharedPrefs.getInstance().edit()
                    .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", ageFrom)
                    .putInt("GameActivity.PREFS_KEY_SEARCH_TO", ageTo)
                    .apply();
            if (filterVO.has("genderFilterType")) {
                SharedPrefs.getInstance().edit()
                        .putInt("GameActivity.PREFS_KEY_GENDER_TYPE", filterVO.get("genderFilterType").getAsInt())
                        .apply();
            }
        }
    }

    /**
     * Does nothing while mIsGetUsersLocked is set, so repeated triggers during a request collapse
     * into one. On success, parsing goes to the executor pool and the lock is released at once.
     */
    void loadGameCards() {
        if (!mIsGetUsersLocked) {
            mIsGetUsersLocked = true;

            if (mGamePagerAdapter != null) mGamePagerAdapter.setLoading(true);

            sendPoolRequest(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    mIsGetUsersLocked = false;

                    if (mGamePagerAdapter != null) mGamePagerAdapter.setLoading(false);

                    if (error != null) {
                        //Ошибка запроса
                        if (error.getCode() == -100) {
                            sRequestError = true;
                            // The error block appears only when the list has no cards; an error
                            // while cards are showing leaves them in place.
                            if (mGamePagerAdapter.getCount() == 0) {
                                //Если пользователей нет
                                mRequestErrorBlock.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(@NonNull JsonObject jsonResponse) {

                    ExecutorsPoolProvider.getInstance().submit(() -> {
                        handleOnSuccess(jsonResponse);
                    });


                    mIsGetUsersLocked = false;
                }
            });
        }
    }

    /**
     * Posted to the main thread; the card is dropped if no adapter exists yet.
     */
    private void addEmptyCard(IGameCardViewType cardVO) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mGamePagerAdapter == null) return;

            mGamePagerAdapter.setLoading(false);
            mGamePagerAdapter.addCard(cardVO);
        });
    }

    @Override
    public void saveAnswer(String answerId, String type, boolean status, UserModel item) {

    }

    private void updateList(final List<IGameCardViewType> users) {

        new Handler(Looper.getMainLooper()).post(() -> {
            if (mGamePagerAdapter == null) return;

            mGamePagerAdapter.setLoading(false);
            mGamePagerAdapter.addData(users);
        });

    }

    /**
     * Sends every queued click with the pool request. The queue is cleared right after send
     * returns, whatever the outcome. mClickedUserIds is cleared first, so uploadAnswers has
     * nothing to send until new answers arrive.
     */
    private void sendPoolRequest(OapiRequest.OapiCallback callback) {
        mClickedUserIds.clear();

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        JsonArray clicks = new JsonArray();
        for (JsonObject clickItem : mClickedAnswersObject) {
            clicks.add(clickItem);
        }

        parameters.put("clicks", clicks);
        parameters.put("enabledMask", getPoolRequestCardsMask());
        parameters.put("currentPool", "");
        // maxDistance is sent only when the user has saved one.
        if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")) {
            int maxDistance = SharedPrefs.getInstance().getInt(
                    "FilterFragment.KEY_MAX_DISTASNCE",
                    getActivity().getResources().getInteger(R.integer.filter_max_radius)
            );
            parameters.put("maxDistance", maxDistance);
        }

        mGetPoolRequest = new OapiRequest("meeting.mclickAndGetPool", parameters, 5);
        mGetPoolRequest.send(callback);

        mClickedAnswersObject.clear();
    }

    /**
     * Only GameCardUser entries contribute, so advert and filter cards are skipped.
     */
    private void getUserHashedIds(final List<IGameCardViewType> users) {
        final Set<String> hashedIds = new HashSet<>();
        for (IGameCardViewType u : users) {
            if (u instanceof GameCardUser) {
                hashedIds.add(((GameCardUser) u).getUser().getHashedId());
            }
        }

        usersHashIds = hashedIds.toArray(new String[]{});
    }

    /**
     * Counts statistics each time the view is created. First login and first registration are
     * guarded by user-pref locks so they count once. Landing-page visits are counted and then
     * reset. Notification, VIP, offer and avatar states are counted on every call.
     */
    public void stats() {
        if (SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("firstLogin")) {
            Statistic.getInstance().increment(41);

            SharedPrefs.getUserInstance().lock("firstLogin");
        }

        int landingPage = OapiSession.getInstance().userWasOnLandingPage;
        if (landingPage > 0) {
            Statistic.getInstance().increment(37);

            if (SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("firstRegisterSent")) {
                if (Statistic.getInstance().isFirstSession()) {
                    Statistic.getInstance().increment(2119);
                }

                if (Statistic.getInstance().isFirstDay()) {
                    Statistic.getInstance().increment(2095);
                }

                SharedPrefs.getUserInstance().lock("firstRegisterSent");
            }

            // Landing pages 1, 2 and 3 each add their own counter; any other positive value gets
            // only the general landing counter above.
            switch (landingPage) {

                case 1: {
                    Statistic.getInstance().increment(39);
                }
                break;
                case 2: {
                    Statistic.getInstance().increment(40);
                }
                break;
                case 3: {
                    Statistic.getInstance().increment(38);
                }
                break;
                default:

                    break;
            }

            // Reset so the same landing visit is not counted again.
            OapiSession.getInstance().userWasOnLandingPage = 0;
        }

        // включен ли вип в мобилке
        if (CurrentUserManager.getInstance().get() != null && !CurrentUserManager.getInstance().get().isVip()) {
            Statistic.getInstance().increment(2200);
        }

        Statistic.getInstance().increment(112);

        // For each notification group, the disabled counter is chosen only when both of its
        // settings are off.
        if (!Notify.checkEnabled(14) && !Notify.checkEnabled(303)) {
            Statistic.getInstance().increment(116);
        } else {
            Statistic.getInstance().increment(115);
        }

        if (!Notify.checkEnabled(12) && !Notify.checkEnabled(305)) {
            Statistic.getInstance().increment(114);
        } else {
            Statistic.getInstance().increment(113);
        }

        if (!Notify.checkEnabled(19) && !Notify.checkEnabled(304)) {
            Statistic.getInstance().increment(118);
        } else {
            Statistic.getInstance().increment(117);
        }

        if (CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isOffersVipAvailable()) {
            Statistic.getInstance().increment(400);
        }

        // если нет аватарки
        if (!PhotoManager.getInstance().hasAvatar()) {
            Statistic.getInstance().increment(570);
        }
    }

    @Override
    public void onLocationReceived() {
        invalidateCards();
    }

    /**
     * Sends the yes click at once. If the mutual popup is not tied to the server response, the
     * mutual screen opens immediately; otherwise sendMeetingClick opens it only when the server
     * confirms.
     */
    @Override
    public void showMutual(final UserModel user, final GameCard item) {
        sendMeetingClick(user, item);
        BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
        biDashboardEvents.sendApPhotoLike(BIDashboardConsts.PLACEMENT_ID_MUTUAL);
        if (!MeetingConfigProvider.getInstance().isPopupMutualAfterResponse()) {
            showMutualActivity(user);
        }
    }

    @Override
    public void removeFromCache(String picUrl) {

    }

    @Override
    public void removeFirstItem() {

    }

    @Override
    public void selectLeft() {

    }


    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void selectRight() {

    }

    /**
     * Flushes recorded answers every time the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();

        uploadAnswers();
    }

    @Override
    public void openBuyVip(boolean shouldVipUp) {

    }

    @Override
    public void sendGift(UserModel item, GiftGroup giftGroups, Gift curentGift) {

    }

    @Override
    public void showVideoForGift(UserModel item, GiftGroup giftGroup, Gift curentGift) {

    }

    /**
     * Opens the mutual screen for result 12967 with the transition animation turned off.
     */
    public void startMutualActivity(final Context context, final UserModel user) {
        final Intent intent = MutualModernActivity.getMutualIntent(context, user);
        intent.putExtra("MutualActivity.PARAM_USER", user);
        intent.putExtra("source", "feed");
        startActivityForResultWithReferrer(intent, 12967);
        getBaseActivity().overridePendingTransition(0, 0);
    }

    /**
     * Sends one "yes" click at once, separate from the queued batch, whose default "no" for the
     * user it drops; non-user cards are ignored.
     * If the click cannot be built, the request still goes out without "clicks".
     * BaseGameFragment.removeUser runs whether the request succeeds or fails.
     */
    public void sendMeetingClick(final UserModel user, final GameCard item) {
        if (!(item instanceof GameCardUser)) {
            return;
        }
        findAndRemoveAnswerJson(user.getId());

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();

        try {
            JsonArray clicks = new JsonArray();
            clicks.add(JsonParser.parseString(
                    new Gson().toJson(
                            ((GameCardUser) item).getClick(ANSWER_YES)
                    )
            ).getAsJsonObject());

            parameters.put("clicks", clicks);
        } catch (Exception ignored) {
        }
        parameters.put("enabledMask", getPoolRequestCardsMask());
        parameters.put("currentPool", "");
        if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")) {
            int maxDistance = SharedPrefs.getInstance().getInt(
                    "FilterFragment.KEY_MAX_DISTASNCE",
                    getActivity().getResources().getInteger(R.integer.filter_max_radius)
            );
            parameters.put("maxDistance", maxDistance);
        }

        OapiRequest request = new OapiRequest("meeting.mclick", parameters, 2);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                BaseGameFragment.removeUser(user);
            }

            @Override
            public void onSuccess(@NonNull JsonElement data) {

                try {
                    JsonObject json = data.getAsJsonObject();

                    // The mutual screen opens only when the reply maps this user's id to true. A
                    // missing key, a false value or a malformed reply skips it without any
                    // message.
                    if (MeetingConfigProvider.getInstance().isPopupMutualAfterResponse()) {
                        if (json.has("mutualConfirmed") && json.get("mutualConfirmed") instanceof JsonObject) {
                            Type type = new TypeToken<HashMap<String, Boolean>>() {
                            }.getType();
                            HashMap<String, Boolean> mutualConfirmed = new Gson().fromJson(json.get("mutualConfirmed"), type);

                            if (mutualConfirmed.containsKey(user.getId())) {
                                if (mutualConfirmed.get(user.getId())) {
                                    showMutualActivity(user);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }

                BaseGameFragment.removeUser(user);
            }
        });
    }

    @Override
    public void onFailed() {

    }

    /**
     * animatePagerForModalShowing runs the action immediately, unless the fragment is detached, in
     * which case nothing opens.
     */
    private void showMutualActivity(final UserModel user) {
        animatePagerForModalShowing(new Runnable() {
            @Override
            public void run() {
                startMutualActivity(getActivity(), user);
            }
        });
    }

    /**
     * Stores Unix seconds, the same unit onLike compares against.
     */
    private void saveTimestampOfSendMessageDialog(long curTimestamp) {
        SharedPrefs.getInstance().set("lastLikeTimestamp", curTimestamp);
    }

    /**
     * enableSayHelloFromPopup chooses the dialog: off shows SendMessageDialog, on shows
     * SendNotCustomMessageDialog, whose chat start can go through the advert helper. The card
     * number is passed only when the list has cards.
     */
    private void showSendMessageDialog(final UserModel user, int cardCount) {
        boolean sayHelloFromPopup = SharedPrefs.getInstance().getBoolean("enableSayHelloFromPopup", false);

        if (!sayHelloFromPopup) {
            SendMessageDialog sendMessageDialog = SendMessageDialog.newInstance(user);
            sendMessageDialog.show(getBaseActivity().getSupportFragmentManager(), "SendMessageDialog");
            if (mGamePagerAdapter != null && mGamePagerAdapter.getCount() > 0) {
                sendMessageDialog.setCardNumber(cardCount);
            }
            sendMessageDialog.setSource("feed_popup_send_message");
        } else {
            SendNotCustomMessageDialog sendMessageDialog = SendNotCustomMessageDialog.newInstance(user);
            sendMessageDialog.setOnStartChatShowCallback(intent -> {

                        // With the setting off, this callback does nothing with the intent.
                        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                                    intent,
                                    getBaseActivity(),
                                    () -> {
                                        getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
                                        return null;
                                    }, () -> {
                                        getBaseActivity().hideProgress();
                                        return null;
                                    }
                            );
                        }

                    }

            );
            sendMessageDialog.show(getBaseActivity().getSupportFragmentManager(), "SendNotCustomMessageDialog");
            if (mGamePagerAdapter != null && mGamePagerAdapter.getCount() > 0) {
                sendMessageDialog.setCardNumber(cardCount);
            }
            sendMessageDialog.setSource("feed_popup_hello_send_message");
        }
    }

    public void animatePagerForModalShowing(Runnable runAfterAnimation) {
        if (getActivity() == null) {
            return;
        }

        runAfterAnimation.run();
    }

    /**
     * Opens the modern filter screen when real geo is enabled; onActivityResult handles result
     * 12478.
     */
    private void showFilterActivity() {
        Intent intent = new Intent(
                getActivity(),
                SettingsConfigProvider.getInstance().isEnableRealGeo() ?
                        ModernFilterSettingsActivity.class : FilterActivity.class
        );
        intent.putExtra(ModernFilterSettingsActivity.PARAM_SOURCE, "empty_screen");
        startActivityForResultWithReferrer(intent, 12478);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the filter screen resets and reloads the list.
        if (requestCode == 12478 && resultCode == Activity.RESULT_OK) {
            invalidateCards();
        }
    }

    @Override
    public void onChangeFiltersClick() {
        showFilterActivity();
    }

    /**
     * Sends queued clicks without asking for a new pool, but only when at least one real answer
     * was recorded since the last pool request. Default clicks on their own wait for the next pool
     * request.
     */
    public void uploadAnswers() {
        if (mClickedUserIds.size() > 0) {
            mClickedUserIds.clear();

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            JsonArray clicks = new JsonArray();
            for (JsonObject clickItem : mClickedAnswersObject) {
                clicks.add(clickItem);
            }

            parameters.put("clicks", clicks);
            mClickedAnswersObject.clear();
            parameters.put("enabledMask", getPoolRequestCardsMask());
            parameters.put("currentPool", "");
            if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")) {
                int maxDistance = SharedPrefs.getInstance().getInt(
                        "FilterFragment.KEY_MAX_DISTASNCE",
                        getActivity().getResources().getInteger(R.integer.filter_max_radius)
                );
                parameters.put("maxDistance", maxDistance);
            }

            OapiRequest request = new OapiRequest("meeting.mclick", parameters, 2);
            request.send();
        }
    }

    /**
     * Replaces the queued click for this user with the given one and records the hashed id so
     * uploadAnswers will send it. The very first answer, and the first yes, update one-time
     * statistics guarded by user-pref locks.
     */
    @Override
    public void saveAnswer(String answerId, Click click, UserModel user) {
        mClickedUserIds.add(user.getHashedId());
        findAndRemoveAnswerJson(user.getId());
        mClickedAnswersObject.add(
                JsonParser.parseString(
                        new Gson().toJson(
                                click
                        )
                ).getAsJsonObject()
        );

        if (!SharedPrefs.getUserInstance().isLock("alreadyClickOnes")) {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes");

            Statistic.getInstance().increment(55);
        }

        if (answerId.equals(ANSWER_YES) && !SharedPrefs.getUserInstance().isLock("alreadyClickYes")) {
            if (Statistic.getInstance().isFirstSession()) Statistic.getInstance().increment(2121);
            if (Statistic.getInstance().isFirstDay()) Statistic.getInstance().increment(2120);
            SharedPrefs.getUserInstance().lock("alreadyClickYes");
        }
    }

    /**
     * Removes only the first entry whose uid matches. The comparison uses the plain user id, not
     * the hashed id kept in mClickedUserIds.
     */
    private void findAndRemoveAnswerJson(String userId) {
        Iterator<JsonObject> it = mClickedAnswersObject.iterator();
        while(it.hasNext()){
            JsonObject o = it.next();
            if (o.has("uid") && userId.equals(o.get("uid").getAsString())) {
                it.remove();
                break;
            }
        }
    }
    
    /**
     * Reports an ad intent for the list placement to the in-app statistics, the SNOW_PLOW provider
     * and the mediation event provider. A NullPointerException anywhere in that block, for example
     * when there is no current ad unit, skips the rest of it.
     */
    private void logAdIntent() {
        HashMap<String, String> params = new HashMap<>();
        Map<String, Object> paramsData = new HashMap<>();

        try {

            String placement = listMediation.getCurrentAdUnit().getPlacementId();
            String statPlacementId = String.valueOf(
                    AdvertSettingsProvider
                            .getInstance()
                            .getPlacementIdByName(listMediation.getRealPlaceId())
            );

            params.put("name", "perfect_intent");
            params.put("place_id", placement);
            params.put("stat_placement_id", String.valueOf(statPlacementId));
            params.put("place_status", listMediation.getPlaceStatus());

            paramsData.put("place_id", placement);
            paramsData.put("stat_placement_id", statPlacementId);
            paramsData.put("place_status", listMediation.getPlaceStatus());

            Statistic.getInstance().incrementEvent(params);

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "AD_REAL_INTENT",
                    "perfect_intent",
                    paramsData
            );

            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(listMediation.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(
                                    listMediation.getCurrentAdUnit().getRequestedPlacementId()
                            )
                    )
                    .setAdGroup(listMediation.getCurrentAdUnit().getGroup())
                    .setPlacementId(
                            listMediation.getCurrentAdUnit().getPlacementId()
                    )
                    .sendLogAdIntent();

        } catch (NullPointerException e) {

        }

        // Sent on every call, even when the block above stopped early.
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_REAL_INTENT",
                "fullscreen_intent"
        );
    }

    /**
     * When hide is true, this cancels pending reloads, hides the container and, unless the loader
     * is paused, calls showPseudoAd on it. When hide is false, it makes the container visible and,
     * if the loader is paused, runs initInlineAd again.
     */
    private void toggleInlineAdvertContauiner(boolean hide) {

        if (hide) {
            if (mAdsContainer != null) {
                mAdHandler.removeMessages(0);

                AdsInlineMediation inlineAd =
                    InlineAdvertsLoaderProvider
                        .getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId());

                if (mAdsContainer != null) {
                    mAdsContainer.setVisibility(View.GONE);
                }

                if (!inlineAd.isAdInPause()) {
                    inlineAd.showPseudoAd(
                            getBaseActivity(),
                            mAdsContainer
                    );
                }

            }
        } else {
            AdsInlineMediation inlineAd =
                    InlineAdvertsLoaderProvider
                            .getInstance()
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId());

            if (mAdsContainer != null) {
                if (mAdsContainer != null && mAdsContainer.getVisibility() != View.VISIBLE) {
                    mAdsContainer.setVisibility(View.VISIBLE);
                }
            }

            if (inlineAd.isAdInPause()) {
                initInlineAd();
            }
        }
    }

    /**
     * Shows the container and starts a load. Outside union mode it uses plain init, and
     * handleMessage reschedules the next load.
     */
    private void loadInlineIntAdvertFromHandler() {
        if (mAdsContainer == null) {
            return;
        }

        mAdsContainer.setVisibility(View.VISIBLE);
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .init(
                            getContext(),
                            getBaseActivity(),
                            mAdsContainer
                    );

        } else {
            // In union mode, the callback shows the advert when ready and schedules the next
            // message after the timeout it receives. On failure it only schedules the next
            // message.
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .init(getBaseActivity(), mAdsContainer, new AdsInlineMediation.IOnReadyCallback() {
                        @Override
                        public void onReady(AdsInlineMediation adapter, long timeout) {
                            adapter.showAdvert();

                            mAdHandler.sendEmptyMessageDelayed(0, timeout);
                        }

                        @Override
                        public void onPlacementFailed(long timeout) {
                            mAdHandler.sendEmptyMessageDelayed(0, timeout);
                        }
                    });
        }
    }
}
