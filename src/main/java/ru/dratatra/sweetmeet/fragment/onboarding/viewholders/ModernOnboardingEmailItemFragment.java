/*
 * Drives one onboarding step that collects the user's email address and, when the item asks for
 * it, a follow-up screen that prompts the user to open their mail app. Typing restarts a
 * one-second timer whose delayed run of updateState validates the text, shows an error for an
 * invalid address and enables Save only for a valid one. Save sends user.setEmail. On success the
 * fragment either hands the value to the screen listener through goToNextQuestion or switches its
 * state to Confirm and shows the second layout. Skipping stores any partial text with
 * user.saveIncompleteEmail, and the steps report statistics tagged with the placement.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.EmailTagsAdapter;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemEmail;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.email.EmailPopupConfirmManager;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEmailItemFragment extends BaseFragment implements LockableOnboardingFragment {

    private static final String EXTRA_ITEM = "extra_item_ModernOnboardingEmailItemFragment";

    @BindView(R.id.etEmail)
    EditText etEmail;

    @BindView(R.id.tvError)
    TextView tvError;

    @BindView(R.id.tvDescription1)
    TextView tvDescription1;

    @BindView(R.id.tvDescription2)
    TextView tvDescription2;

    @BindView(R.id.tvDescription3)
    TextView tvDescription3;

    @BindView(R.id.tvDescription4)
    TextView tvDescription4;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.btnSkip)
    TextView btnSkip;

    @BindView(R.id.border)
    View border;

    @BindView(R.id.rvTags)
    RecyclerView rvTags;

    @BindView(R.id.clSend)
    ConstraintLayout clSend;

    @BindView(R.id.clConfirm)
    ConstraintLayout clConfirm;

    /**
     * Shows the item's domain tags. A tap on a tag rewrites the email field through the listener
     * set in onViewCreated.
     */
    EmailTagsAdapter mAdapter = new EmailTagsAdapter();

    /**
     * Set only through newInstance, never from a Bundle, and cleared in onDestroy. The success
     * callback in sendEmail checks it for null before use.
     */
    private OnboardingQuestionItemEmail item;
    private OnboardingItemScreenListener listener;
    private boolean isLocked;
    /**
     * Sent with the statistics events and server requests from this screen.
     */
    String placement = "onboarding";

    /**
     * Holds the pending delayed validation. Each edit replaces it, and it is cancelled when the
     * view is destroyed.
     */
    Timer mTimer;
    /**
     * Starts as Collect. Only goToConfirmState changes it, and nothing here sets it back.
     */
    private State state = State.Collect;

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Used when the framework instantiates the fragment itself, and it leaves item and listener
     * unset.
     */
    public ModernOnboardingEmailItemFragment() {
    }

    private ModernOnboardingEmailItemFragment(OnboardingQuestionItemEmail item, OnboardingItemScreenListener listener) {
        this.item = item;
        this.listener = listener;
    }

    /**
     * Passes item and listener straight into fields rather than into the arguments Bundle.
     */
    public static ModernOnboardingEmailItemFragment newInstance(OnboardingQuestionItemEmail item, OnboardingItemScreenListener listener) {
        return new ModernOnboardingEmailItemFragment(item, listener);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_email_onboarding_my_profile;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resizes the activity window for the keyboard and asks for the keyboard to be shown, so
        // the field and Save stay in view while typing.
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks this placement as shown before the screen reports its own show event.
        EmailPopupManager.placementShowed(placement);

        HashMap<String, String> showStats = new HashMap<>();
        showStats.put("name", "popup");
        showStats.put("target", "mail_confirm");
        showStats.put("placement", placement);

        Statistic.getInstance().incrementEvent(showStats);

        OapiRequest.Parameters showPrm = new OapiRequest.Parameters();
        showPrm.put("placement", placement);
        showPrm.put("type", "collect");

        // Reports to the server that the collect popup was shown. Both outcomes are ignored.
        OapiRequest showRequest = new OapiRequest("mail.popupShown", showPrm, 1);

        showRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });

        tvDescription1.setText("\u2022 " + getString(R.string.email_popup_keep_access_to_your_profile));
        tvDescription2.setText("\u2022 " + getString(R.string.email_popup_make_communication_safer));
        tvDescription3.setText("\u2022 " + getString(R.string.email_popup_we_dont_show_it_in_your_profile));
        tvDescription4.setText("\u2022 " + getString(R.string.email_popup_we_dont_share_it_with_third_parties));

        // The Skip link appears only when the item enables the extra skip.
        btnSkip.setVisibility(item.isExtraSkipEnabled() ? View.VISIBLE : View.GONE);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> skipStats = new HashMap<>();
                skipStats.put("name", "close");
                skipStats.put("target", "mail_confirm");
                skipStats.put("placement", placement);
                Statistic.getInstance().incrementEvent(skipStats);

                sendTempEmail();

                // Passes the current text, even if it is empty or invalid, straight to the
                // listener with the shared completion listener. This bypasses the isLocked check
                // in goToNextQuestion.
                listener.onSave(String.valueOf(item.getId()), etEmail.getText().toString(), onSaveComplitionListener);
            }
        });

        // Lays the domain tags out in wrapping, centred rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        rvTags.setLayoutManager(flexboxLayoutManager);
        rvTags.setAdapter(mAdapter);

        mAdapter.setListener(tag -> {

            try {

                // With "anna@gm" the text becomes "anna" followed by the tag, and with "anna" the
                // tag is appended. An empty field is left unchanged, and the cursor then moves to
                // the end. Any exception in this handler is swallowed, which also skips the tag
                // statistics.
                if (!etEmail.getText().toString().isEmpty()) {
                    if (etEmail.getText().toString().contains("@")) {
                        etEmail.setText(etEmail.getText().toString().split("@")[0] + tag);
                    } else {
                        etEmail.setText(etEmail.getText().toString() + tag);
                    }
                }

                etEmail.setSelection(etEmail.getText().length());

                HashMap<String, String> tagStats = new HashMap<>();
                tagStats.put("name", "click");
                tagStats.put("target", "domain");
                tagStats.put("source", "mail_popup");
                tagStats.put("domain", tag);
                tagStats.put("placement", placement);

                Statistic.getInstance().incrementEvent(tagStats);


            } catch (Exception ignored) {

            }

        });

        mAdapter.setData(item.getEmailTags());

        // Reports that this profile question was opened, keyed by the item id.
        HashMap<String, Object> values = new HashMap<>();
        values.put("question", item.getId());
        HashMap<String, String> options = new HashMap<>();
        options.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                "extend_opened",
                values,
                options);

        // Focusing the field on open, together with the soft input mode from onCreate, brings up
        // the keyboard.
        etEmail.requestFocus();

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit restarts the delay, so validation that can show an error only runs
                // once typing pauses for a second.
                startTimer();

            }
        });
    }

    /**
     * Reached through the view binding's debounced click listener on btnSave. It sends whatever
     * text the field holds.
     */
    @OnClick(R.id.btnSave)
    public void onSave() {

        HashMap<String, String> savedStats = new HashMap<>();
        savedStats.put("name", "click");
        savedStats.put("target", "email_button");
        savedStats.put("source", "mail_confirm");
        savedStats.put("placement", placement);
        Statistic.getInstance().incrementEvent(savedStats);


        sendEmail(etEmail.getText().toString());
    }

    /**
     * Server errors are ignored, so the screen stays in Collect and the controls are left as they
     * were.
     */
    private void sendEmail(String email) {

        OapiRequest.Parameters prm = new OapiRequest.Parameters();
        prm.put("email", email);
        prm.put("placement", placement);

        OapiRequest request = new OapiRequest("user.setEmail", prm, 1);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {

                HashMap<String, String> additionalParams = new HashMap<>();
                additionalParams.put("name", "confirmed");
                additionalParams.put("target", "email_button");
                additionalParams.put("source", "mail_confirm");
                additionalParams.put("placement", placement);
                Statistic.getInstance().incrementEvent(additionalParams);

                // onDestroy clears item, so a response arriving after destruction stops here,
                // after the statistic has been sent.
                if (item == null)
                    return;

                // Items without a confirm screen advance at once. Others first show the confirm
                // layout and may advance later from onResume.
                if (!item.hasConfirmScreen()) {
                    goToNextQuestion();
                } else {
                    goToConfirmState();
                }

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });

    }

    /**
     * Stores partial input when the user skips. Empty text sends nothing, and both outcomes are
     * ignored.
     */
    private void sendTempEmail() {

        String email = etEmail.getText().toString();

        if (TextUtils.isEmpty(email))
            return;

        OapiRequest.Parameters prm = new OapiRequest.Parameters();
        prm.put("email", email);
        prm.put("placement", placement);

        OapiRequest request = new OapiRequest("user.saveIncompleteEmail", prm, 1);

        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement result) {

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });

    }

    /**
     * isLocked lets only one listener.onSave run at a time. A failed save clears it, and onLock
     * sets it from outside. The controls stay disabled until the completion listener enables them
     * again.
     */
    public void goToNextQuestion() {

        if (isLocked)
            return;

        isLocked = true;
        btnSave.setEnabled(false);
        etEmail.setEnabled(false);

        // Reports the changed value, then an update event named from the item alias; for example,
        // alias "email" gives "update_email".
        HashMap<String, Object> values = new HashMap<>();
        values.put("question", item.getId());
        HashMap<String, String> options = new HashMap<>();
        options.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", values, options);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                String.format(Locale.ENGLISH, "update_%s", item.getAlias()), options);

        // The completion listener decides whether the controls and the lock are released.
        listener.onSave(String.valueOf(item.getId()), etEmail.getText().toString(), onSaveComplitionListener);
    }

    /**
     * Both outcomes enable the controls again, and a failure also releases the lock. The null
     * checks cover a completion that arrives after unbind has cleared the views.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onError() {
            isLocked = false;

            if (btnSave != null) {
                btnSave.setEnabled(true);
            }

            if (etEmail != null) {
                etEmail.setEnabled(true);
            }
        }

        @Override
        public void onSuccess() {
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }

            if (etEmail != null) {
                etEmail.setEnabled(true);
            }
        }
    };

    /**
     * Part of LockableOnboardingFragment. It sets the same flag that goToNextQuestion checks.
     */
    @Override
    public void onLock() {
        isLocked = true;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops a pending validation from running after unbind has cleared the views.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Drops references to the host listener and item. A later success callback in sendEmail
        // sees item as null and stops.
        listener = null;
        item = null;
        super.onDestroy();
    }

    /**
     * Opens an email app through the app-email category launcher intent. An
     * ActivityNotFoundException reaching this method is caught, so the tap then only records the
     * statistic.
     */
    @OnClick(R.id.btnGoToMail)
    public void onGoToEmail() {

        EmailPopupConfirmManager.sendGoToEmailStats(EmailPopupConfirmManager.PopupConfirmPlacement.ONBOARDING);

        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_EMAIL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithReferrer(intent);

        } catch (ActivityNotFoundException e) {

        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // In Collect, the field gets focus back on each resume. In Confirm, each resume asks the
        // manager whether confirmation arrived by deeplink and, if so, advances through the
        // lock-guarded goToNextQuestion.
        if (state == State.Collect) {
            etEmail.requestFocus();
        } else {

            if (EmailPopupConfirmManager.needShowFeedBannerConfirmedByDeeplink())
                goToNextQuestion();
        }
    }

    public void goToConfirmState() {
        state = State.Confirm;

        clSend.setVisibility(View.GONE);
        clConfirm.setVisibility(View.VISIBLE);

        // Hides the keyboard raised during Collect, using the activity window's token.
        BaseUtils.hideKeyboard(SweetMeet.getAppContext(), getActivity().getWindow().getDecorView().getWindowToken());

        EmailPopupConfirmManager.sendShowedStats(EmailPopupConfirmManager.PopupConfirmPlacement.ONBOARDING);

    }

    /**
     * Collect shows the entry layout clSend, and Confirm shows clConfirm.
     */
    public enum State {

        Confirm,

        Collect

    }

    /**
     * Called from outside through LockableOnboardingFragment. Unlike the Skip link, it only
     * records statistics and, in Collect, saves partial text; it never calls the listener.
     */
    @Override
    public void onSkip() {

        if (state == State.Confirm) {
            EmailPopupConfirmManager.sendCloseClickedStats(EmailPopupConfirmManager.PopupConfirmPlacement.ONBOARDING);
        } else {

            HashMap<String, String> skipStats = new HashMap<>();
            skipStats.put("name", "close");
            skipStats.put("target", "mail_confirm");
            skipStats.put("placement", placement);
            Statistic.getInstance().incrementEvent(skipStats);

            sendTempEmail();
        }

    }

    private void startTimer() {
        // Runs at once with errors suppressed, so Save turns on as soon as the text is valid while
        // any error waits for the timer.
        updateState(false);

        if (mTimer != null) {
            mTimer.cancel();
        }

        // The Timer runs its task on a background thread one second after the last edit, hence the
        // hop to the UI thread.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Skips the update once the fragment is no longer added, since getActivity would
                // then give null.
                if (isAdded())
                    getActivity().runOnUiThread(() -> updateState(true));
            }
        }, 1000);

    }

    /**
     * Resets the frame, the error and Save on each call, then rebuilds them from the current text
     * and focus.
     */
    private void updateState(boolean enableShowingError) {

        String email = etEmail.getText().toString();

        border.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_edit_text_email_popup_frame));

        if (etEmail.isFocused())
            border.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_edit_text_email_popup_frame_focused));

        tvError.setVisibility(View.GONE);
        btnSave.setEnabled(false);

        // With errors allowed and non-empty text, a valid address enables Save, and an invalid one
        // such as "anna@" shows the error and the error frame. With empty text, or errors
        // suppressed, the method only enables Save for a valid address and never shows the error.
        if (enableShowingError && !email.isEmpty()) {

            if (isValidEmail(email)) {

                btnSave.setEnabled(true);

            } else {

                tvError.setVisibility(View.VISIBLE);
                border.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg_edit_text_email_popup_frame_error));
            }
        } else if (isValidEmail(email)) {
            btnSave.setEnabled(true);
        }

    }
}
