/*
 * Hosts the debug settings screen. It uses the shared base_content layout. On a fresh start only,
 * it places a new DebugSettingsFragment into content_frame; after a recreation, the fragment
 * manager restores that fragment instead.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.settings.DebugSettingsFragment;

public class DebugSettingsActivity extends BaseActivity
{
    public DebugSettingsActivity ()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, DebugSettingsFragment.newInstance(), null);

            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.base_content;
    }
}
