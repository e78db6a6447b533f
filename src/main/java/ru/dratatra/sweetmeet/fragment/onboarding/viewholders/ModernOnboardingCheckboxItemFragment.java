/*
 * Shows one multi-select onboarding question with integer-keyed options, all starting unchecked,
 * and saves the chosen ids through the screen listener. onViewCreated sends an opened event, fills
 * the title, hint and list, and wires the save button. Checkbox clicks update selectedIds and
 * enable save only while at least one id is selected. A save disables the button and sends two
 * profile statistics events before handing the comma-joined ids to the listener. The completion
 * listener then re-enables the button and clears the lock flag.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.CheckboxDataItem;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemCheckbox;
import ru.dratatra.sweetmeet.adapter.userprofile.CheckboxItemAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.BasicInfoDataItem;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingCheckboxItemFragment extends BaseFragment implements CheckboxItemAdapter.CheckboxClickListener, LockableOnboardingFragment {

    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.btnSave)
    Button btnSave;

    private OnboardingQuestionItemBase item;
    private OnboardingItemScreenListener listener;
    private CheckboxItemAdapter adapter;
    private boolean isLocked = false;
    /**
     * Selected ids in click order, stored as the string form of the integer keys. The list starts
     * empty because every row starts unchecked.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Re-enables the save button on either outcome and clears the lock flag. The null check covers
     * a view that is already unbound.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onError() {
            isLocked = false;
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
        }

        @Override
        public void onSuccess() {
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            isLocked = false;
        }
    };

    public ModernOnboardingCheckboxItemFragment() {
    }

    /**
     * item and listener live only in fields, so they exist only on instances made through
     * newInstance.
     */
    private ModernOnboardingCheckboxItemFragment(final OnboardingQuestionItemBase item, final OnboardingItemScreenListener listener) {
        this.item = item;
        this.listener = listener;
    }

    /**
     * Integer keys become strings: key 7 gives id "7", the same form that selectedIds stores.
     */
    private List<CheckboxDataItem> createCheckboxList(final OnboardingQuestionItemCheckbox item) {
        List<CheckboxDataItem> data = new ArrayList<>();

        for (Map.Entry<Integer, String> entry : item.getListMap().entrySet()) {
            data.add(new CheckboxDataItem(String.valueOf(entry.getKey()), entry.getValue(), false));
        }

        return data;
    }

    private void handleCheckboxQuestion() {
        final OnboardingQuestionItemCheckbox questionItem = (OnboardingQuestionItemCheckbox) item;
        tvTitle.setText(questionItem.getTitle());
        if (tvSubtitle != null) {
            // Any nonzero limit, including a negative one, is formatted into the hint. Only zero
            // shows the hint unchanged.
            if (questionItem.getLimit() != 0) {
                final String subtitle = String.format(Locale.getDefault(), questionItem.getHint(), questionItem.getLimit());
                tvSubtitle.setText(subtitle);
            } else {
                tvSubtitle.setText(questionItem.getHint());
            }
        }
        final List<BasicInfoDataItem> mData = new ArrayList<>();
        final ArrayList<Integer> keySet = new ArrayList<>(questionItem.getListMap().keySet());

        for (int i = 0; i < keySet.size(); i++) {
            final String keyString = String.valueOf(keySet.get(i));
            mData.add(new BasicInfoDataItem(keyString, questionItem.getListMap().get(keySet.get(i)),
                    keyString.equals(String.valueOf(item.getId()))));
        }
        final List<CheckboxDataItem> data = createCheckboxList(questionItem);
        adapter = new CheckboxItemAdapter(this, data);
        adapter.setLimit(questionItem.getLimit());
        // The save button's enabled state is not set here; the first checkbox click sets it
        // through updateSaveButton.
        rvItems.setAdapter(adapter);
    }

    private void onSaveClicked(View view) {
        if (listener != null) {
            // Stays disabled until the completion listener answers.
            btnSave.setEnabled(false);
            final HashMap<String, String> statParams = new HashMap<>();
            statParams.put("source", "onboarding");
            // The event name is built from the alias: alias "height" gives "update_height".
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), statParams);
            HashMap<String, Object> params = new HashMap<>();
            params.put("question", item.getId());
            StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", params, statParams);
            // Here the question id, not its alias, identifies the question, and only the joined
            // ids are sent: ["3","7"] becomes "3,7".
            listener.onSave(String.valueOf(item.getId()), TextUtils.join(",", selectedIds), onSaveComplitionListener);
        }
    }

    public static ModernOnboardingCheckboxItemFragment newInstance(final OnboardingQuestionItemBase item, final OnboardingItemScreenListener listener) {
        return new ModernOnboardingCheckboxItemFragment(item, listener);
    }

    private void updateSaveButton() {
        if (btnSave != null) {
            // An empty selection disables save, so nothing can be saved without a choice.
            btnSave.setEnabled(selectedIds.size() > 0);
        }
    }

    @Override
    public void onBasicItemClicked(String id, boolean isChecked) {
        if (isChecked) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }

        adapter.setCheckedItems(selectedIds);
        // Runs after every click so the button tracks the size of the selection.
        updateSaveButton();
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
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HashMap<String, Object> params = new HashMap<>();
        // item must already be set, because its id goes into the opened event.
        params.put("question", item.getId());
        final HashMap<String, String> statParams = new HashMap<>();
        statParams.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params, statParams);
        handleCheckboxQuestion();
        if (btnSave != null) {
            btnSave.setOnClickListener(this::onSaveClicked);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_onboarding_prefer_screen;
    }
}
