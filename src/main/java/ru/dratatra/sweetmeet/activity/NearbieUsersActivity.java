/*
 * Hosts NearbieUsersFragment in the content frame, logs entry statistics, and shows a menu counter
 * indicator when the feed config enables accent labels. onCreate stores the saved state and then
 * calls commitFragment. That method adds the fragment only on a fresh start and skips it while the
 * pause flag set in onPause and cleared in onResume is true. The indicator subscribes to counter
 * changes and animates in or out on each update.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.HashMap;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.NearbieUsersFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class NearbieUsersActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances; onStart resets it to false.
     */
    static public boolean sReloadFragment;

    /**
     * Kept so commitFragment can tell a fresh start (null) from a restore, where the fragment
     * manager already holds the fragment.
     */
    private Bundle mSavedInstanceState;

    /**
     * True from onPause until the next onResume; commitFragment does nothing while it is set.
     */
    private boolean mIsAfterSaveInstanceState;

    /**
     * Nullable because the binding uses a plain findViewById, so a layout without this view leaves
     * it null.
     */
    @Nullable
    @BindView(R.id.indicator_counters_in_menu)
    View mIndicatorInMenu;

    @BindView(R.id.button_retry)
    Button buttonRetry;

    @BindView(R.id.tb_progress_view)
    View mProgressView;

    @BindView(R.id.request_error)
    View requestErrorBlock;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_top_beauty;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 10;
    }

    @Override
    public String getScreenName() {
        return "nearby";
    }

    /**
     * Subscribes only when accent labels are enabled and the indicator exists. updateIndicator
     * dereferences mIndicatorInMenu without a check, so this guard is what keeps it safe.
     */
    public void initIndicator() {
        if (!FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            return;
        }
        if (mIndicatorInMenu != null) {
            subscribeOnCountersChange(this::updateIndicator);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSavedInstanceState = savedInstanceState;

        CurrentUserManager.getInstance().get();

        setTitle(getString(R.string.new_vip_nearbie_text));

        commitFragment();

        HashMap<String, String> params;

        // Two separate events are logged on each creation: a registration-day "people near" open
        // and an "enter" event with place "nearby".
        params = new HashMap<>();
        params.put("name", "field_reg_day_user_open_people_near");
        Statistic.getInstance().incrementEvent(params);

        params = new HashMap<>();
        params.put("name", "enter");
        params.put("place", "nearby");
        Statistic.getInstance().incrementEvent(params);

        initIndicator();
    }

    // Registers a back-press callback that reports the system back navigation
    private void handleOnBackPressed() {
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Reports only when the intent carries a "navigateStat" bundle. Removing the extra
                // at the end means later back presses report nothing.
                BaseBundle navigateStat = getIntent().getBundleExtra("navigateStat");
                if (navigateStat == null) {
                    return;
                }

                navigateStat.getString("lastScreen", "unknown");
                // Falls back to "unknown" when the key is absent. The value goes to both the
                // SNOW_PLOW provider and the Statistic event's "place".
                String currentScreen = navigateStat.getString("currentScreen", "unknown");

                HashMap<String, Object> statisticsParams = new HashMap<>();
                HashMap<String, String> bigoParams = new HashMap<>();

                statisticsParams.put("currentScreen", currentScreen);
                bigoParams.put("name", "click");
                bigoParams.put("type", "system_back");
                bigoParams.put("place", currentScreen);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", statisticsParams);
                Statistic.getInstance().incrementEvent(bigoParams);
                getIntent().removeExtra("navigateStat");
            }
        });
    }

    /**
     * Returns Unit (null) so the method reference fits a Kotlin function parameter. Example:
     * accentLabels 3 sends "menu_has_counter" and animates scale and alpha to 1 over 500 ms;
     * accentLabels 0 shrinks and fades the indicator to 0 with no event.
     */
    private Unit updateIndicator(CountersData data) {
        if (data.accentLabels > 0) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "MENU", "menu_has_counter");
        }
        mIndicatorInMenu.animate()
                .setDuration(500)
                .scaleX(data.accentLabels > 0 ? 1.0f : 0)
                .scaleY(data.accentLabels > 0 ? 1.0f : 0)
                .alpha(data.accentLabels > 0 ? 1.0f : 0)
                .start();

        return null;
    }

    @Override
    public void onPause() {

        // Set before super.onPause so the flag is up before the state can be saved.
        mIsAfterSaveInstanceState = true;

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mIsAfterSaveInstanceState = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (sReloadFragment) {
            sReloadFragment = false;
        }

    }

    private void commitFragment() {
        if (mIsAfterSaveInstanceState) {
            return;
        }

        if (mSavedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // An empty Bundle gives the fragment no arguments. commitAllowingStateLoss avoids an
            // exception if state has already been saved.
            ft.replace(R.id.content_frame, NearbieUsersFragment.newInstance(new Bundle()));
            ft.commitAllowingStateLoss();
        }
    }
}
