/*
 * Runs a paged sign-up where each step fragment reports its data through onComplete or onInvalid,
 * and Next is enabled or disabled to match. The pager's page list changes while the screen is
 * open: the phone step is added in onCreate only when phone registration is on, and the code step
 * is inserted after the server confirms an SMS was sent, then removed again when the user goes
 * back from it. The collected values are merged into one map, which signUp turns into the
 * authorize request. A success stores the session and restarts the app task; any error is shown on
 * the current step or as a toast.
 */
package ru.dratatra.sweetmeet.activity.signup;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.WelcomeActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.SignUpFragmentStateAdapter;
import ru.dratatra.sweetmeet.fragment.signup.IErrorPrintable;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep1SimpleFragment;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep2SimpleFragment;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep3SimpleFragment;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep4SimpleFragment;
import ru.dratatra.sweetmeet.fragment.signup.SignUpStep5SimpleFragment;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.providers.AuthConfigProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Step-by-step sign-up: name, age, gender and, when the config turns phone registration on, the
 * phone number and the SMS code sent to it. The code step is added once the server has sent the
 * code and taken out again when the user goes back to change the number. The last step registers
 * the user.
 */
public class SignUpSimpleActivity extends BaseActivity implements OnStep01CompleteListener {

    @BindView(R.id.back_arrow) ImageView backArrowBtn;
    @BindView(R.id.viewpager) ViewPager2 viewPager;
    @BindView(R.id.btn_next) Button nextBtn;
    @BindView(R.id.controls_alt_container) RelativeLayout controlsAlternativeView;
    @BindView(R.id.btn_next_alt_hint) TextView btnNextAltHint;
    @BindView(R.id.btn_next_alt) ImageView btnNextAlt;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.root) RelativeLayout root;

    /**
     * Holds the step fragments by position; the code step makes its size change at runtime, so
     * positions are always read from it rather than fixed.
     */
    private SignUpFragmentStateAdapter pagerAdapter;
    /**
     * Read once in onCreate, so a config change later does not alter the steps of an open screen.
     */
    private boolean isRegistrationViaPhone;

    /**
     * Merged from every step's onComplete, so a step completed again overwrites its earlier keys.
     * signUp reads name, age, gender, phone_number and sms_code from it.
     */
    private final HashMap<String, String> userRegInfo = new HashMap<>();
    /**
     * Sent with every statistics event of this screen; type is phone or modern depending on the
     * config.
     */
    private HashMap<String, String> additionalParams;

    /**
     * At most one countdown runs, because startResendTimer stops the previous one first.
     */
    private CountDownTimer resendTimer;
    /**
     * Remembers whether Next was enabled when loading began, so showLoading(false) can restore it.
     */
    private boolean nextEnabledBeforeLoading;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_sign_up_simple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        isRegistrationViaPhone = AuthConfigProvider.getInstance().isRegistrationViaPhoneEnabled();

        additionalParams = new HashMap<>();
        // The same flag that decides whether the phone step is added further down.
        additionalParams.put("type", isRegistrationViaPhone ? "phone" : "modern");
        additionalParams.put("source", "register");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_start", additionalParams);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
        backArrowBtn.setOnClickListener(v -> goBack());

        // An empty map handed to every step, so none of them starts with values.
        HashMap<String, String> prefillData = new HashMap<>();

        SignUpStep1SimpleFragment nameStep = SignUpStep1SimpleFragment.newInstance(prefillData);
        nameStep.setCompleteListener(this);
        SignUpStep2SimpleFragment ageStep = SignUpStep2SimpleFragment.newInstance(prefillData);
        ageStep.setCompleteListener(this);
        SignUpStep3SimpleFragment genderStep = SignUpStep3SimpleFragment.newInstance(prefillData);
        genderStep.setCompleteListener(this);

        pagerAdapter = new SignUpFragmentStateAdapter(getSupportFragmentManager(), getLifecycle());
        // Positions 0, 1 and 2 are name, age and gender; the phone step, when present, is position
        // 3.
        pagerAdapter.addFragment(nameStep).addFragment(ageStep).addFragment(genderStep);

        if (isRegistrationViaPhone) {
            SignUpStep4SimpleFragment phoneStep = SignUpStep4SimpleFragment.newInstance(prefillData);
            phoneStep.setCompleteListener(this);
            pagerAdapter.addFragment(phoneStep);
        }

        // Pages change only through the buttons, which keep the button state in step with them.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        // Stays disabled until the first step reports complete through onComplete.
        nextBtn.setEnabled(false);
        nextBtn.setOnClickListener(v -> onNextClick());

        controlsAlternativeView.setVisibility(View.GONE);
        // The retry link asks again for a code to the number already stored; it is only enabled
        // once the countdown ends.
        btnNextAlt.setOnClickListener(v -> {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_click_sms_code_retry", additionalParams);
            requestSmsCode();
        });

        progressBar.setVisibility(View.GONE);

        // Any touch on the background hides the keyboard and consumes the event.
        root.setOnTouchListener((view, motionEvent) -> {
            BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getWindow().getDecorView().getWindowToken());
            return true;
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its ticks cannot update views after the screen is gone.
        stopResendTimer();
        super.onDestroy();
    }

    /**
     * Next goes one step on; on the phone step it asks for the SMS code, on the last step it
     * registers.
     */
    private void onNextClick() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "next_btn", additionalParams);

        // The current page's type, not its position, picks the action, because positions shift
        // when the code step is added.
        Fragment current = pagerAdapter.getFragment(viewPager.getCurrentItem());

        // The phone step does not advance here; the move to the code step happens in onSmsCodeSent
        // once the server answers.
        if (current instanceof SignUpStep4SimpleFragment) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_click_phone_number_next", additionalParams);
            requestSmsCode();
        } else if (current instanceof SignUpStep5SimpleFragment) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_click_sms_code_next", additionalParams);
            signUp();
        } else if (viewPager.getCurrentItem() < pagerAdapter.getItemCount() - 1) {
            showStep(viewPager.getCurrentItem() + 1);
        } else {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "register_btn", additionalParams);
            signUp();
        }
    }

    /**
     * The new step enables the button again once its data is complete.
     */
    private void showStep(int position) {
        viewPager.setCurrentItem(position, true);
        nextBtn.setEnabled(false);
        // isLastStep reads the position just set, so the label matches the page now shown.
        nextBtn.setText(getString(isLastStep() ? R.string.btn_registration : R.string.sign_up_light_btn_next));
    }

    private boolean isLastStep() {
        // With phone registration and no code step there are 4 pages: page 3 is the phone step, so
        // this is false and the label stays Next; after the code step is inserted, page 4 makes it
        // true.
        return viewPager.getCurrentItem() == pagerAdapter.getItemCount() - 1
                && !(pagerAdapter.getFragment(viewPager.getCurrentItem()) instanceof SignUpStep4SimpleFragment);
    }

    /**
     * Back goes one step back, leaving the code step out again; on the first step it leaves the
     * screen.
     */
    private void goBack() {
        int step = viewPager.getCurrentItem();
        if (step == 0) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_back_arrow", additionalParams);
            finish();
            return;
        }

        // Leaving the code step also stops the countdown, hides the retry link and drops the typed
        // code, so a later signUp cannot send a stale code.
        if (pagerAdapter.getFragment(step) instanceof SignUpStep5SimpleFragment) {
            stopResendTimer();
            controlsAlternativeView.setVisibility(View.GONE);
            userRegInfo.remove("sms_code");
            // The pager moves off the code step before the adapter removes it and is notified of
            // the removal.
            viewPager.setCurrentItem(step - 1, true);
            pagerAdapter.removeSmsVerificationFragment();
            pagerAdapter.notifyItemRemoved(step);
        } else {
            viewPager.setCurrentItem(step - 1, true);
        }

        // The earlier step was complete, or Next could not have left it.
        nextBtn.setEnabled(true);
        nextBtn.setText(getString(isLastStep() ? R.string.btn_registration : R.string.sign_up_light_btn_next));
    }

    @Override
    public void onComplete(HashMap<String, String> data, REG_STEPS step) {
        // Any complete report enables Next, whichever step sent it.
        userRegInfo.putAll(data);
        nextBtn.setEnabled(true);
    }

    @Override
    public void onInvalid(INVALID param) {
        // Any invalid field disables Next until the step reports complete again.
        nextBtn.setEnabled(false);
    }

    // region phone

    /**
     * Asks the server to send the code to the typed number. The first answer adds the code step and
     * moves to it; the retry link opens again when the config's timeout has passed.
     */
    private void requestSmsCode() {
        // Disables Next for the whole request.
        showLoading(true);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("app_id", SweetMeet.getAppId());
        // The number comes from the phone step's data; it is null if that step never reported
        // complete.
        parameters.put("phone_number", userRegInfo.get("phone_number"));

        // The callbacks hold the activity only weakly and return early if it is no longer
        // available, leaving the views alone.
        WeakReference<SignUpSimpleActivity> weakReference = new WeakReference<>(this);

        new OapiRequest("auth.sendSmsCode", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                SignUpSimpleActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;

                activity.showLoading(false);
                activity.onSmsCodeSent();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                SignUpSimpleActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;

                activity.showLoading(false);
                activity.showStepError(error);
                // The event name carries the error code, or empty when the error is null.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "error_" + (error == null ? "empty" : error.getCode()), additionalParams);
            }
        });
    }

    private void onSmsCodeSent() {
        // On a retry the code step is already present, so only the countdown restarts and the user
        // stays where they are.
        if (!pagerAdapter.containSmsVerificationFragment()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone_number", userRegInfo.get("phone_number"));

            SignUpStep5SimpleFragment codeStep = SignUpStep5SimpleFragment.newInstance(params);
            codeStep.setCompleteListener(this);

            // Inserted right after the phone step, so it becomes the page that follows it.
            int position = pagerAdapter.getStep4Position() + 1;
            pagerAdapter.insertFragment(codeStep, position);
            pagerAdapter.notifyItemInserted(position);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_show_sms_code_step", additionalParams);
            // showStep disables Next until the code step reports a complete code.
            showStep(position);
        }

        startResendTimer();
    }

    private void startResendTimer() {
        stopResendTimer();

        controlsAlternativeView.setVisibility(View.VISIBLE);
        btnNextAlt.setEnabled(false);

        // The length comes from the config and the tick is one second.
        resendTimer = new CountDownTimer(AuthConfigProvider.getInstance().getSmsSendTimeoutTimeInMs(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are rounded up: 59 400 ms left gives 59 + 1 = 60, so the count never
                // shows 0 before onFinish.
                btnNextAltHint.setText(String.format(Locale.getDefault(), "%s %d",
                        getString(R.string.request_error_retry), millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the hint drops its number and the retry link is
                // enabled.
                btnNextAltHint.setText(R.string.request_error_retry);
                btnNextAlt.setEnabled(true);
            }
        }.start();
    }

    private void stopResendTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    // endregion

    public void signUp() {
        // Disables Next and shows progress until the authorize request answers.
        showLoading(true);

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("app_id", SweetMeet.getAppId());
        parameters.put("type", 2);
        parameters.put("adv_id", SweetMeet.getGoogleAid());
        parameters.put("username", userRegInfo.get("name"));

        // The age step gives an age, so the birthday sent is the 1st of January of that year.
        int age = Integer.parseInt(userRegInfo.get("age"));
        parameters.put("user_birthday_day", 1);
        parameters.put("user_birthday_month", 1);
        parameters.put("user_birthday_year", Calendar.getInstance().get(Calendar.YEAR) - age);
        // Only "m" maps to 1; any other value, including a missing one, sends 2.
        parameters.put("gender", "m".equals(userRegInfo.get("gender")) ? 1 : 2);

        // Both values are needed; the non-phone flow sends neither.
        if (userRegInfo.get("phone_number") != null && userRegInfo.get("sms_code") != null) {
            parameters.put("phone_number", userRegInfo.get("phone_number"));
            parameters.put("sms_code", userRegInfo.get("sms_code"));
        }

        // The stored route is sent once and removed, so a later sign-up does not carry it.
        String appLinkRoute = SharedPrefs.getInstance().getString("key_applink_route", null);
        if (appLinkRoute != null) {
            parameters.put("fromLink", appLinkRoute);
            SharedPrefs.getInstance().remove("key_applink_route");
        }

        parameters.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));
        parameters.put("build", 1639);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "sent", additionalParams);

        WeakReference<SignUpSimpleActivity> weakReference = new WeakReference<>(this);

        new OapiRequest("auth.authorize", parameters).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                SignUpSimpleActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;

                activity.showLoading(false);
                activity.success(response);
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                SignUpSimpleActivity activity = weakReference.get();
                if (!BaseUtils.isActivityAvailable(activity)) return;

                activity.showLoading(false);
                activity.showStepError(error);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "error_" + (error == null ? "empty" : error.getCode()), additionalParams);
            }
        });
    }

    /**
     * OK keeps the session and starts the app again; WRONG_FIELDS names the refused fields on the
     * current step.
     */
    private void success(JsonObject response) {
        // A missing status becomes an empty string, which fails the OK check below.
        String status = response.has("status") ? response.get("status").getAsString() : "";

        // An OK answer without token or refresh_secret is still treated as a failure with the
        // generic connection message.
        if (!status.equals("OK") || !response.has("token") || !response.has("refresh_secret")) {
            String message = getString(R.string.error_check_connection);
            if (status.equals("WRONG_FIELDS") && response.has("fields")) {
                // A fields object with keys username and age gives the message "username, age".
                message = TextUtils.join(", ", response.getAsJsonObject("fields").keySet());
            }
            showStepError(message);
            return;
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "register_success", additionalParams);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "REGISTRATIONS", "success");

        // A fresh account starts with the onboarding flag set and any earlier onboarding progress
        // cleared.
        SharedPrefs.getInstance().set("need_show_onboarding", true);
        SharedPrefs.getInstance().remove("onboarding_started");

        OapiSession.getInstance().setToken(response.get("token").getAsString());
        // The refresh secret is read as a long; a non-numeric value would throw here.
        SharedPrefs.getInstance().set("refresh_secret", response.get("refresh_secret").getAsLong());

        ConversionEventsManager.INSTANCE.fetchConditions();

        Intent intent = new Intent(SweetMeet.getAppContext(), WelcomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes sign-up and all earlier screens from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithReferrer(intent);
        finish();
    }

    private void showStepError(@Nullable OapiRequest.OapiError error) {
        // A null error or an empty message falls back to the connection error text.
        showStepError(error != null && !TextUtils.isEmpty(error.getMessage())
                ? error.getMessage() : getString(R.string.error_check_connection));
    }

    /**
     * The phone and code steps show the message themselves; the others get a toast.
     */
    private void showStepError(String message) {
        Fragment current = pagerAdapter.getFragment(viewPager.getCurrentItem());
        // Steps that implement IErrorPrintable show the message themselves; any other step gets a
        // toast.
        if (current instanceof IErrorPrintable) {
            ((IErrorPrintable) current).showError(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoading(boolean loading) {
        // The state is saved only when loading starts, so a second showLoading(true) while loading
        // cannot overwrite it with the already disabled state, and showLoading(false) restores
        // what Next had before.
        if (loading && progressBar.getVisibility() != View.VISIBLE) {
            nextEnabledBeforeLoading = nextBtn.isEnabled();
        }
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        nextBtn.setEnabled(!loading && nextEnabledBeforeLoading);
    }
}
