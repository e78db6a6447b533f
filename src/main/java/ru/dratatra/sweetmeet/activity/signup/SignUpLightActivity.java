/*
 * Runs a two-page sign-up form and turns the collected answers into one "auth.authorize" request.
 * Both step fragments sit in a ViewPager2 and report back through onComplete and onInvalid. Those
 * callbacks merge answers into userRegInfo and switch the next button on, off or to a new label.
 * On the last page the button calls signUp, and its callback calls success. On an "OK" status,
 * success stores the session token and opens WelcomeActivity in a cleared task. When the intent
 * carries social extras, handleSocialAuth must fill the prefill fields before onCreate builds the
 * fragments, or they get nulls.
 */
package ru.dratatra.sweetmeet.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.SignUpActivity;
import ru.dratatra.sweetmeet.activity.WelcomeActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.SignUpFragmentStateAdapter;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep1Fragment;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep2Fragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.GenderChoicerView;

/**
 * Implements OnStep01CompleteListener so each step fragment can call onComplete or onInvalid back
 * into this activity.
 */
public class SignUpLightActivity extends BaseActivity implements OnStep01CompleteListener {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_sign_up_light;
    }

    @BindView(R.id.root) RelativeLayout root;
    @BindView(R.id.viewpager) ViewPager2 viewPager;
    @BindView(R.id.indicator) CircleIndicator3 pagerIndicator;
    @BindView(R.id.btn_next) Button nextBtn;
    @BindView(R.id.back_arrow) ImageView backArrowBtn;

    @BindView(R.id.scrollview) ScrollView scrollView;

    /**
     * Extra data attached to every statistics event from this screen. "source" starts as
     * "register" and the social readers overwrite it, so the on_start event sent before
     * handleSocialAuth always reports "register".
     */
    private HashMap<String, String> additionalParams;

    private SignUpFragmentStateAdapter pagerAdapter;
    /**
     * These prefill fields are set only by the social readers. Without social extras they stay
     * null and reach the fragments as null map values.
     */
    private String prefillUsername;
    private String prefillGender;
    private String prefillLastName;
    private String prefillBithday;

    private boolean isRegistrationInProcess;

    /**
     * Filled by every onComplete call, so a later step overwrites any key an earlier step also
     * sent. signUp reads "date", "name", "gender" and "cityId" from it.
     */
    private HashMap<String, String> userRegInfo = new HashMap<>();

    /**
     * -1 means the intent carried no usable social_type. signUp then sends type 2 instead.
     */
    private int mSocialType = -1;
    private String mSocialId;
    private String mEmail;
    private String mLocationLat;
    private String mLocationLon;
    private String mPhotoUrl;
    private String mSocialToken;
    /**
     * Stays register unless a social reader replaces it. onSuccess checks it to decide whether to
     * send the photo upload event.
     */
    private SignUpActivity.SOURCES mSource = SignUpActivity.SOURCES.register;
    private boolean isPopupShown = false;


    /**
     * Joins first and last name with a space, for example "Anna" and "Ivanova" give "Anna
     * Ivanova". Without a last name it returns the username alone, which may be null.
     */
    private String getPrefillName() {
        if (prefillLastName != null && prefillUsername != null) {
            return prefillUsername + " " + prefillLastName;
        } else {
            return prefillUsername;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it when the keyboard opens, so the pager layout
        // keeps its size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // On a later page, back steps one page back and re-enables next with the plain label,
        // because STEP02 may have changed it to the registration label. On the first page it logs
        // on_back_arrow and closes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (viewPager.getCurrentItem() != 0) {
                    int prevStep = viewPager.getCurrentItem() - 1;
                    viewPager.setCurrentItem(prevStep, true);
                    nextBtn.setEnabled(true);
                    nextBtn.setText(getString(R.string.sign_up_light_btn_next));
                } else {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_back_arrow", additionalParams);
                    finish();
                }
            }
        });

        additionalParams = new HashMap<>();
        additionalParams.put("type", "modern");
        additionalParams.put("source", "register");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_start", additionalParams);

        // This must run before prefillData is built below, since it fills the prefill fields that
        // the fragments receive.
        if (getIntent().hasExtra("social_type")) {
            handleSocialAuth();
        }

        // onBackPressed goes through the dispatcher, so the arrow follows the same page-back logic
        // as the system back button.
        backArrowBtn.setOnClickListener(v -> onBackPressed());

        ///prefill adapters
        HashMap<String, String> prefillData = new HashMap<>();
        prefillData.put("name", getPrefillName());
        prefillData.put("date", prefillBithday);
        prefillData.put("gender", prefillGender);

        // Both fragments get the same prefillData map and both report to this activity.
        SignUpStep1Fragment stepSignUp1 = SignUpStep1Fragment.newInstance(prefillData);
        stepSignUp1.setCompleteListener(this);
        SignUpStep2Fragment stepSignUp2 = SignUpStep2Fragment.newInstance(prefillData);
        stepSignUp2.setCompleteListener(this);

        pagerAdapter = new SignUpFragmentStateAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.addFragment(stepSignUp1);
        pagerAdapter.addFragment(stepSignUp2);
        // Swiping is disabled so pages change only through the next button and back handling,
        // which keep the button state in step with the page.
        viewPager.setUserInputEnabled(false);

        viewPager.setAdapter(pagerAdapter);

        pagerIndicator.setViewPager(viewPager);

        // With two pages, a click on page 0 moves to page 1 and disables the button until the
        // second fragment calls onComplete. A click on page 1 starts signUp.
        nextBtn.setOnClickListener(v -> {
            int step = viewPager.getCurrentItem();
            int pagesCount = pagerAdapter.getItemCount();
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "next_btn", additionalParams);
            if (step < pagesCount - 1) {
                viewPager.setCurrentItem(step + 1, true);
                nextBtn.setEnabled(false);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_start_step2", additionalParams);
            } else {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "register_btn", additionalParams);
                signUp();
            }
        });

        // Hides the keyboard on any touch but returns false, so the scroll view still gets the
        // event and scrolls.
        scrollView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });

        // This listener returns true from hideKeyboard, so the root consumes the touch.
        root.setOnTouchListener((view, motionEvent) -> hideKeyboard());

    }

    /**
     * A missing or -1 social_type leaves the screen in plain register mode. Type 3 reads
     * Facebook-style extras, and any other value reads Google-style extras.
     */
    private void handleSocialAuth() {
        if (getIntent().hasExtra("social_type")) {
            int socialType = getIntent().getIntExtra("social_type", -1);

            if (socialType == -1) return;

            mSocialType = socialType;

            if (socialType == 3) {
                readFieldsFromFacebook();
            } else {
                readFieldsFromGoogle();
            }
        }
    }

    /**
     * Always returns true so it can serve directly as a touch listener result.
     */
    private boolean hideKeyboard() {
        BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getWindow().getDecorView().getWindowToken());
        return true;
    }

    private void readFieldsFromFacebook() {
        // The social id is assigned inside the condition, so it is stored even when empty. The
        // other fields are read only when it is non-empty. Otherwise they stay null, yet source is
        // still set to "facebook" and every missing-field event below fires.
        if (!TextUtils.isEmpty(mSocialId = getIntent().getStringExtra("social_id"))) {
            mSource = SignUpActivity.SOURCES.facebook;
            prefillUsername = getIntent().getStringExtra("username");
            prefillGender = getIntent().getStringExtra("gender");
            prefillLastName = getIntent().getStringExtra("last_name");
            prefillBithday = getIntent().getStringExtra("user_birthday_year");
            mEmail = getIntent().getStringExtra("email");
            mLocationLat = getIntent().getStringExtra("location_lat");
            mLocationLon = getIntent().getStringExtra("location_lon");
            mPhotoUrl = getIntent().getStringExtra("photo");
            mSocialToken = getIntent().getStringExtra("social_token");
        }

        additionalParams.put("source", "facebook");

        // Each of name, birthday, gender and photo sends its own missing-field event when null or
        // empty, so one intent can produce up to four events.
        if (prefillUsername == null || TextUtils.isEmpty(prefillUsername)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_name", additionalParams);
        }

        if (prefillBithday == null || TextUtils.isEmpty(prefillBithday)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_age", additionalParams);
        }

        if (prefillGender == null || TextUtils.isEmpty(prefillGender)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_gender", additionalParams);
        }

        if (mPhotoUrl == null || TextUtils.isEmpty(mPhotoUrl)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_photo", additionalParams);
        }
    }

    /**
     * Unlike the Facebook path, every extra is read without first checking social_id.
     */
    private void readFieldsFromGoogle() {
        mSocialId = getIntent().getStringExtra("social_id");
        mSource = SignUpActivity.SOURCES.google;
        prefillUsername = getIntent().getStringExtra("username");
        prefillGender = getIntent().getStringExtra("gender");
        prefillLastName = getIntent().getStringExtra("last_name");
        prefillBithday = getIntent().getStringExtra("user_birthday_year");
        mEmail = getIntent().getStringExtra("email");
        mLocationLat = getIntent().getStringExtra("location_lat");
        mLocationLon = getIntent().getStringExtra("location_lon");
        mPhotoUrl = getIntent().getStringExtra("photo");
        mSocialToken = getIntent().getStringExtra("social_token");

        additionalParams.put("source", "google");

        if (prefillUsername == null || TextUtils.isEmpty(prefillUsername)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_name", additionalParams);
        }

        if (prefillBithday == null || TextUtils.isEmpty(prefillBithday)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_age", additionalParams);
        }

        if (prefillGender == null || TextUtils.isEmpty(prefillGender)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_gender", additionalParams);
        }

        if (mPhotoUrl == null || TextUtils.isEmpty(mPhotoUrl)) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "social_reg_missing_field_photo", additionalParams);
        }
    }

    /**
     * Any invalid report disables next, whatever step sent it.
     */
    @Override
    public void onInvalid(INVALID step) {
        nextBtn.setEnabled(false);
    }

    @Override
    public void onComplete(HashMap<String, String> data, REG_STEPS step) {
        userRegInfo.putAll(data);

        switch (step) {
            case STEP02: {
                nextBtn.setText(getString(R.string.btn_registration));
                break;
            }
            default: {
                nextBtn.setText(getString(R.string.sign_up_light_btn_next));
                break;
            }
        }

        nextBtn.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation goes through the dispatcher so it matches back handling. true is returned
        // for every item, not only home.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }

    /**
     * Builds the request from userRegInfo and the social fields and sends it. It disables next
     * until a callback re-enables it or the screen closes.
     */
    public void signUp() {
        showProgress();
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("app_id", SweetMeet.getAppId());
        parameters.put("type", mSocialType == -1 ? 2 : mSocialType);
        parameters.put("adv_id", SweetMeet.getGoogleAid());
        String date = userRegInfo.get("date");
        // The step date is parsed as "dd.MM.yyyy". For example, "05.03.1990" gives day 5, month 3
        // (Calendar.MONTH is zero-based, hence +1) and year 1990.
        DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        Date dateBirthday = null;
        try {
            dateBirthday = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(dateBirthday);

        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        // Subtracts years only and ignores day and month, so someone turning 30 later this year
        // already counts as 30. The value is used only in the fallback tracking branch of
        // onSuccess.
        int age = Calendar.getInstance().get(Calendar.YEAR) - year;

        parameters.put("username", userRegInfo.get("name"));
        parameters.put("user_birthday_day", day);
        parameters.put("user_birthday_month", month);
        parameters.put("user_birthday_year", year);
        // Gender "m" is sent as 1 and any other value as 2.
        parameters.put("gender", userRegInfo.get("gender").equals("m") ? 1 : 2);
        parameters.put("city_id", userRegInfo.get("cityId"));
        // Social account fields are sent only when a non-empty social id was read from the intent.
        if (!TextUtils.isEmpty(mSocialId)) {
            parameters.put("social_id", mSocialId);
            parameters.put("email", mEmail);
            parameters.put("location_lat", mLocationLat);
            parameters.put("location_lon", mLocationLon);
            parameters.put("photo_url", mPhotoUrl);
        }

        // A stored applink route is sent once as fromLink and then removed, so a later request
        // does not repeat it.
        if (SharedPrefs.getInstance().getString("key_applink_route", null) != null) {
            parameters.put("fromLink", SharedPrefs.getInstance().getString("key_applink_route", null));
            SharedPrefs.getInstance().remove("key_applink_route");
        }

        if (mSocialToken != null) {
            parameters.put("social_token", mSocialToken);
        }
        // track_id comes from the persistent preferences instance, not the regular one used above.
        parameters.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
        parameters.put("build", 1639);

        // Both callbacks get the activity through this weak reference and check it with
        // isActivityAvailable before touching its UI.
        final WeakReference<BaseActivity> weakReference = new WeakReference<BaseActivity>(this);

        View nextBtn = this.nextBtn;

        if (nextBtn != null) {
            nextBtn.setEnabled(false);
        }

        new OapiRequest("auth.authorize", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                isRegistrationInProcess = false;
                BaseActivity activity = weakReference.get();

                View nextBtn = SignUpLightActivity.this.nextBtn;

                if (nextBtn != null) {
                    nextBtn.setEnabled(true);
                }

                if (!BaseUtils.isActivityAvailable(activity)) return;

                activity.hideProgress();
                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "error_" + (error == null ? "empty" : error.getCode()), additionalParams);
            }

            @Override
            public void onSuccess(@NonNull JsonObject response) {
                SignUpLightActivity activity = (SignUpLightActivity) weakReference.get();

                if (!BaseUtils.isActivityAvailable(activity)) {
                    View nextBtn = SignUpLightActivity.this.nextBtn;

                    if (nextBtn != null) {
                        nextBtn.setEnabled(true);
                    }

                    isRegistrationInProcess = false;

                    return;
                }

                int avatarStatus = -1;

                // Logs the sign-up to the tracker only when user_id is a JSON primitive. A "user"
                // object supplies the server's age and gender. Gender maps to "m" when it equals
                // the MALE ordinal and "f" otherwise. avatarStatus is read from avatar.status, or
                // stays -1.
                if (response.has("user_id") && response.get("user_id") instanceof JsonPrimitive) {
                    if (response.has("user")) {
                        JsonObject userData = response.getAsJsonObject("user");
                        avatarStatus = userData.has("avatar") ? userData.getAsJsonObject("avatar").get("status").getAsInt() : -1;
                        int gender = userData.get("gender").getAsInt();
                        int age = userData.get("age").getAsInt();
                        JSONObject fsParams = new JSONObject();
                        try {
                            fsParams.put("fs_age", String.valueOf(age));
                            fsParams.put("fs_gender", gender == GenderChoicerView.Gender.MALE.ordinal() ? "m" : "f");
                        } catch (JSONException ignored) {
                        }
                        PNDTracker.getInstance().logSignUp(response.get("user_id").getAsString(), fsParams);
                    } else {
                        // no user object in the response: use the entered data
                        JSONObject fsParams = new JSONObject();
                        try {
                            fsParams.put("fs_age", age);
                            fsParams.put("fs_gender", userRegInfo.get("gender"));
                        } catch (JSONException ignored) {
                        }
                        PNDTracker.getInstance().logSignUp(response.get("user_id").getAsString(), fsParams);
                    }
                }

                // The photo upload event is sent only for social sign-ups whose response included
                // an avatar.
                if (avatarStatus != -1 && mSource != SignUpActivity.SOURCES.register) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "PHOTO_UPLOAD", "success");
                }

                // Passes the response to success, which checks the status itself.
                activity.success(response);
            }
        });
    }

    /**
     * Progress is hidden before the status check, so both branches leave it hidden.
     */
    public void success(JsonObject response) {
        hideProgress();
        if (response.get("status").getAsString().equals("OK")) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "register_success", additionalParams);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");

            SharedPrefs.getPersistInstance().lock("international_frozen");

            // Sets the onboarding flag and clears the started marker so onboarding starts from the
            // beginning for the new account.
            SharedPrefs.getInstance().set("need_show_onboarding", true);
            SharedPrefs.getInstance().remove("onboarding_started");

            // Stores the session token and refresh secret from the response. The token goes into
            // OapiSession, the secret into preferences.
            String token = response.get("token").getAsString();
            long refreshSecret = response.get("refresh_secret").getAsLong();
            OapiSession.getInstance().setToken(token);
            SharedPrefs.getInstance().set("refresh_secret", refreshSecret);

            ConversionEventsManager.INSTANCE.fetchConditions();

            Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
            // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so back from
            // WelcomeActivity cannot return to sign-up.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityWithReferrer(intent);
            finish();
        } else {
            // A non-"OK" status re-enables next so the user can retry, and shows the same
            // connection toast as onError.
            isRegistrationInProcess = false;
            View nextBtn = this.nextBtn;

            if (nextBtn != null) {
                nextBtn.setEnabled(true);
            }

            Toast.makeText(this, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
