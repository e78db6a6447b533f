/*
 * Extends the card-swipe feed with one action button beside the cards, coin purchases of feed
 * products, and gating of chat starts from the top card. Adapter item 0 is treated as the current
 * card throughout, and the message or gift button is enabled only while that card is a
 * GameCardUser. Each purchase sends a billing.coins OapiRequest with a product number; its
 * callback stores the returned coin balance in CurrentUserManager, dismisses the shared purchasing
 * dialog and branches on code -1 (not enough coins) versus success. A chat start passes a VIP
 * bypass or the server's messages.canStart check, then the swipe-limit state, then an optional
 * fullscreen advert, before ChatActivity opens.
 */
package ru.dratatra.sweetmeet.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.activity.BoostAttentionActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.WannaTalkActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.fragment.popup.BlockedClicksBottomSheetDialog;
import ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBlockedClicks;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser;
import ru.dratatra.sweetmeet.models.gamecard.ICardAdvertable;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Implements the blocked-clicks sheet's listener; onActionClick and onAllowClicks each dismiss the
 * sheet they are handed.
 */
public class GameFragment extends BaseGameFragment implements BlockedClicksBottomSheetDialog.OnActionListener {

    /**
     * Bound by ButterKnife; showBoostNotification makes this panel visible and hides it again 3000
     * ms later.
     */
    @BindView(R.id.notification_root)
    RelativeLayout mNotRoot;
    @BindView(R.id.notification_avatar)
    SimpleDraweeView mNotAvatar;

    /**
     * Set from the "enableFirstMessagesLimit" pref in onViewCreated; when false the message button
     * asks the server through checkIfDialogCanStart, when true it builds the chat intent directly.
     */
    boolean isDisableDialogOnStartEnable;
    private FloatingActionButton mPresentGiftButton;
    private FloatingActionButton mMessageButton;
    /**
     * Holds the purchasing dialog so it can be dismissed later; null whenever no dialog is shown.
     */
    private ProgressDialog mPurchasingDialog;
    private HashMap<String, Boolean> mSendedIds = new HashMap<>();
    /**
     * Set from the "enableNewBuyBoostBehavior" pref; after a successful boost purchase, false
     * opens the boost promo activity and true shows the in-place notification instead.
     */
    private boolean isNewBoostBeahaviorEnable = false;
    private Handler mPreloaderHandler;
    private boolean isInAdShowingState;

    /**
     * Nulling the field after dismiss turns later calls into no-ops, since onStop and a purchase
     * callback may both reach this method for the same dialog.
     */
    private void hidePurchasingProgressDialog() {
        if (mPurchasingDialog != null) {
            mPurchasingDialog.dismiss();
            mPurchasingDialog = null;
        }
    }

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both prefs are read once per view creation, so a changed value takes effect only when
        // the view is created again.
        isNewBoostBeahaviorEnable = SharedPrefs.getInstance().getBoolean("enableNewBuyBoostBehavior", false);
        isDisableDialogOnStartEnable = SharedPrefs.getInstance().getBoolean("enableFirstMessagesLimit", false);
    }


    @Override
    public void onUsersDownloadSuccess(final List<IGameCardViewType> users) {
    }

    @Override
    public void onUsersDownloadError() {
    }

    @Override
    public void onLeftCardExit(Object tag) {
        super.onLeftCardExit(tag);
        // getBaseActivity() can be null once the fragment is detached, in which case the helper
        // box is not shaken.
        if (getBaseActivity() != null) {
            getBaseActivity().shakeHelperBox();
        }
    }

    @Override
    public void onRightCardExit(Object tag) {
        super.onRightCardExit(tag);
        if (getBaseActivity() != null) {
            getBaseActivity().shakeHelperBox();
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        super.onAdapterAboutToEmpty(itemsInAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only one of the two buttons is looked up and shown, chosen by the "conversationOpened" pref;
     * the other field stays null, which is why updatePresentGiftButtonState and
     * setDisableMessageBtn null-check before touching a button.
     */
    @Override
    public void initMainActionViews(View rootView) {
        super.initMainActionViews(rootView);

        if (SharedPrefs.getInstance().getBoolean("conversationOpened")) {
            mMessageButton = rootView.findViewById(R.id.game_send_message_action_view);
            mMessageButton.show();

            mMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while an advert card is on top is ignored completely, before any
                    // statistic is counted.
                    if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) instanceof ICardAdvertable) {
                        return;
                    }

                    Statistic.getInstance().increment(1015);

                    if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) instanceof GameCardUser) {

                        GameCard card = mGamePagerAdapter.getItem(0);

                        HashMap<String, Object> data = new HashMap<>();
                        // The SnowPlow event carries whether the user card has additional fields;
                        // for any other top card the event is sent without data.
                        data.put("additional_field", ((GameCardUser) card).isHasAdditionalFields());

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "click_icon_message", data);
                    } else {
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "click_icon_message");
                    }

                    // If checkForUploadPhotoLock returns true for the top card the tap ends here,
                    // after the click statistics above were already sent.
                    if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) != null && checkForUploadPhotoLock(mGamePagerAdapter.getItem(0))) {
                        return;
                    }

                    HashMap<String, String> data = new HashMap<>();
                    data.put("name", "send_message_in_feed");
                    data.put("source", "profile");
                    Statistic.getInstance().incrementEvent(data);

                    if (mGamePagerAdapter.getCount() > 0) {
                        GameCard currentCard = mGamePagerAdapter.getItem(0);

                        if (currentCard instanceof GameCardUser) {

                            UserModel user = ((GameCardUser) currentCard).getUser();
                            // Non-VIP users in either the newbie or the popular test get the VIP
                            // promo for this user instead of a chat; the event name is chosen by
                            // the target user's isNewbie().
                            if ((isNewbieTestEnable || isPopularTestEnable) && !CurrentUserManager.getInstance().get().isVip()) {
                                HashMap<String, String> statData = new HashMap<>();

                                if (user.isNewbie()) {
                                    statData.put("name", "field_reg_day_user_seen_vip_promo_from_newbie_msg_tap");
                                    Statistic.getInstance().incrementEvent(statData);
                                } else {
                                    statData.put("name", "field_reg_day_user_seen_vip_promo_from_popular_msg_tap");
                                    Statistic.getInstance().incrementEvent(statData);
                                }

                                openNewVip(user);

                            } else if (!isDisableDialogOnStartEnable) {
                                checkIfDialogCanStart(user);
                            } else {
                                // Builds the same chat intent as startChat but without its
                                // swipe-limit check; card_number can be read directly because the
                                // count was checked above.
                                GameActivity parentActivity = getBaseActivity();
                                Intent intent = new Intent(parentActivity, ChatActivity.class);
                                intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
                                intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
                                intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed");
                                intent.putExtra("card_number", currentCard.getCardNmber());

                                // When adverts on chat start are enabled, the intent goes to the
                                // helper together with callbacks that show and hide the activity's
                                // progress overlay; otherwise the chat opens at once.
                                if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                                    ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent,
                                            getBaseActivity(),
                                            new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
                                                    // Function0<Unit> is a Kotlin function type, and
                                                    // returning null from Java satisfies its Unit
                                                    // return.
                                                    return null;
                                                }
                                            },
                                            new Function0<Unit>() {
                                                @Override
                                                public Unit invoke() {
                                                    getBaseActivity().hideProgress();
                                                    return null;
                                                }
                                            });
                                } else {
                                    startActivityWithReferrer(intent);
                                }

                            }
                        }
                    }
                }
            });
        } else {
            // The gift branch only checks the photo lock and then opens the gift screen for a user
            // card; other card types do nothing.
            mPresentGiftButton = rootView.findViewById(R.id.game_present_gift_action_view);
            mPresentGiftButton.show();
            mPresentGiftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) != null && checkForUploadPhotoLock(mGamePagerAdapter.getItem(0))) {
                        return;
                    }

                    if (mGamePagerAdapter.getCount() > 0) {
                        GameCard currentCard = mGamePagerAdapter.getItem(0);

                        if (currentCard instanceof GameCardUser) {

                            UserModel user = ((GameCardUser) currentCard).getUser();
                            startGiftActivity(view.getContext(), user);
                        }
                    }
                }
            });
        }

        // The button starts disabled and is enabled later by setGameCardsPoolToAdapter,
        // updateActionButtonsStateForCurrentCard or undoSwipedCard once a user card is on top.
        updatePresentGiftButtonState(false);
    }

    /**
     * VIP users skip the server check; for everyone else messages.canStart with the target uid
     * decides between startChat and the VIP redirect screen.
     */
    final void checkIfDialogCanStart(final UserModel user) {

        if (CurrentUserManager.getInstance().get().isVip()) {
            startChat(user);
            return;
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", user.getId());
        new OapiRequest("messages.canStart", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {

                // A response without a "canStart" key leaves the tap with no visible effect.
                if (object.has("canStart")) {
                    boolean canStart = object.get("canStart").getAsBoolean();
                    if (canStart) {
                        startChat(user);
                    } else {
                        showLimitDialogVip(user);
                    }
                }

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // After detach there is no context for the toast, so the error is dropped
                // silently.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), R.string.gift_send_error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The source number goes into "param_vip_source"; onActionClick calls this with 8.
     */
    private void startVipStatusActivity(final Context context, final int source) {
        Intent intent = new Intent(context, VipStatusActivity.class);
        intent.putExtra("param_vip_source", source);
        getBaseActivity().goToActivity(this, intent);
    }

    /**
     * 12917 is the request code for the result; overridePendingTransition(0, 0) removes the screen
     * transition animation.
     */
    private void startWannaTalkActivity(Context context, UserModel user) {
        Intent intent = new Intent(context, WannaTalkActivity.class);
        intent.putExtra("WannaTalkActivity.PARAM_USER", user);
        startActivityForResultWithReferrer(intent, 12917);
        getBaseActivity().overridePendingTransition(0, 0);
    }

    /**
     * Opens the VIP screen in redirect mode with source 29, passing the target user's medium
     * avatar and gender as extras; does nothing once the fragment has no context.
     */
    private void showLimitDialogVip(UserModel user) {

        if (getContext() == null) {
            return;
        }

        Intent intent = new Intent(getContext(), VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intent.putExtra("param_vip_source", 29);
        intent.putExtra("avatar", user.getAvatar().getMedium());
        intent.putExtra("gender", user.isMale());

        startActivityWithReferrer(intent);
    }

    /**
     * ProgressDialog.show both builds and displays the dialog; the reference is kept so
     * hidePurchasingProgressDialog can close it.
     */
    private void showPurchasingProgressDialog() {
        mPurchasingDialog = ProgressDialog.show(getActivity(), getString(R.string.purchasing_dialog_title),
                getString(R.string.purchasing_dialog_message));
    }

    private void startAddCoinsActivity(Context context) {
        Intent intent = AddCoinsModernActivity.getAddCoinsIntent(context);
        startActivityWithReferrer(intent);
    }

    private void tryShowBoostAttentionPromoActivity() {
        if (!SharedPrefs.getInstance().getBoolean("hasBoostAttention")
                && !SharedPrefs.getInstance().getBoolean("boostAttentionShowed")
                && CurrentUserManager.getInstance().get() != null
                && CurrentUserManager.getInstance().get().getDaysRegistered() > 3) {
            SharedPrefs.getInstance().edit().putBoolean("boostAttentionShowed", true).apply();
            startActivityWithReferrer(new Intent(getActivity(), BoostAttentionActivity.class));
        }
    }

    /**
     * Unlike buyWantHere and buyBoostAttention there is no local balance check; the server's code
     * alone decides, and any code other than -1 counts as success for selectLeft, while only code
     * 1 shows the success toast.
     */
    @Override
    public void buySendBomb(String game, int amount, final boolean forButton) {
        showPurchasingProgressDialog();

        // The request holds the fragment only weakly, and each callback returns early if it was
        // collected or its activity is gone or finishing.
        final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("param", game);
        params.put("product", 8);

        new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {

                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }

                // Both "coins" and "code" are expected in the response; Gson's get returns null
                // for an absent key.
                int coins = object.get("coins").getAsInt();
                int code = object.get("code").getAsInt();

                // The server's balance replaces the local one on every response, including code
                // -1, and set() stores the updated model back.
                UserModelCurrent user = CurrentUserManager.getInstance().get();
                user.setCoins(coins);

                CurrentUserManager.getInstance().set(user);

                fragment.hidePurchasingProgressDialog();

                // -1 means the server refused for lack of coins: the user sees a toast and is sent
                // to the add-coins screen.
                if (code == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                    Statistic.getInstance().increment(733);
                    fragment.startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(fragment.getActivity()));
                } else {
                    // forButton is true when the purchase came from the action button, so the top
                    // card is also sent left after the purchase.
                    if (forButton) {
                        fragment.selectLeft();
                    }

                    if (code == 1) {
                        Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(GameFragment.class.getCanonicalName(), "error: " + error);
                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }
                fragment.hidePurchasingProgressDialog();
                Toast.makeText(fragment.getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the local balance first: with 50 coins and a price of 60, 50 - 60 = -10 < 0, so the
     * add-coins screen opens and no request is sent. No purchasing dialog is shown for this
     * purchase.
     */
    @Override
    public void buyWantHere(int coins) {
        Statistic.getInstance().increment(706);

        if (CurrentUserManager.getInstance().get().getCoins() - coins >= 0) {

            final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("product", 2);
            new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject object) {

                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }

                    int coins = object.get("coins").getAsInt();
                    int code = object.get("code").getAsInt();

                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setCoins(coins);

                    CurrentUserManager.getInstance().set(user);

                    // Here getContext() and getActivity() are called on the enclosing fragment,
                    // which the weak-reference check above already found attached.
                    if (code == -1) {
                        Toast.makeText(getContext(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        fragment.startAddCoinsActivity(getActivity());
                    } else {
                        // On code 1 the top card is swiped left with an 800 ms animation, the
                        // drawer's want-here request time is reset to 0, the drawer opens and the
                        // want-here promo is shown.
                        if (code == 1) {
                            Direction direction = Direction.Left;
                            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                            SwipeAnimationSetting.Builder builder = new SwipeAnimationSetting.Builder();

                            SwipeAnimationSetting setting = builder.setDirection(direction)
                                    .setDuration(800)
                                    .setInterpolator(new FastOutSlowInInterpolator())
                                    .build();

                            HashMap<String, Object> fields = new HashMap<>();
                            fields.put("type", "want_here");
                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_COINS", "success", fields);

                            // The animation setting has to be installed on the layout manager
                            // before swipe() so that this swipe uses the 800 ms left animation.
                            mCardStackLayoutManager.setSwipeAnimationSetting(setting);
                            mGamePager.swipe();

                            if (getBaseActivity().getNavDrawerFragment() != null) {
                                if (getBaseActivity().getNavDrawerFragment() != null) {
                                    getBaseActivity().getNavDrawerFragment().setWantHereLastRequestTime(0);
                                }
                            }

                            getBaseActivity().openDrawer();

                            Statistic.getInstance().increment(705);

                            TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.WANT_HERE);

                            Toast.makeText(getContext(), R.string.want_here_card_purchase_successful, Toast.LENGTH_LONG).show();

                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    // A failed request is only logged; no dialog was opened for this purchase, so
                    // there is nothing to dismiss.
                    Log.e(GameFragment.class.getCanonicalName(), "error: " + error);
                }
            });
        } else {
            // Local balance too low: no request, straight to the add-coins screen.
            startAddCoinsActivity(getActivity());
            Statistic.getInstance().increment(707);
        }
    }

    /**
     * Same local balance check as buyWantHere, but with the purchasing dialog and source
     * "boost_feed"; on code 1 the top item is removed, the next card swiped left, and the
     * "hasBoostAttention" pref set to true.
     */
    @Override
    public void buyBoostAttention(int coins) {
        Statistic.getInstance().increment(703);

        if (CurrentUserManager.getInstance().get().getCoins() - coins >= 0) {
            showPurchasingProgressDialog();
            final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("product", 1);
            params.put("source", "boost_feed");
            new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject object) {

                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }

                    int coins = object.get("coins").getAsInt();
                    int code = object.get("code").getAsInt();

                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setCoins(coins);

                    CurrentUserManager.getInstance().set(user);

                    fragment.hidePurchasingProgressDialog();

                    if (code == -1) {
                        Toast.makeText(getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();

                        HashMap<String, String> data2 = new HashMap<>();
                        data2.put("name", "not_enough_coins");
                        data2.put("type", "attention_boost_promo");
                        data2.put("source", "feed");
                        Statistic.getInstance().incrementEvent(data2);

                        Intent intent = AddCoinsModernActivity.getAddCoinsIntent(getActivity());
                        // The add-coins screen receives the same "boost_feed" source that tagged
                        // the purchase request.
                        intent.putExtra("source", "boost_feed");
                        startActivityWithReferrer(intent);
                    } else {
                        if (code == 1) {

                            fragment.removeFirstItem();

                            Direction direction = Direction.Left;
                            AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                            SwipeAnimationSetting.Builder builder = new SwipeAnimationSetting.Builder();

                            SwipeAnimationSetting setting = builder.setDirection(direction)
                                    .setDuration(800)
                                    .setInterpolator(new FastOutSlowInInterpolator())
                                    .build();

                            mCardStackLayoutManager.setSwipeAnimationSetting(setting);
                            mGamePager.swipe();

                            Toast.makeText(getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();


                            SharedPrefs.getInstance().edit().putBoolean("hasBoostAttention", true).apply();

                            HashMap<String, String> data2 = new HashMap<>();
                            data2.put("name", "good_activate");
                            data2.put("type", "boost");
                            data2.put("source", "feed");
                            Statistic.getInstance().incrementEvent(data2);

                            HashMap<String, Object> data = new HashMap<>();
                            data.put("type", "boost");

                            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_COINS", "success", data);
                            // The flag read in onViewCreated picks between the promo activity and
                            // the in-place notification panel.
                            if (!isNewBoostBeahaviorEnable) {
                                TripleEffectPromoActivity.showPromo(GameFragment.this, TripleEffectPromoActivity.PromoType.BOOST);
                            } else {
                                showBoostNotification();
                            }
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    Log.e(GameFragment.class.getCanonicalName(), "error: " + error);
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            startAddCoinsActivity(getActivity());
            Statistic.getInstance().increment(704);
        }
    }

    /**
     * Local balance check first; unlike buySendBomb, selectLeft runs only when the code is exactly
     * 1 and the purchase came from the button.
     */
    @Override
    public void buyTriplePopularity(int coins, final boolean forButton) {
        if (CurrentUserManager.getInstance().get().getCoins() - coins >= 0) {
            showPurchasingProgressDialog();

            final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("product", 9);
            new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject object) {

                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }

                    int coins = object.get("coins").getAsInt();
                    int code = object.get("code").getAsInt();

                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setCoins(coins);

                    CurrentUserManager.getInstance().set(user);

                    fragment.hidePurchasingProgressDialog();

                    // Code -1 sends the user to buy coins; codes other than -1 and 1 only dismiss
                    // the dialog and update the balance.
                    if (code == -1) {
                        Toast.makeText(getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                        fragment.startAddCoinsActivity(getActivity());
                    } else {
                        if (code == 1) {
                            if (forButton) {
                                fragment.selectLeft();
                            }

                            Toast.makeText(getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    Log.e(GameFragment.class.getCanonicalName(), "error: " + error);
                    GameFragment fragment = weakFragment.get();
                    if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        return;
                    }
                    fragment.hidePurchasingProgressDialog();
                    Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            startAddCoinsActivity(getActivity());
        }
    }

    /**
     * Sends the meeting-click statistics for the user, then hands the opening of WannaTalkActivity
     * to animatePagerForModalShowing as a Runnable.
     */
    @Override
    public void showWannaTalk(final UserModel user) {
        sendMeetingClick(user, null);

        animatePagerForModalShowing(new Runnable() {
            @Override
            public void run() {
                startWannaTalkActivity(getActivity(), user);
            }
        });
    }

    /**
     * No local balance check, so price is not read here. The callbacks check only for a null
     * activity, not whether it is finishing, and any code other than -1 is treated as success.
     */
    @Override
    public void buyWannaTalk(int price, final boolean forButton) {

        Statistic.getInstance().increment(732);

        showPurchasingProgressDialog();

        final WeakReference<GameFragment> weakFragment = new WeakReference<>(this);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 7);
        new OapiRequest("billing.coins", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {

                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }

                int coins = object.get("coins").getAsInt();
                int code = object.get("code").getAsInt();

                UserModelCurrent user = CurrentUserManager.getInstance().get();
                user.setCoins(coins);

                CurrentUserManager.getInstance().set(user);

                fragment.hidePurchasingProgressDialog();

                if (code == -1) {
                    Toast.makeText(fragment.getActivity(), R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    Statistic.getInstance().increment(733);
                    fragment.startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(fragment.getActivity()));

                } else {
                    if (forButton) {
                        fragment.selectLeft();
                    }

                    // The current user is re-read from the manager after the coin update and
                    // stored again with wannaTalk set to true.
                    UserModelCurrent userCurrent = CurrentUserManager.getInstance().get();
                    userCurrent.setWannaTalk(true);

                    CurrentUserManager.getInstance().set(userCurrent);

                    Toast.makeText(fragment.getActivity(), R.string.purchase_successful_for_coins, Toast.LENGTH_LONG).show();
                    TripleEffectPromoActivity.showPromo(fragment, TripleEffectPromoActivity.PromoType.WANNA_TALK);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e(GameFragment.class.getCanonicalName(), "error: " + error);
                GameFragment fragment = weakFragment.get();
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                fragment.hidePurchasingProgressDialog();
                Toast.makeText(getActivity(), R.string.purchase_error_for_coins, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Re-reads "conversationOpened" to pick the same button initMainActionViews created; disabled
     * means alpha 0.2 and no clicks, and the gift button also swaps between its green and pink
     * icons.
     */
    private void updatePresentGiftButtonState(boolean isEnable) {

        if (SharedPrefs.getInstance().getBoolean("conversationOpened")) {
            if (mMessageButton != null) {
                if (isEnable) {
                    mMessageButton.setAlpha(1.0f);
                    mMessageButton.setEnabled(true);
                } else {
                    mMessageButton.setAlpha(0.2f);
                    mMessageButton.setEnabled(false);
                }
            }
        } else {
            if (mPresentGiftButton != null) {
                if (isEnable) {
                    mPresentGiftButton.setEnabled(true);
                    mPresentGiftButton.setImageResource(R.drawable.ic_game_present_gift_green);
                    mPresentGiftButton.setAlpha(1.0f);
                } else {
                    mPresentGiftButton.setEnabled(false);
                    mPresentGiftButton.setImageResource(R.drawable.ic_game_present_gift_pink);
                    mPresentGiftButton.setAlpha(0.2f);
                }
            }
        }
    }

    /**
     * After the base class fills the adapter, the button is enabled only if the adapter is
     * non-empty and its first item is a GameCardUser; an empty pool or an advert on top leaves it
     * disabled.
     */
    @Override
    public void setGameCardsPoolToAdapter(List<IGameCardViewType> dataSet) {
        super.setGameCardsPoolToAdapter(dataSet);
        // When the fragment is not attached, the button state is left unchanged.
        if (!isAdded()) {
            return;
        }

        updatePresentGiftButtonState(
                mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) instanceof GameCardUser
        );
    }

    @Override
    public void updateActionButtonsStateForCurrentCard(GameCard currentCard) {
        super.updateActionButtonsStateForCurrentCard(currentCard);

        // A null card leaves the button as it was instead of disabling it.
        if (currentCard != null) {
            updatePresentGiftButtonState(currentCard instanceof GameCardUser);
        }
    }

    @Override
    public void undoSwipedCard() {
        super.undoSwipedCard();
        // Without an mLastGameCard from the base class, the button state is not recomputed.
        if (mLastGameCard == null) {
            return;
        }

        updatePresentGiftButtonState(mGamePagerAdapter.getItem(0) instanceof GameCardUser);
    }

    @Override
    public void openBuyCoins() {
        startAddCoinsActivity(getActivity());
    }

    /**
     * Opens the VIP screen with source 7, offering the trial variant when showTrial is true.
     */
    @Override
    public void openBuyVip(boolean showTrial) {
        Intent buyVipIntent = new Intent(getActivity(), VipStatusActivity.class);
        buyVipIntent.putExtra("VipStatusActivity.EXTRA_IS_BUY_TRIAL", showTrial);
        buyVipIntent.putExtra("param_vip_source", 7);
        getBaseActivity().goToActivity(this, buyVipIntent);
    }

    @Override
    public void onOpenProfile(UserModel user) {
        super.onOpenProfile(user);
    }

    /**
     * The purchasing dialog is closed before the fragment stops; a purchase callback arriving
     * later finds the field null and does nothing more to it.
     */
    @Override
    public void onStop() {
        hidePurchasingProgressDialog();
        super.onStop();
    }

    /**
     * Dismisses the blocked-clicks sheet and opens the VIP screen with source 8, but only while
     * the fragment is attached.
     */
    @Override
    public void onActionClick(final BottomSheetDialogFragment dialogFragment) {
        if (!isAdded()) {
            return;
        }

        dialogFragment.dismiss();
        startVipStatusActivity(getActivity(), 8);
    }

    /**
     * Needs both bound views; when the user has an avatar, it gets an opaque black overlay plus a
     * colour matrix that keeps every channel and adds the brightness offset to red, green and blue
     * only. The panel then stays visible for 3000 ms.
     */
    private void showBoostNotification() {

        if (mNotRoot == null || mNotAvatar == null) {
            return;
        }

        if (PhotoManager.getInstance().hasAvatar()) {
            GenericDraweeHierarchy hierarchy = mNotAvatar.getHierarchy();

            float brightness = 0.5f;
            float[] colorMatrix_Brightness = {
                    1, 0, 0, 0, brightness,
                    0, 1, 0, 0, brightness,
                    0, 0, 1, 0, brightness,
                    0, 0, 0, 1, 0};
            ColorFilter colorFilter_Brightness = new ColorMatrixColorFilter(colorMatrix_Brightness);

            if (hierarchy != null) {
                // 0XFF000000 is fully opaque black.
                hierarchy.setOverlayImage(new ColorDrawable(0XFF000000));
            }

            mNotAvatar.getHierarchy().getTopLevelDrawable().setColorFilter(colorFilter_Brightness);
        }

        mNotRoot.setVisibility(View.VISIBLE);

        // The hide is posted to the main looper because view visibility must be changed on the UI
        // thread.
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        () -> mNotRoot.setVisibility(View.GONE),
                        3000);
    }

    /**
     * Affects only the message button; when the gift button is in use the field is null and
     * nothing happens.
     */
    @Override
    public void setDisableMessageBtn() {
        if (mMessageButton != null) {
            mMessageButton.setEnabled(false);
            mMessageButton.setAlpha(0.2f);
        }
    }

    @Override
    public void onDismiss(@NonNull BottomSheetDialogFragment dialogFragment) {

    }

    /**
     * When a swipe is refused, the top card is passed to the upload-photo lock check.
     */
    @Override
    public void onCannotSwipe() {
        if (mGamePagerAdapter.getCount() > 0 && mGamePagerAdapter.getItem(0) != null) {
            checkForUploadPhotoLock(mGamePagerAdapter.getItem(0));
        }
    }

    private boolean prepareAdvert() {

        if (CurrentUserManager.getInstance().get().isVip()) return false;

        FullscreenAdvertsLoaderProvider loaderProvider = FullscreenAdvertsLoaderProvider.getInstance();
        AdsMediationBase advertLoader = loaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME);

        AdsMediationBase.Providers provider = advertLoader.getCurrentProvider();

        if (provider == null) return false;

        switch (provider) {
            case ADMOB_INTERSTITIAL:
            case ADMOB_NATIVE:
                showAdvertWithPreloader();
                break;
            default:
                if (SharedPrefs.getInstance().getBoolean("showAdPreloaderInCis", true)) {
                    showAdvertWithPreloader();
                } else {
                    showAdvert();
                }
                break;
        }

        return true;
    }

    private void showAdvert() {
        FullscreenAdvertsLoaderProvider loaderProvider = FullscreenAdvertsLoaderProvider.getInstance();
        AdsMediationBase advertLoader = loaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME);

        int showResult = advertLoader.showAdvert();
        if (showResult == 1) {
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis());
        }
    }

    private void showAdvertWithPreloader() {
        FullscreenAdvertsLoaderProvider loaderProvider = FullscreenAdvertsLoaderProvider.getInstance();
        AdsMediationBase advertLoader = loaderProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.GAME);

        if (advertLoader == null || !advertLoader.isLoaded() || isInAdShowingState) return;

        int delay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
        if (SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true)) {
            mPreloaderHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    getBaseActivity().hideProgress();
                    isInAdShowingState = false;
                    showAdvert();
                    return true;
                }
            });

            getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
            mPreloaderHandler.sendEmptyMessageDelayed(0, delay);
            isInAdShowingState = true;
        } else {
            showAdvert();
        }
    }

    /**
     * Removes the first GameCardBlockedClicks card from the adapter's list, pushes the list back
     * with setData, refreshes and closes the sheet; the break means at most one such card is
     * removed per call.
     */
    @Override
    public void onAllowClicks(BottomSheetDialogFragment dialogFragment) {
        List<IGameCardViewType> gameCardViewType = mGamePagerAdapter.getItems();

        for (int i = 0; i < gameCardViewType.size(); ++i) {
            if (gameCardViewType.get(i) instanceof GameCardBlockedClicks) {
                // The break right after the removal keeps the loop from reading indices that
                // shifted down by one.
                gameCardViewType.remove(i);
                mGamePagerAdapter.setData(gameCardViewType);
                break;
            }
        }

        notifyDataSetChanged();
        dialogFragment.dismiss();
    }

    private void showBlockedClicksDialog() {

        if (getActivity().getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BlockedClicksBottomSheetDialog) {
                    return;
                }
            }
        }

        notifyDataSetChanged();

        BlockedClicksBottomSheetDialog dialogFragment = BlockedClicksBottomSheetDialog.newInstance();

        dialogFragment.setTargetFragment(this, 89898);
        dialogFragment.show(getActivity().getSupportFragmentManager(), BlockedClicksBottomSheetDialog.TAG);
    }

    public void updateGamePagerBlockableStatus() {
        // Returns when the fragment is not attached or the pager has not been created yet.
        if (!isAdded() || isDetached() || mGamePager == null) {
            return;
        }

        // Horizontal swiping is allowed only when PhotoManager reports an avatar. Vertical swiping
        // is always off.
        boolean canSwipe = PhotoManager.getInstance().hasAvatar();

        mCardStackLayoutManager.setCanScrollHorizontal(canSwipe);
        mCardStackLayoutManager.setCanScrollVertical(false);
    }

    /**
     * Under the LIMIT swipe state no chat starts; the swipe-limit sheet is shown with an empty
     * dismiss listener and the method returns. Otherwise it builds the chat intent and follows the
     * same advert-or-direct path as the message button.
     */
    private void startChat(final UserModel user) {

        if (FeedConfigProvider.getInstance().getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT) {

            SwipeLimitBottomSheetDialog swipeLimitBottomSheetDialog = SwipeLimitBottomSheetDialog.newInstance(
                    new SwipeLimitBottomSheetDialog.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
            // Shown under the tag "SwipeLimitBottomSheetDialogTAG" on the activity's fragment
            // manager.
            swipeLimitBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "SwipeLimitBottomSheetDialogTAG");

            return;
        }

        GameActivity parentActivity = getBaseActivity();

        // The messages.canStart callback can arrive after the fragment is detached; with no
        // activity, no chat starts.
        if (parentActivity == null) return;

        Intent intent = new Intent(parentActivity, ChatActivity.class);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed");

        // card_number is added only when the adapter exists and holds at least one card, and it
        // comes from adapter item 0.
        if (mGamePagerAdapter != null && mGamePagerAdapter.getCount() > 0) {
            intent.putExtra("card_number", mGamePagerAdapter.getItem(0).getCardNmber());
        }

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(intent,
                    getBaseActivity(),
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            getBaseActivity().showProgress(getResources().getString(R.string.ad_preloader_text));
                            return null;
                        }
                    },
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            getBaseActivity().hideProgress();
                            return null;
                        }
                    });
        } else {
            startActivityWithReferrer(intent);
        }
    }

}
