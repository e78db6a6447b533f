/*
 * Hosts BuyWantHereFragment in content_frame with the drawer indicator turned off.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BuyWantHereFragment;

/**
 * Hosts BuyWantHereFragment in the content frame.
 */
public class BuyWantHereActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_buy_want_here;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Added only on first creation: after recreation the fragment manager restores the
        // fragment, and adding it again would put a second copy on top.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, BuyWantHereFragment.newInstance(), null);
            // commitAllowingStateLoss does not throw when state was already saved; the transaction
            // may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
