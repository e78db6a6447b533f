/*
 * Process-wide holder of the current VIP subscription state. Callers get the single instance
 * through getInstance, start one of the request overloads, and later read the stored model through
 * get, which stays null until a request succeeds. Each successful response replaces the model,
 * clears any mock type picked through getInstance(String), and resets the subscription_popup_shown
 * preference when the status is active or empty. The overloads differ in listener callbacks and in
 * whether the current user is refreshed.
 */
package ru.dratatra.sweetmeet.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class VipActiveStateProvider {

    /**
     * Created on the first getInstance call of either overload and reused afterwards.
     */
    private static VipActiveStateProvider mInstance;
    /**
     * Last model received from the server; null before the first successful request.
     */
    private VipActiveStateModel mModel;

    /**
     * Mock status chosen through getInstance(String); null means none, and each successful request
     * sets it back to null.
     */
    private MockTypes mMockType = null;

    public static VipActiveStateProvider getInstance() {
        if (mInstance == null) {
            mInstance = new VipActiveStateProvider();
        }
        return mInstance;
    }

    /**
     * Same instance as getInstance(), but also sets the mock type on every call; type must be
     * non-null because a switch on a null String throws NullPointerException.
     */
    public static VipActiveStateProvider getInstance(String type) {
        if (mInstance == null) {
            mInstance = new VipActiveStateProvider();
        }
        mInstance.setType(type);
        return mInstance;
    }

    /**
     * Returns the stored model or null without starting a request.
     */
    public VipActiveStateModel get() {
        return mModel;
    }

    // Builds a test model whose expire/resume times lie a few seconds ahead (in seconds)
    private VipActiveStateModel createMockType(MockTypes type) {
        VipActiveStateModel model = new VipActiveStateModel();
        // ACTIVE_TRIAL has no case of its own and falls to default, giving status trial. Example:
        // at 2,000,000 ms, expire = 2,005,000 / 1000 = 2005 and resume = 2,010,000 / 1000 = 2010
        // seconds.
        switch (type) {
            case ACTIVE:
                return model
                        .setStatus("active")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000L) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000L) / 1000);
            case PAUSED:
                return model
                        .setStatus("paused")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000L) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000L) / 1000);
            // PAUSED_ACTIVE yields status pause_scheduled, a string that differs from the enum
            // name.
            case PAUSED_ACTIVE:
                return model
                        .setStatus("pause_scheduled")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000L) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000L) / 1000);
            case HOLD:
                return model
                        .setStatus("hold")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000L) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000L) / 1000);
            case CANCELED:
                return model
                        .setStatus("canceled")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000L) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000L) / 1000);
            default:
                return model
                        .setStatus("trial")
                        .setSku("test")
                        .setExpireTime((System.currentTimeMillis() + 5000L) / 1000)
                        .setResumeTime((System.currentTimeMillis() + 10000L) / 1000);
        }
    }

    /**
     * Refresh without feedback: errors are dropped and the stored model stays as it was.
     */
    public void request() {
        OapiRequest request = new OapiRequest("billing.getVIPSubscriptionState");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                // The response must be a JSON object, since getAsJsonObject throws otherwise; the
                // model is replaced before the status check, so even a response without status
                // becomes the stored model.
                mModel = new VipActiveStateModel(response.getAsJsonObject());
                mMockType = null;

                // Refreshes the current user, passing a callback that ignores the result and
                // returns null.
                CurrentUserManager.getInstance().refreshWithMainScope(user -> null);

                // Without a status the preference is left untouched.
                if(mModel.getStatus() == null) return;

                // Only active and empty clear subscription_popup_shown; paused, hold, canceled and
                // other statuses leave it as it was.
                if((mModel.getStatus().equals("active") ||
                        mModel.getStatus().equals("empty"))) {
                    SharedPrefs.getInstance().set("subscription_popup_shown", false);
                }
            }
        });
    }

    /**
     * Like request(), but reports to an optional listener: onFailure on an error response or a
     * missing status, otherwise onReceive after the preference update.
     */
    public void request(OnVipStateRequestListener listener) {
        OapiRequest request = new OapiRequest("billing.getVIPSubscriptionState");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if(listener != null) listener.onFailure();
            }

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                mModel = new VipActiveStateModel(response.getAsJsonObject());
                mMockType = null;

                CurrentUserManager.getInstance().refreshWithMainScope(user -> null);

                // A missing status counts as failure even though the new model is already stored
                // and readable through get.
                if(mModel.getStatus() == null) {
                    if(listener != null) listener.onFailure();
                    return;
                }

                if((mModel.getStatus().equals("active") ||
                        mModel.getStatus().equals("empty"))) {
                    SharedPrefs.getInstance().set("subscription_popup_shown", false);
                }

                // Called last, so the listener sees the stored model and the updated preference.
                if(listener != null) listener.onReceive();
            }
        });
    }

    /**
     * Same as request(listener) except the current user is refreshed only when isNeedRefreshUser
     * is true.
     */
    public void request(OnVipStateRequestListener listener, final boolean isNeedRefreshUser) {
        OapiRequest request = new OapiRequest("billing.getVIPSubscriptionState");
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                if(listener != null) listener.onFailure();
            }

            @Override
            public void onSuccess(@NonNull JsonElement response) {
                mModel = new VipActiveStateModel(response.getAsJsonObject());
                mMockType = null;

                if(isNeedRefreshUser) {
                    CurrentUserManager.getInstance().refreshWithMainScope(user -> null);
                }

                if(mModel.getStatus() == null) {
                    if(listener != null) listener.onFailure();
                    return;
                }

                if((mModel.getStatus().equals("active") ||
                        mModel.getStatus().equals("empty"))) {
                    SharedPrefs.getInstance().set("subscription_popup_shown", false);
                }

                if(listener != null) listener.onReceive();
            }
        });
    }

    /**
     * Maps a string to a MockTypes value in two steps: first to a code 1 to 6, then from code to
     * enum. Any unlisted string keeps code -1 and lands on ACTIVE_TRIAL, so "trial" gives
     * ACTIVE_TRIAL while "pause_inactive" gives PAUSED.
     */
    private void setType(String type) {
        int state = -1;
        switch(type) {
            case "active_trial":
                state = 1;
                break;
            case "active":
                state = 2;
                break;
            case "pause_inactive":
                state = 3;
                break;
            case "pause_active":
                state = 4;
                break;
            case "hold":
                state = 5;
                break;
            case "canceled":
                state = 6;
                break;
        }

        switch (state) {
            case 1:
                mMockType = MockTypes.ACTIVE_TRIAL;
                break;
            case 2:
                mMockType = MockTypes.ACTIVE;
                break;
            case 3:
                mMockType = MockTypes.PAUSED;
                break;
            case 4:
                mMockType = MockTypes.PAUSED_ACTIVE;
                break;
            case 5:
                mMockType = MockTypes.HOLD;
                break;
            case 6:
                mMockType = MockTypes.CANCELED;
                break;
            default:
                mMockType = MockTypes.ACTIVE_TRIAL;
                break;
        }
    }

    /**
     * Listener for the request overloads that take one: onReceive after a response with a status,
     * onFailure on an error or a missing status.
     */
    public interface OnVipStateRequestListener {
        void onReceive();
        void onFailure();
    }


    /**
     * Test statuses chosen through getInstance(String) and turned into models by createMockType.
     */
    public enum  MockTypes {
        ACTIVE_TRIAL, ACTIVE, PAUSED, PAUSED_ACTIVE, HOLD, CANCELED
    }
}
