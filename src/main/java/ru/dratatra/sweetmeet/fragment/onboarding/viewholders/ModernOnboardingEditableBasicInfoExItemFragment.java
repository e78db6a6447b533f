/*
 * Shows one onboarding question and sends its answer to an OnboardingItemScreenListener, choosing
 * the layout from the question's type string. onViewCreated logs a show event and calls one of
 * four handlers. Two of them fill a RecyclerView of options through BasicInfoAdapter, whose clicks
 * come back to onBasicItemClicked, and two show a text field instead. Each save path sets
 * isLocked, disables input and calls listener.onSave with the shared onSaveComplitionListener,
 * whose callbacks unlock and re-enable the field and button. The item and listener must be passed
 * through newInstance before the view is created, because every handler reads item.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBinarySelector;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemRange;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemSelectorEx;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemString;
import ru.dratatra.sweetmeet.adapter.userprofile.BasicInfoAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.BasicInfoDataItem;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableBasicInfoExItemFragment extends BaseFragment implements
        BasicInfoAdapter.BasicInfoClickListener, LockableOnboardingFragment {
    /**
     * Both are set only through newInstance and dropped in onDestroy; the public no-arg
     * constructor leaves them null.
     */
    private OnboardingItemScreenListener listener;
    private OnboardingQuestionItemBase item;

    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llSelector)
    RelativeLayout llSelector;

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
     * The option id picked in either selector mode, from a click or from the predefined id. It
     * stays null until one of those happens, and while null the selector save button starts
     * disabled.
     */
    private String binarySelectorAnswer;
    /**
     * Blocks a second save while one is pending. Each save path and onLock set it; only
     * onSaveComplitionListener clears it.
     */
    private boolean isLocked = false;

    public ModernOnboardingEditableBasicInfoExItemFragment() {
    }

    private ModernOnboardingEditableBasicInfoExItemFragment(OnboardingQuestionItemBase item, OnboardingItemScreenListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public static ModernOnboardingEditableBasicInfoExItemFragment newInstance(OnboardingQuestionItemBase item, OnboardingItemScreenListener listener) {
        return new ModernOnboardingEditableBasicInfoExItemFragment(item, listener);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_basic_info_onboarding_my_profile_ex;
    }

    /**
     * Called by the adapter with the clicked option's id.
     */
    @Override
    public void onBasicItemClicked(String id) {
        // In the two selector modes a click only records the choice and enables the selector save
        // button; that button sends the answer later.
        if (item.getType().equals("binarySelector")
                ||  item.getType().equals("selector")) {
            binarySelectorAnswer = id;
            btnSelectorSave.setEnabled(true);
            // The adapter update is posted to the main looper so it runs as a later message, after
            // the current click callback has returned.
            new Handler(Looper.getMainLooper()).post(() -> {
                adapter.updateSelectors(id);
            });
        } else {
            // For any other type the click saves at once under the item id, unless a save is
            // already pending.
            if (isLocked) {
                return;
            }
            isLocked = true;
            btnSave.setEnabled(false);
            etTextInput.setEnabled(false);
            listener.onSave(String.valueOf(item.getId()), id, onSaveComplitionListener);

        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        item = null;
        super.onDestroy();
    }

    /**
     * Called from outside through LockableOnboardingFragment; this lock holds until a save
     * callback clears it.
     */
    @Override
    public void onLock() {
        isLocked = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Show event: params carry the question alias and rev marks the source as onboarding.
        HashMap<String, Object> params = new HashMap<>();
        params.put("question", item.getAlias());
        HashMap<String, String> rev = new HashMap<>();
        rev.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "user_settings_show", params, rev);


        // An unknown type matches no case, so the layout stays as inflated and no handler is
        // wired.
        switch (item.getType()) {
            case "binarySelector":
                handleBinarySelector();
                break;
            case "selector":
                handleSelector();
                break;
            case "range":
                handleRange();
                break;
            case "string":
                handleString();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the option list for a binary selector and wires the selector save button, which sends
     * the chosen id under the question alias.
     */
    private void handleBinarySelector() {
        OnboardingQuestionItemBinarySelector binarySelectorItem = (OnboardingQuestionItemBinarySelector) item;

        // With no footer model both footer views are hidden. With a model, the icon and the text
        // are each set only when present, and a missing part keeps its layout default.
        if (binarySelectorItem.getFooterModel() == null) {
            if (ivFooterIcon != null) {
                ivFooterIcon.setVisibility(View.GONE);
            }
            if (tvFooterText != null) {
                tvFooterText.setVisibility(View.GONE);
            }
        } else {
            if (ivFooterIcon != null && binarySelectorItem.getFooterModel().getIconDrawable() != null) {
                ivFooterIcon.setImageDrawable(binarySelectorItem.getFooterModel().getIconDrawable());
            }
            if (tvFooterText != null && binarySelectorItem.getFooterModel().getText() != null) {
                tvFooterText.setText(binarySelectorItem.getFooterModel().getText());
            }
        }

        tvTitle.setText(binarySelectorItem.getTitle());
        llSelector.setVisibility(View.VISIBLE);
        rlInput.setVisibility(View.GONE);
        List<BasicInfoDataItem> basicInfoData = new ArrayList<>();
        // Options appear in the map's key iteration order. Keys are turned into strings, so a
        // predefined id matches only the string form of a key; for example, key 3 matches "3".
        ArrayList<Object> keys = new ArrayList<>(binarySelectorItem.getListMap().keySet());
        binarySelectorItem.getPredifenedId();
        for (int i = 0; i < keys.size(); ++i) {
            String item1 = String.valueOf(keys.get(i));
            boolean isSelected = binarySelectorItem.getPredifenedId() != null && binarySelectorItem.getPredifenedId().equals(item1);
            basicInfoData.add(new BasicInfoDataItem(item1, (String) binarySelectorItem.getListMap().get(keys.get(i)), isSelected));
            if (isSelected) {
                binarySelectorAnswer = item1;
            }
        }
        // Each run builds a new adapter, which replaces any earlier one.
        adapter = new BasicInfoAdapter(this, basicInfoData);
        rvItems.setAdapter(adapter);

        if (btnSelectorSave != null) {
            btnSelectorSave.setVisibility(View.VISIBLE);
            // The button starts enabled only when a predefined id matched an option; otherwise the
            // first click in onBasicItemClicked enables it.
            btnSelectorSave.setEnabled(binarySelectorAnswer != null);

            btnSelectorSave.setOnClickListener(v -> {

                if (isLocked) {
                    return;
                }
                isLocked = true;
                btnSave.setEnabled(false);
                etTextInput.setEnabled(false);

                HashMap<String, String> rev = new HashMap<>();
                rev.put("source", "onboarding");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), rev);

                HashMap<String, Object> params = new HashMap<>();
                params.put("question", item.getId());

                // This path keys the save by alias and sends the bare option id, while the other
                // paths key by question id.
                listener.onSave(item.getAlias(), binarySelectorAnswer, onSaveComplitionListener);
            });
        }
    }

    /**
     * Shared by every save path. Both outcomes unlock and re-enable btnSave and etTextInput, so
     * another save can follow a failure. The null checks cover a reply that arrives after unbind
     * has cleared the view fields.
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
     * Same layout as the binary selector, but the save sends the question id, with the value built
     * from alias and choice; for example, alias a and choice 2 give "a:2".
     */
    private void handleSelector() {
        OnboardingQuestionItemSelectorEx itemSelector = (OnboardingQuestionItemSelectorEx) item;

        if (itemSelector.getFooterModel() == null) {
            if (ivFooterIcon != null) {
                ivFooterIcon.setVisibility(View.GONE);
            }
            if (tvFooterText != null) {
                tvFooterText.setVisibility(View.GONE);
            }
        } else {
            if (ivFooterIcon != null && itemSelector.getFooterModel().getIconDrawable() != null) {
                ivFooterIcon.setImageDrawable(itemSelector.getFooterModel().getIconDrawable());
            }
            if (tvFooterText != null && itemSelector.getFooterModel().getText() != null) {
                tvFooterText.setText(itemSelector.getFooterModel().getText());
            }
        }

        tvTitle.setText(itemSelector.getTitle());
        llSelector.setVisibility(View.VISIBLE);
        rlInput.setVisibility(View.GONE);
        List<BasicInfoDataItem> basicInfoData = new ArrayList<>();
        // Keys are strings here, so the predefined id is compared with them directly.
        ArrayList<String> keys = new ArrayList<>(itemSelector.getListMap().keySet());
        for (int i = 0; i < keys.size(); ++i) {
            boolean isSelected = itemSelector.getPredifenedId() != null && itemSelector.getPredifenedId().equals(keys.get(i));
            if (isSelected) {
                binarySelectorAnswer = keys.get(i);
            }
            basicInfoData.add(new BasicInfoDataItem(keys.get(i), (String) itemSelector.getListMap().get(keys.get(i)), isSelected));
        }
        adapter = new BasicInfoAdapter(this, basicInfoData);
        rvItems.setAdapter(adapter);

        if (btnSelectorSave != null) {
            btnSelectorSave.setVisibility(View.VISIBLE);
            btnSelectorSave.setEnabled(binarySelectorAnswer != null);

            btnSelectorSave.setOnClickListener(v -> {

                if (isLocked) {
                    return;
                }
                isLocked = true;
                btnSave.setEnabled(false);
                etTextInput.setEnabled(false);

                HashMap<String, String> rev = new HashMap<>();
                rev.put("source", "onboarding");

                // The answer is sent as "alias:selectedId"
                listener.onSave(String.valueOf(item.getId()), String.format(Locale.ENGLISH, "%s:%s", item.getAlias(), binarySelectorAnswer), onSaveComplitionListener);
            });
        }
    }

    /**
     * Shows a numeric text field whose save button is enabled only for whole numbers strictly
     * between the item's min and max.
     */
    private void handleRange() {
        OnboardingQuestionItemRange rangeItem = (OnboardingQuestionItemRange) item;

        tvTitle.setText(rangeItem.getTitle());
        llSelector.setVisibility(View.GONE);
        rlInput.setVisibility(View.VISIBLE);

        // Focuses the field and asks the input method, obtained through the application context,
        // to show the keyboard.
        if (etTextInput != null) {
            etTextInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        if (etTextInput != null) {
            etTextInput.setHint(rangeItem.getPostfix());
            etTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            etTextInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both bounds are exclusive. With min 18 and max 99, the entries "18" and "99"
                    // leave the button disabled, while "19" and "98" enable it. Empty text
                    // disables it.
                    if (s.toString().length() > 0) {
                        try {
                            btnSave.setEnabled(Integer.parseInt(s.toString()) > rangeItem.getMin()
                                    && Integer.parseInt(s.toString()) < rangeItem.getMax());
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

        // Saves the trimmed text under the question id, holding the lock until the completion
        // callback arrives.
        btnSave.setOnClickListener(v -> {

            if (isLocked) {
                return;
            }
            isLocked = true;
            btnSave.setEnabled(false);
            etTextInput.setEnabled(false);


            HashMap<String, String> rev = new HashMap<>();
            rev.put("source", "onboarding");

            listener.onSave(String.valueOf(item.getId()), etTextInput.getText().toString().trim(), onSaveComplitionListener);
        });
    }

    /**
     * Shows the text field with focus and keyboard, and uses the postfix as its hint.
     */
    private void handleString() {
        OnboardingQuestionItemString strItem = (OnboardingQuestionItemString) item;

        tvTitle.setText(strItem.getTitle());
        llSelector.setVisibility(View.GONE);
        rlInput.setVisibility(View.VISIBLE);

        if (etTextInput != null) {
            etTextInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        if (etTextInput != null) {
            etTextInput.setHint(strItem.getPostfix());
        }
    }
}
