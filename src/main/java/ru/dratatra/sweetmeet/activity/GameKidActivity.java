/*
 * Hosts a GameKidFragment in content_frame, adding a press-twice-to-exit back handler. A back
 * press that does not close the drawer either starts a 1500 ms window with a toast or, if inside
 * the window, finishes the activity. When the launching intent carries a navigateStat bundle,
 * exiting first reports a system-back event to two statistics sinks. The fragment is added only on
 * a fresh create.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.GameKidFragment;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GameKidActivity extends BaseActivity {
    /**
     * Starting at zero makes the first press always fall outside the window, because the current
     * time minus 0 far exceeds 1500.
     */
    private long mBackPressedTime = 0;

    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Closing the drawer takes priority, and such a press neither exits nor updates
                // mBackPressedTime.
                if (tryToCloseDrawer()) {
                    return;
                }

                // For example, a press at 10000 ms stores that time. A second press at 11200 gives
                // 1200, which is under 1500, so the activity exits. A press at 11600 instead gives
                // 1600, which restarts the window and shows the toast again.
                if (System.currentTimeMillis() - mBackPressedTime < 1500) {
                    Bundle stats = getIntent().getBundleExtra("navigateStat");
                    // Without the stats extra, the activity exits with no statistics sent.
                    if (stats == null) {
                        finish();
                        return;
                    }

                    String lastScrName = stats.getString("lastScreen", "unknown");
                    String currScrName = stats.getString("currentScreen", "unknown");
                    HashMap<String, Object> statBody = new HashMap<>();
                    HashMap<String, String> payload = new HashMap<>();

                    // The current screen name, or "unknown" if it is missing, goes both into the
                    // Snowplow body and into the payload's place.
                    statBody.put("currentScreen", currScrName);
                    payload.put("name", "click");
                    payload.put("type", "system_back");
                    payload.put("place", currScrName);

                    StatisticsManager
                            .getInstance()
                            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "SYSTEM_BACK_WITHOUT_TAB_ADS", "on_back_arrow", statBody);

                    Statistic.getInstance().incrementEvent(payload);
                    // The extra is removed before finishing, so the same intent does not carry
                    // these stats again.
                    getIntent().removeExtra("navigateStat");
                    finish();
                } else {
                    mBackPressedTime = System.currentTimeMillis();
                    Toast.makeText(GameKidActivity.this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is registered with this activity as lifecycle owner, so it is active only
        // while the activity is started.
        handleOnBackPressed();

        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, GameKidFragment.newInstance(), null);
            // commitAllowingStateLoss avoids an exception if the state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_game_kid;
    }

    @Override
    public int getSelfNavDrawerItem() {
        return 1;
    }
}
