/*
 * Collects the phone number for a sign-up step. onCreateView builds the statistics parameters and
 * calls viewInit, which fills the country code label with the first configured code, installs a
 * digit mask on the number field and wires focus and text listeners. The first focus, forced by
 * onResume after a short delay, opens the system phone number hint picker. A picked number comes
 * back through onActivityResult, which sets the country code and the remaining digits. Each text
 * change is validated and reported to the listener as invalid or as {"phone_number": code +
 * digits}, and the listener can show messages through showError.
 */
package ru.dratatra.sweetmeet.fragment.signup;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.signup.OnStep01CompleteListener;
import ru.dratatra.sweetmeet.providers.AuthConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class SignUpStep4SimpleFragment extends Fragment implements IErrorPrintable {

    private TextView errorView;
    private EditText phoneView;
    private TextView phoneCodeView;
    private OnStep01CompleteListener completeListener;
    /**
     * Country code with a leading plus, such as "+7", that is put in front of the digits sent on
     * completion. It is set by viewInit, by the code dialog and by the hint result.
     */
    private String currentPhoneCode;

    private boolean isUsePhoneNumberRegistration;
    /**
     * True once the hint picker has been launched, so later focus changes do not open it again.
     */
    private boolean isHingShown = false;

    private HashMap<String, String> additionalBaseParams;

    /**
     * Hides the error view only if it is shown; validatePhone calls it after a number passes the
     * digit check.
     */
    private void hideError() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    public static SignUpStep4SimpleFragment newInstance(HashMap<String, String> params) {
        SignUpStep4SimpleFragment fragment = new SignUpStep4SimpleFragment();
        Bundle args = new Bundle();

        // Only a non-null age is copied into the arguments.
        if (params.get("age") != null) {
            args.putString("age", params.get("age"));
        }

        fragment.setArguments(args);
        return fragment;
    }

    private void readArgs(Bundle args) {

    }

    /**
     * Builds a hint request for phone number identifiers and launches its picker with request code
     * 1, which onActivityResult checks. The show event is sent before the launch, so it is
     * recorded even when the launch throws.
     */
    private void requestHint() throws IntentSender.SendIntentException {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_show_phone_number_step", additionalBaseParams);
        HintRequest request =
                new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)
                        .build();

        PendingIntent intent = Credentials.getClient(getContext())
                .getHintPickerIntent(request);
        startIntentSenderForResult(intent.getIntentSender(), 1, null, 0, 0, 0, null);
    }

    /**
     * Lists each configured code as "KEY +VALUE" in the map's order; picking an item hands its
     * text to updatePhoneCodeField.
     */
    private void showPhoneCodesDialog() {
        List<String> items = new ArrayList<>();

        Iterator it = AuthConfigProvider.getInstance().getAvailableCountryPhoneCodes().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            items.add(String.format(Locale.getDefault(), "%s +%s", pair.getKey(), pair.getValue()));
        }

        final CharSequence[] itemsCS = items.toArray(new CharSequence[0]);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
        builder.setItems(itemsCS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updatePhoneCodeField(itemsCS[which].toString());
            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Expects "KEY +VALUE" text: for "AA +7" the label shows "AA +7" and the second
     * space-separated part, "+7", becomes currentPhoneCode. Without a code view nothing changes.
     */
    private void updatePhoneCodeField(final String selectedCode) {
        if (phoneCodeView != null) {
            phoneCodeView.setText(selectedCode);
            currentPhoneCode = selectedCode.split(" ")[1];
        }
    }

    /**
     * Strips the mask's separators before the digit check, so "12 34567-8901" becomes
     * "12345678901". With currentPhoneCode "+7" the step data is then {"phone_number":
     * "+712345678901"}. Only the characters are checked, not the length, so a partly typed number
     * is also reported as complete.
     */
    private void validatePhone(String currentPhone) {
        currentPhone = currentPhone.replace(" ", "");
        currentPhone = currentPhone.replace("(", "");
        currentPhone = currentPhone.replace(")", "");
        currentPhone = currentPhone.replace("-", "");

        boolean isValid = TextUtils.isDigitsOnly(currentPhone);

        if (!isValid) {
            // A remainder that is not all digits marks the step invalid and leaves any shown error
            // in place.
            completeListener.onInvalid(null);
            return;
        }

        hideError();

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_typed_phone_number", additionalBaseParams);

        HashMap<String, String> stepData = new HashMap<>();
        stepData.put("phone_number", currentPhoneCode + currentPhone);

        // Completion is reported with a null step value.
        completeListener.onComplete(stepData, null);
    }

    private void viewInit(View view) {
        phoneView = view.findViewById(R.id.phoneView);
        phoneView.clearFocus();

        errorView = view.findViewById(R.id.errorView);

        phoneCodeView = (TextView) view.findViewById(R.id.phoneCodeView);
        if (phoneCodeView != null) {
            phoneCodeView.setOnClickListener( v -> showPhoneCodesDialog());

            LinkedHashMap<String, String> availableCountriesCodes = AuthConfigProvider.getInstance().getAvailableCountryPhoneCodes();
            if (availableCountriesCodes != null) {
                // LinkedHashMap keeps insertion order, so the default is the first configured
                // code. The label and currentPhoneCode use the same "+VALUE" form that
                // updatePhoneCodeField produces.
                Map.Entry<String, String> firstEntity = (Map.Entry<String, String>) availableCountriesCodes.entrySet().iterator().next();
                String text = String.format(Locale.getDefault(), "%s +%s", firstEntity.getKey(), firstEntity.getValue());

                phoneCodeView.setText(text);
                currentPhoneCode = String.format(Locale.getDefault(), "+%s", firstEntity.getValue());
            }
        }

        if (phoneView != null) {
            // Builds 13 slots from the pattern: each underscore becomes a digit slot, while the
            // space and dash are fixed characters, so input takes the shape "12 34567-8901".
            Slot[] slots = new Slot[13];
            String maskOriginal = "__ _____-____";

            for (int i = 0; i < slots.length; ++i) {
                char current = maskOriginal.charAt(i);
                slots[i] = current == '_' ? PredefinedSlots.digit() : PredefinedSlots.hardcodedSlot(current);
            }
            // A terminated mask accepts no input beyond its 13 slots.
            MaskImpl mask = MaskImpl.createTerminated(slots);
            MaskFormatWatcher maskFormatWatcher = new MaskFormatWatcher(mask);
            maskFormatWatcher.installOn(phoneView);

            phoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The flag is set only after requestHint returns, so a launch that throws is
                    // tried again on the next focus.
                    if (hasFocus && !isHingShown) {
                        try {
                            requestHint();
                            isHingShown = true;
                        } catch (IntentSender.SendIntentException e) {}
                    }
                }
            });

            phoneView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field, such as after deleting everything, is reported as invalid
                    // without calling validatePhone.
                    if (TextUtils.isEmpty(s.toString())) {
                        completeListener.onInvalid(null);
                        return;
                    }

                    validatePhone(s.toString());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 ties this result to requestHint; a cancelled picker changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            if (phoneView != null) {
                String phoneNumberId = credential.getId();

                // Get current country code
                Iterator it = AuthConfigProvider.getInstance().getAvailableCountryPhoneCodes().entrySet().iterator();
                boolean matched = false;
                // The first code in map order whose "+VALUE" appears anywhere in the picked id
                // wins, and it also updates the label.
                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();

                    String phoneCode = String.format(Locale.getDefault(), "+%s", pair.getValue());
                    if (phoneNumberId.contains(phoneCode)) {
                        currentPhoneCode = phoneCode;
                        matched = true;

                        updatePhoneCodeField(String.format(Locale.getDefault(), "%s +%s", pair.getKey(), pair.getValue()));

                        break;
                    }
                }

                // Set phone without country code
                if (matched) {
                    // Drops as many leading characters as the code has, so id "+71234567890" with
                    // code "+7" becomes "1234567890". Setting the text runs the mask and the text
                    // watcher, which validates the number and reports it. With no match the field
                    // is left as it was.
                    phoneNumberId = phoneNumberId.substring(currentPhoneCode.length());
                    phoneView.setText(phoneNumberId);
                }

                // The hint event is sent whether or not a code matched.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SIGN_UP", "on_click_phone_number_from_hint", additionalBaseParams);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_simple_step04, container, false);

        this.isUsePhoneNumberRegistration = AuthConfigProvider.getInstance().isRegistrationViaPhoneEnabled();
        this.readArgs(getArguments());

        additionalBaseParams = new HashMap<>();
        additionalBaseParams.put("type", (isUsePhoneNumberRegistration ? "phone" : "modern"));

        this.viewInit(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        (new Handler()).postDelayed(() -> {
            if (phoneView != null) {
                phoneView.requestFocus();
            }
        }, 300);
    }

    public void setCompleteListener(OnStep01CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void showError(String message) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(message);
        }
    }
}
