/*
 * Fragment for the name step of sign-up: it inflates the step layout, fills the name field from
 * its arguments and revalidates the name on every text change. Each validation reports to the
 * listener set through setCompleteListener, either onComplete with a one-entry map under "name"
 * and STEP01, or onInvalid with NAME. Each validation also sends a statistics event tagged with
 * the registration type chosen in onCreateView. newInstance builds the argument bundle that
 * readArgs reads back, and showError and hideError toggle the error view.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

// ввод имени
public class SignUpStep1SimpleFragment extends Fragment {

    /**
     * Receives the step result; it may stay null, so every call on it is guarded.
     */
    private OnStep01CompleteListener completeListener;

    private EditText nameView;
    private TextView errorView;
    /**
     * Extra statistics parameters, holding only "type", shared by every event this fragment sends.
     */
    private HashMap<String, String> additionalParams;
    /**
     * Non-empty name taken from the arguments, or null when none was passed.
     */
    private String prefillName;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_up_simple_step01, container, false);

        // Arguments must be read before viewInit, which applies prefillName to the field.
        readArgs(getArguments());

        boolean isRegistrationViaPhone = AuthConfigProvider.getInstance().isRegistrationViaPhoneEnabled();
        // Built before viewInit because the prefilled text triggers the first validation, which
        // already sends events with these parameters.
        additionalParams = new HashMap<>();
        // Phone registration tags events as "phone", otherwise as "modern".
        additionalParams.put("type", isRegistrationViaPhone ? "phone" : "modern");
        viewInit(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests focus on the name field 300 ms after resume, through a Handler bound to the
        // calling thread's looper.
        new Handler().postDelayed(() -> requestNameFocus(), 300);
    }

    private void readArgs(Bundle args) {
        // A missing or empty name leaves prefillName null and the field untouched.
        if (args != null && args.get("name") != null && !TextUtils.isEmpty(args.getString("name"))) {
            prefillName = args.getString("name");
        }
    }

    private void viewInit(View view) {

        errorView = view.findViewById(R.id.errorView);

        nameView = view.findViewById((R.id.nameView));
        // Only afterTextChanged does work: every edit, including the prefill below, runs a full
        // validation.
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateFields();
            }
        });
        // Set after the watcher is attached, so a prefilled name is validated and reported at
        // once.
        if (prefillName != null) {
            nameView.setText(prefillName);
        }
    }

    /**
     * Sorts the text into four outcomes. Empty: onInvalid and "bad_name", but the error view is
     * hidden, so a cleared field shows no message. Only spaces, e.g. "   ": onInvalid, "bad_name"
     * and the error view. Digits only, e.g. "123": onInvalid, "bad_name_only_digits" and the error
     * view. Anything else, e.g. "Anna": the error is hidden, "username_set" is sent and onComplete
     * gets the text as typed, spaces included.
     */
    private void validateFields() {

        // Without a view there is no text to read, so the step is treated as invalid.
        if (nameView == null) {
            if (completeListener != null) {
                completeListener.onInvalid(OnStep01CompleteListener.INVALID.NAME);
            }

            showError();
            return;
        }

        if (nameView.getText().length() > 0) {

            String name = nameView.getText().toString();
            if (!TextUtils.isEmpty(name) && name.replace(" ", "").length() > 0) {

                // Checked before acceptance so an all-digit name never reaches onComplete.
                if (TextUtils.isDigitsOnly(name)) {
                    StatisticsManager
                            .getInstance()
                            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_SIGN_UP",
                                    "bad_name_only_digits",
                                    additionalParams);

                    if (completeListener != null) {
                        completeListener.onInvalid(OnStep01CompleteListener.INVALID.NAME);
                    }

                    showError();

                    return;
                }

                hideError();

                StatisticsManager
                        .getInstance()
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ACTIVITY_SIGN_UP",
                                "username_set",
                                additionalParams);


                if (completeListener != null) {

                    // A new map on each call, holding only the "name" key.
                    HashMap<String, String> data = new HashMap<>();
                    data.put("name", nameView.getText().toString());

                    completeListener.onComplete(data, OnStep01CompleteListener.REG_STEPS.STEP01);
                }
            } else {
                StatisticsManager
                        .getInstance()
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ACTIVITY_SIGN_UP",
                                "bad_name",
                                additionalParams);
                if (completeListener != null) {
                    completeListener.onInvalid(OnStep01CompleteListener.INVALID.NAME);
                }

                showError();
            }
        } else {

            StatisticsManager
                    .getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_SIGN_UP",
                            "bad_name",
                            additionalParams);

            if (completeListener != null) {
                completeListener.onInvalid(OnStep01CompleteListener.INVALID.NAME);
            }

            hideError();
        }
    }

    private void hideError() {
        // Guarded because errorView is only assigned in viewInit.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void showError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void requestNameFocus() {
        nameView.requestFocus();
    }

    /**
     * A listener set after onCreateView misses the validation triggered by a prefilled name; until
     * one is set, results are not reported.
     */
    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void sendStats(String gender) {
        HashMap<String, String> additionalParams = new HashMap<>();
        additionalParams.put("place", "step_gender");
        additionalParams.put("target", "signup");
        additionalParams.put("name", gender);
    }

    /**
     * Copies "name" and "date" from data into the argument bundle when present; data must not be
     * null because get is called on it directly.
     */
    public static SignUpStep1SimpleFragment newInstance(HashMap<String, String> data) {

        SignUpStep1SimpleFragment fragment = new SignUpStep1SimpleFragment();

        Bundle args = new Bundle();
        if (data.get("name") != null) {
            args.putString("name", data.get("name"));
        }
        if (data.get("date") != null) {
            args.putString("date", data.get("date"));
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing when the fragment has no context; otherwise toggles the soft keyboard with
     * SHOW_FORCED, so calling it while the keyboard is showing hides it.
     */
    public void showKeyboard() {
        if (getContext() == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
