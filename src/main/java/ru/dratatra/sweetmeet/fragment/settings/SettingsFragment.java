/*
 * Settings list screen that builds a one-line summary of the current search: the opposite gender's
 * label, the saved age range and the user's city. buildSearchSubString passes that text to the
 * inherited adapter and refreshes the list.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.widget.AdapterView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class SettingsFragment extends BaseSettingsFragment implements AdapterView.OnItemClickListener {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void buildSearchSubString() {
        UserModelBase userModel = CurrentUserManager.getInstance().get();

        // With no current user the adapter keeps whatever summary it already had.
        if (userModel == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        // The label shown is the opposite of the user's own gender: a male user sees the female
        // label, and anyone else sees the male one.
        if (userModel.isMale()) {
            sb.append(getActivity().getResources().getString(R.string.settings_female) + ", ");
        } else {
            sb.append(getActivity().getResources().getString(R.string.settings_male) + ", ");
        }

        // Missing preferences read as 0, which yields "0-0". With 18 and 30 saved, the text
        // becomes the label, then "18-30", then the city, joined by ", ".
        int searchFrom = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 0);
        int searchTo = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", 0);

        sb.append(searchFrom)
            .append("-")
            .append(searchTo)
            .append(", ")
            .append(userModel.getCity());

        mAdapter.setSearchSubString(sb.toString());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }
}
