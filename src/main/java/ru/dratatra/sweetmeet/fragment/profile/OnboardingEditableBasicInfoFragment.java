/*
 * Lets the user edit one basic-info answer during profile onboarding, taking a serialized
 * BasicInfoItem from the fragment arguments. A "selector" item is shown as a list of options built
 * from the item's map, and tapping one saves it at once. Any other datatype shows a text field
 * with a Save button, and "range" items also limit input to numbers and enable Save only inside
 * the item's bounds. Each save sends two analytics events and then passes the item's subtype and
 * the chosen value to the host activity through OnboardingScreenListener. The layout depends on
 * whether the personal assistant config is enabled.
 */
package ru.dratatra.sweetmeet.fragment.profile;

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
import ru.dratatra.sweetmeet.activity.profile.MyProfileOnboardingEditActivity;
import ru.dratatra.sweetmeet.adapter.userprofile.BasicInfoAdapter;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.BasicInfoDataItem;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingEditableBasicInfoFragment extends BaseFragment implements BasicInfoAdapter.BasicInfoClickListener {

    /**
     * Argument key made unique by the class name.
     */
    private static final String EXTRA_ITEM = "extra_item_" + OnboardingEditableBasicInfoFragment.class.getSimpleName();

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

    private BasicInfoAdapter mAdapter;

    /**
     * Set in onAttach from the host activity and cleared in onDestroy; every save goes through it.
     */
    private OnboardingScreenListener listener;
    /**
     * Read from the arguments in onViewCreated, so it is null before the view exists and after
     * onDestroy.
     */
    private MyProfileEditableBasicInfo.BasicInfoItem item;

    /**
     * Keeps the item in the arguments bundle, so it comes back when the system recreates the
     * fragment.
     */
    public static OnboardingEditableBasicInfoFragment newInstance(MyProfileEditableBasicInfo.BasicInfoItem cardsProfileData) {

        OnboardingEditableBasicInfoFragment fragment = new OnboardingEditableBasicInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ITEM, cardsProfileData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        if(PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()){
            return R.layout.fragment_personal_assistant_basic_info_onboarding_my_profile;
        }
        return R.layout.fragment_basic_info_onboarding_my_profile;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MyProfileOnboardingEditActivity; any other context fails here with a
        // ClassCastException.
        this.listener = (MyProfileOnboardingEditActivity) context;
    }

    /**
     * Selector path: the adapter calls this with the chosen option's value. It logs update_<alias>
     * and extend_value_changed with the question subtype, then saves at once without a Save
     * button.
     */
    @Override
    public void onBasicItemClicked(String value) {
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", "profile");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), hashMap);

        final HashMap<String, Object> question = new HashMap<>();
        question.put("question", item.getSubtype());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", question, hashMap);

        listener.onSave(item.getSubtype(), value);
    }

    @Override
    public void onDestroy() {
        listener = null;
        item = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The item must be read here, before the analytics call and the view setup below, since
        // all of them dereference it.
        item = (MyProfileEditableBasicInfo.BasicInfoItem) getArguments().getSerializable(EXTRA_ITEM);

        final HashMap<String, Object> params = new HashMap<>();
        params.put("question", item.getSubtype());

        final HashMap<String, String> sourceMap = new HashMap<>();
        sourceMap.put("source", "profile");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params, sourceMap);

        tvTitle.setText(item.getTitleEditing());

        // Only the exact, case-sensitive "selector" gives the option list; every other datatype
        // uses the text input.
        if (item.getDatatype().equals("selector")) {
            llSelector.setVisibility(View.VISIBLE);
            rlInput.setVisibility(View.GONE);

            final ArrayList<BasicInfoDataItem> arrayList = new ArrayList<>();
            // Keys are copied into a list so they can be walked by index, and the options appear
            // in the order the map's key set yields.
            final ArrayList<String> indexes = new ArrayList<>(item.getList().keySet());

            for (int i = 0; i < indexes.size(); i++) {
                final String index = indexes.get(i);

                // An option starts selected when its key equals the current value as text, so key
                // "3" matches value "3".
                BasicInfoDataItem basicInfoDataItem = new BasicInfoDataItem(index, item.getList().get(indexes.get(i)), index.equals(String.valueOf(item.getValue())));
                arrayList.add(basicInfoDataItem);
            }

            mAdapter = new BasicInfoAdapter(this, arrayList);
            rvItems.setAdapter(mAdapter);

        } else {
            llSelector.setVisibility(View.GONE);
            rlInput.setVisibility(View.VISIBLE);

            // With no saved value, or "0", the field starts empty with the postfix as hint;
            // otherwise the saved value is prefilled.
            if (TextUtils.isEmpty(item.getValue()) || item.getValue().equals("0")) {
                etTextInput.setHint(String.valueOf(item.getPostfix()));
            } else {
                etTextInput.setText(String.valueOf(item.getValue()));
            }

            if (etTextInput != null) {
                etTextInput.requestFocus();
                // Focuses the field and asks the input method to show the keyboard implicitly, so
                // typing can start at once.
                InputMethodManager imm = (InputMethodManager) SweetMeet.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }

            etTextInput.setHint(item.getPostfix());

            if (item.getDatatype().equals("range")) {

                // Range input is numeric only, and Save is checked again after each edit.
                etTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                etTextInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().length() > 0) {
                            try {
                                // Both bounds are exclusive: with min 18 and max 99, "18" and "99"
                                // disable Save while "19" enables it. Text too long for an int
                                // makes parseInt throw, which also disables Save.
                                btnSave.setEnabled(Integer.parseInt(editable.toString()) > item.getMin() && Integer.parseInt(editable.toString()) < item.getMax());
                            } catch (Exception ignored) {
                                if (btnSave != null) {
                                    btnSave.setEnabled(false);
                                }
                            }
                        } else {
                            // Empty text disables Save.
                            if (btnSave != null) {
                                btnSave.setEnabled(false);
                            }
                        }
                    }
                });

            }

            // The save click is wired for every text-input item.
            btnSave.setOnClickListener(v -> onSaveClick(sourceMap, v));
        }
    }

    /**
     * Text-input path: it logs the same two events as a selector save, then passes the trimmed
     * text, so " 42 " is saved as "42".
     */
    private void onSaveClick(HashMap<String, String> sourceMap, View v) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_" + item.getAlias(), sourceMap);

        final HashMap<String, Object> params = new HashMap<>();
        params.put("question", item.getSubtype());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", params, sourceMap);

        listener.onSave(item.getSubtype(), etTextInput.getText().toString().trim());
    }
}
