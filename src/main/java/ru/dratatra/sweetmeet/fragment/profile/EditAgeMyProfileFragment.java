/*
 * Edits a numeric age field of the user profile. newInstance stores the item in the arguments, and
 * onViewCreated reads it back to fill the title and the EditText. A text watcher enables the save
 * button only while the text parses to an int within the item's min and max, both inclusive. Save
 * logs a statistic and passes the raw text to the hosting activity through BaseInfoEditListener.
 * getLayoutResource picks one of two layouts from the personal assistant flag.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.profile.BaseInfoEditListener;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableUserInfo;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class EditAgeMyProfileFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the serialized item and onViewCreated reads it.
     */
    private static final String EXTRA_ITEM = "extra_item_EditAgeMyProfileFragment";

    private MyProfileEditableUserInfo.UserInfoItem item;
    private BaseInfoEditListener listener;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * An empty public constructor lets the framework recreate the fragment. Create it through
     * newInstance so the arguments exist.
     */
    public EditAgeMyProfileFragment() {

    }

    public static EditAgeMyProfileFragment newInstance(MyProfileEditableUserInfo.UserInfoItem item) {
        EditAgeMyProfileFragment fragment = new EditAgeMyProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.fragment_personal_assistant_edit_age_my_profile :
                R.layout.fragment_edit_age_my_profile;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement BaseInfoEditListener, or this cast throws ClassCastException at
        // attach time.
        listener = (BaseInfoEditListener) context;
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
        // Runs on every resume, so the age field regains focus each time the screen comes back.
        etAge.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assumes the fragment came from newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        item = (MyProfileEditableUserInfo.UserInfoItem) getArguments().getSerializable(EXTRA_ITEM);

        tvTitle.setText(item.getTitle());
        // A stored value of "0" becomes only a hint, so the field starts empty instead of holding
        // the text 0.
        if (item.getValue().equals("0")) {
            etAge.setHint(item.getValue());
        } else {
            etAge.setText(item.getValue());
        }

        etAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With min 18 and max 99, "17" disables save and "25" enables it. Non-digits, or a
                // number too large for an int, throw NumberFormatException, which disables save.
                // Empty text also disables it.
                if (s.toString().length() > 0) {
                    try {
                        btnSave.setEnabled(
                                Integer.parseInt(s.toString()) >= item.getMin() &&
                                        Integer.parseInt(s.toString()) <= item.getMax()
                        );
                    } catch (Exception e) {
                        btnSave.setEnabled(false);
                    }
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });

        btnSave.setOnClickListener(v -> {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + item.getAlias());
            // Passes the unparsed text, so the listener receives a string such as "25" rather than
            // an int.
            listener.onBaseInfoChanged(item.getSubtype(), etAge.getText().toString());
        });
    }
}
