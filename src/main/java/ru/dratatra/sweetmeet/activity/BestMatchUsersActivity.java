/*
 * Hosts the best-match user list in a single fragment under a title from string resources, and
 * counts entry statistics when it is created. onCreate keeps the saved state so that
 * commitFragment adds the fragment only on a fresh start. onPause and onResume track whether state
 * may already have been saved. initIndicator subscribes to counter changes and animates a menu
 * badge in or out according to the accent-label count, but only when that feature is enabled and
 * the layout has the badge.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.BestMatchUsersFragment;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class BestMatchUsersActivity extends BaseActivity {

    @BindView(R.id.tb_progress_view)
    View mProgressView;
    @BindView(R.id.request_error)
    View requestErrorBlock;
    @BindView(R.id.button_retry)
    Button buttonRetry;

    /**
     * Optional: a layout without the badge leaves this null, and initIndicator then skips
     * subscribing.
     */
    @Nullable
    @BindView(R.id.indicator_counters_in_menu)
    View mIndicatorInMenu;

    /**
     * Saved state from onCreate. A non-null value means the fragment manager restores the
     * fragment, so commitFragment adds none.
     */
    private Bundle mSavedInstanceState;
    /**
     * True between onPause and onResume; while it is set, commitFragment does nothing.
     */
    private boolean mIsAfterSaveInstanceState;

    /**
     * Static flag shared by all instances; onStart clears it when it is set.
     */
    public static boolean sReloadFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;

        CurrentUserManager.getInstance().get();

        setTitle(getString(R.string.new_vip_bestmatch_text));

        commitFragment();

        // Two separate counter events are sent: a registration-day event and an enter event for
        // the best_match place.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "field_reg_day_user_open_best_match_people");
        Statistic.getInstance().incrementEvent(params);
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("name", "enter");
        params2.put("place", "best_match");
        Statistic.getInstance().incrementEvent(params2);

        initIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsAfterSaveInstanceState = false;
    }

    @Override
    public void onPause() {
        mIsAfterSaveInstanceState = true;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (sReloadFragment) {
            sReloadFragment = false;

        }
    }

    @Override
    public String getScreenName() {
        return "best_match";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_top_beauty;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 11;
    }

    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Statistics are sent only when the intent carries a navigateStat bundle. A
                // missing screen name falls back to "unknown".
                Bundle statNavigation = getIntent().getBundleExtra("navigateStat");
                if (statNavigation == null) {
                    return;
                }

                String lastScreen = statNavigation.getString("lastScreen", "unknown");
                String currentScreen = statNavigation.getString("currentScreen", "unknown");
                HashMap<String, Object> params = new HashMap<String, Object>();
                HashMap<String, String> params2 = new HashMap<String, String>();

                params.put("currentScreen", currentScreen);

                params2.put("name", "click");
                params2.put("type", "system_back");
                params2.put("place", currentScreen);

                // The same back press is reported twice: as an event with the current screen
                // through the SNOW_PLOW provider, and as a click counter.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", params);
                Statistic.getInstance().incrementEvent(params2);

                // Removing the extra makes later back presses skip the statistics.
                getIntent().removeExtra("navigateStat");
            }
        });
    }

    private void commitFragment() {
        // After onPause a commit could run into saved state, so nothing is committed. On a restore
        // the existing fragment is kept.
        if (mIsAfterSaveInstanceState) {
            return;
        }
        if (mSavedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame,
                    BestMatchUsersFragment.newInstance(new Bundle()), null);
            // Allowing state loss avoids an exception if state is saved between the check above
            // and this commit.
            transaction.commitAllowingStateLoss();
        }
    }

    public void initIndicator() {

        // Nothing is subscribed when accent labels are disabled in the feed config.
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            return;
        }

        CountersManager.Companion.getInstance();

        if (mIndicatorInMenu != null) {
            this.subscribeOnCountersChange((countersData) -> {

                // Each update with a positive count sends menu_has_counter, even when the badge is
                // already showing.
                if (countersData.accentLabels > 0) {
                    StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter"
                    );
                }

                // A positive count scales and fades the badge in; any other count shrinks and
                // fades it out over 500 ms. For example, accentLabels 3 gives scale and alpha 1,
                // and 0 gives 0 for both.
                mIndicatorInMenu
                        .animate()
                        .setDuration(500)
                        .scaleX(countersData.accentLabels <= 0 ? 0.0f : 1.0f)
                        .scaleY(countersData.accentLabels <= 0 ? 0.0f : 1.0f)
                        .alpha(countersData.accentLabels <= 0 ? 0.0f : 1.0f)
                        .start();

                return null;
            });
        }

    }
}
