/*
 * Entry screen for a signed-out user. onStart goes straight to WelcomeActivity when the session
 * already holds a token. Otherwise onClick routes taps to the terms and privacy pages, the sign-up
 * or sign-in screens, or a Facebook or Google login. Both social logins end in authorize, which
 * posts the provider token to auth.authorize and hands the reply to onSocialAuthorized. That
 * static method either stores the session token and restarts the task at WelcomeActivity, or opens
 * SignUpActivity prefilled from the reply, while OapiSession.userWasOnLandingPage records which
 * path the user took.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import egolabsapps.basicodemine.videolayout.VideoLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpLightActivity;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialFB;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Auth landing over a video background: sign up, log in with Google or Facebook, log in to an
 * account, and the agreement and privacy links.
 */
public class AuthVideoMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Provider codes sent as the type parameter of auth.authorize and passed on to SignUpActivity
     * as social_type; authorize also compares against SOCIAL_TYPE_FB to decide whether to add
     * social_app_id.
     */
    private static final int SOCIAL_TYPE_FB = 3;
    private static final int SOCIAL_TYPE_GOOGLE = 16;

    @BindView(R.id.btn_login_google) RelativeLayout googleBtn;
    @BindView(R.id.btn_register) Button registerBtn;
    @BindView(R.id.btn_login_fb) RelativeLayout fbBtn;
    @BindView(R.id.login) TextView signInBtn;
    @BindView(R.id.agreement) TextView agreement;
    @BindView(R.id.privacy) TextView privacy;
    @BindView(R.id.videoLayout) VideoLayout videoLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_auth_main_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "on_start");

        googleBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        signInBtn.setOnClickListener(this);
        agreement.setOnClickListener(this);
        privacy.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, not only on creation, so coming back to this screen after
        // another flow stored a token also forwards to WelcomeActivity; finish takes this screen
        // off the back stack.
        if (OapiSession.getInstance().getToken() != null) {
            startActivityWithReferrer(new Intent(SweetMeet.getAppContext(), WelcomeActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The terms and privacy links are handled before the network check, so they open even when
        // offline.
        if (id == R.id.agreement) {
            startActivityWithReferrer(PrivacyActivity.Companion.getIntent(this, PrivacyActivity.Mode.Terms, null));
            return;
        }
        if (id == R.id.privacy) {
            startActivityWithReferrer(PrivacyActivity.Companion.getIntent(this, PrivacyActivity.Mode.Privacy, null));
            return;
        }

        // Every remaining button needs the network; without it only a toast is shown, and no
        // statistics, landing marker or login are recorded.
        if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            Toast.makeText(this, R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        // When SweetMeet.isInternational() holds, sign-up opens SignUpLightActivity if the
        // enableNewRegistration preference is set and SignUpActivity otherwise; the counter and
        // landing marker below are recorded whether or not an activity was started.
        if (id == R.id.btn_register) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_start_meeting");
            if (SweetMeet.isInternational()) {
                Class<?> signUpActivityClass = SharedPrefs.getInstance().getBoolean("enableNewRegistration", false)
                        ? SignUpLightActivity.class : SignUpActivity.class;
                startActivityWithReferrer(new Intent(this, signUpActivityClass));
            }
            Statistic.getInstance().increment(7);
            OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_REGISTRATION;
        } else if (id == R.id.login) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_has_account");
            startActivityWithReferrer(new Intent(this, SignInActivity.class));
            OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_LOGIN;
            Statistic.getInstance().increment(1002);
        } else if (id == R.id.btn_login_fb) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_fb");
            // Only a successful login with a non-null token reaches authorize, and a failure
            // leaves the screen as it is; the landing marker is set at once, before the login
            // result arrives.
            SocialFB socialFB = new SocialFB(this);
            socialFB.login(new Social.SocialLoginCallback() {
                @Override
                public void onSuccess(Social.LoginData data) {
                    if (data.token != null) {
                        authorize(SOCIAL_TYPE_FB, data.token, null);
                    }
                }

                @Override
                public void onFail(Void error) {
                }
            }, socialFB.getRegistrationScopes());
            OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_SOCIAL_NETWORK;
        } else if (id == R.id.btn_login_google) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_google_login");
            // Asks for an ID token plus email and profile; the result comes back in
            // onActivityResult under AuthMainActivity.RC_SIGN_IN.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .requestProfile()
                    .build();
            startActivityForResultWithReferrer(GoogleSignIn.getClient(this, options).getSignInIntent(), AuthMainActivity.RC_SIGN_IN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in request code is handled here; any other result goes only to the
        // superclass.
        if (requestCode != AuthMainActivity.RC_SIGN_IN) return;

        try {
            // getResult throws ApiException when sign-in failed or was cancelled; an account
            // without an ID token is ignored, and the email, when present, is sent along with the
            // token.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            if (account != null && account.getIdToken() != null) {
                authorize(SOCIAL_TYPE_GOOGLE, account.getIdToken(), account.getEmail());
            }
        } catch (ApiException e) {
            // the user stays on this screen
        }
    }

    /**
     * Sends the provider token to auth.authorize with the app and advertising ids and the
     * persisted trackId, and hides the progress shown here in both callbacks. The callbacks reach
     * the activity only through a WeakReference and check that it is still available, so a late
     * reply neither touches a closed screen nor keeps it in memory. An error only hides the
     * progress, with no message.
     */
    private void authorize(int type, String socialToken, @Nullable String email) {
        showProgress();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("build", 1639);
        params.put("app_id", SweetMeet.getAppId());
        params.put("type", type);
        params.put("adv_id", SweetMeet.getGoogleAid());
        params.put("social_token", socialToken);
        // Email is added only when the caller has one, which is the Google path; Facebook logins
        // also carry the app's facebook_app_id string.
        if (email != null) {
            params.put("email", email);
        }
        if (type == SOCIAL_TYPE_FB) {
            params.put("social_app_id", getString(R.string.facebook_app_id));
        }
        params.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));

        WeakReference<AuthVideoMainActivity> weakActivity = new WeakReference<>(this);
        new OapiRequest("auth.authorize", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {
                AuthVideoMainActivity activity = weakActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                    onSocialAuthorized(activity, object, type, socialToken);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                AuthVideoMainActivity activity = weakActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                }
            }
        });
    }

    /**
     * OK keeps the session and starts the app again; WRONG_FIELDS opens the sign-up form filled
     * with what the social profile gave.
     */
    static void onSocialAuthorized(BaseActivity activity, JsonObject info, int type, String socialToken) {
        // info must hold a string status; WRONG_FIELDS needs a fields object, and OK needs token
        // and a numeric refresh_secret, or the Gson getters throw.
        String status = info.get("status").getAsString();

        if (status.equals("WRONG_FIELDS")) {
            Intent intent = new Intent(activity, SignUpActivity.class);
            // Only primitive values in fields are copied, each as a string extra under its own
            // key; nested objects, arrays and JSON nulls are skipped. For example,
            // {"age":25,"city":{}} gives the extra age="25" and no city. The social type and token
            // are then added as well.
            for (Map.Entry<String, JsonElement> field : info.getAsJsonObject("fields").entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    intent.putExtra(field.getKey(), field.getValue().getAsString());
                }
            }
            intent.putExtra("social_type", type);
            intent.putExtra("social_token", socialToken);
            activity.startActivityWithReferrer(intent);
            return;
        }
        // Any other status ends here with no message; the caller has already hidden the progress.
        if (!status.equals("OK")) {
            return;
        }

        // Storing the token here also means onStart forwards to WelcomeActivity if this screen is
        // shown again.
        OapiSession.getInstance().setToken(info.get("token").getAsString());
        SharedPrefs.getInstance().set("refresh_secret", info.get("refresh_secret").getAsLong());

        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");

        // Sets need_show_onboarding and drops any earlier onboarding_started flag for this newly
        // authorized session.
        SharedPrefs.getInstance().set("need_show_onboarding", true);
        SharedPrefs.getInstance().remove("onboarding_started");

        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; the two empty the task so Back from
        // WelcomeActivity cannot return to the auth screens, and finish closes the caller too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivityWithReferrer(intent);
        activity.finish();
    }
}
