/*
 * Decides whether the current user should see a promo popup and hosts that popup's fragment in a
 * close-able activity. The static check reads the current user, the session statistic and a
 * persisted lock, and does not need an activity instance. Once created, the activity styles the
 * status bar and action bar and then puts the promo fragment into the content frame.
 */
package ru.dratatra.sweetmeet.activity.popup;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.InstagramPromoPopupFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;

public class InstagramPromoPopupActivity extends BaseActivity {

    /**
     * Returns false on the first session, when the user already has the account connected, or
     * while the "instagram_trial_lock" lock is held; otherwise returns true.
     */
    public static boolean isNeedToShow() {
        UserModelBase user = CurrentUserManager.getInstance().get();
        Statistic statistic = Statistic.getInstance();

        if (statistic.isFirstSession() || user.isInstagramConnected()) {
            return false;
        }

        if (SharedPrefs.getPersistInstance().isLock("instagram_trial_lock")) {
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_popup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light or dark status-bar icons come from a boolean resource, so the choice can vary
        // per resource qualifier.
        BaseUtils.setStatusBarElementColor(
                getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar)
        );

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        getSupportActionBar().setHomeActionContentDescription(R.string.close);

        // On recreation the fragment manager restores the fragment already placed, so replacing it
        // again would build a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, InstagramPromoPopupFragment.newInstance(), null);
            // This commit does not throw if the state was already saved, but the transaction can
            // then be lost.
            transaction.commitAllowingStateLoss();
        }
    }
}
