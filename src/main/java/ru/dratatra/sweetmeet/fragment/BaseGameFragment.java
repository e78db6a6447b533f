/*
 * Runs the swipeable card feed hosted by GameActivity: a card-stack RecyclerView fed by
 * ModernGamePagerAdapter. getUsers posts buffered clicks with the current pool ids;
 * processPoolCounters parses the response through ExecutorsPoolProvider and builds cards with
 * GameCardsFabric. preloadUsers then posts them to the adapter on mHandler, while the subclass is
 * told through onUsersDownloadSuccess. Left and right swipes pass through onCardSwiped, the
 * matching exit handler and onCardExit, which removes the top card, keeps user cards for undo and
 * counts views. At the server's threshold onCardExit shows a fullscreen advert or puts a
 * temporarily locked advert card on top, and static counters are shared across instances.
 */
package ru.dratatra.sweetmeet.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonSizeSpec;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;
import com.yuyakaido.android.cardstackview.SwipeableMethod;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.GameKidActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.ModernVerificationActivity;
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.OfferwallActivity;
import ru.dratatra.sweetmeet.activity.UploadPhotoActivity;
import ru.dratatra.sweetmeet.activity.ad.OurTrafficAdActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.GamePagerAdapter;
import ru.dratatra.sweetmeet.adapter.cards.ModernGamePagerAdapter;
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUserDelegate;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog;
import ru.dratatra.sweetmeet.fragment.dialog.MutualFullScreenDialog;
import ru.dratatra.sweetmeet.fragment.dialog.OnMutualFullScreenDialogListener;
import ru.dratatra.sweetmeet.fragment.dialog.ReadMessageAttentionDialog;
import ru.dratatra.sweetmeet.fragment.dialog.SendMessageDialog;
import ru.dratatra.sweetmeet.fragment.dialog.SendNotCustomMessageDialog;
import ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog;
import ru.dratatra.sweetmeet.fragment.popup.UploadPhotoLockerDialogFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.ads.AdsBaseManager;
import ru.dratatra.sweetmeet.manager.ads.AdsManager;
import ru.dratatra.sweetmeet.manager.content_mapping.FeedContentMappingPoint;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.adapter.cards.AdmobNativeCardsAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.cards.MaxNativeCardsAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.cards.YandexNativeCardsAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MaxInlineMrecAdAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.accentlabels.AccentLabelModel;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertAdmob;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertMax;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertMaxMrec;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertYandex;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBoostAttention;
import ru.dratatra.sweetmeet.models.gamecard.GameCardCoinsTutor;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUserUnreadMessage;
import ru.dratatra.sweetmeet.models.gamecard.GameCardsFabric;
import ru.dratatra.sweetmeet.models.gamecard.ICardAdvertable;
import ru.dratatra.sweetmeet.models.gamecard.IUserCardExtendedActions;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Click;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.providers.advert.OurBannerModel;
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig;
import ru.dratatra.sweetmeet.utils.BaseStatistic;
import ru.dratatra.sweetmeet.utils.BaseUtils;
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
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;
import ru.dratatra.sweetmeet.websocket.StatusData;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.sweetmeet.widget.ExtendedCardStackView;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;
import ru.dratatra.sweetmeet.widget.PulseCircleView;

public abstract class BaseGameFragment extends BaseFragment implements
        View.OnClickListener, GameCard.ActivityListener, ViewHolderUserDelegate.OnVerificationBadgeActionListener, GamePagerAdapter.OnImageDownloadListener, OnLocationCallback, CardStackListener, FeedContentMappingPoint
{

    @Nullable
    @BindView(R.id.game_card_tablet_root_layout)
    GameCardTabletRootLayout mGameCardTabletRootLayout;

    /**
     * Scale between daily coin progress and the progress bars. Both the maximum and the current
     * value are multiplied by it, so 3 of 5 daily coins is drawn as 30 of 50, and the coin
     * broadcast animates to the after-value times 10.
     */
    public static final int MULTIPLE_FOR_COINS_PROGRESS = 10;

    /**
     * Extra read from the profile screen's result in onActivityResult. When the top card is still
     * that user, ANSWER_YES swipes it right and ANSWER_NO swipes it left; otherwise the card is
     * only removed.
     */
    public static final String PARAM_ANSWER = "GameFragment.PARAM_ANSWER";
    public static final int RESULT_UNDO_USER = -197;
    public static final String KEY_PHOTOVIEW_SIZE = "GameFragment.KEY_PHOTOVIEW_SIZE";
    /**
     * Bundle keys for the gift target set by showVideoForGift. They are written in
     * onSaveInstanceState and read back in onCreate, so the target survives recreation.
     */
    protected static final String SAVE_STATE_ADS_GIFT_USER = "GameFragment.SAVE_STATE_ADS_GIFT_USER";
    protected static final String SAVE_STATE_ADS_GIFT_GROUP = "GameFragment.SAVE_STATE_ADS_GIFT_GROUP";
    protected static final String SAVE_STATE_ADS_GIFT = "GameFragment.SAVE_STATE_ADS_GIFT";
    /**
     * Holds only the UserModel of the undo card. onCreate wraps it in a new GameCardUser, so undo
     * still works after the fragment is recreated.
     */
    protected static final String SAVE_STATE_LAST_GAME_CARD_USER = "GameFragment.SAVE_STATE_LAST_GAME_CARD_USER";

    /**
     * Bit that getPoolRequestCardsMask adds to the enabledMask request parameter when the current
     * user has offers VIP available.
     */
    public static final byte CARDS_FLAG_OFFERS = 1;

    /**
     * Answer codes compared with the answer string coming back from profile results. saveAnswer
     * counts first-yes statistics only for ANSWER_YES, and sendMeetingClick builds its click with
     * it.
     */
    public static final String ANSWER_NO = "1";
    public static final String ANSWER_MAYBE = "2";
    public static final String ANSWER_YES = "3";

    /**
     * Static, so the value is shared by every instance of the fragment and survives its recreation
     * in the same process. Counts non-advert cards swiped since the last advert; onCardExit
     * compares it with mCountClicksNeededForBanner, and it returns to 0 when an advert is shown or
     * an advert card leaves.
     */
    public static int mCountViewsCards = 0;
    /**
     * Cards swiped while the swipe reward counter ran down. It is passed to the reward popup or
     * gift icon once FeedConfigProvider's remaining count reaches 0.
     */
    public static int mSwipedCardBeforeReward = 0;
    /**
     * Cards-per-advert threshold copied from the pool response field countClickForAdvert. While it
     * is 0 or less, onCardExit triggers no advert and no intent logging.
     */
    public static int mCountClicksNeededForBanner = 0;
    /**
     * Set once a changed threshold is read from a pool response, and cleared after an advert is
     * shown. Clearing it lets processPoolCounters take the threshold from the next response again.
     */
    public static boolean mCountClicksNeededForBannerGot = false;

    /**
     * Non-advert cards counted over the process lifetime. Each multiple of the threshold triggers
     * sendLogAdIntent, e.g. the 5th, 10th and 15th card for a threshold of 5.
     */
    private static int mTotalCountViewCards = 0;

    /**
     * -1 means the persisted swiped_count has not been read yet. checkForUploadPhotoLock loads it
     * lazily, and onCardExit stops raising it at 300.
     */
    protected static int mSwipedCount = -1;

    /**
     * Set to -1 when a pool request goes out and raised by one after each user-card swipe.
     * processPoolCounters passes its current value to FeedConfigProvider's swipe counters, so two
     * user swipes after the request give 1.
     */
    public int swipesBuffer = 0;

    /**
     * Set when a pool request fails with error code -100, and cleared by the retry button. While
     * it is set, removeFirstObjectInAdapter shows the error block instead of the progress view
     * once the adapter runs dry.
     */
    private static boolean sRequestError = false;

    public static boolean sGiftSentSuccessfully = false;

    /**
     * Written by Listener when an advert video completes, and read or reset through the static
     * accessors at the end of the class.
     */
    protected static boolean sVideoWatched = false;
    protected static String sVideoWatchedZone;
    /**
     * One-shot value: the next click upload or pool request sends it as showId and then clears it.
     */
    private static String sCustomUserShowId;

    protected ModernGamePagerAdapter mGamePagerAdapter;
    protected CardStackLayoutManager mCardStackLayoutManager;
    /**
     * Undo target: the last swiped user card, and only GameCardUser instances are kept. A right
     * swipe, a successful undo or a pool reset clears it, and updateUndoButtonState mirrors
     * whether it is set.
     */
    protected GameCard mLastGameCard;
    protected ExtendedCardStackView mGamePager;

    /**
     * Created when the fragment is constructed. It carries the posted swipe animations, the
     * delayed profile preanswer and the pool hand-off from preloadUsers. onPause and onDestroyView
     * drop everything pending on it.
     */
    protected Handler mHandler = new Handler();

    private ViewPropertyAnimator mTutorialAnimator;

    private Runnable mCardYesToMiddleRunnable;
    private Runnable mCardNoToLeftRunnable;
    private Runnable mCardNoToMiddleRunnable;

    /**
     * The pool request sent with a callback; its callback is reset once the response has been
     * processed or has failed.
     */
    private OapiRequest mGetPoolRequest;

    /**
     * Adapter click listener built in initGamePager and reattached to the adapter in onStart.
     */
    private OnGameCardItemListener mGameCardClickListener;

    /**
     * Newbie and popular test flags, read from preferences in onViewCreated. They gate statistics
     * in onCardAppeared and the VIP redirect in onOpenProfile.
     */
    protected boolean isNewbieTestEnable;
    protected boolean isPopularTestEnable;

    /**
     * Gift target stored by showVideoForGift. It is saved with the instance state, and the user is
     * cleared in onDestroyView.
     */
    private UserModel mUnityAdsGiftUser;
    private GiftGroup mUnityAdsGiftGroup;
    private Gift mUnityAdsGift;
    /**
     * Builds a GameCard from a card type id and its data object in processPoolCounters.
     */
    private GameCardsFabric mGameCardsFabric = new GameCardsFabric();

    /**
     * Keeps getUsers from sending overlapping pool requests. It is released by the error callback,
     * the parse-failure path, the end of processPoolCounters and the main-thread post in
     * preloadUsers.
     */
    private boolean mIsGetUsersLocked;

    /**
     * Looked up in onViewCreated only when isModernFeedEnable is false; otherwise coin progress
     * goes to GameActivity's card progress instead.
     */
    ProgressBar mProgressCoins;

    /**
     * Pulse view started in onViewCreated when the app was opened from the come-back push, and
     * stopped on the first swipe.
     */
    PulseCircleView pulse;

    @BindView(R.id.append_action)
    LinearLayout mAppendActionsContainer;

    /**
     * Default and advertisement control rows; bindTestClicks hides both when the signals test
     * replaces them.
     */
    @BindView(R.id.game_actions_default_actions_container)
    RelativeLayout mActionButtonsLayout;
    @BindView(R.id.game_actions_advertisement_actions_container)
    LinearLayout mAdvertismentControlLayout;

    @BindView(R.id.game_inline_ads_container)
    FrameLayout mAdsContainer;

    /**
     * Answer buttons. Their clicks go to onClick, which swipes the top card right or left.
     */
    @BindView(R.id.game_answer_yes_button)
    FloatingActionButton mYesButton;
    @BindView(R.id.rl_game_answer_yes_button)
    RelativeLayout mYesContainer;
    @BindView(R.id.game_answer_no_button)
    FloatingActionButton mNoButton;
    @BindView(R.id.game_undo_action_view)
    FloatingActionButton mUndoButton;

    /**
     * Window soft input mode found at view creation. onViewCreated switches to adjust-pan, and
     * onDestroyView puts this value back.
     */
    private int mSavedInputMode;

    /**
     * Preloader shown while a pool is awaited and hidden after a pool arrives.
     */
    @BindView(R.id.game_preloader)
    View mProgressView;
    /**
     * Error block with a retry button, shown on request error -100 or a pool parse failure.
     */
    @BindView(R.id.request_error)
    View mRequestErrorBlock;

    /**
     * Answers buffered since the last upload: hashed ids here and click JSON in
     * mClickedAnswersObject. saveAnswer appends, undoSwipedCard drops the newest entry of each,
     * and uploadAnswers or sendPoolRequest drains them. The two-string saveAnswer adds only an id,
     * so the lists may differ in length.
     */
    private ArrayList<String> mClickedUserIds = new ArrayList<>();
    private ArrayList<JsonObject> mClickedAnswersObject = new ArrayList<>();

    /**
     * True when the adapter already had cards at view creation. In that case processPoolCounters
     * hides the preloader as soon as a non-empty pool is parsed, in addition to the hide in
     * preloadUsers.
     */
    private boolean mIsPhotosMinLoaded;

    /**
     * Coins progress receiver. initCoinsProgressReceiver creates and registers it once;
     * onDestroyView unregisters and clears it.
     */
    private BroadcastReceiver mCoinsProgressReceiver;

    /**
     * Singleton loaders for fullscreen adverts and advert cards, looked up by place.
     */
    protected FullscreenAdvertsLoaderProvider routerMediation = FullscreenAdvertsLoaderProvider.getInstance();
    protected CardsAdvertsLoaderProvider cardsAdvertsLoaderProvider = CardsAdvertsLoaderProvider.getInstance();

    /**
     * Inline advert reload interval in milliseconds. It is computed in initInlineAd and
     * reschedules mAdHandler when the union inline placement is off.
     */
    private int mAdInlineDelay;
    /**
     * Send-message popup settings read in onViewCreated: whether the popup is enabled, and the
     * minimum gap in seconds between two popups after right swipes.
     */
    private boolean mIsShowSendMessageDialog;
    private int mSendMessageDialogDelay;

    /**
     * Handler that fires the delayed advert after the preloader dialog in showAdPreloader.
     */
    private Handler mPreloaderHandler;

    public final static int DISMISS_CARD_ANIMATION_DURATION = 350;

    private static List<IGameCardViewType> lastSavedPool = new ArrayList<>();

    /**
     * Set by invalidateCardsPool. The next onResume then clears the cards, drops the undo card and
     * requests a new pool.
     */
    private static boolean needToResetCardsPool = false;

    /**
     * Stores a hashed user id that the next click upload or pool request sends as showId.
     */
    public static void setCustomUserShow(String userHashedId) {
        sCustomUserShowId = userHashedId;
    }

    /**
     * Inline advert loop, where message 0 loads an inline advert. With the union placement off, it
     * also queues the next message 0 after mAdInlineDelay. With it on, the callbacks in
     * loadInlineIntAdvertFromHandler queue it after the refresh time the loader returns. onStop
     * and onDestroyView remove pending messages.
     */
    @SuppressLint("HandlerLeak")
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


    /**
     * Stores the time of the last send-message popup under lastLikeTimestamp. The caller passes
     * seconds, matching the comparison in onRightCardExit.
     */
    private void saveTimestampOfSendMessageDialog(long timestamp) {
        SharedPrefs.getInstance().set("lastLikeTimestamp", timestamp);
    }

    /**
     * When the navigation drawer opens while an advert card is on top and fully shown, the card is
     * swiped away to the left.
     */
    private DrawerLayout.DrawerListener swipeAdvertCardListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            final int count = mGamePagerAdapter.getCount();
            GameCard currentTopCardView = mGamePagerAdapter.getItem(0);
            // Only advert cards are dismissed; a user card on top stays.
            if (count > 0 && currentTopCardView instanceof ICardAdvertable) {
                // isCardDisappear is false between onCardDisappeared and the next onCardAppeared,
                // so no second swipe starts while a card is already leaving.
                if (!isCardDisappear) return;
                notifyDataSetChanged();
                // Posted, so the swipe runs on a later pass of the main looper, after the
                // notification above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Programmatic swipe: an 800 ms left swipe with a fast-out-slow-in curve,
                        // set on the layout manager just before swipe() uses it.
                        SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                                .setDirection(Direction.Left)
                                .setDuration(800)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .build();

                        mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                        mGamePager.swipe();
                    }
                });
            }
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * Extended actions given to every user card when listeners are attached in
     * setActivityListenerToGameCardsPool.
     */
    private IUserCardExtendedActions mExtendedActions = new GameCardActions(this);

    /**
     * Read from preferences in onViewCreated. When set, a left swipe on a mutual user opens the
     * last-chance dialog.
     */
    private boolean isNeedShowLastChanceMutualDialog = false;

    /**
     * Swipes counted toward the event button. The total is restored from total_swiped_cards in
     * onViewCreated and saved after each swipe while the booster is enabled.
     */
    private int mTotalSwipedCards = 0;

    /**
     * Female signals test flag. With a male account it replaces the action rows through
     * bindTestClicks.
     */
    private boolean isEnableFemaleSignalTest = false;

    /**
     * Set to true in onCreate; it chooses GameActivity's card progress over the in-fragment
     * ProgressBar.
     */
    private boolean isModernFeedEnable;

    /**
     * One-second countdown for the advert card lock. Each tick lowers dislikeCounter and shows it;
     * at 0 it restores the counter from preferences, hides the lock overlay and re-enables
     * horizontal swiping. With the default of 3 the overlay shows 3, then 2, then 1, and the card
     * unlocks on the third tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerDislikeLock = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            dislikeCounter--;
            if (dislikeCounterTextView != null) {
                dislikeCounterTextView.setText(String.valueOf(dislikeCounter));
            }
            if (dislikeCounter <= 0) {
                // Reset here so the next advert card starts a full countdown.
                dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3);
                if (dislikeLockLayout != null) {
                    dislikeLockLayout.setVisibility(View.GONE);
                }
                if (mCardStackLayoutManager != null) {
                    mCardStackLayoutManager.setting.canScrollHorizontal = true;
                }
                if (mGamePager != null) {
                    mGamePager.setIsCardBlocked(false);
                }

                return true;
            }
            // Re-arms itself each second until the counter reaches 0.
            handlerDislikeLock.sendEmptyMessageDelayed(0, 1000);

            return true;
        }
    });
    /**
     * Created in onViewCreated with the inline container, the drawer and the
     * showInlineAdvertInGame key; onDestroy calls its onDestroy.
     */
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;
    /**
     * True while the top card is fully shown: onCardAppeared sets it and onCardDisappeared clears
     * it. The answer buttons and the drawer listener do nothing while it is false.
     */
    private boolean isCardDisappear;

    /**
     * Ads callback that records a completed video and its zone in the static fields, read later
     * through isVideoWatched and getVideoWatchedZone.
     */
    public static class Listener implements AdsManager.Listener
    {

        @Override
        public void onVideoCompleted(AdsBaseManager.Provider provider, String zone)
        {
            sVideoWatched = true;
            sVideoWatchedZone = zone;
        }
    }

    /**
     * Restores the gift target and the undo card, then registers the drawer listener that
     * onDestroy removes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        isModernFeedEnable = true;

        if ( savedInstanceState != null )
        {
            mUnityAdsGiftUser = savedInstanceState.getParcelable(SAVE_STATE_ADS_GIFT_USER);
            mUnityAdsGiftGroup = savedInstanceState.getParcelable(SAVE_STATE_ADS_GIFT_GROUP);
            mUnityAdsGift = savedInstanceState.getParcelable(SAVE_STATE_ADS_GIFT);
            UserModel userModel = savedInstanceState.getParcelable(SAVE_STATE_LAST_GAME_CARD_USER);
            // Only user cards are saved, so the restored undo card is rebuilt as a GameCardUser.
            if (userModel != null) {
                mLastGameCard = new GameCardUser(userModel);
            }
        }

        // The host may have no drawer; the drawer advert-card behaviour is then inactive.
        if (getBaseActivity() != null && getBaseActivity().getDrawerLayout() != null) {
            getBaseActivity().getDrawerLayout().addDrawerListener(swipeAdvertCardListener);
        }
    }

    /**
     * Saves the gift target and, when the undo card is a user card, that card's user.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SAVE_STATE_ADS_GIFT_USER, mUnityAdsGiftUser);
        outState.putParcelable(SAVE_STATE_ADS_GIFT_GROUP, mUnityAdsGiftGroup);
        outState.putParcelable(SAVE_STATE_ADS_GIFT, mUnityAdsGift);

        if (mLastGameCard instanceof GameCardUser) {
            outState.putParcelable(SAVE_STATE_LAST_GAME_CARD_USER, ((GameCardUser) mLastGameCard).getUser());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the tutorial once per user, and only after a card photo has been downloaded and while
     * the tutorialComplete lock is not yet taken.
     */
    public void tryShowTutorial()
    {
        if ( SweetMeet.sIsPhotoDownloaded
             && SharedPrefs.getUserInstance() != null
             && !SharedPrefs.getUserInstance().isLock("tutorialComplete") )
        {
            // Clears the download flag, so a second call waits for another download.
            SweetMeet.sIsPhotoDownloaded = false;

            final View view = getView();
            if (view != null)
            {
                // Delayed by 200 ms. The lock is taken inside the runnable, so a runnable dropped
                // by onPause leaves the lock free.
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        SharedPrefs.getUserInstance().lock("tutorialComplete");
                        showTutorial(view);
                    }
                }, 200);
            }
        }
    }

    /**
     * Photo download callback from the adapter. The tutorial is tried right away only if the
     * drawer has already been shown.
     */
    @Override
    public void onImageDownloaded() {
        SweetMeet.sIsPhotoDownloaded = true;
        if (SweetMeet.sIsDrawerShowed) tryShowTutorial();
    }

    private void showTutorial(View parentView)
    {
    }

    /**
     * Removes the tutorial runnables and then every pending callback and message on mHandler,
     * including posted swipes.
     */
    private void destroyTutorialHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCardYesToMiddleRunnable);
            mHandler.removeCallbacks(mCardNoToLeftRunnable);
            mHandler.removeCallbacks(mCardNoToMiddleRunnable);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uploads buffered answers before the fragment leaves the foreground, then cancels pending
     * work on mHandler.
     */
    @Override
    public void onPause() {
        uploadAnswers();
        destroyTutorialHandler();
        super.onPause();
    }

    /**
     * Resynchronises the feed when the fragment returns: ad mediation, undo state, inline
     * container, an empty or invalidated pool, and the inline refresh loop.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        resumePoint();

        // The adapter may not exist yet, so the count and the top card fall back to 0 and null.
        final int count = mGamePagerAdapter == null ? 0 : mGamePagerAdapter.getCount();
        final GameCard currentTopCardView = mGamePagerAdapter == null ? null : mGamePagerAdapter.getItem(0);
        // Adapter changes are skipped while the RecyclerView computes a layout, since RecyclerView
        // rejects data changes made during layout.
        boolean canUpdatePager = mGamePager != null && !mGamePager.isComputingLayout();

        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_resume");

        // A threshold from an earlier pool response is still waiting for its advert, so the
        // fullscreen and card loaders are started again if idle.
        if (mCountClicksNeededForBannerGot && mCountClicksNeededForBanner > 0) {
            initAdMediation();
        }

        if (count > 0) {
            // The undo button follows mLastGameCard only while a user card is on top.
            if (currentTopCardView instanceof GameCardUser) {
                updateUndoButtonState(mLastGameCard != null);
            }

            // The inline container is left untouched behind an advert card. Otherwise it is shown
            // for non-VIP users and hidden for VIP users.
            if (!(currentTopCardView instanceof ICardAdvertable)) {
                if (mAdsContainer != null) {
                    mAdsContainer.setVisibility(CurrentUserManager.getInstance().get().isVip() ? View.GONE : View.VISIBLE);
                }
            }
        } else if (mGamePagerAdapter != null && canUpdatePager) {
            // An empty feed on resume is cleared and asks for a new pool, passing the current top
            // position.
            mGamePagerAdapter.clear();
            onAdapterAboutToEmpty(mCardStackLayoutManager.getTopPosition());
        }

        if (!isModernFeedEnable) {
            if (mProgressCoins != null) {
                mProgressCoins.setVisibility(SharedPrefs.getInstance().getBoolean("disableCoinsIndicatorInFeed", false) == false ? View.VISIBLE : View.GONE);
            }
        }

        // Pool invalidated by invalidateCardsPool, as onLocationReceived does. The cards and the
        // undo card are dropped, and a fresh pool is requested with position 0.
        if (needToResetCardsPool) {
            needToResetCardsPool = false;
            if (mGamePagerAdapter != null && canUpdatePager) {
                mGamePagerAdapter.clear();
            }
            mLastGameCard = null;
            updateUndoButtonState(false);
            onAdapterAboutToEmpty(0);
        }

        boolean isVipUser = CurrentUserManager.getInstance().get().isVip();
        // With the union inline placement, the first refresh is delayed by the loader's refresh
        // time counted from its last load. An already queued message 0 is left as it is.
        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isVipUser) {
            long timeFromLastLoad = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId()).getRefreshTimeFromLastLoad();
            if (!mAdHandler.hasMessages(0)) {
                mAdHandler.sendEmptyMessageDelayed(0, timeFromLastLoad);
            }
        }
    }

    /**
     * Skipped while the RecyclerView is computing a layout.
     */
    @Override
    public void notifyDataSetChanged() {
        if (!mGamePager.isComputingLayout()) {
            mGamePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same layout guard as notifyDataSetChanged: the item stays if a layout is in progress.
     */
    @Override
    public void removeFirstItem() {
        if (!mGamePager.isComputingLayout()) {
            mGamePagerAdapter.removeFirstItem();
        }
    }

    @BindView(R.id.game_dislike_counter)
    TextView dislikeCounterTextView;

    @BindView(R.id.game_dislike_lock_container)
    FrameLayout dislikeLockLayout;

    /**
     * Countdown seconds for the advert card lock, read from swipeLockOnAdvertCardsInSec with a
     * default of 3 when the fragment is constructed.
     */
    private int dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3);

    /**
     * Starts the lock countdown only when both lock views are bound and the counter is positive.
     * Horizontal scrolling and card touches stay blocked until handlerDislikeLock reaches 0.
     */
    private void lockDislikeBtn() {
        if (dislikeLockLayout != null && dislikeCounterTextView != null && dislikeCounter > 0) {
            dislikeLockLayout.setVisibility(View.VISIBLE);
            dislikeCounterTextView.setText(String.valueOf(dislikeCounter));

            if (mCardStackLayoutManager != null) {
                mCardStackLayoutManager.setting.canScrollHorizontal = false;
            }

            if (mCardStackLayoutManager != null) {
                mGamePager.setIsCardBlocked(true);
            }

            handlerDislikeLock.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Common bookkeeping after a card leaves the stack: promotions and statistics, swipe counters,
     * button reset, removal of the top card, and the advert and reward triggers. The early returns
     * in the advert section also skip the reward step at the end.
     */
    private void onCardExit(Object cardView)
    {
        if (InAppsConfigProvider.getInstance().isPopularityBoostShowInFeed() && getActivity() != null && getActivity() instanceof GameActivity) {
            ((GameActivity) getActivity()).resetPopularityAnimations();
        }

        // Each user card that leaves uses up one accent label, and undoSwipedCard gives it back.
        if (FeedConfigProvider.getInstance().isAccentLabelsEnabled() && cardView != null && cardView instanceof GameCardUser) {
            FeedConfigProvider.getInstance().decrementAccentLabelsCounter();
        }

        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        BaseStatistic statistic = Statistic.getInstance();
        statistic.increment(1012);
        GlobalCounterProvider.getInstance().incrementStat("c_swipe_cards");

        boolean isEvenBoosterEnable = FeedConfigProvider.getInstance().getCountToShowNotificationBtn() > 0;

        // PREFS_KEY_INVISIBLE_MODE_SWIPED_CARDS grows only when the user has an avatar, but the
        // value is written back either way.
        int invisibleModeSwipedCards = SharedPrefs.getInstance().getInt("PREFS_KEY_INVISIBLE_MODE_SWIPED_CARDS", 0);
        if (PhotoManager.getInstance().hasAvatar()) {
            invisibleModeSwipedCards++;
        }
        SharedPreferences.Editor editor = SharedPrefs.getInstance().edit();
        editor.putInt("PREFS_KEY_INVISIBLE_MODE_SWIPED_CARDS", invisibleModeSwipedCards);
        editor.apply();

        // Event button booster. The swipe total is saved each time, and from the configured count
        // on GameActivity is asked to show its event button on every swipe; e.g. with a count of
        // 10, from the 10th swipe on.
        if (isEvenBoosterEnable) {
            mTotalSwipedCards += 1;

            if (mTotalSwipedCards < FeedConfigProvider.getInstance().getCountToShowNotificationBtn()) {
                SharedPrefs.getInstance().set("total_swiped_cards", mTotalSwipedCards);
            } else {
                SharedPrefs.getInstance().set("total_swiped_cards", mTotalSwipedCards);

                if (getActivity() instanceof GameActivity) {
                    ((GameActivity) getActivity()).showEventBtn();
                }
            }
        }

        // Scale back whichever answer button is currently enlarged
        if (mYesButton != null) {
            FloatingActionButton targetBtn;
            // The yes button is picked only when it is scaled above 1; otherwise the no button is
            // scaled back, even if it is already at 1.
            if (mYesButton.getScaleX() > 1) {
                targetBtn = mYesButton;
            } else {
                targetBtn = mNoButton;
            }

            ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(targetBtn, "scaleX", 1f);
            ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(targetBtn, "scaleY", 1f);
            scaleXDown.setDuration(150);
            scaleYDown.setDuration(150);

            AnimatorSet set = new AnimatorSet();
            set.play(scaleXDown).with(scaleYDown);
            set.start();
        }

        // Lets the card release its resources. The listener is detached unless the card has two
        // layouts and its bottom one is hidden.
        if (cardView instanceof GameCard) {
            GameCard card = (GameCard) cardView;

            card.handleCardDestroy();

            if (!card.hasTwoLayouts() || card.isBottomVisible()) {
                card.setActivityListener(null);
            }

            // A user card counts toward the daily coin progress.
            if (card instanceof GameCardUser) {
                updateProgressCoins();
            }
        }

        // An advert card leaving restores the normal feed. This covers the motivator, the view
        // count, fresh advert loading, the inline advert, visible undo, yes and extra actions,
        // enabled answer buttons and local notifications.
        if (cardView instanceof ICardAdvertable) {
            if (getActivity() instanceof GameActivity) {
                ((GameActivity) getActivity()).showMotivator();
            }
            mCountViewsCards = 0;

            initAdMediation();
            initInlineAd();
            if (mUndoButton != null) {
                mUndoButton.setVisibility(View.VISIBLE);
            }
            if (mYesContainer != null) {
                mYesContainer.setVisibility(View.VISIBLE);
            }
            if (mAppendActionsContainer != null) {
                mAppendActionsContainer.setVisibility(View.VISIBLE);
            }

            toggleView(mYesButton, true);
            toggleView(mNoButton, true);
            setLocalNotificationsMute(false);

            // In the alternative behaviour prepareCardAdvert blocked swiping for the whole advert
            // card, so the block is lifted here.
            if (AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled()) {
                if (mCardStackLayoutManager != null) {
                    mGamePager.setIsCardBlocked(false);
                }
                if (mCardStackLayoutManager != null) {
                    mCardStackLayoutManager.setting.canScrollHorizontal = true;
                }
            }
        }

        if (getActivity() instanceof GameActivity) {
            ((GameActivity) getActivity()).initInvisibleModeTutorial();
        }

        // Removes the top card and stores it as the undo card when it is a user card.
        removeFirstObjectInAdapter();

        // Advert cards do not count toward the next advert.
        if (!(cardView instanceof ICardAdvertable)) {
            mCountViewsCards++;
            mTotalCountViewCards++;
        }

        // Capped at 300 and persisted on each increase, so checkForUploadPhotoLock and the
        // popularity trigger see it after a restart.
        if (mSwipedCount < 300) {
            mSwipedCount++;
            SharedPrefs.getInstance().set("swiped_count", mSwipedCount);
        }

        // From the 205th swipe on, with the boost enabled and an avatar present, the popularity
        // dialog opens when InAppsConfigProvider allows it, and the trigger is recorded as shown.
        if (mSwipedCount >= 205 && InAppsConfigProvider.getInstance().isPopularityBoostEnabled() && PhotoManager.getInstance().hasAvatar()) {
            if (InAppsConfigProvider.getInstance().needShowPopularityBoostDialog()) {
                InAppsConfigProvider.getInstance().setShownPopularityDialogByTrigger();
                getBaseActivity().showPopularityBoostDialog(true);
            }
        }

        if (getActivity() instanceof GameActivity) {
            ((GameActivity) getActivity()).incrementAdvertSwipeProgressBar();
        }

        if (!currentUser.isVip()) {
            // Logs an advert intent on every threshold-th non-advert card counted over the
            // process; e.g. with a threshold of 5, on the 5th, 10th and 15th card.
            if (mCountClicksNeededForBanner > 0 && mTotalCountViewCards % mCountClicksNeededForBanner == 0 && !(cardView instanceof ICardAdvertable)) {
                sendLogAdIntent();
            }
        }

        if (!currentUser.isVip()) {
            // Threshold reached: an advert is tried on each further swipe until one is shown,
            // because only a shown advert or a leaving advert card resets mCountViewsCards.
            if (mCountClicksNeededForBanner > 0 && mCountViewsCards >= mCountClicksNeededForBanner) {
                statistic.increment(1000);
                Log.i("==adv", "CAN SHOW");

                // Fullscreen only when advert cards are not requested and
                // SweetMeet.isTimeToShowAdvert allows it. In every other case the card branch
                // below runs.
                if (!SharedPrefs.getInstance().getBoolean("replaceNativeToCardAdInGameFeed", false) && SweetMeet.isTimeToShowAdvert()) {
                    // Paid-traffic placement when enabled, otherwise the default game placement.
                    AdsMediationBase.Places place = AdvertSettingsProvider.getInstance().isGamePaidTrafficFullscreenEnabled()
                            ? AdsMediationBase.Places.GAME_PAID_TRAFFIC : AdsMediationBase.Places.GAME;

                    // With a global countdown, the whole method ends here until the global
                    // interval has passed.
                    if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.GAME)) {
                        if (!SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                            return;
                        }
                    }

                    AdsMediationBase placeAdvert = routerMediation.getAdvertLoaderByProvider(place);

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_INTENT", "fullscreen_intent");
                    HashMap<String, Object> tryTrigger = new HashMap<>();
                    tryTrigger.put("type", "feed");
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", tryTrigger);
                    placeAdvert.sendAdStatusToServer("show_try_trigger");

                    HashMap<String, String> trigger = new HashMap<>();
                    trigger.put("name", "advert_try_trigger");
                    trigger.put("placement", "feed");
                    Statistic.getInstance().incrementEvent(trigger);

                    // The two interstitial providers listed always go through the preloader. Other
                    // providers use it unless showAdPreloaderInCis is false. Without a current
                    // provider nothing is shown and loading is started instead.
                    AdsMediationBase.Providers adsProvider = placeAdvert.getCurrentProvider();
                    if (adsProvider != null) {
                        switch (adsProvider) {
                            case MAX_INTERSTITIAL:
                            case YANDEX_INTERSTETIAL: {
                                showAdPreloader();
                                break;
                            }
                            default: {
                                if (SharedPrefs.getInstance().getBoolean("showAdPreloaderInCis", true)) {
                                    showAdPreloader();
                                } else {
                                    showAdvert();
                                }
                                break;
                            }
                        }
                    } else {
                        initAdMediation();
                    }
                } else {
                    // Card advert path: the same intent statistics, then prepareCardAdvert puts
                    // the card on top if one is loaded.
                    AdsCardsMediation placeAdvert;
                    if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.FEED_CARD)) {
                        if (!SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                            return;
                        }
                    }

                    placeAdvert = cardsAdvertsLoaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_INTENT", "cards_intent");
                    HashMap<String, Object> tryTrigger = new HashMap<>();
                    tryTrigger.put("type", "feed");
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", tryTrigger);
                    placeAdvert.sendAdStatusToServer("show_try_trigger");

                    HashMap<String, String> trigger = new HashMap<>();
                    trigger.put("name", "advert_try_trigger");
                    trigger.put("placement", "feed");
                    Statistic.getInstance().incrementEvent(trigger);

                    prepareCardAdvert(placeAdvert);
                }
            }
        }

        // Swipe reward. Each non-VIP swipe lowers the cards-to-reward count, and at 0 the host
        // shows either a popup or a gift icon with the number of cards swiped so far.
        if (!currentUser.isVip()) {
            if (FeedConfigProvider.getInstance().isRewardViaCardSwipeEnable()) {
                FeedConfigProvider.getInstance().decrementCardsCountToReward();
                mSwipedCardBeforeReward++;

                if (FeedConfigProvider.getInstance().getCardsCountToReward() > 0) {
                    return;
                }

                if (getBaseActivity() != null) {
                    if (FeedConfigProvider.getInstance().getFeedRewardType() == FeedConfigProvider.FEED_REWARD_TYPE.POPUP) {
                        getBaseActivity().preparePopupReward(mSwipedCardBeforeReward);
                    } else {
                        getBaseActivity().showRewardGiftIcon(mSwipedCardBeforeReward);
                    }
                }
            }
        }
    }

    @BindView(R.id.refuse_advert)
    TextView mAdDisableBtn;

    @BindView(R.id.ad_closer)
    ImageView mAdCloseFab;

    private boolean isCloseDisabled = true;

    private Handler mAdCloseCounterHandler;

    /**
     * Set while a fullscreen advert is being prepared in showAdPreloader; later triggers during
     * that time only report state. showAdvert and showOurTrafficAdvert clear it.
     */
    private boolean isInAdShowingState = false;

    /**
     * With the inline advert setting on and a non-VIP user, stops the inline refresh loop and has
     * the inline loader show its pseudo advert in the container.
     */
    private void pauseAndHideInlineAd()
    {
        boolean isVipUser = CurrentUserManager.getInstance().get() != null
                && CurrentUserManager.getInstance().get().isVip();
        boolean isDisableInlineAdvertInGame = SharedPrefs.getInstance().getBoolean("showInlineAdvertInGame", false);

        if (isVipUser || !isDisableInlineAdvertInGame || mAdsContainer == null) {
            return;
        }

        mAdHandler.removeMessages(0);
        mAdsContainer.setVisibility(View.VISIBLE);

        InlineAdvertsLoaderProvider
                .getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                .showPseudoAd(getBaseActivity(), mAdsContainer);
    }

    /**
     * Turns a loaded card advert into a GameCard on top of the stack and switches the controls
     * into advert mode. When nothing is loaded, it reports state and starts loading if the loader
     * is idle.
     */
    private void prepareCardAdvert(AdsCardsMediation adMediation) {
        if (adMediation != null && adMediation.isLoaded()) {
            GameCard advert = null;

            // Each supported provider maps to its own advert card class wrapping the current
            // adapter; any other provider leaves advert null.
            switch (adMediation.getCurrentProvider()) {
                case ADMOB_CARDS_NATIVE: {
                    advert = new GameCardAdvertAdmob((AdmobNativeCardsAdAdapter) adMediation.getCurrentAdapter());
                    break;
                }
                case MAX_CARDS_NATIVE: {
                    advert = new GameCardAdvertMax((MaxNativeCardsAdapter) adMediation.getCurrentAdapter());
                    break;
                }
                case MAX_MREC: {
                    advert = new GameCardAdvertMaxMrec((MaxInlineMrecAdAdapter) adMediation.getCurrentAdapter());
                    break;
                }
                case YANDEX_CARD: {
                    advert = new GameCardAdvertYandex((YandexNativeCardsAdsMediationAdapter) adMediation.getCurrentAdapter());
                    break;
                }
            }

            // An unsupported provider restarts loading instead of showing a card.
            if (advert == null) {
                initAdMediation();
                return;
            }

            AdsProviderUnit currentAdUnit = adMediation.getCurrentAdUnit();

            HashMap<String, Object> cardShown = new HashMap<>();
            // Reports whether the lock countdown still has seconds left when the card is shown.
            cardShown.put("has_cooldown", dislikeCounter <= 0 ? "false" : "true");
            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_MEETING",
                    "feed_ad_card_shown",
                    cardShown
            );

            // Placement details are logged only when the loader has a current ad unit, and the
            // real place id is added only when it is non-empty.
            if (currentAdUnit != null) {
                HashMap<String, Object> showOk = new HashMap<>();
                showOk.put("placement_id", currentAdUnit.getPlacementId());
                if (!adMediation.getRealPlaceId().isEmpty()) {
                    showOk.put("placement_string_real", adMediation.getRealPlaceId());
                }
                showOk.put("placement_string_requested", adMediation.getPlaceId());
                showOk.put("provider_id", String.valueOf(currentAdUnit.getProviderId()));
                showOk.put("block_id", currentAdUnit.getBlockId());
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "placement_show_ok",
                        showOk
                );
                adMediation.sendAdStatusToServer("placement_show_ok", currentAdUnit.getBlockId());
            }

            if (currentAdUnit != null && currentAdUnit.getPlacementId() != null) {
                HashMap<String, String> view = new HashMap<>();
                view.put("name", "advert_view");
                view.put("placement_id", currentAdUnit.getPlacementId());
                if (!adMediation.getRealPlaceId().isEmpty()) {
                    view.put("placement_string_real", adMediation.getRealPlaceId());
                }
                view.put("placement_string_requested", adMediation.getPlaceId());
                view.put("block_id", currentAdUnit.getBlockId());

                Statistic.getInstance().incrementEvent(view);
            }

            if (getActivity() instanceof GameActivity ) {
                ((GameActivity) getActivity()).hideMotivator();
            }

            // Advert cards use the main action row, so the unread-message row is swapped out.
            if (mainActionViewsContainer.getVisibility() != View.VISIBLE) {
                unreadActionViewsContainer.setVisibility(View.GONE);
                mainActionViewsContainer.setVisibility(View.VISIBLE);
            }
            updateUndoButtonState(false);

            // Inline refresh stops while the advert card is up.
            pauseAndHideInlineAd();

            adMediation.sendUUIDS();

            // The advert goes on top of the existing cards, so the card below it is seen right
            // after the advert.
            mGamePagerAdapter.addItemOnTop(advert);
            mGamePagerAdapter.notifyDataSetChanged();

            // Counting toward the next advert restarts, and the next pool response may set a new
            // threshold.
            mCountViewsCards = 0;
            mCountClicksNeededForBannerGot = false;

            // Records this card's time under the GLOBAL place, so the global countdown checked in
            // onCardExit starts from now.
            if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.FEED_CARD)) {
                SharedPrefs.getInstance().set(
                        String.format(Locale.ENGLISH, "lastTimeFullscreenAdvertShown_%s", PlacementItemConfig.PLACE.GLOBAL),
                        System.currentTimeMillis()
                );
            }

            if (adMediation.getCurrentAdUnit() != null) {
                MediationPNDProvider
                        .getInstance()
                        .getOrCreate(adMediation.getPlaceId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(adMediation.getRealPlaceId()))
                        .setAdGroup(adMediation.getCurrentAdUnit().getGroup())
                        .setPlacementId(adMediation.getCurrentAdUnit().getPlacementId())
                        .setProviderTitle(adMediation.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                        .setBlockId(adMediation.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                        .sendLogAdDisplayed();
            }

            // Default behaviour hides undo, yes and extra actions, and only the dislike lock
            // countdown gates the swipe. The alternative behaviour dims yes and no and blocks
            // swiping until onCardExit lifts the block when the advert card leaves.
            if (!AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled()) {
                if (mUndoButton != null) {
                    mUndoButton.setVisibility(View.GONE);
                }
                if (mYesContainer != null) {
                    mYesContainer.setVisibility(View.GONE);
                }
                if (mAppendActionsContainer != null) {
                    mAppendActionsContainer.setVisibility(View.GONE);
                }

                setDisableMessageBtn();
                lockDislikeBtn();
            } else {
                toggleView(mYesButton, false);
                toggleView(mNoButton, false);

                setDisableMessageBtn();

                if (mCardStackLayoutManager != null) {
                    mCardStackLayoutManager.setting.canScrollHorizontal = false;
                }
                if (mCardStackLayoutManager != null) {
                    mGamePager.setIsCardBlocked(true);
                }
            }

            // Local notifications stay muted until the advert card leaves.
            setLocalNotificationsMute(true);
        } else {
            if (adMediation != null) {
                adMediation.sendAdvertStateEvent();
            }

            // Loading restarts only when the loader is neither loaded nor loading.
            if (adMediation != null && !adMediation.isLoaded() && !adMediation.isLoading()) {
                initAdMediation();
            }
        }
    }

    /**
     * Replaces the adapter's cards with a new pool and wires every card to this fragment. It is
     * ignored once the fragment is detached.
     */
    public void setGameCardsPoolToAdapter(List<IGameCardViewType> items) {
        if (!isAdded())
            return;
        // During a layout pass the data is not replaced, but listeners are still set on the
        // current cards.
        if (!mGamePager.isComputingLayout()) {
            mGamePagerAdapter.setData(items);
        }

        setActivityListenerToGameCardsPool(this);

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING",
                "on_pool_cards_render"
        );

        HashMap<String, String> render = new HashMap<>();
        render.put("name", "render");
        render.put("place", "cards_pool");
        Statistic.getInstance().incrementEvent(render);
    }

    /**
     * Sets the activity listener on every card and the extended actions on user cards;
     * onDestroyView passes null to detach them.
     */
    private void setActivityListenerToGameCardsPool(GameCard.ActivityListener activityListener) {
        if (mGamePagerAdapter != null) {
            for (IGameCardViewType cardView : mGamePagerAdapter.getItems()) {
                ((GameCard) cardView).setActivityListener(activityListener);
                if (cardView instanceof GameCardUser) {
                    ((GameCardUser) cardView).setExtendedExtions(mExtendedActions);
                }
            }
        }
    }

    /**
     * Decides the first screen. An empty adapter shows the preloader for adults or sends kids to
     * the kid screen, and existing cards mark the photos as loaded.
     */
    private void reloadCardsPool() {
        if (mGamePagerAdapter.getItems().isEmpty()) {
            if (CurrentUserManager.getInstance().exists()) {
                if (!CurrentUserManager.getInstance().get().isKid()) {
                    mProgressView.setVisibility(View.VISIBLE);
                    mIsPhotosMinLoaded = false;
                } else {
                    showIsKid();
                }
            }
        } else {
            mIsPhotosMinLoaded = true;
        }
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.fragment_modern_game;
    }

    /**
     * Builds the card stack: horizontal swipes only, by drag and by code, with six visible cards
     * and no stacking offset.
     */
    public void initGamePager(View parentView) {
        mGamePager = parentView.findViewById(R.id.photos);

        mCardStackLayoutManager = new CardStackLayoutManager(getContext(), this);
        mCardStackLayoutManager.setting.canScrollHorizontal = true;
        mCardStackLayoutManager.setting.canScrollVertical = false;
        mCardStackLayoutManager.setting.swipeableMethod = SwipeableMethod.AutomaticAndManual;
        mCardStackLayoutManager.setting.stackFrom = StackFrom.None;
        mCardStackLayoutManager.setting.visibleCount = 6;
        mCardStackLayoutManager.setting.directions = Direction.HORIZONTAL;
        // A drag counts as a swipe once it passes 0.3 of the library's threshold range.
        mCardStackLayoutManager.setting.swipeThreshold = 0.3f;

        mGamePager.setLayoutManager(mCardStackLayoutManager);

        mGameCardClickListener = new OnGameCardItemListener() {

            // A card tap lets the card handle the click itself.
            @Override
            public void onItemClicked(Object cardView) {
                if (cardView instanceof GameCard) {
                    ((GameCard) cardView).handleCardClick();
                }
            }

            // Lets a card ask to be dismissed: an 800 ms left swipe posted to mHandler.
            @Override
            public void swipeCardLeft() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                                .setDirection(Direction.Left)
                                .setDuration(800)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .build();

                        mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                        mGamePager.swipe();
                    }
                });
            }
        };

        mGamePagerAdapter = new ModernGamePagerAdapter(mGameCardClickListener, this);

        BaseUtils.disableClipOnParents(mGamePager);

        mGamePager.setAdapter(mGamePagerAdapter);
    }

    /**
     * Wires the answer buttons to onClick and the undo button to undoSwipedCard; undo starts
     * disabled.
     */
    public void initMainActionViews(View parentView) {
        mYesButton.setOnClickListener(this);
        mNoButton.setOnClickListener(this);

        // Hardware layers for the buttons whose scale is animated in onCardExit.
        mYesButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mNoButton.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        BaseUtils.disableClipOnParents(mYesButton);

        mUndoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_undo");
                undoSwipedCard();
            }
        });

        updateUndoButtonState(false);
    }


    @BindView(R.id.game_answer_action_container)
    ConstraintLayout mainActionViewsContainer;

    @BindView(R.id.game_unread_action_container)
    ConstraintLayout unreadActionViewsContainer;

    @BindView(R.id.unread_read_action_view)
    LinearLayout unreadChatBtnView;

    @BindView(R.id.unread_skip_action_view)
    FloatingActionButton unreadSkipBtnView;

    @BindView(R.id.unread_undo_action_view)
    FloatingActionButton unreadUndoBtnView;


    /**
     * Buttons of the unread-message row: read opens the chat, skip swipes left, and undo restores
     * the last card.
     */
    private void initUnreadActionViews(View parentView) {
        unreadChatBtnView.setOnClickListener(v -> {
            onUnreadReadClick(v);
        });
        unreadSkipBtnView.setOnClickListener(v -> {
            onUnreadSkipClick(v);
        });
        unreadUndoBtnView.setOnClickListener(v -> {
            onUnreadUndoClick(v);
        });

        updateUndoButtonState(false);
    }

    /**
     * Switches between the answer row and the unread-message row to match the top card. Nothing
     * happens when the needed row is already showing.
     */
    private void handleActionViewByCardType(GameCard viewCard) {
        if (viewCard == null) return;
        boolean isMainActionShown = mainActionViewsContainer.getVisibility() == View.VISIBLE;
        boolean isUnreadMessageActionShown = unreadActionViewsContainer.getVisibility() == View.VISIBLE;

        switch (viewCard.getViewType()) {
            case USER:
                if (isMainActionShown) {
                    return;
                }

                unreadActionViewsContainer.setVisibility(View.GONE);
                mainActionViewsContainer.setVisibility(View.VISIBLE);
                break;
            case USER_UNREAD_MESSAGE:
                if (isUnreadMessageActionShown) {
                    return;
                }

                mainActionViewsContainer.setVisibility(View.GONE);
                unreadActionViewsContainer.setVisibility(View.VISIBLE);

                // Tooltip over the read button, tied to this fragment's lifecycle and dismissed by
                // an outside touch.
                Balloon balloon = new Balloon.Builder(SweetMeet.getAppContext())
                        .setWidth(182)
                        .setHeight(BalloonSizeSpec.WRAP)
                        .setCornerRadius(12f)
                        .setBackgroundColor(SweetMeet.getAppContext().getResources().getColor(R.color.sm_absolute_white))
                        .setText(getString(R.string.unread_message_card_action_read_tooltip))
                        .setTextTypeface(R.font.lato_regular)
                        .setTextSize(14f)
                        .setDismissWhenTouchOutside(true)
                        .setFocusable(false)
                        .setTextColor(SweetMeet.getAppContext().getResources().getColor(R.color.sm_absolute_black))
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                        .setLifecycleOwner(this)
                        .setArrowPosition(0.9f)
                        .setArrowSize(10)
                        .setPadding(10)
                        .build();

                balloon.showAlignTop(unreadChatBtnView);

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING",
                        "unread_message_card_shown"
                );

                HashMap<String, String> cardShown = new HashMap<>();
                cardShown.put("name", "card_shown");
                cardShown.put("type", "unread_message_card");
                cardShown.put("source", "feed");
                Statistic.getInstance().incrementEvent(cardShown);

                // The layout manager's last child drops in from 800 px above with an
                // anticipate-overshoot curve and fades in from 0, both over 600 ms.
                View lastChild = mCardStackLayoutManager.getChildAt(mCardStackLayoutManager.getChildCount() - 1);

                if (lastChild != null) {
                    ValueAnimator animatorY = ValueAnimator.ofFloat(-800f, 0f);
                    animatorY.setInterpolator(new AnticipateOvershootInterpolator());
                    animatorY.setDuration(600L);
                    animatorY.addUpdateListener(animation -> {setActionViewTranslationY(lastChild, animation);});
                    animatorY.start();

                    ValueAnimator animatorAlpha = ValueAnimator.ofFloat(0f, 1f);
                    animatorAlpha.setInterpolator(new LinearInterpolator());
                    animatorAlpha.setDuration(600L);
                    animatorAlpha.addUpdateListener(animation -> {setActionViewAlpha(lastChild, animation);});
                    animatorAlpha.start();
                }

                break;
        }
    }

    /**
     * Update listener helpers that apply the animated float to the view's Y translation or alpha.
     */
    private static void setActionViewTranslationY(View targetView, ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        targetView.setTranslationY(value);
    }

    private static void setActionViewAlpha(View targetView, ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        targetView.setAlpha(value);
    }

    /**
     * Read on an unread-message card. The card leaves downward, which onCardSwiped handles as
     * neither a left nor a right exit, and the chat opens with source unread_message_card.
     */
    private void onUnreadReadClick(View view) {
        GameCard currentTopCardView = mGamePagerAdapter.getItem(0);
        if (!(currentTopCardView instanceof GameCardUserUnreadMessage)) return;

        // The swipe is posted, so the chat opening below runs before it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                        .setDirection(Direction.Bottom)
                        .setDuration(800)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .build();

                mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                mGamePager.swipe();
            }
        });

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MEETING",
                "unread_message_card_open_chat"
        );

        HashMap<String, String> click = new HashMap<>();
        click.put("name", "click");
        click.put("type", "read");
        click.put("source", "unread_message_card");
        click.put("place", "chat");
        Statistic.getInstance().incrementEvent(click);

        final UserModel user = ((GameCardUserUnreadMessage) currentTopCardView).getUser();
        onOpenChat(user, "unread_message_card");
    }

    /**
     * Skip on an unread-message card: a posted left swipe, logged as a dislike after it starts.
     */
    private void onUnreadSkipClick(View view) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                        .setDirection(Direction.Left)
                        .setDuration(800)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .build();

                mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                mGamePager.swipe();

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING",
                        "unread_message_card_dislike"
                );

                HashMap<String, String> cardAction = new HashMap<>();
                cardAction.put("name", "card_action");
                cardAction.put("type", "dislike");
                cardAction.put("source", "unread_message_card");
                cardAction.put("place", "feed");
                Statistic.getInstance().incrementEvent(cardAction);
            }
        });
    }

    /**
     * Same as the main undo button.
     */
    private void onUnreadUndoClick(View view) {
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_undo");
        undoSwipedCard();
    }

    /**
     * Loads an inline advert into the shown container. Without the union placement the loader is
     * only started. With it, the ready callback shows the advert, and both callbacks queue the
     * next mAdHandler message after the returned refresh time.
     */
    private void loadInlineIntAdvertFromHandler() {
        mAdsContainer.setVisibility(View.VISIBLE);
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .init(getContext(), getBaseActivity(), mAdsContainer);
        } else {
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .init(
                            getBaseActivity(),
                            mAdsContainer,
                            new AdsInlineMediation.IOnReadyCallback() {
                                @Override
                                public void onReady(final AdsInlineMediation adsInlineMediation, long refreshTime) {
                                    adsInlineMediation.showAdvert();
                                    mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
                                }

                                @Override
                                public void onPlacementFailed(long refreshTime) {
                                    mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
                                }
                            });
        }
    }

    /**
     * Comma-separated hashed ids of the user cards still in the adapter, e.g. "a1,b2". Other card
     * types are left out, and an empty adapter gives an empty string.
     */
    private String getCurrentPool() {
        List<IGameCardViewType> users = mGamePagerAdapter.getItems();
        ArrayList<String> result = new ArrayList<>();

        for (IGameCardViewType viewItem : users) {
            if (viewItem instanceof GameCardUser) {
                result.add(((GameCardUser) viewItem).getUser().getHashedId());
            }
        }

        return TextUtils.join(",", result);
    }

    /**
     * True when a buffered click object has a uid equal to userId.
     */
    private boolean hasDuplicateInClicks(String userId) {
        for (JsonObject jsonObject : mClickedAnswersObject) {
            if (jsonObject.has("uid") && userId.equals(jsonObject.get("uid").getAsString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Verification badge tap: logs it and offers verification only to unverified users who have an
     * avatar.
     */
    @Override
    public void onVerificationClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", "card");
        StatisticsManager
                .getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "VERIFICATION",
                        "on_badge_click",
                        params
                );
        if (!CurrentUserManager.getInstance().get().isVerified() && PhotoManager.getInstance().hasAvatar()) {
            GetPhotoVerifiedDialog getPhotoVerifiedDialog = GetPhotoVerifiedDialog.newInstance();
            getPhotoVerifiedDialog.setGetPhotoVerifiedListener(this::handleGetPhotoVerifiedClick);
            getPhotoVerifiedDialog.show(getChildFragmentManager(), getPhotoVerifiedDialog.getClass().getCanonicalName());
        }
    }

    private void handleGetPhotoVerifiedClick() {
        startActivityWithReferrer(new Intent(getContext(), ModernVerificationActivity.class));
    }

    /**
     * Subclass hooks called after a pool request fails or after a pool has been parsed.
     */
    public abstract void onUsersDownloadError();

    public abstract void onUsersDownloadSuccess(List<IGameCardViewType> users);

    /**
     * Left exit. When checkForUploadPhotoLock returns true nothing else runs, including
     * onCardExit's removal of the top card.
     */
    public void onLeftCardExit(Object data) {
        if (checkForUploadPhotoLock(data)) {
            return;
        }

        if (data instanceof GameCard) {
            onLeftCardExit(((GameCard) data));
        }

        onCardExit(data);
    }

    /**
     * Right exit, like the left one; afterwards the undo card is cleared, so a liked card cannot
     * be undone.
     */
    public void onRightCardExit(Object data) {
        if (checkForUploadPhotoLock(data)) {
            return;
        }

        if (data instanceof GameCard) {
            onRightCardExit(((GameCard) data));
        }

        onCardExit(data);

        mLastGameCard = null;
        updateUndoButtonState(false);
    }

    /**
     * Enables both undo buttons at full opacity, or disables them at 20 percent opacity. The
     * unread row's button is changed only if the main one is bound.
     */
    public void updateUndoButtonState(boolean isVisible) {
        if (mUndoButton == null) {
            return;
        }
        mUndoButton.setEnabled(isVisible);
        mUndoButton.setAlpha(isVisible ? 1f : 0.2f);

        if (unreadUndoBtnView == null) {
            return;
        }
        unreadUndoBtnView.setEnabled(isVisible);
        unreadUndoBtnView.setAlpha(isVisible ? 1f : 0.2f);
    }

    /**
     * Enables at full opacity or disables at 20 percent opacity; null views are skipped.
     */
    private void toggleView(View view, boolean status) {
        if (view == null) {
            return;
        }

        view.setEnabled(status);
        view.setAlpha(status ? 1f : 0.2f);
    }

    /**
     * Sends buffered answers with meeting.mclick without asking for cards. Nothing is sent while
     * no answer id is buffered, and both buffers are emptied before the request goes out.
     */
    public void uploadAnswers() {
        if (mClickedUserIds.size() > 0) {
            mClickedUserIds.clear();

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            JsonArray clickArray = new JsonArray();
            for (JsonObject jsonObject : mClickedAnswersObject) {
                clickArray.add(jsonObject);
            }
            params.put("clicks", clickArray);
            mClickedAnswersObject.clear();

            if (sCustomUserShowId != null) {
                params.put("showId", sCustomUserShowId);
                sCustomUserShowId = null;
            }

            // Also sends the enabled-cards mask, the current pool ids and, when the filter is
            // stored, the distance with the resource default.
            params.put("enabledMask", getPoolRequestCardsMask());
            params.put("currentPool", getCurrentPool());
            if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE"))
            {
                params.put("maxDistance",
                        SharedPrefs.getInstance().getInt(
                                "FilterFragment.KEY_MAX_DISTASNCE",
                                getActivity().getResources().getInteger(R.integer.filter_max_radius)
                        )
                );
            }
            OapiRequest mclick = new OapiRequest("meeting.mclick", params, 2);
            mclick.send();
        }
    }

    /**
     * Sends one yes click for a user card right away. When configured, it opens the mutual screen
     * if the response confirms the match. Other card types send nothing.
     */
    public void sendMeetingClick(final UserModel user, final GameCard gameCard)
    {
        if (!(gameCard instanceof GameCardUser))
        {
            return;
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        try {
            JsonArray clickArray = new JsonArray();

            GameCardUser gameCardUser = (GameCardUser) gameCard;
            // The card builds the click with ANSWER_YES, and Gson turns it into a JSON object. A
            // failure here leaves clicks out of the request.
            Click click = gameCardUser.getClick(ANSWER_YES);

            clickArray.add(JsonParser.parseString(new Gson().toJson(click)).getAsJsonObject());
            params.put("clicks", clickArray);
        } catch (Exception exception) {}

        params.put("enabledMask", getPoolRequestCardsMask());
        params.put("currentPool", getCurrentPool());
        if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE")
                && getActivity() != null)
        {
            params.put("maxDistance",
                    SharedPrefs.getInstance().getInt(
                            "FilterFragment.KEY_MAX_DISTASNCE",
                            getActivity().getResources().getInteger(R.integer.filter_max_radius)
                    )
            );
        }

        OapiRequest request = new OapiRequest(
                "meeting.mclick", params, 2
        );

        request.send(new OapiRequest.OapiCallback()
        {
            @Override
            public void onSuccess(@NonNull JsonElement response)
            {
                try
                {
                    JsonObject result = response.getAsJsonObject();
                    // mutualConfirmed is read as a map from user id to boolean. A true entry for
                    // the swiped user's id opens the mutual screen.
                    if (MeetingConfigProvider.getInstance().isPopupMutualAfterResponse()
                            && result.has("mutualConfirmed")
                            && result.get("mutualConfirmed").isJsonObject())
                    {
                        Type responseType = new TypeToken<HashMap<String, Boolean>>(){}.getType();
                        HashMap<String, Boolean> mutualConfirm = new Gson().fromJson(result.get("mutualConfirmed"), responseType);
                        if ( mutualConfirm.containsKey(user.getId())
                                && mutualConfirm.get(user.getId())  )
                        {
                            showMutualActivity(user);
                        }
                    }
                }
                catch (Exception exception) {

                }

                removeUser(user);

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error)
            {
                removeUser(user);
            }
        });
    }

    /**
     * Opens the mutual screen through animatePagerForModalShowing, which skips it when the
     * fragment has no activity.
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
     * Asks GameActivity to hide or show local notifications; other hosts are ignored.
     */
    private void setLocalNotificationsMute(boolean enable) {
        if (getActivity() instanceof GameActivity) {
            ((GameActivity) getActivity()).hideLocalNotifications(enable);
        }
    }

    /**
     * Runs the command only while attached to an activity.
     */
    public void animatePagerForModalShowing(Runnable showingCommand) {
        if (getActivity() == null) {
            return;
        }

        showingCommand.run();
    }

    /**
     * Last-chance dialog for a mutual user swiped left. Choosing to change the decision runs
     * undoSwipedCard, which brings the card back.
     */
    private void showLastChanceMutualDialog(UserModel userModel) {
        MutualFullScreenDialog dialog = MutualFullScreenDialog.newInstance(userModel);
        dialog.setListener(new OnMutualFullScreenDialogListener() {
            @Override
            public void onChangeDecition() {
                undoSwipedCard();
            }
        });
        dialog.show(getBaseActivity().getSupportFragmentManager(), "FullScreenMutualDialog");
    }

    /**
     * Puts the last swiped user card back on top, drops the newest buffered answer so it is not
     * uploaded, and returns its accent label. It does nothing without an undo card.
     */
    public void undoSwipedCard() {
        if (mLastGameCard == null) {
            return;
        }

        if (!mClickedUserIds.isEmpty()) {
            mClickedUserIds.remove(mClickedUserIds.size() - 1);
        }

        if (!mClickedAnswersObject.isEmpty()) {
            mClickedAnswersObject.remove(mClickedAnswersObject.size() - 1);
        }

        // onCardExit may have detached the card's listener, so it is attached again.
        mLastGameCard.setActivityListener(this);

        mGamePagerAdapter.addItemOnTop(mLastGameCard);
        mGamePagerAdapter.notifyDataSetChanged();

        mLastGameCard = null;
        updateUndoButtonState(false);


        if(FeedConfigProvider.getInstance().isAccentLabelsEnabled()){
            FeedConfigProvider.getInstance().incrementAccentLabelsCounter();
        }
    }

    /**
     * Sends buffered clicks and asks for a new pool in one meeting.mclickAndGetPool request. Both
     * buffers are emptied first, the one-shot showId is consumed, and swipesBuffer restarts at -1.
     */
    private void sendPoolRequest(OapiRequest.OapiCallback callback) {
        mClickedUserIds.clear();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        JsonArray clickArray = new JsonArray();

        for (JsonObject jsonObject : mClickedAnswersObject) {
            clickArray.add(jsonObject);
        }

        params.put("clicks", clickArray);
        mClickedAnswersObject.clear();

        if (sCustomUserShowId != null) {
            params.put("showId", sCustomUserShowId);
            sCustomUserShowId = null;
        }

        params.put("enabledMask", getPoolRequestCardsMask());
        params.put("currentPool", getCurrentPool());

        if (SharedPrefs.getInstance().contains("FilterFragment.KEY_MAX_DISTASNCE"))
        {
            // Falls back to 150 when no activity resources are available; otherwise uses the
            // filter_max_radius resource.
            int defaultValue = 150;
            if (getActivity() != null && getActivity().getResources() != null) {
                defaultValue = getActivity().getResources().getInteger(R.integer.filter_max_radius);
            }
            params.put("maxDistance",
                    SharedPrefs.getInstance().getInt(
                            "FilterFragment.KEY_MAX_DISTASNCE",
                            defaultValue
                    )
            );
        }
        // Adds add_she_likes_you while the app is marked as opened from that push; onCardSwiped
        // clears the mark.
        if (SweetMeet.IsOpenedFromComeBackSheLikesYouPush()) {
            params.put("add_she_likes_you", true);
        }

        final OapiRequest request = new OapiRequest("meeting.mclickAndGetPool", params, 5);
        swipesBuffer = -1;

        // Only a request with a callback is kept in mGetPoolRequest for the later callback reset.
        if (callback != null) {
            mGetPoolRequest = request;
            request.send(callback);
        } else {
            request.send();
        }
    }

    /**
     * Requests the next pool unless one is already in flight. Success hands the JSON to
     * processPoolCounters. The lock is released there, on a parse failure, after an error, or by
     * preloadUsers.
     */
    private void getUsers() {
        if (mIsGetUsersLocked) {
            return;
        }

        mIsGetUsersLocked = true;

        OapiRequest.OapiCallbackObject callback = new OapiRequest.OapiCallbackObject() {

            @Override
            public void onSuccess(@NonNull JsonObject response) {
                // Responses arriving after the fragment is detached are ignored.
                if (!isAdded())
                {
                    return;
                }
                handleCardsPoolResponse(response);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if (!isAdded())
                {
                    return;
                }
                mProgressView.setVisibility(View.GONE);
                // Only error code -100 marks sRequestError, and the error block appears only when
                // no cards are left.
                if (error != null && error.getCode() == -100) {
                    sRequestError = true;
                    if (mGamePagerAdapter.getCount() == 0) {
                        mRequestErrorBlock.setVisibility(View.VISIBLE);
                    }
                }

                always();

                onUsersDownloadError();
            }

            // Releases the request lock and the stored callback.
            private void always() {
                mIsGetUsersLocked = false;
                if (mGetPoolRequest != null) {
                    mGetPoolRequest.resetCallback();
                }
            }
        };

        sendPoolRequest(callback);
    }

    /**
     * Parsing and counter updates go to ExecutorsPoolProvider. The UI steps inside are posted back
     * to the main looper.
     */
    private void handleCardsPoolResponse(JsonObject response)
    {
        ExecutorsPoolProvider.getInstance().submit(new Runnable()
        {
            @Override
            public void run()
            {
                processPoolCounters(response);
            }
        });
    }

    /**
     * Bit mask of optional card kinds: CARDS_FLAG_OFFERS (1) when offers VIP is available, else 0.
     * Any exception from the check leaves it at 0.
     */
    private byte getPoolRequestCardsMask() {
        UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();

        int mask = 0;

        try {
            if (userModelCurrent.isOffersVipAvailable()) {
                mask += CARDS_FLAG_OFFERS;
            }
        } catch (Exception e) { }

        return (byte) mask;
    }

    /**
     * Applies the pool response: the advert threshold, coin values and swipe counters on the user,
     * then cards built one by one. It also prefetches images, handles the preloader and saves
     * filter values to preferences before calling onUsersDownloadSuccess.
     */
    private void processPoolCounters(JsonObject response) {
        // A threshold is taken only while none is pending and only when it differs. E.g. going
        // from 0 to 7 sets 7, starts the activity's swipe progress bar and begins ad loading.
        if (!mCountClicksNeededForBannerGot && response.has("countClickForAdvert")
                && (response.get("countClickForAdvert").isJsonPrimitive())) {
            int newAdvertCount = response.get("countClickForAdvert").getAsInt();
            if (newAdvertCount != mCountClicksNeededForBanner) {
                mCountClicksNeededForBanner = newAdvertCount;
                mCountClicksNeededForBannerGot = true;

                if (getActivity() instanceof GameActivity) {
                    ((GameActivity) getActivity()).initAdvertSwipeProgressBar(mCountClicksNeededForBanner);
                }

                if (mCountClicksNeededForBanner > 0) {
                    initAdMediation();
                }
            }
        }

        UserModelCurrent userModelCurrent = CurrentUserManager.getInstance().get();

        // Coin fields are copied only when present as primitives, and the updated user is stored
        // back after the swipe counters are set.
        if (response.has("coins") && (response.get("coins").isJsonPrimitive())) {
            userModelCurrent.setCoins(response.get("coins").getAsInt());
        }
        if (response.has("coins_daily") && (response.get("coins_daily").isJsonPrimitive())) {
            userModelCurrent.setCoinsDaily(response.get("coins_daily").getAsInt());
        }
        if (response.has("coins_daily_progress_current") && (response.get("coins_daily_progress_current").isJsonPrimitive())) {
            userModelCurrent.setDailyCoinsProgressCurrent(response.get("coins_daily_progress_current").getAsInt());
        }

        // Swipe stimulation and limitation counters are set from the response together with the
        // current swipesBuffer.
        FeedConfigProvider.getInstance().initSwipeStimulationCounters(response, swipesBuffer);
        FeedConfigProvider.getInstance().initSwipeLimitationCounters(response, swipesBuffer);

        CurrentUserManager.getInstance().set(userModelCurrent);

        ArrayList<IGameCardViewType> usersList = new ArrayList<>();

        try {
            JsonArray cardsArray = response.get("cards").getAsJsonArray();
            for (JsonElement cardElement : cardsArray) {
                JsonObject cardObject = cardElement.getAsJsonObject();

                // A card without a type field is treated as a user card, and missing data becomes
                // an empty object.
                int cardType = IGameCardViewType.CardType.USER.id;

                if (cardObject.has("type") && (cardObject.get("type").isJsonPrimitive())) {
                    cardType = cardObject.get("type").getAsInt();
                }

                JsonObject data;

                if (cardObject.has("data") && (cardObject.get("data").isJsonObject())) {
                    data = cardObject.getAsJsonObject("data");
                } else {
                    data = new JsonObject();
                }

                GameCard card = null;

                try {
                    // A card that fails to build is logged and skipped, as is one of UNKNOWN type,
                    // so one bad card does not drop the pool.
                    card = mGameCardsFabric.createGameCard(IGameCardViewType.CardType.fromId(cardType), data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (card != null && card.getViewType() != IGameCardViewType.CardType.UNKNOWN) {
                    usersList.add(card);
                }
            }
        } catch (Exception x) {
            // A malformed cards array shows the error block on the main thread, releases the lock
            // and callback, and skips onUsersDownloadSuccess.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showRequestErrorBlock();
                }
            });
            mIsGetUsersLocked = false;

            if (mGetPoolRequest != null) {
                mGetPoolRequest.resetCallback();
            }

            return;
        }

        // Non-empty pools go through preloadUsers, which later puts them in the adapter.
        if (!usersList.isEmpty()) {
            preloadUsers(usersList);
        }

        // An empty pool only hides the preloader; the empty message waits until the adapter is
        // empty too.
        if (usersList.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hideProgressView();
                    // Only once no card is left: the feed asks again at each of its last six cards and when it is empty.
                    if (isAdded() && !userModelCurrent.isKid() && mGamePagerAdapter.getCount() == 0) {
                        showEmptyMessage();
                    }
                }
            });
        } else {
            // The preloader is hidden right away only when cards already existed at view creation.
            if (mIsPhotosMinLoaded) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressViewAfterPool();
                    }
                });
            }
        }

        if (mGetPoolRequest != null) {
            mGetPoolRequest.resetCallback();
        }

        // Filter values returned by the server are copied into preferences: the local users flag,
        // the boost flag, the age range and, with an age range, the gender type.
        JsonObject filterObject = response.get("filter").getAsJsonObject();
        boolean hasLocalUsers = filterObject.get("hasLocalUsers").getAsBoolean();

        SharedPrefs.getInstance().edit().putBoolean("FilterFragment.KEY_HAS_LOCAL_USERS", hasLocalUsers).apply();

        if (filterObject.has("hasBoost")) {
            boolean hasBoostAttention = filterObject.get("hasBoost").getAsBoolean();

            SharedPrefs.getInstance().edit()
                    .putBoolean("hasBoostAttention", hasBoostAttention)
                    .apply();
        }

        if (filterObject.has("ageFrom") && filterObject.has("ageTo")) {
            int searchFrom = filterObject.get("ageFrom").getAsInt();
            int searchTo = filterObject.get("ageTo").getAsInt();

            SharedPrefs.getInstance().edit()
                    .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", searchFrom)
                    .putInt("GameActivity.PREFS_KEY_SEARCH_TO", searchTo)
                    .apply();

            if (filterObject.has("genderFilterType")) {
                int gender = filterObject.get("genderFilterType").getAsInt();

                SharedPrefs.getInstance().edit()
                        .putInt("GameActivity.PREFS_KEY_GENDER_TYPE", gender)
                        .apply();
            }
        }

        // The subclass hook runs even for an empty list.
        onUsersDownloadSuccess(usersList);

        // Final release of the lock for a pool that passed parsing.
        if (mIsGetUsersLocked) {
            mIsGetUsersLocked = false;
        }
    }

    public void setDisableMessageBtn() {

    }


    /**
     * Shows a fullscreen advert, optionally after a preloader dialog. When nothing is loaded or an
     * advert is already in progress, it only reports state, restarts loading if idle and tells the
     * swipe progress bar that an advert starts soon.
     */
    private void showAdPreloader() {
        AdsMediationBase.Places place = AdvertSettingsProvider.getInstance().isGamePaidTrafficFullscreenEnabled()
                ? AdsMediationBase.Places.GAME_PAID_TRAFFIC : AdsMediationBase.Places.GAME;

        AdsMediationBase placeAdvert = routerMediation.getAdvertLoaderByProvider(place);

        if (placeAdvert == null || placeAdvert.isLoaded() == false || isInAdShowingState) {
            if (placeAdvert != null) {
                placeAdvert.sendAdvertStateEvent();
            }

            if (placeAdvert != null && !placeAdvert.isLoaded() && !placeAdvert.isLoading()) {
                initAdMediation();
            }

            if (getActivity() instanceof GameActivity) {
                ((GameActivity) getActivity()).showAdvertStartSoonOnSwipeProgressBar();
            }

            return;
        }

        isInAdShowingState = true;

        // Preloader length comes from adPreloaderDelayInMilis, 1000 ms by default.
        int hardTimeDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
        boolean enableFullscreenPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true);
        boolean isOurTrafficEnable = AdvertSettingsProvider.getInstance().isOurTrafficEnable();
        final OurBannerModel bannerModel = AdvertSettingsProvider.getInstance().getOurBannerModel();

        // Each attempt counts toward the banner model. When the model says so, the own-traffic
        // screen replaces the network advert.
        if (bannerModel != null) {
            bannerModel.incrementCounter();
        }

        // With the preloader, the progress dialog is hidden and the advert chosen when the delayed
        // message fires. Without it, the choice is made at once.
        if (enableFullscreenPreloader) {
            mPreloaderHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (getBaseActivity() != null) {
                        getBaseActivity().hideProgress();
                    }
                    if (isOurTrafficEnable && bannerModel != null && bannerModel.isNeedToShow()) {
                        showOurTrafficAdvert(bannerModel);
                    } else {
                        showAdvert();
                    }

                    return true;
                }
            });

            getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
            mPreloaderHandler.sendEmptyMessageDelayed(0, hardTimeDelay);
        } else {
            if (isOurTrafficEnable && bannerModel != null && bannerModel.isNeedToShow()) {
                showOurTrafficAdvert(bannerModel);
            } else {
                showAdvert();
            }
        }
    }

    /**
     * Shows the loaded fullscreen advert, through the dual loader when the expensive-cheaper logic
     * is on. On success it stores show times, resets the view count, the threshold flag and the
     * swipe progress bar; otherwise loading restarts.
     */
    private void showAdvert() {
        boolean isExpensiveCheaperLogicEnabled = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled();
        AdsMediationBase.Places place = AdvertSettingsProvider.getInstance().isGamePaidTrafficFullscreenEnabled()
                ? AdsMediationBase.Places.GAME_PAID_TRAFFIC : AdsMediationBase.Places.GAME;

        AdsMediationBase result;
        if (!isExpensiveCheaperLogicEnabled) {
            result = routerMediation.getAdvertLoaderByProvider(place);
        } else {
            result = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(place);
        }

        int status = result.showAdvert();
        // Cleared whatever the result, so the next trigger can try again.
        isInAdShowingState = false;

        // 1 means the advert was actually shown
        if (status == 1) {
            // Stores lastTimeFullscreenAdvertShown and, with a global countdown, the GLOBAL key
            // read by the countdown checks.
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis());
            if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.GAME)) {
                PlacementItemConfig.PLACE countDown = PlacementItemConfig.PLACE.GLOBAL;
                SharedPrefs.getInstance().set(
                        String.format(Locale.ENGLISH, "lastTimeFullscreenAdvertShown_%s", countDown.name()),
                        System.currentTimeMillis()
                );
            }

            mCountViewsCards = 0;
            mCountClicksNeededForBannerGot = false;

            if (getActivity() instanceof GameActivity) {
                ((GameActivity) getActivity()).resetAdvertSwipeProgressBar();
            }
        } else {
            initAdMediation();
        }
    }

    /**
     * Opens the own-traffic advert screen instead of a network advert and resets the banner
     * model's counter. Like a shown advert, it resets mCountViewsCards.
     */
    private void showOurTrafficAdvert(OurBannerModel bannerModel) {
        if (getContext() == null) {
            return;
        }

        isInAdShowingState = false;
        bannerModel.resetCounter();
        bannerModel.incrementShowCounter();

        startActivityWithReferrer(new Intent(getContext(), OurTrafficAdActivity.class));
        mCountViewsCards = 0;
    }

    /**
     * Opens the mutual screen for request code 12967 with the feed as source and no transition
     * animation.
     */
    public void startMutualActivity(Context context, UserModel user) {
        Intent intent = MutualModernActivity.getMutualIntent(context, user);
        intent.putExtra("MutualActivity.PARAM_USER", user);
        intent.putExtra("source", "feed");
        startActivityForResultWithReferrer(intent, 12967);
        getBaseActivity().overridePendingTransition(0, 0);
    }

    /**
     * The host is expected to be GameActivity; the cast throws ClassCastException otherwise.
     */
    @Override
    public GameActivity getBaseActivity()
    {
        return (GameActivity) super.getBaseActivity();
    }

    /**
     * Only remembers the gift target; no video is started here.
     */
    @Override
    public void showVideoForGift(UserModel targetUser, GiftGroup targetGiftGroup, Gift targetGift) {
        mUnityAdsGiftUser = targetUser;
        mUnityAdsGiftGroup = targetGiftGroup;
        mUnityAdsGift = targetGift;
    }

    /**
     * Handles the profile result. The answer given on the profile is replayed as a swipe when that
     * user is still on top; otherwise the card is removed and kept as the undo card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 12897 is the request code onOpenProfile uses when it opens a profile.
        if (requestCode == 12897 && resultCode == Activity.RESULT_OK)
        {
            if (data == null)
            {
                return;
            }

            final UserModel preanswerUserTmp = data.getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");
            final String preanswerValueTmp = data.getStringExtra(PARAM_ANSWER);

            if (checkAdapterForPreanswer(preanswerUserTmp)) {
                // The swipe runs 500 ms later, and only if the same user is still on top then.
                // Answers other than yes and no do nothing.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkAdapterForPreanswer(preanswerUserTmp)) {
                            if ( preanswerValueTmp.equals(ANSWER_YES) ) {
                                SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                                        .setDirection(Direction.Right)
                                        .setDuration(800)
                                        .setInterpolator(new FastOutSlowInInterpolator())
                                        .build();

                                mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                                mGamePager.swipe();
                            }
                            else if ( preanswerValueTmp.equals(ANSWER_NO) ) {
                                SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                                        .setDirection(Direction.Left)
                                        .setDuration(800)
                                        .setInterpolator(new FastOutSlowInInterpolator())
                                        .build();

                                mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                                mGamePager.swipe();
                            }
                        }
                    }
                }, 500);
            }
            else
            {
                // The adapter is not changed during a layout pass, so the result is dropped.
                if (mGamePager.isComputingLayout())
                {
                    return;
                }

                // The card found becomes the undo card before removeUser takes it out of the
                // adapter.
                for (IGameCardViewType cardViewType: mGamePagerAdapter.getItems()) {
                    if (cardViewType instanceof GameCardUser && ((GameCardUser) cardViewType).getUser().equals(preanswerUserTmp)) {
                        mLastGameCard = ((GameCard) cardViewType);
                        updateActionButtonsStateForCurrentCard(mGamePagerAdapter.getCount() > 0 ? mGamePagerAdapter.getItem(0) : null);
                    }
                }

                mGamePagerAdapter.removeUser(preanswerUserTmp);
            }
        }
    }

    /**
     * True only when the top card is a user card whose hashed id matches targetUser's.
     */
    private boolean checkAdapterForPreanswer(UserModel targetUser)
    {
        if (mGamePagerAdapter != null && targetUser != null) {
            if (mGamePagerAdapter.getCount() <= 0) return false;

            GameCard firstCard = mGamePagerAdapter.getItem(0);
            if ( firstCard instanceof GameCardUser
                 && ((GameCardUser) firstCard).getUser().getHashedId().equals(targetUser.getHashedId()) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Photo lock for opening a profile. With the motivator flag on, no avatar and at least 3
     * swipes, it shows the upload dialog and returns true.
     */
    public boolean checkForUploadPhotoLock(UserModel user) {
        if (!SharedPrefs.getInstance().getBoolean("enableAvatarUploadMotivator3Card", false)) {
            return false;
        }

        if (mSwipedCount < 0) {
            mSwipedCount = SharedPrefs.getInstance().getInt("swiped_count", 0);
        }

        if (!PhotoManager.getInstance().hasAvatar() && mSwipedCount >= 3) {
            UploadPhotoLockerDialogFragment uploadPhotoLockerDialogFragment = UploadPhotoLockerDialogFragment
                    .newInstance(user.getAvatar().getMedium());
            uploadPhotoLockerDialogFragment
                    .show(getActivity().getSupportFragmentManager(), UploadPhotoLockerDialogFragment.TAG);
            return true;
        }
        return false;
    }

    /**
     * Photo lock for swipes; with the motivator flag off it returns false. Without an avatar, each
     * user or coins card counts one swipe, and at 3 scrolling locks; after that a user card opens
     * the upload dialog and the method returns true. E.g. a stored count of 2 becomes 3 on the
     * next user swipe, which returns false; the following attempt returns true.
     */
    public boolean checkForUploadPhotoLock(Object data) {
        if (!SharedPrefs.getInstance().getBoolean("enableAvatarUploadMotivator3Card", false)) {
            return false;
        }

        // Coins cards turn horizontal swiping back on before the count is checked.
        boolean isCoinsAwardCard = data instanceof GameCardCoinsTutor;

        if (isCoinsAwardCard) {
            mCardStackLayoutManager.setting.canScrollVertical = false;
            mCardStackLayoutManager.setting.canScrollHorizontal = true;
        }

        if (mSwipedCount < 0) {
            mSwipedCount = SharedPrefs.getInstance().getInt("swiped_count", 0);
        }

        if (!PhotoManager.getInstance().hasAvatar()) {
            if (mSwipedCount >= 3) {
                if (data instanceof GameCardUser) {
                    mCardStackLayoutManager.setting.canScrollVertical = false;
                    mCardStackLayoutManager.setting.canScrollHorizontal = false;

                    UploadPhotoLockerDialogFragment uploadPhotoLockerDialogFragment = UploadPhotoLockerDialogFragment
                            .newInstance(((GameCardUser) data).getUser().getAvatar().getMedium());
                    uploadPhotoLockerDialogFragment
                            .show(getActivity().getSupportFragmentManager(), UploadPhotoLockerDialogFragment.TAG);
                }

                return true;
            }

            if ((data instanceof GameCardUser) || isCoinsAwardCard) {
                mSwipedCount++;
                SharedPrefs.getInstance().set("swiped_count", mSwipedCount);

                if (mSwipedCount >= 3) {
                    mCardStackLayoutManager.setting.canScrollVertical = false;
                    mCardStackLayoutManager.setting.canScrollHorizontal = false;
                }
            }
        } else {
            // With an avatar, horizontal swiping is restored.
            mCardStackLayoutManager.setting.canScrollVertical = false;
            mCardStackLayoutManager.setting.canScrollHorizontal = true;
        }

        return false;
    }

    /**
     * A new location invalidates the pool for the next onResume and refreshes the current cards.
     */
    @Override
    public void onLocationReceived() {
        BaseGameFragment.invalidateCardsPool();
        notifyDataSetChanged();
    }

    /**
     * Programmatic right swipe of the top card with an 800 ms animation.
     */
    @Override
    public void selectRight() {
        SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(800)
                .setInterpolator(new FastOutSlowInInterpolator())
                .build();

        mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
        mGamePager.swipe();
    }

    @Override
    public void selectLeft()
    {
        SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(800)
                .setInterpolator(new FastOutSlowInInterpolator())
                .build();

        mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
        mGamePager.swipe();
    }

    private void showRequestErrorBlock()
    {
        if ( mRequestErrorBlock != null )
        {
            mRequestErrorBlock.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressView()
    {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    private void hideProgressViewAfterPool() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    public static void removeUser(UserModel user) {}

    /**
     * Removes the top card. The count is taken before removal; an adapter that was already empty
     * shows the error block after a request error, or the preloader otherwise.
     */
    public void removeFirstObjectInAdapter() {
        int count = mGamePagerAdapter.getCount();
        GameCard topCard = mGamePagerAdapter.getItem(0);
        mLastGameCard = mGamePagerAdapter.removeFirstItem();

        // Only user cards can be undone.
        if (!(mLastGameCard instanceof GameCardUser)) {
            mLastGameCard = null;
        }

        updateActionButtonsStateForCurrentCard(count <= 0 ? null : topCard);

        if ( count == 0 )
        {
            if ( sRequestError )
            {
                mRequestErrorBlock.setVisibility(View.VISIBLE);
            }
            else
            {
                mProgressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the feed UI once the view exists. The order matters: initGamePager creates the layout
     * manager used by the photo lock check below, and initMainActionViews needs the bound buttons.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!isModernFeedEnable) {
            mProgressCoins = view.findViewById(R.id.game_coins_progress);
        }

        // Without a current user, the activity is closed and nothing else is set up.
        if (CurrentUserManager.getInstance().get() == null) {
            getActivity().finish();
            return;
        }

        getActivity().setTitle(R.string.game_title);

        // Keeps the old soft input mode for onDestroyView and uses adjust-pan while the feed is
        // shown.
        mSavedInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if ( mGameCardTabletRootLayout != null )
            mGameCardTabletRootLayout.setAdditionalTopPadding((int) (32f * getResources().getDisplayMetrics().density ));

        isEnableFemaleSignalTest = SharedPrefs.getInstance().getBoolean("enableFemaleSignalsInFeed", false);
        // Restores the booster swipe total saved by onCardExit.
        mTotalSwipedCards = SharedPrefs.getInstance().getInt("total_swiped_cards", 0);

        initGamePager(view);
        initMainActionViews(view);
        initUnreadActionViews(view);
        view.findViewById(R.id.button_retry).setOnClickListener(this);
        stats();

        // Shows the preloader or the kid screen before any pool arrives.
        reloadCardsPool();


        // Sets the initial coin progress, scaled by MULTIPLE_FOR_COINS_PROGRESS, then registers
        // the receiver that animates later changes.
        if (CurrentUserManager.getInstance().exists()) {
            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

            int coinsCurrent = currentUser.getDailyCoinsProgressCurrent();
            int coinsDaily = currentUser.getDailyCoinsProgressMax();

            if (isModernFeedEnable) {
                if (getActivity() instanceof GameActivity) {
                    ((GameActivity) getActivity()).gameCardProgressInit(coinsDaily * MULTIPLE_FOR_COINS_PROGRESS, coinsCurrent * MULTIPLE_FOR_COINS_PROGRESS);
                }
            } else {
                if (mProgressCoins != null) {
                    mProgressCoins.setMax(coinsDaily * MULTIPLE_FOR_COINS_PROGRESS);
                    mProgressCoins.setProgress(coinsCurrent * MULTIPLE_FOR_COINS_PROGRESS);
                }
            }

            initCoinsProgressReceiver();
        }

        mIsShowSendMessageDialog = SharedPrefs.getInstance().getBoolean("isShowSendMessageDialog", false);
        // The default gap between send-message popups is 12 * 60 * 60 = 43200 seconds.
        mSendMessageDialogDelay = SharedPrefs.getInstance().getInt("sendMessageDelayInSecs", 12 * 60 * 60);
        isNeedShowLastChanceMutualDialog = SharedPrefs.getInstance().getBoolean("showLastChanceMutualDialog", false);

        isNewbieTestEnable = SharedPrefs.getInstance().getBoolean("enableTestNewbieInFeed");
        isPopularTestEnable = SharedPrefs.getInstance().getBoolean("enableTestPopularInFeed");
        // Reads the persisted swipe count. With the upload motivator on, no avatar and 3 or more
        // swipes, the stack starts locked.
        mSwipedCount = SharedPrefs.getInstance().getInt("swiped_count", 0);
        boolean enableAvatarUploadMotivator3Card = SharedPrefs.getInstance().getBoolean("enableAvatarUploadMotivator3Card", false);
        if (mSwipedCount >= 3 && enableAvatarUploadMotivator3Card && !PhotoManager.getInstance().hasAvatar()) {
            mCardStackLayoutManager.setting.canScrollHorizontal = false;
            mCardStackLayoutManager.setting.canScrollVertical = false;
        }

        if (SharedPrefs.getInstance().getBoolean("first_current_user_session", true)) {
            SharedPrefs.getInstance().set("first_current_user_session", false);
        }

        // The signals test applies only to male accounts.
        boolean isMaleAccount = !CurrentUserManager.getInstance().get().isFemale();
        if (isEnableFemaleSignalTest && isMaleAccount) {
            bindTestClicks(view);
        }

        pulse = (PulseCircleView) view.findViewById(R.id.pulseCircleView);

        if (SweetMeet.IsOpenedFromComeBackSheLikesYouPush()) {
            if (pulse != null) {
                pulse.start();
            }
        }

        // Needs the host's drawer; the behaviour is released in onDestroy.
        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdsContainer, getBaseActivity().getDrawerLayout(), "showInlineAdvertInGame");

        // Online status updates from the websocket reach the adapter for as long as this
        // subscription lives.
        unsubscribeOnDestroyCreatedState(
                WebSocketListenerTrustedOnline.Companion.getInstance().statusObs(null),
                status -> onStatusUpdate(status));
    }

    /**
     * Passes the user's new online state to the adapter.
     */
    private Unit onStatusUpdate(StatusData status) {
        mGamePagerAdapter.changeOnlineState(status.getUserId(), status.getUserOnlineStatusModel());
        return null;
    }

    /**
     * Undoes the view-scoped setup: card listeners, the retry listener, pending posts, the gift
     * user, the soft input mode, the coins receiver and the inline messages.
     */
    @Override
    public void onDestroyView() {
        setActivityListenerToGameCardsPool(null);
        getView().findViewById(R.id.button_retry).setOnClickListener(null);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        mUnityAdsGiftUser = null;

        // Restores the mode saved in onViewCreated.
        getActivity().getWindow().setSoftInputMode(mSavedInputMode);

        Context activity = getActivity();
        if (activity != null && mCoinsProgressReceiver != null) {
            activity.unregisterReceiver(mCoinsProgressReceiver);
            mCoinsProgressReceiver = null;
        }

        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
            // The handler is kept so a recreated view can post to it again.
        }

        super.onDestroyView();
    }

    /**
     * Releases the inline loader and removes the drawer listener added in onCreate.
     */
    @Override
    public void onDestroy() {
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.FEED_INLINE.getId());
        if (drawerAdvertBehavior != null) {
            drawerAdvertBehavior.onDestroy();
        }

        if (getBaseActivity() != null && getBaseActivity().getDrawerLayout() != null) {
            getBaseActivity().getDrawerLayout().removeDrawerListener(swipeAdvertCardListener);
        }

        destroyPoint();
        super.onDestroy();
    }

    /**
     * Starts loading adverts for the next trigger unless the user is VIP. The default game loader
     * starts only when neither loaded nor loading; otherwise the dual loader is initialised. The
     * card loader also starts when advert cards replace fullscreen ones.
     */
    private void initAdMediation() {
        boolean isVipUser = CurrentUserManager.getInstance().get() != null
                && CurrentUserManager.getInstance().get().isVip();
        boolean isExpensiveCheaperLogicEnabled = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled();
        if ( isVipUser ) return;

        AdsMediationBase adsMediationBase;

        if (!isExpensiveCheaperLogicEnabled) {
            adsMediationBase = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME);
            if (adsMediationBase != null) {
                if (!adsMediationBase.isLoaded() && !adsMediationBase.isLoading()) {
                    adsMediationBase.init(getBaseActivity());
                }
            }
        } else {
            DualFullscreenAdvertsLoaderProvider.getInstance().init(getBaseActivity());
        }

        if (SharedPrefs.getInstance().getBoolean("replaceNativeToCardAdInGameFeed", false)) {
            adsMediationBase = cardsAdvertsLoaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD);
            if (adsMediationBase != null) {
                if (!adsMediationBase.isLoaded() && !adsMediationBase.isLoading()) {
                    adsMediationBase.init(getBaseActivity());
                }
            }
        }
    }

    /**
     * Reattaches the card listeners and the click listener. The inline advert is not started while
     * an advert card is on top.
     */
    @Override
    public void onStart() {
        super.onStart();

        setActivityListenerToGameCardsPool(this);
        mGamePagerAdapter.setOnItemClickListener(mGameCardClickListener);

        if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) instanceof ICardAdvertable) {
            return;
        }

        initInlineAd();
    }

    /**
     * Chooses the inline advert: the own promo banner, the network inline loop started by
     * initInternationalAd, or a hidden container.
     */
    private void initInlineAd() {
        boolean isVipUser = CurrentUserManager.getInstance().get() != null
                && CurrentUserManager.getInstance().get().isVip();
        boolean isDisableInlineAdvertInGame = SharedPrefs.getInstance().getBoolean("showInlineAdvertInGame", true);

        if (mAdsContainer == null) {
            return;
        }

        int adInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", 1000 * 40);

        // Any value other than the default is given in seconds
        mAdInlineDelay = adInlineDelay == 1000 * 40 ? adInlineDelay : adInlineDelay * 1000;

        // The promo banner path needs a non-VIP user with showInlineAdvertInGame false; the loop
        // path needs it true.
        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isVipUser && !isDisableInlineAdvertInGame) {
            mAdsContainer.setVisibility(View.VISIBLE);
            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.getId())
                    .init(
                            getContext(),
                            getBaseActivity(),
                            mAdsContainer
                    );
        } else if (!isVipUser && isDisableInlineAdvertInGame) {
            initInternationalAd();
        } else {
            mAdsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends message 0 at once, which starts the mAdHandler loop.
     */
    private void initInternationalAd() {
        mAdHandler.sendEmptyMessage(0);
    }

    /**
     * Stops the inline refresh loop while the fragment is stopped; onStart and onResume restart
     * it.
     */
    @Override
    public void onStop()
    {
        if ( mAdHandler != null )
        {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }
        super.onStop();
    }

    /**
     * Button clicks. While the swipe limit is active, any click here only opens the limit sheet.
     */
    @Override
    public void onClick(final View v) {
        final GameCard currentTopCardView = mGamePagerAdapter.getItem(0);
        final int count = mGamePagerAdapter.getCount();

        if (FeedConfigProvider.getInstance().getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT)
        {
            SwipeLimitBottomSheetDialog swipeLimitBottomSheetDialog =
                    SwipeLimitBottomSheetDialog.newInstance(() -> {});

            swipeLimitBottomSheetDialog.setTargetFragment(this, 14888);
            swipeLimitBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "SwipeLimitBottomSheetDialogTAG");

            return;
        }

        switch ( v.getId() )
        {
            // Yes is ignored while a card is leaving or when the photo lock fires; otherwise it
            // posts a right swipe.
            case R.id.game_answer_yes_button: {
                if (!isCardDisappear) return;
                if (count > 0 && currentTopCardView != null && checkForUploadPhotoLock(currentTopCardView)) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                                .setDirection(Direction.Right)
                                .setDuration(800)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .build();

                        mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                        mGamePager.swipe();
                    }
                });
                break;
            }

            case R.id.game_answer_no_button: {
                if (!isCardDisappear) return;
                // The adapter is notified before the left swipe is posted.
                notifyDataSetChanged();

                if (count > 0 && currentTopCardView != null && checkForUploadPhotoLock(currentTopCardView)) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SwipeAnimationSetting swipeSetting = new SwipeAnimationSetting.Builder()
                                .setDirection(Direction.Left)
                                .setDuration(800)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .build();

                        mCardStackLayoutManager.setSwipeAnimationSetting(swipeSetting);
                        mGamePager.swipe();
                    }
                });

                break;
            }

            // Retry clears the error, asks for a pool and shows the preloader.
            case R.id.button_retry: {
                sRequestError = false;
                getUsers();

                mRequestErrorBlock.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Left exit of a card: offers the last-chance dialog for mutual users when enabled, then lets
     * the card handle no.
     */
    private void onLeftCardExit(GameCard topCardView) {
        if (isNeedShowLastChanceMutualDialog && topCardView instanceof GameCardUser) {
            UserModel targetUser = ((GameCardUser) topCardView).getUser();

            if (targetUser.isMutual()) {
                showLastChanceMutualDialog(targetUser);
            }
        }

        topCardView.handleCardNo();
    }

    /**
     * Right exit of a card. Debug flags can force the mutual or wanna-talk flow and skip the rest.
     * Unread-message cards open the read-message dialog, user cards may open the send-message
     * popup, and finally the card handles yes.
     */
    private void onRightCardExit(GameCard topCardView) {
        if (SharedPrefs.getInstance().getBoolean("DebugSettingsFragment.KEY_DEBUG_ALWAYS_MUTUAL", false)
                && topCardView instanceof GameCardUser) {
            showMutual(((GameCardUser) topCardView).getUser(), topCardView);
            return;
        }

        if (SharedPrefs.getInstance().getBoolean("DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK", false)
                && topCardView instanceof GameCardUser) {
            showWannaTalk(((GameCardUser) topCardView).getUser());
            return;
        }

        if (topCardView instanceof GameCardUserUnreadMessage) {
            ReadMessageAttentionDialog readMessageAttentionDialog = ReadMessageAttentionDialog.newInstance(
                    ((GameCardUserUnreadMessage) topCardView).getUser()
            );
            readMessageAttentionDialog.setCardNumber(topCardView.getCardNmber());
            readMessageAttentionDialog.setSource("unread_message_card_popup");
            readMessageAttentionDialog.show(getChildFragmentManager(), ReadMessageAttentionDialog.class.getCanonicalName());
        }

        if (mIsShowSendMessageDialog && topCardView instanceof GameCardUser) {
            long lastLikeTimestamp = SharedPrefs.getInstance().getLong("lastLikeTimestamp", 0L);
            long now = System.currentTimeMillis() / 1000L;

            // Times are in seconds. E.g. last 1000 and now 44200 with the 43200 default passes,
            // and the new time is saved before the popup shows.
            if (now - lastLikeTimestamp >= mSendMessageDialogDelay) {
                saveTimestampOfSendMessageDialog(now);
                showSendMessageDialog(((GameCardUser) topCardView).getUser(), topCardView.getCardNmber());
            }
        }

        topCardView.handleCardYes();
    }

    /**
     * enableSayHelloFromPopup decides which popup is shown. The card number is passed only while
     * the adapter still has cards.
     */
    private void showSendMessageDialog(UserModel user, int cardPosition) {
        if (SharedPrefs.getInstance().getBoolean("enableSayHelloFromPopup", false)) {
            SendNotCustomMessageDialog sendNotCustomMessageDialog = SendNotCustomMessageDialog.newInstance(user);
            sendNotCustomMessageDialog.setOnStartChatShowCallback(this::onStartChatShow);
            sendNotCustomMessageDialog.show(getBaseActivity().getSupportFragmentManager(), "SendNotCustomMessageDialog");
            if (mGamePagerAdapter != null && mGamePagerAdapter.getCount() > 0) {
                sendNotCustomMessageDialog.setCardNumber(cardPosition);
            }
            sendNotCustomMessageDialog.setSource("feed_popup_hello_send_message");
        } else {
            SendMessageDialog sendMessageDialog = SendMessageDialog.newInstance(user);
            sendMessageDialog.show(getBaseActivity().getSupportFragmentManager(), "SendMessageDialog");
            if (mGamePagerAdapter != null && mGamePagerAdapter.getCount() > 0) {
                sendMessageDialog.setCardNumber(cardPosition);
            }
            sendMessageDialog.setSource("feed_popup_send_message");
        }
    }

    /**
     * On-start-chat advert for chats opened from the popup, when enabled.
     */
    private void onStartChatShow(Intent intent) {
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    getBaseActivity(),
                    this::showAdPreloaderProgress,
                    this::hideAdPreloaderProgress
            );
        }
    }

    /**
     * Progress callbacks for the on-start-chat helper.
     */
    private Unit showAdPreloaderProgress() {
        getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
        return null;
    }

    private Unit hideAdPreloaderProgress() {
        getBaseActivity().hideProgress();
        return null;
    }

    /**
     * Records an answer id and counts first-click and first-yes statistics once per user through
     * preference locks.
     */
    @Override
    public void saveAnswer(String userHash, String answer) {
        mClickedUserIds.add(userHash);

        if ( !SharedPrefs.getUserInstance().isLock("alreadyClickOnes") )
        {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes");
            Statistic.getInstance().increment(55);
        }

        if ( answer.equals(ANSWER_YES) )
        {
            if ( !SharedPrefs.getUserInstance().isLock("alreadyClickYes") )
            {
                if (Statistic.getInstance().isFirstSession())
                {
                    Statistic.getInstance().increment(2121);
                }

                if (Statistic.getInstance().isFirstDay())
                {
                    Statistic.getInstance().increment(2120);
                }

                SharedPrefs.getUserInstance().lock("alreadyClickYes");
            }
        }
    }

    /**
     * Like the two-string variant, but also buffers the click as JSON for the next upload.
     */
    @Override
    public void saveAnswer(String answer, Click click, UserModel user) {
        mClickedUserIds.add(user.getHashedId());
        mClickedAnswersObject.add(JsonParser.parseString(new Gson().toJson(click)).getAsJsonObject());

        if ( !SharedPrefs.getUserInstance().isLock("alreadyClickOnes") )
        {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes");
            Statistic.getInstance().increment(55);
        }

        if ( answer.equals(ANSWER_YES) )
        {
            if ( !SharedPrefs.getUserInstance().isLock("alreadyClickYes") )
            {
                if (Statistic.getInstance().isFirstSession())
                {
                    Statistic.getInstance().increment(2121);
                }

                if (Statistic.getInstance().isFirstDay())
                {
                    Statistic.getInstance().increment(2120);
                }

                SharedPrefs.getUserInstance().lock("alreadyClickYes");
            }
        }
    }

    @Override
    public void saveAnswer(String answer, String userHash, boolean isFromFeed, UserModel user) {}

    /**
     * Stores the chosen gift in BaseGiftActivity's static fields when both are given, then opens
     * the gift screen for that user.
     */
    @Override
    public void sendGift(final UserModel currentUser, final GiftGroup initialGiftGroup, final Gift initialGift) {
        if (initialGiftGroup != null && initialGift != null) {
            BaseGiftActivity.sGift = initialGift;
            BaseGiftActivity.sGiftGroup = initialGiftGroup;
        }

        Intent intent = new Intent(getActivity(), GiftActivity.class);
        intent.putExtra("GiftActivity.PARAM_USER", currentUser);

        getBaseActivity().goToActivity(this, intent);
    }

    @Override
    public void buySendBomb(String message, int price, boolean isFromFeed) {

    }

    /**
     * Called as a card becomes the top card. It updates the action buttons, logs view statistics,
     * switches the action row and marks the card as fully shown.
     */
    @Override
    public void onCardAppeared(View view, int position) {
        GameCard card = mGamePagerAdapter.getItem(position);
        if (card != null) {
            updateActionButtonsStateForCurrentCard(card);
        }

        int count = mGamePagerAdapter.getCount();

        // Counts views of cards whose see-more-photos state is not the default.
        if (card instanceof GameCardUser
                && ((GameCardUser) card).getSeeMorePhotosState() != ViewHolderUserDelegate.ViewHolder.SeeMorePhotosState.DEFAULT) {
            int currentPhotoSeenCount = SharedPrefs.getInstance().getInt("see_more_photos_test_seen_count", 0);
            currentPhotoSeenCount += 1;

            SharedPrefs.getInstance().set("see_more_photos_test_seen_count", currentPhotoSeenCount);
        }

        // Statistics failures are caught so they cannot stop the rest of the appearance handling.
        if (card instanceof GameCardUser) {
            try {
                if (((GameCardUser) card).getUser().getGeo3CityId() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("target", "feed");
                    params.put("name", "view");
                    params.put("user_id_second", ((GameCardUser) card).getUser().getId());
                    params.put("city_id", String.valueOf(((GameCardUser) card).getUser().getGeo3CityId()));
                    params.put("city_name", ((GameCardUser) card).getUser().getCity());
                    params.put("viewer_city_name",((GameCardUser) card).getUser().getViewerCityName());
                    Statistic.getInstance().incrementEvent(params);
                }
            } catch (Exception e) {}

            try {
                if (TrustedOnlineTest.Companion.isActive()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "view");
                    params.put("target", "presence");
                    params.put("source", "feed");
                    params.put("status", ((GameCardUser) card).getUser().getOnlineState());
                    params.put("user_id_second", ((GameCardUser) card).getUser().getId());
                    Statistic.getInstance().incrementEvent(params);
                }
            } catch (Exception e) {}
        }

        if (card instanceof GameCardBoostAttention) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", "seen");
            params.put("type", "attention_boost_promo");
            params.put("source", "feed");
            Statistic.getInstance().incrementEvent(params);
        }

        // Content mapping gets the user's coins and the shown user.
        if (card instanceof GameCardUser) {
            updateContentMappingData(
                    CurrentUserManager.getInstance().get().getCoins(),
                    ((GameCardUser) card).getUser()
            );
        }

        if (card instanceof GameCardUser) {
            final GameCardUser userCard = (GameCardUser) card;
            if (userCard.getAccentLabelModelList() != null && !userCard.getAccentLabelModelList().isEmpty()) {
                AccentLabelModel accentLabelModel = (AccentLabelModel) userCard.getAccentLabelModelList().get(0);

                HashMap<String, Object> params = new HashMap<>();
                params.put("label", accentLabelModel.getIcon());
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_MEETING",
                        "show_card_with_accent_label",
                        params
                );
            }

            // Runs only while the adapter has cards.
            if (count > 0) {
                boolean isNewbie = userCard.getUser().isNewbie();
                boolean isPopular = userCard.getUser().isPopular();

                if ((isNewbieTestEnable || isPopularTestEnable) && (isNewbie || isPopular)) {
                    HashMap<String, String> params = new HashMap<>();

                    params.put("name", isNewbie ? "field_reg_day_user_seen_newbie" : "field_reg_day_user_seen_popular");
                    Statistic.getInstance().incrementEvent(params);
                }

                // Copies the avatar status into the tracker's fs_photo property only when it
                // differs, then logs the feed view.
                String userPandaAvatarStatus = CurrentUserManager.getInstance().get().getPandaAvatarStatus();
                if (userPandaAvatarStatus != null) {
                    JSONObject pndUserProp = PNDTracker.getInstance().getUserProperties();
                    if (pndUserProp != null) {
                        try {
                            if (!userPandaAvatarStatus.equals(pndUserProp.optString("fs_photo", null))) {
                                pndUserProp.put("fs_photo", CurrentUserManager.getInstance().get().getPandaAvatarStatus());
                                PNDTracker.getInstance().updateUserProperties(pndUserProp);
                            }
                        } catch (JSONException | NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                }

                PNDTracker.getInstance().logEvent("ap_photo_feed_view");
                ConversionEventsManager.INSTANCE.logEvent("ap_photo_feed_view");
            }
        }



        handleActionViewByCardType(card);
        mGamePagerAdapter.updateHolders(card);
        // The answer buttons and the drawer swipe work again from here.
        isCardDisappear = true;
    }

    @Override
    public void onCardCanceled() {

    }

    @Override
    public void onCardRewound() {

    }

    public void onCannotSwipe() {}

    /**
     * While the swipe limit is active, dragging opens the limit sheet and freezes the stack.
     * unlockCardSwiping runs when the sheet calls back.
     */
    @Override
    public void onCardDragging(Direction direction, float ratio) {
        if (FeedConfigProvider.getInstance().getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT) {
            SwipeLimitBottomSheetDialog swipeLimitBottomSheetDialog =
                    SwipeLimitBottomSheetDialog.newInstance(this::unlockCardSwiping);
            swipeLimitBottomSheetDialog.setTargetFragment(this, 14888);
            swipeLimitBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "SwipeLimitBottomSheetDialogTAG");

            if (mCardStackLayoutManager != null) {
                mCardStackLayoutManager.setting.canScrollHorizontal = false;
                mCardStackLayoutManager.setting.canScrollVertical = false;
                mCardStackLayoutManager.setting.swipeableMethod = SwipeableMethod.None;
            }
            if (mGamePager != null) {
                mGamePager.setIsCardBlocked(true);
            }
        }
    }

    /**
     * Lifts the limit freeze by re-enabling both scroll directions and both swipe methods.
     */
    private void unlockCardSwiping() {
        if (mCardStackLayoutManager != null) {
            mCardStackLayoutManager.setting.canScrollHorizontal = true;
            mCardStackLayoutManager.setting.canScrollVertical = true;
            mCardStackLayoutManager.setting.swipeableMethod = SwipeableMethod.AutomaticAndManual;
        }
        if (mGamePager != null) {
            mGamePager.setIsCardBlocked(false);
        }
    }

    /**
     * Marks the top card as leaving, so the buttons and the drawer ignore input.
     */
    @Override
    public void onCardDisappeared(View view, int position) {
        isCardDisappear = false;
    }

    /**
     * Dispatches a finished swipe. It finds the swiped card, keeps left-swiped user cards for
     * undo, restarts ad loading after an advert card, runs the exit handler, checks for a refill
     * and counts user swipes.
     */
    @Override
    public void onCardSwiped(Direction direction) {
        int count = mGamePagerAdapter.getCount();
        // The layout manager has already moved its top position past the swiped card, so one less,
        // clamped at 0, points at it; e.g. a top position of 1 reads item 0.
        int positionOfTopCardView = Math.max(mCardStackLayoutManager.getTopPosition() - 1, 0);

        GameCard topCardView = mGamePagerAdapter.getItem(positionOfTopCardView);
        if (pulse != null) pulse.stop();

        SweetMeet.setOpenedFromComeBackSheLikesYouPush(false);

        switch (direction) {
            case Left: {
                if (count > 0 && topCardView instanceof GameCardUser) {
                    mLastGameCard = topCardView;
                }

                if (count > 0 && topCardView instanceof ICardAdvertable) {
                    initAdMediation();
                }

                onLeftCardExit((Object) topCardView);
                break;
            }

            case Right: {
                if (count > 0 && topCardView instanceof ICardAdvertable) {
                    initAdMediation();
                }

                onRightCardExit((Object) topCardView);
                break;
            }
        }

        // Fetches the next pool when six cards or fewer are left (visibleCount 6): the swiped card
        // has just been removed from the adapter, so the top position is 0 here, and the check
        // holds after every swipe from the sixth card from the end down to an empty adapter.
        if (mCardStackLayoutManager.getTopPosition() == Math.max(mGamePagerAdapter.getItemCount() - 6, 0)) {
            onAdapterAboutToEmpty(mCardStackLayoutManager.getTopPosition());
        }

        // User swipes raise swipesBuffer for the next pool response and are reported to
        // CountersManager.
        if (topCardView instanceof GameCardUser) {
            swipesBuffer += 1;
            CountersManager.Companion.getInstance().change(6, 1, true);
        }
    }

    /**
     * Refill hook. The argument is not used here, and a request already in flight makes the call
     * do nothing.
     */
    public void onAdapterAboutToEmpty(int itemsCount) {
        getUsers();
    }

    /**
     * Sends the like click now. The mutual screen opens at once unless it should wait for the
     * server's confirmation in sendMeetingClick.
     */
    @Override
    public void showMutual(final UserModel user, final GameCard gameCard) {
        sendMeetingClick(user, gameCard);
        new BIDashboardEvents().sendApPhotoLike(BIDashboardConsts.PLACEMENT_ID_MUTUAL);

        if (!MeetingConfigProvider.getInstance().isPopupMutualAfterResponse()) {
            showMutualActivity(user);
        }
    }

    @Override
    public void showWannaTalk(final UserModel user) {}

    /**
     * Opens a profile from a card, unless the swipe limit sheet, the photo lock or the
     * newbie/popular VIP redirect takes over.
     */
    @Override
    public void onOpenProfile(UserModel user) {
        if (FeedConfigProvider.getInstance().getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT)
        {
            SwipeLimitBottomSheetDialog swipeLimitBottomSheetDialog =
                    SwipeLimitBottomSheetDialog.newInstance(() -> {});
            swipeLimitBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "SwipeLimitBottomSheetDialogTAG");

            return;
        }

        if (checkForUploadPhotoLock(user)) {
            return;
        }

        // Non-VIP users in either test who tap a newbie or popular user get the VIP screen instead
        // of the profile.
        if ((isNewbieTestEnable || isPopularTestEnable) && !CurrentUserManager.getInstance().get().isVip()) {
            if (user.isPopular() || user.isNewbie()) {

                if (user.isNewbie()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "field_reg_day_user_seen_vip_promo_from_newbie_photo_tap");

                    Statistic.getInstance().incrementEvent(params);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "field_reg_day_user_seen_vip_promo_from_popular_photo_tap");

                    Statistic.getInstance().incrementEvent(params);
                }

                openNewVip(user);
                return;
            }
        }

        GlobalCounterProvider.getInstance().incrementStat("c_user_open");
        try
        {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("ProfileActivity.PARAM_USER_MODEL", user);
            intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true);
            intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
            // The source shows whether the app was opened from the come-back push.
            intent.putExtra("source", SweetMeet.IsOpenedFromComeBackSheLikesYouPush() ? "push_you_missed_match" : "feed");

            // Request code 12897 brings the profile answer back to onActivityResult.
            startActivityForResultWithReferrer(intent, 12897);
            new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.FEED);

            HashMap<String, String> params = new HashMap<>();
            params.put("name", "enter");
            params.put("place", "profile");
            params.put("source", "feed");
            params.put("uid", user.getId());

            Statistic.getInstance().incrementEvent(params);
        }
        catch (Exception ignored) {

        }
    }

    @Override
    public void onOpenChat(UserModel user) {
        onOpenChat(user, null);
    }

    /**
     * Opens the chat with a source tag, defaulting to feed_user_card_mutual; the swipe limit sheet
     * blocks it.
     */
    private void onOpenChat(UserModel user, String trigger) {
        if (FeedConfigProvider.getInstance().getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT)
        {
            SwipeLimitBottomSheetDialog swipeLimitBottomSheetDialog =
                    SwipeLimitBottomSheetDialog.newInstance(() -> {});
            swipeLimitBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "SwipeLimitBottomSheetDialogTAG");

            return;
        }

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", trigger == null ? "feed_user_card_mutual" : trigger);

        // With the on-start-chat advert enabled, the helper takes the intent; otherwise the chat
        // starts for request code 12459.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    getBaseActivity(),
                    this::showAdPreloaderProgress,
                    this::hideAdPreloaderProgress
            );
        } else {
            startActivityForResultWithReferrer(intent, 12459);
        }
    }

    @Override
    public void openUploadPhoto() {
        Intent intent = new Intent(getActivity(), UploadPhotoActivity.class);
        getBaseActivity().goToActivity(this, intent);
    }

    @Override
    public void openOfferWall() {
        Intent intent = new Intent(getActivity(), OfferwallActivity.class);
        getBaseActivity().goToActivity(this, intent);
    }

    @Override
    public void openBuyVip(boolean isFromFeed) {
    }

    @Override
    public void openBuyCoins() {
    }

    /**
     * Saves the user's name for the VIP screen and opens it in the newbie or popular variant with
     * that user's avatar.
     */
    public void openNewVip(UserModel user) {
        SharedPrefs.getInstance().edit().putString("lastUserName", user.getName()).apply();

        Intent intent = new Intent(getContext(), NewVipStatusActivity.class);
        intent.putExtra("NewVipStatusActivity.EXTRA_VARIANT", user.isNewbie() ? NewVipStatusActivity.VIP_VARIAT.NEWBIE.getId() : NewVipStatusActivity.VIP_VARIAT.POPULAR.getId());
        intent.putExtra("param_vip_source", user.isNewbie() ? 22 : 23);
        intent.putExtra("avatar", user.getAvatar().getMedium());

        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * Logs an advert intent for the placement that would be used, card or fullscreen. With a
     * global countdown it adds block 1 while the fake advert interval has not passed, or block 0
     * and a new timestamp otherwise.
     */
    private void sendLogAdIntent() {
        boolean replaceFeedNativeToFullScreen = SharedPrefs.getInstance().getBoolean("replaceNativeToCardAdInGameFeed", false);
        AdsMediationBase placeAdvert = replaceFeedNativeToFullScreen ?
                cardsAdvertsLoaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD) : routerMediation.getAdvertLoaderByProvider(AdvertSettingsProvider.getInstance().isGamePaidTrafficFullscreenEnabled() ? AdsMediationBase.Places.GAME_PAID_TRAFFIC : AdsMediationBase.Places.GAME);

        HashMap<String, String> event = new HashMap<>();
        HashMap<String, Object> statEvent = new HashMap<>();

        try {
            // A loader without a current ad unit throws NullPointerException here, which skips the
            // detailed events; the final event below still goes out.
            String placementID = placeAdvert.getCurrentAdUnit().getPlacementId();
            String placementAlias = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(placeAdvert.getRealPlaceId()));
            String group = placeAdvert.getCurrentAdUnit().getGroup() == null ? "n/a" : placeAdvert.getCurrentAdUnit().getGroup();

            event.put("name", "perfect_intent");
            event.put("place_id", placementID);
            event.put("stat_placement_id", String.valueOf(placementAlias));
            event.put("place_status", placeAdvert.getPlaceStatus());

            statEvent.put("place_id", placementID);
            statEvent.put("stat_placement_id", placementAlias);
            statEvent.put("place_status", placeAdvert.getPlaceStatus());


            if (!AdvertSettingsProvider.getInstance().isHasGlobalCountDown(replaceFeedNativeToFullScreen ? AdsMediationBase.Places.FEED_CARD : AdsMediationBase.Places.GAME)) {
                Statistic.getInstance().incrementEvent(event);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", statEvent);

                MediationPNDProvider
                        .getInstance()
                        .getOrCreate(placeAdvert.getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(placeAdvert.getRealPlaceId()))
                        .setAdGroup(group)
                        .setPlacementId(placeAdvert.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();
            } else {
                if (!SweetMeet.isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                    event.put("block", "1");
                    statEvent.put("block", "1");
                    MediationPNDProvider
                            .getInstance()
                            .getOrCreate(placeAdvert.getPlaceId())
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(placeAdvert.getRealPlaceId()))
                            .setAdGroup(group)
                            .setPlacementId(placeAdvert.getCurrentAdUnit().getPlacementId())
                            .sendLogAdIntentSuppressed();
                } else {
                    event.put("block", "0");
                    statEvent.put("block", "0");
                    MediationPNDProvider
                            .getInstance()
                            .getOrCreate(placeAdvert.getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(placeAdvert.getRealPlaceId()))
                            .setAdGroup(group)
                            .setPlacementId(placeAdvert.getCurrentAdUnit().getPlacementId())
                            .sendLogAdIntent();

                    SharedPrefs.getInstance().set("lastTimeFakeFullscreenAdvertShown", System.currentTimeMillis());
                }

                Statistic.getInstance().incrementEvent(event);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", statEvent);
            }
        } catch (NullPointerException e) {
        }

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_REAL_INTENT",
                replaceFeedNativeToFullScreen ? "cards_intent" : "fullscreen_intent"
        );
    }

    /**
     * Asks GameActivity to show its empty feed screen.
     */
    public void showEmptyMessage() {
        ((GameActivity) getActivity()).showGameEmpty();
    }

    /**
     * Kids are moved to the kid screen and this activity is closed.
     */
    public void showIsKid() {
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "is_kid");
        startActivityWithReferrer(new Intent(getActivity(), GameKidActivity.class));
        getActivity().finish();
    }

    public void startGiftActivity(final Context context, final UserModel currentUser) {
        Intent intent = new Intent(context, GiftActivity.class);
        intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.CHAT);
        intent.putExtra("GiftActivity.PARAM_USER", currentUser);

        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * Session statistics sent at view creation. First-login and first-register counts are sent
     * once per user through preference locks.
     */
    public void stats() {
        if (SharedPrefs.getUserInstance() != null && !SharedPrefs.getUserInstance().isLock("firstLogin")) {
            Statistic.getInstance().increment(41);
            SharedPrefs.getUserInstance().lock("firstLogin");
        }

        // Landing page value from the session. Any positive value is counted, 1, 2 and 3 each get
        // their own counter, and the value is reset to 0 so it is counted once.
        int userWasOnLandingPage = OapiSession.getInstance().userWasOnLandingPage;
        if (userWasOnLandingPage > 0) {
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

            if (userWasOnLandingPage == 1) {
                Statistic.getInstance().increment(39);
            } else if (userWasOnLandingPage == 2) {
                Statistic.getInstance().increment(40);
            } else if (userWasOnLandingPage == 3) {
                Statistic.getInstance().increment(38);
            }

            OapiSession.getInstance().userWasOnLandingPage = 0;
        }

        if (CurrentUserManager.getInstance().get() != null && !CurrentUserManager.getInstance().get().isVip()) {
            Statistic.getInstance().increment(2200);
        }

        Statistic.getInstance().increment(112);

        // Each pair of notification settings counts as off only when both are disabled.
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

        if (CurrentUserManager.getInstance().get() != null
                && CurrentUserManager.getInstance().get().isOffersVipAvailable()) {
            Statistic.getInstance().increment(400);
        }

        if (!PhotoManager.getInstance().hasAvatar()) {
            Statistic.getInstance().increment(570);
        }
    }

    /**
     * Marks the pool for a reset on the next onResume of a feed fragment.
     */
    public static void invalidateCardsPool() {
        needToResetCardsPool = true;
    }

    public static boolean isVideoWatched() {
        return sVideoWatched;
    }

    public static void setVideoWatched(boolean videoWatched) {
        sVideoWatched = videoWatched;
    }

    public static String getVideoWatchedZone() {
        return sVideoWatchedZone;
    }

    public static void setVideoWatchedZone(String videoWatchedZone) {
        sVideoWatchedZone = videoWatchedZone;
    }

    /**
     * Signals test. It hides the default action rows, shows the test controls, links them to menu
     * items 2 and 3, and keeps their badges in step with the counters.
     */
    private void bindTestClicks(View parentView) {
        if (parentView == null) {
            return;
        }

        if (mActionButtonsLayout != null) {
            mActionButtonsLayout.setVisibility(View.GONE);
        }

        if (mAdvertismentControlLayout != null) {
            mAdvertismentControlLayout.setVisibility(View.GONE);
        }

        LinearLayout container = parentView.findViewById(R.id.female_signals_controls);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

        LinearLayout messages = parentView.findViewById(R.id.test_messages);
        LinearLayout wannameetBtn = parentView.findViewById(R.id.test_wannameet);

        messages.setOnClickListener(this::onTestMessagesClick);
        wannameetBtn.setOnClickListener(this::onTestWannaMeetClick);

        RelativeLayout newMessagesBadge = parentView.findViewById(R.id.test_messages_badge);
        RelativeLayout wwmBadge = parentView.findViewById(R.id.test_wannameet_badge);
        TextView newMessagesCounter = parentView.findViewById(R.id.test_messages_badge_text);
        TextView wwmCounter = parentView.findViewById(R.id.test_wannameet_badge_text);
        unsubscribeOnDestroy(
                CountersManager.Companion.getInstance().countersDataObs(),
                countersData -> updateTestBadges(newMessagesBadge,
                                                 newMessagesCounter,
                                                 wwmBadge,
                                                 wwmCounter,
                                                 countersData));
    }

    private void onTestMessagesClick(View view) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_signals_messages");
        getBaseActivity().navigateToMenuItem(2, true);
    }

    private void onTestWannaMeetClick(View view) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "on_signals_likes");
        getBaseActivity().navigateToMenuItem(3, true);
    }

    /**
     * Shows each badge only for a positive count. The number is formatted with the English locale,
     * so its digits do not follow the device locale.
     */
    private static Unit updateTestBadges(RelativeLayout newMessagesBadge, TextView newMessagesCounter, RelativeLayout wwmBadge, TextView wwmCounter, CountersData countersData) {
        if (newMessagesBadge != null && newMessagesCounter != null) {
            newMessagesBadge.setVisibility(countersData.messages > 0 ? View.VISIBLE : View.INVISIBLE);
            newMessagesCounter.setText(String.format(Locale.ENGLISH, "%d", countersData.messages));
        }

        if (wwmBadge != null && wwmCounter != null) {
            wwmBadge.setVisibility(countersData.wwm > 0 ? View.VISIBLE : View.INVISIBLE);
            wwmCounter.setText(String.format(Locale.ENGLISH, "%d", countersData.wwm));
        }
        return null;
    }


    /**
     * Opens the photo upload screen only while attached.
     */
    public void showPhotoUploadMotivator() {
        if (isAdded())
        {
            Intent intent = new Intent(getBaseActivity(), UploadPhotoActivity.class);

            getBaseActivity().goToActivity(this, intent);
        }
    }

    @Override
    public void buyWantHere(int price) {

    }

    @Override
    public void buyBoostAttention(int price) {

    }

    @Override
    public void buyTriplePopularity(int price, boolean isFromFeed) {
    }

    @Override
    public void showVideo(String zone) {

    }

    @Override
    public void buyWannaTalk(int price, boolean isFromFeed) {
    }

    @Override
    public void removeFromCache(String senderHashId)
    {
    }

    /**
     * Undo is off on advert cards; elsewhere it follows whether an undo card exists.
     */
    public void updateActionButtonsStateForCurrentCard(GameCard currentCardView) {
        if (currentCardView instanceof ICardAdvertable) {
            updateUndoButtonState(false);
            return;
        }

        updateUndoButtonState(mLastGameCard != null);
    }

    /**
     * Listens for coin progress broadcasts and animates the feed's progress to the new value; e.g.
     * going from 3 to 4 animates to 40. Equal values and empty extras are ignored.
     */
    public void initCoinsProgressReceiver() {
        // Registers at most once while the field is set.
        if (mCoinsProgressReceiver != null) {
            return;
        }

        mCoinsProgressReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();

                if (bundle == null) {
                    return;
                }

                int coinsProgressBefore = bundle.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE");
                int coinsProgressAfter = bundle.getInt("BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER");
                CurrentUserManager.getInstance().get();

                if (coinsProgressBefore == coinsProgressAfter) {
                    return;
                }

                if (isModernFeedEnable) {
                    if (getActivity() instanceof GameActivity) {
                        ((GameActivity) getActivity()).gameCardProgressAnimateProgress((coinsProgressAfter * MULTIPLE_FOR_COINS_PROGRESS));
                    }
                } else {
                    if (mProgressCoins != null) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(
                                mProgressCoins,
                                "progress",
                                coinsProgressAfter * MULTIPLE_FOR_COINS_PROGRESS
                        )
                                .setDuration(200);

                        objectAnimator.start();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter("BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS");

        if (getActivity() != null) {
            // Registered on the context as exported; onDestroyView unregisters it through the
            // activity.
            getContext().registerReceiver(mCoinsProgressReceiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * Adds one to the daily coin progress for a swiped user card; reaching the maximum grants a
     * coin and restarts at 0. E.g. max 10 and current 9 give one more coin and 0; a max of 0 or
     * less grants a coin on every call.
     */
    public void updateProgressCoins() {
        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        int coins = currentUser.getCoins();
        int dailyCoinsProgressCurrent = currentUser.getDailyCoinsProgressCurrent();
        int dailyCoinsProgressMax = currentUser.getDailyCoinsProgressMax();

        dailyCoinsProgressCurrent++;

        if (dailyCoinsProgressCurrent >= dailyCoinsProgressMax) {
            currentUser.setCoins(++coins);
            currentUser.setDailyCoinsProgressCurrent(0);
        } else {
            currentUser.setDailyCoinsProgressCurrent(dailyCoinsProgressCurrent);
        }

        CurrentUserManager.getInstance().set(currentUser);
    }

    /**
     * Prefetches the avatars of the pool's user cards to the disk cache in reverse pool order. It
     * then posts to mHandler, which hides the preloader, puts the pool in the adapter and releases
     * the request lock.
     */
    private void preloadUsers(final List<IGameCardViewType> gameCards) {
        ArrayList<GameCardUser> usersInPool = new ArrayList<>();
        for (IGameCardViewType currentCardView : gameCards) {
            if (currentCardView instanceof GameCardUser) {
                usersInPool.add(((GameCardUser) currentCardView));
            }
        }

        Collections.reverse(usersInPool);

        for (GameCardUser userCardView : usersInPool) {
            UserModel user = userCardView.getUser();
            ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
            ImageRequest imageRequest = null;
            String manuallyUrl = user.getAvatar().getMedium();

            // An empty or missing avatar URL gives no URI, so the request stays null.
            Uri uri = manuallyUrl == null || manuallyUrl.length() == 0 ? null : Uri.parse(manuallyUrl);
            if (uri != null) {
                imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                        .build();
            }

            String photoIdentifier = user.getAvatar().getMedium();
            imagePipeline.prefetchToDiskCache(imageRequest, photoIdentifier);
        }

        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        hideProgressViewAfterPool();

                        setGameCardsPoolToAdapter(gameCards);

                        mIsGetUsersLocked = false;
                    }
                }
        );
    }
}
