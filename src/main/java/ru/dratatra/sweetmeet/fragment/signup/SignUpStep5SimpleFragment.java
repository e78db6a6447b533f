/*
 * Runs the SMS-code step of sign-up: it shows the phone number the code was sent to, watches the
 * code field and tells the completion listener after each edit whether the step is invalid or
 * holds a finished code. A code can also arrive through the event bus once the SMS Retriever is
 * started. It is written into the field, so it passes the same validation as a typed code. The
 * fragment registers with the bus in onResume and leaves it in onDestroyView, and each user action
 * is logged to statistics with a shared type parameter.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.signup.OnStep01CompleteListener;
import ru.dratatra.sweetmeet.providers.AuthConfigProvider;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.ISMEventsObserver;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Reports errors through showError and receives SMS events from the app event bus through notify.
 */
public class SignUpStep5SimpleFragment extends Fragment implements IErrorPrintable, ISMEventsObserver {

    private String phoneNumber;
    private EditText smsCodeView;
    private TextView errorView;
    private TextView changePhoneView;
    private OnStep01CompleteListener completeListener;
    SmsRetrieverClient smsRetrieverClient;
    /**
     * Built in onCreateView with a single type key, phone or modern, and passed with every
     * statistics event this screen sends.
     */
    private HashMap<String, String> additionalBaseParams;

    /**
     * Copies only the phone_number entry into the arguments; other keys in params are ignored, and
     * params itself must not be null.
     */
    public static SignUpStep5SimpleFragment newInstance(HashMap<String, String> params) {
        SignUpStep5SimpleFragment fragment = new SignUpStep5SimpleFragment();

        Bundle bundle = new Bundle();

        if (params.get("phone_number") != null) {
            bundle.putString("phone_number", params.get("phone_number"));
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Leaves phoneNumber null when there are no arguments or no phone_number key.
     */
    private void readArgs(Bundle bundle) {
        if (bundle != null) {
            phoneNumber             = bundle.getString("phone_number");
        }
    }

    /**
     * Asks Play services to listen for one incoming verification SMS; the task's result is not
     * acted on here, and the code itself arrives later as an SMS event in notify.
     */
    private void startSmsBroadcastReceiver() {

        smsRetrieverClient = SmsRetriever.getClient(getContext());
        Task<Void> task = smsRetrieverClient.startSmsRetriever();

        task.addOnSuccessListener(aVoid -> {});

        task.addOnFailureListener(e -> {});

    }

    /**
     * Setting the text fires the TextWatcher from viewInit, so an auto-filled code goes through
     * validateCode and may complete the step; focus is cleared afterwards.
     */
    private void updateCodeFiled(String code) {
        if (smsCodeView == null) return;
        smsCodeView.setText(code);
        smsCodeView.clearFocus();
    }


    /**
     * Accepts text made only of digits with at least six characters: 12345 gives onInvalid, while
     * 123456 or 1234567 sends the typed-code event and passes {sms_code=123456} to onComplete.
     * Empty text never reaches here because the watcher handles it first.
     */
    private void validateCode(String text) {

        if (!TextUtils.isDigitsOnly(text) || text.length() < 6) {

            if (completeListener != null) completeListener.onInvalid(null);

        } else {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_typed_sms_code", additionalBaseParams);

            HashMap<String, String> data = new HashMap<>();
            data.put("sms_code", text);

            if (completeListener != null) completeListener.onComplete(data, null);

        }

    }

    /**
     * Binds the views and wires the change-number link, the hint and the code watcher; phoneNumber
     * and additionalBaseParams must already be set because the hint and the click handler read
     * them.
     */
    private void viewInit(View view) {

        smsCodeView = view.findViewById(R.id.smsCodeView);
        TextView smsHintView = view.findViewById(R.id.sms_hint_view);

        smsCodeView.clearFocus();

        errorView = view.findViewById(R.id.errorView);

        changePhoneView = view.findViewById(R.id.change_phone_view);

        if (changePhoneView != null) {
            changePhoneView.setOnClickListener(v -> {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_click_change_number", additionalBaseParams);
                // Leaves this step through the activity's back handling.
                getActivity().onBackPressed();
            });
        }


        if (smsHintView != null) {

            // The subtitle resource is used as a format pattern with phoneNumber as its argument.
            smsHintView.setText(String.format(Locale.getDefault(), getString(R.string.registration_phone_number_code_subtitle), phoneNumber));

        }

        smsCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //ignore
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field reports the step as invalid to the listener.
                if (TextUtils.isEmpty(s.toString())) {
                    completeListener.onInvalid(null);
                } else {

                    // Any edit hides an error shown by showError before the new text is checked.
                    if (errorView.getVisibility() == View.VISIBLE) {
                        errorView.setVisibility(View.GONE);
                    }

                    validateCode(s.toString());
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_up_simple_step05, container, false);

        // Arguments are read before viewInit because the hint text uses phoneNumber.
        readArgs(getArguments());

        // The statistics type is phone when registration via phone is enabled in the auth config,
        // and modern otherwise.
        boolean simpleVariant = AuthConfigProvider.getInstance().isRegistrationViaPhoneEnabled();

        additionalBaseParams = new HashMap<>();
        additionalBaseParams.put("type", simpleVariant ? "phone" : "modern");

        viewInit(v);
        // Starts listening for the SMS each time the view is created.
        startSmsBroadcastReceiver();
        return v;
    }


    @Override
    public void onDestroyView() {
        // Unregisters from the bus so events stop reaching a fragment whose views are gone.
        SweetMeetEventBus.Companion.getInstance().removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed only in onDestroyView, so SMS events reach the fragment from
        // its first resume until its view is destroyed.
        SweetMeetEventBus.Companion.getInstance().registerObserver(this);

        // Handler() uses the looper of the calling thread, which is the main thread here, so focus
        // is requested on it 300 ms after resume.
        new Handler().postDelayed(() -> {
                    if (smsCodeView != null) {
                        smsCodeView.requestFocus();
                    }
                }
                , 300);
    }

    @Override
    public void notify(SweetMeetEventObject object) {
        // Ignores every event type except SMS, and the switch below acts only on OK and ERROR.
        if (object.getType() != EVENT_TYPE.SMS) return;

        switch (object.getStatus()) {
            case OK:
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_auto_typed_sms_code", additionalBaseParams);
                // The event message is taken as the code text.
                updateCodeFiled(object.getMessage());
                break;
            case ERROR:
                // On ERROR the retriever is started again so a later SMS can still be caught.
                startSmsBroadcastReceiver();
                break;
            default:
                break;
        }
    }

    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Does nothing before the views exist; otherwise it logs an incorrect-code event and shows the
     * message until the next edit hides it.
     */
    @Override
    public void showError(String error) {
        if (errorView == null) return;

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "incorrect_sms_code", additionalBaseParams);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
    }

}
