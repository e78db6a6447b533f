/*
 * Shows one multi-select onboarding question with string-keyed options, preselects the options the
 * question marks as predefined, and saves the selection through the screen listener. onViewCreated
 * sends a show event, fills the title, hint and list through handleCheckboxQuestion, and wires the
 * save button. Checkbox clicks reported by CheckboxItemAdapter update selectedIds, the shared
 * state that onSaveClicked reads. Saving disables the button until the completion listener
 * re-enables it. The question item and listener are set only through newInstance and are dropped
 * in onDestroy.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.CheckboxDataItem;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemCheckboxEx;
import ru.dratatra.sweetmeet.adapter.userprofile.CheckboxItemAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingCheckboxExItemFragment extends BaseFragment
        implements CheckboxItemAdapter.CheckboxClickListener, LockableOnboardingFragment {

    @BindView(R.id.prefer_rv)
    RecyclerView rvItems;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Held only in a field, not in the arguments Bundle, so only instances built by newInstance
     * have it. handleCheckboxQuestion and onSaveClicked cast it to
     * OnboardingQuestionItemCheckboxEx.
     */
    private OnboardingQuestionItemBase item;
    private OnboardingItemScreenListener listener;
    private CheckboxItemAdapter adapter;
    private boolean isLocked = false;
    /**
     * Ids of checked options in the order they were added: predefined ones first from
     * createCheckboxList, then ones from clicks. On save the list is joined with commas and also
     * checked key by key.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Both outcomes re-enable the save button that onSaveClicked disabled and clear the lock flag.
     * The null check covers a view that is already unbound when the result arrives.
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

    public ModernOnboardingCheckboxExItemFragment() {
    }

    private ModernOnboardingCheckboxExItemFragment(final OnboardingQuestionItemBase item, final OnboardingItemScreenListener listener) {
        this.item = item;
        this.listener = listener;
    }

    /**
     * Builds one row per map entry, taking each row's checked state from the predefined ids. It
     * adds those ids to selectedIds without duplicates, so calling it again leaves the list
     * unchanged.
     */
    private List<CheckboxDataItem> createCheckboxList(final OnboardingQuestionItemCheckboxEx item) {
        List<CheckboxDataItem> data = new ArrayList<>();

        for (Map.Entry<String, String> entry : item.getListMap().entrySet()) {
            final boolean isChecked = item.isHasIdInPredefined(entry.getKey());
            data.add(new CheckboxDataItem(String.valueOf(entry.getKey()), entry.getValue(), item.isHasIdInPredefined(entry.getKey())));
            if (isChecked && !selectedIds.contains(entry.getKey())) {
                selectedIds.add(entry.getKey());
            }
        }

        return data;
    }

    private void handleCheckboxQuestion() {
        final OnboardingQuestionItemCheckboxEx questionItem = (OnboardingQuestionItemCheckboxEx) item;
        tvTitle.setText(questionItem.getTitle());
        if (tvSubtitle != null) {
            // The hint is used as a format string only when the limit is positive: a hint of
            // "Choose up to %d" with limit 3 gives "Choose up to 3". A zero or negative limit
            // shows the hint as is.
            if (questionItem.getLimit() > 0) {
                final String subtitle = String.format(Locale.getDefault(), questionItem.getHint(), questionItem.getLimit());
                tvSubtitle.setText(subtitle);
            } else {
                tvSubtitle.setText(questionItem.getHint());
            }
        }
        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        final List<CheckboxDataItem> data = createCheckboxList(questionItem);
        // Clicks in the adapter come back to this fragment through onBasicItemClicked, and the
        // question's limit is passed on to the adapter.
        adapter = new CheckboxItemAdapter(this, data);
        adapter.setLimit(questionItem.getLimit());
        rvItems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The save button is enabled here even when nothing is selected.
        updateSaveButton();
    }

    private void onSaveClicked(View view) {
        if (listener != null) {
            // Stays disabled until onSaveComplitionListener reports success or error, which blocks
            // repeated saves while one is pending.
            btnSave.setEnabled(false);

            // Maps every option key to whether it is selected. With keys a, b, c and selectedIds
            // [b], this gives {"a":false,"b":true,"c":false} and the joined value "b".
            final JsonObject params = new JsonObject();
            for (String itemKey : ((OnboardingQuestionItemCheckboxEx) this.item).getListMap().keySet()) {
                params.addProperty(itemKey, selectedIds.contains(itemKey));
            }

            // In this save call the question is identified by its alias, not its id.
            listener.onSave(String.valueOf(item.getAlias()), TextUtils.join(",", selectedIds), params, onSaveComplitionListener);
        }
    }

    public static ModernOnboardingCheckboxExItemFragment newInstance(final OnboardingQuestionItemBase item, final OnboardingItemScreenListener listener) {
        return new ModernOnboardingCheckboxExItemFragment(item, listener);
    }

    private void updateSaveButton() {
        if (btnSave != null) {
            btnSave.setEnabled(true);
        }
    }

    @Override
    public void onBasicItemClicked(String id, boolean isChecked) {
        // The adapter then receives the full current selection, so its checked state follows
        // selectedIds.
        if (isChecked) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }

        adapter.setCheckedItems(selectedIds);
    }

    @Override
    public void onDestroy() {
        // Once listener is null, onSaveClicked does nothing.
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

        final HashMap<String, Object> params = new HashMap<>();
        // item must already be set here, and the show event is sent before the views are filled.
        params.put("question", item.getAlias());
        final HashMap<String, String> statParams = new HashMap<>();
        statParams.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "user_settings_show", params, statParams);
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
