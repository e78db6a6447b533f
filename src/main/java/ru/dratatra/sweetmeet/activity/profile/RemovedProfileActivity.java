/*
 * Hosts the profile-removal confirmation fragment and logs a statistics event whenever the screen
 * starts. The drawer toggle inherited from BaseActivity has its drawer indicator turned off.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.profile.RemoveProfileConfirmationFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class RemovedProfileActivity extends BaseActivity {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_remove_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // add is used rather than replace, so this guard keeps a restored fragment from being
        // stacked under a new copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, RemoveProfileConfirmationFragment.newInstance());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on each return to the screen, so the event can be sent several times per
        // instance.
        StatisticsManager.getInstance().send("ACTIVITY_PROFILE_REMOVE", "on_start");
    }
}
