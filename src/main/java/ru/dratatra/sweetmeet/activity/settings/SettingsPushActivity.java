/*
 * Shows the push notification settings screen with a toolbar title view, no drawer icon and a
 * status bar icon colour taken from the window_light_status_bar resource. SettingPushFragment is
 * loaded into content_frame on first creation.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.settings.SettingPushFragment;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class SettingsPushActivity extends BaseActivity
{
    @BindView(R.id.settings_push_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Guarded so that a recreation keeps the restored fragment instead of replacing it with a
        // new one; commitAllowingStateLoss avoids an exception if state was already saved.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, SettingPushFragment.newInstance(), null);

            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Throws NullPointerException if called before the title view is bound.
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int resourceTitle)
    {
        mTitleTextView.setText(resourceTitle);
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_settings_push;
    }
}
