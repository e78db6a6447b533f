/*
 * Runs the sign-up screen, where a new user registers with a name, an age, a gender and an
 * accepted agreement, either typed in or prefilled from a social account. The form can be filled
 * three ways: from intent extras in handleSocialAuth, from a Google sign-in result through
 * nextWithGoogleTokenV2 and nextWithGoogleInfo, or by hand. next validates the form, signUp sends
 * it to the "auth.authorize" request, and success stores the session token and refresh secret
 * before moving to WelcomeActivity. After a plain registration, a slide-in popup can offer to link
 * a Google account through "auth.social". Shared fields such as mSource, mSocialType, mSocialToken
 * and isPopupShown decide which request and which statistics label each step uses.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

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
import ru.dratatra.sweetmeet.widget.GenderChoicerView;

/**
 * Screen activity whose layout comes from getLayoutResource; views are bound through ButterKnife
 * annotations, and BaseActivity is relied on to perform that binding.
 */
@SuppressWarnings("ConstantConditions")
public class SignUpActivity extends BaseActivity {

    /**
     * Keys used both for intent extras read in readFieldsFromGoogle and readFieldsFromFacebook and
     * for the "fields" object of a WRONG_FIELDS server reply in nextWithGoogleInfo.
     */
    public static final String PARAM_SOCIAL_ID = "social_id";
    public static final String PARAM_SOCIAL_TOKEN = "social_token";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_LOCATION_LAT = "location_lat";
    public static final String PARAM_LOCATION_LON = "location_lon";
    public static final String PARAM_PHOTO = "photo";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_USER_BIRTHDAY_DAY = "user_birthday_day";
    public static final String PARAM_USER_BIRTHDAY_MONTH = "user_birthday_month";
    public static final String PARAM_USER_BIRTHDAY_YEAR = "user_birthday_year";
    public static final String PARAM_GENDER = "gender";

    /**
     * Integer extra whose presence makes onCreate prefill the form; -1 or absence leaves it blank.
     */
    public static final String PARAM_SOCIAL_TYPE = "social_type";

    public static final String PARAM_LAST_NAME = "last_name";

    @BindView(R.id.root)
    ViewGroup mRootView;

    @BindView(R.id.name_value)
    AppCompatEditText mNameValue;

    @BindView(R.id.name_layout)
    TextInputLayout mNameLayout;

    @BindView(R.id.birthday_layout)
    TextInputLayout mBirthdayLayout;

    @BindView(R.id.birthday_value)
    AppCompatEditText mBirthdayValue;

    @BindView(R.id.signup_agreement_text)
    TextView mSignUpAgreementTextView;

    @BindView(R.id.sign_up_back_arrow)
    ImageView mBackArrow;

    @BindView(R.id.google_sign_in)
    SignInButton mGoogleSignInBtn;

    @BindView(R.id.google_sign_in_container)
    LinearLayout mGoogleSignInContainer;

    @BindView(R.id.signup_agreement_title)
    TextView mSignUpAgreementTitleView;

    @BindView(R.id.signup_agreement)
    CheckBox mSignUpAgreement;

    @BindView(R.id.signup_gender_title)
    TextView mMyGenderTitleView;

    /**
     * Gender picker; next treats an empty choice as a validation error, and choosing a gender
     * hides the keyboard.
     */
    @BindView(R.id.my_gender)
    GenderChoicerView mGenderChoicerView;

    /**
     * Social account id; when non-empty, signUp also sends email, location and photo URL with the
     * registration.
     */
    private String mSocialId;
    /**
     * Token from the social provider, sent as "social_token" by signUp whenever it is non-null.
     */
    private String mSocialToken;

    private String mEmail;
    private String mLocationLat;
    private String mLocationLon;

    private String mPhotoUrl;

    /**
     * Registration type sent to the server; -1 means no social source, and signUp then sends 2
     * instead.
     */
    private int mSocialType = -1;

    @BindView(R.id.next)
    TextView mRegisterBtn;

    /**
     * Popup offering to link a Google account after a plain registration, shown and hidden by
     * setGoogleLinkPopupVisible.
     */
    @BindView(R.id.popup_google_root)
    RelativeLayout mPopupGoogleLink;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set once success shows the link popup; from then on a Google sign-in links the account
     * through nextWithGoogleToken instead of registering through nextWithGoogleTokenV2.
     */
    private boolean isPopupShown = false;

    /**
     * Where the registration data came from; drives the statistics label from getRegisterSource
     * and whether success offers the link popup.
     */
    private SOURCES mSource = SOURCES.register;
    /**
     * Read from SharedPrefs in onCreate; only when true, together with a plain registration, does
     * success show the Google link popup.
     */
    private boolean isVerificationEnabled = false;
    /**
     * Guards against a second signUp while one request is pending; every failure path resets it so
     * the button can be used again.
     */
    private boolean isRegistrationInProcess = false;

    /**
     * Marks that the stored campaign deeplink was sent, so a successful reply can delete it and
     * the deeplink is reported only until the first success.
     */
    private boolean isDeeplinkCampaignContains = false;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The statistics event is recorded right after super.onCreate, so the step timing measures
        // from the moment this screen is created.
        super.onCreate(savedInstanceState);

        recordEvent("APP_START_STEP_BY_STEP", "sign_up_screen_start");

        isVerificationEnabled = SharedPrefs.getInstance().getBoolean("isGooglePopupVerificationEnable", false);

        // Prefilling from extras runs before listeners are attached, so it can set mSource and
        // change whether the Google sign-in container is shown further down.
        if (getIntent().hasExtra(PARAM_SOCIAL_TYPE)) {
            handleSocialAuth();
        }

        // If the persistent "international_set_from_query" lock is not set, WelcomeActivity is
        // started on top of this screen without finishing it.
        boolean choosenFromQuery = SharedPrefs.getPersistInstance().isLock("international_set_from_query");
        if (!choosenFromQuery) {
            startActivityWithReferrer(new Intent(this, WelcomeActivity.class));
        }

        if (mGenderChoicerView != null) {
            mGenderChoicerView.setChoiceListener(new GenderChoicerView.Listener() {
                @Override
                public void onChoice(GenderChoicerView.Gender gender) {
                    BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getWindow().getDecorView().getWindowToken());
                }
            });
        }

        // International builds swap the agreement text depending on whether Google auth is
        // available; LinkMovementMethod makes links in that text clickable.
        if (mSignUpAgreementTextView != null) {
            if (SweetMeet.isInternational()) {

                boolean isGoogleEnabled = SweetMeet.isAuthAvailable("google");
                if (!isGoogleEnabled) {
                    mSignUpAgreementTextView.setText(R.string.agreement_text_international);
                } else {
                    mSignUpAgreementTextView.setText(R.string.popup_google_license);
                }
            }
            mSignUpAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (mBackArrow != null) {
            mBackArrow.setOnClickListener(v -> finish());
        }

        // The popup's close and link buttons are wired up once here; the popup itself stays hidden
        // until success or nextWithGoogleToken shows it.
        initPopupGoogle();

        if (mGoogleSignInBtn != null) {
            mGoogleSignInBtn.setOnClickListener(v -> googleSignIn());
        }

        // The Google sign-in container is shown only for a plain registration with Google auth
        // available; a social prefill sets mSource to facebook or google first, which hides it.
        if (mSource == SOURCES.register && SweetMeet.isAuthAvailable("google")) {
            showGoogleSignInContainer();
        } else {
            hideGoogleSignInContainer();
        }

        if (mRegisterBtn != null) {
            mRegisterBtn.setOnClickListener(v -> next());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mNameValue != null) {
            // Focuses the name field on each resume, including the return from the Google sign-in
            // screen.
            mNameValue.requestFocus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "on_start");
    }

    private void showGoogleSignInContainer() {
        if (mGoogleSignInContainer != null) {
            mGoogleSignInContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideGoogleSignInContainer() {
        if (mGoogleSignInContainer != null) {
            mGoogleSignInContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Registers or logs in with a Google id token through "auth.authorize" with type 16. The reply
     * goes to nextWithGoogleInfo, which either finishes sign-in or prefills the form when the
     * server needs more fields. An error only hides the progress indicator, with no message to the
     * user.
     */
    private void nextWithGoogleTokenV2(String token, String email) {
        showProgress();

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("app_id", SweetMeet.getAppId());
        parameters.put("type", 16);
        parameters.put("adv_id", SweetMeet.getGoogleAid());

        parameters.put("social_token", token);
        parameters.put("email", email);
        parameters.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
        // The build number is sent as a fixed value, the same one signUp sends.
        parameters.put("build", 1639);

        // A campaign deeplink stored in SharedPrefs rides along with the request; the flag set
        // here tells onSuccess to delete it.
        String deeplinkCampaign = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);
        if (deeplinkCampaign != null) {
            parameters.put("deeplink", deeplinkCampaign);
            isDeeplinkCampaignContains = true;
        }

        // The callback holds the activity only weakly and checks isActivityAvailable, so a reply
        // that arrives after the screen is gone does nothing to its views.
        final WeakReference<SignUpActivity> weakReference = new WeakReference<>(this);
        new OapiRequest("auth.authorize", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                SignUpActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;
                activity.hideProgress();
            }

            @Override
            public void onSuccess(@NonNull JsonObject result) {
                // The deeplink is cleared before the availability check, so it is removed even if
                // the activity has already been destroyed.
                if (isDeeplinkCampaignContains) {
                    SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
                    isDeeplinkCampaignContains = false;
                }
                SignUpActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;
                activity.hideProgress();

                activity.nextWithGoogleInfo(result);
            }
        });
    }

    /**
     * Handles an "auth.authorize" reply for a Google token. WRONG_FIELDS means the server needs
     * the form completed: known values are copied into fields and views, and mSocialType becomes
     * 16 so the later signUp sends the same type. OK finishes sign-in just as success does. Any
     * other status returns without feedback.
     */
    private void nextWithGoogleInfo(JsonObject result) {
        String status = result.get("status").getAsString();
        if (status.equals("WRONG_FIELDS")) {
            JsonObject fields = result.getAsJsonObject("fields");
            // Each value defaults to an empty string when the server omits the key, so
            // setFieldsFromSocial gets "" rather than null and reports it as a missing field.
            String name = "";
            if (fields.has(SignUpActivity.PARAM_USERNAME)) {
                name = fields.get(SignUpActivity.PARAM_USERNAME).getAsString();
            }

            String birthDay = "";
            if (fields.has(SignUpActivity.PARAM_USER_BIRTHDAY_DAY)) {
                birthDay = fields.get(SignUpActivity.PARAM_USER_BIRTHDAY_DAY).getAsString();
            }

            String birthMonth = "";
            if (fields.has(SignUpActivity.PARAM_USER_BIRTHDAY_MONTH)) {
                birthMonth = fields.get(SignUpActivity.PARAM_USER_BIRTHDAY_MONTH).getAsString();
            }

            String birthYear = "";
            if (fields.has(SignUpActivity.PARAM_USER_BIRTHDAY_YEAR)) {
                birthYear = fields.get(SignUpActivity.PARAM_USER_BIRTHDAY_YEAR).getAsString();
            }

            String gender = "";
            if (fields.has(SignUpActivity.PARAM_GENDER)) {
                gender = fields.get(SignUpActivity.PARAM_GENDER).getAsString();
            }

            String photo = "";
            if (fields.has(SignUpActivity.PARAM_PHOTO)) {
                photo = fields.get(SignUpActivity.PARAM_PHOTO).getAsString();
            }

            // The "photo_url" key serves as a fallback when "photo" is absent or empty.
            if (TextUtils.isEmpty(photo) && fields.has("photo_url")) {
                photo = fields.get("photo_url").getAsString();
            }

            // Social id, email and location are reset to "" before reading, so values from an
            // earlier prefill never survive into this reply.
            mSocialId = "";
            if (fields.has(SignUpActivity.PARAM_SOCIAL_ID)) {
                mSocialId = fields.get(SignUpActivity.PARAM_SOCIAL_ID).getAsString();
            }

            mEmail = "";
            if (fields.has(SignUpActivity.PARAM_EMAIL)) {
                mEmail = fields.get(SignUpActivity.PARAM_EMAIL).getAsString();
            }
            String lastName = "";
            if (fields.has(SignUpActivity.PARAM_LAST_NAME)) {
                lastName = fields.get(SignUpActivity.PARAM_LAST_NAME).getAsString();
            }
            mLocationLat = "";
            if (fields.has(SignUpActivity.PARAM_LOCATION_LAT)) {
                mLocationLat = fields.get(SignUpActivity.PARAM_LOCATION_LAT).getAsString();
            }
            mLocationLon = "";
            if (fields.has(SignUpActivity.PARAM_LOCATION_LON)) {
                mLocationLon = fields.get(SignUpActivity.PARAM_LOCATION_LON).getAsString();
            }

            mPhotoUrl = photo;
            mSocialType = 16;

            // The age, name and gender views are prefilled; day and month are read but not used
            // here, because signUp always sends 01 for both.
            setFieldsFromSocial(name, gender, lastName, birthYear);
            hideGoogleSignInContainer();

            return;
        }

        // Only a successful reply goes on; after WRONG_FIELDS the user finishes the form and
        // submits it through next.
        if (!status.equals("OK")) {
            return;
        }

        int userAvatarStatus = -1;

        // A sign-up event is logged only when user_id is a JSON primitive; with a "user" object,
        // its age and gender are attached as properties.
        if (result.has("user_id") && result.get("user_id") instanceof JsonPrimitive) {

            if (result.has("user")) {
                JsonObject user = result.getAsJsonObject("user");
                if (user.has("avatar")) {
                    // A present avatar marks that a photo came with the account, which later
                    // triggers the PHOTO_UPLOAD statistics event.
                    userAvatarStatus = user.getAsJsonObject("avatar").get("status").getAsInt();
                }

                int gender = user.get("gender").getAsInt();
                int age = user.get("age").getAsInt();

                JSONObject properties = new JSONObject();
                try {
                    properties.put("fs_age", age);
                    properties.put("fs_gender", (gender == GenderChoicerView.Gender.MALE.ordinal() ? "m" : "f"));
                } catch (JSONException e) {
                }

                PNDTracker.getInstance().logSignUp(result.get("user_id").getAsString(), properties);
            } else {
                PNDTracker.getInstance().logSignUp(result.get("user_id").getAsString());
            }

        }

        // The session token and refresh secret are stored before WelcomeActivity starts, so the
        // next screen runs with an authorised session.
        String token = result.get("token").getAsString();
        long refreshSecret = result.get("refresh_secret").getAsLong();
        OapiSession.getInstance().setToken(token);
        SharedPrefs.getInstance().set("refresh_secret", refreshSecret);

        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success", getRegisterSource());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");

        ConversionEventsManager.INSTANCE.fetchConditions();
        if (userAvatarStatus != -1) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO_UPLOAD", "success");
        }
        // Flags onboarding to run and clears any earlier onboarding progress, the same as success
        // does.
        SharedPrefs.getInstance().set("need_show_onboarding", true);
        SharedPrefs.getInstance().remove("onboarding_started");

        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the whole back stack, so Back from WelcomeActivity
        // does not return to sign-up.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithReferrer(intent);
        finish();

    }

    /**
     * Links a Google account after a registration has finished, through "auth.social" with type
     * 16. It is reached only when isPopupShown is true, that is, from the popup's link button.
     */
    private void nextWithGoogleToken(String token, String email) {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("app_id", SweetMeet.getAppId());
        parameters.put("type", 16);
        parameters.put("social_token", token);
        parameters.put("email", email);


        final WeakReference<SignUpActivity> weakReference = new WeakReference<>(this);
        new OapiRequest("auth.social", parameters).send(new OapiRequest.OapiCallback() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                SignUpActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;
                activity.hideProgress();
                // On failure the popup is shown again, so the user can retry the link or close it.
                activity.toogleGoogleLinkPopup(true, null);
                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "error_" + (error == null ? "empty" : error.getCode()), getRegisterSource());
            }

            @Override
            public void onSuccess(@NonNull JsonElement result) {
                // This callback reaches into the activity directly rather than through
                // weakReference.
                toogleGoogleLinkPopup(false, null);
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "google_success_link", getRegisterSource());
                Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityWithReferrer(intent);
                finish();
            }
        });

        // The popup is hidden as soon as the request is sent; onError shows it again, and onSuccess
        // hides it again and leaves for WelcomeActivity.
        toogleGoogleLinkPopup(false, null);
    }

    /**
     * Sends a step event with two timings: time since app start and time since the previous
     * recorded event, each passed through SweetMeet.getTimeDiaposone first.
     */
    private void recordEvent(String screen, String action) {
        final HashMap<String, Object> map = new HashMap<>();
        final long stepStartTime = System.currentTimeMillis() - SweetMeet.getAppStartTime();
        final long lastEventTime = System.currentTimeMillis() - SweetMeet.getLastEventTimestamp();

        map.put("timestamp_from_start", SweetMeet.getTimeDiaposone(stepStartTime));
        map.put("timestamp_from_previous", SweetMeet.getTimeDiaposone(lastEventTime));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, screen, action, map);

        // Updating the last event time here makes the next event's "timestamp_from_previous"
        // measure from this one.
        SweetMeet.setLastEventTimestamp(System.currentTimeMillis());
    }

    /**
     * Chooses the prefill path from the social type extra: 3 reads the Facebook fields, and any
     * other value except -1 reads the Google fields.
     */
    private void handleSocialAuth() {
        if (getIntent().hasExtra(PARAM_SOCIAL_TYPE)) {
            int socialType = getIntent().getIntExtra(PARAM_SOCIAL_TYPE, -1);
            if (socialType == -1) {
                return;
            }

            // mSocialType is set before the prefill runs, so even when readFieldsFromFacebook
            // returns early, signUp still sends type 3.
            mSocialType = socialType;
            if (mSocialType == 3) {

                readFieldsFromFacebook();
            } else {

                readFieldsFromGoogle();
            }
        }
    }

    /**
     * Google prefill sets mSource unconditionally and, unlike the Facebook path, also keeps the
     * social token from the extras.
     */
    private void readFieldsFromGoogle() {
        mSocialId = getIntent().getStringExtra(PARAM_SOCIAL_ID);
        mSource = SOURCES.google;

        String username = getIntent().getStringExtra(PARAM_USERNAME);
        String gender = getIntent().getStringExtra(PARAM_GENDER);
        String lastName = getIntent().getStringExtra(PARAM_LAST_NAME);
        String yearOfBirth = getIntent().getStringExtra(PARAM_USER_BIRTHDAY_YEAR);
        mEmail = getIntent().getStringExtra(PARAM_EMAIL);
        mLocationLat = getIntent().getStringExtra(PARAM_LOCATION_LAT);
        mLocationLon = getIntent().getStringExtra(PARAM_LOCATION_LON);
        mPhotoUrl = getIntent().getStringExtra(PARAM_PHOTO);
        mSocialToken = getIntent().getStringExtra(PARAM_SOCIAL_TOKEN);

        setFieldsFromSocial(username, gender, lastName, yearOfBirth);
    }

    private void readFieldsFromFacebook() {
        mSocialId = getIntent().getStringExtra(PARAM_SOCIAL_ID);
        // With no social id the Facebook prefill stops, leaving mSource as register and the form
        // empty.
        if (TextUtils.isEmpty(mSocialId)) return;

        mSource = SOURCES.facebook;

        String username = getIntent().getStringExtra(PARAM_USERNAME);
        String gender = getIntent().getStringExtra(PARAM_GENDER);
        String lastName = getIntent().getStringExtra(PARAM_LAST_NAME);
        String yearOfBirth = getIntent().getStringExtra(PARAM_USER_BIRTHDAY_YEAR);
        mEmail = getIntent().getStringExtra(PARAM_EMAIL);
        mLocationLat = getIntent().getStringExtra(PARAM_LOCATION_LAT);
        mLocationLon = getIntent().getStringExtra(PARAM_LOCATION_LON);
        mPhotoUrl = getIntent().getStringExtra(PARAM_PHOTO);

        setFieldsFromSocial(username, gender, lastName, yearOfBirth);
    }

    /**
     * Puts social profile data into the form and reports each missing field to statistics. Age is
     * shown as the current year minus the birth year: a birth year 25 below the current year puts
     * 25 in the field. Failures to parse the year or the gender are only printed, and those views
     * are left unchanged.
     */
    private void setFieldsFromSocial(String username, String gender, String lastName, String yearOfBirth) {
        if (yearOfBirth != null) {
            try {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int year = Integer.parseInt(yearOfBirth);
                if (mBirthdayValue != null) {
                    mBirthdayValue.setText(String.format(Locale.getDefault(), "%d", currentYear - year));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Intent extras that were not supplied arrive as null; such parts are left empty.
        mNameValue.setText(((username == null ? "" : username) + " " + (lastName == null ? "" : lastName)).trim());

        try {
            int gen = Integer.valueOf(gender);
            // Gender code "1" selects MALE and any other number selects FEMALE; null or
            // non-numeric text throws and is caught below, leaving the picker unchosen.
            mGenderChoicerView.setCurrentGender((gen == 1 ? GenderChoicerView.Gender.MALE : GenderChoicerView.Gender.FEMALE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Statistics record each missing social field separately, labelled with the current
        // registration source.
        if (username == null || TextUtils.isEmpty(username)) {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "social_reg_missing_field_name", getRegisterSource());
        }

        if (yearOfBirth == null || TextUtils.isEmpty(yearOfBirth)) {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "social_reg_missing_field_age", getRegisterSource());
        }

        if (gender == null || TextUtils.isEmpty(gender)) {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "social_reg_missing_field_gender", getRegisterSource());
        }

        if (mPhotoUrl == null || TextUtils.isEmpty(mPhotoUrl)) {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "social_reg_missing_field_photo", getRegisterSource());
        }
    }

    /**
     * Validates name, age, gender and agreement in that order. Every failing field gets its own
     * marker, but the dialog shows only the first failure's message, because later checks set
     * errorMessage only while hasErrors is still false. With no errors and no request pending, it
     * calls signUp with both international flags false.
     */
    public void next() {
        boolean hasErrors = false;
        String errorMessage = "";

        String name = mNameValue.getText().toString();
        if (TextUtils.isEmpty(name)) {
            mNameLayout.setErrorEnabled(true);
            mNameLayout.setError(getString(R.string.sign_up_error_empty_name));
            errorMessage = getString(R.string.sign_up_error_empty_name);
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_name", getRegisterSource());
            hasErrors = true;
        } else {
            mNameLayout.setErrorEnabled(false);
        }

        String birthday = mBirthdayValue.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            mBirthdayLayout.setErrorEnabled(true);
            mBirthdayLayout.setError(getString(R.string.sign_up_error_empty_age));
            if (!hasErrors) {
                errorMessage = getString(R.string.sign_up_error_empty_age);
            }
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday", getRegisterSource());
            hasErrors = true;
        } else {
            try {
                int age = Integer.parseInt(birthday);
                // Age must be a whole number from 18 to 99 inclusive; "17" or "100" shows the
                // bad-age error.
                if (age < 18 || age > 99) {
                    mBirthdayLayout.setErrorEnabled(true);
                    mBirthdayLayout.setError(getString(R.string.sign_up_error_empty_age_bad));
                    if (!hasErrors)
                        errorMessage = getString(R.string.sign_up_error_empty_age_bad);
                    hasErrors = true;
                    StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday", getRegisterSource());
                } else {
                    mBirthdayLayout.setErrorEnabled(false);
                }
            } catch (Exception e) {
                // Non-numeric input such as "abc" is replaced with "18" while the error is shown,
                // so the next tap passes the age check.
                mBirthdayValue.setText("18");
                mBirthdayLayout.setErrorEnabled(true);
                mBirthdayLayout.setError(getString(R.string.sign_up_error_empty_age_bad));
                if (!hasErrors)
                    errorMessage = getString(R.string.sign_up_error_empty_age_bad);
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday", getRegisterSource());
                hasErrors = true;
            }
        }

        // Gender and agreement errors are shown by rewriting their title views rather than through
        // a TextInputLayout error.
        if (mGenderChoicerView.isEmpty()) {
            mMyGenderTitleView.setTextColor(ContextCompat.getColor(mGenderChoicerView.getContext(), R.color.white_30));
            mMyGenderTitleView.setText(R.string.sign_up_error_empty_gender);
            mMyGenderTitleView.setVisibility(View.VISIBLE);
            if (!hasErrors)
                errorMessage = getString(R.string.sign_up_error_empty_gender);
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_gender", getRegisterSource());
            hasErrors = true;
        }

        if (!mSignUpAgreement.isChecked()) {
            mSignUpAgreementTitleView.setTextColor(ContextCompat.getColor(mGenderChoicerView.getContext(), R.color.white_30));
            mSignUpAgreementTitleView.setText(R.string.sign_up_error_agreement);
            mSignUpAgreementTitleView.setVisibility(View.VISIBLE);
            if (!hasErrors)
                errorMessage = getString(R.string.sign_up_error_agreement);
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_agreement", getRegisterSource());
            hasErrors = true;
        }

        if (hasErrors) {
            Utils.getBuilder(this)
                    .setTitle(R.string.attention)
                    .setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        } else if (!isRegistrationInProcess) {
            signUp(name, mGenderChoicerView.getCurrentGender(), false, false);

        }

    }

    /**
     * Builds and sends the registration request, then passes an accepted reply to success. The
     * button is disabled and isRegistrationInProcess set until a failure re-enables both. Age is
     * sent as a birth year with day and month fixed at 01, and the gender code is 1 for MALE and 2
     * otherwise.
     */
    public void signUp(String name, GenderChoicerView.Gender gender, final boolean isFemaleInternational, final boolean isMaleInternational) {
        isRegistrationInProcess = true;
        showProgress();

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("app_id", SweetMeet.getAppId());
        // No social source means type 2; a social prefill or a WRONG_FIELDS reply sends its own
        // type, such as 3 or 16.
        int signUpType = mSocialType == -1 ? 2 : mSocialType;
        parameters.put("type", signUpType);
        parameters.put("adv_id", SweetMeet.getGoogleAid());

        String deeplinkCampaign = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);
        if (deeplinkCampaign != null) {
            parameters.put("deeplink", deeplinkCampaign);
            isDeeplinkCampaignContains = true;
        }

        parameters.put("username", name);
        parameters.put("user_birthday_day", "01");
        parameters.put("user_birthday_month", "01");

        // The birth year comes from the validated age: age 30 gives the current year minus 30.
        // next has already checked that the field parses.
        parameters.put("user_birthday_year", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(mBirthdayValue.getText().toString()));
        parameters.put("gender", (gender == GenderChoicerView.Gender.MALE ? 1 : 2));

        // Social profile fields are sent only when a social id exists, even if some of them are
        // null or empty.
        if (!TextUtils.isEmpty(mSocialId)) {
            parameters.put("social_id", mSocialId);
            parameters.put("email", mEmail);
            parameters.put("location_lat", mLocationLat);
            parameters.put("location_lon", mLocationLon);
            parameters.put("photo_url", mPhotoUrl);
        }

        if (mSocialToken != null) {
            parameters.put("social_token", mSocialToken);
        }

        // genderFilterType is 2 when both international flags are set, 0 when only the flag
        // matching the user's gender is set, and 1 otherwise. From next both flags are false, so a
        // MALE user sends 1.
        if (isFemaleInternational && isMaleInternational) {
            parameters.put("genderFilterType", 2);
        } else {
            switch (gender) {
                case MALE:
                    if (isMaleInternational) {
                        parameters.put("genderFilterType", 0);
                    } else {
                        parameters.put("genderFilterType", 1);
                    }
                    break;
                case FEMALE: {
                    if (isFemaleInternational) {
                        parameters.put("genderFilterType", 0);
                    } else {
                        parameters.put("genderFilterType", 1);
                    }
                }
            }
        }

        parameters.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
        parameters.put("build", 1639);

        final WeakReference<SignUpActivity> weakReference = new WeakReference<>(this);

        // The button is disabled before the request goes out, so a second tap cannot send a
        // duplicate.
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "sent", getRegisterSource());
        if (mRegisterBtn != null) {
            mRegisterBtn.setEnabled(false);
        }

        new OapiRequest("auth.authorize", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // The in-process flag and the button are reset before the availability check, so
                // they are restored even if the screen is gone.
                isRegistrationInProcess = false;
                SignUpActivity activity = weakReference.get();
                if (mRegisterBtn != null) {
                    mRegisterBtn.setEnabled(true);
                }
                if (!BaseUtils.isActivityAvailable(activity)) return;

                activity.hideProgress();
                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "error_" + (error == null ? "empty" : error.getCode()), getRegisterSource());
            }

            @Override
            public void onSuccess(@NonNull JsonObject result) {
                // The sent deeplink is deleted from SharedPrefs on any successful reply, whatever
                // its status.
                if (isDeeplinkCampaignContains) {
                    SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
                    isDeeplinkCampaignContains = false;
                }
                SignUpActivity activity = weakReference.get();
                // If the activity is no longer usable, the flags are reset and the reply is
                // dropped; the token it carries is not stored.
                if (!BaseUtils.isActivityAvailable(activity)) {
                    if (mRegisterBtn != null) {
                        mRegisterBtn.setEnabled(true);
                    }
                    isRegistrationInProcess = false;
                    return;
                }

                int userAvatarStatus = -1;

                if (result.has("user_id") && result.get("user_id") instanceof JsonPrimitive) {

                    if (result.has("user")) {
                        JsonObject user = result.getAsJsonObject("user");
                        if (user.has("avatar")) {
                            userAvatarStatus = user.getAsJsonObject("avatar").get("status").getAsInt();
                        }

                        int gender = user.get("gender").getAsInt();
                        int age = user.get("age").getAsInt();

                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("fs_age", age);
                            properties.put("fs_gender", (gender == GenderChoicerView.Gender.MALE.ordinal() ? "m" : "f"));
                        } catch (JSONException e) {
                        }

                        PNDTracker.getInstance().logSignUp(result.get("user_id").getAsString(), properties);
                    } else {

                        // Without a "user" object, the sign-up event takes age and gender from the
                        // form itself.
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("fs_age", Integer.parseInt(mBirthdayValue.getText().toString()));
                            properties.put("fs_gender", (gender == GenderChoicerView.Gender.MALE ? "m" : "f"));
                        } catch (JSONException e) {
                        }

                        PNDTracker.getInstance().logSignUp(result.get("user_id").getAsString(), properties);
                    }

                }

                // The photo statistic is sent only for social registrations whose reply includes
                // an avatar.
                if (userAvatarStatus != -1 && mSource != SOURCES.register) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO_UPLOAD", "success");
                }

                activity.success(result);
            }
        });
    }

    /**
     * Completes a registration reply. A non-OK status re-enables the form and shows a connection
     * toast. OK stores the session, locks "international_frozen" and then either shows the Google
     * link popup or goes to WelcomeActivity.
     */
    public void success(JsonObject result) {
        hideProgress();

        String status = result.get("status").getAsString();
        if (!status.equals("OK")) {
            isRegistrationInProcess = false;
            if (mRegisterBtn != null) {
                mRegisterBtn.setEnabled(true);
            }
            Toast.makeText(this, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success", getRegisterSource());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");

        SharedPrefs.getPersistInstance().lock("international_frozen");

        // Token and refresh secret must be stored before the popup or the next screen, since both
        // continue as the signed-in user.
        String token = result.get("token").getAsString();
        long refreshSecret = result.get("refresh_secret").getAsLong();
        OapiSession.getInstance().setToken(token);
        SharedPrefs.getInstance().set("refresh_secret", refreshSecret);

        ConversionEventsManager.INSTANCE.fetchConditions();
        SharedPrefs.getInstance().set("need_show_onboarding", true);
        SharedPrefs.getInstance().remove("onboarding_started");
        // Only a plain registration with verification enabled gets the popup; isPopupShown then
        // routes a later Google sign-in to the link request.
        if (mSource == SOURCES.register && isVerificationEnabled) {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "popup_google_link_show", getRegisterSource());
            toogleGoogleLinkPopup(true, null);
            isPopupShown = true;
        } else {
            Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityWithReferrer(intent);
            finish();
        }

    }

    /**
     * Wires the popup buttons: close hides the popup and opens WelcomeActivity once the slide-out
     * finishes, and the link button starts Google sign-in.
     */
    private void initPopupGoogle() {
        ImageView closeBtn = findViewById(R.id.popup_google_close);
        RelativeLayout googleLinkBtn = findViewById(R.id.popup_google_btn);

        if (closeBtn != null) {
            closeBtn.setOnClickListener((view) -> {
                // Navigation waits for onTransitionEnd, so the slide-out animation plays before
                // the task is cleared.
                toogleGoogleLinkPopup(false, new Transition.TransitionListener() {

                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {

                        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityWithReferrer(intent);
                        finish();
                    }

                    @Override
                    public void onTransitionCancel(@NonNull Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(@NonNull Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(@NonNull Transition transition) {

                    }
                });
            });
        }

        if (googleLinkBtn != null) {
            googleLinkBtn.setOnClickListener((view) -> googleSignIn());
        }
    }

    /**
     * Shows or hides the popup after a 300 ms delay; nothing happens if the popup view is not
     * bound. The optional listener is told about the animation.
     */
    private void toogleGoogleLinkPopup(final boolean isVisible, final Transition.TransitionListener listener) {
        if (mPopupGoogleLink != null) {
            Handler handler = new Handler();
            // A new Handler is created on the calling thread, so the change runs on the main
            // thread when called from the UI or from request callbacks there.
            handler.postDelayed(() -> {
                setGoogleLinkPopupVisible(listener, isVisible);
            }, 300);
        }
    }

    /**
     * A 300 ms slide targets only the popup; beginDelayedTransition must come before the
     * visibility change so that the change is animated.
     */
    private void setGoogleLinkPopupVisible(Transition.TransitionListener listener, boolean isVisible) {
        Transition transition = new Slide();
        transition.setInterpolator(new FastOutSlowInInterpolator());
        transition.setDuration(300L);
        transition.addTarget(mPopupGoogleLink);

        if (listener != null) {
            transition.addListener(listener);
        }
        TransitionManager.beginDelayedTransition(mRootView, transition);
        mPopupGoogleLink.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Registration origin; its lowercase names match the labels returned by getRegisterSource.
     */
    public enum SOURCES {
        register, facebook, google
    }

    /**
     * Builds a Google sign-in client that requests an id token, email and profile, then opens the
     * sign-in screen with request code 1023. onActivityResult handles that code. The click
     * statistic depends on whether the link popup is already shown.
     */
    private void googleSignIn() {
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                        .requestEmail()
                        .requestProfile()
                        .build());
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResultWithReferrer(signInIntent, 1023);

        if (!isPopupShown) {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "google_sign_in_click", getRegisterSource());
        } else {
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "popup_google_link_btn_click", getRegisterSource());
        }
    }

    /**
     * Maps mSource to the label sent with every ACTIVITY_SIGN_UP statistic; register is also the
     * fallback.
     */
    private String getRegisterSource() {
        switch (mSource) {
            case facebook:
                return "facebook";
            case google:
                return "google";
            default:
                return "register";
        }
    }

    /**
     * Only request code 1023, the one googleSignIn uses, is handed to the Google result handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 1023) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * Reads the signed-in Google account; a failed or cancelled sign-in throws ApiException and is
     * only logged. A null id token stops the flow, though mSocialToken has already been
     * overwritten by then.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account == null) return;

            String idToken = account.getIdToken();
            String email = account.getEmail();

            // Keeping the token lets a later signUp send it as "social_token", for example after a
            // WRONG_FIELDS reply.
            mSocialToken = idToken;

            // While the link popup is up, mSource stays register so the link statistics keep the
            // plain-registration label.
            if (!isPopupShown) {
                mSource = SOURCES.google;
            }

            // With the popup shown the token links the existing account; otherwise it is used to
            // register or log in.
            if (idToken != null) {
                if (isPopupShown) {
                    nextWithGoogleToken(idToken, email);
                } else {
                    nextWithGoogleTokenV2(idToken, email);
                }
            }

        } catch (ApiException e) {
            Log.w(AuthMainActivity.class.getCanonicalName(), "signInResult:failed code=" + e.getStatusCode());
        }
    }
}
