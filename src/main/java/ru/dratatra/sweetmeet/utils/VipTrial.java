/*
 * Asks the server through the "meeting.vipTrial" request when the user's VIP trial ends, and
 * caches that end time in a process-wide singleton. It then answers whether the trial is still
 * running. Calls made within ten seconds of the last request send nothing and reuse the cached end
 * time.
 */
package ru.dratatra.sweetmeet.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.Date;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

/**
 * Класс утилитный, который отвечает за информацию о триале
 * <p>
 * + Проверка активен ли триал
 * + Обновление состояния юзера, если триал активен
 * Дата окончания триала
 */

public class VipTrial {

    public interface VipTrialCallback {
        void call(Date until);
    }

    private static final int REQUEST_COOLDOWN_SECONDS = 10;

    private static VipTrial instance;

    private long lastRequestTimestamp = 0;
    private long lastReturnedTimeEnd = 0;

    /**
     * Counts whole elapsed seconds. A call 9.5 s after the last request gives 9 and waits, while a
     * call at 10.0 s gives 10 and sends.
     */
    private boolean canSendRequest() {
        return lastRequestTimestamp == 0 || ((System.currentTimeMillis() - lastRequestTimestamp) / 1000L) >= REQUEST_COOLDOWN_SECONDS;
    }

    public static synchronized VipTrial getInstance() {
        if (instance == null) {
            instance = new VipTrial();
        }
        return instance;
    }

    public boolean checkTrial(@Nullable VipTrialCallback trialAvailableCallback) {
        if (canSendRequest()) {
            // Set before sending, so a failed request also starts the cooldown.
            lastRequestTimestamp = System.currentTimeMillis();
            new OapiRequest("meeting.vipTrial").send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject data) {
                    if (data.has("timeEnd")) {
                        long timeEnd = data.get("timeEnd").getAsLong();
                        // The value passes through DateTime.getNormalizedSeconds and is kept in
                        // milliseconds. Zero or a negative value resets the cache to 0. A response
                        // without timeEnd leaves the cache unchanged.
                        lastReturnedTimeEnd = (timeEnd > 0) ? (DateTime.getNormalizedSeconds(timeEnd) * 1000L) : 0;
                        if (timeEnd > 0 && trialAvailableCallback != null) {
                            trialAvailableCallback.call(new Date(lastReturnedTimeEnd));
                            if (!CurrentUserManager.getInstance().get().isVipTrialActive()) {
                                CurrentUserManager.getInstance().refresh();
                            }
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                }
            });
        } else {
            if (lastReturnedTimeEnd > 0 && trialAvailableCallback != null) {
                trialAvailableCallback.call(new Date(lastReturnedTimeEnd));
            }
        }
        // This is read right after the request is handed off, so unless onSuccess has already run,
        // it reflects the previous response.
        return lastReturnedTimeEnd > 0 && lastReturnedTimeEnd > System.currentTimeMillis();
    }

    public boolean checkTrial() {
        return checkTrial(null);
    }
}
