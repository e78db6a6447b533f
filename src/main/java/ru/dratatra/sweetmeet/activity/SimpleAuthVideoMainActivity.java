/*
 * A landing screen where each button leads to one path. Agreement and privacy open
 * PrivacyActivity, the sign-up buttons go to startRegistration, the Facebook button goes to
 * loginWithFacebook and then authorizeWithFacebook, and the log-in link opens
 * SignInWithToolbarActivity. SweetMeet.isInternational() decides which sign-up buttons show, and
 * the config's social buttons decide whether the Facebook button shows. The paths record analytics
 * through StatisticsManager and Statistic and set OapiSession's userWasOnLandingPage to the route
 * taken. A "navigateToReg" extra starts sign-up at once.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonObject;

import egolabsapps.basicodemine.videolayout.VideoLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpLightActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpSimpleActivity;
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
 * The landing screen for a user without a session, over a video background: sign up as a man or
 * a woman (international) or by phone, log in with Facebook, log in to an account, and read the
 * agreement and the privacy policy.
 */
public class SimpleAuthVideoMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The Facebook login type. It is the key looked up in the config's social buttons and the
     * "type" sent to auth.authorize.
     */
    private static final int SOCIAL_TYPE_FB = 3;

    @BindView(R.id.welcome_title) TextView welcomeTitle;
    @BindView(R.id.auth_video_gender_container) LinearLayout genderContainerView;
    @BindView(R.id.auth_video_registration_phone_container) LinearLayout registerPhoneContainerView;
    @BindView(R.id.auth_man_btn) Button registerManBtn;
    @BindView(R.id.auth_woman_btn) Button registerWomanBtn;
    @BindView(R.id.auth_register_phone_btn) Button registerPhoneBtn;
    @BindView(R.id.btn_login_fb) RelativeLayout fbBtn;
    @BindView(R.id.fb_btn_icon) ImageView fbBtnIcon;
    @BindView(R.id.auth_fb_btn_text) TextView fbBtnText;
    @BindView(R.id.login) TextView signInBtn;
    @BindView(R.id.agreement) TextView agreement;
    @BindView(R.id.privacy) TextView privacy;
    @BindView(R.id.videoLayout) VideoLayout videoLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_auth_main_video_ver_2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Two events go out: one through the default provider and one start-up step timed by
        // recordEvent.
        StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "on_start");
        recordEvent("APP_START_STEP_BY_STEP", "auth_screen_start_08");

        // Sign-up by gender goes through the e-mail forms of the international backend; the other
        // backend signs up by phone.
        boolean international = SweetMeet.isInternational();
        genderContainerView.setVisibility(international ? View.VISIBLE : View.GONE);
        registerPhoneContainerView.setVisibility(international ? View.GONE : View.VISIBLE);
        // Also shown when the config has no social buttons at all, as isLoginEnabled returns true
        // then.
        fbBtn.setVisibility(isLoginEnabled(SOCIAL_TYPE_FB) ? View.VISIBLE : View.GONE);

        registerManBtn.setOnClickListener(this);
        registerWomanBtn.setOnClickListener(this);
        registerPhoneBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        signInBtn.setOnClickListener(this);
        agreement.setOnClickListener(this);
        privacy.setOnClickListener(this);

        // The found or missed event is recorded before the flag is consumed. Removing it from this
        // screen's intent means later reads of the intent see no flag.
        boolean needToRegister = getIntent().getBooleanExtra("navigateToReg", false);
        recordEvent("APP_START_STEP_BY_STEP", needToRegister ? "auth_screen_found_redirect_flag" : "auth_screen_missed_redirect_flag");
        if (needToRegister) {
            getIntent().removeExtra("navigateToReg");
            startRegistration();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Statistic is cleared when the screen becomes visible and sent when it stops, so each
        // visible stretch is handled on its own.
        Statistic.getInstance().clearOnScreen();
    }

    @Override
    public void onStop() {
        Statistic.getInstance().sendData();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two document links are handled before the network check, so they still open offline.
        if (id == R.id.agreement) {
            startActivityWithReferrer(PrivacyActivity.Companion.getIntent(this, PrivacyActivity.Mode.Terms));
            return;
        }
        if (id == R.id.privacy) {
            startActivityWithReferrer(PrivacyActivity.Companion.getIntent(this, PrivacyActivity.Mode.Privacy));
            return;
        }

        // Every other button needs the network. Offline, they show a toast and do nothing else.
        if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            Toast.makeText(this, R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        // The man and woman buttons differ only in the event sent. Neither passes the gender on to
        // sign-up.
        if (id == R.id.auth_man_btn) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_start_meeting_man");
            startRegistration();
        } else if (id == R.id.auth_woman_btn) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_start_meeting_woman");
            startRegistration();
        } else if (id == R.id.auth_register_phone_btn) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_register_phone");
            startRegistration();
        } else if (id == R.id.btn_login_fb) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_fb");
            loginWithFacebook();
        } else if (id == R.id.login) {
            StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_has_account");
            // Set before the log-in screen starts, marking that the user came by log-in.
            OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_LOGIN;
            Statistic.getInstance().increment(1002);
            startActivityWithReferrer(new Intent(this, SignInWithToolbarActivity.class));
        }
    }

    /**
     * Opens the sign-up form: on the international backend the form the config picks, otherwise
     * the phone sign-up.
     */
    private void startRegistration() {
        recordEvent("APP_START_STEP_BY_STEP", "auth_screen_prepare_sign_up");

        Intent intent;
        if (SweetMeet.isInternational()) {
            // The config flag picks SignUpLightActivity over SignUpActivity. A missing flag counts
            // as false.
            Class<?> signUpActivityClass = SharedPrefs.getInstance().getBoolean("enableNewRegistration", false)
                    ? SignUpLightActivity.class : SignUpActivity.class;
            intent = new Intent(this, signUpActivityClass);
        } else {
            intent = new Intent(this, SignUpSimpleActivity.class);
        }
        startActivityWithReferrer(intent);

        // These counters run on every opening of sign-up, including the one triggered by the
        // navigateToReg flag.
        Statistic.getInstance().increment(7);
        if (Statistic.getInstance().isFirstSession()) {
            Statistic.getInstance().increment(90);
        }
        if (Statistic.getInstance().isFirstDay()) {
            Statistic.getInstance().increment(89);
        }
        OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_REGISTRATION;
    }

    /**
     * A login type is on unless the config's social buttons leave it out.
     */
    private boolean isLoginEnabled(int type) {
        JsonObject socialButtons = SweetMeet.getSocialButtons();
        // With no social-buttons config every type is on. Otherwise the type number as a string
        // must be a key, e.g. "3" for Facebook.
        return socialButtons == null || socialButtons.has(String.valueOf(type));
    }

    // region Facebook

    private void loginWithFacebook() {
        SocialFB socialFB = new SocialFB(this);
        socialFB.login(new Social.SocialLoginCallback() {
            @Override
            public void onSuccess(Social.LoginData data) {
                // A success without a token does nothing, the same as onFail.
                if (data.token != null) {
                    authorizeWithFacebook(data.token);
                }
            }

            @Override
            public void onFail(Void error) {
            }
        }, socialFB.getRegistrationScopes());

        // Counted when the Facebook login starts, before its result is known.
        Statistic.getInstance().increment(6);
        OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_SOCIAL_NETWORK;
    }

    private void authorizeWithFacebook(String facebookToken) {
        // The progress dialog is hidden again in both callbacks.
        showProgress();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("build", 1639);
        params.put("app_id", SweetMeet.getAppId());
        params.put("type", SOCIAL_TYPE_FB);
        params.put("adv_id", SweetMeet.getGoogleAid());
        params.put("social_token", facebookToken);
        params.put("social_app_id", getString(R.string.facebook_app_id));
        // The trackId comes from the persistent prefs, not the regular ones.
        params.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));

        // The weak reference stops the pending request from keeping a closed screen alive. Results
        // that arrive after the screen is gone are dropped.
        WeakReference<SimpleAuthVideoMainActivity> weakActivity = new WeakReference<>(this);
        new OapiRequest("auth.authorize", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {
                SimpleAuthVideoMainActivity activity = weakActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                    // Handling of the response is shared with AuthVideoMainActivity's static
                    // onSocialAuthorized, which also receives the type and the Facebook token.
                    AuthVideoMainActivity.onSocialAuthorized(activity, object, SOCIAL_TYPE_FB, facebookToken);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                SimpleAuthVideoMainActivity activity = weakActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    // An error only hides the progress dialog and shows no message.
                    activity.hideProgress();
                }
            }
        });
    }

    // endregion

    /**
     * Each start-up step carries the time since the app started and since the step before.
     */
    private void recordEvent(String category, String action) {
        // Both durations pass through SweetMeet.getTimeDiaposone. The last-event time is updated
        // after sending, so the next step is measured from this one.
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp_from_start", SweetMeet.getTimeDiaposone(System.currentTimeMillis() - SweetMeet.getAppStartTime()));
        params.put("timestamp_from_previous", SweetMeet.getTimeDiaposone(System.currentTimeMillis() - SweetMeet.getLastEventTimestamp()));
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, category, action, params);
        SweetMeet.setLastEventTimestamp(System.currentTimeMillis());
    }
}
