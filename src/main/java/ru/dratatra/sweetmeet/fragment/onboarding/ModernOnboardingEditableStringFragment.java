/*
 * Shows one free-text profile question during onboarding, lets the user type an answer capped at
 * the item's maximum length, and hands the answer to the hosting activity to save. The item is
 * serialized into the arguments by newInstance and read back in onViewCreated. That method also
 * sends an "extend_opened" statistics event and wires the text watcher and the save button. A save
 * tap locks the screen, disables the input, logs two events and calls the listener's onSave with a
 * completion callback that re-enables the views. The host must be a
 * ModernUserProfileOnboardingExtendsActivity, because onAttach casts the context to it.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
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
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingExtendsActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingScreenListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableStringFragment extends BaseFragment implements LockableOnboardingFragment {

    /**
     * Bundle key under which newInstance stores the item and onViewCreated reads it back.
     */
    private static final String EXTRA_ITEM = "extra_item_ModernOnboardingEditableStringFragment";

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etTextInput)
    EditText etTextInput;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Set from the host activity in onAttach and cleared in onDestroy; onSaveClick calls it
     * without a null check, so a save relies on the fragment still being attached.
     */
    private OnboardingScreenListener listener;

    private MyProfileItemEditableString item;

    /**
     * Blocks repeated saves; onLock sets it and onError is the only place that clears it.
     */
    private boolean isLocked = false;

    /**
     * The item travels as a Serializable argument and must be a MyProfileItemEditableString, since
     * onViewCreated casts it to that type and any other subtype fails with ClassCastException.
     */
    public static ModernOnboardingEditableStringFragment newInstance(UserProfileItem item) {
        ModernOnboardingEditableStringFragment fragment = new ModernOnboardingEditableStringFragment();

        Bundle arg = new Bundle();
        arg.putSerializable(EXTRA_ITEM, item);
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The activity serves as the OnboardingScreenListener; attaching to any other activity
        // type fails here with ClassCastException.
        listener = (ModernUserProfileOnboardingExtendsActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the keyboard and asks for the keyboard to be shown on entry, so
        // the field and save button stay above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onDestroy() {
        listener = null;
        item = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume, so typing goes to the field each time the screen
        // comes back.
        etTextInput.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        item = (MyProfileItemEditableString) getArguments().getSerializable(EXTRA_ITEM);

        HashMap<String, Object> convertedData = new HashMap<>();
        convertedData.put("question", item.getSubtype());

        HashMap<String, String> meta = new HashMap<>();
        meta.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", convertedData, meta);

        tvTitle.setText(item.getTitleEditing());
        etTextInput.setText(item.getText());
        etTextInput.setHint(item.getHint());
        // A single length filter replaces any filters from the layout; with a maximum of 50, a
        // pasted 60-character string is cut to 50 characters.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(item.getMaxLength());
        etTextInput.setFilters(filterArray);

        etTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled only for non-empty text. The prefilled setText ran before this
                // watcher was added, so the button's starting state comes from the layout, not
                // from the stored text.
                if (btnSave != null) {
                    btnSave.setEnabled(s.toString().length() > 0);
                }
            }
        });


        btnSave.setOnClickListener((v) -> {
            onSaveClick(meta, v);
        });
    }

    /**
     * meta is the map built in onViewCreated with "source" set to "onboarding"; it is reused for
     * the update event below.
     */
    private void onSaveClick(HashMap meta, View view) {
        if (isLocked) {
            return;
        }

        // The lock is released only when a save fails, so after a successful save this screen
        // ignores further taps.
        onLock();

        // Both views stay disabled while the save is in flight, and the completion listener turns
        // them back on.
        btnSave.setEnabled(false);
        etTextInput.setEnabled(false);

        HashMap<String, Object> convertedData = new HashMap<>();
        convertedData.put("question", item.getSubtype());

        HashMap<String, String> convertedMeta = new HashMap<>();
        convertedMeta.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", convertedData, convertedMeta);
        // The event name is built from the alias, so an alias "about" yields "update_about"; the
        // fixed locale keeps the format call from depending on the device locale.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", String.format(Locale.ENGLISH, "update_%s", item.getAlias()), meta);

        // The text is read at tap time, so edits made before the tap are what gets saved.
        listener.onSave(item.getSubtype(), etTextInput.getText().toString(), onSaveComplitionListener);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_editable_string_onboarding_my_profile;
    }

    /**
     * Both outcomes re-enable the input and the button, and a failure also releases the lock. The null checks cover a result that
     * arrives after the views are cleared.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onSuccess() {
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            if (etTextInput != null) {
                etTextInput.setEnabled(true);
            }
        }

        @Override
        public void onError() {
            isLocked = false;
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            if (etTextInput != null) {
                etTextInput.setEnabled(true);
            }
        }
    };

    /**
     * Part of LockableOnboardingFragment, so the lock can also be set from outside, not only by
     * onSaveClick.
     */
    @Override
    public void onLock() {
        isLocked = true;
    }
}
