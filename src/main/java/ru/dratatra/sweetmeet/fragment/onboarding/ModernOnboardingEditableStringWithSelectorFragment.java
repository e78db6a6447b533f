/*
 * Shows a profile question answered by choosing a row from a list, then saves the choice through
 * the host activity. A click on row 0 stores its value as free text, while other rows map to keys
 * of the item's list. onViewCreated reads the serialized item, logs "extend_opened", fills the
 * RecyclerView through HybridAdapter and disables save. Each adapter click updates selectedText
 * and the item, enables save for a non-empty value and posts a selection refresh to the main
 * thread. Save locks the screen, logs two events and sends a JSON payload to the listener; the
 * completion callback unlocks the screen on both success and error.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingExtendsActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.HybridAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingScreenListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableStringWithSelectorFragment extends BaseFragment implements HybridAdapter.OnItemClick {

    private static final String EXTRA_ITEM = "extra_item_ModernOnboardingEditableStringWithSelectorFragment";

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.llSelector)
    LinearLayout llSelector;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    @BindView(R.id.btnSave)
    Button btnSave;

    private OnboardingScreenListener listener;

    private MyProfileItemEditableStringWithSelector item;

    /**
     * Last value reported by onItemClick; it is sent as "text" in the save payload and stays null
     * until a row is clicked.
     */
    private String selectedText;

    private HybridAdapter adapter;

    /**
     * Unlike on the plain text screen, this lock is cleared on both success and error, so a later
     * save can follow.
     */
    private boolean isLocked = false;

    public static ModernOnboardingEditableStringWithSelectorFragment newInstance(UserProfileItem item) {
        ModernOnboardingEditableStringWithSelectorFragment fragment = new ModernOnboardingEditableStringWithSelectorFragment();

        Bundle arg = new Bundle();
        arg.putSerializable(EXTRA_ITEM, item);
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        listener = (ModernUserProfileOnboardingExtendsActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        item = (MyProfileItemEditableStringWithSelector) getArguments().getSerializable(EXTRA_ITEM);

        HashMap<String, Object> convertedData = new HashMap<>();
        convertedData.put("question", item.getSubtype());

        HashMap<String, String> meta = new HashMap<>();
        meta.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", convertedData, meta);

        tvTitle.setText(item.getTitle());

        rvItems.setLayoutManager(new LinearLayoutManager(getContext()));

        // The stored value is passed to setSelection, the same method selectItem later calls with
        // a clicked position.
        adapter = new HybridAdapter(this, item);
        adapter.setItem(item);
        adapter.setSelection(item.getValue());

        rvItems.setAdapter(adapter);

        // onSaveClick does not use its view argument, so passing the root view here instead of the
        // clicked view has no effect.
        btnSave.setOnClickListener((v) -> {
            onSaveClick(meta, view);
        });
        btnSave.setVisibility(View.VISIBLE);
        // Save starts disabled even when an answer is already stored; only a click that reports a
        // non-empty value enables it.
        btnSave.setEnabled(false);
    }

    /**
     * Called by HybridAdapter when a row is clicked. A negative position updates only selectedText
     * and the button, and leaves both the item and the adapter selection unchanged.
     */
    @Override
    public void onItemClick(int position, String value) {
        selectedText = value;

        if (value != null && !TextUtils.isEmpty(value)) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }

        if (position >= 0) {
            // Row 0 holds typed text: the value becomes the item's text and the stored value is
            // set to 0.
            if (position == 0) {
                item.setText(value);
                item.setValue(position);
            } else {
                // For other rows, the list entry whose label equals the value supplies the stored
                // key, and the free text is cleared; with list {3:"Yes", 5:"No"} and value "No",
                // the value becomes 5. If no label matches, the stored value stays as it was.
                for (Map.Entry<Integer, String> listItem : item.getList().entrySet()) {
                    if (listItem.getValue().equals(value)) {
                        item.setValue(listItem.getKey());
                        item.setText("");
                        break;
                    }
                }
            }

            // Posting defers the selection change until after the current click dispatch has
            // returned.
            new Handler(Looper.getMainLooper()).post(() -> {
                selectItem(position);
            });
        }
    }

    private void selectItem(int position) {
        // If a layout pass is running when the posted task executes, the selection update is
        // skipped and not retried.
        if (!rvItems.isComputingLayout()) {
            adapter.setSelection(position);
        }
    }

    /**
     * The same meta map from onViewCreated tags both events sent here.
     */
    private void onSaveClick(HashMap meta, View view) {
        if (isLocked) {
            return;
        }

        isLocked = true;

        btnSave.setEnabled(false);
        rvItems.setEnabled(false);

        HashMap<String, Object> convertedData = new HashMap<>();
        convertedData.put("question", item.getSubtype());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", convertedData, meta);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", String.format(Locale.ENGLISH, "update_%s", item.getAlias()), meta);

        // After picking the row for key 5 labelled "No", the payload is {"value":5,"text":"No"};
        // after typed text it is {"value":0,"text":"<typed text>"}.
        JsonObject jData = new JsonObject();

        jData.addProperty("value", item.getValue());
        jData.addProperty("text", selectedText);

        listener.onSave(item.getSubtype(), jData.toString(), onSaveComplitionListener);
    }

    /**
     * The null checks cover a result that arrives after unbind has cleared the views.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onSuccess() {
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            if (rvItems != null) {
                rvItems.setEnabled(true);
            }
            isLocked = false;
        }

        @Override
        public void onError() {
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            if (rvItems != null) {
                rvItems.setEnabled(true);
            }
            isLocked = false;
        }
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_editable_string_with_selector_onboarding_my_profile;
    }
}
