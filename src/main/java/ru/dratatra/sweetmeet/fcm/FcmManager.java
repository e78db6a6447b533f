/*
 * Obtains the Firebase Cloud Messaging token, registers it with the app backend, and handles its
 * renewal and removal. register checks Play Services, fetches the token, and sends push.subscribe
 * only when it differs from the stored registration id; the id is saved only after the backend
 * accepts it, and topic subscriptions follow each successful fetch. renewToken deletes the token
 * and, once deletion completes, fetches a new one through the same handler, at most once per 20
 * seconds. unregister sends push.unsubscribe on a pool thread and clears the stored id. The flags
 * isTokenOnProccessing and inRenewProcess keep registrations and renewals from overlapping.
 */
package ru.dratatra.sweetmeet.fcm;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

public class FcmManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FcmManager mInstance;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * 20,000 ms, measured from when the previous deletion completed.
     */
    private final int RENEW_TIMEOUT = 20 * 1000;

    private static final String[] TOPICS = new String[]{"global"};

    private boolean inRenewProcess;
    private boolean isTokenOnProccessing = false;

    /**
     * Starting at 0 lets the first renewToken call pass the timeout check.
     */
    private long lastRenewTimestamp = 0;

    private FcmManager() {

    }

    /**
     * For user-resolvable errors a resolution dialog is shown with request code 9000, but false is
     * returned either way, so registration stops for this call.
     */
    private static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }

            return false;
        }

        return true;
    }

    public static FcmManager getInstance() {
        if (mInstance == null) mInstance = new FcmManager();

        return mInstance;
    }

    private void handleGetTokenListener(Task<String> task) {
        // A failed fetch marks the token as not sent and releases the guard so a later register
        // can retry.
        if (!task.isSuccessful()) {
            SharedPrefs.getInstance().set("gcmSentToServer", false);
            isTokenOnProccessing = false;
            return;
        }

        String token = task.getResult();
        if (token == null) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_received_failed");

            SharedPrefs.getInstance().set("gcmSentToServer", false);
            isTokenOnProccessing = false;
            return;
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_received_success");

        String registeredToken = SharedPrefs.getInstance().getRegistrationId();
        // The backend is called only for a new or changed token; otherwise no callback will clear
        // the guard, so it is cleared here.
        if (registeredToken == null || !registeredToken.equals(token)) {
            sendRegistrationToServer(token);
        } else {
            isTokenOnProccessing = false;
        }

        // Runs after every successful fetch, even when the token is unchanged, without waiting for
        // the backend reply.
        subscribeTopics();
    }

    private void handleOnDeleteTokenListener(Task<Void> task) {
        // Runs whether deletion succeeded or failed, so the renewal window restarts on every
        // completed attempt.
        inRenewProcess = false;
        lastRenewTimestamp = System.currentTimeMillis();

        if (isGoogleServicesAvailable(SweetMeet.getAppContext())) {
            // Reuses handleGetTokenListener, which clears isTokenOnProccessing even though this
            // path never set it.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::handleGetTokenListener);
        }
    }

    /**
     * Attached alongside the complete listener, which also fires for failed tasks; this one only
     * logs and releases the renewal guard.
     */
    private void handleOnFailureTokenListener(@NonNull Exception e) {
        e.printStackTrace();
        inRenewProcess = false;
    }

    private boolean isGoogleServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private static void unsubscribePush() {
        String token = SharedPrefs.getInstance().getRegistrationId();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("app_id", SweetMeet.getAppId());
        params.put("push_token", token);

        // The stored id is cleared right after sending, without waiting for the reply, so the next
        // register treats any token as new and subscribes again.
        new OapiRequest("push.unsubscribe", params).send();
        SharedPrefs.getInstance().clearRegistrationId();
    }

    private void sendRegistrationToServer(final String token) {
        if (token != null) {
            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("app_id", SweetMeet.getAppId());
            params.put("push_token", token);
            params.put("mask", 0);
            // The offset divided by 3600; for example, 10800 gives 3.
            params.put("gmt", DateTime.getTimeZoneOffset() / 3600);

            new OapiRequest("push.subscribe", params).send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(@NonNull JsonElement response) {
                    // The token is persisted only after the backend accepts it, so after an error
                    // the old id stays and the next register tries again.
                    SharedPrefs.getInstance().setRegistrationId(token);

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_register_on_backend");

                    isTokenOnProccessing = false;
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "token_register_on_backend_failed");
                    isTokenOnProccessing = false;
                }
            });
        }
    }

    private void subscribeTopics() {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    /**
     * Lets only one registration run at a time; the flag is cleared by the backend callbacks or
     * on any path that makes no backend request.
     */
    public void register(Activity activity) {
        if (isTokenOnProccessing) return;

        isTokenOnProccessing = true;

        if (checkPlayServices(activity)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "google_services_available");
            // The complete listener releases isTokenOnProccessing on its failure paths; the
            // failure listener only touches the renewal flag.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::handleGetTokenListener).addOnFailureListener(this::handleOnFailureTokenListener);
        } else {
            isTokenOnProccessing = false;
        }
    }

    public void renewToken() {
        if (!inRenewProcess) {
            long currentTs = System.currentTimeMillis();
            // For example, with the last renewal at 100,000 ms, a call at 115,000 is ignored
            // (15,000 < 20,000) and one at 120,000 proceeds.
            if (currentTs - lastRenewTimestamp >= RENEW_TIMEOUT) {
                inRenewProcess = true;

                FirebaseMessaging.getInstance()
                        .deleteToken()
                        .addOnCompleteListener(this::handleOnDeleteTokenListener)
                        .addOnFailureListener(this::handleOnFailureTokenListener);
            }
        }
    }

    public void unregister() {
        // The network request and the clearing of the stored id run on a pool thread, not on the
        // caller's thread.
        ExecutorsPoolProvider.getInstance().submit(FcmManager::unsubscribePush);
    }
}
