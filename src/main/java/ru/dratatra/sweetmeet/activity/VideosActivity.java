/*
 * Runs a vertically paged video feed with like and dislike buttons, a mute toggle, a comments
 * panel and fullscreen adverts. Feed pages come from the "videoSection.mviewAndGetPool" request,
 * which sends the ids of videos still queued and the ids already watched, and the returned videos
 * are appended to `videos` and to the pager adapter. The player of the attached page reports back
 * through `innerPlayerCallback`, which every like, comment and volume action goes through.
 * Comments are loaded page by page into a slide-in panel whose paging state is reset each time it
 * closes. On destroy the watched ids are sent once more with the reply ignored, and a preloaded
 * advert may be shown.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.adapter.videos.VideoCategoryDelegateAdapter;
import ru.dratatra.sweetmeet.adapter.videos.VideoCommentsAdapter;
import ru.dratatra.sweetmeet.adapter.videos.viewholders.ContentVideoDelegate;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.videos.IVideoContentViewType;
import ru.dratatra.sweetmeet.models.videos.VideoComment;
import ru.dratatra.sweetmeet.models.videos.VideoFeedItem;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Serves as the listener for both the video page delegate and the comments adapter, so player
 * events and comment row actions all land in this activity.
 */
public class VideosActivity extends BaseActivity implements ContentVideoDelegate.VideoPlayerContentWatchedListener, VideoCommentsAdapter.VideoCommentListener {

    /**
     * Nullable because the layout may not contain the menu badge, and `initIndicator` subscribes
     * to counter changes only when it was bound.
     */
    @BindView(R.id.indicator_counters_in_menu)
    @Nullable
    View mIndicatorInMenu;

    @BindView(R.id.root)
    FrameLayout rootView;

    @BindView(R.id.action_first_like)
    ImageView likeActionBtn;
    @BindView(R.id.action_first_dislike)
    ImageView dislikeActionBtn;
    @BindView(R.id.action_panel_first)
    LinearLayout likeDislikeControlsContainer;
    @BindView(R.id.comments_bottom_sheet)
    RelativeLayout commentsBottomSheetContainer;
    @BindView(R.id.comments_my_avatar)
    RoundedImageView commentsMyAvatar;
    @BindView(R.id.comments_message_field)
    EditText commentsMessageField;
    @BindView(R.id.comments_send_btn)
    ImageView commentsSendBtn;
    @BindView(R.id.comments_rv)
    RecyclerView commentsBottomSheetRv;
    @BindView(R.id.comments_text_count)
    TextView commentsBottomSheetTitleCount;
    @BindView(R.id.comments_close_btn)
    ImageView commentsBottomSheetCloseBtn;

    /**
     * Holds every video shown so far, in pager order. Each element must be a `VideoFeedItem`,
     * because `getCurrentPool` casts each one without checking.
     */
    private List<IVideoContentViewType> videos = new ArrayList<>();
    /**
     * Ids that a page reported as watched through `onVideoWatched`. As a set, a video watched
     * twice is counted once.
     */
    private HashSet<Long> watchedVideosIds = new HashSet<>();
    private JsonArray viewedVideos = new JsonArray();
    /**
     * Screen entry point from the launching intent, "menu" by default. Any other value turns off
     * auto-advance after a like or dislike and turns off opening the owner's profile.
     */
    private String source;
    private VideoCategoryDelegateAdapter<IVideoContentViewType> adapter;
    private ViewPager2 viewPager;
    /**
     * Player controls for the most recently attached page. `onVideoAttach` ignores null, so once
     * set it is never cleared and still points at the last player after its page scrolls away.
     */
    private ContentVideoDelegate.InnerVideoPlayerCallback innerPlayerCallback;
    private ImageView playerSoundControlBtn;

    /**
     * Tracks only the mute button's own state. Pause, resume and the drawer change the volume
     * without touching it.
     */
    private boolean isAudioMute = false;
    private boolean isCommentsShown = false;
    /**
     * Last selected pager position, compared with each new selection to tell a swipe back from a
     * swipe forward.
     */
    private int currentPage = 0;
    /**
     * Mirrors whether the like and dislike panel is shown, so each scroll-state change starts at
     * most one hide or show animation.
     */
    private boolean isActionPanelShow = true;
    private FullscreenAdvertsLoaderProvider mMediation = FullscreenAdvertsLoaderProvider.getInstance();
    /**
     * Posts the delayed advert display after the preloader text has been on screen for the
     * configured time.
     */
    private Handler mPreloaderHandler;

    @Override
    public String getScreenName() {
        return "video";
    }

    /**
     * Builds a comma-separated list of the ids in `videos` that are not yet watched, in feed
     * order. For example, with videos 5, 7 and 9 and watched set {7}, the result is "5,9".
     */
    private String getCurrentPool() {
        List<Long> currentPoolIds = new ArrayList<>();
        for (IVideoContentViewType item : videos) {
            VideoFeedItem videoFeedItem = (VideoFeedItem) item;
            if (!watchedVideosIds.contains(videoFeedItem.getVideoId())) {
                currentPoolIds.add(videoFeedItem.getVideoId());
            }
        }

        return TextUtils.join(",", currentPoolIds);
    }

    /**
     * Wraps each watched id in its own object under "video_id". For example, {7} gives
     * [{"video_id":7}]. The order follows the HashSet, so it is not the watch order.
     */
    private JsonArray getWatchedVideoJson() {
        JsonArray array = new JsonArray();
        for (Long videoId : watchedVideosIds) {
            JsonObject data = new JsonObject();
            data.addProperty("video_id", videoId);
            array.add(data);
        }
        return array;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saves a flag that the user has opened the video screen at least once.
        SharedPrefs.getInstance().set("isUserSeenVideos", true);

        // A serialized "video" extra switches the screen into single-video mode, where no feed is
        // loaded.
        VideoFeedItem singleVideoFeedItem = null;
        if (getIntent().getExtras() != null) {
            singleVideoFeedItem = (VideoFeedItem) getIntent().getExtras().getSerializable("video");
        }

        source = getIntent().getExtras() != null ? getIntent().getExtras().getString("source", "menu") : "menu";
        HashMap<String, String> data = new HashMap<>();
        data.put("source", source);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIDEOS", "on_show", data);

        HashMap<String, String> analyticStatistic = new HashMap<>();
        analyticStatistic.put("name", "seen");
        analyticStatistic.put("type", "video_screen");
        Statistic.getInstance().incrementEvent(analyticStatistic);

        // Views and listeners must exist before the first `updateViewPager` call, because that
        // call attaches the adapter to `viewPager`.
        viewInit();
        if (singleVideoFeedItem == null) {
            loadVideoFeed(false);
        } else {
            // In single-video mode the drawer toggle is replaced by an up arrow, and only that one
            // item is put into the pager.
            getDrawerToggle().setDrawerIndicatorEnabled(false);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            videos.add(singleVideoFeedItem);
            updateViewPager(videos);
        }

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        initIndicator();
    }

    /**
     * Does nothing unless accent labels are enabled in the feed config. Otherwise it animates the
     * menu badge on each counter update.
     */
    public void initIndicator() {
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            return;
        }

        CountersManager.Companion.getInstance();

        if (mIndicatorInMenu != null) {
            subscribeOnCountersChange(this::onCountersChanged);
        }
    }

    /**
     * Returns `Unit` so it can serve as a Kotlin function callback. Returning null is accepted
     * from Java here. It is only subscribed when `mIndicatorInMenu` is non-null, so the
     * dereference below relies on that.
     */
    private Unit onCountersChanged(CountersData data) {
        if (data.accentLabels > 0) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "MENU",
                    "menu_has_counter");
        }

        // Shows the badge at full scale and opacity when any accent label is counted, and shrinks
        // it to zero otherwise. For example, accentLabels 3 gives scale 1 and alpha 1, while 0
        // gives 0 and 0.
        mIndicatorInMenu.animate()
                .setDuration(500)
                .scaleX(data.accentLabels > 0 ? 1 : 0)
                .scaleY(data.accentLabels > 0 ? 1 : 0)
                .alpha(data.accentLabels > 0 ? 1 : 0)
                .start();

        return null;
    }

    @Override
    public void onDestroy() {
        // Sends the final watched ids with the remaining pool and drops the reply, then tries to
        // show a fullscreen advert. Both run before `super.onDestroy()`.
        loadVideoFeed(true);
        prepareAdvert();
        super.onDestroy();
        adapter = null;
        // Detaches the adapter so the pager no longer holds it after destruction. `viewPager` is
        // then nulled, which the delayed fake-drag checks for.
        viewPager.setAdapter(null);
        viewPager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Silences the current player while the activity is paused. `onResume` restores volume 1
        // without looking at `isAudioMute`.
        if (innerPlayerCallback != null) {
            innerPlayerCallback.changeVideoVolume(0f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (innerPlayerCallback != null) {
            innerPlayerCallback.changeVideoVolume(1f);
        }

        // Starts loading the video fullscreen advert on resume, but only when none is loaded or
        // loading, so repeated resumes do not start parallel loads.
        AdsMediationBase advertLoaderByProvider = mMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.VIDEO_FULLSCREEN);
        if (!advertLoaderByProvider.isLoaded() && !advertLoaderByProvider.isLoading()) {
            initAd();
        }
    }

    private void viewInit() {
        // The sound button is looked up by id instead of being bound, and it is used only when the
        // layout has it.
        playerSoundControlBtn = findViewById(R.id.player_control_sound_btn);
        if (playerSoundControlBtn != null) {
            playerSoundControlBtn.setOnClickListener((View v) -> handleAudioMuteClick(v));
        }

        viewPager = findViewById(R.id.video_viewpager);

        if (likeActionBtn != null) {
            likeActionBtn.setOnClickListener((View v) -> handleOnLikeAction(v));
        }

        if (dislikeActionBtn != null) {
            dislikeActionBtn.setOnClickListener((View v) -> handleOnDislikeAction(v));
        }

        // Mutes the player while the navigation drawer is open and sets volume 1 again when it
        // closes.
        if (getDrawerLayout() != null) {
            getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull @NotNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull @NotNull View drawerView) {
                    if (innerPlayerCallback != null) {
                        innerPlayerCallback.changeVideoVolume(0f);
                    }
                }

                @Override
                public void onDrawerClosed(@NonNull @NotNull View drawerView) {
                    if (innerPlayerCallback != null) {
                        innerPlayerCallback.changeVideoVolume(1f);
                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }

        // Hides the action panel as soon as a drag or settle starts, and shows it again once the
        // pager is idle.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                if (state != ViewPager2.SCROLL_STATE_IDLE && isActionPanelShow) {
                    hideActionPanel();
                }

                if (state == ViewPager2.SCROLL_STATE_IDLE && !isActionPanelShow) {
                    showActionPanel();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                HashMap<String, String> data = new HashMap<>();
                data.put("source", source);

                // An equal position, such as the first selection at 0, sends neither swipe event.
                // "video_watched" is still sent on every selection.
                if (currentPage > position) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIDEOS", "on_videos_swipe_back", data);
                } else if (currentPage < position) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIDEOS", "on_videos_swipe_next", data);
                }

                currentPage = position;
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_VIDEOS", "video_watched", data);

                if (adapter == null) {
                    return;
                }

                // Prefetches when the selection reaches one of the last four pages. With 10 items,
                // positions 6 to 9 each send a request. The `getItemCount() > 1` check keeps
                // single-video mode from loading a feed.
                if (position >= adapter.getItemCount() - 4 && adapter.getItemCount() > 1) {
                    loadVideoFeed(false);
                }
            }
        });

        if (commentsBottomSheetCloseBtn != null) {
            commentsBottomSheetCloseBtn.setOnClickListener(v -> handleOnCommentsCloseClick(v));
        }
    }

    /**
     * Does nothing until a player has attached, because the video id comes from
     * `innerPlayerCallback`.
     */
    private void handleOnLikeAction(View v) {
        if (innerPlayerCallback == null) {
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("source", source);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIDEOS", "on_video_like", data);

        // Status 1 marks a like for `sendVideoLikeToBackend`. The request goes out before the
        // player updates its own state.
        sendVideoLikeToBackend(innerPlayerCallback.getVideoItem().getVideoId(), 1);
        innerPlayerCallback.onVideoLike();
        // Auto-advances only in the "menu" source and only when a next page exists.
        scrollToNextVideoIfPossible();
    }

    private void handleOnDislikeAction(View v) {
        if (innerPlayerCallback == null) {
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("source", source);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIDEOS", "on_video_dislike", data);

        sendVideoLikeToBackend(innerPlayerCallback.getVideoItem().getVideoId(), 0);
        innerPlayerCallback.onVideoDislike();
        scrollToNextVideoIfPossible();
    }

    /**
     * Returns true when an advert was attempted, and false when the user is hidden, adverts are
     * switched off in prefs, or the loader has no current provider. Each of those cases returns
     * before any statistics are sent.
     */
    private boolean prepareAdvert() {
        boolean showAdvertInVideosScreen = SharedPrefs.getInstance().getBoolean("showAdvertInVideosScreen", true);
        boolean isMyUserHide = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isHidden();

        if (isMyUserHide || !showAdvertInVideosScreen) {
            return false;
        }

        AdsFullscreenMediation advertLoaderByProvider = mMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.VIDEO_FULLSCREEN);
        AdsMediationBase.Providers currentProvider = advertLoaderByProvider.getCurrentProvider();

        if (currentProvider == null) {
            return false;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("type", "video");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "show_try_trigger", data);
        advertLoaderByProvider.sendAdStatusToServer("show_try_trigger");

        HashMap<String, String> analyticStatistic = new HashMap<>();
        analyticStatistic.put("name", "advert_try_trigger");
        analyticStatistic.put("placement", "video");
        Statistic.getInstance().incrementEvent(analyticStatistic);

        // The intent log is sent only when an ad unit is set, and it uses that unit's placement
        // ids and group.
        if (advertLoaderByProvider.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getCurrentAdUnit()
                            .getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                    .setAdGroup(advertLoaderByProvider.getCurrentAdUnit().getGroup())
                    .setPlacementId(advertLoaderByProvider.getCurrentAdUnit().getPlacementId())
                    .sendLogAdIntent();
        }

        // AdMob interstitial and native providers always go through the preloader. Every other
        // provider uses it only when the "showAdPreloaderInCis" pref is true, which is the
        // default.
        switch (currentProvider) {
            case ADMOB_INTERSTITIAL:
            case ADMOB_NATIVE:
                showAdvertWithPreloader();
                break;
            default:
                boolean showAdPreloaderInCis = SharedPrefs.getInstance().getBoolean("showAdPreloaderInCis", true);
                if (showAdPreloaderInCis) {
                    showAdvertWithPreloader();
                } else {
                    showAdvert();
                }
        }

        return true;
    }

    /**
     * Asks the video fullscreen loader to show its advert, passing `initAd` as a callback. When
     * the returned code is not 1, a new load starts at once.
     */
    private void showAdvert() {
        int advertPlayNow = mMediation
                .getAdvertLoaderByProvider(
                        AdsMediationBase.Places.VIDEO_FULLSCREEN,
                        this::initAd, null)
                .showAdvert();

        // 1 means the advert was shown
        if (advertPlayNow != 1) {
            initAd();
        }
    }

    /**
     * Flips the mute state, then updates the icon, player volume and statistics. The icon shows
     * the unmute image while muted, so it depicts the action the next tap will perform.
     */
    private void handleAudioMuteClick(View v) {
        isAudioMute = !isAudioMute;
        if (playerSoundControlBtn != null) {
            playerSoundControlBtn.setImageDrawable(isAudioMute ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_player_unmute) : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_player_mute));
        }
        if (innerPlayerCallback != null) {
            innerPlayerCallback.changeVideoVolume(isAudioMute ? 0f : 1f);
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("source", source);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIDEOS", isAudioMute ? "on_video_mute" : "on_video_unmute", data);
    }

    /**
     * Slides the panel out and sets it to GONE again once the transition ends.
     * `toggleCommentsBottomSheet` then resets all comment paging state.
     */
    private void handleOnCommentsCloseClick(View v) {
        toggleCommentsBottomSheet(false, new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull @NotNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull @NotNull Transition transition) {
                if (commentsBottomSheetContainer != null) {
                    commentsBottomSheetContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTransitionCancel(@NonNull @NotNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull @NotNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull @NotNull Transition transition) {

            }
        });
    }

    /**
     * A null callback is ignored, so the previous player stays current.
     */
    @Override
    public void onVideoAttach(ContentVideoDelegate.InnerVideoPlayerCallback callback) {
        if (callback != null) {
            this.innerPlayerCallback = callback;
        }
    }

    @Override
    public void onVideoClick(VideoFeedItem videoFeedItem) {
        // A tap on the video closes the comments panel only when it is open. Otherwise it does
        // nothing here.
        if (isCommentsShown) {
            handleOnCommentsCloseClick(null);
        }
    }

    @Override
    public void onVideoLikesClick(VideoFeedItem videoFeedItem) {
        handleOnLikeAction(null);
    }

    @Override
    public void onVideoComentsClick(VideoFeedItem videoFeedItem) {
        HashMap<String, String> data = new HashMap<>();
        data.put("source", source);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIDEOS", "on_video_comment_click", data);

        initCommentsControlsView();
        loadComments(currentCommentsOffset);
    }

    @Override
    public void onVideoOwnerAvatarClick(VideoFeedItem videoFeedItem) {
        // Profiles open only when the feed came from the menu. For example, a screen launched with
        // source "video" ignores avatar taps.
        if (!source.equals("menu")) {
            return;
        }

        HashMap<String, String> data = new HashMap<>();
        data.put("source", source);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_VIDEOS", "on_video_avatar_click", data);

        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("ProfileActivity.PARAM_USER_MODEL", videoFeedItem.getUser());
        intent.putExtra("ProfileActivity.PARAM_FROM_GAME", false);
        intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.ALL);
        intent.putExtra("source", "video");
        startActivityWithReferrer(intent);
    }

    @Override
    public void onVideoWatched(long watchedStart, long watchedEnd, VideoFeedItem watchedItem) {
        // Records the id for the next pool request and closes any open comments without a close
        // listener.
        watchedVideosIds.add(watchedItem.getVideoId());

        if (isCommentsShown) {
            toggleCommentsBottomSheet(false, null);
        }
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 12;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_videos;
    }

    /**
     * Parses each array element as a `VideoFeedItem`. Every element must be a JSON object, or
     * `getAsJsonObject` throws.
     */
    private void handleSuccessResult(JsonArray jsonArray) {
        List<VideoFeedItem> updatedList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject videoSingleObj = jsonArray.get(i).getAsJsonObject();
            VideoFeedItem videoFeedItem = new VideoFeedItem(videoSingleObj);

            updatedList.add(videoFeedItem);
        }

        // New items are added to `videos` before the adapter update. On the first load the adapter
        // is built from `videos` itself, and later loads pass only the new batch as a copy.
        videos.addAll(updatedList);
        updateViewPager(new ArrayList<>(updatedList));
    }

    /**
     * Schedules one page advance after a like or dislike, 800 ms later, so the button feedback
     * shows first.
     */
    private void scrollToNextVideoIfPossible() {
        if (!source.equals("menu")) {
            return;
        }

        // Stops on the last page. For example, item 4 of 5 items gives 4 + 1 >= 5, so nothing is
        // scheduled.
        if (viewPager.getCurrentItem() + 1 >= adapter.getItemCount()) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The activity may have been destroyed during the delay, and `onDestroy` sets
            // `viewPager` to null.
            if (viewPager == null) {
                return;
            }

            // A fake drag by the pager's width, followed by `endFakeDrag`, leaves the pager to
            // settle on an adjacent page.
            viewPager.beginFakeDrag();
            viewPager.fakeDragBy(viewPager.getWidth());
            viewPager.endFakeDrag();
        }, 800);
    }

    private void handleErrorResult(OapiRequest.OapiError error) {

    }

    private void hideActionPanel() {
        if (likeDislikeControlsContainer == null) {
            return;
        }

        // The flag is set before the animation so that later scroll-state changes do not start it
        // again.
        isActionPanelShow = false;
        likeDislikeControlsContainer.clearAnimation();
        likeDislikeControlsContainer.animate()
                .translationY(likeDislikeControlsContainer.getHeight())
                .alpha(0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300)
                .start();
    }

    private void showActionPanel() {
        if (likeDislikeControlsContainer == null) {
            return;
        }

        isActionPanelShow = true;
        likeDislikeControlsContainer.clearAnimation();
        likeDislikeControlsContainer.animate()
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300)
                .start();
    }

    /**
     * The first call creates the adapter over the shared `videos` list and sets the pager to
     * vertical. Later calls only append `updatedList`, so the caller must already have added those
     * items to `videos`.
     */
    public void updateViewPager(List<IVideoContentViewType> updatedList) {
        if (adapter == null) {
            adapter = new VideoCategoryDelegateAdapter<>().addDelegate(IVideoContentViewType.TYPE.VIDEO, new ContentVideoDelegate(this)).setItems(videos);
            if (viewPager != null) {
                viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
                viewPager.setAdapter(adapter);
            }
        } else {
            adapter.addNewItems(updatedList);
        }
    }

    /**
     * Sends the like status once with no callback and no retry, so a failed request is dropped
     * silently.
     */
    private void sendVideoLikeToBackend(long videoId, int likeType /* like = 1; dislike = 0 */) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("video_id", videoId);
        params.put("status", likeType);
        new OapiRequest("videoSection.videoLike", params, 1).setNoRetry().send();
    }


    //Video feed comments handle

    private int currentCommentsOffset;
    /**
     * True only while the last page reply said more comments exist. It is reset to false when the
     * panel closes.
     */
    private boolean isHasMore;
    /**
     * Set only by the scroll listener and cleared by either reply, so it blocks overlapping
     * next-page requests but not the first load.
     */
    private boolean isCommentsLoading;
    /**
     * Page size taken from the server's "limit" field. While it is 0 the next-page trigger cannot
     * fire, because the target index equals the item count.
     */
    private int commentsPageLimit;
    private VideoCommentsAdapter videoCommentsAdapter;
    private TextWatcher commentsTextWatcher;
    /**
     * Backing list shared with the comments adapter. Pages are appended to it and it is cleared
     * when the panel closes.
     */
    List<VideoComment> comments = new ArrayList<>();

    /**
     * Runs on every comments tap, so it loads the avatar each time but adds the text watcher only
     * once.
     */
    private void initCommentsControlsView() {
        if (commentsMyAvatar != null) {
            // Without an avatar a gender placeholder is shown. This branch requires
            // `CurrentUserManager` to return a user.
            if (!PhotoManager.getInstance().hasAvatar()) {
                Glide.with(SweetMeet.getAppContext())
                        .load(CurrentUserManager.getInstance().get().isMale() ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_dating_motivator_placeholder_male) : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_dating_motivator_placeholder_female))
                        .into(commentsMyAvatar);
            } else {
                Glide.with(SweetMeet.getAppContext())
                        .load(PhotoManager.getInstance().getAvatarUrl())
                        .into(commentsMyAvatar);
            }
        }

        if (commentsMessageField != null && commentsTextWatcher == null) {
            commentsTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (commentsSendBtn != null) {
                        // The send button is visible only while the field holds at least one
                        // character.
                        if (editable.toString().length() > 0) {
                            commentsSendBtn.setVisibility(View.VISIBLE);
                        } else {
                            commentsSendBtn.setVisibility(View.GONE);
                        }
                    }
                }
            };
            commentsMessageField.addTextChangedListener(commentsTextWatcher);
        }

        if (commentsSendBtn != null) {
            commentsSendBtn.setOnClickListener(view -> handleSendCommentBtnClick(view));
        }
    }

    /**
     * Adds the comment locally right away instead of waiting for the server. A failed send leaves
     * the local comment in the list, and only a successful send is counted in statistics.
     */
    private void handleSendCommentBtnClick(View view) {
        if (commentsMessageField != null) {
            String text = commentsMessageField.getText().toString();

            if (!TextUtils.isEmpty(text)) {
                // The timestamp is in seconds, matching what the constructor receives here. The
                // user fields are empty because this comment is shown as the user's own.
                VideoComment comment = new VideoComment(null, false, 0, text, System.currentTimeMillis() / 1000);
                comment.setIsMy(true);

                OapiRequest.Parameters params = new OapiRequest.Parameters();
                // `innerPlayerCallback` must already be set here. The null checks further down do
                // not guard this line.
                params.put("video_id", innerPlayerCallback.getVideoItem().getVideoId());
                params.put("text", text);

                new OapiRequest("videoSection.videoCommentsAdd", params, 1).send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(@NonNull @NotNull JsonObject obj) {
                        HashMap<String, String> data = new HashMap<>();
                        data.put("source", source);
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ACTIVITY_VIDEOS", "on_video_comment_send", data);
                    }

                    @Override
                    public void onError(@Nullable @org.jetbrains.annotations.Nullable OapiRequest.OapiError error) {

                    }
                });

                if (videoCommentsAdapter != null) {
                    videoCommentsAdapter.addTopComment(comment);
                }

                // Clearing the field makes the watcher hide the send button again.
                commentsMessageField.setText("");

                if (commentsBottomSheetRv != null) {
                    // Posted so the scroll runs after the adapter has laid out the newly inserted
                    // top row.
                    commentsBottomSheetRv.post(() -> commentsBottomSheetRv.smoothScrollToPosition(0));
                }

                if (innerPlayerCallback != null) {
                    innerPlayerCallback.onVideoCommentsIncrement();
                }

                if (commentsBottomSheetTitleCount != null && innerPlayerCallback != null) {
                    commentsBottomSheetTitleCount.setText(String.format(Locale.getDefault(), "%d комментариев", innerPlayerCallback.getVideoItem().getCommentsCount()));
                }
            }
        }
    }

    /**
     * `isLiked()` is read as the current state, so status 1 is sent when the comment is liked and
     * 0 otherwise. The statistics event is sent only for a like.
     */
    @Override
    public void onLikeClicked(VideoComment comment) {
        if (comment.isLiked()) {
            HashMap<String, String> data = new HashMap<>();
            data.put("source", source);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_VIDEOS", "on_video_comment_like", data);
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("comment_id", comment.getId());
        params.put("status", comment.isLiked() ? 1 : 0);

        new OapiRequest("videoSection.videoCommentsLike", params, 1).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull @NotNull JsonElement json) {

            }

            @Override
            public void onError(@Nullable @org.jetbrains.annotations.Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Reports the comment's author and text with claim type 25 and the comment id as the object. A
     * toast confirms success, and failure is silent.
     */
    @Override
    public void onComplain(VideoComment comment) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", comment.getUser().getId());
        params.put("message", comment.getMessage());
        params.put("type", 25);
        params.put("object_id", comment.getId());

        new OapiRequest("support.sendClaim", params, 1).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull @NotNull JsonElement json) {
                Toast.makeText(SweetMeet.getAppContext(), getString(R.string.complain_sended), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(@Nullable @org.jetbrains.annotations.Nullable OapiRequest.OapiError error) {

            }
        });
    }

    /**
     * Requests the next comments page when the last fully visible row reaches half a page before
     * the end.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // For example, 40 items and a limit of 20 give index 30. The check uses equality,
                // so a fast fling that skips row 30 does not trigger loading.
                int equalsIndexToRequestMore = videoCommentsAdapter.getItemCount() - commentsPageLimit / 2;
                if (lastVisibleItemPosition == equalsIndexToRequestMore) {
                    if (isHasMore && !isCommentsLoading) {
                        isCommentsLoading = true;
                        // The offset moves forward by one page before the request, and
                        // `updateComments` passes the same offset to the adapter.
                        currentCommentsOffset += commentsPageLimit;
                        loadComments(currentCommentsOffset);
                    }
                }
            }
        }
    };

    /**
     * The video id is captured from the current player when the request starts. A reply that
     * arrives after a page change still belongs to that earlier video.
     */
    private void loadComments(int offset) {
        if (innerPlayerCallback == null) {
            return;
        }

        long videoId = innerPlayerCallback.getVideoItem().getVideoId();

        if (innerPlayerCallback != null) {
            innerPlayerCallback.onToggleCommentsProgressbar(true);
        }

        OapiRequest.Parameters videoParams = new OapiRequest.Parameters();
        videoParams.put("video_id", videoId);
        videoParams.put("offset", offset);

        // On success the reply's flags and page size are stored, its comments appended, the list
        // refreshed and the panel shown. Both success and error hide the progress bar and clear
        // the loading flag.
        new OapiRequest("videoSection.videoCommentsList", videoParams, 1).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull @NotNull JsonObject objParam) {
                if (objParam.has("hasMore")) {
                    isHasMore = objParam.get("hasMore").getAsBoolean();
                }

                if (objParam.has("limit")) {
                    commentsPageLimit = objParam.get("limit").getAsInt();
                }

                if (objParam.has("list")) {
                    JsonElement result = objParam.get("list");
                    // A "list" value that is not an array is skipped, so the page adds nothing
                    // while still updating the paging flags.
                    if (result instanceof JsonArray) {
                        JsonArray commentsJsArr = objParam.get("list").getAsJsonArray();
                        for (int i = 0; i < commentsJsArr.size(); i++) {
                            JsonObject commentObj = commentsJsArr.get(i).getAsJsonObject();
                            comments.add(new VideoComment(commentObj));
                        }
                    }
                }

                if (innerPlayerCallback != null) {
                    innerPlayerCallback.onToggleCommentsProgressbar(false);
                }

                updateComments();
                toggleCommentsBottomSheet(true, null);
                isCommentsLoading = false;
            }

            @Override
            public void onError(@Nullable @org.jetbrains.annotations.Nullable OapiRequest.OapiError error) {
                if (innerPlayerCallback != null) {
                    innerPlayerCallback.onToggleCommentsProgressbar(false);
                }
                isCommentsLoading = false;
            }
        });
    }

    /**
     * The first page creates the adapter over `comments` and attaches the scroll listener. Later
     * pages only tell the adapter that items were added at `currentCommentsOffset`.
     */
    private void updateComments() {
        if (videoCommentsAdapter == null) {
            videoCommentsAdapter = new VideoCommentsAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            commentsBottomSheetRv.setLayoutManager(layoutManager);
            commentsBottomSheetRv.setHasFixedSize(true);
            commentsBottomSheetRv.setAdapter(videoCommentsAdapter);
            videoCommentsAdapter.updateItems(comments);
            commentsBottomSheetRv.addOnScrollListener(onScrollListener);
        } else {
            videoCommentsAdapter.moreItemsAdded(currentCommentsOffset);
        }
        if (commentsBottomSheetTitleCount != null && innerPlayerCallback != null) {
            commentsBottomSheetTitleCount.setText(String.format(Locale.getDefault(), "%d комментариев", innerPlayerCallback.getVideoItem().getCommentsCount()));
        }
    }

    /**
     * `commentsBottomSheetContainer`, `rootView` and `commentsBottomSheetRv` must all be bound,
     * because they are used here without null checks.
     */
    private void toggleCommentsBottomSheet(boolean show, @Nullable Transition.TransitionListener listener) {
        Slide transition = new Slide();
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.setDuration(300);
        transition.addTarget(commentsBottomSheetContainer);
        if (listener != null) {
            transition.addListener(listener);
        }
        // The visibility change must come after `beginDelayedTransition` so that the change is
        // animated as a slide.
        TransitionManager.beginDelayedTransition(rootView, transition);
        commentsBottomSheetContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        isCommentsShown = show;
        // Closing drops the adapter and listener and zeroes the offset, limit and has-more flag,
        // so the next open starts a fresh first page.
        if (!show) {
            commentsBottomSheetRv.setAdapter(null);
            commentsBottomSheetRv.removeOnScrollListener(onScrollListener);
            videoCommentsAdapter = null;
            commentsPageLimit = 0;
            currentCommentsOffset = 0;
            isHasMore = false;
            comments.clear();
        }
    }

    /**
     * A back press closes the comments panel when it is open, and finishes the activity otherwise.
     */
    private OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if(isCommentsShown){
                handleOnCommentsCloseClick(null);
            } else {
                finish();
            }
        }
    };

    //Common video feed handler

    private void loadVideoFeed(final boolean ignoreResult) {
        // The pool lists only unwatched queued ids, and "views" carries every watched id as a JSON
        // string.
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("currentPool", getCurrentPool());
        params.put("views", getWatchedVideoJson().toString());

        new OapiRequest("videoSection.mviewAndGetPool", params, 1).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull @NotNull JsonElement json) {
                // With `ignoreResult`, as used in `onDestroy`, the request only reports views, and
                // both success and error are dropped. A successful reply that is not an array is
                // also dropped.
                if (!ignoreResult) {
                    if (json instanceof JsonArray) {
                        handleSuccessResult((JsonArray) json);
                    }
                }
            }

            @Override
            public void onError(@Nullable @org.jetbrains.annotations.Nullable OapiRequest.OapiError error) {
                if (!ignoreResult) {
                    handleErrorResult(error);
                }
            }
        });
    }

    /**
     * Uses the same hidden-user and pref gate as `prepareAdvert`, and starts loading the video
     * fullscreen advert with this activity.
     */
    private void initAd() {
        boolean isMyUserHide = CurrentUserManager.getInstance().get() != null && CurrentUserManager.getInstance().get().isHidden();

        boolean showAdvertInVideosScreen = SharedPrefs.getInstance().getBoolean("showAdvertInVideosScreen", true);
        if (!isMyUserHide && showAdvertInVideosScreen) {
            AdsFullscreenMediation advertLoaderByProvider = mMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.VIDEO_FULLSCREEN);
            advertLoaderByProvider.init(this);
        }
    }

    private void showAdvertWithPreloader() {
        AdsMediationBase advertLoaderByProvider = mMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.VIDEO_FULLSCREEN);
        // When nothing is loaded, it reports the loader state, starts a load if one is not already
        // running, and shows nothing this time.
        if (advertLoaderByProvider == null || !advertLoaderByProvider.isLoaded()) {
            if (advertLoaderByProvider != null) {
                advertLoaderByProvider.sendAdvertStateEvent();
                if (!advertLoaderByProvider.isLoaded() && !advertLoaderByProvider.isLoading()) {
                    initAd();
                }
            }
            return;
        }

        int adPreloaderDelayInMilis = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
        boolean enableFullscreenPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true);

        // The timing check uses the TABS placement rather than a video placement, and it may skip
        // the advert even though one is loaded.
        if (!SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.TABS)) {
            return;
        }

        if (enableFullscreenPreloader) {
            // The handler runs on the thread that creates it. It clears the progress text and
            // shows the advert when the delayed empty message arrives.
            mPreloaderHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    hideProgress();
                    showAdvert();

                    return true;
                }
            });

            showProgress(getResources().getString(R.string.ad_preloader_text));
            // The default wait is 1000 ms, so the preloader text stays on screen about a second
            // before the advert appears.
            mPreloaderHandler.sendEmptyMessageDelayed(0, adPreloaderDelayInMilis);
        } else {
            showAdvert();
        }

    }

}
