/*
 * Hosts OfferwallFragment in the content frame under a toolbar, whose title text view receives
 * every setTitle call.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.OfferwallFragment;
import ru.dratatra.sweetmeet.utils.BaseUtils;

public class OfferwallActivity extends BaseActivity {
    @BindView(R.id.offerwall_toolbar_title_text_view)
    TextView mTitleTextView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_offerwall;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar element colour from the window_light_status_bar boolean resource,
        // then turns off the inherited drawer toggle's indicator.
        BaseUtils.setStatusBarElementColor(this.getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on first creation, which avoids a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, OfferwallFragment.newInstance(), null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Both setTitle overloads write to the bound toolbar text view instead of the default activity
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        mTitleTextView.setText(titleId);
    }
}
