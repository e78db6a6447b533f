/*
 * Lets the user edit a text profile field and submit it to the host through BaseInfoEditListener.
 * newInstance stores the field item in the arguments, and onViewCreated reads it back and shows
 * its title and current value. The watcher then enables Save only while the text length lies
 * strictly between the item's min and max. Save logs an update event for the field alias and
 * passes the field subtype and entered text to the host.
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

public class EditNameMyProfileFragment
        extends
        BaseFragment {

    /**
     * Bundle key built from the class simple name; newInstance and onViewCreated both use it.
     */
    private static final String EXTRA_ITEM = "extra_item_" + EditNameMyProfileFragment.class.getSimpleName();

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private MyProfileEditableUserInfo.UserInfoItem item;
    private BaseInfoEditListener listener;

    public static EditNameMyProfileFragment newInstance(MyProfileEditableUserInfo.UserInfoItem item) {
        EditNameMyProfileFragment fragment = new EditNameMyProfileFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEM, item);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.fragment_personal_assistant_edit_name_my_profile : R.layout.fragment_edit_name_my_profile;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host must implement BaseInfoEditListener, or this cast throws ClassCastException.
        listener = (BaseInfoEditListener)context;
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

        // Focus returns to the name field on every resume.
        etName.requestFocus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        item = (MyProfileEditableUserInfo.UserInfoItem)getArguments().getSerializable(EXTRA_ITEM);

        tvTitle.setText(item.getTitle());

        // The value is set before the watcher is added, so Save keeps its layout state until the
        // first edit.
        etName.setText(item.getValue());

        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both bounds are exclusive and the untrimmed length counts: with min 1 and max
                // 30, lengths 2 to 29 enable Save.
                btnSave.setEnabled(s.toString().length() > item.getMin() && s.toString().length() < item.getMax());
            }
        });

        btnSave.setOnClickListener(this::saveName);
    }

    private void saveName(View view) {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + item.getAlias());
        // The text is passed untrimmed, exactly as typed.
        listener.onBaseInfoChanged(item.getSubtype(), etName.getText().toString());
    }
}
