package ru.dratatra.sweetmeet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.SweetLuckyRouletteActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.adapter.WantHereAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseNavDrawerFragment;
import ru.dratatra.sweetmeet.interfaces.WantHere;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import ru.dratatra.sweetmeet.utils.InvisibleModeManager;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.NavDrawerItem;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;
import ru.dratatra.sweetmeet.widget.sweetwheel.provider.SweetWheelProvider;

/**
 * Side-menu fragment: builds the drawer items from feature flags, shows the "want here" grid with
 * its purchase banner, and mirrors counters onto the items.
 */
public class NavDrawerFragment extends BaseNavDrawerFragment implements OfferCoinsXView.OnActionListener, WantHere {

    /**
     * Static so the last fetch time survives fragment recreation; fetchWantHere() skips the
     * request within 10 s of it, and 0 forces the next fetch.
     */
    public static long sWantHereLastRequest = 0;

    /**
     * Static, so banner alternation continues across fragment instances instead of restarting.
     */
    private static int sWantHereCounter = 0;
    private static int sWantHereCoins = 0;
    /**
     * Last fetched list and price, cached statically so a new view can show them before any fetch
     * completes.
     */
    private static JsonArray sWantHereJsonArray;

    private boolean isBeautyUsersEnabled;
    private boolean isBeautyUserNewForUser;
    private boolean isNearbieEnabled;
    private boolean isBestMatchEnabled;
    private boolean isPrizeRouletteEnabled;
    private boolean isVideoCategoryEnabled;

    @BindView(R.id.nav_drawer_game_item)
    NavDrawerItem mGameItem;
    @BindView(R.id.nav_drawer_messages_item)
    NavDrawerItem mMessagesItem;
    @BindView(R.id.nav_drawer_who_wanna_meet_item)
    NavDrawerItem mWannaMeetItem;
    @BindView(R.id.nav_drawer_likes_item)
    NavDrawerItem mLikesItem;
    @BindView(R.id.nav_drawer_activity_feed_item)
    NavDrawerItem mActivityFeedItem;
    @BindView(R.id.nav_drawer_top_beauty_item)
    NavDrawerItem mTopBeautyItem;
    @BindView(R.id.nav_drawer_nearbie_item)
    NavDrawerItem mNearbieItem;
    @BindView(R.id.nav_drawer_best_item)
    NavDrawerItem mbestMatchItem;
    @BindView(R.id.nav_drawer_top_beauty_item_badge)
    RelativeLayout mTopBeautyItemContainer;

    @BindView(R.id.item_roulette)
    FrameLayout mPrizeRouletteItem;
    @BindView(R.id.wheel_item_go_view)
    ImageView mWheelGoBtnView;

    @BindView(R.id.nav_drawer_activity_video_item)
    NavDrawerItem mVideoItem;
    @BindView(R.id.nav_drawer_video_item_badge)
    RelativeLayout mVideoNotificationBadge;

    @BindView(R.id.nav_drawer_settings_item)
    NavDrawerItem mSettingsItem;
    @BindView(R.id.nav_drawer_support_item)
    NavDrawerItem mSupportItem;
    @BindView(R.id.nav_drawer_debug_item)
    NavDrawerItem mDebugItem;

    @BindView(R.id.nav_drawer_want_here_view)
    View mWantHereView;

    @BindView(R.id.want_here_bottom_banner_1)
    View mWantHereBanner1;
    @BindView(R.id.want_here_bottom_banner_2)
    View mWantHereBanner2;

    @BindView(R.id.want_here_bottom_banner_btn_1)
    Button mWantHereBannerBtn1;
    @BindView(R.id.want_here_bottom_banner_btn_2)
    Button mWantHereBannerBtn2;

    @BindView(R.id.want_here_bottom_banner_price_1)
    TextView mWantHereBannerPrice1;
    @BindView(R.id.want_here_bottom_banner_price_2)
    TextView mWantHereBannerPrice2;

    @BindView(R.id.nav_drawer_offer_coins_x_view)
    OfferCoinsXView mOfferCoinsXView;

    private OapiRequest mGetWantHereRequest;
    private Call mGetWantHereCall;
    private WantHereAdapter mWantHereAdapter;

    private void initOfferCoinsXView() {
        if (CurrentUserManager.getInstance().exists()) {
            // Shown only while offer time remains. Nothing here hides it, so expiry comes through
            // onOfferCoinsXTimeExpired().
            if (CurrentUserManager.getInstance().get().getOfferCoinsXTime() > 0) {
                mOfferCoinsXView.setOnActionListener(this);
                mOfferCoinsXView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onChangeAvatar(PhotoManager.Entry entry) {
        //do nothing
    }

    @Override
    public void onChangeUser(UserModelCurrent user) {
        View vipImage = mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_avatar_vip_image_view);
        vipImage.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initNavDrawerItems() {
        List<NavDrawerItem> drawerItems = new ArrayList<>();
        if (isPrizeRouletteEnabled) {
            mPrizeRouletteItem.setVisibility(isPrizeRouletteEnabled ? View.VISIBLE : View.GONE);
            mPrizeRouletteItem.setOnClickListener(this::openPrizeRoulette);

            if (mWheelGoBtnView != null) {
                mWheelGoBtnView.setImageDrawable(ContextCompat.getDrawable(
                        SweetMeet.getAppContext(),
                        SweetWheelProvider.getInstance().isFreeSpin()
                                ? R.drawable.nv_item_wheel_free_spin
                                : R.drawable.nv_item_wheel_go
                ));
            }
        } else {
            mPrizeRouletteItem.setVisibility(View.GONE);
        }

        if (isBeautyUsersEnabled) {
            if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
                // The beauty badge shows only when accent labels are off and the section is still
                // new for this user.
                int visible = isBeautyUserNewForUser ? View.VISIBLE : View.GONE;
                mTopBeautyItemContainer.setVisibility(visible);
            } else {
                mTopBeautyItemContainer.setVisibility(View.GONE);
            }
            mTopBeautyItem.setOnClickListener(this);
            mTopBeautyItem.setTag(9);

            UserModelBase user = CurrentUserManager.getInstance().get();
            if (user != null) {
                // Male users see the female title; everyone else sees the men title.
                mTopBeautyItem.setTitle(user.isMale() ?
                        getString(R.string.top_beauty_toolbar_title_female) :
                        getString(R.string.top_beauty_toolbar_title_men));
            }

            drawerItems.add(mTopBeautyItem);
        } else {
            mTopBeautyItem.setVisibility(View.GONE);
        }

        if (isNearbieEnabled) {
            mNearbieItem.setOnClickListener(this);
            mNearbieItem.setTag(10);
            mNearbieItem.setTitle(getString(R.string.new_vip_nearbie_text));
            drawerItems.add(mNearbieItem);
        } else {
            mNearbieItem.setVisibility(View.GONE);
        }

        if (isBestMatchEnabled) {
            mbestMatchItem.setOnClickListener(this);
            mbestMatchItem.setTag(11);
            mbestMatchItem.setTitle(getString(R.string.new_vip_bestmatch_text));
            drawerItems.add(mbestMatchItem);
        } else {
            mbestMatchItem.setVisibility(View.GONE);
        }

        mGameItem.setOnClickListener(this);
        mGameItem.setTag(1);
        drawerItems.add(mGameItem);

        mMessagesItem.setOnClickListener(this);
        mMessagesItem.setTag(2);
        drawerItems.add(mMessagesItem);


        mWannaMeetItem.setOnClickListener(this);
        mWannaMeetItem.setTag(3);
        drawerItems.add(mWannaMeetItem);

        mLikesItem.setOnClickListener(this);
        mLikesItem.setTag(7);
        drawerItems.add(mLikesItem);

        if (isVideoCategoryEnabled) {
            mVideoItem.setOnClickListener(this);
            // The video badge stays visible until the "isUserSeenVideos" preference is set.
            mVideoNotificationBadge.setVisibility(SharedPrefs.getInstance().getBoolean("isUserSeenVideos", false) ? View.GONE : View.VISIBLE);
            mVideoItem.setTag(12);
            drawerItems.add(mVideoItem);
        } else {
            mVideoItem.setVisibility(View.GONE);
        }

        mActivityFeedItem.setOnClickListener(this);
        mActivityFeedItem.setTag(4);
        drawerItems.add(mActivityFeedItem);

        mSettingsItem.setOnClickListener(this);
        mSettingsItem.setTag(5);
        drawerItems.add(mSettingsItem);

        mSupportItem.setOnClickListener(this);
        mSupportItem.setTag(6);
        drawerItems.add(mSupportItem);

        mDebugItem.setOnClickListener(this);
        mDebugItem.setTag(8);

        // The array follows the order of the adds above, not the tag numbers. The debug item gets
        // a listener and tag but is never added.
        mNavDrawerItemArray = new NavDrawerItem[drawerItems.size()];
        for (int i = 0; i < drawerItems.size(); i++) {
            mNavDrawerItemArray[i] = drawerItems.get(i);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView background = (ImageView) mNavDrawerHeaderLayout.findViewById(R.id.nav_drawer_header_background);
        Glide.with(requireContext()).load(R.drawable.drawer_header_bg).into(background);

        // The flags must be read before initNavDrawerItems(), which branches on them. The "new"
        // badge defaults to shown.
        isBeautyUsersEnabled = SharedPrefs.getInstance().getBoolean("showBeautyUsers", false);
        isNearbieEnabled = SharedPrefs.getInstance().getBoolean("showNearbieUsers", false);
        isBestMatchEnabled = SharedPrefs.getInstance().getBoolean("showBestMatchUsers", false);
        isBeautyUserNewForUser = SharedPrefs.getInstance().getBoolean("isBeautyUsersNewForUser", true);
        isPrizeRouletteEnabled = SharedPrefs.getInstance().getBoolean("enablePrizeRoulette", false);
        isVideoCategoryEnabled = SharedPrefs.getInstance().getBoolean("enableVideoContentCategory", false);

        initNavDrawerItems();
        subscribeOnMenuItemNotifications();

        initOfferCoinsXView();

        // Kids get no "want here" section. The adapter must exist before fetchWantHere(), because
        // its success callback writes into it.
        if (CurrentUserManager.getInstance().exists() && !CurrentUserManager.getInstance().get().isKid()) {
            initWantHereView(view);
            fetchWantHere();
        }
    }

    @Override
    public void setWantHereLastRequestTime(long time) {
        sWantHereLastRequest = time;
    }

    @Override
    public void showWantHereBanner() {
        // Odd counts show banner 2 and even counts show banner 1. The first call after launch
        // gives 1, so banner 2 shows first.
        sWantHereCounter++;
        mWantHereBanner2.setVisibility(sWantHereCounter % 2 == 1 ? View.VISIBLE : View.GONE);
        mWantHereBanner1.setVisibility(sWantHereCounter % 2 == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initWantHereBanner() {
        mWantHereBannerBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistic.getInstance().increment(1029);
                StatisticsManager.getInstance().send("MENU", "want_here_btn");
                wantWhereBannerButtonClick();
            }
        });

        mWantHereBannerBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistic.getInstance().increment(1029);
                StatisticsManager.getInstance().send("MENU", "want_here_btn");
                wantWhereBannerButtonClick();
            }
        });

        final boolean female = CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isFemale();

        mWantHereBannerBtn1.setText(female ? R.string.want_here_banner_button_f : R.string.want_here_banner_button_m);
        mWantHereBannerBtn2.setText(female ? R.string.want_here_banner_button_f : R.string.want_here_banner_button_m);

        this.showWantHereBanner();
    }

    @Override
    public void initWantHereView(View v) {
        GridView wantHereGridView = v.findViewById(R.id.drawer_want_here_grid_view);
        mWantHereAdapter = new WantHereAdapter();
        wantHereGridView.setAdapter(mWantHereAdapter);
        // Increments the banner counter, so each view creation flips which banner is shown.
        this.initWantHereBanner();

        // Reuses the cached list; with no cached list, or an empty one, the section stays hidden
        // until a fetch succeeds.
        if (sWantHereJsonArray != null && sWantHereJsonArray.size() != 0) {
            mWantHereAdapter.setData(sWantHereJsonArray);
        } else {
            hideWantHereView();
        }
    }

    @Override
    public void fetchWantHere() {

        // With paid chatters enabled no request is made, and the section keeps whatever
        // initWantHereView() chose.
        if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()) {
            return;
        }

        // Throttle: the time is stamped only on success, so after an error every later call
        // retries. Example: a success at t=100000 blocks calls until t=110001.
        if (System.currentTimeMillis() - sWantHereLastRequest > 10000) {
            mGetWantHereRequest = new OapiRequest("meeting.getWantHere", 2);
            mGetWantHereCall = mGetWantHereRequest.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    // The reply can arrive after the fragment has left its activity; views are not
                    // touched then.
                    if (getActivity() == null) return;
                    hideWantHereView();
                }

                @Override
                public void onSuccess(@NonNull JsonObject response) {
                    if (getActivity() == null) return;

                    // The reply is expected to carry a "list" array; "coins" is optional and
                    // defaults to 0.
                    sWantHereJsonArray = response.get("list").getAsJsonArray();
                    sWantHereCoins = response.has("coins") ? response.get("coins").getAsInt() : 0;
                    sWantHereLastRequest = System.currentTimeMillis();
                    mWantHereAdapter.setData(sWantHereJsonArray);
                    mWantHereBannerPrice1.setText(getString(R.string.want_here_banner_price, sWantHereCoins));
                    mWantHereBannerPrice2.setText(getString(R.string.want_here_banner_price, sWantHereCoins));
                    showWantHereBanner();
                    if (mWantHereView != null)
                        mWantHereView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void hideWantHereView() {
        if (mWantHereView != null)
            mWantHereView.setVisibility(View.GONE);
    }

    /**
     * Buys a "want here" placement for coins, or opens the coins screen when the balance is too low.
     */
    @Override
    public void wantWhereBannerButtonClick() {
        // Before any price has been fetched sWantHereCoins is 0, so this check passes for any
        // non-negative balance.
        if (CurrentUserManager.getInstance().get().getCoins() >= sWantHereCoins) {
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("product", "billing.coins");
            OapiRequest apiRequest = new OapiRequest("billing.buyProduct", params, 2);
            apiRequest.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    Log.e(NavDrawerFragment.class.getCanonicalName(), "error: " + error);
                }

                @Override
                public void onSuccess(@NonNull JsonObject response) {
                    // The purchase request is not cancelled in onDestroyView(), so a late reply is
                    // dropped here.
                    if (!NavDrawerFragment.this.isAdded()) {
                        return;
                    }

                    // The server's balance replaces the local one whatever the result code.
                    int newCoins = response.get("coins").getAsInt();
                    int code = response.get("code").getAsInt();
                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setCoins(newCoins);
                    CurrentUserManager.getInstance().set(user);

                    // 1 means bought and -1 means not enough coins; any other code only updates
                    // the balance.
                    if (code == 1) {
                        // Clears the throttle so the grid reloads at once and shows the new
                        // placement.
                        NavDrawerFragment.sWantHereLastRequest = 0;
                        NavDrawerFragment.this.fetchWantHere();
                        Toast.makeText(NavDrawerFragment.this.getContext(),
                                R.string.want_here_buy_toast, Toast.LENGTH_SHORT).show();

                        HashMap<String, Object> extra = new HashMap<>();
                        extra.put("type", "want_here");
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_COINS", "success", extra);

                        TripleEffectPromoActivity.showPromo(NavDrawerFragment.this, TripleEffectPromoActivity.PromoType.WANT_HERE);

                    } else if (code == -1) {
                        Toast.makeText(NavDrawerFragment.this.getContext(),
                                R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()));
                    }
                }
            });

        } else {
            startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(getContext()));
            Statistic.getInstance().increment(707);
        }
    }

    @Override
    public void updateWantHereView() {
        if (CurrentUserManager.getInstance().get() == null) return;
        if (!CurrentUserManager.getInstance().get().isKid()) {
            if (sWantHereJsonArray != null && sWantHereJsonArray.size() > 0) {
                mWantHereAdapter.setData(sWantHereJsonArray);
            }
            // A price of 0 means none is known yet, and the existing text is left alone.
            if (sWantHereCoins != 0) {
                mWantHereBannerPrice1.setText(getString(R.string.want_here_banner_price, sWantHereCoins));
                mWantHereBannerPrice2.setText(getString(R.string.want_here_banner_price, sWantHereCoins));
            }

            // Still throttled, so repeated refreshes within 10 s only redraw from the cache.
            fetchWantHere();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the list request is tracked. Its callback is detached and the call cancelled so a
        // late reply can't reach views unbound after this point.
        if (mGetWantHereRequest != null) {
            mGetWantHereRequest.resetCallback();
            if (mGetWantHereCall != null) {
                mGetWantHereCall.cancel();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onOfferCoinsXTimeExpired() {
        if (mOfferCoinsXView != null) {
            mOfferCoinsXView.hide();
        }
    }

    @Override
    public void onActionClick(View view) {
        startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(view.getContext()));
    }

    @Override
    public void onUserAvatarClick() {
        // With a photo the avatar acts like the name; without one it asks for an upload.
        if (mIsPictureExist) {
            onUserNameClick();
        } else {
            showUploadPhotoDialog();
        }
    }

    @Override
    public void onUserNameClick() {
        if (mOnNavDrawerItemSelectedListener != null) {
            // 777 is sent for the header avatar or name and is kept apart from the item tags 1 to
            // 12.
            mOnNavDrawerItemSelectedListener.onNavDrawerItemSelected(777);
        }
    }

    /**
     * Same roulette setup as in initNavDrawerItems(), so the icon can follow a change in free-spin
     * state without rebuilding the items.
     */
    public void updateRouletteItem() {
        if (isPrizeRouletteEnabled) {
            mPrizeRouletteItem.setVisibility(isPrizeRouletteEnabled ? View.VISIBLE : View.GONE);
            mPrizeRouletteItem.setOnClickListener(this::openPrizeRoulette);

            if (mWheelGoBtnView != null) {
                mWheelGoBtnView.setImageDrawable(ContextCompat.getDrawable(
                        SweetMeet.getAppContext(),
                        SweetWheelProvider.getInstance().isFreeSpin()
                                ? R.drawable.nv_item_wheel_free_spin
                                : R.drawable.nv_item_wheel_go
                ));
            }
        } else {
            mPrizeRouletteItem.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer is closed before the roulette screen starts.
     */
    private void openPrizeRoulette(View view) {
        if (getBaseActivity() != null) {
            getBaseActivity().tryToCloseDrawer();
        }
        startActivityWithReferrer(new Intent(view.getContext(), SweetLuckyRouletteActivity.class));
    }

    /**
     * Changes only the in-memory flag; the stored preference read in onViewCreated() is not
     * written here.
     */
    public void dissmisBeautyBadge() {
        if (mTopBeautyItemContainer != null) {
            isBeautyUserNewForUser = false;
            mTopBeautyItemContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        // Sent on every opening while the accent-label counter is positive.
        if (FeedConfigProvider.getInstance().isAccentLabelsEnabled() && CountersManager.Companion.getInstance().getAccentLabelsCount() > 0) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "nav_feed_has_counter");
        }
    }

    @Override
    public void onUpdateMenuItemNotifications(CountersData data) {

        // In Paused invisible mode every counter shows 0.
        InvisibleModeManager.InvisibleModeType currentMode = InvisibleModeManager.getInstance().getCurrentMode();
        mMessagesItem.update(currentMode == InvisibleModeManager.InvisibleModeType.Paused ? 0 : data.messages);
        mWannaMeetItem.update(currentMode == InvisibleModeManager.InvisibleModeType.Paused ? 0 : data.wwm);
        // Events version 2 shows data.events, and any other version shows data.feed.
        mActivityFeedItem.update(currentMode == InvisibleModeManager.InvisibleModeType.Paused ? 0 : EventsConfigProvider.getInstance().getVersion() != 2 ? data.feed : data.events);
        // With version 2 and this preference on, the feed counter is cleared after being set
        // above.
        if (EventsConfigProvider.getInstance().getVersion() == 2 && SharedPrefs.getInstance().getBoolean("showEventsCounterInMenu", false)) {
            mActivityFeedItem.update(0);
        }

        if (FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            // Not zeroed in Paused mode, unlike the other counters.
            mGameItem.updateNewCounter(data.accentLabels);
        }
        mLikesItem.update(currentMode == InvisibleModeManager.InvisibleModeType.Paused ? 0 : data.likes);
    }
}
