/*
 * Asks a single free-text onboarding question and sends the typed answer to the listener when Save
 * is tapped. newInstance stores the question and listener, which onViewCreated needs.
 * onViewCreated logs an opening event, fills the title and input, caps the length and enables Save
 * only while the text is non-empty. Save sets isLocked, disables the input and button, logs two
 * events and passes the text to listener.onSave with a completion callback that re-enables them.
 * onError also clears the lock, and onLock sets it from outside.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemEditableString;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableStringItemFragment extends BaseFragment implements LockableOnboardingFragment {

    private static final String EXTRA_ITEM = "extra_item_ModernOnboardingEditableStringItemFragment";

    @BindView(R.id.etTextInput)
    EditText etTextInput;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set only through newInstance, and cleared in onDestroy.
     */
    private OnboardingItemScreenListener listener;

    private OnboardingQuestionItemEditableString item;

    /**
     * Set by a Save tap or by onLock, and cleared only by onError; while it is true, Save taps
     * return early.
     */
    private boolean isLocked;

    /**
     * The view fields are null-checked because the result can arrive after the binding has cleared
     * them.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onSuccess() {

            if (btnSave != null)
                btnSave.setEnabled(true);

            if (etTextInput != null)
                etTextInput.setEnabled(true);
        }

        @Override
        public void onError() {

            // Clearing the lock lets the user retry; onSuccess leaves it set, so later Save taps
            // still return early.
            isLocked = false;

            if (btnSave != null)
                btnSave.setEnabled(true);

            if (etTextInput != null)
                etTextInput.setEnabled(true);
        }
    };


    public ModernOnboardingEditableStringItemFragment() {
    }

    private ModernOnboardingEditableStringItemFragment(OnboardingQuestionItemEditableString item, OnboardingItemScreenListener listener) {

        this.item = item;
        this.listener = listener;
    }

    public static ModernOnboardingEditableStringItemFragment newInstance(OnboardingQuestionItemEditableString item, OnboardingItemScreenListener listener) {

        return new ModernOnboardingEditableStringItemFragment(item, listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // STATE_VISIBLE shows the keyboard when the window gains focus, and ADJUST_RESIZE shrinks
        // the window so the input and Save stay above it. The call is skipped when no activity is
        // attached.
        if (getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getLayoutResource() {

        return R.layout.fragment_editable_string_onboarding_my_profile;
    }

    @Override
    public void onDestroy() {

        listener = null;
        item = null;
        super.onDestroy();
    }

    @Override
    public void onLock() {

        isLocked = true;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Focus is requested on every resume so that typing goes straight into the field.
        etTextInput.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Map<String, Object> params1 = new HashMap<>();
        params1.put("question", item.getId());

        Map<String, String> localParams1 = new HashMap<>();
        localParams1.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params1, localParams1);

        tvTitle.setText(item.getTitle());

        // The watcher is added after this call, so setting the initial text does not change Save's
        // enabled state.
        etTextInput.setText(item.getHint());

        etTextInput.setHint(item.getHint());

        InputFilter[] fArray = new InputFilter[1];

        // Limits input to item.getMax() characters; with a max of 20, a 21st character is
        // rejected. Because setFilters replaces the whole array, any filters from the layout are
        // dropped.
        fArray[0] = new InputFilter.LengthFilter(item.getMax());

        etTextInput.setFilters(fArray);

        etTextInput.addTextChangedListener(new TextWatcher() {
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

                // Save is enabled only when at least one character is present, so an empty answer
                // cannot be saved.
                if (btnSave != null)
                    btnSave.setEnabled(s.toString().length() > 0);
            }
        });

        btnSave.setOnClickListener(view1 -> {

            // Guards against repeated taps while a save is in progress.
            if (isLocked) return;

            isLocked = true;

            btnSave.setEnabled(false);
            etTextInput.setEnabled(false);

            Map<String, Object> params2 = new HashMap<>();
            params2.put("question", item.getId());

            Map<String, String> localParams2 = new HashMap<>();
            localParams2.put("source", "onboarding");

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", params2, localParams2);
            // The event name is built from the alias, so the alias "job" gives "update_job".
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), localParams2);

            // The text is sent exactly as typed, without trimming, with the question id as a
            // string.
            listener.onSave(String.valueOf(item.getId()), etTextInput.getText().toString(), onSaveComplitionListener);
        });
    }
}
