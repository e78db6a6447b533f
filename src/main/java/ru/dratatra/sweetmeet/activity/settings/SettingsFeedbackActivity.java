/*
 * Shows the feedback screen with a toolbar title view, no drawer icon and a status bar icon colour
 * taken from a resource. SettingsFeedbackFragment is loaded into content_frame on first creation.
 * A boolean intent extra tells the fragment whether the screen was opened from rating. Each
 * onStart sends a feedback start event.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.settings.SettingsFeedbackFragment;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class SettingsFeedbackActivity extends BaseActivity
{
    /**
     * Intent extra key for that boolean; callers must put the value under this exact string.
     */
    public static final String PARAMS_FROM_RATE = "SettingsFeedbackActivity.PARAMS_FROM_RATE";

    @BindView(R.id.settings_feedback_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // An absent extra reads as false. The value is read on every onCreate but used only when
        // there is no saved state, since only then is a new fragment created.
        boolean fromRate = getIntent().getBooleanExtra(PARAMS_FROM_RATE, false);

        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, SettingsFeedbackFragment.newInstance(fromRate), null);

            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        StatisticsManager.getInstance().send("ACTIVITY_FEEDBACK", "on_start");
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Needs the title view bound first; while the field is null, this throws
        // NullPointerException.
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
        return R.layout.activity_settings_feedback;
    }
}
