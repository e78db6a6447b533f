/*
 * Shows the current user's restricted-account screen. The user comes from the intent. A banned
 * user gets ProfileBannedFragment and any other user gets ProfileHiddenFragment. The status-bar
 * padding is applied on every creation, but the fragment is added only on a fresh start.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.profile.ProfileBannedFragment;
import ru.dratatra.sweetmeet.fragment.profile.ProfileHiddenFragment;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class ProfileBannedActivity extends BaseActivity {
    public static final String EXTRA_KEY_USER = "ProfileBannedActivity.EXTRA_KEY_USER";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_profile_banned;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Lollipop and later, the content is pushed below the status bar by the bar's height.
        if (BaseUtils.isLollipopAndHigher()) {
            int statusBarHeight = BaseUtils.getStatusBarHeight(this);
            final View frameContentView = findViewById(R.id.content_frame);

            frameContentView.setPadding(0, statusBarHeight, 0, 0);
        }

        // After recreation the fragment manager restores the fragment, so it is not created a
        // second time.
        if (savedInstanceState != null) return;

        UserModelCurrent user = getIntent().getParcelableExtra(EXTRA_KEY_USER);

        // Without a user there is nothing to show, so the screen closes.
        if (user == null) {
            finish();
            return;
        }

        BaseFragment fragment = user.isBanned()
                ? ProfileBannedFragment.newInstance(user)
                : ProfileHiddenFragment.newInstance(user);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.commitAllowingStateLoss();
    }
}
