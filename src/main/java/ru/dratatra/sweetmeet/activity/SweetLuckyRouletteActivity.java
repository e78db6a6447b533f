/*
 * Runs a prize-wheel screen: a spin asks the server for a prize, turns the wheel to that prize's
 * position, then shows a prize card whose button claims the reward. The spin click calls
 * spinRoulette. On success it charges coins locally for a paid spin or starts a 24-hour free-spin
 * countdown for a free one, then calls spinWheel. The wheel's listener then calls onRotateResult,
 * which looks the position up in mItems and swaps the spin area for the prize card. The free-spin
 * countdown is a self-reposting Handler message whose start time and length are kept in
 * SharedPrefs so they outlive the activity.
 */
package ru.dratatra.sweetmeet.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.MapHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.BoxCoinsInToolbarFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.services.Coins;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.sweetwheel.SweetLuckyWheelView;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItem;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItemType;
import ru.dratatra.sweetmeet.widget.sweetwheel.provider.SweetWheelProvider;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.a.StatsHelper;

public class SweetLuckyRouletteActivity extends ReferrerActivity {

    private SweetLuckyWheelView mRouletteView;

    /**
     * Handler built without a Looper argument binds to the looper of the thread creating the
     * activity, so the callback can touch views. Each message checks the free-spin window once
     * and, while it is still open, posts the next check one second later, forming a
     * once-per-second tick loop that only onStop or expiry breaks.
     */
    private Handler mFreeSpinCountDown = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Elapsed milliseconds since the free spin was used, truncated to whole seconds below;
            // the window closes once more than mVipFreeTtl seconds have passed.
            final long closedWindowTime = System.currentTimeMillis() - mVipFreeWinTimestamp;
            final long totalSecondsSinceWin = closedWindowTime / 1000;
            if (totalSecondsSinceWin > mVipFreeTtl) {
                if (mFreeSpinLabel != null) {
                    mFreeSpinLabel.setText("Бесплатно");
                }
                // Clearing both keys makes the next onCreate read 0 for each, so onResume no
                // longer restarts the countdown.
                SharedPrefs.getInstance().remove("roulette_free_spin_timestamp");
                SharedPrefs.getInstance().remove("roulette_free_spin_ttl");
            } else {
                // Passes elapsed time rounded down to whole seconds, in milliseconds, so the label
                // shows whole remaining seconds.
                updateFreeSpinLabel(totalSecondsSinceWin * 1000L);
                mFreeSpinCountDown.sendEmptyMessageDelayed(0, 1000);
            }
            return true;
        }
    });

    /**
     * Wheel entries in wheel order; the position the wheel reports is used directly as an index
     * into this list, so it must match the list the wheel view was given.
     */
    private List<SweetLuckyWheelItem> mItems;

    private RelativeLayout mWinningContainer;
    private RelativeLayout mSpinContainer;
    private Button mGetBtn;
    private LottieAnimationView mLottieAnimationView;
    private TextView mFreeSpinLabel;
    private Button mSpinBtn;

    /**
     * Time in epoch milliseconds when the free spin was last used; 0 means no countdown is
     * running.
     */
    private long mVipFreeWinTimestamp;
    /**
     * Length of the free-spin wait in seconds; 86400 after a free spin in spinRoulette.
     */
    private int mVipFreeTtl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sweet_lucky_roulette);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "on_start");

        mRouletteView = findViewById(R.id.sweet_wheel);
        mWinningContainer = findViewById(R.id.win_container);
        mSpinContainer = findViewById(R.id.bottom_container);
        mLottieAnimationView = findViewById(R.id.coins_anim_view);
        mFreeSpinLabel = findViewById(R.id.free_spin_hint);

        mSpinBtn = findViewById(R.id.spin_btn);
        if (mSpinBtn != null) {
            // The button is disabled at once so a second tap cannot send a second spin request;
            // updateSpinBtn re-enables it after an error, a refused spin or a finished result.
            mSpinBtn.setOnClickListener((View v) -> {
                if (mSpinBtn != null) {
                    mSpinBtn.setEnabled(false);
                }
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "spin");
                // Free or paid is decided at tap time and passed through, so the later charge and
                // stats use the state the user saw.
                boolean isFreeSpin = SweetWheelProvider.getInstance().isFreeSpin();
                spinRoulette(isFreeSpin);
            });
        }

        // Called by the wheel view when its spin animation stops, with the index of the sector it
        // landed on.
        mRouletteView.setSweetLuckyWheelListener((int position) -> {
            onRotateResult(position);
        });
        mRouletteView.setWheelItems(mItems);

        TextView backIcon = findViewById(R.id.back_arrow);
        backIcon.setOnClickListener((View v) -> {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "back_arrow");
            finish();
        });


        showBoxCoins();

        // Restores a countdown saved by an earlier free spin; onResume starts ticking only when
        // both values are positive.
        mVipFreeWinTimestamp = SharedPrefs.getInstance().getLong("roulette_free_spin_timestamp", 0L);
        mVipFreeTtl = SharedPrefs.getInstance().getInt("roulette_free_spin_ttl", 0);

        // records the "seen" event for the lucky wheel
        HashMap stats = MapHelper.mapOf("name", "seen", "type", "lucky_wheel");
        AdsHelper.logEvent(stats, "source", "lucky_wheel", stats);
    }

    @Override
    public void onStop() {
        // Stops the once-per-second countdown loop while the screen is not visible; onResume
        // restarts it from the saved timestamp, so no time is lost.
        mFreeSpinCountDown.removeMessages(0);
        super.onStop();
    }

    /**
     * Builds eight distinct sectors and adds each one twice in the same order, giving sixteen
     * entries where entry i and entry i + 8 are the same object. TTL values passed to setTtl are
     * in seconds.
     */
    private List<SweetLuckyWheelItem> createWheelItems() {
        List<SweetLuckyWheelItem> sweetItems = new ArrayList<>();
        SweetLuckyWheelItem coinsItem = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.COINS)
                .setCount(25)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_coins))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_magneta))
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setTextVisibility(true)
                .build();
        SweetLuckyWheelItem vipFreeItem = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.FREE_VIP)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_vip_free))
                .setTtl(86400) // 24 hours in seconds
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_blue))
                .setTextVisibility(false)
                .build();
        SweetLuckyWheelItem vipDiscountItem = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.VIP_DISCOUNT)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_vip_discount))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_pink))
                .setTextVisibility(false)
                .build();
        SweetLuckyWheelItem coinsItem2 = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.COINS)
                .setCount(25)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_coins))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_green))
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setTextVisibility(true)
                .build();
        SweetLuckyWheelItem vipFreeItem2 = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.FREE_VIP)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_vip_free))
                .setTtl(24600)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_magneta))
                .setTextVisibility(false)
                .build();
        SweetLuckyWheelItem vipDiscountItem2 = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.VIP_DISCOUNT)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_vip_discount))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_blue))
                .setTextVisibility(false)
                .build();
        SweetLuckyWheelItem vipFreeItem3 = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.FREE_VIP)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_vip_free))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_pink))
                .setTtl(3000)
                .setTextVisibility(false)
                .build();
        SweetLuckyWheelItem vipDiscountItem3 = new SweetLuckyWheelItem.Builder()
                .setType(SweetLuckyWheelItemType.VIP_DISCOUNT)
                .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_sweet_wheel_vip_discount))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.sector_color_green))
                .setTextVisibility(false)
                .build();


        sweetItems.add(coinsItem);
        sweetItems.add(vipFreeItem);
        sweetItems.add(vipDiscountItem);
        sweetItems.add(coinsItem2);
        sweetItems.add(vipFreeItem2);
        sweetItems.add(vipDiscountItem2);
        sweetItems.add(vipFreeItem3);
        sweetItems.add(vipDiscountItem3);

        sweetItems.add(coinsItem);
        sweetItems.add(vipFreeItem);
        sweetItems.add(vipDiscountItem);
        sweetItems.add(coinsItem2);
        sweetItems.add(vipFreeItem2);
        sweetItems.add(vipDiscountItem2);
        sweetItems.add(vipFreeItem3);
        sweetItems.add(vipDiscountItem3);

        return sweetItems;
    }

    /**
     * Fills the prize card with the item's count; COINS writes the bare number into the subtitle,
     * VIP_DISCOUNT writes a percentage title, and any other type leaves the inflated layout as it
     * is. Missing views are skipped rather than failing.
     */
    private void bindViews(SweetLuckyWheelItem item, View view) {
        switch (item.getType()) {
            case COINS: {
                TextView coins = view.findViewById(R.id.subtitle);
                String coinsText = String.format(Locale.getDefault(), "%d", item.getCount());
                if (coins != null) {
                    coins.setText(coinsText);
                }
                break;
            }
            case VIP_DISCOUNT: {
                TextView discount = view.findViewById(R.id.title);
                // The doubled percent sign prints a literal percent, so a count of 30 yields a
                // title ending in 30%.
                String discountText = String.format(Locale.getDefault(), "Скидка на VIP %d%%", item.getCount());
                if (discount != null) {
                    discount.setText(discountText);
                }
                break;
            }
        }
    }

    /**
     * Plays the coins animation, greys and disables the claim button while it runs, and restores
     * the spin area when it ends.
     */
    private void handleOnCoinsClick() {
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener removes itself when it fires, so later claims do not stack extra
                // listeners on the same animation view.
                mLottieAnimationView.removeAnimatorListener(this);
                if (mGetBtn != null) {
                    mGetBtn.setEnabled(true);
                    mGetBtn.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_white));
                }
                if (mWinningContainer != null) {
                    mWinningContainer.setVisibility(View.GONE);
                    mWinningContainer.removeAllViews();
                }
                if (mSpinContainer != null) {
                    mSpinContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        mLottieAnimationView.playAnimation();
        if (mGetBtn != null) {
            mGetBtn.setEnabled(false);
            mGetBtn.setTextColor(Color.parseColor("#AF707A"));
        }
        // Announces the current coin balance, passing 0 as the first argument, so coin displays
        // such as the toolbar fragment can refresh.
        Coins.sendCoinsCountChangesToBroadcast(0, CurrentUserManager.getInstance().get().getCoins());
    }

    private void handleOnVipDiscountClick() {
        // Starts a countdown tick one second from now, in addition to any tick already queued.
        mFreeSpinCountDown.sendEmptyMessageDelayed(0, 1000);
        if (mWinningContainer != null) {
            mWinningContainer.setVisibility(View.GONE);
            mWinningContainer.removeAllViews();
        }
        if (mSpinContainer != null) {
            mSpinContainer.setVisibility(View.VISIBLE);
        }
        // Opens the VIP screen with source code 34; the discount details were already saved to
        // SharedPrefs in onRotateResult.
        final Intent intent = new Intent(this, VipStatusActivity.class);
        intent.putExtra("param_vip_source", 34);
        startActivityWithReferrer(intent);
    }

    private void handleOnVipFreeClick() {
        if (mWinningContainer != null) {
            mWinningContainer.setVisibility(View.GONE);
            mWinningContainer.removeAllViews();
        }
        if (mSpinContainer != null) {
            mSpinContainer.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, R.string.you_are_vip_now, Toast.LENGTH_LONG).show();
    }

    /**
     * Inflates with the container as parent only for layout parameters; attachToRoot is false
     * because onRotateResult adds the view itself. Types without their own case fall through to
     * the coins layout.
     */
    private View createViewByType(SweetLuckyWheelItemType type, ViewGroup parent) {
        switch (type) {
            case COINS:
                return LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_winning_coins, parent, false);
            case VIP_DISCOUNT:
                return LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_winning_vip_discount, parent, false);
            case FREE_VIP:
                return LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_winning_vip_free, parent, false);
        }
        // default for any case
        return LayoutInflater.from(SweetMeet.getAppContext()).inflate(R.layout.view_winning_coins, parent, false);
    }

    /**
     * Turns a stopped wheel position into a visible prize card. It looks the item up in mItems,
     * inflates and fills the card, and sends the prize stat. For a discount it saves the prize
     * details, then wires the claim button to the handler for that type.
     */
    private void onRotateResult(int wheelPosition) {
        if (mWinningContainer == null) {
            return;
        }
        // Position comes from the server prize id via spinWheel, so it must be a valid index into
        // mItems.
        SweetLuckyWheelItem winningItem = mItems.get(wheelPosition);
        View leadingView = createViewByType(winningItem.getType(), mWinningContainer);

        bindViews(winningItem, leadingView);

        HashMap<String, Object> map = new HashMap<>();

        switch (winningItem.getType()) {
            // The default branch covers COINS and any type other than FREE_VIP and VIP_DISCOUNT,
            // all reported as a coins prize with their count.
            default: {
                map.put("count", winningItem.getCount());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "prize_coins", map);
                break;
            }
            case FREE_VIP: {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "prize_free_vip");
                break;
            }
            case VIP_DISCOUNT: {
                map.put("count", winningItem.getCount());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "prize_discount", map);
                // Saves the discount with its start time in milliseconds, TTL, product id and
                // percentage, so other screens can apply it later.
                SharedPrefs.getInstance().set("roulette_vip_discount_timestamp", System.currentTimeMillis());
                SharedPrefs.getInstance().set("roulette_vip_discount_ttl", winningItem.getTtl());
                SharedPrefs.getInstance().set("roulette_vip_discount_product_id", winningItem.getProductId());
                SharedPrefs.getInstance().set("roulette_vip_discount_count", winningItem.getCount());
                break;
            }
        }

        // Kept in a field because handleOnCoinsClick re-enables this same button when its
        // animation ends.
        mGetBtn = leadingView.findViewById(R.id.get_prize_btn);
        mGetBtn.setOnClickListener((View v) -> {
            // The lambda captures this result's item, so a later spin cannot change which reward
            // this card claims.
            switch (winningItem.getType()) {
                default: {
                    handleOnCoinsClick();
                    break;
                }
                case VIP_DISCOUNT: {
                    handleOnVipDiscountClick();
                    break;
                }
                case FREE_VIP: {
                    handleOnVipFreeClick();
                    break;
                }
            }
        });

        mWinningContainer.addView(leadingView);
        mWinningContainer.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the spin area's space in the layout while the prize
        // card is shown.
        mSpinContainer.setVisibility(View.INVISIBLE);
        // Reloads the user, then refreshes mItems and the wheel from the provider and re-enables
        // the spin button, so the next spin uses current items, cost and free-spin state.
        CurrentUserManager.getInstance().refreshWithMainScope((UserModelCurrent currentUser) -> {
            mItems = SweetWheelProvider.getInstance().getWheelItems();
            mRouletteView.setWheelItems(SweetWheelProvider.getInstance().getWheelItems());
            updateSpinBtn();
            return null;
        });
    }

    /**
     * Asks the gaming.roulette method to spin. A non-object reply closes the screen, and a reply
     * without a prize object is treated as not enough coins and opens the coin shop. Otherwise it
     * records the spin, charges or starts the free-spin timer, and spins the wheel to the prize
     * id.
     */
    private void spinRoulette(boolean isFreeSpin) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("spin", true);
        new OapiRequest("gaming.roulette", params).send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement data) {
                if(!data.isJsonObject()) {
                    finish();
                    return;
                }
                JsonObject response = data.getAsJsonObject();
                if (!response.has("prize") || !response.get("prize").isJsonObject()) {
                    Toast.makeText(SweetLuckyRouletteActivity.this, R.string.not_enough_coins, Toast.LENGTH_LONG).show();
                    HashMap<String, String> stats = new HashMap<>();
                    stats.put("name", "not_enough_coins");
                    // Builds a stats map with name, type and source pairs and counts one
                    // not-enough-coins event.
                    StatsHelper.putPairs("type", "spin_buy", "source", "lucky_wheel", stats).incrementEvent(stats);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", "not_enough_coins");
                    Intent intent = AddCoinsModernActivity.getAddCoinsIntent(SweetLuckyRouletteActivity.this);
                    intent.putExtra("source", "lucky_wheel");
                    startActivityWithReferrer(intent);
                    updateSpinBtn();
                    return;
                }

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ROULETTE", isFreeSpin ? "spin_free" : "spin_coins");
                if (!isFreeSpin) {
                    // Deducts the cost from the cached user right away so coin displays update
                    // before the next refresh from the server.
                    int spinCost = SweetWheelProvider.getInstance().getSpinCost();
                    final UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setCoins(user.getCoins() - spinCost);
                    CurrentUserManager.getInstance().set(user);
                }

                if (isFreeSpin) {
                    mVipFreeWinTimestamp = System.currentTimeMillis();
                    // Free-spin wait is fixed at 86400 seconds, 24 hours, counted from now and
                    // saved so a restart resumes the same countdown.
                    mVipFreeTtl = 86400;
                    SharedPrefs.getInstance().set("roulette_free_spin_timestamp", mVipFreeWinTimestamp);
                    SharedPrefs.getInstance().set("roulette_free_spin_ttl", mVipFreeTtl);
                    mFreeSpinCountDown.sendEmptyMessageDelayed(0, 1000);
                }

                // The prize id is used directly as the wheel position and later as the index into
                // mItems.
                final int rewardPosition = response.get("prize").getAsJsonObject().get("id").getAsInt();

                if (mSpinBtn != null) {
                    mSpinBtn.setEnabled(false);
                    // Shows a waiting label and a greyed, disabled button while the wheel turns;
                    // onRotateResult's refresh calls updateSpinBtn to restore it.
                    mSpinBtn.setText("Выбор приза...");
                    mSpinBtn.setTextColor(Color.parseColor("#AF707A"));
                }

                mRouletteView.spinWheel(rewardPosition, true);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // A failed request re-enables the button so the user can retry; nothing has been
                // charged at this point.
                updateSpinBtn();
                Toast.makeText(SweetLuckyRouletteActivity.this, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Formats the remaining time as HH:MM:SS from mVipFreeTtl seconds minus elapsed whole seconds.
     * Example: with a TTL of 86400 and 3661 s elapsed, 82739 s remain, giving 82739/3600 = 22,
     * 82739/60 % 60 = 58, 82739 % 60 = 59, so 22:58:59. Hours are taken modulo 24.
     */
    private void updateFreeSpinLabel(long closedWindowTime) {
        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                (int) ((mVipFreeTtl - (closedWindowTime / 1000)) / 3600 % 24),
                (int) ((mVipFreeTtl - (closedWindowTime / 1000)) / 60 % 60),
                (int) ((mVipFreeTtl - (closedWindowTime / 1000)) % 60));
        String label = "Бесплатно через " + formattedTime;
        if (mFreeSpinLabel != null) {
            mFreeSpinLabel.setText(label);
        }
    }

    /**
     * Resets the spin button to its ready look: enabled, white text, and either a plain label for
     * a free spin or a label with the coin cost followed by a coin icon.
     */
    private void updateSpinBtn() {
        if (mSpinBtn == null) return;
        mSpinBtn.setEnabled(true);
        mSpinBtn.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_white));
        if (SweetWheelProvider.getInstance().isFreeSpin()) {
            mSpinBtn.setText("Крутить!");
        } else {
            // Three trailing spaces leave room for the icon; with a cost of 10 the label is 16
            // characters and the span covers index 14 to 15, replacing the middle trailing space
            // with the coin.
            final String btnLabelFull = String.format(Locale.getDefault(), "Крутить за %d   ", SweetWheelProvider.getInstance().getSpinCost());
            SpannableString spannableButtonLabel = new SpannableString(btnLabelFull);

            Drawable coinIcon = ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_coin_28dp);
            // An ImageSpan needs bounds set on its drawable; the intrinsic size draws the icon at
            // its natural size.
            coinIcon.setBounds(0, 0, coinIcon.getIntrinsicWidth(), coinIcon.getIntrinsicHeight());
            spannableButtonLabel.setSpan(
                    new ImageSpan(coinIcon, ImageSpan.ALIGN_BOTTOM),
                    btnLabelFull.length() - 2,
                    btnLabelFull.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            mSpinBtn.setText(spannableButtonLabel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the user and then the wheel items, cost and free-spin
        // state, since a purchase or VIP change elsewhere may alter them.
        CurrentUserManager.getInstance().refreshWithMainScope((u) -> {
            mItems = SweetWheelProvider.getInstance().getWheelItems();
            mRouletteView.setWheelItems(mItems);
            updateSpinBtn();
            return null;
        });

        if (mVipFreeWinTimestamp > 0 && mVipFreeTtl > 0) {
            // Ticks at once rather than after a second so the label is correct as soon as the
            // screen shows; the handler then keeps posting itself.
            mFreeSpinCountDown.sendEmptyMessage(0);
        }
    }

    /**
     * Puts the coin-balance fragment into the toolbar holder, replacing any fragment already
     * there.
     */
    public void showBoxCoins() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment coinsInToolbarFragment = BoxCoinsInToolbarFragment.newInstance(true, false);
        fragmentTransaction.replace(R.id.coins_box_in_toolbar_holder, coinsInToolbarFragment, null);
        // Commits even if the activity state has already been saved, so the call cannot throw at
        // that point, at the cost of the change possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
