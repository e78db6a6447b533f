/*
 * Lets the user pick a gender through two radio buttons. The item arrives through newInstance
 * arguments, and its value selects the initial button. Each button's listener reports a fixed code
 * to the hosting BaseInfoEditListener: "1" for man, "2" for woman. It then sets the other button
 * to the opposite state, with that button's listener detached during the change so the two
 * listeners do not trigger each other. The listeners are attached only after the initial
 * selection, so loading the screen reports nothing.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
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

public class EditGenderMyProfileFragment extends BaseFragment {

    private static final String EXTRA_ITEM = "extra_item_EditGenderMyProfileFragment";
    private MyProfileEditableUserInfo.UserInfoItem item;
    private BaseInfoEditListener listener;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rbMan)
    RadioButton rbMan;
    @BindView(R.id.rbWoman)
    RadioButton rbWoman;

    /**
     * Runs on both check and uncheck events of rbMan. It logs the statistic and reports "1" on
     * every call, whatever isChecked is.
     */
    private CompoundButton.OnCheckedChangeListener manCheckedListener = (buttonView, isChecked) -> {
        StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + item.getAlias());
        listener.onBaseInfoChanged(item.getSubtype(), "1");
        // Detaching first keeps the programmatic setChecked below from firing womanCheckedListener
        // and reporting "2" back.
        rbWoman.setOnCheckedChangeListener(null);
        rbWoman.setChecked(!isChecked);
        // Inside the lambda, this.womanCheckedListener is read at call time, after construction,
        // so the field declared later is already assigned.
        rbWoman.setOnCheckedChangeListener(this.womanCheckedListener);
    };

    private CompoundButton.OnCheckedChangeListener womanCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            StatisticsManager.getInstance().send("ACTIVITY_MY_PROFILE", "update_" + item.getAlias());
            listener.onBaseInfoChanged(item.getSubtype(), "2");
            // Mirrors the man listener: rbMan's own listener is removed while its state changes,
            // so no second report fires.
            rbMan.setOnCheckedChangeListener(null);
            rbMan.setChecked(!isChecked);
            rbMan.setOnCheckedChangeListener(manCheckedListener);
        }
    };

    public EditGenderMyProfileFragment() {

    }

    public static EditGenderMyProfileFragment newInstance(MyProfileEditableUserInfo.UserInfoItem item) {
        EditGenderMyProfileFragment fragment = new EditGenderMyProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                R.layout.fragment_personal_assistant_edit_gender_my_profile :
                R.layout.fragment_edit_gender_my_profile;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement BaseInfoEditListener, or attach fails
        // with ClassCastException.
        listener = (BaseInfoEditListener) context;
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

        item = (MyProfileEditableUserInfo.UserInfoItem) getArguments().getSerializable(EXTRA_ITEM);

        tvTitle.setText(item.getTitle());

        // Throws NumberFormatException if the stored value is not an integer. A value of 1 checks
        // man, and any other number checks woman.
        if (Integer.parseInt(item.getValue()) == 1) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }

        // Attached after the initial setChecked so restoring the saved selection does not send an
        // update.
        rbMan.setOnCheckedChangeListener(manCheckedListener);
        rbWoman.setOnCheckedChangeListener(womanCheckedListener);
    }
}
