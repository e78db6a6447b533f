/*
 * Onboarding step that edits one profile basic-info item passed in the arguments Bundle, showing
 * either a list of choices or a text field depending on the item's datatype. A choice click
 * (onBasicItemClicked, called through BasicInfoAdapter) and a save-button tap follow the same
 * path: set the lock, disable the input, send two statistics events and hand the item's subtype
 * and the value to the host's onSave with a completion listener. That listener clears the lock and
 * re-enables the input on either outcome, so only one save runs at a time. The host must be
 * ModernUserProfileOnboardingExtendsActivity.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingExtendsActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.BasicInfoAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingScreenListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.BasicInfoDataItem;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableBasicInfoFragment extends BaseFragment implements BasicInfoAdapter.BasicInfoClickListener,
        LockableOnboardingFragment {

    private BasicInfoAdapter adapter;
    private MyProfileEditableBasicInfo.BasicInfoItem item;
    private OnboardingScreenListener listener;
    /**
     * Bundle key made specific to this class by appending the simple class name.
     */
    private static final String EXTRA_ITEM = "extra_item_" + ModernOnboardingEditableBasicInfoFragment.class.getSimpleName();
    /**
     * Guards against double submission; set by a click or by onLock and cleared only by
     * onSaveComplitionListener.
     */
    private boolean isLocked = false;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llSelector)
    LinearLayout llSelector;
    @BindView(R.id.etTextInput)
    EditText etTextInput;
    @BindView(R.id.rlInput)
    RelativeLayout rlInput;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Passed to every onSave call; both outcomes restore the same state, and the null checks cover
     * views whose fields were cleared by unbind before the result arrived.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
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
    };

    /**
     * The item is stored as a Serializable argument so it survives fragment recreation, unlike a
     * value held only in a field.
     */
    public static ModernOnboardingEditableBasicInfoFragment newInstance(MyProfileEditableBasicInfo.BasicInfoItem item) {

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ITEM, item);

        ModernOnboardingEditableBasicInfoFragment fragment = new ModernOnboardingEditableBasicInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException for any other host activity.
        listener = (ModernUserProfileOnboardingExtendsActivity) context;
    }

    @Override
    public void onBasicItemClicked(String value) {
        // Clicks during a pending save or after onLock are ignored.
        if (isLocked) {
            return;
        }

        isLocked = true;
        btnSave.setEnabled(false);
        etTextInput.setEnabled(false);
        // Both events are tagged with source onboarding, matching the save-button path.
        HashMap<String, String> extras = new HashMap<>();
        extras.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), extras); // клик по варианту в расширенной информации
        HashMap<String, Object> props = new HashMap<>();
        props.put("question", item.getSubtype());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", props, extras);
        listener.onSave(item.getSubtype(), value, onSaveComplitionListener);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_basic_info_onboarding_my_profile;
    }

    @Override
    public void onDestroy() {
        // Drops the host and item references; a completion arriving later touches only the flag
        // and the view fields.
        listener = null;
        item = null;
        super.onDestroy();
    }

    @Override
    public void onLock() {
        // Called by the host to block further input; only a save completion clears the flag again.
        isLocked = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        item = (MyProfileEditableBasicInfo.BasicInfoItem) getArguments().getSerializable(EXTRA_ITEM);
        HashMap<String, Object> props = new HashMap<>();
        props.put("question", item.getSubtype());
        HashMap<String, String> extras = new HashMap<>();
        extras.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", props, extras); // клик по вопросу в расширенной информации
        tvTitle.setText(item.getTitleEditing());

        // Every datatype other than selector uses the text field.
        if (item.getDatatype().equals("selector")) {
            llSelector.setVisibility(View.VISIBLE);
            rlInput.setVisibility(View.GONE);
            ArrayList<BasicInfoDataItem> basicInfoItemsList = new ArrayList<>();
            // Each map key becomes one row with its mapped text as label, in the map's key order;
            // a row is preselected when the key equals the item's value as a string, e.g. value
            // "3" matches key "3".
            ArrayList<String> list = new ArrayList<>(item.getList().keySet());
            for (int i = 0; i < list.size(); i++) {
                String key = list.get(i);
                BasicInfoDataItem basicInfoDataItem = new BasicInfoDataItem(
                        key,
                        item.getList().get(list.get(i)),
                        key.equals(String.valueOf(item.getValue()))
                );
                basicInfoItemsList.add(basicInfoDataItem);
            }
            adapter = new BasicInfoAdapter(this, basicInfoItemsList);
            rvItems.setAdapter(adapter);
        } else {
            llSelector.setVisibility(View.GONE);
            rlInput.setVisibility(View.VISIBLE);
            // A stored "0" counts as unset, so the field stays empty and only the postfix hint is
            // shown.
            if (!TextUtils.isEmpty(item.getValue()) && !item.getValue().equals("0")) {
                etTextInput.setText(String.valueOf(item.getValue()));
            } else {
                etTextInput.setHint(String.valueOf(item.getPostfix()));
            }
            if (etTextInput != null) {
                etTextInput.requestFocus();
                ((InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
            // Runs after the branch above, so the hint is the postfix in both cases.
            etTextInput.setHint(item.getPostfix());

            // Only "range" gets numeric input; every text input gets the save click handler.
            if (item.getDatatype().equals("range")) {
                etTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Added after any prefill, so a prefilled value is not range-checked until the
                // user edits the text.
                etTextInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Save is enabled only for a number strictly between min and max: with min
                        // 18 and max 100, "18" and "100" disable it and "19" enables it; empty
                        // text, unparsable text or a value too large for int disables it through
                        // the else branch or the catch.
                        if (s.toString().length() > 0) {
                            try {

                                btnSave.setEnabled(Integer.parseInt(s.toString()) > item.getMin() && Integer.parseInt(s.toString()) < item.getMax());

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

            btnSave.setOnClickListener((v) -> { // клик по кнопке сохранить в расширенной информации
                                    // Same lock-and-disable sequence as onBasicItemClicked, so a
                                    // button tap and a choice click cannot overlap.
                                    if (isLocked) {
                                        return;
                                    }

                                    isLocked = true;
                                    btnSave.setEnabled(false);
                                    etTextInput.setEnabled(false);
                                    HashMap<String, String> extras1 = new HashMap<>();
                                    extras1.put("source", "onboarding");
                                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), extras1);
                                    HashMap<String, Object> props1 = new HashMap<>();
                                    props1.put("question", item.getSubtype());
                                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", props1, extras1);
                                    // Sends the trimmed text as the new value under the item's
                                    // subtype.
                                    listener.onSave(item.getSubtype(), etTextInput.getText().toString().trim(), onSaveComplitionListener);
                                }
                        );
        }
    }
}
