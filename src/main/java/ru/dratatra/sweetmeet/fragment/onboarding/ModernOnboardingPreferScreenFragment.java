/*
 * Shows a checklist of preference options taken from OnboardingScreenItemPrefer and reports the
 * keys the user picked to the host activity. viewInit wires a RecyclerView to a
 * CheckboxItemAdapter, and the adapter calls onBasicItemClicked on each toggle. That callback
 * keeps mPrefersList in step, hands the selection back to the adapter and enables the save button.
 * Save passes the selection to onPreferChosen, or calls onPreferCanceled when "nothing" is the
 * only pick. Skip always cancels. Both paths then call onScreenComplete.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.CheckboxDataItem;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemPrefer;
import ru.dratatra.sweetmeet.adapter.userprofile.CheckboxItemAdapter;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingPreferScreenFragment extends Fragment implements CheckboxItemAdapter.CheckboxClickListener {
    private IModernOnboardingActions mOnboardingActionsCallback;
    private OnboardingScreenItemPrefer mPreferScreenConfig;
    /**
     * Selected keys in click order. The click callback, the save button and updateSaveButton all
     * share this list.
     */
    private List<String> mPrefersList = new ArrayList<>();
    private CheckboxItemAdapter mAdapter;
    private Button saveBtn;
    private TextView tvSkip;

    public ModernOnboardingPreferScreenFragment() {}

    private ModernOnboardingPreferScreenFragment(OnboardingScreenItemPrefer screenItem) {
        mPreferScreenConfig = screenItem;
    }

    public static ModernOnboardingPreferScreenFragment newInstance(OnboardingScreenItemPrefer screenItem) {
        return new ModernOnboardingPreferScreenFragment(screenItem);
    }

    /**
     * Builds one unchecked item per map entry from its key and value, in the map's iteration
     * order.
     */
    private List<CheckboxDataItem> createPreferList() {
        List<CheckboxDataItem> itemList = new ArrayList<>();

        for (Map.Entry<String, String> entry : mPreferScreenConfig.getListMap().entrySet()) {
            itemList.add(new CheckboxDataItem(entry.getKey(), entry.getValue(), false));
        }

        return itemList;
    }

    /**
     * Enabled only while at least one key is selected: checking one item gives size 1 and enables
     * it, and unchecking that item gives size 0 and disables it again.
     */
    private void updateSaveButton() {
        if (saveBtn != null)
            saveBtn.setEnabled(mPrefersList.size() > 0);
    }

    private void viewInit(View rootView) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setText(mPreferScreenConfig.getTitle());

        TextView tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        if (tvSubtitle != null)
            tvSubtitle.setText(String.format(Locale.getDefault(), mPreferScreenConfig.getHint(), mPreferScreenConfig.getLimit()));

        tvSkip = rootView.findViewById(R.id.tvSkip);
        if (tvSkip != null) {
            tvSkip.setOnClickListener(this::handleOnSkipAction);
        }

        saveBtn = rootView.findViewById(R.id.btnSave);
        if (saveBtn != null) {
            saveBtn.setOnClickListener((v) -> {
                if (mOnboardingActionsCallback != null) {
                    // A selection of only "nothing" cancels and completes without sending any
                    // choice. A selection of "nothing" and "a" drops "nothing", and onPreferChosen
                    // receives just "a".
                    if (mPrefersList.contains("nothing") && mPrefersList.size() <= 1) {
                        mOnboardingActionsCallback.onPreferCanceled();
                        mOnboardingActionsCallback.onScreenComplete();

                        return;
                    } else if (mPrefersList.contains("nothing")) {
                        // This removes "nothing" from the shared list itself, so later reads of
                        // mPrefersList no longer contain it.
                        mPrefersList.remove("nothing");
                    }

                    mOnboardingActionsCallback.onPreferChosen(mPrefersList);
                    mOnboardingActionsCallback.onScreenComplete();
                }
            });
        }

        RecyclerView preferRecyclerView = rootView.findViewById(R.id.prefer_rv);
        // The layout must contain prefer_rv, because this view is used without a null check.
        preferRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        List<CheckboxDataItem> dataItemList = createPreferList();

        mAdapter = new CheckboxItemAdapter(this, dataItemList);
        // The same limit value also appears in the subtitle text.
        mAdapter.setLimit(mPreferScreenConfig.getLimit());

        preferRecyclerView.setAdapter(mAdapter);
    }

    private void handleOnSkipAction(View view) {
        // Disabling the skip view first stops repeated taps from sending the event and the host
        // callbacks again.
        if(tvSkip != null) tvSkip.setEnabled(false);
        
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW
                , "ONBOARDING", "prefers_screen_skip");

        if (mOnboardingActionsCallback != null) {
            mOnboardingActionsCallback.onPreferCanceled();
            mOnboardingActionsCallback.onScreenComplete();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // As on the manifest screen, the host activity must implement IModernOnboardingActions or
        // this cast throws.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_prefer_screen, container, false);

        // With no config the screen reports completion and returns no view, so the host moves past
        // it.
        if (mPreferScreenConfig == null) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }

            return null;
        }

        viewInit(rootView);

        return rootView;
    }

    @Override
    public void onBasicItemClicked(String key, boolean isChecked) {
        if (isChecked) {
            mPrefersList.add(key);
        } else {
            mPrefersList.remove(key);
        }

        // Sends the full current selection back to the adapter after every change.
        mAdapter.setCheckedItems(mPrefersList);

        updateSaveButton();
    }
}
