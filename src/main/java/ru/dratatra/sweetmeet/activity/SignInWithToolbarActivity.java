/*
 * Runs an email-and-password sign-in screen. It checks that both fields are filled, sends an
 * "auth.authorize" request with device and tracking identifiers, and validates the response. On
 * success it stores the session token and refresh secret, then opens WelcomeActivity on a fresh
 * task. Each step reports an event to the statistics manager, tagged with the shared
 * additionalParams map. The network callbacks hold the activity only through a WeakReference and
 * stop early if it is no longer available. The view fields are read in onCreate right after
 * super.onCreate, so they must be bound by then.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class SignInWithToolbarActivity extends BaseActivity {

    @BindView(R.id.back_arrow)
    ImageView backArrowBtn;

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;

    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;


    @BindView(R.id.email_value)
    AppCompatEditText mEmailValueView;

    @BindView(R.id.password_value)
    AppCompatEditText mPasswordValueView;


    @BindView(R.id.main_content)
    RelativeLayout root;

    /**
     * Extra key/value pairs attached to every statistics event sent from this screen; the same map
     * instance is reused for all events, so anything put here shows up on later events too.
     */
    private HashMap<String, String> additionalParams = new HashMap<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Put before the first send so that even the on_start event carries type=modern.
        additionalParams.put("type", "modern");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "on_start", additionalParams);

        backArrowBtn.setOnClickListener(v -> {
            onBackArrowClick(v);
        });

        // A touch anywhere on the root layout closes the soft keyboard; returning true consumes
        // the touch.
        root.setOnTouchListener((v1, event) -> {
            return hideKeyboard();
        });
    }

    private boolean hideKeyboard() {

        // The decor view's window token identifies which window the input method is hidden from.
        BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getWindow().getDecorView().getWindowToken());

        return true;
    }

    private boolean checkIfItFSCreds(String email, String password) {

        if (!email.contains("sweetmeet.me")) {
            return false;
        }

        String[] parts = email.split("@");

        return parts[0].length() >= 9;
    }

    /**
     * Logs on_back before handing off to the standard back handling.
     */
    private void onBackArrowClick(View view) {

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "on_back", additionalParams);

        onBackPressed();
    }

    /**
     * Validates the fields; on error it shows one dialog, otherwise it sends the sign-in request.
     * Each empty field gets its own inline error, but the dialog shows only the first failure.
     * Example: if both are empty, both layouts show errors and the dialog shows the empty-email
     * message.
     */
    @OnClick(R.id.next)
    public void onNextClick() {

        String email = mEmailValueView.getText().toString();
        String password = mPasswordValueView.getText().toString();

        boolean error = false;
        String message = "";
        if (TextUtils.isEmpty(email)) {
            error = true;
            message = getString(R.string.sign_up_error_empty_email);

            mEmailLayout.setErrorEnabled(true);
            mEmailLayout.setError(getString(R.string.sign_up_error_empty_email));

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "bad_email", additionalParams);

        }
        else {

            // Clears an error left from a previous attempt, so a corrected field stops showing the
            // old message.
            mEmailLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(password)) {

            // Keeps the email message when the email was also empty, so the dialog reports the
            // first failing field.
            if (!error) {
                message = getString(R.string.sign_up_error_empty_password);
            }
            error = true;

            mPasswordLayout.setErrorEnabled(true);
            mPasswordLayout.setError(getString(R.string.sign_up_error_empty_password));

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "bad_password", additionalParams);

        }
        else {

            mPasswordLayout.setErrorEnabled(false);
        }


        // Any validation failure stops here, and no request is sent.
        if (error) {

            Utils.getBuilder(SignInWithToolbarActivity.this)
                    .setTitle(R.string.attention)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    })
                    .show();
        }
        else {

            // Progress stays visible until onError or success calls hideProgress; if the activity
            // is gone by then, neither hides it.
            showProgress();

            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("build", 1639);
            parameters.put("app_id", SweetMeet.getAppId());
            parameters.put("type", 1);
            parameters.put("adv_id", SweetMeet.getGoogleAid());
            parameters.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));

            parameters.put("email", email);
            parameters.put("password", password);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "sent", additionalParams);

            // Lets the activity be collected while the request is pending; both callbacks re-check
            // availability before touching the UI.
            WeakReference<SignInWithToolbarActivity> weakReference = new WeakReference<>(this);

            OapiRequest oapiRequest = new OapiRequest("auth.authorize", parameters);
            oapiRequest.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onError(@Nullable OapiRequest.OapiError e) {

                    SignInWithToolbarActivity activity = weakReference.get();
                    if (!BaseUtils.isActivityAvailable(activity)) {

                        return;
                    }

                    // Every error is shown to the user as a connection problem. The statistics
                    // event name carries the error code, or "error_empty" when no error object is
                    // given.
                    Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                    activity.hideProgress();

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN",
                            "error_" + (e == null ? "empty" : e.getCode()), additionalParams);
                }

                @Override
                public void onSuccess(@NonNull JsonObject response) {

                    SignInWithToolbarActivity activity = weakReference.get();
                    if (!BaseUtils.isActivityAvailable(activity)) {

                        return;
                    }

                    activity.success(response);
                }
            });
        }
    }

    /**
     * Handles a response in order: status, then required fields, then storage and navigation. A
     * missing "status" counts as success; only a present, non-"OK" value fails. Both
     * "refresh_secret" and "token" must be present. "user_id" is optional and logged only when it
     * is a primitive.
     */
    private void success(JsonObject response) {

        hideProgress();

        if (response.has("status") && !response.get("status").getAsString().equals("OK")) {

            Toast.makeText(SignInWithToolbarActivity.this, R.string.error, Toast.LENGTH_LONG).show();

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "login_status_error", additionalParams);

            return;
        }

        if (!response.has("refresh_secret") || !response.has("token")) {

            Toast.makeText(SignInWithToolbarActivity.this, R.string.error, Toast.LENGTH_LONG).show();

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "user_token_not_received", additionalParams);

            return;
        }

        // refresh_secret is read as a long and token as a string; a value that does not convert
        // makes Gson throw here.
        long refreshSecret = response.get("refresh_secret").getAsLong();
        String token = response.get("token").getAsString();

        if (response.has("user_id") && response.get("user_id") instanceof JsonPrimitive) {

            int userId = response.get("user_id").getAsInt();

            PNDTracker.getInstance().logSignIn(String.valueOf(userId));
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_IN", "login_success", additionalParams);

        // The token is stored in the session and the refresh secret in preferences before
        // WelcomeActivity starts, so the next screen can use them.
        OapiSession.getInstance().setToken(token);
        SharedPrefs.getInstance().set("refresh_secret", refreshSecret);

        // Conversion conditions are fetched once the user is authorised.
        ConversionEventsManager.INSTANCE.fetchConditions();

        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back on the
        // welcome screen cannot return to sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityWithReferrer(intent);
        finish();
    }

    /**
     * Supplies this screen's layout to the base activity.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.activity_sign_in_with_toolbar;
    }
}
