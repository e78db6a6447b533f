/*
 * Shows the app settings screen with a toolbar title view and a drawer toggle without its drawer
 * icon. SettingsAppFragment is loaded into content_frame on first creation. The status bar icon
 * colour follows the window_light_status_bar resource, and each onStart sends an app-settings
 * start event.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.settings.SettingsAppFragment;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class SettingsAppActivity extends BaseActivity
{
    @BindView(R.id.settings_app_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Skipped on recreation, so the restored fragment is kept rather than replaced;
        // commitAllowingStateLoss avoids an exception if state was already saved.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, SettingsAppFragment.newInstance(false), null);

            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "on_start");
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Routes titles to the toolbar TextView, which must already be bound; otherwise this
        // throws NullPointerException.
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
        return R.layout.activity_settings_app;
    }
}
