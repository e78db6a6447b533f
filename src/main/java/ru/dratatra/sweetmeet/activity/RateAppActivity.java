/*
 * Shows RateAppFragment in a full-screen popup layout, with a close icon as the home indicator. On
 * destroy it records in the per-user SharedPrefs when and how the screen was closed.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.RateAppFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class RateAppActivity extends BaseActivity {
    private boolean mIsRated = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_popup_full;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);

        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, RateAppFragment.newInstance(), null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The close time is stored in whole seconds; for example, 12345678 ms becomes 12345.
        SharedPrefs.getUserInstance().saveRateCloseTime(System.currentTimeMillis() / 1000);

        // A rated close calls setRateCloseCounterForMonth. Any other close, including one where
        // setRated was never called, increments the close counter.
        if (mIsRated) {
            SharedPrefs.getUserInstance().setRateCloseCounterForMonth();
        } else {
            SharedPrefs.getUserInstance().incrRateCloseCounter();
        }

        super.onDestroy();
    }

    /**
     * Sets the flag that onDestroy reads; it starts as false.
     */
    public void setRated(boolean isRated) {
        this.mIsRated = isRated;
    }
}
