/*
 * Spends coins through the billing.coins server request, copies the returned balance into the
 * current user, then either opens a coin top-up screen or passes the reply to the caller's
 * callbacks. It also broadcasts changes to the coin count and coin progress. It can schedule a
 * repeating timer that, after a first delay and then once a day, subtracts the daily coins from
 * the balance and resets daily progress. Each path reads the user from the CurrentUserManager
 * singleton, changes it and writes it back with set.
 */
package ru.dratatra.sweetmeet.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class Coins {

    public static final String CHANNEL_COINS = "BoxCoinsInToolbarFragment.CHANNEL_COINS";
    public static final String PARAM_COINS_BEFORE = "BoxCoinsInToolbarFragment.PARAM_COINS_BEFORE";
    public static final String PARAM_COINS_AFTER = "BoxCoinsInToolbarFragment.PARAM_COINS_AFTER";
    public static final String CHANNEL_COINS_PROGRESS = "BoxCoinsInToolbarFragment.CHANNEL_COINS_PROGRESS";
    public static final String PARAM_COINS_PROGRESS_BEFORE = "BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_BEFORE";
    public static final String PARAM_COINS_PROGRESS_AFTER = "BoxCoinsInToolbarFragment.PARAM_COINS_PROGRESS_AFTER";

    /**
     * On success the balance is stored before code is checked. Code -1 opens the modern add-coins
     * screen with no callback, 1 calls callbacks.onSuccess with the whole reply, and any other
     * code only updates the balance. Request errors go to callbacks.onError.
     */
    public static void buyThrowCoins(final ReferrerActivity activity, OapiRequest.Parameters parameters, final BuyCallbacks callbacks) {
        new OapiRequest("billing.coins", parameters)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        // Both members are read without checks, so the reply must carry numeric
                        // coins and code.
                        int coins = response.get("coins").getAsInt();
                        int code = response.get("code").getAsInt();

                        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                        // Written back through set, so the stored user holds the server's count
                        // even when code is -1.
                        currentUser.setCoins(coins);
                        CurrentUserManager.getInstance().set(currentUser);

                        if (code == -1) {
                            activity.startActivityWithReferrer(AddCoinsModernActivity.getAddCoinsIntent(activity));

                        } else if (code == 1) {
                            callbacks.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        callbacks.onError(error);
                    }
                });
    }

    /**
     * Same flow as buyThrowCoins, but callbacks may be null and each callback call is guarded. On
     * code -1 it calls onAddCoinsOpened and then opens AddCoinsActivity instead of the modern
     * screen.
     */
    public static void buyThrowCoinsEx(final ReferrerActivity activity, OapiRequest.Parameters parameters, final BuyCallbacksEx callbacks) {
        new OapiRequest("billing.coins", parameters)
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        int coins = response.get("coins").getAsInt();
                        int code = response.get("code").getAsInt();

                        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
                        currentUser.setCoins(coins);
                        CurrentUserManager.getInstance().set(currentUser);

                        if (code == -1) {
                            if (callbacks != null) {
                                // Called before the activity starts, so the caller hears of the
                                // top-up screen first.
                                callbacks.onAddCoinsOpened();
                            }

                            Intent intent = new Intent(activity, AddCoinsActivity.class);
                            activity.startActivityWithReferrer(intent);

                        } else if (code == 1 && callbacks != null) {
                            callbacks.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        if (callbacks != null) {
                            callbacks.onError(error);
                        }
                    }
                });
    }

    /**
     * Results of buyThrowCoins: onSuccess receives the reply when code is 1, and onError receives
     * the request error, which may be null.
     */
    public interface BuyCallbacks {
        void onSuccess(@NonNull JsonElement jsonElement);
        void onError(@Nullable OapiRequest.OapiError error);
    }

    /**
     * Adds onAddCoinsOpened, which buyThrowCoinsEx calls when code is -1, just before the top-up
     * screen opens.
     */
    public interface BuyCallbacksEx {
        void onSuccess(@NonNull JsonElement jsonElement);
        void onAddCoinsOpened();
        void onError(@Nullable OapiRequest.OapiError error);
    }

    /**
     * Narrows success to a JsonObject: an object reply goes to the abstract onSuccess(JsonObject),
     * and any other element is reported as onError(null). The bridge is final, so subclasses
     * implement only the object variant.
     */
    public static abstract class BuyCallbacksObject implements BuyCallbacks {
        @Override
        public final void onSuccess(@NonNull JsonElement jsonElement) {
            if (jsonElement.isJsonObject()) {
                onSuccess(jsonElement.getAsJsonObject());
            } else {
                onError(null);
            }
        }

        public abstract void onSuccess(@NonNull JsonObject jsonElement);
    }

    /**
     * Removes the day's coins from the total, clamped at zero: coins 30 with daily 50 gives 0, not
     * -20. It then zeroes daily coins and daily progress. It does nothing when no current user
     * exists.
     */
    private static void clearCoins() {
        if (CurrentUserManager.getInstance().exists()) {
            UserModelCurrent user = CurrentUserManager.getInstance().get();
            int coins = user.getCoins() - user.getCoinsDaily();
            if (coins < 0) coins = 0;
            user.setCoinsDaily(0);
            user.setCoins(coins);
            user.setDailyCoinsProgressCurrent(0);
            CurrentUserManager.getInstance().set(user);
        }
    }

    /**
     * Sends the old and new counts as int extras on CHANNEL_COINS; skipped when there is no app
     * context.
     */
    public static void sendCoinsCountChangesToBroadcast(int before, int after) {
        Context applicationContext = SweetMeet.getAppContext();
        if (applicationContext != null) {
            Intent intent = new Intent(CHANNEL_COINS);
            intent.putExtra(PARAM_COINS_BEFORE, before);
            intent.putExtra(PARAM_COINS_AFTER, after);
            applicationContext.sendBroadcast(intent);
        }
    }

    /**
     * Same pattern for coin progress values on CHANNEL_COINS_PROGRESS.
     */
    public static void sendCoinsProgressChangesToBroadcast(int before, int after) {
        Context applicationContext = SweetMeet.getAppContext();
        if (applicationContext != null) {
            Intent intent = new Intent(CHANNEL_COINS_PROGRESS);
            intent.putExtra(PARAM_COINS_PROGRESS_BEFORE, before);
            intent.putExtra(PARAM_COINS_PROGRESS_AFTER, after);
            applicationContext.sendBroadcast(intent);
        }
    }

    /**
     * Reschedules with 86400 seconds, one day.
     */
    private static void setHanlderForClearCoinsInfo() {
        setHanlderForClearCoinsInfo(24 * 60 * 60);
    }

    /**
     * delay is in seconds and becomes milliseconds for postDelayed. Each run clears coins and
     * posts a new one-day timer, so the cycle repeats. The no-argument Handler uses the calling
     * thread's Looper.
     */
    public static void setHanlderForClearCoinsInfo(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearCoins();
                setHanlderForClearCoinsInfo();
            }
        }, delay * 1000);
    }
}
