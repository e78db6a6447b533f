/*
 * Fragment for the age step of sign-up: the user types an age as a number, and each edit is
 * validated through validateAge. An age from 18 to 99 hides the error, reports onComplete with the
 * text under "age" and STEP02, and sends "birthday_set"; other values report onInvalid with
 * BIRTHDAY. errorHandler delays the error for values under 10, which may be the first digit of a
 * valid age. Every error shown also sends a "bad_birthday" event.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.signup.OnStep01CompleteListener;
import ru.dratatra.sweetmeet.providers.AuthConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class SignUpStep2SimpleFragment extends Fragment {

    private OnStep01CompleteListener completeListener;

    private EditText ageView;
    private TextView errorView;
    /**
     * Holds only "type", phone or modern, attached to every event sent here.
     */
    private HashMap<String, String> additionalBaseParams;
    /**
     * Age text from the arguments, restored into the field in viewInit.
     */
    private String prefillAge;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_up_simple_step02, container, false);

        readArgs(getArguments());
        boolean isRegistrationViaPhone = AuthConfigProvider.getInstance().isRegistrationViaPhoneEnabled();
        additionalBaseParams = new HashMap<>();
        additionalBaseParams.put("type", isRegistrationViaPhone ? "phone" : "modern");
        viewInit(view);
        return view;
    }

    /**
     * Shows the error when a delayed message with what 0 is delivered; removeMessages(0) elsewhere
     * cancels every pending one, and returning false lets the Handler's own handleMessage run
     * afterwards.
     */
    private Handler errorHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            showError();
            return false;
        }
    });

    private void readArgs(Bundle args) {
        if (args != null) {
            prefillAge = args.getString("age");
        }
    }

    private void viewInit(View view) {

        ageView = view.findViewById(R.id.ageView);
        errorView = view.findViewById(R.id.errorView);

        ageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A cleared field hides the error and cancels any pending delayed error without
                // reporting to the listener.
                if (TextUtils.isEmpty(s.toString())) {
                    hideError();
                    errorHandler.removeMessages(0);
                } else {
                    validateAge(s.toString());
                }
            }
        });

        // Restores the age with the cursor at its end and validates it, so a prefilled valid age
        // is reported again.
        if (prefillAge != null) {
            ageView.setText(prefillAge);
            ageView.setSelection(ageView.getText().length());
            validateAge(prefillAge);
        }
    }

    /**
     * Traces: "1" is under 10 and queues the error for 2000 ms; typing "9" next gives "19", which
     * cancels it and accepts. "15" or "120" show the error at once. Each call under 10 queues
     * another message, so several may be pending until the next removeMessages(0).
     */
    private void validateAge(String age) {

        try {

            // Text that is not an integer, or is too large for int, throws and lands in the catch,
            // which shows the error without calling onInvalid.
            int ageInt = Integer.parseInt(age);

            if (ageInt < 10) {

                if (completeListener != null) {
                    completeListener.onInvalid(OnStep01CompleteListener.INVALID.BIRTHDAY);
                }
                errorHandler.sendEmptyMessageDelayed(0, 2000);
                return;

            } else if (ageInt < 18 || ageInt > 99) {
                if (completeListener != null) {
                    completeListener.onInvalid(OnStep01CompleteListener.INVALID.BIRTHDAY);
                }
                // Cancels a pending delayed error so that it does not fire again after this
                // immediate one.
                errorHandler.removeMessages(0);
                showError();
                return;
            }


            // Clears a delayed error queued by an earlier short value before accepting.
            errorHandler.removeMessages(0);
            hideError();

            if (completeListener != null) {
                HashMap<String, String> data = new HashMap<>();
                data.put("age", age);

                completeListener.onComplete(data, OnStep01CompleteListener.REG_STEPS.STEP02);
            }

            StatisticsManager
                    .getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_SIGN_UP",
                            "birthday_set",
                            additionalBaseParams);

        } catch (Exception e) {
            showError();
        }
    }

    /**
     * Sends "bad_birthday" every time it runs, including from the delayed handler, before making
     * the error visible.
     */
    private void showError() {

        StatisticsManager
                .getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_SIGN_UP",
                        "bad_birthday",
                        additionalBaseParams);

        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void requestAgeFocus() {
        ageView.requestFocus();
    }

    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Copies "age" into the bundle when present; data must not be null.
     */
    public static SignUpStep2SimpleFragment newInstance(HashMap<String, String> data) {

        SignUpStep2SimpleFragment fragment = new SignUpStep2SimpleFragment();

        Bundle args = new Bundle();
        if (data.get("age") != null) {
            args.putString("age", data.get("age"));
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focuses the age field 300 ms after resume via a Handler on the calling thread's looper.
        new Handler().postDelayed(() -> requestAgeFocus(), 300);
    }
}
