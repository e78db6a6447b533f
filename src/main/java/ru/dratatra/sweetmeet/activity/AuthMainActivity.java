/*
 * Drives the sign-in landing screen. It shows an intro slider and a button fragment, then sends
 * each button click through one dispatcher to the email sign-up or sign-in screens, browser OAuth,
 * Facebook login via SocialFB, or Google Sign-In. Google and Facebook tokens are both exchanged
 * through the server's "auth.authorize" call. A WRONG_FIELDS reply forwards the returned profile
 * fields to SignUpActivity; an OK reply stores the session token and refresh secret, logs sign-up
 * analytics and restarts the task at WelcomeActivity. The isDeeplinkCampaignContains flag links
 * each request to its success callback, and onStart leaves at once when a session token already
 * exists.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpLightActivity;
import ru.dratatra.sweetmeet.adapter.LoginSliderAdapter;
import ru.dratatra.sweetmeet.fragment.inner.AuthButtonsFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.social.Social;
import ru.dratatra.sweetmeet.social.SocialFB;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.GenderChoicerView;
import ru.dratatra.sweetmeet.widget.LoginSlider;

/**
 * Serves as the click listener for its own buttons, so every login entry point passes through
 * onClick and then handlerAfterAgreePolicy, except Google, which goes straight to googleSignIn.
 */
public class AuthMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Login type codes. The same number is the key looked up in the social-buttons config by
     * checkLoginEnabled and the "type" query value in startBrowserAuth. LOGIN_TYPE_FB equals the
     * "type" 3 sent in nextWithFacebookToken. REGISTER and ANOTHER only select local branches.
     */
    private static final int LOGIN_TYPE_MAILRU = 1;
    private static final int LOGIN_TYPE_VK = 2;
    private static final int LOGIN_TYPE_FB = 3;
    private static final int LOGIN_TYPE_FS = 5;
    private static final int LOGIN_TYPE_OK = 6;
    private static final int LOGIN_TYPE_REGISTER = 7;
    private static final int LOGIN_TYPE_ANOTHER = 8;

    /**
     * Request code that onActivityResult compares against to pick out the Google sign-in result
     * from any other activity result.
     */
    public static final int RC_SIGN_IN = 1023;

    /**
     * Set when a request carried the stored campaign deeplink, so the success callback knows to
     * delete the stored value. The Google and Facebook flows share this flag.
     */
    private boolean isDeeplinkCampaignContains = false;
    /**
     * Created in onCreate; onStop drops all of its pending callbacks and messages, so onStop
     * depends on onCreate having run first.
     */
    private Handler canHandleClicksHandler = null;

    /**
     * Rebuilt on every Google sign-in attempt from freshly built options.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * A type counts as disabled only when the config object exists and lacks the type's string
     * key; a null config enables every type. Example: with config keys "3" and "6", type 1 returns
     * false and type 3 returns true.
     */
    private boolean checkLoginEnabled(int type) {
        JsonObject socialButtons = SweetMeet.getSocialButtons();

        if (socialButtons != null && !socialButtons.has(String.valueOf(type))) {
            return false;
        }

        return true;
    }

    /**
     * Asks for an ID token along with email and profile, because nextWithGoogleToken sends that ID
     * token to the server as social_token. The result comes back through onActivityResult under
     * RC_SIGN_IN.
     */
    private void googleSignIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResultWithReferrer(signInIntent, RC_SIGN_IN);
    }

    public static String deviceParams() {
        String res = "&uuid=";

        return res;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_auth_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the start-up analytics and slider setup before any redirect, so the events are
        // recorded even when the user is sent straight on to registration.
        super.onCreate(savedInstanceState);

        StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "on_start");
        // Besides sending the event, recordEvent moves the app-wide last-event timestamp forward,
        // which changes the "from previous" interval of the next event.
        recordEvent("APP_START_STEP_BY_STEP", "auth_screen_start_08");

        // Инициализация слайдера
        initSlider();

        // Only this button gets the listener here; onClick also handles further button ids.
        findViewById(R.id.btn_login_byemail).setOnClickListener(this);

        TextView agreementTextView = findViewById(R.id.auth_agreement_text);
        agreementTextView.setText(R.string.agreement_text_international);
        // LinkMovementMethod makes the links inside the agreement text tappable; without it they
        // display but do nothing.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        canHandleClicksHandler = new Handler();

        // Puts AuthButtonsFragment into the auth_buttons container, reusing an existing instance
        // when one is found by tag.
        showButtons(false);

        // The "navigateToReg" extra skips the landing choice and runs the register branch
        // directly. The extra is then removed from the activity's own intent so that recreating
        // the activity does not redirect a second time.
        boolean needToRegister = getIntent().getBooleanExtra("navigateToReg", false);
        recordEvent("APP_START_STEP_BY_STEP", needToRegister ? "auth_screen_found_redirect_flag" : "auth_screen_missed_redirect_flag");
        if (needToRegister) {
            handlerAfterAgreePolicy(LOGIN_TYPE_REGISTER);
            getIntent().removeExtra("navigateToReg");
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onClick(View v) {
        // The connectivity check comes before every branch, including the purely visual expansion
        // of the extra login buttons, so nothing happens offline except the toast.
        if (!BaseUtils.isNetworkAvailable(SweetMeet.getAppContext())) {
            Toast.makeText(v.getContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
            return;
        }

        // Each branch logs its click event first and then hands a login type to
        // handlerAfterAgreePolicy; the only exceptions are the expand-buttons case and Google.
        switch (v.getId()) {
            case R.id.btn_register:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_start_meeting");
                handlerAfterAgreePolicy(LOGIN_TYPE_REGISTER);
                break;
            case R.id.btn_login_byemail:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_has_account");
                handlerAfterAgreePolicy(LOGIN_TYPE_ANOTHER);
                break;
            case R.id.btn_another_login:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_another_login");
                final TextView btnAnotherLogin = findViewById(R.id.btn_another_login);
                final LinearLayout authButtonsWrapper = findViewById(R.id.auth_buttons_wrapper);

                //prepare for animation
                btnAnotherLogin.setVisibility(View.GONE);
                // Places the wrapper 10 px above its resting position at 80% scale before it is
                // made visible. The animation below then slides it down to 0 and scales it to full
                // size over 300 ms.
                authButtonsWrapper.setTranslationY(-10);
                authButtonsWrapper.setScaleX(0.8f);
                authButtonsWrapper.setScaleY(0.8f);
                authButtonsWrapper.setVisibility(View.VISIBLE);

                authButtonsWrapper.animate()
                        .setDuration(300)
                        .alpha(1)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .translationY(0)
                        .start();
                break;
            case R.id.btn_login_vk:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_vk");
                handlerAfterAgreePolicy(LOGIN_TYPE_VK);
                break;
            case R.id.btn_login_fb:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_fb");
                handlerAfterAgreePolicy(LOGIN_TYPE_FB);
                break;
            case R.id.btn_login_ok:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_ok");
                handlerAfterAgreePolicy(LOGIN_TYPE_OK);
                break;
            case R.id.btn_login_mailru:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_mail_ru");
                handlerAfterAgreePolicy(LOGIN_TYPE_MAILRU);
                break;
            case R.id.btn_login_fs:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_social_fs");
                handlerAfterAgreePolicy(LOGIN_TYPE_FS);
                break;
            // Google sign-in does not pass through checkLoginEnabled, so the social-buttons config
            // cannot disable it.
            case R.id.btn_login_google:
                StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "click_google_login");
                googleSignIn();
                break;
        }
    }

    /**
     * Runs the action for one login type. Social types are gated by checkLoginEnabled and show a
     * "login disabled" toast otherwise; the VK and FS cases do nothing. Each branch also records
     * how the user left the landing page in userWasOnLandingPage: 3 for social, 1 for register, 2
     * for an existing account.
     */
    private void handlerAfterAgreePolicy(int type) {
        switch (type) {
            case LOGIN_TYPE_VK:
                break;
            case LOGIN_TYPE_FB:
                if (checkLoginEnabled(LOGIN_TYPE_FB)) {

                    final SocialFB socialFB = new SocialFB(this);
                    // A successful login passes its data to handleFbAppAuth; a failure is dropped
                    // without any message to the user.
                    Social.SocialLoginCallback callback = new Social.SocialLoginCallback() {
                        @Override
                        public void onSuccess(Social.LoginData data) {
                            handleFbAppAuth(data);
                        }

                        @Override
                        public void onFail(Void error) {
                        }
                    };

                    socialFB.login(callback, socialFB.getRegistrationScopes());

                    // The counter and landing marker are updated right after login starts, not
                    // when it succeeds, so a cancelled login is counted too.
                    Statistic.getInstance().increment(6);
                    OapiSession.getInstance().userWasOnLandingPage = 3;

                } else {
                    Toast.makeText(this, getString(R.string.login_disabled_toast, "Facebook"), Toast.LENGTH_LONG).show();
                }
                break;
            case LOGIN_TYPE_FS:
                break;
            case LOGIN_TYPE_OK:
                if (checkLoginEnabled(LOGIN_TYPE_OK)) {
                    // The counter below is incremented whether or not startBrowserAuth found a
                    // browser to open.
                    startBrowserAuth(LOGIN_TYPE_OK);

                    Statistic.getInstance().increment(5);
                    OapiSession.getInstance().userWasOnLandingPage = 3;
                } else {
                    Toast.makeText(this, getString(R.string.login_disabled_toast, "Одноклассники"), Toast.LENGTH_LONG).show();
                }
                break;
            case LOGIN_TYPE_MAILRU:
                if (checkLoginEnabled(LOGIN_TYPE_MAILRU)) {
                    startBrowserAuth(LOGIN_TYPE_MAILRU);

                    Statistic.getInstance().increment(4);
                    OapiSession.getInstance().userWasOnLandingPage = 3;
                } else {
                    Toast.makeText(this, getString(R.string.login_disabled_toast, "Mail.ru"), Toast.LENGTH_LONG).show();
                }
                break;
            case LOGIN_TYPE_REGISTER:
                recordEvent("APP_START_STEP_BY_STEP", "auth_screen_prepare_sign_up");

                // Only international builds open a sign-up screen. The "enableNewRegistration"
                // pref picks SignUpLightActivity, and it defaults to false, which picks
                // SignUpActivity. The counters and landing marker are updated in both cases.
                if (SweetMeet.isInternational()) {
                    Class<?> signUpActivityClass = SharedPrefs.getInstance().getBoolean("enableNewRegistration", false)
                            ? SignUpLightActivity.class : SignUpActivity.class;

                    startActivityWithReferrer(new Intent(this, signUpActivityClass));
                }

                Statistic.getInstance().increment(7);

                // The first-session and first-day counters are extra increments on top of the
                // general register counter.
                if (Statistic.getInstance().isFirstSession()) {
                    Statistic.getInstance().increment(90);
                }

                if (Statistic.getInstance().isFirstDay()) {
                    Statistic.getInstance().increment(89);
                }

                OapiSession.getInstance().userWasOnLandingPage = 1;
                break;
            case LOGIN_TYPE_ANOTHER:
                // As with registration, only international builds open the sign-in screen, but the
                // marker and counter are set in every build.
                if (SweetMeet.isInternational()) {
                    startActivityWithReferrer(new Intent(this, SignInActivity.class));
                }

                OapiSession.getInstance().userWasOnLandingPage = 2;
                Statistic.getInstance().increment(1002);
                break;
        }
    }

    private void initSlider() {
        ViewPager viewPager = findViewById(R.id.slider);
        LoginSliderAdapter loginSliderAdapter = new LoginSliderAdapter(this);

        viewPager.setAdapter(loginSliderAdapter);
        // Keeps two pages on each side of the current one attached, so the page transformer has
        // neighbouring pages to draw during a swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new LoginSlider.PageTransformer());

        CirclePageIndicator pagerIndicator = findViewById(R.id.pagerIndicator);
        pagerIndicator.setViewPager(viewPager);
        pagerIndicator.setCurrentItem(0);

        // Saves the last close date as part of slider setup, so it runs on each onCreate.
        Statistic.getInstance().saveLastCloseDate();
    }

    /**
     * The tag is the class's simple name, so repeated calls find and reuse the fragment already
     * added instead of stacking duplicates. A new instance is made by reflection, which needs a
     * public no-argument constructor; if that fails the method returns and nothing is shown.
     * commitAllowingStateLoss lets the commit run after state was saved, at the risk of losing the
     * change on restore.
     */
    private void showSubfragment(Class<? extends Fragment> subfragmentClass, boolean hideRest) {
        FragmentManager manager = getSupportFragmentManager();

        String fragmentTag = subfragmentClass.getSimpleName();

        Fragment fragment = manager.findFragmentByTag(fragmentTag);

        try {
            if (fragment == null) {
                fragment = subfragmentClass.newInstance();
            }
        } catch (InstantiationException | IllegalAccessException e) {
            return;
        }

        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.auth_buttons, fragment, fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showButtons(boolean hideAnotherLoginButton) {
        showSubfragment(AuthButtonsFragment.class, hideAnotherLoginButton);
    }

    /**
     * Runs on every start, so whenever a session token exists the screen is skipped for
     * WelcomeActivity and this activity is finished.
     */
    @Override
    public void onStart() {
        super.onStart();

        OapiSession session = OapiSession.getInstance();

        if (session.getToken() != null) {
            recordEvent("APP_START_STEP_BY_STEP", "auth_screen_null_token");
            startActivityWithReferrer(new Intent(SweetMeet.getAppContext(), WelcomeActivity.class));
            finish();
        }

        // Clears the statistic's on-screen state on each start.
        Statistic.getInstance().clearOnScreen();
    }

    @Override
    public void onStop() {
        // Sends the collected statistics before the activity stops; removing all handler callbacks
        // with a null token cancels every pending message.
        Statistic.getInstance().sendData();
        canHandleClicksHandler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code is handled here; every other result goes only to the
        // superclass.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, and that is only logged.
     * A null account or a missing ID token also ends the flow without a message, and the progress
     * indicator is never shown on these paths.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account == null) {
                return;
            }

            String idToken = account.getIdToken();
            String email = account.getEmail();

            // Signed in successfully, continue authorization with the ID token.
            if (idToken != null) {
                nextWithGoogleToken(idToken, email);
                Log.e("Success", "id token received");
            }

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(AuthMainActivity.class.getCanonicalName(), "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Exchanges the Google ID token for a server session, using "type" 16 and the account email.
     * The progress indicator stays up until one of the callbacks runs. The activity is held
     * through a WeakReference, and results are dropped when isActivityAvailable says the activity
     * is gone.
     */
    private void nextWithGoogleToken(String googleToken, String email) {
        showProgress();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("app_id", SweetMeet.getAppId());
        params.put("type", 16);
        params.put("adv_id", SweetMeet.getGoogleAid());
        params.put("social_token", googleToken);
        params.put("email", email);
        params.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
        params.put("build", 1639);

        // A pending campaign deeplink stored under "pnd_user_campaign_deeplink" is sent along and
        // flagged so it can be removed once the server accepts the request.
        String deepLinkUserCompany = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);
        if (deepLinkUserCompany != null) {
            params.put("deeplink", deepLinkUserCompany);
            isDeeplinkCampaignContains = true;
        }

        WeakReference<AuthMainActivity> weakRefActivity = new WeakReference<>(this);

        OapiRequest request = new OapiRequest("auth.authorize", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {
                // The stored deeplink is deleted only on success; after an error it stays for the
                // next attempt.
                if (AuthMainActivity.this.isDeeplinkCampaignContains) {
                    SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
                    AuthMainActivity.this.isDeeplinkCampaignContains = false;
                }

                AuthMainActivity activity = weakRefActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                    activity.nextWithGoogleInfo(object, googleToken);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                BaseActivity activity = weakRefActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                }
            }
        });
    }

    /**
     * Handles the "auth.authorize" reply for Google. With WRONG_FIELDS, each returned field is
     * copied into a SignUpActivity intent, and a missing field becomes "". Execution then reaches
     * the OK check, which returns because the status differs. Any status other than OK or
     * WRONG_FIELDS is ignored without feedback.
     */
    private void nextWithGoogleInfo(JsonObject info, final String token) {
        String status = info.get("status").getAsString();

        if (status.equals("WRONG_FIELDS")) {
            JsonObject fields = info.getAsJsonObject("fields");
            String name = fields.has("username") ? fields.get("username").getAsString() : "";
            String birthday = "";
            String birthdayMy = "";
            String birthdayYmd = "";
            String gender = fields.has("gender") ? fields.get("gender").getAsString() : "";
            String avatarUrl = fields.has("photo") ? fields.get("photo").getAsString() : "";
            // photo_url is used only when photo is missing or empty. Example: fields {"photo":"",
            // "photo_url":"u"} give a photo extra of "u".
            if (TextUtils.isEmpty(avatarUrl) && fields.has("photo_url")) {
                avatarUrl = fields.get("photo_url").getAsString();
            }

            birthday = fields.has("user_birthday_day") ? fields.get("user_birthday_day").getAsString() : "";
            birthdayMy = fields.has("user_birthday_month") ? fields.get("user_birthday_month").getAsString() : "";
            birthdayYmd = fields.has("user_birthday_year") ? fields.get("user_birthday_year").getAsString() : "";

            String social_id = fields.has("social_id") ? fields.get("social_id").getAsString() : "";
            String email = fields.has("email") ? fields.get("email").getAsString() : "";
            String last_name = fields.has("last_name") ? fields.get("last_name").getAsString() : "";
            String location_lat = fields.has("location_lat") ? fields.get("location_lat").getAsString() : "";
            String location_lon = fields.has("location_lon") ? fields.get("location_lon").getAsString() : "";


            Intent intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("username", name);
            intent.putExtra("user_birthday_day", birthday);
            intent.putExtra("user_birthday_month", birthdayMy);
            intent.putExtra("user_birthday_year", birthdayYmd);
            intent.putExtra("gender", gender);
            intent.putExtra("photo", avatarUrl);
            intent.putExtra("social_id", social_id);
            intent.putExtra("email", email);
            intent.putExtra("last_name", last_name);
            intent.putExtra("location_lat", location_lat);
            intent.putExtra("location_lon", location_lon);
            // 16 matches the "type" sent in nextWithGoogleToken, so SignUpActivity receives the
            // provider code together with the same token.
            intent.putExtra("social_type", 16);
            intent.putExtra("social_token", token);
            startActivityWithReferrer(intent);
        }
        if (!status.equals("OK")) {
            return;
        }

        // -1 means the reply carried no avatar. Any avatar object replaces it with its status, and
        // that in turn triggers the PHOTO_UPLOAD event below.
        int avatar_status = -1;

        // A sign-up is logged only when user_id is a JSON primitive. When a "user" object is
        // present, its "gender" and "age" are read without checks, so they must be there. Gender
        // maps to "m" only when it equals the MALE ordinal; every other value becomes "f".
        if (info.has("user_id") && info.get("user_id") instanceof JsonPrimitive) {
            if (info.has("user")) {
                JsonObject user = info.getAsJsonObject("user");
                if (user.has("avatar")) {
                    JsonObject user_avatar = user.getAsJsonObject("avatar");
                    avatar_status = user_avatar.get("status").getAsInt();
                }
                int userGender = user.get("gender").getAsInt();
                int userAge = user.get("age").getAsInt();
                JSONObject attributes = new JSONObject();
                try {
                    attributes.put("fs_age", userAge);
                    attributes.put("fs_gender", userGender == GenderChoicerView.Gender.MALE.ordinal() ? "m" : "f");
                } catch (JSONException e) {
                } //not failed

                PNDTracker.getInstance().logSignUp(info.get("user_id").getAsString(), attributes);
            } else {
                PNDTracker.getInstance().logSignUp(info.get("user_id").getAsString());
            }
        }

        // Both "token" and "refresh_secret" must be in an OK reply. The token goes to the
        // in-memory session, and the secret is read as a long and persisted in prefs.
        String sessionToken = info.get("token").getAsString();
        long secret = info.get("refresh_secret").getAsLong();

        OapiSession session = OapiSession.getInstance();
        session.setToken(sessionToken);

        SharedPrefs.getInstance().set("refresh_secret", secret);

        // присылаем статистику после регистрации через соц сеть
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");
        // Asks ConversionEventsManager to fetch its conditions now that a session token is set.
        ConversionEventsManager.INSTANCE.fetchConditions();
        // Для передачи аналитики в Snow Plow
        if (avatar_status != -1) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO_UPLOAD", "success");
        }

        // Marks onboarding as due and removes the started marker, so onboarding begins from the
        // start after this sign-up.
        SharedPrefs.getInstance().set("need_show_onboarding", true);
        SharedPrefs.getInstance().remove("onboarding_started");

        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK clears the back stack, so pressing Back on WelcomeActivity does
        // not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithReferrer(intent);
        finish();

    }

    /**
     * A null token ends the flow; only international builds go on to exchange it with the server.
     */
    private void handleFbAppAuth(Social.LoginData loginData) {
        String token = loginData.token;
        if (token == null) return;

        if (SweetMeet.isInternational()) {
            nextWithFacebookToken(token);
        }
    }

    /**
     * Works like nextWithGoogleToken, but uses "type" 3, sends no email, and adds the Facebook app
     * id from resources when an app context is available.
     */
    private void nextWithFacebookToken(String facebookToken) {
        showProgress();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("build", 1639);
        params.put("app_id", SweetMeet.getAppId());
        params.put("type", 3);
        params.put("adv_id", SweetMeet.getGoogleAid());
        params.put("social_token", facebookToken);
        params.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));

        String deepLinkUserCompany = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);
        if (deepLinkUserCompany != null) {
            params.put("deeplink", deepLinkUserCompany);
            isDeeplinkCampaignContains = true;
        }

        if (SweetMeet.getAppContext() != null) {
            params.put("social_app_id", SweetMeet.getAppContext().getResources().getString(R.string.facebook_app_id));
        }

        WeakReference<AuthMainActivity> weakRefActivity = new WeakReference<>(this);

        OapiRequest request = new OapiRequest("auth.authorize", params);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject object) {
                if (AuthMainActivity.this.isDeeplinkCampaignContains) {
                    SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
                    AuthMainActivity.this.isDeeplinkCampaignContains = false;
                }

                AuthMainActivity activity = weakRefActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                    activity.nextWithFacebookInfo(object, facebookToken);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                BaseActivity activity = weakRefActivity.get();
                if (BaseUtils.isActivityAvailable(activity)) {
                    activity.hideProgress();
                }
            }
        });
    }

    /**
     * Matches nextWithGoogleInfo except that it returns straight after starting SignUpActivity for
     * WRONG_FIELDS, passes social_type 3, and fetches conversion conditions before sending the
     * registration events.
     */
    private void nextWithFacebookInfo(JsonObject info, final String token) {
        String status = info.get("status").getAsString();

        if (status.equals("WRONG_FIELDS")) {
            JsonObject fields = info.getAsJsonObject("fields");
            String name = fields.has("username") ? fields.get("username").getAsString() : "";
            String birthday = fields.has("user_birthday_day") ? fields.get("user_birthday_day").getAsString() : "";
            String birthdayMy = fields.has("user_birthday_month") ? fields.get("user_birthday_month").getAsString() : "";
            String birthdayYmd = fields.has("user_birthday_year") ? fields.get("user_birthday_year").getAsString() : "";
            String gender = fields.has("gender") ? fields.get("gender").getAsString() : "";
            String avatarUrl = fields.has("photo") ? fields.get("photo").getAsString() : "";
            if (TextUtils.isEmpty(avatarUrl) && fields.has("photo_url")) {
                avatarUrl = fields.get("photo_url").getAsString();
            }

            String social_id = fields.has("social_id") ? fields.get("social_id").getAsString() : "";
            String email = fields.has("email") ? fields.get("email").getAsString() : "";
            String last_name = fields.has("last_name") ? fields.get("last_name").getAsString() : "";
            String location_lat = fields.has("location_lat") ? fields.get("location_lat").getAsString() : "";
            String location_lon = fields.has("location_lon") ? fields.get("location_lon").getAsString() : "";

            Intent intent = new Intent(this, SignUpActivity.class);
            intent.putExtra("username", name);
            intent.putExtra("user_birthday_day", birthday);
            intent.putExtra("user_birthday_month", birthdayMy);
            intent.putExtra("user_birthday_year", birthdayYmd);
            intent.putExtra("gender", gender);
            intent.putExtra("photo", avatarUrl);
            intent.putExtra("social_id", social_id);
            intent.putExtra("email", email);
            intent.putExtra("last_name", last_name);
            intent.putExtra("location_lat", location_lat);
            intent.putExtra("location_lon", location_lon);
            intent.putExtra("social_type", 3);
            intent.putExtra("social_token", token);
            startActivityWithReferrer(intent);
            return;
        }
        if (!status.equals("OK")) {
            return;
        }

        int avatar_status = -1;

        if (info.has("user_id") && info.get("user_id") instanceof JsonPrimitive) {
            if (info.has("user")) {
                JsonObject user = info.getAsJsonObject("user");
                if (user.has("avatar")) {
                    JsonObject user_avatar = user.getAsJsonObject("avatar");
                    avatar_status = user_avatar.get("status").getAsInt();
                }
                int userGender = user.get("gender").getAsInt();
                int userAge = user.get("age").getAsInt();
                JSONObject attributes = new JSONObject();
                try {
                    attributes.put("fs_age", userAge);
                    attributes.put("fs_gender", userGender == GenderChoicerView.Gender.MALE.ordinal() ? "m" : "f");
                } catch (JSONException e) {
                } //not failed

                PNDTracker.getInstance().logSignUp(info.get("user_id").getAsString(), attributes);
            } else {
                PNDTracker.getInstance().logSignUp(info.get("user_id").getAsString());
            }
        }

        String sessionToken = info.get("token").getAsString();
        long secret = info.get("refresh_secret").getAsLong();

        OapiSession session = OapiSession.getInstance();
        session.setToken(sessionToken);

        SharedPrefs.getInstance().set("refresh_secret", secret);

        // присылаем статистику после регистрации через соц сеть
        ConversionEventsManager.INSTANCE.fetchConditions();
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");
        // Для передачи аналитики в Snow Plow
        if (avatar_status != -1) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO_UPLOAD", "success");
        }

        SharedPrefs.getInstance().set("need_show_onboarding", true);
        SharedPrefs.getInstance().remove("onboarding_started");

        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithReferrer(intent);
        finish();
    }

    public void startBrowserAuth(int type) {
        // Builds the browser OAuth URL from the server's OAuth base, the app id and the login
        // type; response_type=token. Example: type 6 gives "...&type=6&session[rl_user_id]="
        // followed by whatever versionParams returns.
        String resultUrl = OapiRequest.getOauthUrl() + "/social/?forward_external=1&client_id=" + SweetMeet.getAppId() + "&response_type=token&type=" + type + "&session[rl_user_id]=" + SweetMeet.versionParams();

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(resultUrl));

        // resolveActivity checks that some app can open the URL before starting it; if none can, a
        // toast replaces the launch.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityWithReferrer(intent);
        } else {
            Toast.makeText(this, R.string.couldnt_start_browser, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends a step event to the SNOW_PLOW provider with two elapsed times, each passed through
     * getTimeDiaposone, then resets the shared last-event time. Example: app start at 1000 ms,
     * last event at 4000 ms and now 5000 ms give raw intervals of 4000 ms and 1000 ms. Two
     * separate clock reads mean the intervals can differ by a few milliseconds.
     */
    private void recordEvent(String category, String action) {
        Map msg = new HashMap<String, Object>();
        long timeFromStart = System.currentTimeMillis() - SweetMeet.getAppStartTime();
        long timeFromPrevious = System.currentTimeMillis() - SweetMeet.getLastEventTimestamp();
        msg.put("timestamp_from_start", SweetMeet.getTimeDiaposone(timeFromStart));
        msg.put("timestamp_from_previous", SweetMeet.getTimeDiaposone(timeFromPrevious));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, category, action, msg);
        SweetMeet.setLastEventTimestamp(System.currentTimeMillis());
    }
}
