/*
 * Shows one onboarding profile question and sends the user's answer to the screen listener.
 * onViewCreated logs an "extend_opened" event and then picks one of four set-up methods from the
 * item's type string. Each method fills the title and shows either the free-text input area or the
 * list of choices. Text and range answers are sent with btnSave, and plain selector answers are
 * sent as soon as an option is tapped. Binary-selector answers are held in binarySelectorAnswer
 * until btnSelectorSave is pressed. Each send sets isLocked, logs two statistics events and passes
 * onSaveComplitionListener, whose callbacks clear the lock and re-enable input.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBinarySelector;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemRange;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemSelector;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemString;
import ru.dratatra.sweetmeet.adapter.userprofile.BasicInfoAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.BasicInfoDataItem;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Implements BasicInfoClickListener so the adapter built in the selector paths can report taps to
 * onBasicItemClicked, and LockableOnboardingFragment so the host can block sending through onLock.
 */
public class ModernOnboardingEditableBasicInfoItemFragment extends BaseFragment implements BasicInfoAdapter.BasicInfoClickListener, LockableOnboardingFragment {

    /**
     * This is the only way to give the fragment its model and listener. Both are kept in fields, so
     * the model must be non-null by the time onViewCreated runs.
     */
    public static ModernOnboardingEditableBasicInfoItemFragment newInstance(OnboardingQuestionItemBase model, OnboardingItemScreenListener onboardingItemScreenListener) {
        ModernOnboardingEditableBasicInfoItemFragment fragment = new ModernOnboardingEditableBasicInfoItemFragment(model, onboardingItemScreenListener);
        return fragment;
    }

    /**
     * Held as the base type and cast to a concrete subclass in each handle method according to
     * getType(); if the type string and the runtime class disagree, the cast throws
     * ClassCastException.
     */
    private OnboardingQuestionItemBase item;
    /**
     * Receives onSave with the question id as a string, the answer, and the completion callback
     * that unlocks this fragment.
     */
    private OnboardingItemScreenListener listener;

    /**
     * These view fields are assigned by the matching _ViewBinding class and set back to null by
     * its unbind, which is why several uses below check for null.
     */
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llSelector)
    LinearLayout llSelector;
    @BindView(R.id.selector_footer_icon)
    ImageView ivFooterIcon;
    @BindView(R.id.selector_footer_text)
    TextView tvFooterText;

    @BindView(R.id.etTextInput)
    EditText etTextInput;
    @BindView(R.id.rlInput)
    RelativeLayout rlInput;
    @BindView(R.id.btnSelectorSave)
    Button btnSelectorSave;
    @BindView(R.id.btnSave)
    Button btnSave;

    private BasicInfoAdapter adapter;
    /**
     * Key of the chosen binary-selector option; it stays null until a predefined id matches a key
     * or the user taps an option, and btnSelectorSave is enabled only once it is set.
     */
    private String binarySelectorAnswer;
    /**
     * Set before each send and by onLock; only the two completion callbacks clear it, and while it
     * is true every send path returns early.
     */
    private boolean isLocked = false;

    /**
     * Both outcomes restore the same state, so after an error the user can edit and send again;
     * the null checks cover a result that arrives after the views were unbound.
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

            isLocked = false;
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
     * Needed by the framework to re-create the fragment; an instance made this way has no item or
     * listener, because these are kept only in fields and not in arguments.
     */
    public ModernOnboardingEditableBasicInfoItemFragment() {
    }

    private ModernOnboardingEditableBasicInfoItemFragment(OnboardingQuestionItemBase model, OnboardingItemScreenListener onboardingItemScreenListener) {
        this.item = model;
        this.listener = onboardingItemScreenListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HashMap<String, Object> extendOpenedParams = new HashMap<>();
        // The question id is logged as is; the save path converts it to a string only for the
        // listener.
        extendOpenedParams.put("question", item.getId());

        HashMap<String, String> snowplowParams = new HashMap<>();
        snowplowParams.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", extendOpenedParams, snowplowParams);

        // There is no default branch: an unknown type logs the open event but leaves the layout
        // exactly as inflated, with no title and no save handler.
        switch (item.getType()) {
            case "string":
                handleString();
                break;
            case "selector":
                handleSelector();
                break;
            case "range":
                handleRange();
                break;
            case "binarySelector":
                handleBinarySelector();
                break;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_basic_info_onboarding_my_profile;
    }

    /**
     * Free-text question: the input area replaces the choice list and btnSave sends whatever is
     * typed.
     */
    private void handleString() {
        OnboardingQuestionItemString onboardingQuestionItemString = ((OnboardingQuestionItemString) item);

        tvTitle.setText(onboardingQuestionItemString.getTitle());
        llSelector.setVisibility(View.GONE);
        rlInput.setVisibility(View.VISIBLE);

        if (etTextInput != null) {
            // Focus comes first so the keyboard opens for this field; toggleSoftInput flips the
            // keyboard's current state instead of forcing it open.
            etTextInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        if (etTextInput != null) {
            // The item's postfix is used as the hint text in the empty field.
            etTextInput.setHint(onboardingQuestionItemString.getPostfix());
        }

        btnSave.setOnClickListener(v -> {
            if (isLocked) {
                return;
            }

            // The lock and the disabled controls are set before any logging or network work, so a
            // second tap cannot send the answer twice.
            isLocked = true;
            btnSave.setEnabled(false);
            etTextInput.setEnabled(false);

            HashMap<String, String> snowplowParams = new HashMap<>();
            snowplowParams.put("source", "onboarding");

            // The event name is built from the alias; for example, an alias "height" gives
            // "update_height".
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), snowplowParams);

            HashMap<String, Object> extendValueChangedParams = new HashMap<>();
            extendValueChangedParams.put("question", item.getId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", extendValueChangedParams, snowplowParams);

            // This path does no validation: the trimmed text, which may be empty, is sent as the
            // answer.
            listener.onSave(String.valueOf(item.getId()), etTextInput.getText().toString().trim(), onSaveComplitionListener);
        });
    }

    /**
     * Numeric question: it uses the same input area as handleString, plus a watcher that enables
     * btnSave only for values inside the range.
     */
    private void handleRange() {
        OnboardingQuestionItemRange onboardingQuestionItemRange = ((OnboardingQuestionItemRange) item);

        tvTitle.setText(onboardingQuestionItemRange.getTitle());
        llSelector.setVisibility(View.GONE);
        rlInput.setVisibility(View.VISIBLE);

        if (etTextInput != null) {
            etTextInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        if (etTextInput != null) {
            etTextInput.setHint(onboardingQuestionItemRange.getPostfix());
            etTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            // The watcher is attached only when etTextInput is bound; only afterTextChanged does
            // any work.
            etTextInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The bounds are exclusive. With min 18 and max 99, "18" and "99" disable the
                    // button and "19" enables it. Empty text, or text that Integer.parseInt
                    // rejects (for example a number too large for int), also disables it.
                    if (s.toString().length() > 0) {
                        try {
                            btnSave.setEnabled(Integer.parseInt(s.toString()) > onboardingQuestionItemRange.getMin() && Integer.parseInt(s.toString()) < onboardingQuestionItemRange.getMax());
                        } catch (Exception e) {
                            if (btnSave != null) {
                                btnSave.setEnabled(false);
                            }
                        }
                    } else {
                        if (btnSave != null) {
                            btnSave.setEnabled(false);
                        }
                    }
                }
            });
        }

        // The click handler repeats the string path's lock, logging and send; the range check
        // above only controls whether the button can be pressed.
        btnSave.setOnClickListener(v -> {
            if (isLocked) {
                return;
            }

            isLocked = true;
            btnSave.setEnabled(false);
            etTextInput.setEnabled(false);

            HashMap<String, String> snowplowParams = new HashMap<>();
            snowplowParams.put("source", "onboarding");

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), snowplowParams);

            HashMap<String, Object> extendValueChangedParams = new HashMap<>();
            extendValueChangedParams.put("question", item.getId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", extendValueChangedParams, snowplowParams);

            // The value goes to the listener as trimmed text, not as a parsed number.
            listener.onSave(String.valueOf(item.getId()), etTextInput.getText().toString().trim(), onSaveComplitionListener);
        });
    }

    /**
     * Single-choice question that has no save button: a tap on an option sends it at once through
     * onBasicItemClicked.
     */
    private void handleSelector() {
        OnboardingQuestionItemSelector onboardingQuestionItemSelector = ((OnboardingQuestionItemSelector) item);

        // Without a footer model both footer views are hidden. With one, the icon and text are set
        // only when present; otherwise they keep their layout defaults.
        if (onboardingQuestionItemSelector.getFooterModel() == null) {
            if (ivFooterIcon != null) {
                ivFooterIcon.setVisibility(View.GONE);
            }
            if (tvFooterText != null) {
                tvFooterText.setVisibility(View.GONE);
            }
        } else {
            if (ivFooterIcon != null && onboardingQuestionItemSelector.getFooterModel().getIconDrawable() != null) {
                ivFooterIcon.setImageDrawable(onboardingQuestionItemSelector.getFooterModel().getIconDrawable());
            }

            if (tvFooterText != null && onboardingQuestionItemSelector.getFooterModel().getText() != null) {
                tvFooterText.setText(onboardingQuestionItemSelector.getFooterModel().getText());
            }
        }

        tvTitle.setText(onboardingQuestionItemSelector.getTitle());
        llSelector.setVisibility(View.VISIBLE);
        rlInput.setVisibility(View.GONE);


        ArrayList<BasicInfoDataItem> basicInfoDataItems = new ArrayList<>();

        // Options follow the key order of the item's map. A key whose string form equals the
        // question id is marked selected; the others are not.
        List keys = new ArrayList(onboardingQuestionItemSelector.getListMap().keySet());
        for (int i = 0; i < keys.size(); i++) {

            String key = String.valueOf(keys.get(i));
            String text = (String) onboardingQuestionItemSelector.getListMap().get(keys.get(i));
            boolean isSelected = false;
            if (key.equals(String.valueOf(item.getId()))) {
                isSelected = true;
            }
            basicInfoDataItems.add(new BasicInfoDataItem(key, text, isSelected));
        }
        // Passing this as the click listener routes every option tap back to onBasicItemClicked.
        adapter = new BasicInfoAdapter(this, basicInfoDataItems);
        rvItems.setAdapter(adapter);
    }

    /**
     * Two-option question. The choice is kept locally and sent only when btnSelectorSave is
     * pressed, so the user can change it first.
     */
    private void handleBinarySelector() {
        OnboardingQuestionItemBinarySelector onboardingQuestionItemBinarySelector = ((OnboardingQuestionItemBinarySelector) item);

        if (onboardingQuestionItemBinarySelector.getFooterModel() == null) {
            if (ivFooterIcon != null) {
                ivFooterIcon.setVisibility(View.GONE);
            }
            if (tvFooterText != null) {
                tvFooterText.setVisibility(View.GONE);
            }
        } else {
            if (ivFooterIcon != null && onboardingQuestionItemBinarySelector.getFooterModel().getIconDrawable() != null) {
                ivFooterIcon.setImageDrawable(onboardingQuestionItemBinarySelector.getFooterModel().getIconDrawable());
            }

            if (tvFooterText != null && onboardingQuestionItemBinarySelector.getFooterModel().getText() != null) {
                tvFooterText.setText(onboardingQuestionItemBinarySelector.getFooterModel().getText());
            }
        }

        tvTitle.setText(onboardingQuestionItemBinarySelector.getTitle());
        llSelector.setVisibility(View.VISIBLE);
        rlInput.setVisibility(View.GONE);

        ArrayList<BasicInfoDataItem> basicInfoDataItems = new ArrayList<>();
        List keys = new ArrayList(onboardingQuestionItemBinarySelector.getListMap().keySet());

        // If a predefined id exists, the option with that key is preselected and stored as the
        // answer, so the save button starts enabled. If it is null, options are compared with the
        // question id as in handleSelector, and the answer stays null until a tap.
        boolean useExpectedValue = !(onboardingQuestionItemBinarySelector.getPredifenedId() == null);

        for (int i = 0; i < keys.size(); i++) {

            String key = String.valueOf(keys.get(i));
            String text = (String) onboardingQuestionItemBinarySelector.getListMap().get(keys.get(i));
            boolean isSelected = false;

            if (!useExpectedValue) {
                if (key.equals(String.valueOf(item.getId()))) {
                    isSelected = true;
                }
                basicInfoDataItems.add(new BasicInfoDataItem(key, text, isSelected));
            } else {
                if (key.equals(onboardingQuestionItemBinarySelector.getPredifenedId())) {
                    isSelected = true;
                    binarySelectorAnswer = key;
                }
                basicInfoDataItems.add(new BasicInfoDataItem(key, text, isSelected));
            }
        }

        adapter = new BasicInfoAdapter(this, basicInfoDataItems);
        rvItems.setAdapter(adapter);

        if (btnSelectorSave != null) {
            btnSelectorSave.setVisibility(View.VISIBLE);
            // For example, with no predefined id and no tap yet, binarySelectorAnswer is null and
            // the button stays disabled.
            btnSelectorSave.setEnabled(binarySelectorAnswer != null);
            btnSelectorSave.setOnClickListener(v -> {
                if (isLocked) {
                    return;
                }

                // The same lock flag guards this button, so a send in progress or a host lock
                // blocks it.
                isLocked = true;
                btnSave.setEnabled(false);
                etTextInput.setEnabled(false);

                HashMap<String, String> snowplowParams = new HashMap<>();
                snowplowParams.put("source", "onboarding");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), snowplowParams);

                HashMap<String, Object> extendValueChangedParams = new HashMap<>();
                extendValueChangedParams.put("question", item.getId());

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", extendValueChangedParams, snowplowParams);

                // Sends the stored key, which is either the preselected key or the last option
                // tapped.
                listener.onSave(String.valueOf(item.getId()), binarySelectorAnswer, onSaveComplitionListener);
            });
        }
    }

    @Override
    public void onBasicItemClicked(String value) {

        if (item.getType().equals("binarySelector")) {
            binarySelectorAnswer = value;
            if (btnSelectorSave != null) {
                btnSelectorSave.setEnabled(true);
            }
        } else {
            if (isLocked) {
                return;
            }

            isLocked = true;
            btnSave.setEnabled(false);
            etTextInput.setEnabled(false);

            HashMap<String, String> snowplowParams = new HashMap<>();
            snowplowParams.put("source", "onboarding");

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), snowplowParams);

            HashMap<String, Object> extendValueChangedParams = new HashMap<>();
            extendValueChangedParams.put("question", item.getId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", extendValueChangedParams, snowplowParams);

            listener.onSave(String.valueOf(item.getId()), value, onSaveComplitionListener);
        }
    }

    /**
     * Called by the host to block sending; the flag stays set until a save completion callback
     * clears it.
     */
    @Override
    public void onLock() {
        isLocked = true;
    }

    @Override
    public void onDestroy() {
        // References are dropped before the superclass teardown; any later click that reaches a
        // save path would find them null.
        listener = null;
        item = null;
        super.onDestroy();
    }
}
